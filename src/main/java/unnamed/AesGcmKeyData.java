/*
 * AES-GCM key.
 */
package unnamed;

/**
 * Binds AES-GCM parameters to secret key bytes and an id requirement through SecretKeyData.
 */
public final class AesGcmKeyData extends SecretKeyData<AesGcmParams> {
    public AesGcmKeyData(AesGcmParams parameters, SecretData keyBytes, Integer idRequirement) {
        super(parameters, keyBytes, idRequirement);
    }
}
