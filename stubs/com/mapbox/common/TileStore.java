// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the offline tile store. There is no tile server, so loading a region fetches nothing: it counts
// the tiles the region's geometry covers (the tiles of its points' bounding box) at each zoom of
// each tileset, reports them done one by one, and stores the region. Regions are kept for the
// process, shared by every TileStore. Loads and listings run on one worker thread, in the order
// asked, and call back there.
package com.mapbox.common;

import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.CoordinateContainer;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TileStore {
    private static final Map<String, TileRegion> REGIONS = new LinkedHashMap<>();
    private static final Executor WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "TileStore");
        thread.setDaemon(true);
        return thread;
    });

    private TileStore() {
    }

    public static TileStore create() {
        return new TileStore();
    }

    /** Loads (or loads again) the region under that id. */
    public void loadTileRegion(String id, TileRegionLoadOptions options,
            TileRegionLoadProgressCallback onProgress, TileRegionCallback onFinished) {
        WORKER.execute(() -> {
            List<Point> points = new ArrayList<>();
            collectPoints(options.getGeometry(), points);
            if (points.isEmpty()) {
                onFinished.run(Expected.ofError("region " + id + " has no geometry"));
                return;
            }
            long required = 0;
            for (TilesetDescriptor descriptor : options.getDescriptors()) {
                for (int zoom = descriptor.getMinZoom(); zoom <= descriptor.getMaxZoom(); zoom++) {
                    required += tileCount(points, zoom);
                }
            }
            for (long completed = 1; completed <= required; completed++) {
                onProgress.run(new TileRegionLoadProgress(completed, required));
            }
            // Nothing was fetched: no bytes are stored and no expiry was given.
            TileRegion region = new TileRegion(id, required, required, 0L, null);
            synchronized (REGIONS) {
                REGIONS.put(id, region);
            }
            onFinished.run(Expected.ofValue(region));
        });
    }

    public void getAllTileRegions(TileRegionsCallback callback) {
        WORKER.execute(() -> {
            List<TileRegion> regions;
            synchronized (REGIONS) {
                regions = new ArrayList<>(REGIONS.values());
            }
            callback.run(Expected.ofValue(regions));
        });
    }

    public void removeTileRegion(String id) {
        synchronized (REGIONS) {
            REGIONS.remove(id);
        }
    }

    private static void collectPoints(Object geometry, List<Point> points) {
        if (geometry instanceof Point) {
            points.add((Point) geometry);
        } else if (geometry instanceof CoordinateContainer) {
            collectPoints(((CoordinateContainer<?>) geometry).coordinates(), points);
        } else if (geometry instanceof List) {
            for (Object part : (List<?>) geometry) collectPoints(part, points);
        }
    }

    /** The Web Mercator tiles at that zoom that the points' bounding box touches. */
    private static long tileCount(List<Point> points, int zoom) {
        long minX = Long.MAX_VALUE, maxX = Long.MIN_VALUE, minY = Long.MAX_VALUE, maxY = Long.MIN_VALUE;
        for (Point point : points) {
            long[] tile = tile(point, zoom);
            minX = Math.min(minX, tile[0]);
            maxX = Math.max(maxX, tile[0]);
            minY = Math.min(minY, tile[1]);
            maxY = Math.max(maxY, tile[1]);
        }
        return (maxX - minX + 1) * (maxY - minY + 1);
    }

    private static long[] tile(Point point, int zoom) {
        long tiles = 1L << zoom;
        double latitude = Math.max(-85.051128779806, Math.min(85.051128779806, point.latitude()));
        double sin = Math.sin(Math.toRadians(latitude));
        double x = (point.longitude() + 180.0) / 360.0;
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new long[] {
            Math.max(0, Math.min(tiles - 1, (long) Math.floor(x * tiles))),
            Math.max(0, Math.min(tiles - 1, (long) Math.floor(y * tiles)))
        };
    }

    public interface TileRegionLoadProgressCallback {
        void run(TileRegionLoadProgress progress);
    }

    public interface TileRegionCallback {
        void run(Expected<String, TileRegion> region);
    }

    public interface TileRegionsCallback {
        void run(Expected<String, List<TileRegion>> regions);
    }
}
