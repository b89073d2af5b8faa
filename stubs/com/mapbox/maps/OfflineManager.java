// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the offline manager, which turns style and zoom options into tileset descriptors for TileStore.
package com.mapbox.maps;

import com.mapbox.common.TilesetDescriptor;

public final class OfflineManager {
    private final ResourceOptions resourceOptions;

    public OfflineManager(ResourceOptions resourceOptions) {
        this.resourceOptions = resourceOptions;
    }

    public TilesetDescriptor createTilesetDescriptor(TilesetDescriptorOptions options) {
        return new TilesetDescriptor(options.styleURI, options.minZoom, options.maxZoom);
    }
}
