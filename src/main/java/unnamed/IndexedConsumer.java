/*
 * Consumers picked by kind. Kind 1 releases the preview surface once the camera reports it done.
 */
package unnamed;

import android.view.Surface;

import java.util.function.Consumer;

public final class IndexedConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public IndexedConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        ((Surface) target).release();
    }
}
