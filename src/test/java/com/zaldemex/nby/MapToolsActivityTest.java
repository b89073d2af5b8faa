/*
 * Drives MapToolsActivity in its distance and coordinate modes under Robolectric. open() places
 * the device, starts the screen with the mode in the "type" extra, drains the main looper and
 * zooms the map, so each test can tap map coordinates and read the labels. Expected texts are
 * rebuilt with Location.distanceBetween and the same metre/kilometre rule as the screen, so no
 * check depends on an exact floating-point distance.
 */
package com.zaldemex.nby;

import static com.zaldemex.nby.MapTestSupport.standAt;
import static com.zaldemex.nby.MapTestSupport.tap;
import static com.zaldemex.nby.MapTestSupport.zoomTo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.zaldemex.nby.activity.MapToolsActivity;
import com.zaldemex.nby.util.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Measuring a path and reading a point's coordinates on the tools screen. */
@RunWith(RobolectricTestRunner.class)
public class MapToolsActivityTest {
    private MapToolsActivity activity;

    private MapView open(String type) {
        // This device position is the origin the coordinate test measures tv_distance from.
        standAt(116.40, 39.90);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapToolsActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(MapToolsActivity.class, intent).setup().get();
        // Runs the work the screen posted during setup before its views and map are read.
        shadowOf(Looper.getMainLooper()).idle();
        MapView mapView = activity.findViewById(R.id.mapView);
        zoomTo(mapView, 14);
        return mapView;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static float meters(double lng1, double lat1, double lng2, double lat2) {
        float[] result = new float[1];
        // Location.distanceBetween takes latitude before longitude, so the arguments are swapped
        // relative to this helper's longitude-first order.
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }

    /**
     * Below 1000 m the metres are truncated to an int, e.g. 600.4 gives "600m"; from 1000 m on
     * they become kilometres with one decimal in the default locale, e.g. 1300.4 gives "1.3km".
     */
    private static String total(float meters) {
        return UIUtils.getString(R.string.totalDistance) + " " + (meters < 1000 ? (int) meters + "m"
                : String.format(Locale.getDefault(), "%.1f", meters / 1000f) + "km");
    }

    @Test
    public void distanceModeAddsUndoesAndClearsSegments() {
        MapView mapView = open(MapToolsActivity.map_distance);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.distance_view).getVisibility());
        tap(mapView, 116.400, 39.900);
        assertEquals(UIUtils.getString(R.string.nextPoint), text(R.id.tv_distance_text));
        tap(mapView, 116.400, 39.9054);
        float first = meters(116.400, 39.900, 116.400, 39.9054);
        assertEquals(total(first), text(R.id.tv_distance_text));
        tap(mapView, 116.4082, 39.9054);
        float both = first + meters(116.400, 39.9054, 116.4082, 39.9054);
        assertEquals(total(both), text(R.id.tv_distance_text));
        // The segments are about 600 m of latitude and about 700 m of longitude at this latitude,
        // so their sum formats to the same one-decimal kilometre string as 1300 m.
        assertEquals(total(1300f), text(R.id.tv_distance_text));

        // Each revoke drops the last point: from three points back to the first segment's total,
        // then to one point (asks for the next), then to none (asks for a first point).
        activity.findViewById(R.id.iv_distance_revoke).performClick();
        assertEquals(total(first), text(R.id.tv_distance_text));
        activity.findViewById(R.id.iv_distance_revoke).performClick();
        assertEquals(UIUtils.getString(R.string.nextPoint), text(R.id.tv_distance_text));
        activity.findViewById(R.id.iv_distance_revoke).performClick();
        assertEquals(UIUtils.getString(R.string.selectPoint), text(R.id.tv_distance_text));

        tap(mapView, 116.400, 39.900);
        tap(mapView, 116.410, 39.900);
        // Clearing after two points empties the path, so the following tap counts as a first point
        // again.
        activity.findViewById(R.id.iv_distance_clear).performClick();
        assertEquals(UIUtils.getString(R.string.selectPoint), text(R.id.tv_distance_text));
        tap(mapView, 116.400, 39.9054);
        assertEquals(UIUtils.getString(R.string.nextPoint), text(R.id.tv_distance_text));
    }

    @Test
    public void coordinateModeShowsThePointAndItsDistanceFromTheDevice() {
        MapView mapView = open(MapToolsActivity.map_coordinate);
        tap(mapView, 116.397128, 39.916527);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.longitude_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.longitude_gone).getVisibility());
        assertEquals("116.397128E", text(R.id.tv_longitude_text));
        assertEquals("39.916527N", text(R.id.tv_latitude_text));
        // This point is about 1.8 km from the device, so the kilometre branch is used; the next
        // tap, about 390 m away, uses the truncated-metre branch.
        float meters = meters(116.40, 39.90, 116.397128, 39.916527);
        assertEquals(String.format(Locale.getDefault(), "%.1f", meters / 1000f) + "km", text(R.id.tv_distance));

        tap(mapView, 116.40, 39.9035);
        // Latitude is printed with six decimals, padded with zeros as in 39.903500.
        assertEquals("39.903500N", text(R.id.tv_latitude_text));
        assertEquals((int) meters(116.40, 39.90, 116.40, 39.9035) + "m", text(R.id.tv_distance));

        // Moves the camera beside the next point so it lies in the zoom-14 view before being
        // tapped; its negative values then show as magnitudes with W and S.
        mapView.getMapboxMap().setCamera(new CameraOptions.Builder().center(Point.fromLngLat(-58.38, -34.60)).build());
        tap(mapView, -58.381592, -34.603722);
        assertEquals("58.381592W", text(R.id.tv_longitude_text));
        assertEquals("34.603722S", text(R.id.tv_latitude_text));
    }
}
