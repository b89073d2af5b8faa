// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// what holds the map's plugins (the MapView); the plugin extensions (annotations, location,
// gestures, viewport, compass, logo, scalebar) are declared on it.
package com.mapbox.maps.plugin.delegates;

public interface MapPluginProviderDelegate {
    /** The plugin of that class. */
    <T> T getPlugin(Class<T> type);
}
