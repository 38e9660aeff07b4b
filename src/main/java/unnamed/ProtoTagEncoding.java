/*
 * Integer encoding of a proto field.
 */
package unnamed;

public enum ProtoTagEncoding {
    DEFAULT
}
