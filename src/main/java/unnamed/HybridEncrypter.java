/*
 * Hybrid (public-key) encryption bound to context info.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface HybridEncrypter {
    byte[] encrypt(byte[] plaintext, byte[] contextInfo) throws GeneralSecurityException;
}
