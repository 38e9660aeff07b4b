/*
 * Keyset encryption: the primary key's primitive, whose output already starts with its prefix.
 */
package unnamed;

public final class HybridEncryptWrapper {
    public static HybridEncrypter wrap(KeysetData keyset, HybridPrimitiveFactory factory) {
        return (HybridEncrypter) factory.create(keyset.keys[keyset.primary]);
    }
}
