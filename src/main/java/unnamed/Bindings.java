/*
 * Wraps a binding so that its object is created once and the same object is returned after.
 */
package unnamed;

/**
 * cached wraps a source in Cached, whose get calls the source once under the wrapper's lock and
 * after that returns the stored object without locking.
 */
public final class Bindings {
    /**
     * A marker for "not created yet", so a null from the source is cached like any other result.
     */
    private static final Object UNSET = new Object();

    public static BindingProvider cached(BindingProvider source) {
        // A provider that is already cached is returned as is, so wrapping twice adds no layer.
        return source instanceof Cached ? source : new Cached(source);
    }

    public static final class Cached implements BindingProvider {
        public final BindingProvider source;
        private volatile Object instance = UNSET;

        Cached(BindingProvider source) {
            this.source = source;
        }

        @Override
        public Object get() {
            Object result = instance;
            if (result == UNSET) {
                synchronized (this) {
                    // The field is read again under the lock because another thread may have
                    // stored the object while this one waited.
                    result = instance;
                    if (result == UNSET) {
                        result = source.get();
                        instance = result;
                    }
                }
            }
            return result;
        }
    }
}
