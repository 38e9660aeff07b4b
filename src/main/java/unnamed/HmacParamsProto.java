/*
 * HmacParams message: hash 1 (a HashType number), tag_size 2.
 */
package unnamed;

public final class HmacParamsProto extends KeyProtoMessage {
    public int getHash() {
        return getInt(1);
    }

    public int getTagSize() {
        return getInt(2);
    }
}
