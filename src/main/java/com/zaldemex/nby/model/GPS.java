/*
 * Immutable pair of latitude and longitude doubles, fixed when constructed and read back through
 * getters.
 */
package com.zaldemex.nby.model;

public class GPS {
    private final double lat;
    private final double lng;

    public GPS(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
