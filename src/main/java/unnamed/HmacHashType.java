/*
 * HMAC hash function, with its HashType proto number.
 */
package unnamed;

public enum HmacHashType {
    SHA1(1), SHA224(5), SHA256(3), SHA384(2), SHA512(4);

    public final int number;

    HmacHashType(int number) {
        this.number = number;
    }
}
