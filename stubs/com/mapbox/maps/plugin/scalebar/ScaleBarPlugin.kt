// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the scale bar setting, kept as set (nothing is drawn).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class ScaleBarPlugin {
    var enabled = true
}

val MapPluginProviderDelegate.scalebar: ScaleBarPlugin
    get() = getPlugin(ScaleBarPlugin::class.java)
