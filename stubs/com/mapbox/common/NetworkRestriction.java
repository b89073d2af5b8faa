// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// which networks a tile download may use.
package com.mapbox.common;

public enum NetworkRestriction {
    NONE
}
