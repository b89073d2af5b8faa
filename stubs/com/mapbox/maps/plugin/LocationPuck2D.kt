// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the image of the device's position on the map.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

class LocationPuck2D(val topImage: Drawable? = null)
