/*
 * AES-CMAC (BouncyCastle) for one key: output prefix, then the tag (LEGACY: of data + 0x00).
 */
package unnamed;

import java.nio.ByteBuffer;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Computes an AES-CMAC tag for one key with BouncyCastle and puts the key's output prefix in front
 * of it.
 */
public final class AesCmacPrimitive {
    public final AesCmacKeyData key;

    public AesCmacPrimitive(AesCmacKeyData key) {
        this.key = key;
    }

    public byte[] computeMac(byte[] data) {
        AesCmacParams p = key.parameters;
        // A new CMac on each call means no MAC state is shared between calls.
        CMac cmac = new CMac(AESEngine.newInstance());
        cmac.init(new KeyParameter(((ByteSequence) key.keyBytes.data).toByteArray()));
        cmac.update(data, 0, data.length);
        // LEGACY keys authenticate the data followed by one zero byte, so their tags differ from
        // other variants' tags for the same data.
        if (p.variant == KeyVariant.LEGACY) {
            cmac.update((byte) 0);
        }
        // CMAC over AES always yields one 16-byte block; only its first tagSize bytes are kept.
        byte[] tag = new byte[16];
        cmac.doFinal(tag, 0);
        byte[] prefix = PrefixConverter.prefixBytes(p.variant, key.idRequirement);
        // The result is the prefix then the truncated tag, e.g. tagSize 10 keeps tag bytes 0 to 9;
        // a tagSize above 16 makes put throw.
        return ByteBuffer.allocate(prefix.length + p.tagSize).put(prefix).put(tag, 0, p.tagSize).array();
    }
}
