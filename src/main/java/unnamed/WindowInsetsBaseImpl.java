/*
 * Base of the insets impls: holds the compat host and the platform insets it wraps.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBaseImpl {
    public final InsetsCompat host;
    public final WindowInsets platformInsets;

    public WindowInsetsBaseImpl(InsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public abstract InsetsCompat consumeStableInsets();

    public abstract InsetsCompat consumeSystemWindowInsets();

    public abstract InsetValues getStableInsets();

    public abstract boolean isConsumed();

    public abstract void setStableInsets(InsetValues insets);
}
