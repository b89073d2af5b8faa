// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the layer an annotation manager draws on, and the layer it goes below. Kept; nothing is drawn.
package com.mapbox.maps.plugin.annotation

class AnnotationConfig(val layerId: String? = null, val belowLayerId: String? = null)
