/*
 * How a transfer runs; TransferInfo.mode holds it.
 */
package unnamed;

public final class TransferMode {
}
