/*
 * Chooses between the local and the remote version of a loadable module.
 */
package unnamed;

import android.content.Context;

public interface ModuleVersionPolicy {
    ModuleSelection selectModule(Context context, String moduleId, ModuleVersions versions);
}
