/*
 * Thrown when a camera action is asked for while no camera is bound.
 */
package unnamed;

public final class NoCameraException extends Exception {
}
