/*
 * Shows a Mapbox map with one of two tap-driven tools, chosen by the "type" intent extra. The path
 * tool chains tapped points into line segments and sums their length. The coordinate tool pins one
 * marker and prints its latitude, longitude and straight-line distance from the user's position.
 * onCreate runs initView (mode, permission, start position) and then initMap, which registers the
 * gesture listeners last, so taps reach addDistanceView only after both annotation managers exist.
 * The markers and polylines lists mirror what is drawn and must change in step with the managers.
 */
package com.zaldemex.nby.activity

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import com.zaldemex.nby.R
import com.zaldemex.nby.databinding.ActivityMaptoolsViewBinding
import com.zaldemex.nby.util.DisplayUtil
import com.zaldemex.nby.util.Logger
import com.zaldemex.nby.util.QMUIStatusBarHelper
import com.zaldemex.nby.util.UIUtils
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.plugin.viewport.viewport
import java.text.DecimalFormat
import java.util.Locale

class MapToolsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMaptoolsViewBinding
    /**
     * Set once in initView and only compared with map_distance; any other value, including a
     * missing extra, runs the coordinate tool.
     */
    private lateinit var type: String
    /**
     * True exactly while the position and bearing indicator listeners are attached; the location
     * button toggles it and a pan gesture clears it.
     */
    var followingLocation = false

    /**
     * One two-point segment per measured leg, in tap order; the last point of the last segment is
     * the current end of the path.
     */
    private val polylines = ArrayList<PolylineAnnotation>()
    /**
     * In path mode this holds at most two entries: the start nail and one end dot that is moved
     * rather than duplicated. In coordinate mode it holds a single movable marker.
     */
    private val markers = ArrayList<PointAnnotation>()
    /**
     * Origin for the coordinate-mode distance. It is seeded from the last known location and
     * overwritten on each puck move while following.
     */
    var myPoint: Point? = null
    private lateinit var pointAnnotationManager: PointAnnotationManager
    private lateinit var polylineAnnotationManager: PolylineAnnotationManager

    /**
     * Path mode, taps A, B, C: A creates the nail (markers=[A]). B adds segment A-B and an end dot
     * (markers=[A,B]). C adds segment B-C and moves the dot to C, so there are still two markers
     * and the total is |AB|+|BC|.
     */
    private fun addDistanceView(point: Point) {
        if (type == map_distance) {
            binding.tvDistanceText.text = UIUtils.getString(R.string.selectPoint)
            if (markers.isEmpty()) {
                val marker = pointAnnotationManager.create(
                    PointAnnotationOptions().withPoint(point)
                        .withIconImage(UIUtils.getDrawable(R.mipmap.icon_map_nail).toBitmap())
                        .withIconOffset(listOf(0.0, 2.0))
                        .withIconAnchor(IconAnchor.BOTTOM)
                )
                markers.add(marker)
                binding.tvDistanceText.text = UIUtils.getString(R.string.nextPoint)
            } else {
                val pointList = ArrayList<Point>()
                // With no segments yet, the new leg starts at the nail; otherwise it starts where
                // the previous segment ended, which keeps the path connected.
                if (polylines.isEmpty()) {
                    pointList.add(markers.last().point)
                } else {
                    pointList.add(polylines.last().points.last())
                }
                pointList.add(point)
                val polyline = polylineAnnotationManager.create(
                    PolylineAnnotationOptions().withPoints(pointList).withLineColor("#7CD400")
                        .withLineWidth(4.0).withLineJoin(LineJoin.MITER)
                )
                polylines.add(polyline)
                // Once the end dot exists, it is moved instead of creating another, so the list
                // never grows past two in this mode.
                if (markers.size == 2) {
                    markers.last().point = point
                    pointAnnotationManager.update(markers.last())
                } else {
                    val marker = pointAnnotationManager.create(
                        PointAnnotationOptions().withPoint(point)
                            .withIconImage(UIUtils.getDrawable(R.mipmap.icon_map_point).toBitmap())
                            .withIconAnchor(IconAnchor.CENTER)
                    )
                    markers.add(marker)
                }
                showTotalDistance()
            }
        } else {
            // Coordinate mode: hides the placeholder, shows the readout and reuses one marker,
            // moving it to each new tap.
            binding.longitudeGone.visibility = View.GONE
            binding.longitudeView.visibility = View.VISIBLE
            if (markers.isEmpty()) {
                val marker = pointAnnotationManager.create(
                    PointAnnotationOptions().withPoint(point)
                        .withIconImage(UIUtils.getDrawable(R.mipmap.icon_map_nail).toBitmap())
                )
                markers.add(marker)
            } else {
                markers.last().point = point
                pointAnnotationManager.update(markers.last())
            }
            Logger.d("spaceDistance:", "longitude:" + point.longitude())
            Logger.d("spaceDistance:", "latitude:" + point.latitude())
            // Prints the absolute value with exactly six decimals and a hemisphere letter; e.g.
            // longitude -122.4194155 becomes "122.419416W".
            val longitude =
                DecimalFormat("#.000000").format(Math.abs(point.longitude())) + if (point.longitude() > 0) {
                    "E"
                } else {
                    "W"
                }
            val latitude =
                DecimalFormat("#.000000").format(Math.abs(point.latitude())) + if (point.latitude() > 0) {
                    "N"
                } else {
                    "S"
                }
            binding.tvLongitudeText.text = longitude
            binding.tvLatitudeText.text = latitude
            val result = FloatArray(1)
            val location1: Point? = myPoint
            // Without a known own position the distance stays 0
            if (location1 != null) {
                Location.distanceBetween(
                    location1.latitude(), location1.longitude(), point.latitude(),
                    point.longitude(), result
                )
            }
            val distance = result[0]
            // Below 1 km the distance is truncated to whole metres (999.7 -> "999m"); otherwise it
            // shows one decimal of kilometres (1530 -> "1.5km"). The default locale may use a
            // comma as separator.
            if (distance < 1000) {
                binding.tvDistance.text = distance.toInt().toString() + "m"
            } else {
                val strDistance = String.format(Locale.getDefault(), "%.1f", distance / 1000.0f)
                binding.tvDistance.text = "${strDistance}km"
            }

        }

    }

    /**
     * Recomputes the whole path length on every call by summing the geodesic length of each
     * two-point segment. It is called after every add and undo so the label never drifts from the
     * list.
     */
    private fun showTotalDistance() {
        var spaceDistance = 0.0f
        for (i in 0 until polylines.size) {
            val result = FloatArray(1)
            // Each segment was built from exactly two points, so first and last are its two ends.
            val location1: Point = polylines[i].points.last()
            val location2 = polylines[i].points.first()
            Location.distanceBetween(
                location1.latitude(), location1.longitude(), location2.latitude(),
                location2.longitude(), result
            )
            spaceDistance += result[0]
            Logger.d("spaceDistance:", "spaceDistance:${result[0]}")
        }
        val builder = StringBuilder()
        builder.append(UIUtils.getString(R.string.totalDistance))
        if (spaceDistance < 1000) {
            builder.append(" ").append(spaceDistance.toInt()).append("m")
            binding.tvDistanceText.text = builder.toString()
        } else {
            val strDistance = String.format(Locale.getDefault(), "%.1f", spaceDistance / 1000.0f)
            builder.append(" ").append(strDistance).append("km")
            binding.tvDistanceText.text = builder.toString()
        }
    }

    /**
     * Undo for path mode. It expects at least one segment, because removeLast on an empty list
     * throws; the revoke button calls this only when polylines is non-empty.
     */
    private fun minusDistanceView() {
        if (type == map_distance) {
            polylineAnnotationManager.delete(polylines.last())
            polylines.removeLast()
            // With the first leg gone, only the nail is left. Deleting the last marker removes the
            // end dot, so markers=[A] matches the state after the first tap.
            if (polylines.isEmpty()) {
                binding.tvDistanceText.text = UIUtils.getString(R.string.nextPoint)
                pointAnnotationManager.delete(markers.last())
                markers.removeLast()
            } else {
                // Pulls the end dot back to the end of the new last segment; e.g. path A-B-C
                // becomes A-B with the dot on B.
                markers.last().point = polylines.last().points.last()
                pointAnnotationManager.update(markers.last())
                showTotalDistance()
            }
        }
    }

    /**
     * Used only when permission was missing at start. A grant takes a one-off snapshot of the last
     * known location, and a denial leaves myPoint null.
     */
    private var permissionsListener = object : PermissionsListener {
        override fun onExplanationNeeded(permissionsToExplain: MutableList<String>) {

        }

        override fun onPermissionResult(granted: Boolean) {
            if (granted) {
                val locationService = LocationServiceFactory.locationService()
                // lastLocation is read without waiting for a fix, so this can still be null right
                // after a grant.
                myPoint = if (locationService.lastLocation.value != null) {
                    Point.fromLngLat(
                        locationService.lastLocation.value!!.longitude,
                        locationService.lastLocation.value!!.latitude
                    )
                } else {
                    null
                }
            }

        }
    }
    /**
     * Assigned only in initView's not-granted branch, before the permission request is sent.
     */
    lateinit var permissionsManager: PermissionsManager
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result so the Mapbox manager can call permissionsListener.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The order matters: initView sets type and myPoint, and initMap then creates the managers
     * before the tap listener that uses them is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaptoolsViewBinding.inflate(layoutInflater)
        val view = binding.root
        supportActionBar?.hide()
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(view)
        initView()
        initListener()
        initMap()
    }

    private fun initListener() {
        binding.rlReturn.setOnClickListener {
            finish()
        }
        // Clears both the map annotations and the mirror lists, so the next tap starts a new path
        // with a nail.
        binding.ivDistanceClear.setOnClickListener {
            polylines.clear()
            polylineAnnotationManager.deleteAll()
            pointAnnotationManager.deleteAll()
            markers.clear()
            binding.tvDistanceText.text = UIUtils.getString(R.string.selectPoint)
        }

        // With no segments, only a lone nail can exist, so undoing it clears everything. Otherwise
        // one leg is removed by minusDistanceView.
        binding.ivDistanceRevoke.setOnClickListener {
            if (polylines.size == 0) {
                binding.tvDistanceText.text = UIUtils.getString(R.string.selectPoint)
                if (markers.size > 0) {
                    pointAnnotationManager.deleteAll()
                    markers.clear()
                }
            } else {
                minusDistanceView()
            }

        }
    }

    private lateinit var mapView: MapView
    private fun initView() {
        val statusbarHeight: Int = QMUIStatusBarHelper.getStatusbarHeight(this)
        binding.rlTitle.setPadding(0, statusbarHeight + DisplayUtil.dip2px(7.0f), 0, 0)
        // toString on a missing extra gives "null", which falls into coordinate mode.
        type = intent.getStringExtra("type").toString()
        if (type == map_distance) {
            binding.distanceView.visibility = View.VISIBLE
        } else {
            binding.longitudeGone.visibility = View.VISIBLE
        }
        // With permission already granted, the start position comes from the last known location.
        // Otherwise the request is sent and permissionsListener fills it in later.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            val locationService = LocationServiceFactory.locationService()
            myPoint = if (locationService.lastLocation.value != null) {
                Point.fromLngLat(
                    locationService.lastLocation.value!!.longitude,
                    locationService.lastLocation.value!!.latitude
                )
            } else {
                null
            }
        } else {
            permissionsManager = PermissionsManager(permissionsListener)
            permissionsManager.requestLocationPermissions(this)
        }
    }

    private fun initMap() {
        mapView = binding.mapView
        // Markers get their own layer, and the polyline layer is placed below it, so lines are
        // drawn under the pins.
        pointAnnotationManager = mapView.annotations.createPointAnnotationManager(AnnotationConfig(layerId = "2"))
        polylineAnnotationManager = mapView.annotations.createPolylineAnnotationManager(AnnotationConfig(layerId = "1", belowLayerId = "2"))
        mapView.location.apply {
            locationPuck = LocationPuck2D(UIUtils.getDrawable(R.mipmap.icon_map_local))
            enabled = true
        }

        //设置相机跟随，直接跳到该位置
        mapView.viewport.apply {
            transitionTo(
                targetState = makeFollowPuckViewportState(),
                transition = makeImmediateViewportTransition()
            )
        }


        // The margins are fractions of the screen (1.5% of width from the right, 6% of height from
        // the top). With fading off, the compass stays visible when facing north.
        mapView.compass.apply {
            marginRight = UIUtils.getScreenWidth() * 0.015f
            marginTop = UIUtils.getScreenHeight() * 0.06f
            enabled = true
            image = UIUtils.getDrawable(R.mipmap.icon_map_guide)
            visibility = true
            fadeWhenFacingNorth = false
        }
        mapView.logo.apply {
            enabled = false
        }
        mapView.scalebar.apply {
            enabled = false
        }
        // Label localisation runs once the style has loaded, using the device locale at that
        // moment.
        mapView.mapboxMap.getStyle {
            it.localizeLabels(Locale.getDefault())
        }
        initMapListener()
    }


    /**
     * Turns the camera to the puck's bearing so the map rotates with the device while following.
     */
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
        mapView.mapboxMap.setCamera(
            CameraOptions.Builder()
                .bearing(it)
                .build()
        )
    }

    /**
     * Keeps myPoint current and recentres the camera over 300 ms on each position update. It also
     * sets the gesture focal point to the puck's pixel, so pinch zooming scales around the user.
     */
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener { point ->
        Logger.d("toolsMap", "onIndicatorPositionChangedListener" + point.latitude() + "----" + point.longitude())
        myPoint = point
        mapView.gestures.focalPoint = mapView.mapboxMap.pixelForCoordinate(point)
        mapView.mapboxMap.flyTo(
            CameraOptions.Builder()
                .center(point)
                .build(),
            MapAnimationOptions.mapAnimationOptions {
                duration(300)
            }
        )
    }

    private fun initMapListener() {
        binding.ivLocation.setOnClickListener {
            // Adding or removing both indicator listeners together keeps followingLocation in step
            // with what is attached.
            followingLocation = !followingLocation
            if (followingLocation) {
                binding.ivLocation.setImageResource(R.mipmap.icon_map_follow)
                mapView.location.addOnIndicatorPositionChangedListener(
                    onIndicatorPositionChangedListener
                )
                mapView.location.addOnIndicatorBearingChangedListener(
                    onIndicatorBearingChangedListener)
            } else {
                binding.ivLocation.setImageResource(R.mipmap.icon_map_locate)
                mapView.location.removeOnIndicatorBearingChangedListener(
                    onIndicatorBearingChangedListener)
                mapView.location.removeOnIndicatorPositionChangedListener(
                    onIndicatorPositionChangedListener
                )

            }
        }

        binding.ivMapReduce.setOnClickListener {
            // One zoom step out. The step is skipped if it would reach 0 or below, e.g. 0.8 ->
            // -0.2.
            val zoom: Double = mapView.getMapboxMap().getCameraState().getZoom() - 1.0
            if (zoom > 0.0) {
                mapView.getMapboxMap().flyTo(
                    CameraOptions.Builder().zoom(zoom).build(),
                    MapAnimationOptions.mapAnimationOptions { duration(300) }
                )
            }
        }
        binding.ivMapEnlarge.setOnClickListener {
            val zoom: Double = mapView.getMapboxMap().getCameraState().getZoom() + 1.0
            // One zoom step in. The step is skipped above 22, e.g. 21.5 -> 22.5, so stepping can
            // stop just under that level.
            if (zoom <= 22) {
                mapView.getMapboxMap().flyTo(
                    CameraOptions.Builder().zoom(zoom).build(),
                    MapAnimationOptions.mapAnimationOptions { duration(300) }
                )
            }
        }

        val onMoveListener = object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
                //在地图滑动的时候已经接触了 位置自动跟随
                if (followingLocation) {
                    followingLocation = false
                    binding.ivLocation.setImageResource(R.mipmap.icon_map_locate)
                    mapView.location.removeOnIndicatorBearingChangedListener(
                        onIndicatorBearingChangedListener)
                    mapView.location.removeOnIndicatorPositionChangedListener(
                        onIndicatorPositionChangedListener
                    )
                }
            }

            // Returning false does not consume the move, so the map still pans normally.
            override fun onMove(detector: MoveGestureDetector): Boolean {
                return false
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        }
        // Every map tap feeds the active tool. Returning true consumes the click so it is not
        // passed on.
        var mapClickListener = OnMapClickListener {
            addDistanceView(it)
            true
        }
        mapView.gestures.addOnMapClickListener(mapClickListener)
        mapView.gestures.addOnMoveListener(onMoveListener)
    }

    /**
     * Values compared with the "type" extra; only map_distance selects the path tool.
     */
    companion object {
        const val map_distance = "map_distance"
        const val map_coordinate = "map_coordinate"
    }
}
