/*
 * Keyset decryption: each key's primitive tries in turn; the first that decrypts wins.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one decrypter per keyset key up front. It returns a lambda that tries them in keyset
 * order, swallowing each GeneralSecurityException; any other exception escapes at once.
 */
public final class HybridDecryptWrapper {
    public static HybridDecrypter wrap(KeysetData keyset, HybridPrimitiveFactory factory) {
        List<HybridDecrypter> primitives = new ArrayList<>();
        for (CryptoKey key : keyset.keys) {
            primitives.add((HybridDecrypter) factory.create(key));
        }
        return (ciphertext, contextInfo) -> {
            for (HybridDecrypter d : primitives) {
                try {
                    return d.decrypt(ciphertext, contextInfo);
                } catch (GeneralSecurityException e) {
                }
            }
            // Reached only when every primitive threw, which includes the case of an empty keyset.
            throw new GeneralSecurityException("decryption failed");
        };
    }
}
