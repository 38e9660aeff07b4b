/*
 * Hybrid (public-key) decryption bound to context info.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface HybridDecrypter {
    byte[] decrypt(byte[] ciphertext, byte[] contextInfo) throws GeneralSecurityException;
}
