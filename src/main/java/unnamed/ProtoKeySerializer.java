/*
 * Turns a key object into its serialized record.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ProtoKeySerializer {
    SerializedKey serializeKey(CryptoKey key) throws GeneralSecurityException;
}
