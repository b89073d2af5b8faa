/*
 * Exercises the offline-map list, the pick screen and OfflineMapManager, whose download and
 * complete lists are process-wide and read through getValue(). Each test starts from the empty
 * state removeEveryRegion leaves, then drives clicks, popups and the delete dialog. Regions finish
 * in the tile store on its own thread, while the lists the screen reads change on the main looper,
 * so waitFor polls and settles the looper, and waitForTileStore waits on the tile store without
 * running the looper.
 */
package com.zaldemex.nby;

import static com.zaldemex.nby.MapTestSupport.standAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.common.TileStore;
import com.mapbox.geojson.Point;
import com.zaldemex.nby.activity.OfflineListActivity;
import com.zaldemex.nby.activity.OfflineMapActivity;
import com.zaldemex.nby.db.DatabaseManager;
import com.zaldemex.nby.helper.OfflineMapManager;
import com.zaldemex.nby.helper.ThreadPoolManager;
import com.zaldemex.nby.model.OfflineMapDownloadModel;
import com.zaldemex.nby.model.OfflineMapFinishModel;
import com.zaldemex.nby.util.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** The offline region list, and queuing a region from the pick screen. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapsTest {
    /**
     * A singleton, so regions and both lists carry over between tests.
     */
    private final OfflineMapManager manager = OfflineMapManager.Companion.getInstance();
    private OfflineListActivity list;

    /** Regions live as long as the process: start each test from an empty list. */
    @Before
    public void removeEveryRegion() {
        // Walks a copy so removing regions cannot alter the list being iterated.
        for (OfflineMapDownloadModel model : new ArrayList<>(manager.getDownloadList().getValue())) {
            manager.removeDownloadRegions(model);
        }
        for (OfflineMapFinishModel model : new ArrayList<>(manager.getCompleteList().getValue())) {
            manager.removeOfflineRegions(model.getName());
        }
        // The completed list is polled until empty, settling the main looper each round.
        waitFor(() -> manager.getCompleteList().getValue().isEmpty());
    }

    /**
     * Polls up to 1000 rounds of a 10 ms sleep plus a 50 ms looper settle, so it gives up after
     * about 10 s of sleeping; the final assertTrue then fails the test if the condition still does
     * not hold.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Returns once the tile store holds that region and has called back, the main thread left as it is. */
    private static void waitForTileStore(String region) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 1000 && !ids.contains(region); i++) {
            Thread.sleep(10);
            // A fresh latch each round, since a CountDownLatch cannot be reset.
            CountDownLatch listed = new CountDownLatch(1);
            TileStore.create().getAllTileRegions(regions -> {
                // Each callback replaces the ids with the store's current full list.
                ids.clear();
                regions.getValue().forEach(tileRegion -> ids.add(tileRegion.getId()));
                listed.countDown();
            });
            // Blocks this thread, so the callback has to come from the tile store's own thread;
            // the main looper is not idled here.
            listed.await();
        }
        assertTrue(ids.contains(region));
    }

    /** Runs what the main thread has due, frames included. */
    private static void settle() {
        // Advancing the clock 50 ms, not just idling, also runs frame callbacks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static List<String> names(RecyclerView recycler) {
        List<String> names = new ArrayList<>();
        // Only attached child views are read, so a row counts once the recycler has laid it out.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private RecyclerView recycler(int id) {
        return list.findViewById(id);
    }

    private boolean shown(int id) {
        return list.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Confirms the bottom dialog that DialogX shows over the list. */
    private void confirmDelete(String name) {
        // Lets the dialog attach and lay out before it is searched in the list's decor view.
        settle();
        View dialog = list.getWindow().getDecorView();
        assertEquals(UIUtils.getString(R.string.offlineDeleted, name),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Callers wait or settle afterwards for the list to reflect the removal.
        dialog.findViewById(R.id.tv_delete).performClick();
    }

    @Test
    public void regionFromThePickScreenIsQueuedThenCompleted() {
        standAt(116.40, 39.90);
        list = Robolectric.buildActivity(OfflineListActivity.class).setup().get();
        // The download button starts OfflineMapActivity for a result; its intent is replayed into
        // a real activity.
        list.findViewById(R.id.iv_down).performClick();
        Intent pickIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        OfflineMapActivity pick = Robolectric.buildActivity(OfflineMapActivity.class, pickIntent).setup().get();
        assertEquals(0xFF1A1A1A, pick.getWindow().getStatusBarColor());
        pick.findViewById(R.id.button_download).performClick();
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        // The result carries the map centre as GeoJSON, equal to the device position set by
        // standAt.
        Point centre = Point.fromJson(result.getStringExtra("point"));
        assertEquals(116.40, centre.longitude(), 1e-9);
        assertEquals(39.90, centre.latitude(), 1e-9);

        // Holds the download queue, as a slow network would, so the pending row can be seen.
        CountDownLatch network = new CountDownLatch(1);
        ThreadPoolManager.getInstance().addTask("OfflineMapList", () -> {
            try {
                network.await();
            } catch (InterruptedException ignored) {
            }
        });
        OfflineMapDownloadModel queued;
        try {
            // Hands the pick result back to the list, which queues a region named "Map" and 14
            // digits at that point.
            shadowOf(list).receiveResult(pickIntent, shadowOf(pick).getResultCode(), result);
            queued = manager.getDownloadList().getValue().get(0);
            assertTrue(queued.getName().matches("Map\\d{14}"));
            assertEquals(116.40, queued.getLongitude(), 1e-9);
            settle();
            assertEquals(List.of(queued.getName()), names(recycler(R.id.downloadRecycler)));
            // While the queue is held the row shows 0% and the empty view stays hidden.
            assertEquals("0%", ((TextView) recycler(R.id.downloadRecycler).getChildAt(0).findViewById(R.id.tv_progress))
                    .getText().toString());
            assertFalse(shown(R.id.ll_empty));
        } finally {
            // Released in finally so a failed assertion does not leave the blocking task waiting
            // for ever.
            network.countDown();
        }
        // Once finished, the region moves to the complete list, leaves the pending list, and its
        // database row is gone.
        waitFor(() -> names(recycler(R.id.completeRecycler)).contains(queued.getName()));
        assertTrue(names(recycler(R.id.downloadRecycler)).isEmpty());
        for (OfflineMapDownloadModel row : DatabaseManager.Companion.getInstance(list).queryData()) {
            assertFalse(row.getName().equals(queued.getName()));
        }
    }

    @Test
    public void listShowsEmptyViewOfflineBannerAndDeletesACompletedRegion() throws InterruptedException {
        list = Robolectric.buildActivity(OfflineListActivity.class).setup().get();
        settle();
        assertTrue(shown(R.id.ll_empty));
        assertTrue((list.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        // The no-network banner follows connectivity: shown with no active network, hidden again
        // on Wi-Fi.
        NetworkListenerTest.connect(null, 0);
        assertTrue(shown(R.id.ll_notNetwork));
        NetworkListenerTest.connect(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI);
        assertFalse(shown(R.id.ll_notNetwork));

        // Queues a region at the point directly, with no pick screen.
        manager.addRunnable(Point.fromLngLat(116.40, 39.90));
        List<OfflineMapDownloadModel> pending = new ArrayList<>(manager.getDownloadList().getValue());
        // The tile store finishes on its own thread; the lists that the screen reads change on the main thread only.
        waitForTileStore(pending.get(0).getName());
        // The tile store already holds the region, yet the download list is unchanged because the
        // main looper has not run since.
        assertEquals(pending, manager.getDownloadList().getValue());
        waitFor(() -> names(recycler(R.id.completeRecycler)).size() == 1);
        String name = names(recycler(R.id.completeRecycler)).get(0);
        assertTrue(name.matches("Map\\d{14}"));
        recycler(R.id.completeRecycler).getChildAt(0).findViewById(R.id.iv_more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A completed region's popup hides the download button and offers delete.
        assertEquals(View.GONE, popup.findViewById(R.id.btn_download).getVisibility());
        popup.findViewById(R.id.btn_delete).performClick();
        confirmDelete(name);
        waitFor(() -> names(recycler(R.id.completeRecycler)).isEmpty());
        assertTrue(shown(R.id.ll_empty));
    }

    @Test
    public void pendingRegionCanBeDownloadedAgainOrDeleted() {
        DatabaseManager database = DatabaseManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Rows written straight into the database, for initData to read back as pending.
        database.insertData(new OfflineMapDownloadModel("Map01012026000000", 116.40, 39.90, 40.0, 1));
        database.insertData(new OfflineMapDownloadModel("Map01012026000001", 116.50, 39.95, 0.0, 1));
        // What a restart finds: rows still in the database are pending, not running.
        manager.initData(RuntimeEnvironment.getApplication());
        list = Robolectric.buildActivity(OfflineListActivity.class).setup().get();
        settle();
        RecyclerView pending = recycler(R.id.downloadRecycler);
        assertEquals(List.of("Map01012026000000", "Map01012026000001"), names(pending));
        // The first row shows its failure marker.
        assertEquals(View.VISIBLE, pending.getChildAt(0).findViewById(R.id.tv_fail).getVisibility());

        pending.getChildAt(1).findViewById(R.id.iv_more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_delete).performClick();
        confirmDelete("Map01012026000001");
        settle();
        assertEquals(List.of("Map01012026000000"), names(pending));
        // Deleting the second row removes it from both the list and the database.
        assertEquals(1, database.queryData().size());

        // Downloading the remaining pending row again makes it complete and empties the pending
        // list.
        pending.getChildAt(0).findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_download).performClick();
        waitFor(() -> names(recycler(R.id.completeRecycler)).contains("Map01012026000000"));
        assertTrue(names(pending).isEmpty());
    }
}
