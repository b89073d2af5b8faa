package com.zaldemex.nby.util;

import android.app.Activity;

public class Variables {

    /**
     * The screen's width when held upright: the shorter side of the display.
     */
    public static int screenWidthForPortrait;

    public static void initScreenInfo(Activity activity) {
        screenWidthForPortrait = Math.min(DisplayUtil.Companion.getScreenWidth(activity),
                DisplayUtil.Companion.getScreenHeight(activity));
    }
}
