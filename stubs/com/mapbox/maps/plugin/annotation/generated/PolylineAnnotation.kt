// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// a polyline annotation (a line through coordinates) and the options it is created from.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.annotation.Annotation

class PolylineAnnotation(id: Long, val points: List<Point>) : Annotation(id)

class PolylineAnnotationOptions {
    var points: List<Point> = emptyList()
        private set
    var lineColor: String? = null
        private set
    var lineWidth: Double? = null
        private set
    var lineJoin: LineJoin? = null
        private set

    fun withPoints(points: List<Point>) = apply { this.points = points.toList() }

    fun withLineColor(color: String) = apply { lineColor = color }

    fun withLineWidth(width: Double) = apply { lineWidth = width }

    fun withLineJoin(join: LineJoin) = apply { lineJoin = join }
}
