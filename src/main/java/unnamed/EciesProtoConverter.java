/*
 * ECIES-AEAD-HKDF public key to its proto message (coordinates big-endian, as BigInteger).
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class EciesProtoConverter {
    public static KeyProtoMessage toPublicKeyProto(EciesPublicKeyData key) {
        EciesParams p = key.parameters;
        // KeyTemplate: type_url 1, value 2, output_prefix_type 3
        KeyProtoMessage template = new KeyProtoMessage().with(1, p.dem.typeUrl.getBytes(StandardCharsets.UTF_8)).with(2, p.dem.value).with(3, p.dem.outputPrefix.ordinal());
        // EciesAeadHkdfParams: kem_params 1 (curve_type 1, hkdf_hash_type 2, hkdf_salt 11),
        // dem_params 2 (aead_dem 2), ec_point_format 3
        KeyProtoMessage params = new KeyProtoMessage()
                .with(1, new KeyProtoMessage().with(1, p.curve).with(2, p.hash).with(11, p.salt.toByteArray()))
                .with(2, new KeyProtoMessage().with(2, template))
                .with(3, p.pointFormat);
        // EciesAeadHkdfPublicKey: version 1 (0), params 2, x 3, y 4
        return new KeyProtoMessage().with(2, params)
                .with(3, key.point.getAffineX().toByteArray())
                .with(4, key.point.getAffineY().toByteArray());
    }
}
