/*
 * The launcher icons: each icon id names the activity-alias that shows it. applyWanted applies
 * the icon wish that icon.set saved, enabling that alias and disabling the others, then forgets it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LauncherIcons {
    public static final Map<String, String> aliases = new LinkedHashMap<>();

    static {
        aliases.put("default", "com.selveto.posbilling.LauncherDefault");
        aliases.put("green", "com.selveto.posbilling.LauncherGreen");
        aliases.put("dark", "com.selveto.posbilling.LauncherDark");
    }

    public static void applyWanted(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("clicksapp_icon", Context.MODE_PRIVATE);
        String want = prefs.getString("want", null);
        if (want == null || !aliases.containsKey(want)) return;
        PackageManager pm = ctx.getPackageManager();
        for (Map.Entry<String, String> e : aliases.entrySet()) {
            int state = e.getKey().equals(want) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            pm.setComponentEnabledSetting(new ComponentName(ctx, e.getValue()), state, PackageManager.DONT_KILL_APP);
        }
        prefs.edit().remove("want").apply();
    }
}
