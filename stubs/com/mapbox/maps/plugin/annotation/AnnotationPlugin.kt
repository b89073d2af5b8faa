// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the annotation plugin. It holds the map's annotation managers and gives every tap to them before
// the app's map click listeners: the latest manager first, and the first that handles it ends it.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.gestures.gestures

class AnnotationPlugin(internal val mapView: MapView) {
    private val managers = ArrayList<AnnotationManager<*, *>>()

    init {
        mapView.gestures.addOnMapClickListener { point -> managers.asReversed().any { it.onMapClick(point) } }
    }

    internal fun <M : AnnotationManager<*, *>> add(manager: M): M = manager.also { managers.add(it) }
}

val MapPluginProviderDelegate.annotations: AnnotationPlugin
    get() = getPlugin(AnnotationPlugin::class.java)
