/*
 * Checks that a listener added to NetworkListenerHelper.INSTANCE hears each connectivity change
 * and stops hearing once removed. connect() fakes the active network through Robolectric's
 * ConnectivityManager shadow, sends the connectivity broadcast and drains the main looper so the
 * receiver has run before the next step; OfflineMapsTest reuses it.
 */
package com.zaldemex.nby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zaldemex.nby.model.NetworkStatus;
import com.zaldemex.nby.receiver.NetworkListenerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The listener that OverseasApp registers hears the connection go and come back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkListenerTest {

    /** Sets the active network (null: none) and sends the broadcast Android sends on a change. */
    static void connect(NetworkInfo.DetailedState state, int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A CONNECTED detailed state maps to State.CONNECTED; every other state maps to
        // DISCONNECTED.
        shadowOf(manager).setActiveNetworkInfo(state == null ? null
                : ShadowNetworkInfo.newInstance(state, type, 0, true, state == NetworkInfo.DetailedState.CONNECTED
                        ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Without draining the looper the broadcast would still be queued when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenersHearTheConnectionGoAndComeBack() {
        List<String> heard = new ArrayList<>();
        NetworkListenerHelper.NetworkConnectedListener listener = (isConnected, status) -> heard.add(isConnected + " " + status);
        // INSTANCE lives for the whole process, so the listener is removed before the last
        // broadcast rather than left behind for other tests.
        NetworkListenerHelper.INSTANCE.addListener(listener);

        connect(null, 0);
        connect(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI);
        connect(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE);
        // A disconnected Wi-Fi network is reported like no network at all: false with NONE.
        connect(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI);
        NetworkListenerHelper.INSTANCE.removeListener(listener);
        connect(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI);

        // Only four entries: the change after removeListener is not heard.
        assertEquals(List.of("false " + NetworkStatus.NONE, "true " + NetworkStatus.WIFI,
                "true " + NetworkStatus.MOBILE, "false " + NetworkStatus.NONE), heard);
    }
}
