/*
 * Parameters of a key type: everything about a key but its material and id.
 */
package unnamed;

public interface CryptoParams {
}
