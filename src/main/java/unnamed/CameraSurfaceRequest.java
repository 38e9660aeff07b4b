/*
 * The camera's request for a preview surface of a given resolution; the answer is the surface,
 * the executor for the result consumer, and that consumer, told once the camera is done with it.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class CameraSurfaceRequest {
    public final Size resolution;
    public Surface surface;
    public Executor executor;
    public Consumer<Object> resultConsumer;

    public CameraSurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Object> resultConsumer) {
        this.surface = surface;
        this.executor = executor;
        this.resultConsumer = resultConsumer;
    }
}
