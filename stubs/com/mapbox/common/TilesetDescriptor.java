// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// which tiles of a style an offline region holds: those of every zoom from minZoom to maxZoom.
package com.mapbox.common;

public final class TilesetDescriptor {
    private final String styleURI;
    private final int minZoom;
    private final int maxZoom;

    public TilesetDescriptor(String styleURI, int minZoom, int maxZoom) {
        this.styleURI = styleURI;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }
}
