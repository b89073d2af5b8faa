/*
 * Robolectric tests of MapActivity, driven through Flutter events, shared preferences and
 * simulated taps on the Mapbox view. open builds the activity, drains the main looper and sets
 * zoom 14, so tap positions and zoom steps start from a known camera. The After hook tears the
 * activity down so no activity outlives its test. user builds the map that a reportedMarKer event
 * carries, and savedMarker builds the JSON stored under flutter.marker_ keys. Both use coordinates
 * in millionths of a degree and times in seconds.
 */
package com.zaldemex.nby;

import static com.zaldemex.nby.MapTestSupport.standAt;
import static com.zaldemex.nby.MapTestSupport.tap;
import static com.zaldemex.nby.MapTestSupport.zoomTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.idlefish.flutterboost.DartStandIn;
import com.mapbox.maps.MapView;
import com.zaldemex.nby.activity.MapActivity;
import com.zaldemex.nby.activity.MapToolsActivity;
import com.zaldemex.nby.util.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The map screen with its markers, channel, user panel, photo and tools popup. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private ActivityController<MapActivity> controller;

    private MapActivity open() {
        // setup runs create, start and resume; the idle after it runs any work the activity posted
        // to the main looper.
        controller = Robolectric.buildActivity(MapActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        zoomTo(mapView(), 14);
        return controller.get();
    }

    @After
    public void close() {
        // controller is still null when a test fails before open, and then there is nothing to
        // tear down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MapView mapView() {
        return controller.get().findViewById(R.id.mapView);
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return controller.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Map<String, Object> user(String id, String name, double longitude, double latitude) {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", id);
        user.put("userName", name);
        // Example: 116.41 becomes 116410000, which fits in an int.
        user.put("longitude", (int) Math.round(longitude * 1e6));
        user.put("latitude", (int) Math.round(latitude * 1e6));
        user.put("timeSync", (int) (System.currentTimeMillis() / 1000));
        user.put("userFreq", 438500000);
        user.put("fileName", "avatar_" + id + ".png");
        return user;
    }

    private static String savedMarker(String id, String name, double longitude, double latitude, long ageMinutes) {
        // ageMinutes moves timeSync back: 5 gives 300 seconds ago, and 13 * 60 gives thirteen
        // hours ago, old enough for the activity to drop that marker.
        long timeSync = System.currentTimeMillis() / 1000 - ageMinutes * 60;
        return "{\"userId\":\"" + id + "\",\"userName\":\"" + name + "\",\"fileName\":\"avatar_" + id + ".png\",\"longitude\":" + Math.round(longitude * 1e6)
                + ",\"latitude\":" + Math.round(latitude * 1e6) + ",\"timeSync\":" + timeSync + ",\"userFreq\":438500000}";
    }

    @Test
    public void reportedMarkerAddsTheUserThenMovesIt() {
        // The fix is set before open so the activity finds it when it starts.
        standAt(116.40, 39.90);
        open();
        DartStandIn.sendEventToNative("reportedMarKer", user("7", "Ada", 116.41, 39.91));
        DartStandIn.sendEventToNative("reportedMarKer", user("8", "Bob", 116.38, 39.89));
        tap(mapView(), 116.41, 39.91);
        assertTrue(shown(R.id.user_view));
        assertEquals("Ada", text(R.id.tv_name));

        // A repeat event with the same userId moves the existing marker, and because Ada is
        // selected it also refreshes her panel. Longitude is shown with six decimals and an E
        // suffix.
        DartStandIn.sendEventToNative("reportedMarKer", user("7", "Ada L.", 116.43, 39.93));
        assertEquals("Ada L.", text(R.id.tv_name));
        assertEquals("116.430000E", text(R.id.tv_longitude));
        // Another user's move leaves the selected user's panel alone.
        DartStandIn.sendEventToNative("reportedMarKer", user("8", "Bob", 116.37, 39.88));
        assertEquals("Ada L.", text(R.id.tv_name));
        // The old spot is now empty, so tapping it deselects Ada and shows the channel panel;
        // tapping the new spot selects her again.
        tap(mapView(), 116.41, 39.91);
        assertTrue(shown(R.id.channel_view));
        tap(mapView(), 116.43, 39.93);
        assertTrue(shown(R.id.user_view));
    }

    @Test
    public void reportedChannelIsKeptAndShown() {
        open();
        Map<String, Object> channel = new HashMap<>();
        // An empty channelName falls back to the customChannels string. The label then adds C and
        // channelSeq + 1 in two digits, so 0 gives C01 and 11 gives C12.
        channel.put("channelName", "");
        channel.put("channelFreq", 438500000);
        channel.put("channelSeq", 0);
        DartStandIn.sendEventToNative("reportedChannel", channel);
        assertEquals(UIUtils.getString(R.string.customChannels) + " C01", text(R.id.tv_channel_name));
        // The frequency is shown in millions with five decimals: 438500000 gives 438.50000.
        assertEquals("438.50000", text(R.id.tv_channel_value));

        channel.put("channelName", "Team");
        channel.put("channelSeq", 11);
        DartStandIn.sendEventToNative("reportedChannel", channel);
        // Reopening the activity after destroying it shows the channel was stored, not just held
        // in memory.
        controller.pause().stop().destroy();
        open();
        assertEquals("Team C12", text(R.id.tv_channel_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedMarkersComeBackUnlessStaleAndShowTheUserPanel() throws Exception {
        standAt(116.40, 39.90);
        Context app = RuntimeEnvironment.getApplication();
        // marker_1 is five minutes old and 0.0135 degrees north of the device; marker_2 is
        // thirteen hours old.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("flutter.marker_1", savedMarker("1", "Near", 116.40, 39.9135, 5))
                .putString("flutter.marker_2", savedMarker("2", "Stale", 116.45, 39.95, 13 * 60))
                .putString("flutter.userIconUrlKey", "me.png")
                .commit();
        // Native graphics mode lets this 7x5 PNG really be encoded and decoded. Its width of 7
        // later proves the icon named by flutter.userIconUrlKey was loaded from the cache dir.
        try (FileOutputStream icon = new FileOutputStream(new File(app.getCacheDir(), "me.png"))) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, icon);
        }
        open();
        assertEquals(7, ((ImageView) controller.get().findViewById(R.id.iv_user_icon)).getDrawable().getIntrinsicWidth());
        // The stale marker's key is overwritten with an empty string rather than removed, and
        // nothing can be tapped at its spot.
        assertEquals("", app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getString("flutter.marker_2", null));
        tap(mapView(), 116.45, 39.95);
        assertTrue(shown(R.id.channel_view));

        tap(mapView(), 116.40, 39.9135);
        assertTrue(shown(R.id.user_view));
        assertEquals("Near", text(R.id.tv_name));
        // The time line joins locationUpdated with min_ago, formatted with the age in minutes as a
        // long.
        assertEquals(UIUtils.getString(R.string.locationUpdated) + " " + UIUtils.getString(R.string.min_ago, 5L),
                text(R.id.tv_time));
        assertEquals("39.913500N", text(R.id.tv_latitude));
        // 0.0135 degrees of latitude is about 1.5 km, shown with one decimal and a km suffix.
        assertEquals("1.5km", text(R.id.tv_distances));
        assertEquals("438.50000 MHz", text(R.id.tv_channel));

        tap(mapView(), 116.43, 39.88);
        assertTrue(shown(R.id.channel_view));
        assertEquals(View.GONE, controller.get().findViewById(R.id.user_view).getVisibility());
    }

    @Test
    public void statusBarZoomButtonsAndFollowMe() {
        standAt(116.40, 39.90);
        MapActivity activity = open();
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // The light status bar flag means dark icons over the transparent bar.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // The title bar is pushed down by exactly the status bar height, because content is laid
        // out under the bar.
        assertEquals(statusBar, ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.rl_title).getLayoutParams()).topMargin);

        activity.findViewById(R.id.iv_map_enlarge).performClick();
        // The zoom buttons step by one level: from 14, enlarge gives 15 and reduce goes back to
        // 14.
        assertEquals(15.0, mapView().getMapboxMap().getCameraState().getZoom(), 0);
        activity.findViewById(R.id.iv_map_reduce).performClick();
        assertEquals(14.0, mapView().getMapboxMap().getCameraState().getZoom(), 0);
        zoomTo(mapView(), 0.5);
        activity.findViewById(R.id.iv_map_reduce).performClick();
        // At 0.5, reduce leaves the zoom unchanged rather than clamping it to the minimum.
        assertEquals(0.5, mapView().getMapboxMap().getCameraState().getZoom(), 0);

        ImageView follow = activity.findViewById(R.id.iv_location);
        follow.performClick();
        // The first click turns following on and swaps in the follow icon. A later GPS fix
        // recentres the camera on it, and a second click brings back the locate icon.
        assertTrue(activity.getFollowingLocation());
        assertEquals(R.mipmap.icon_map_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        MapTestSupport.moveTo(116.42, 39.93);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(116.42, mapView().getMapboxMap().getCameraState().getCenter().longitude(), 1e-9);
        follow.performClick();
        assertEquals(R.mipmap.icon_map_locate, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickedPhotoIsSentToFlutter() {
        standAt(116.40, 39.90);
        MapActivity activity = open();
        activity.findViewById(R.id.ll_user_icon).performClick();
        // Android 13 and later grant access to photos, never to storage writes.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only READ_MEDIA_IMAGES is requested; comparing lists checks both the count and the
        // order.
        assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES), List.of(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Robolectric records permission requests without answering them, so the test calls the
        // result callback itself with a grant.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image's file path, not its URI string, is sent to Flutter as imageUri in
        // uploadImage.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/sdcard/DCIM/me.jpg"))));
        assertEquals("/sdcard/DCIM/me.jpg", DartStandIn.eventsSentToFlutter("uploadImage").get(0).get("imageUri"));
    }

    @Test
    public void toolsPopupOpensTheToolsScreenInEitherMode() {
        MapActivity activity = open();
        activity.findViewById(R.id.rl_tools).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.map_distance_btn_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapToolsActivity.class.getName(), intent.getComponent().getClassName());
        // Each popup button opens MapToolsActivity with a type extra naming the mode.
        assertEquals("map_distance", intent.getStringExtra("type"));

        activity.findViewById(R.id.rl_tools).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.map_coordinate_btn_layout).performClick();
        assertEquals("map_coordinate", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
    }
}
