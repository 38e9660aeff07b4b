/*
 * HMAC key.
 */
package unnamed;

/**
 * Adds nothing to SecretKeyData except fixing its parameter type to HmacParams.
 */
public final class HmacKeyData extends SecretKeyData<HmacParams> {
    public HmacKeyData(HmacParams parameters, SecretData keyBytes, Integer idRequirement) {
        super(parameters, keyBytes, idRequirement);
    }
}
