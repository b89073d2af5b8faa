package com.zaldemex.nby.util;

import android.app.Activity;
import android.content.Context;

import com.drake.statusbar.StatusBarKt;

public class QMUIStatusBarHelper {

    /**
     * Lays the content out under a transparent status bar.
     */
    public static void translucent(Activity activity) {
        StatusBarKt.immersive(activity);
    }

    /**
     * Dark status bar icons, for a light background.
     */
    public static void setStatusBarLightMode(Activity activity) {
        StatusBarKt.darkMode(activity);
    }

    public static int getStatusbarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
