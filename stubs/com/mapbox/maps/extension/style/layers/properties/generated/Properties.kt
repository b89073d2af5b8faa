// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the layer property values the app uses.
package com.mapbox.maps.extension.style.layers.properties.generated

/** Which part of an icon sits on its point. */
enum class IconAnchor { CENTER, TOP, BOTTOM }

/** How the segments of a line meet. */
enum class LineJoin { MITER }
