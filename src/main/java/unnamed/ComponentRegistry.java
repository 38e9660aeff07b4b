/*
 * Builds a fixed set of cached bindings over a shared graph. Each IndexedBinding is identified by
 * an index from 0 to 17, gets 2 as its third argument and holds this registry as a back reference.
 * Indexes 3, 7 and 8 are reachable only through the three DelegateBinding fields.
 */
package unnamed;

public final class ComponentRegistry {
    public final ComponentOptions options;
    public final BindingProvider lazyBinding2;
    public final BindingProvider lazyBinding1;
    public final BindingProvider lazyBinding4;
    public final DelegateBinding primarySet;
    public final DelegateBinding secondarySet;
    public final DelegateBinding tertiarySet;
    public final BindingProvider lazyBinding9;
    public final BindingProvider lazyBinding10;
    public final BindingProvider lazyBinding11;
    public final BindingProvider lazyBinding6;
    public final BindingProvider lazyBinding5;
    public final BindingProvider lazyBinding13;
    public final BindingProvider lazyBinding14;
    public final BindingProvider lazyBinding12;
    public final BindingProvider lazyBinding15;
    public final BindingProvider lazyBinding17;
    public final BindingProvider lazyBinding16;
    public final BindingProvider lazyBinding0;

    /**
     * The delegate fields are created before the other bindings and filled after them. If any
     * binding resolves a delegate field during construction, this order decides whether the
     * delegate is already set.
     */
    public ComponentRegistry(AppGraph graph, ComponentOptions options) {
        this.options = options;
        this.lazyBinding2 = Bindings.cached(new IndexedBinding(graph, 2, 2, this));
        this.lazyBinding1 = Bindings.cached(new IndexedBinding(graph, 1, 2, this));
        this.lazyBinding4 = Bindings.cached(new IndexedBinding(graph, 4, 2, this));
        // All three start as DelegateBinding(5, false) and receive their target only through the
        // setDelegate calls below.
        this.primarySet = new DelegateBinding(5, false);
        this.secondarySet = new DelegateBinding(5, false);
        this.tertiarySet = new DelegateBinding(5, false);
        this.lazyBinding9 = Bindings.cached(new IndexedBinding(graph, 9, 2, this));
        // tertiarySet gets index 8 and secondarySet gets index 7 here; primarySet gets index 3
        // further down.
        DelegateBinding.setDelegate(this.tertiarySet, Bindings.cached(new IndexedBinding(graph, 8, 2, this)));
        DelegateBinding.setDelegate(this.secondarySet, Bindings.cached(new IndexedBinding(graph, 7, 2, this)));
        this.lazyBinding10 = Bindings.cached(new IndexedBinding(graph, 10, 2, this));
        this.lazyBinding11 = Bindings.cached(new IndexedBinding(graph, 11, 2, this));
        this.lazyBinding6 = Bindings.cached(new IndexedBinding(graph, 6, 2, this));
        this.lazyBinding5 = Bindings.cached(new IndexedBinding(graph, 5, 2, this));
        DelegateBinding.setDelegate(this.primarySet, Bindings.cached(new IndexedBinding(graph, 3, 2, this)));
        this.lazyBinding13 = Bindings.cached(new IndexedBinding(graph, 13, 2, this));
        this.lazyBinding14 = Bindings.cached(new IndexedBinding(graph, 14, 2, this));
        this.lazyBinding12 = Bindings.cached(new IndexedBinding(graph, 12, 2, this));
        this.lazyBinding15 = Bindings.cached(new IndexedBinding(graph, 15, 2, this));
        this.lazyBinding17 = Bindings.cached(new IndexedBinding(graph, 17, 2, this));
        this.lazyBinding16 = Bindings.cached(new IndexedBinding(graph, 16, 2, this));
        // Index 0 is created last, although it is the first index.
        this.lazyBinding0 = Bindings.cached(new IndexedBinding(graph, 0, 2, this));
    }
}
