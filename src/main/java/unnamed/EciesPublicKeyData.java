/*
 * ECIES-AEAD-HKDF public key on a NIST curve: parameters, public point and id requirement.
 */
package unnamed;

import java.security.spec.ECPoint;

public final class EciesPublicKeyData implements CryptoKey {
    public final EciesParams parameters;
    public final ECPoint point;
    public final Integer idRequirement;

    public EciesPublicKeyData(EciesParams parameters, ECPoint point, Integer idRequirement) {
        this.parameters = parameters;
        this.point = point;
        this.idRequirement = idRequirement;
    }
}
