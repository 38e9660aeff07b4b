/*
 * Stand-in for the Flutter engine's io.flutter.view.TextureRegistry: a plain SurfaceProducer
 * that holds a SurfaceTexture sized by setSize and hands out one Surface drawn into it.
 */
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface TextureRegistry {

    final class SurfaceProducer {
        public int width;
        public int height;
        public Callback callback;
        private final SurfaceTexture texture = new SurfaceTexture(0);
        private Surface surface;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            texture.setDefaultBufferSize(width, height);
        }

        public synchronized Surface getSurface() {
            if (surface == null || !surface.isValid()) {
                surface = new Surface(texture);
            }
            return surface;
        }

        /** Told when the producer's surface comes or goes; the engine stand-in never does. */
        public interface Callback {
        }
    }
}
