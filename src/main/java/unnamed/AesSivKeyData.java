/*
 * AES-SIV key.
 */
package unnamed;

/**
 * Binds AES-SIV parameters to secret key bytes and an id requirement through SecretKeyData.
 */
public final class AesSivKeyData extends SecretKeyData<AesSivParams> {
    public AesSivKeyData(AesSivParams parameters, SecretData keyBytes, Integer idRequirement) {
        super(parameters, keyBytes, idRequirement);
    }
}
