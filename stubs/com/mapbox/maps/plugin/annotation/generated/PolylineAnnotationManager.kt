// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the polyline annotation manager.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolylineAnnotationManager(annotationConfig: AnnotationConfig?) :
    AnnotationManager<PolylineAnnotation, PolylineAnnotationOptions>(annotationConfig) {
    override fun build(id: Long, options: PolylineAnnotationOptions) = PolylineAnnotation(id, options.points)
}

fun AnnotationPlugin.createPolylineAnnotationManager(annotationConfig: AnnotationConfig? = null): PolylineAnnotationManager =
    add(PolylineAnnotationManager(annotationConfig))
