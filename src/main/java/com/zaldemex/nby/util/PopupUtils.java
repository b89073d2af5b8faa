/*
 * Dims the screen behind a PopupWindow by locating the view its window manager holds and rewriting
 * that view's window layout parameters. getDecorView climbs from the content view: from Android M
 * on there is one extra wrapper level, and a popup with a background adds one more.
 */
package com.zaldemex.nby.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupUtils {
    public static void updateDimAmount(Context context, PopupWindow window, float dimAmount) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View decorView = getDecorView(window);
        // A null result, e.g. before the popup is shown or when the parent lookup fails, leaves
        // the window unchanged.
        if (decorView == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = dimAmount;
        wm.updateViewLayout(decorView, layoutParams);
    }

    public static View getDecorView(PopupWindow window) {
        View decorView = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            if (window.getBackground() == null) {
                decorView = sdkVersion >= Build.VERSION_CODES.M ? ((View) window.getContentView().getParent()) : window.getContentView();
            } else {
                decorView = sdkVersion >= Build.VERSION_CODES.M ? ((View) window.getContentView().getParent().getParent()) : ((View) window.getContentView().getParent());
            }
        } catch (Exception ignored) {
        }
        return decorView;
    }
}
