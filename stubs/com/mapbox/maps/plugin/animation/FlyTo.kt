// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the flyTo camera extension. There is no animation: the camera lands at once.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate

fun MapPluginExtensionsDelegate.flyTo(
    cameraOptions: CameraOptions,
    animationOptions: MapAnimationOptions? = null,
) {
    setCamera(cameraOptions)
}
