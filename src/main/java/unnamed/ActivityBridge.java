/*
 * Lets callers register and fetch keyed callbacks, reach the activity and start activities for
 * results.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityBridge {
    void addCallback(String key, LifecycleHook callback);

    LifecycleHook getCallback(Class type, String key);

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
