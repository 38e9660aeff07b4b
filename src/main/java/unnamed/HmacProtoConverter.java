/*
 * HMAC proto conversion: HASH_TYPE_CONVERTER reads a hash type from its proto number.
 */
package unnamed;

public final class HmacProtoConverter {
    public static final HmacProtoConverter HASH_TYPE_CONVERTER = new HmacProtoConverter();

    public Object fromProtoEnum(int number) {
        for (HmacHashType t : HmacHashType.values()) {
            if (t.number == number) {
                return t;
            }
        }
        throw new IllegalArgumentException("Unable to convert proto enum: " + number);
    }
}
