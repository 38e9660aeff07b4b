/*
 * A binding created before its target, which setDelegate fills in later; get hands on to it.
 */
package unnamed;

public final class DelegateBinding implements BindingProvider {
    public final int kind;
    public final boolean flag;
    public BindingProvider delegate;

    public DelegateBinding(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public static void setDelegate(DelegateBinding binding, BindingProvider delegate) {
        if (binding.delegate != null) {
            throw new IllegalStateException("delegate already set");
        }
        binding.delegate = delegate;
    }

    @Override
    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException("delegate not set yet");
        }
        return delegate.get();
    }
}
