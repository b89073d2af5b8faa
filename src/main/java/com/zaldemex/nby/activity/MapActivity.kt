/*
 * Shows a Mapbox map with the device's location puck and one marker per other user, each drawn as
 * a 50dp avatar placed into a 52dp marker bitmap. Saved markers are read from Flutter's
 * SharedPreferences at start-up. After that, FyLocationModel and ChannelModel objects posted on
 * EventBus add or move markers and refresh the channel header. Tapping a marker selects it and
 * swaps the channel panel for a user panel showing name, coordinates, distance and frequency;
 * tapping the map clears the selection. Other controls toggle camera following of the puck, zoom
 * in steps, pick a new avatar photo for Flutter, and open a map-tools popup.
 */
package com.zaldemex.nby.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.drake.statusbar.darkMode
import com.drake.statusbar.immersive
import com.drake.statusbar.statusMargin
import com.google.gson.Gson
import com.zaldemex.nby.R
import com.zaldemex.nby.constants.AppData
import com.zaldemex.nby.databinding.ActivityMapViewBinding
import com.zaldemex.nby.helper.MessageManager
import com.zaldemex.nby.model.ChannelModel
import com.zaldemex.nby.model.FyLocationModel
import com.zaldemex.nby.model.MessageActionEventType
import com.zaldemex.nby.util.FilePathUtil
import com.zaldemex.nby.util.Logger
import com.zaldemex.nby.util.MethodsUtils
import com.zaldemex.nby.util.PopupUtils
import com.zaldemex.nby.util.TimeUtils
import com.zaldemex.nby.util.UIUtils
import com.zaldemex.nby.util.Variables
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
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
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageSize

import java.io.File
import java.text.DecimalFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapActivity : AppCompatActivity() {
    /**
     * The currently selected annotation and its model always change together; the marker click
     * listener sets both, and the map click listener resets both to null.
     */
    private var lastPoint: PointAnnotation? = null
    private var lastFyLocationModel: FyLocationModel? = null
    /**
     * True while the camera tracks the puck. It is switched on only by the location button, and
     * switched off by that button, a marker tap or the start of a pan; each of these also swaps
     * the button icon and the indicator listeners.
     */
    var followingLocation: Boolean = false
    private lateinit var pointAnnotationManager: PointAnnotationManager
    private lateinit var mapView: MapView
    private lateinit var mapToolKitPop: PopupWindow
    /**
     * Maps annotation id to the model drawn by that annotation. updateMarker relies on it to find
     * a user's existing marker by userId.
     */
    private lateinit var markerModels: HashMap<Long, FyLocationModel>
    private lateinit var binding: ActivityMapViewBinding
    private val PICK_PHOTO_REQUEST = 10
    /**
     * A builder rather than built options; every image load calls build() on it.
     */
    private val options = DisplayImageOptions.Builder()
    lateinit var permissionsManager: PermissionsManager

    /**
     * EventBus subscriber run on the main thread, so the binding views can be set directly from
     * any poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateChannel(channelModel: ChannelModel) {
        binding.tvChannelName.text = getChannelName(channelModel)
        binding.tvChannelValue.text = getChannelFreq(channelModel.channelFreq)

    }

    /**
     * An empty channelName falls back to the customChannels string, so a model with name "" and
     * seq 0 yields that text followed by " C01".
     */
    private fun getChannelName(channelModel: ChannelModel): String {
        val name = if (channelModel.channelName == "") {
            UIUtils.getString(R.string.customChannels)
        } else {
            channelModel.channelName
        }

        return name + " " + getChannelSeq(channelModel.channelSeq);
    }

    /**
     * channelSeq is zero-based and padded to two digits: 0 gives "C01", 8 gives "C09", 9 gives
     * "C10".
     */
    private fun getChannelSeq(channelSeq: Int): String {
        val seq = channelSeq + 1
        return if (seq > 9) {
            "C$seq"
        } else {
            "C0$seq"
        }
    }

    /**
     * Expects a frequency of at least eight digits and keeps only the first eight, with a dot
     * after the third: 40912500 becomes "409.12500". Zero, or any value whose text is shorter than
     * eight characters, gives an empty string.
     */
    private fun getChannelFreq(freq: Int): String {
        if (freq == 0 || freq.toString().length < 8) {
            return ""
        }
        val sb = StringBuilder()
        sb.append(freq.toString(), 0, 8)
        sb.insert(3, ".")
        return sb.toString()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initStatusBar, which applies a status-bar margin to
        // rlTitle.
        binding = ActivityMapViewBinding.inflate(layoutInflater);
        val view = binding.root
        initStatusBar()
        // The subscriber methods touch binding and markerModels, which only exists after
        // initMarkers runs inside initMap. onDestroy unregisters.
        EventBus.getDefault().register(this)
        setContentView(view)
        // initMap has to run before initView's clicks and before any event arrives, because it
        // assigns mapView, pointAnnotationManager and markerModels.
        initMap()
        initView()

    }

    private fun initStatusBar() {
        immersive()
        darkMode()
        binding.rlTitle.statusMargin()
    }

    private fun initView() {
        // The manager receives the listener object held at this moment, so a later
        // setPermissionsListener call does not change what this manager reports to.
        permissionsManager = PermissionsManager(permissionsListener)
        binding.rlReturn.setOnClickListener { finish() }
        binding.llUserIcon.setOnClickListener { enableAlbum() }
        binding.rlTools.setOnClickListener { showMapKitPop() }
        setUserIcon()
        // Only a missing location permission triggers the request; its result is routed back
        // through onRequestPermissionsResult.
        if (!PermissionsManager.areLocationPermissionsGranted(this)) {
            permissionsManager.requestLocationPermissions(this)
        }
    }

    private fun initMap() {

        mapView = binding.mapView
        // Every user marker is created, updated and clicked through this single manager.
        pointAnnotationManager =
            mapView.annotations.createPointAnnotationManager(null);
        mapView.location.locationPuck = LocationPuck2D(
            topImage = UIUtils.getDrawable(R.mipmap.icon_map_local)
        )
        mapView.location.enabled = true
        // The camera snaps to the puck with no animation and then follows it; this is separate
        // from the followingLocation button mode.
        mapView.viewport.transitionTo(
            mapView.viewport.makeFollowPuckViewportState(),
            mapView.viewport.makeImmediateViewportTransition()
        )

        val compassPlugin = mapView.compass
        // Compass margins scale with the screen: on a 1080 by 2340 screen they are 16.2 px from
        // the right and 140.4 px from the top.
        compassPlugin.marginRight = UIUtils.getScreenWidth() * 0.015f
        compassPlugin.marginTop = UIUtils.getScreenHeight() * 0.06f
        compassPlugin.enabled = true
        compassPlugin.image = UIUtils.getDrawable(R.mipmap.icon_map_guide)
        compassPlugin.visibility = true
        compassPlugin.fadeWhenFacingNorth = false
        mapView.logo.enabled = false
        mapView.scalebar.enabled = false

        initMapStyle()
        initMapListener()
        // Markers come last, since they need pointAnnotationManager and also initialise
        // markerModels.
        initMarkers();
    }


    /**
     * Restores the markers saved under keys starting with flutter.marker_
     */
    private fun initMarkers() {
        // Stored values are JSON strings of FyLocationModel. Longitude and latitude are integers
        // in millionths of a degree, so 116397000 becomes 116.397.
        val preferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

        val keys = preferences.all.keys

        markerModels = HashMap<Long, FyLocationModel>()

        for (key in keys) {
            Logger.d("addEventListener", "preference key= :------$key");
            if (key.startsWith("flutter.marker_")) {
                val markerStr = preferences.getString(key, "")
                // Empty values are markers cleared earlier by the staleness branch below.
                if (markerStr == "") {
                    continue
                }
                val fyLocationModel = Gson().fromJson(markerStr, FyLocationModel::class.java)
                Logger.d("addEventListener", "fyLocationModely= :------$fyLocationModel");
                // 如果标记点12小时没有更新就移除，节约内存
                if (fyLocationModel.timeSync * 1000 > System.currentTimeMillis() - 12 * 3600 * 1000) {
                    val pointAnnotationOptions = PointAnnotationOptions().withPoint(
                        Point.fromLngLat(
                            fyLocationModel.longitude / 1000000.0,
                            fyLocationModel.latitude / 1000000.0
                        )
                    )
                        .withIconImage(getFileViewBitMap(fyLocationModel, false))
                        .withIconAnchor(IconAnchor.BOTTOM)
                    val pointAnnotation =
                        pointAnnotationManager.create(pointAnnotationOptions)
                    // Stores the annotation id for each restored marker so that clicks and updates
                    // can find the model again.
                    markerModels[pointAnnotation.id] = fyLocationModel
                } else {
                    // The key stays but its value is emptied, so later launches skip it at the
                    // empty-string check.
                    preferences.edit().putString(key, "").apply()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMarker(fyLocationModel: FyLocationModel) {
        val annotationId = markerModels.entries.firstOrNull { it.value.userId == fyLocationModel.userId }?.key
        if (annotationId == null) { //add
            markerModels[pointAnnotationManager.create(
                PointAnnotationOptions().withPoint(
                    Point.fromLngLat(
                        fyLocationModel.longitude / 1000000.0,
                        fyLocationModel.latitude / 1000000.0
                    )
                )
                    .withIconImage(getFileViewBitMap(fyLocationModel, false))
                    .withIconAnchor(IconAnchor.BOTTOM)
            ).id] = fyLocationModel
        } else { // update
            (pointAnnotationManager.annotations.first { it.id == annotationId }).apply {
                this.point = Point.fromLngLat(
                    fyLocationModel.longitude / 1000000.0,
                    fyLocationModel.latitude / 1000000.0
                )
                // The icon is rebuilt unselected, even when this marker is the selected one.
                this.iconImageBitmap = getFileViewBitMap(fyLocationModel, false)
                pointAnnotationManager.update(this)
                // The user panel shows the selected marker's user only.
                if (lastPoint?.id == this.id) updateUI(fyLocationModel)
                // Replaces the stored model so that a later click shows the newest data.
                markerModels[this.id] = fyLocationModel
            }
        }
    }

    private fun updateUI(fyLocationModel: FyLocationModel) {
        binding.tvName.text = fyLocationModel.userName
        // timeSync is in seconds, and formatSomeAgo is given milliseconds.
        val time = TimeUtils.formatSomeAgo(fyLocationModel.timeSync * 1000);
        binding.tvTime.text = UIUtils.getString(R.string.locationUpdated) + " " + time;
        //经度
        val E_W: String =
            DecimalFormat("#.000000").format(Math.abs(fyLocationModel.longitude.toDouble()) / 1e6) + if (fyLocationModel.longitude > 0) "E" else "W"
        //纬度
        val N_S: String =
            DecimalFormat("#.000000").format(Math.abs(fyLocationModel.latitude.toDouble()) / 1e6) + if (fyLocationModel.latitude > 0) "N" else "S"
        binding.tvLongitude.text = E_W;
        binding.tvLatitude.text = N_S;
        val distanceResult = FloatArray(1)
        // If no last location value is available, distanceResult keeps its initial 0 and the panel
        // shows "0m".
        LocationServiceFactory.locationService().lastLocation.value?.let { me ->
            Location.distanceBetween(me.latitude, me.longitude, fyLocationModel.latitude / 1e6, fyLocationModel.longitude / 1e6, distanceResult)
        }
        val distance: Float = distanceResult[0]
        // Under 1 km the meters are truncated, so 845.7 shows "845m". Otherwise one decimal in the
        // default locale is used, so 1534 shows "1.5km".
        if (distance < 1000f){
            binding.tvDistances.text = distance.toInt().toString()+"m"
        }else{
            val kilometers = String.format(
                Locale.getDefault(),
                "%.1f",
                distance.div(1000)
            )
            binding.tvDistances.text = "${kilometers}km"
        }


        binding.tvChannel.text = getChannelFreq(fyLocationModel.userFreq) + " MHz"


    }


    /**
     * Both callbacks are empty, so the location permission result changes nothing in this
     * activity.
     */
    private var permissionsListener: PermissionsListener = object : PermissionsListener {
        override fun onExplanationNeeded(permissionsToExplain: List<String>) {
        }

        override fun onPermissionResult(granted: Boolean) {
        }
    }

    fun getPermissionsListener(): PermissionsListener {
        return permissionsListener
    }

    fun setPermissionsListener(permissionsListener: PermissionsListener) {
        this.permissionsListener = permissionsListener
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so that PermissionsManager can call its listener.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun getFileViewBitMap(
        fyLocationModel: FyLocationModel,
        selected: Boolean
    ): Bitmap {
        // Uses the avatar cached under fileName when that file exists. Otherwise, or when loading
        // or decorating the cached file throws, it uses the bundled icon_map_user drawable. In
        // every case the result goes through bitMapAddBg.
        return if (fyLocationModel.fileName != null) {
            val file: File = FilePathUtil.instance.getCacheDirFile(
                this,
                fyLocationModel.fileName
            );
            Logger.d("addEventListener", "file path :------" + file.path)
            if (file.isFile) {
                val bitmap: Bitmap = try {
                    val icon: Bitmap = ImageLoader.getInstance().loadImageSync(
                        Uri.fromFile(file).toString(),
                        ImageSize(
                            (Resources.getSystem().displayMetrics.density * 50 + 0.5f).toInt(),
                            (50 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        ),
                        options.build()
                    )
                    bitMapAddBg(icon, selected)
                } catch (e: Exception) {
                    val icon: Bitmap = ImageLoader.getInstance().loadImageSync(
                        "drawable://" + R.mipmap.icon_map_user,
                        ImageSize(
                            (Resources.getSystem().displayMetrics.density * 50 + 0.5f).toInt(),
                            (50 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        ),
                        options.build()
                    )
                    bitMapAddBg(icon, selected)
                }

                bitmap
            } else {
                val bitmap: Bitmap = ImageLoader.getInstance().loadImageSync(
                    "drawable://" + R.mipmap.icon_map_user,
                    ImageSize(
                        (Resources.getSystem().displayMetrics.density * 50 + 0.5f).toInt(),
                        (50 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    ),
                    options.build()
                )
                bitMapAddBg(bitmap, selected)
            }
        } else {
            val bitmap: Bitmap = ImageLoader.getInstance().loadImageSync(
                "drawable://" + R.mipmap.icon_map_user,
                ImageSize(
                    (Resources.getSystem().displayMetrics.density * 50 + 0.5f).toInt(),
                    (50 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                ),
                options.build()
            )
            bitMapAddBg(bitmap, selected)
        }
    }

    private fun bitMapAddBg(
        icon: Bitmap,
        selected: Boolean
    ): Bitmap {

        // Renders the marker by filling an inflated layout and drawing it to a bitmap, so each
        // call inflates a fresh view.
        val markerView: View = View.inflate(this, R.layout.map_marker_item, null)

        // Selection only changes the frame background; the unselected look is whatever the layout
        // defines.
        if (selected) {
            markerView.findViewById<FrameLayout>(R.id.fl_view)
                .setBackgroundResource(R.mipmap.icon_map_other_selected)
        }
        val portraitIv: ImageView = markerView.findViewById(R.id.map_marker_item_portrait_iv)
        return try {
            portraitIv.setImageBitmap(MethodsUtils.convertBitmapToGreyBitmap(icon))
            MethodsUtils.createBitmapByView(
                this, markerView,
                (Resources.getSystem().displayMetrics.density * 52 + 0.5f).toInt(),
                (52 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        } catch (e: Exception) {
            // If conversion or rendering fails, the plain avatar is returned without the marker
            // frame.
            icon
        }
    }


    private fun initMapStyle() {
        mapView.getMapboxMap().getStyle {
            // Localize all labels
            it.localizeLabels(Locale.getDefault())
        }
        binding.channelView.visibility = View.VISIBLE
        // Shows the channel known at start-up; later changes arrive through updateChannel.
        if (AppData.channelModel != null) {
            binding.tvChannelName.text = getChannelName(AppData.channelModel!!)
            binding.tvChannelValue.text = getChannelFreq(AppData.channelModel!!.channelFreq)
        }
        binding.ivUserIcon.visibility = View.VISIBLE
        binding.ivLocation.visibility = View.VISIBLE
        binding.llZoom.visibility = View.VISIBLE
    }

    private fun initMapListener() {
        pointAnnotationManager.addClickListener(OnPointAnnotationClickListener { point ->
            if (followingLocation) {
                followingLocation = false
                binding.ivLocation.setImageResource(R.mipmap.icon_map_locate)
                mapView.location.removeOnIndicatorBearingChangedListener(
                    onIndicatorBearingChangedListener
                )
                mapView.location.removeOnIndicatorPositionChangedListener(
                    onIndicatorPositionChangedListener
                )
            }
            Logger.d("annotation:", point.id.toString())
            val isSamePoint: Boolean = lastPoint != null && lastPoint?.id == point.id
            //另一个点
            val model = markerModels[point.id]
            if (model != null) {
                if (lastPoint != null) {
                    // Redraws the previous selection unselected before highlighting the new one,
                    // so that at most one marker shows the selected frame. Tapping the same marker
                    // again redraws it unselected and then selected.
                    lastPoint?.iconImageBitmap = this.lastFyLocationModel?.let { it1 ->
                        getFileViewBitMap(it1, false)
                    };
                }
                if (lastPoint != null) {
                    pointAnnotationManager.update(lastPoint as PointAnnotation)
                }
                point.iconImageBitmap = getFileViewBitMap(model, true)
                pointAnnotationManager.update(point)

                binding.channelView.visibility = View.GONE
                binding.userView.visibility = View.VISIBLE
                val file: File = FilePathUtil.instance.getCacheDirFile(
                    this,
                    model.fileName
                );
                Logger.d("addEventListener", "file path :------" + file.path)

                // The panel avatar prefers the cached file and otherwise loads model.imageUrl.
                if (file.exists()) {
                    ImageLoader.getInstance()
                        .displayImage(
                            Uri.fromFile(file).toString(),
                            binding.ivIcon,
                            options.build()
                        )
                } else {
                    ImageLoader.getInstance()
                        .displayImage(model.imageUrl, binding.ivIcon, options.build())
                }

                updateUI(model)

            }

            // Recorded even when model is null, so the next tap or map click works on this
            // annotation.
            lastFyLocationModel = model
            lastPoint = point

            true
        })

        binding.ivLocation.setOnClickListener {
            // Follow mode adds both indicator listeners: position keeps the camera centred on the
            // puck and bearing rotates the map with it. Turning it off removes both.
            followingLocation = !followingLocation
            if (followingLocation) {
                binding.ivLocation.setImageResource(R.mipmap.icon_map_follow)
                mapView.location.addOnIndicatorPositionChangedListener(
                    onIndicatorPositionChangedListener
                )
                mapView.location.addOnIndicatorBearingChangedListener(
                    onIndicatorBearingChangedListener
                )
            } else {
                binding.ivLocation.setImageResource(R.mipmap.icon_map_locate)
                mapView.location.removeOnIndicatorBearingChangedListener(
                    onIndicatorBearingChangedListener
                )
                mapView.location.removeOnIndicatorPositionChangedListener(
                    onIndicatorPositionChangedListener
                )
            }
        }
        binding.ivMapReduce.setOnClickListener {
            // Zooms out one level only if the result stays above 0: from 0.8 nothing happens, from
            // 3.4 it flies to 2.4 over 300 ms.
            if (mapView.getMapboxMap().cameraState.zoom - 1 > 0) {
                val zoomCamera =
                    CameraOptions.Builder().zoom(mapView.getMapboxMap().cameraState.zoom - 1)
                        .build()
                mapView.getMapboxMap().flyTo(zoomCamera,
                    MapAnimationOptions.Builder().duration(300).build()
                );
            }
        }
        binding.ivMapEnlarge.setOnClickListener {
            // Zooms in one level only up to 22: from 21.5 nothing happens, because 22.5 is over
            // the limit.
            if (mapView.getMapboxMap().cameraState.zoom + 1 <= 22.0) {
                val zoomCamera =
                    CameraOptions.Builder().zoom(mapView.getMapboxMap().cameraState.zoom + 1)
                        .build()
                mapView.getMapboxMap().flyTo(
                    zoomCamera, MapAnimationOptions.Builder().duration(300).build()
                );
            }
        }

        val onMoveListener = object : OnMoveListener {
            // Any pan gesture ends follow mode; otherwise the position listener would fly the
            // camera back to the puck.
            override fun onMoveBegin(detector: MoveGestureDetector) {
                if (followingLocation) {
                    followingLocation = false
                    binding.ivLocation.setImageResource(R.mipmap.icon_map_locate)
                    mapView.location.removeOnIndicatorBearingChangedListener(
                        onIndicatorBearingChangedListener
                    )
                    mapView.location.removeOnIndicatorPositionChangedListener(
                        onIndicatorPositionChangedListener
                    )
                }
            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                return false;
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        }
        // Tapping empty map clears the selection, restores the previous marker's unselected icon,
        // and swaps the user panel back to the channel panel.
        val onMapClickListener = OnMapClickListener {
            if (lastPoint != null) {
                lastPoint?.iconImageBitmap = this.lastFyLocationModel?.let { it1 ->
                    getFileViewBitMap(it1, false)
                };
            }
            if (lastPoint != null) {
                pointAnnotationManager.update(lastPoint as PointAnnotation)
            }
            lastPoint = null;
            lastFyLocationModel = null
            binding.channelView.visibility = View.VISIBLE
            binding.userView.visibility = View.GONE
            return@OnMapClickListener true
        }
        mapView.gestures.addOnMapClickListener(onMapClickListener)
        mapView.gestures.addOnMoveListener(onMoveListener)

    }

    /**
     * Attached only while following; it rotates the camera to the puck's bearing without
     * animation.
     */
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
        val camera = CameraOptions.Builder().bearing(it).build()
        mapView.getMapboxMap().setCamera(camera)
    }

    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {

        // Sets the gesture focal point to the puck's screen position, so pinch zoom centres on the
        // user, then recentres the camera over 300 ms.
        mapView.gestures.focalPoint = mapView.getMapboxMap().pixelForCoordinate(it)
        mapView.getMapboxMap().flyTo(
            CameraOptions.Builder().center(it).build(),
            MapAnimationOptions.mapAnimationOptions { duration(300) }
        )
    }


    // From Android 13 on, storage writes are never granted; picking a photo takes photo access.
    private val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Registered as a property, so it exists during construction, before the activity starts, as
     * the Activity Result API requires. A denied permission does nothing.
     */
    private val storagePermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions[storagePermission] == true) {
                val pickPhoto = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                pickPhoto.type = "image/*"
                startActivityForResult(pickPhoto, PICK_PHOTO_REQUEST)
            }
        }

    /**
     * Opens the system image picker directly when the permission is held; otherwise it asks first
     * and storagePermissionRequest opens the picker on grant. The result reaches onActivityResult
     * with PICK_PHOTO_REQUEST.
     */
    private fun enableAlbum() {
        if (areStoragePermissionsGranted()) {
            val pickPhoto = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            pickPhoto.type = "image/*"
            startActivityForResult(pickPhoto, PICK_PHOTO_REQUEST)
        } else {
            requestStoragePermission()
        }
    }

    private fun areStoragePermissionsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            storagePermission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestStoragePermission() {
        storagePermissionRequest.launch(
            arrayOf(
                storagePermission
            )
        )
    }

    private fun setUserIcon() {
        // flutter.userIconUrlKey holds a file name relative to the app cache directory; an absent
        // or empty value leaves the default icon.
        val preferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val userIconUrl = preferences.getString("flutter.userIconUrlKey", "") ?: return
        if (userIconUrl == "") return
        val filePath = FilePathUtil.instance.getCacheDir(this) + "/" + userIconUrl
        val iconFile = File(filePath)
        Logger.d("addEventListener", "file path :------$filePath")
        if (iconFile.exists()) {
            val iconUri = Uri.fromFile(iconFile)
            binding.ivUserIcon.setImageURI(iconUri)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == PICK_PHOTO_REQUEST && resultCode == RESULT_OK && intent != null) {
            val uri = intent?.data
            // The chosen image is shown at once, before any path lookup or upload.
            binding.ivUserIcon.setImageURI(uri)
            // 发送事件给flutter
            uri?.let {
                var fileName = ""
                // A URI with an authority, such as a content URI, is resolved to a file path
                // through the DATA column. A URI without one uses its path directly. If the query
                // returns null, no event is sent.
                if (!TextUtils.isEmpty(uri.authority)) {
                    val cursor = contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA),
                        null, null, null)
                        ?: return@let

                    cursor.moveToFirst()
                    val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    fileName = cursor.getString(idx)
                    cursor.close()
                } else {
                    fileName = uri.path.toString()
                }
                val data = HashMap<String, Any>()
                // Flutter receives the resolved path under imageUri with the uploadImage event
                // name.
                data["imageUri"] = fileName
                Logger.d("addEventListener", "imageUri:------$fileName")
                MessageManager.getInstance()
                    .sendEventToFlutter(MessageActionEventType.uploadImage.name, data)
            }
        }
    }

    private fun showMapKitPop() {
        // A new popup and content view are built on every tap; mapToolKitPop always refers to the
        // latest one.
        val contentView = View.inflate(this, R.layout.map_tool_kit_layout, null)

        // Both tool buttons dismiss the popup and open MapToolsActivity; only the type extra
        // differs.
        contentView.findViewById<View>(R.id.map_distance_btn_layout).setOnClickListener {
            mapToolKitPop.dismiss()
            val intent = Intent(UIUtils.getContext(), MapToolsActivity::class.java)
            intent.putExtra("type", MapToolsActivity.map_distance)
            startActivity(intent)
        }

        contentView.findViewById<View>(R.id.map_coordinate_btn_layout).setOnClickListener {
            mapToolKitPop.dismiss()
            val intent = Intent(UIUtils.getContext(), MapToolsActivity::class.java)
            intent.putExtra("type", MapToolsActivity.map_coordinate)
            startActivity(intent)
        }

        mapToolKitPop = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        mapToolKitPop.animationStyle = R.style.Animation_Popup_Window_Tool
        mapToolKitPop.isFocusable = true
        mapToolKitPop.isOutsideTouchable = true
        mapToolKitPop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mapToolKitPop.setOnDismissListener {
            PopupUtils.updateDimAmount(UIUtils.getContext(), mapToolKitPop, 0.6f)
        }

        val location = IntArray(2)
        binding.rlTools.getLocationOnScreen(location)

        // The content is measured with unspecified constraints so that measuredWidth is known
        // before positioning.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        Variables.initScreenInfo(this)
        // x is half the portrait screen width minus 35% of the popup width: a 1080 px screen and a
        // 400 px popup give 540 - 140 = 400. y is the top of rlTools on screen.
        mapToolKitPop.showAtLocation(
            binding.rlTools,
            Gravity.NO_GRAVITY,
            (Variables.screenWidthForPortrait / 2 - contentView.measuredWidth * 0.35).toInt(),
            location[1]
        )

        PopupUtils.updateDimAmount(UIUtils.getContext(), mapToolKitPop, 0.6f)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so that no events reach a destroyed activity's
        // views.
        EventBus.getDefault().unregister(this)
    }
}
