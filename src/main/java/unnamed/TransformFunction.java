/*
 * A one-argument function (Kotlin's Function1): transforms, success and error callbacks.
 */
package unnamed;

public interface TransformFunction {
    Object invoke(Object input);
}
