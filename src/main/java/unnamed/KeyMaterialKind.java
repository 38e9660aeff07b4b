/*
 * Kind of key material a serialized key carries.
 */
package unnamed;

public enum KeyMaterialKind {
    SYMMETRIC, ASYMMETRIC_PUBLIC
}
