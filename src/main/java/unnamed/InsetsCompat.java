/*
 * Compat wrapper of platform WindowInsets; its impl does the work.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsCompat {
    public final WindowInsetsBaseImpl impl;

    private InsetsCompat(WindowInsets insets) {
        this.impl = new WindowInsetsImpl(this, insets);
    }

    /** The view would give root insets to copy; callers here pass none. */
    public static InsetsCompat wrap(View view, WindowInsets insets) {
        return new InsetsCompat(insets);
    }
}
