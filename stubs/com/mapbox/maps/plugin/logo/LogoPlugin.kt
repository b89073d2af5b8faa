// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the logo setting, kept as set (nothing is drawn).
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class LogoPlugin {
    var enabled = true
}

val MapPluginProviderDelegate.logo: LogoPlugin
    get() = getPlugin(LogoPlugin::class.java)
