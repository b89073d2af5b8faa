// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// a camera change; what is left null is left as it is.
package com.mapbox.maps;

import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

public final class CameraOptions {
    private final Point center;
    private final Double zoom;
    private final Double bearing;

    private CameraOptions(Point center, Double zoom, Double bearing) {
        this.center = center;
        this.zoom = zoom;
        this.bearing = bearing;
    }

    @Nullable
    public Point getCenter() {
        return center;
    }

    @Nullable
    public Double getZoom() {
        return zoom;
    }

    @Nullable
    public Double getBearing() {
        return bearing;
    }

    public static final class Builder {
        private Point center;
        private Double zoom;
        private Double bearing;

        public Builder center(@Nullable Point center) {
            this.center = center;
            return this;
        }

        public Builder zoom(@Nullable Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(@Nullable Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(center, zoom, bearing);
        }
    }
}
