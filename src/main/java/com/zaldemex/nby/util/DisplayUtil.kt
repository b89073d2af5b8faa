/*
 * Reads screen size and density from display metrics to report pixel dimensions and to convert
 * between dp and px. Width and height come from the context that is passed in, while both
 * conversions use the resources of OverseasApp.instance.
 */
package com.zaldemex.nby.util

import android.content.Context
import android.util.DisplayMetrics
import com.zaldemex.nby.OverseasApp

class DisplayUtil {
    companion object {
        /**
         * 获取屏幕分辨率，宽度
         */
        fun getScreenWidth(context: Context): Int {
            val dm: DisplayMetrics = context.resources.displayMetrics
            return dm.widthPixels
        }

        /**
         * 获取屏幕分辨率，高度
         */
        fun getScreenHeight(context: Context): Int {
            val dm: DisplayMetrics = context.resources.displayMetrics
            return dm.heightPixels
        }

        /**
         * Joins the width and the height with an X, for example 1080X2340.
         */
        fun getScreenRatio(context: Context): String {
            return getScreenWidth(context).toString() + "X" + getScreenHeight(context)
        }

        /**
         * 根据手机的分辨率从 DP 的单位转成为 PX
         *
         * @param dipValue
         */
        fun dip2px(dipValue: Float): Int {
            val scale: Float =
                OverseasApp.instance.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5, which becomes 28.
            return (dipValue * scale + 0.5f).toInt()
        }

        /**
         * 根据手机的分辨率从 PX 的单位转成为 DP
         *
         * @param pxValue
         */
        fun px2dip(pxValue: Float): Int {
            val scale: Float =
                OverseasApp.instance.resources.displayMetrics.density
            // Same rounding as dip2px: 30 px at density 2.0 gives 15 + 0.5, truncated to 15.
            return (pxValue / scale + 0.5f).toInt()
        }
    }
}
