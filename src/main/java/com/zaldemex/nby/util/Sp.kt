/*
 * Extension properties that convert dp and sp values on Float, Int and Double to whole pixels
 * using the system display metrics, rounding by adding 0.5 before truncation.
 */
package com.zaldemex.nby.util

import android.content.res.Resources

// dp 转 px
inline val Float.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

// sp 转 px
inline val Float.sp: Int
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * For example, 10.dp at density 2.0 gives 20.5, which is truncated to 20.
 */
inline val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

inline val Int.sp: Int
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

inline val Double.dp: Int
    get() = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

inline val Double.sp: Int
    get() = (toFloat() * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
