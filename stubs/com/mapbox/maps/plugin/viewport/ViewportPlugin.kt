// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the viewport. In the follow-puck state the camera is centred on every position the location
// component reports (the latest one at once: transitions are immediate); a drag of the map ends it
// and leaves the viewport idle.
package com.mapbox.maps.plugin.viewport

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location

/** Where the viewport keeps the camera. */
interface ViewportState

/** How the viewport gets to a state. */
interface ViewportTransition

class ViewportPlugin(private val mapView: MapView) {
    private var state: FollowPuckState? = null

    init {
        mapView.gestures.addOnMoveListener(object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) = idle()

            override fun onMove(detector: MoveGestureDetector) = false

            override fun onMoveEnd(detector: MoveGestureDetector) {}
        })
    }

    fun makeFollowPuckViewportState(): ViewportState = FollowPuckState()

    fun makeImmediateViewportTransition(): ViewportTransition = ImmediateTransition

    fun transitionTo(targetState: ViewportState, transition: ViewportTransition) {
        idle()
        val follow = targetState as FollowPuckState
        state = follow
        mapView.location.addOnIndicatorPositionChangedListener(follow)
    }

    private fun idle() {
        state?.let { mapView.location.removeOnIndicatorPositionChangedListener(it) }
        state = null
    }

    private inner class FollowPuckState : ViewportState, OnIndicatorPositionChangedListener {
        override fun onIndicatorPositionChanged(point: Point) {
            mapView.mapboxMap.setCamera(CameraOptions.Builder().center(point).build())
        }
    }

    private object ImmediateTransition : ViewportTransition
}

val MapPluginProviderDelegate.viewport: ViewportPlugin
    get() = getPlugin(ViewportPlugin::class.java)
