/*
 * A keyset: its keys in order and the index of the primary one.
 */
package unnamed;

public final class KeysetData {
    public final int primary;
    public final CryptoKey[] keys;

    public KeysetData(int primary, CryptoKey... keys) {
        this.primary = primary;
        this.keys = keys;
    }
}
