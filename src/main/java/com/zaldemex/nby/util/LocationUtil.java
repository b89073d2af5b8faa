package com.zaldemex.nby.util;

import android.content.Context;
import android.location.Location;

import com.mapbox.common.location.LocationServiceFactory;

public class LocationUtil {

    /**
     * The device's last known location, as the map screens read it, or null when there is none or
     * location permission is missing.
     */
    public Location startLocation(Context context) {
        return LocationServiceFactory.locationService().getLastLocation().getValue();
    }
}
