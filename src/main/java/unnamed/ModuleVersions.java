/*
 * Versions of a loadable module: the one on the device and the one to fetch (0: none).
 */
package unnamed;

import android.content.Context;

public interface ModuleVersions {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
