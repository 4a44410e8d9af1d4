package com.fensanix.agentapp.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen helpers shared by the base activities.
 */
public class Util {

    /**
     * MIUI does not turn the status bar icons dark on a light status bar, so on Xiaomi devices the
     * status bar takes the theme's dark primary color, where the light icons stay readable. Other
     * devices keep the theme's status bar.
     */
    public static void changeStatusBarColorXiaomi(Activity activity) {
        if (activity == null || !"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        TypedValue value = new TypedValue();
        if (!activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(value.data);
    }

    /**
     * True when the current configuration is in night mode.
     */
    public static boolean isNight(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
