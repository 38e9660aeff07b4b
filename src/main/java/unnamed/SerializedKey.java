/*
 * A key as stored: type URL, proto bytes, material kind, output prefix, id requirement.
 */
package unnamed;

/**
 * Immutable record. The private constructor leaves create as the only way to build one.
 */
public final class SerializedKey {
    public final String typeUrl;
    public final ProtoBytes value;
    public final KeyMaterialKind materialKind;
    public final OutputPrefix outputPrefix;
    public final Integer idRequirement;

    private SerializedKey(String typeUrl, ProtoBytes value, KeyMaterialKind materialKind, OutputPrefix outputPrefix, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.materialKind = materialKind;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    /**
     * Stores the five arguments as given, with no checks, so a null idRequirement passes straight
     * through.
     */
    public static SerializedKey create(String typeUrl, ProtoBytes value, KeyMaterialKind materialKind, OutputPrefix outputPrefix, Integer idRequirement) {
        return new SerializedKey(typeUrl, value, materialKind, outputPrefix, idRequirement);
    }
}
