/*
 * X-AES-GCM key variant.
 */
package unnamed;

public enum XAesGcmVariant {
    TINK, NO_PREFIX
}
