// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the device location service of Mapbox's common library, read from Android's LocationManager.
package com.mapbox.common.location

import android.app.ActivityThread
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.mapbox.bindgen.Expected

object LocationServiceFactory {
    /** The service for the running application (the factory takes no context, so it asks Android's
     *  ActivityThread for the application). */
    @JvmStatic
    fun locationService(): LocationService = LocationService(ActivityThread.currentApplication())
}

class LocationService(private val context: Context) {
    /** The newest last known location across all of Android's providers, or an error when there is
     *  none (or it may not be read). */
    val lastLocation: Expected<String, Location>
        get() {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val newest = manager.allProviders
                .mapNotNull { provider ->
                    try {
                        manager.getLastKnownLocation(provider)
                    } catch (e: SecurityException) {
                        null
                    }
                }
                .maxByOrNull { it.time }
            return if (newest != null) Expected.ofValue(newest) else Expected.ofError("no last known location")
        }
}
