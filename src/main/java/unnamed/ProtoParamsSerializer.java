/*
 * Turns key parameters into their serialized record.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ProtoParamsSerializer {
    SerializationBuilder serializeParameters(CryptoParams params) throws GeneralSecurityException;
}
