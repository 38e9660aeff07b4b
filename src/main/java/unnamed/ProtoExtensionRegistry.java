/*
 * Proto extension registry; key messages have no extensions.
 */
package unnamed;

public final class ProtoExtensionRegistry {
    public static final ProtoExtensionRegistry EMPTY = new ProtoExtensionRegistry();
}
