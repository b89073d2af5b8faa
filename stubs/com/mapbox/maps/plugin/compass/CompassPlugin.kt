// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the compass settings, kept as set (nothing is drawn).
package com.mapbox.maps.plugin.compass

import android.graphics.drawable.Drawable
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class CompassPlugin {
    var enabled = true
    var visibility = true
    var fadeWhenFacingNorth = true
    var image: Drawable? = null
    var marginTop = 0f
    var marginRight = 0f
}

val MapPluginProviderDelegate.compass: CompassPlugin
    get() = getPlugin(CompassPlugin::class.java)
