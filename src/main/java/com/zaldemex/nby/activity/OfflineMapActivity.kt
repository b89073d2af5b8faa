/*
 * Shows a full-screen Mapbox map that follows the device location, lets the user pan to a spot,
 * and returns the map's center to the caller as a GeoJSON point. onCreate inflates the binding.
 * initMap then has to run before initView and the click handlers, because all of them read the
 * mapView field it assigns. When location permission is missing, initView passes the request to a
 * PermissionsManager, whose listener flies the camera once permission is granted;
 * onRequestPermissionsResult forwards the system result to that manager. Pressing the download
 * button reads the camera center, packs it into the result Intent and finishes.
 */
package com.zaldemex.nby.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.drake.statusbar.statusBarColor
import com.zaldemex.nby.databinding.ActivityMapofflineViewBinding
import com.zaldemex.nby.util.Logger
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.plugin.viewport.viewport
import java.util.Locale

class OfflineMapActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "OfflineActivity"
        /**
         * Used as the result code in setResult, so a caller looking for a returned point compares
         * against 100.
         */
        private const val request = 100
    }

    private lateinit var binding: ActivityMapofflineViewBinding
    private lateinit var mapView: MapView
    /**
     * Assigned only in initView's no-permission branch, and read back in
     * onRequestPermissionsResult.
     */
    lateinit var permissionsManager: PermissionsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapofflineViewBinding.inflate(layoutInflater)
        val view: LinearLayout = binding.root
        // The status bar colour is set before setContentView. initMap runs before initView and
        // initListener because both of them use mapView.
        initStatusBar()
        setContentView(view)
        initMap()
        initView()
        initListener()
    }

    private fun initStatusBar() {
        statusBarColor(Color.parseColor("#FF1A1A1A"))
    }

    private fun initListener() {
        binding.rlReturn.setOnClickListener { finish() }
        binding.buttonDownload.setOnClickListener {
            val cameraState = mapView.mapboxMap.cameraState
            val point = cameraState.center
            Logger.d(TAG, "latitude:" + point.latitude() + "longitude:" + point.longitude())
            val intent = Intent()
            val bundle = Bundle()
            // The center goes in as GeoJSON text under the "point" key, so the receiver gets one
            // string rather than separate latitude and longitude values.
            bundle.putString("point", point.toJson())
            intent.putExtras(bundle)
            setResult(request, intent)
            finish()
        }
    }

    private fun initView() {
        // With permission already granted, the camera flies to the last known fix at zoom 18 over
        // 300 ms.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            var point: Point? = null
            val locationService = LocationServiceFactory.locationService()
            val location = locationService.lastLocation

            // lastLocation's value is null when no fix is cached. The point then stays null, the
            // camera options carry no center, and only the zoom changes.
            if (null != location.value) point =
                Point.fromLngLat(location.value!!.longitude, location.value!!.latitude)
            val cameraOptions = CameraOptions.Builder()
                .zoom(18.0)
                .center(point)
                .build()
            val animationOptions = MapAnimationOptions.Builder().duration(300L).build()
            mapView.mapboxMap.flyTo(cameraOptions, animationOptions)
        } else {
            permissionsManager = PermissionsManager(permissionsListener)
            permissionsManager.requestLocationPermissions(this)
        }
    }

    private val permissionsListener: PermissionsListener = object : PermissionsListener {
        override fun onExplanationNeeded(permissionsToExplain: MutableList<String>) {
        }

        // This is the same flight as in initView but at zoom 12, and it runs only after the user
        // grants permission from the prompt. A denial leaves the map wherever the follow-puck
        // viewport put it.
        override fun onPermissionResult(granted: Boolean) {
            if (granted) {
                var point: Point? = null
                val locationService = LocationServiceFactory.locationService()
                val location = locationService.lastLocation
                if (null != location.value) point =
                    Point.fromLngLat(location.value!!.longitude, location.value!!.latitude)
                val cameraOptions = CameraOptions.Builder()
                    .zoom(12.0)
                    .center(point)
                    .build()
                val animationOptions = MapAnimationOptions.Builder().duration(300L).build()
                mapView.mapboxMap.flyTo(cameraOptions, animationOptions)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets PermissionsManager turn the raw grant array into one onPermissionResult
        // call on permissionsListener.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun initMap() {
        mapView = binding.mapView
        // Starting the location component provides the puck that the follow-puck viewport tracks,
        // and the immediate transition snaps to it without animation.
        mapView.location.onStart()
        mapView.viewport.transitionTo(
            mapView.viewport.makeFollowPuckViewportState(),
            mapView.viewport.makeImmediateViewportTransition()
        )
        val mapCompassPlugin = mapView.compass
        // The compass, logo and scale bar are all switched off, so the map area holds only tiles
        // and the puck.
        mapCompassPlugin.enabled = false
        mapCompassPlugin.visibility = false
        mapCompassPlugin.fadeWhenFacingNorth = false
        val mapLogoPlugin = mapView.logo
        mapLogoPlugin.enabled = false
        val mapScaleBarPlugin = mapView.scalebar
        mapScaleBarPlugin.enabled = false
        // Labels are localized only once the style has loaded, using the device locale at that
        // moment.
        mapView.mapboxMap.getStyle { style -> style.localizeLabels(Locale.getDefault()) }
    }
}
