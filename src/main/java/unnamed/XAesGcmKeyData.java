/*
 * X-AES-GCM key.
 */
package unnamed;

/**
 * Adds no fields of its own: parameters, keyBytes and idRequirement live in SecretKeyData, whose
 * constructor is package-private.
 */
public final class XAesGcmKeyData extends SecretKeyData<XAesGcmParams> {
    public XAesGcmKeyData(XAesGcmParams parameters, SecretData keyBytes, Integer idRequirement) {
        super(parameters, keyBytes, idRequirement);
    }

    /**
     * Same as the public constructor; neither checks the salt size or the id requirement.
     */
    public static XAesGcmKeyData create(XAesGcmParams parameters, SecretData keyBytes, Integer idRequirement) {
        return new XAesGcmKeyData(parameters, keyBytes, idRequirement);
    }
}
