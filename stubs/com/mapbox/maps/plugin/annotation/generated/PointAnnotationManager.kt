// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the point annotation manager. A tap hits an annotation when it is within 24 dp of the
// annotation's point on screen; the latest annotation hit goes to the click listeners, and the first
// listener that returns true handles the tap (else it goes on to the map click listeners).
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

private const val HIT_RADIUS_DP = 24f

fun interface OnPointAnnotationClickListener {
    /** Returns true when it handled the click. */
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager(private val mapView: MapView, annotationConfig: AnnotationConfig?) :
    AnnotationManager<PointAnnotation, PointAnnotationOptions>(annotationConfig) {
    private val clickListeners = ArrayList<OnPointAnnotationClickListener>()

    fun addClickListener(listener: OnPointAnnotationClickListener) {
        clickListeners.add(listener)
    }

    override fun build(id: Long, options: PointAnnotationOptions) =
        PointAnnotation(id, checkNotNull(options.point) { "a point annotation needs a point" }, options.iconImageBitmap)

    override fun onMapClick(point: Point): Boolean {
        if (clickListeners.isEmpty()) return false
        val map = mapView.mapboxMap
        val tap = map.pixelForCoordinate(point)
        val radius = HIT_RADIUS_DP * mapView.resources.displayMetrics.density
        val hit = annotations.lastOrNull {
            val pixel = map.pixelForCoordinate(it.point)
            Math.hypot(pixel.x - tap.x, pixel.y - tap.y) <= radius
        } ?: return false
        return clickListeners.toList().any { it.onAnnotationClick(hit) }
    }
}

fun AnnotationPlugin.createPointAnnotationManager(annotationConfig: AnnotationConfig? = null): PointAnnotationManager =
    add(PointAnnotationManager(mapView, annotationConfig))
