// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// what the map extensions (flyTo) act on (the MapboxMap).
package com.mapbox.maps.plugin.delegates;

import com.mapbox.maps.CameraOptions;

public interface MapPluginExtensionsDelegate {
    void setCamera(CameraOptions options);
}
