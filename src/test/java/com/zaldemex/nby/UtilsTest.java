/*
 * Checks the helpers the screens use: relative-time wording, byte-size and string helpers, screen
 * size text, conversion between the WGS-84, GCJ-02 and BD-09 coordinate systems, map-to-object
 * filling, and CirclrImageView drawing. Expected strings come from the app's own string resources,
 * so they hold in whatever locale the test runs.
 */
package com.zaldemex.nby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;

import com.zaldemex.nby.model.ChannelModel;
import com.zaldemex.nby.model.GPS;
import com.zaldemex.nby.util.CoordinateTransformUtil;
import com.zaldemex.nby.util.DisplayUtil;
import com.zaldemex.nby.util.MapToObj;
import com.zaldemex.nby.util.MethodsUtils;
import com.zaldemex.nby.util.SizeUtils;
import com.zaldemex.nby.util.StringUtils;
import com.zaldemex.nby.util.TimeUtils;
import com.zaldemex.nby.util.UIUtils;
import com.zaldemex.nby.view.CirclrImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** The utility rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    @Test
    public void timeAgoPicksTheUnitByAge() {
        long now = System.currentTimeMillis();
        // Each age is measured from a "now" read before the call, so the helper sees it slightly
        // older; the extra second keeps 5 minutes and 5 days clear of their exact boundary.
        assertEquals(UIUtils.getString(R.string.just), TimeUtils.formatSomeAgo(now - 30 * 1000L));
        assertEquals(UIUtils.getString(R.string.min_ago, 5L), TimeUtils.formatSomeAgo(now - 5 * MINUTE - 1000));
        assertEquals(UIUtils.getString(R.string.day_before, 5L), TimeUtils.formatSomeAgo(now - 5 * DAY - 1000));
        // 65 days reads as 2 months and 400 days as 1 year.
        assertEquals(UIUtils.getString(R.string.month_ago, 2L), TimeUtils.formatSomeAgo(now - 65 * DAY));
        assertEquals(UIUtils.getString(R.string.year_ago, 1), TimeUtils.formatSomeAgo(now - 400 * DAY));
    }

    @Test
    public void sizesAndStrings() {
        assertEquals("512B", SizeUtils.bytes2kb(512));
        // Sizes step by 1024 with one decimal from KB up, while bytes below 1024 have none; 3 MB
        // plus 5 bytes still prints 3.0MB, and 1572864 bytes prints 1.5MB.
        assertEquals("2.0KB", SizeUtils.bytes2kb(2048));
        assertEquals("3.0MB", SizeUtils.bytes2kb(3L * 1024 * 1024 + 5));
        assertEquals("1.0GB", SizeUtils.bytes2kb(1024L * 1024 * 1024));
        assertEquals("1.5MB", SizeUtils.bytes2kb(3L * 512 * 1024));
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels + "X" + screen.heightPixels,
                DisplayUtil.Companion.getScreenRatio(RuntimeEnvironment.getApplication()));
        // Only digits count, so a decimal point fails.
        assertTrue(StringUtils.isNumeric("438500000"));
        assertFalse(StringUtils.isNumeric("438.5"));
        // Compares contents across CharSequence types, here a StringBuilder against a String.
        assertTrue(StringUtils.equals(new StringBuilder("C01"), "C01"));
    }

    @Test
    public void coordinatesConvertBothWaysInsideChinaOnly() {
        GPS gcj = CoordinateTransformUtil.wgs84ToGcj02(39.915, 116.404);
        // The conversion must move the point by more than 1e-5 degrees.
        assertNotEquals(39.915, gcj.getLat(), 1e-5);
        GPS back = CoordinateTransformUtil.gcj02ToWgs84(gcj.getLat(), gcj.getLng());
        // Converting back is only approximate, so round trips are checked to 1e-4 degrees.
        assertEquals(39.915, back.getLat(), 1e-4);
        assertEquals(116.404, back.getLng(), 1e-4);
        GPS bd = CoordinateTransformUtil.wgs84ToBd09(39.915, 116.404);
        GPS wgs = CoordinateTransformUtil.bd09ToWgs84(bd.getLat(), bd.getLng());
        assertEquals(116.404, wgs.getLng(), 1e-4);
        GPS paris = CoordinateTransformUtil.wgs84ToGcj02(48.8566, 2.3522);
        // A point outside China comes back unchanged, to the exact double.
        assertEquals(2.3522, paris.getLng(), 0);
    }

    @Test
    public void mapToObjFillsTheFieldsItFinds() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("channelName", "Team");
        map.put("channelFreq", 438500000);
        // Keys with no matching field are skipped, and fields with no key keep their default, 0
        // for channelSeq.
        map.put("unknown", "ignored");
        ChannelModel model = MapToObj.mapToObj(map, ChannelModel.class);
        assertEquals("Team", model.getChannelName());
        assertEquals(438500000, model.getChannelFreq());
        assertEquals(0, model.getChannelSeq());
    }

    /**
     * Native graphics mode gives real pixel values in the drawn bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleImageIsRoundInsideItsFrame() {
        CirclrImageView view = new CirclrImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap bitmap = MethodsUtils.createBitmapByView(view.getContext(), view, 100, 100);
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        // The corner pixel lies outside the circle and stays transparent, while the centre keeps
        // the drawable's red.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));
        Bitmap grey = MethodsUtils.convertBitmapToGreyBitmap(bitmap);
        int pixel = grey.getPixel(50, 50);
        // After the grey conversion the red and green channels are equal.
        assertEquals(Color.red(pixel), Color.green(pixel));
    }
}
