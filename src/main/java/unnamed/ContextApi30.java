/*
 * Attribution-tag calls of Context, present from API 30.
 */
package unnamed;

import android.content.Context;

/**
 * Calls Context's attribution-tag methods, which exist only from API 30, so these calls are absent
 * on older devices.
 */
public final class ContextApi30 {
    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    public static Context createAttributionContext(Context context, String tag) {
        return context.createAttributionContext(tag);
    }
}
