/*
 * Surface-producer callbacks picked by kind. Kind 18 is bound to a camera surface request.
 */
package unnamed;

import io.flutter.view.TextureRegistry;

public final class IndexedCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
