/*
 * Thrown when a dispatcher failed to dispatch a resume; original is the dispatcher's own failure.
 */
package unnamed;

public final class WrappedDispatchException extends RuntimeException {
    public final Throwable original;

    public WrappedDispatchException(Throwable original) {
        super(original);
        this.original = original;
    }
}
