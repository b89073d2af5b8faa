/*
 * Formats a byte count with the largest 1024-based unit whose value reaches 1, keeping one
 * decimal, and falls back to plain bytes below 1024.
 */
package com.zaldemex.nby.util;

import java.text.DecimalFormat;

public class SizeUtils {
    private static final int GB = 1024 * 1024 * 1024;//定义GB的计算常量
    private static final int MB = 1024 * 1024;//定义MB的计算常量
    private static final int KB = 1024;//定义KB的计算常量

    /**
     * byte转换
     */
    public static String bytes2kb(long bytes) {
        // E.g. 1536 bytes gives "1.5KB" and 512 gives "512B".
        DecimalFormat format = new DecimalFormat("###.0");
        double gb = (double) bytes / GB;
        if (gb >= 1) {
            return format.format(gb) + "GB";
        }

        double mb = (double) bytes / MB;
        if (mb >= 1) {
            return format.format(mb) + "MB";
        }

        double kb = (double) bytes / KB;
        if (kb >= 1) {
            return format.format(kb) + "KB";
        }
        return bytes + "B";
    }
}
