// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// a metadata value (the app stores a string).
package com.mapbox.bindgen;

public final class Value {
    private final String contents;

    public Value(String contents) {
        this.contents = contents;
    }
}
