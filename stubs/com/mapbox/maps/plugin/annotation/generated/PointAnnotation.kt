// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// a point annotation (an icon at a coordinate) and the options it is created from.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.Annotation

class PointAnnotation(id: Long, var point: Point, var iconImageBitmap: Bitmap?) : Annotation(id)

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set
    var iconOffset: List<Double>? = null
        private set

    fun withPoint(point: Point) = apply { this.point = point }

    fun withIconImage(bitmap: Bitmap) = apply { iconImageBitmap = bitmap }

    fun withIconAnchor(anchor: IconAnchor) = apply { iconAnchor = anchor }

    fun withIconOffset(offset: List<Double>) = apply { iconOffset = offset }
}
