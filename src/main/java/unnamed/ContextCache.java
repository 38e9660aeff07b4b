/*
 * Caches derived application contexts in a static map of weak references, guarded by a single
 * lock. The key combines the application context's hash code, the device id on API 34 and later,
 * and the attribution tag on API 30 and later. Callers that differ in device or tag therefore get
 * separate derived contexts.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public abstract class ContextCache {
    public static final Object lock = new Object();
    public static final HashMap contextCache = new HashMap<>();

    public static Context getOrCreateContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        // With hash 123, device id 0 and no tag, the key is "123-0-null". Below API 34 the device
        // part is always 0, and below API 30 the tag part is always null.
        String key = String.format("%d-%d-%s", Integer.valueOf(context.getApplicationContext().hashCode()), Integer.valueOf(Build.VERSION.SDK_INT >= 34 ? ContextApi34.getDeviceId(context) : 0), Build.VERSION.SDK_INT >= 30 ? ContextApi30.getAttributionTag(context) : null);
        synchronized (lock) {
            Reference weakReference = (WeakReference) contextCache.get(key);
            Context cached = null;
            if (weakReference != null) {
                Context referenced = (Context) weakReference.get();
                if (referenced != null) {
                    cached = referenced;
                } else {
                    // An entry whose context has been garbage-collected is removed, and a new
                    // context is derived below.
                    contextCache.remove(key);
                }
            }
            if (cached == null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    // On API 34 and later, the derived context is tied to the caller's device id.
                    applicationContext = ContextApi34.createDeviceContext(applicationContext, ContextApi34.getDeviceId(context));
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    String tag = ContextApi30.getAttributionTag(context);
                    // An attribution context is created only when the caller's tag differs from
                    // the tag the derived context already has.
                    if (!Objects.equals(tag, ContextApi30.getAttributionTag(applicationContext))) {
                        applicationContext = ContextApi30.createAttributionContext(applicationContext, tag);
                    }
                }
                // The cache holds only a weak reference, so the cache alone does not keep the
                // context from being collected.
                contextCache.put(key, new WeakReference<>(applicationContext));
                return applicationContext;
            }
            return cached;
        }
    }
}
