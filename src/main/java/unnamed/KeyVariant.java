/*
 * Key variant: how a key's id is put in front of its output (NO_PREFIX: not at all).
 */
package unnamed;

public enum KeyVariant {
    TINK, CRUNCHY, LEGACY, NO_PREFIX
}
