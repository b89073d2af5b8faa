// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// map gestures. The MapView hands it its touches: a touch that goes up within the touch slop of
// where it went down is a tap, passed as a coordinate to the map click listeners (the first to
// return true ends it); one that moves further is a drag, passed to the move listeners, and the map
// pans with the finger unless a listener's onMove returns true.
package com.mapbox.maps.plugin.gestures

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

fun interface OnMapClickListener {
    /** Returns true when it handled the click. */
    fun onMapClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    /** Returns true when it handled the move, so the map does not pan. */
    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin(private val mapView: MapView) {
    private val clickListeners = ArrayList<OnMapClickListener>()
    private val moveListeners = ArrayList<OnMoveListener>()
    private val touchSlop = ViewConfiguration.get(mapView.context).scaledTouchSlop
    private val moveDetector by lazy { AndroidGesturesManager(mapView.context).moveGestureDetector }
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moving = false

    /** Kept: the point zoom gestures would centre on (there are no zoom gestures here). */
    var focalPoint: ScreenCoordinate? = null

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                moving = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moving && Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) > touchSlop) {
                    moving = true
                    moveListeners.toList().forEach { it.onMoveBegin(moveDetector) }
                }
                if (moving) {
                    var handled = false
                    moveListeners.toList().forEach { handled = it.onMove(moveDetector) || handled }
                    if (!handled) pan(event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                if (moving) endMove() else click(event.x, event.y)
            }
            MotionEvent.ACTION_CANCEL -> if (moving) endMove()
        }
        return true
    }

    private fun click(x: Float, y: Float) {
        val point = mapView.mapboxMap.coordinateForPixel(ScreenCoordinate(x.toDouble(), y.toDouble()))
        for (listener in clickListeners.toList()) {
            if (listener.onMapClick(point)) return
        }
    }

    /** Moves the map by (dx, dy) px: the new centre is what was that far the other way. */
    private fun pan(dx: Float, dy: Float) {
        val map = mapView.mapboxMap
        val center = map.coordinateForPixel(ScreenCoordinate(mapView.width / 2.0 - dx, mapView.height / 2.0 - dy))
        map.setCamera(CameraOptions.Builder().center(center).build())
    }

    private fun endMove() {
        moving = false
        moveListeners.toList().forEach { it.onMoveEnd(moveDetector) }
    }
}

val MapPluginProviderDelegate.gestures: GesturesPlugin
    get() = getPlugin(GesturesPlugin::class.java)
