/*
 * A key object that the serializers and primitive constructors take.
 */
package unnamed;

public interface CryptoKey {
}
