// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the location component. Once started (enabled = true, or onStart()) it takes the device's last
// known location, and listens to Android's LocationManager for updates when location permission is
// granted; each location goes to the position listeners, and its bearing (when it has one) to the
// bearing listeners. A listener added while started is told the latest position at once.
package com.mapbox.maps.plugin.locationcomponent

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.common.location.LocationService
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

class LocationComponentPlugin(mapView: MapView) {
    private val context: Context = mapView.context
    private val positionListeners = ArrayList<OnIndicatorPositionChangedListener>()
    private val bearingListeners = ArrayList<OnIndicatorBearingChangedListener>()
    private val updates = LocationListener { report(it) }
    private var started = false
    private var listening = false
    private var position: Point? = null
    private var bearing: Double? = null

    var locationPuck: LocationPuck2D? = null

    var enabled = false
        set(value) {
            field = value
            if (value) onStart() else onStop()
        }

    fun onStart() {
        started = true
        listen()
        LocationService(context).lastLocation.value?.let { report(it) }
    }

    fun onStop() {
        started = false
        if (listening) {
            locationManager().removeUpdates(updates)
            listening = false
        }
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.add(listener)
        if (started) {
            listen()
            position?.let { listener.onIndicatorPositionChanged(it) }
        }
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }

    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.add(listener)
        if (started) {
            listen()
            bearing?.let { listener.onIndicatorBearingChanged(it) }
        }
    }

    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.remove(listener)
    }

    private fun locationManager() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Asks every provider but the passive one (which repeats the others) for updates on the main
     *  thread, once, when permission is granted. */
    private fun listen() {
        if (listening || !permitted()) return
        val manager = locationManager()
        try {
            for (provider in manager.allProviders - LocationManager.PASSIVE_PROVIDER) {
                manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper())
            }
            listening = true
        } catch (e: SecurityException) {
            manager.removeUpdates(updates)
        }
    }

    private fun permitted() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    private fun report(location: Location) {
        val point = Point.fromLngLat(location.longitude, location.latitude)
        position = point
        positionListeners.toList().forEach { it.onIndicatorPositionChanged(point) }
        if (location.hasBearing()) {
            val degrees = location.bearing.toDouble()
            bearing = degrees
            bearingListeners.toList().forEach { it.onIndicatorBearingChanged(degrees) }
        }
    }
}

val MapPluginProviderDelegate.location: LocationComponentPlugin
    get() = getPlugin(LocationComponentPlugin::class.java)
