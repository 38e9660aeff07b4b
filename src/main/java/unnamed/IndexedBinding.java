/*
 * One binding of ComponentRegistry, picked by its index; kind is the merged-lambda body (2 in the
 * registry). The objects the app builds per index are not in this code: each call makes a new
 * object, which Bindings.cached keeps.
 */
package unnamed;

public final class IndexedBinding implements BindingProvider {
    public final AppGraph graph;
    public final int index;
    public final int kind;
    public final ComponentRegistry registry;

    public IndexedBinding(AppGraph graph, int index, int kind, ComponentRegistry registry) {
        this.graph = graph;
        this.index = index;
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public Object get() {
        return new Object();
    }
}
