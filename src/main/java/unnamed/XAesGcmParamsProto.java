/*
 * XAesGcmParams message: salt_size 1.
 */
package unnamed;

public final class XAesGcmParamsProto extends KeyProtoMessage {
    /**
     * Reads field 1. Filling this message from bytes happens in XAesGcmKeyProto.getParams.
     */
    public int getSaltSize() {
        return getInt(1);
    }
}
