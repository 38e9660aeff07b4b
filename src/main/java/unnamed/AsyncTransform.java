/*
 * Turns a value into a pending value.
 */
package unnamed;

public interface AsyncTransform {
    FutureValue apply(Object input);
}
