package com.zaldemex.nby.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Variables {

    /**
     * The screen's width when held upright: the shorter side of the display.
     */
    public static int screenWidthForPortrait;

    public static void initScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidthForPortrait = Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
