/*
 * Rebuilds a key object from its serialized record.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ProtoKeyParser {
    CryptoKey parseKey(SerializedKey serialized) throws GeneralSecurityException;
}
