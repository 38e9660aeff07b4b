/*
 * AES-CMAC key.
 */
package unnamed;

/**
 * Binds AES-CMAC parameters to secret key bytes and an id requirement through SecretKeyData.
 */
public final class AesCmacKeyData extends SecretKeyData<AesCmacParams> {
    public AesCmacKeyData(AesCmacParams parameters, SecretData keyBytes, Integer idRequirement) {
        super(parameters, keyBytes, idRequirement);
    }
}
