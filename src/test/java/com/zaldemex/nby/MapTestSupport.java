/*
 * Static helpers the map tests share for device location, camera zoom and taps. standAt grants
 * fine location and sets a last known GPS fix on the shadow LocationManager. moveTo simulates a
 * new fix, as when the device moves. tap turns a coordinate into a pixel using the map's current
 * camera, so it only hits a marker when the camera and zoom match what the test set up.
 */
package com.zaldemex.nby;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.ScreenCoordinate;

import org.robolectric.RuntimeEnvironment;

/** What a person does to the map screens: stands somewhere with location on, zooms, taps. */
final class MapTestSupport {
    private MapTestSupport() {
    }

    static void standAt(double longitude, double latitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix is stored only as the last known location; location listeners hear nothing from
        // it until moveTo.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(longitude, latitude));
    }

    /** The device moves: the GPS reports a new fix. */
    static void moveTo(double longitude, double latitude) {
        shadowOf(locationManager()).simulateLocation(location(longitude, latitude));
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location location(double longitude, double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static void zoomTo(MapView mapView, double zoom) {
        mapView.getMapboxMap().setCamera(new CameraOptions.Builder().zoom(zoom).build());
    }

    static void tap(MapView mapView, double longitude, double latitude) {
        ScreenCoordinate pixel = mapView.getMapboxMap().pixelForCoordinate(Point.fromLngLat(longitude, latitude));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 50 ms apart, count as a tap rather than a drag or a
        // long press. Idling the main looper afterwards runs any click handling the view posted.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                (float) pixel.getX(), (float) pixel.getY(), 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP,
                (float) pixel.getX(), (float) pixel.getY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
