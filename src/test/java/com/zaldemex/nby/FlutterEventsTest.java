/*
 * Tests two events that Flutter sends to the native side. The download test serves bytes from a
 * local JDK HttpServer, fires downloadApk, then polls the main looper until an install intent
 * appears, and checks both the saved file and that intent. The location test checks that
 * requestLocation sends nothing back while no fix is known, and sends the coordinates once a last
 * fix exists.
 */
package com.zaldemex.nby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.idlefish.flutterboost.DartStandIn;
import com.sun.net.httpserver.HttpServer;
import com.zaldemex.nby.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

/** Events from Flutter that the native side answers. */
@RunWith(RobolectricTestRunner.class)
public class FlutterEventsTest {

    @Test
    public void downloadApkFetchesTheFileAndAsksToInstallIt() throws Exception {
        byte[] apk = "not really an apk".getBytes();
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(apk);
            }
        });
        server.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            DartStandIn.sendEventToNative("downloadApk", Collections.singletonMap("url", url));

            File file = new File(activity.getCacheDir(), "appupdate.apk");
            Intent install = null;
            // Waits up to 500 rounds of 10 ms, about five seconds, draining the main looper each
            // round so posted work can start the install activity.
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(activity).getNextStartedActivity();
            }
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void requestLocationAnswersWithTheLastKnownPositionOnly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DartStandIn.sendEventToNative("requestLocation", Collections.emptyMap());
        // With the permission granted but no last known fix, no responseLocation event is sent at
        // all.
        assertTrue(DartStandIn.eventsSentToFlutter("responseLocation").isEmpty());

        MapTestSupport.standAt(116.397128, 39.916527);
        DartStandIn.sendEventToNative("requestLocation", Collections.emptyMap());

        Map<String, Object> answer = DartStandIn.eventsSentToFlutter("responseLocation").get(0);
        // The coordinates arrive as strings, not numbers.
        assertEquals("116.397128", answer.get("longitude"));
        assertEquals("39.916527", answer.get("latitude"));
    }
}
