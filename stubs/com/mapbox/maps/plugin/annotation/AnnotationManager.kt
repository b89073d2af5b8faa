// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// what the point and polyline annotation managers share. A manager keeps its annotations in
// creation order and gives them ids 0, 1, 2, ... (never reused).
package com.mapbox.maps.plugin.annotation

import com.mapbox.geojson.Point

abstract class Annotation(val id: Long)

abstract class AnnotationManager<A : Annotation, O>(val annotationConfig: AnnotationConfig?) {
    private val list = ArrayList<A>()
    private var nextId = 0L

    /** A copy of the annotations, in creation order. */
    val annotations: List<A>
        get() = ArrayList(list)

    protected abstract fun build(id: Long, options: O): A

    fun create(option: O): A = build(nextId++, option).also { list.add(it) }

    /** Stores the annotation in place of the one with its id. */
    fun update(annotation: A) {
        val index = list.indexOfFirst { it.id == annotation.id }
        if (index >= 0) list[index] = annotation
    }

    fun delete(annotation: A) {
        list.removeAll { it.id == annotation.id }
    }

    fun deleteAll() {
        list.clear()
    }

    /** A tap at the point; returns true when this manager handled it. */
    internal open fun onMapClick(point: Point): Boolean = false
}
