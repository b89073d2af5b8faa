/*
 * Static shortcuts that read strings, drawables and screen size through the context from
 * OverseasApp.getInstance, so callers need no Context of their own.
 */
package com.zaldemex.nby.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zaldemex.nby.OverseasApp;

public class UIUtils {

    public static Context getContext() {
        return OverseasApp.getInstance();
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * The formatArgs fill the resource's format placeholders; for example, a %d string given 5
     * comes back with 5 in its place.
     */
    public static String getString(int id, Object... formatArgs) {
        return getContext().getString(id, formatArgs);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    public static int getScreenWidth() {
        return DisplayUtil.Companion.getScreenWidth(getContext());
    }

    public static int getScreenHeight() {
        return DisplayUtil.Companion.getScreenHeight(getContext());
    }
}
