/*
 * Looks up a JCA engine by algorithm, from one provider or (null) from all installed ones.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface CryptoEngineFactory {
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
