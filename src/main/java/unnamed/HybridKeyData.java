/*
 * A key that hybrid primitives are built from: an HPKE public or private key.
 */
package unnamed;

public interface HybridKeyData extends CryptoKey {
}
