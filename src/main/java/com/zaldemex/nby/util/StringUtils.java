/*
 * Null-tolerant helpers for CharSequence checks, held in a class whose private constructor throws
 * so it is never instantiated, reflection included.
 */
package com.zaldemex.nby.util;

import android.text.TextUtils;

/**
 * 字符串工具类
 */


public class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // Identical references, including two nulls, are equal; Strings use String.equals, and
        // other sequences of equal length are compared char by char.
        if (a == b)
            return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i))
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /**
     * Returns true as soon as any argument is null or empty; with no arguments it returns false.
     */
    public static boolean isEmpty(String... ss) {
        for (String s : ss) {
            if (TextUtils.isEmpty(s))
                return true;
        }
        return false;
    }

    public static boolean isNumeric(CharSequence s) {
        if (!isEmpty(s)) {
            int length = s.length();
            for (int i = 0; i < length; i++) {
                // Character.isDigit accepts any Unicode decimal digit, not only ASCII; a sign or
                // decimal point makes e.g. "-1" fail.
                if (!Character.isDigit(s.charAt(i)))
                    return false;
            }
            return true;
        }
        return false;
    }
}
