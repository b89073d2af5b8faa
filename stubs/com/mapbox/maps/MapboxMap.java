// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the map's camera and its Web Mercator projection onto the view. Tiles are 512 px, so the world
// is 512 * 2^zoom px wide; the camera centre sits at the middle of the view and the map turns by
// the camera bearing (clockwise from north) about it.
package com.mapbox.maps;

import android.view.View;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate;

public final class MapboxMap implements MapPluginExtensionsDelegate {
    private static final double TILE_SIZE = 512;
    private static final double MAX_LATITUDE = 85.051128779806;

    private final View view;
    private final Style style = new Style();
    private Point center = Point.fromLngLat(0.0, 0.0);
    private double zoom;
    private double bearing;

    MapboxMap(View view) {
        this.view = view;
    }

    public CameraState getCameraState() {
        return new CameraState(center, zoom, bearing);
    }

    /** Applies at once what the options set; what they leave null stays. */
    @Override
    public void setCamera(CameraOptions options) {
        if (options.getCenter() != null) center = options.getCenter();
        if (options.getZoom() != null) zoom = options.getZoom();
        if (options.getBearing() != null) bearing = options.getBearing();
    }

    /** The style is loaded at once: the callback runs before this returns. */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        onStyleLoaded.onStyleLoaded(style);
    }

    public ScreenCoordinate pixelForCoordinate(Point coordinate) {
        double worldSize = worldSize();
        double[] point = project(coordinate, worldSize);
        double[] middle = project(center, worldSize);
        double dx = point[0] - middle[0];
        double dy = point[1] - middle[1];
        double angle = Math.toRadians(-bearing);
        return new ScreenCoordinate(
                view.getWidth() / 2.0 + dx * Math.cos(angle) - dy * Math.sin(angle),
                view.getHeight() / 2.0 + dx * Math.sin(angle) + dy * Math.cos(angle));
    }

    /** The inverse of {@link #pixelForCoordinate}. */
    public Point coordinateForPixel(ScreenCoordinate pixel) {
        double worldSize = worldSize();
        double[] middle = project(center, worldSize);
        double dx = pixel.getX() - view.getWidth() / 2.0;
        double dy = pixel.getY() - view.getHeight() / 2.0;
        double angle = Math.toRadians(bearing);
        double x = middle[0] + dx * Math.cos(angle) - dy * Math.sin(angle);
        double y = middle[1] + dx * Math.sin(angle) + dy * Math.cos(angle);
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize))));
        return Point.fromLngLat(longitude, latitude);
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2.0, zoom);
    }

    /** Web Mercator world pixels of a coordinate: x eastward from 180°W, y southward from the top. */
    private static double[] project(Point coordinate, double worldSize) {
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, coordinate.latitude()));
        double sin = Math.sin(Math.toRadians(latitude));
        double x = (coordinate.longitude() + 180.0) / 360.0 * worldSize;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[] {x, y};
    }
}
