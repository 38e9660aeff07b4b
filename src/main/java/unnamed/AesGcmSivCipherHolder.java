/*
 * AES-GCM-SIV cipher per thread from the JCA providers: none throws IllegalStateException, one
 * failing the RFC 8452 C.1 vector is null.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Gives each thread its own AES-GCM-SIV Cipher, handed out only after it passes a known-answer
 * check.
 */
public final class AesGcmSivCipherHolder {
    public static final ThreadLocal<Cipher> CIPHER = new ThreadLocal<Cipher>() {
        @Override
        protected Cipher initialValue() {
            try {
                // Throws when no installed provider offers this transformation; the catch below
                // turns that into IllegalStateException.
                Cipher cipher = Cipher.getInstance("AES/GCM-SIV/NoPadding");
                byte[] key = new byte[16], nonce = new byte[12];
                key[0] = 1;
                nonce[0] = 3;
                // Encrypting no plaintext under this fixed key and nonce yields only the 128-bit
                // tag, which the next line compares.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
                // On a mismatch the initial value is null, and ThreadLocal keeps it, so later get
                // calls on that thread return null without running the test again.
                return new BigInteger(1, cipher.doFinal()).toString(16).equals("dc20e2d83f25705bb49e439eca56de25") ? cipher : null;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    };
}
