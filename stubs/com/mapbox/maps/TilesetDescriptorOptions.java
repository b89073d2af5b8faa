// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the style and zoom range of a tileset for an offline region.
package com.mapbox.maps;

public final class TilesetDescriptorOptions {
    final String styleURI;
    final byte minZoom;
    final byte maxZoom;

    private TilesetDescriptorOptions(String styleURI, byte minZoom, byte maxZoom) {
        this.styleURI = styleURI;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public static final class Builder {
        private String styleURI;
        private byte minZoom;
        private byte maxZoom;

        public Builder styleURI(String styleURI) {
            this.styleURI = styleURI;
            return this;
        }

        public Builder minZoom(byte minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(byte maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public TilesetDescriptorOptions build() {
            return new TilesetDescriptorOptions(styleURI, minZoom, maxZoom);
        }
    }
}
