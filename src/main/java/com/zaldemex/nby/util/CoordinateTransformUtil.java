/*
 * Converts latitude and longitude between WGS84, GCJ02 and BD09, and checks that a coordinate pair
 * is usable. wgs84ToGcj02 is the core step: it evaluates two polynomial-plus-sine offset functions
 * around a shifted origin and scales them from distance to degrees by the local radii of
 * curvature. gcj02ToWgs84 inverts that step approximately by reflecting the forward offset. The
 * BD09 methods apply a small polar-coordinate perturbation and a fixed shift, and the combined
 * conversions pass through GCJ02. Points outside a rectangular bounding box get no GCJ02 offset at
 * all.
 */
package com.zaldemex.nby.util;

import com.zaldemex.nby.model.GPS;

import java.math.BigDecimal;

/**
 * 坐标转换工具
 */


public class CoordinateTransformUtil {
    private static double pi = Math.PI;
    /**
     * x_pi is pi scaled by 3000 and divided by 180, the frequency of the BD09 perturbation terms;
     * a and ee serve as the ellipsoid's semi-major axis and squared eccentricity in the degree
     * scaling.
     */
    private static double x_pi = Math.PI * 3000.0 / 180.0;
    private static double a = 6378245.0;
    private static double ee = 0.00669342162296594323;

    /**
     * 从 WGS84 转 GCJ02（国测局坐标）
     * @param wgLat WGS84 纬度
     * @param wgLng WGS84 经度
     */
    public static GPS wgs84ToGcj02(double wgLat, double wgLng) {
        // E.g. (51.5, -0.1) fails the box test and comes back unchanged, while (40.0, 116.4) is
        // offset.
        if (outOfChina(wgLat, wgLng)) {
            return new GPS(wgLat, wgLng);
        }
        double dLat = transformLat(wgLng - 105.0, wgLat - 35.0);
        double dLng = transformLng(wgLng - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian radius a(1-ee)/(1-ee·sin²φ)^1.5 times pi/180 converts the
        // latitude offset to degrees; the next line does the same for longitude with the radius of
        // the parallel.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        double gcjLat = wgLat + dLat;
        double gcjLng = wgLng + dLng;
        return new GPS(gcjLat, gcjLng);
    }

    /**
     * GCJ02 转 WGS84
     *
     * @param gjLat GCJ02 纬度
     * @param gjLng GCJ02 经度
     */
    public static GPS gcj02ToWgs84(double gjLat, double gjLng) {
        if (outOfChina(gjLat, gjLng)) {
            return new GPS(gjLat, gjLng);
        }

        GPS gcs = wgs84ToGcj02(gjLat, gjLng);
        // The forward offset is evaluated at the GCJ02 point itself and subtracted once, giving
        // 2·gcj − f(gcj); this relies on the offset changing slowly between nearby points.
        return new GPS(gjLat * 2D - gcs.getLat(), gjLng * 2D - gcs.getLng());
    }

    /**
     * 国测局转百度坐标系
     */
    public static GPS gcj02ToBd09(double gjLat, double gjLng) {
        double x = gjLng, y = gjLat;
        // Unlike the GCJ02 step, the BD09 shift has no region check and is applied to every input.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new GPS(bdLat, bdLng);
    }

    /**
     * 百度转国测局
     */
    public static GPS bd09ToGcj02(double bdLat, double bdLng) {
        double x = bdLng - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new GPS(gcjLat, gcjLng);
    }

    /**
     * 百度转 WGS84
     */
    public static GPS bd09ToWgs84(double bd_lat, double bd_lng) {
        GPS gps = bd09ToGcj02(bd_lat, bd_lng);
        return gcj02ToWgs84(gps.getLat(), gps.getLng());
    }

    /**
     * WGS84 转百度
     */
    public static GPS wgs84ToBd09(double wgLat, double wgLng) {
        GPS gps = wgs84ToGcj02(wgLat, wgLng);
        return gcj02ToBd09(gps.getLat(), gps.getLng());
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断经纬度是否在有效范围内且都不为0
     *
     * @return 在有效范围内且都不为0时为true
     */
    public static boolean checkLatLng(BigDecimal latitude, BigDecimal longitude) {

        // Both ranges are inclusive, and compareTo ignores scale, so "0.000" counts as zero and is
        // rejected by the checks below, e.g. (0, 116.4) returns false.
        if (!(latitude.compareTo(new BigDecimal("-90")) >= 0) ||
                !(latitude.compareTo(new BigDecimal("90")) <= 0)) {
            return false;
        }

        if (!(longitude.compareTo(new BigDecimal("-180")) >= 0) ||
                !(longitude.compareTo(new BigDecimal("180")) <= 0)) {
            return false;
        }

        if(latitude.compareTo(BigDecimal.ZERO) ==  0) return  false;
        if(longitude.compareTo(BigDecimal.ZERO) ==  0) return  false;

        return true;
    }

    /**
     * 判断是否在国内，不在国内则不做偏移
     */
    private static boolean outOfChina(double lat, double lng) {
        // 纬度0.8293~55.8271,经度72.004~137.8347
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
