/*
 * A value that becomes available later.
 */
package unnamed;

public interface FutureValue {
}
