/*
 * Builds the primitive (MAC, cipher, ...) that one key gives.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyPrimitiveConstructor {
    Object constructPrimitive(CryptoKey key) throws GeneralSecurityException;
}
