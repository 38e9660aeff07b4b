/*
 * Base of the symmetric keys: parameters, secret key bytes and id requirement (null: no id).
 */
package unnamed;

public abstract class SecretKeyData<P extends CryptoParams> implements CryptoKey {
    public final P parameters;
    public final SecretData keyBytes;
    public final Integer idRequirement;

    SecretKeyData(P parameters, SecretData keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
