/*
 * Robolectric tests of the launcher activity. They cover which first page it shows depending on
 * stored Flutter preferences, the back-to-desktop method channel, and which screen each route
 * pushed from Flutter opens. Each test launches MainActivity from the package's own launch intent,
 * which also checks the manifest's launcher entry. Preferences stored earlier in a test are still
 * there for later launches in the same test.
 */
package com.zaldemex.nby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.idlefish.flutterboost.DartStandIn;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zaldemex.nby.activity.MainActivity;
import com.zaldemex.nby.activity.MapActivity;
import com.zaldemex.nby.activity.OfflineListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The start, the back-to-desktop channel and the routing from Flutter. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zaldemex.nby");
        // Fails at once if the launch intent points at a different activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** The Flutter UI stands in as a text naming the page. */
    private static String shownPage(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private static void store(String key, String value) {
        // The file name and the flutter. key prefix are those Flutter's shared_preferences plugin
        // uses on Android. commit writes synchronously, so the next launch reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    @Test
    public void firstRouteFollowsStoredPreferences() {
        MainActivity first = launch();
        assertEquals("AndroidAuthPage", shownPage(first));
        assertEquals(Color.TRANSPARENT, first.getWindow().getStatusBarColor());
        // flutter.firstUseApp alone moves the first route to login. Adding a token on top leads to
        // TabPage, so with both keys set the token decides.
        store("flutter.firstUseApp", "1");
        assertEquals("login", launch().getUrl());
        store("flutter.accessTokenV1", "token");
        assertEquals("TabPage", shownPage(launch()));
    }

    @Test
    public void backDesktopAnswersTrueAndMovesTheTaskBack() {
        MainActivity activity = launch();
        // The call goes to the android/back/desktop channel with method backDesktop and a null
        // argument.
        DartStandIn.Reply reply = DartStandIn.invokeMethod("android/back/desktop", "backDesktop", null);
        assertEquals(true, reply.result());
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void pagesPushedFromFlutterOpenTheirScreens() {
        MainActivity activity = launch();
        // Named native pages map to their own activities, and OfflineMapActivity opens
        // OfflineListActivity. An unmapped name such as SettingsPage falls through to
        // FlutterBoostActivity. Each of these is started for a result.
        DartStandIn.pushNativeRoute("MapActivity", Collections.emptyMap(), 7);
        assertEquals(MapActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        DartStandIn.pushNativeRoute("OfflineMapActivity", Collections.emptyMap(), 8);
        assertEquals(OfflineListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        DartStandIn.pushNativeRoute("SettingsPage", Collections.emptyMap(), 9);
        assertEquals(FlutterBoostActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("id", 3);
        // A Flutter route reopens MainActivity with the page name in EXTRA_URL and the argument
        // map as the serializable EXTRA_URL_PARAM. It is started without a result.
        DartStandIn.pushFlutterRoute("ProfilePage", arguments, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(arguments, intent.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM));
        assertEquals("ProfilePage", intent.getStringExtra(FlutterBoostActivity.EXTRA_URL));
    }
}
