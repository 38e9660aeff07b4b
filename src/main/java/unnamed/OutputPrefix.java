/*
 * Output prefix type of a stored key; the ordinal is the OutputPrefixType proto number.
 */
package unnamed;

public enum OutputPrefix {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
