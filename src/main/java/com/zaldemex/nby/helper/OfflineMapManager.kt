/*
 * Keeps one shared manager for offline map downloads: it queues tile-region loads around a point,
 * reports their progress through LiveData and lists the regions the tile store already holds.
 * initData must run first, because it creates the tile store, offline manager and database handle
 * that every other method uses. Pending tasks live in downloadList and are mirrored in the
 * database, so getDownloadedRegions can rebuild them later. Finished regions are read back from
 * the tile store into completeList, skipping any name still pending, and both LiveData objects
 * hold these same list instances.
 */
package com.zaldemex.nby.helper

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zaldemex.nby.db.DatabaseManager
import com.zaldemex.nby.model.OfflineMapDownloadModel
import com.zaldemex.nby.model.OfflineMapFinishModel
import com.zaldemex.nby.util.Logger
import com.mapbox.bindgen.Value
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.geojson.Point
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.TilesetDescriptorOptions
import java.text.SimpleDateFormat
import java.util.Date

class OfflineMapManager {

    companion object {

        /**
         * Helper.instance is built once, when Helper is first touched, so every caller shares the
         * same manager and its lists.
         */
        fun getInstance(): OfflineMapManager {
            return Helper.instance
        }
    }

    private object Helper {
        val instance = OfflineMapManager()
    }

    /**
     * The value is downloadList itself, so observers see in-place edits each time it is posted
     * again.
     */
    fun getDownloadList(): MutableLiveData<ArrayList<OfflineMapDownloadModel>> {

        return downloadLiveData
    }

    fun getCompleteList(): MutableLiveData<ArrayList<OfflineMapFinishModel>> {

        return completeLiveData
    }

    private val TAG = "OfflineMapManager"

    private lateinit var offlineManager: OfflineManager

    private lateinit var tileStore: TileStore

    /**
     * Together with minZoom this gives the zoom range 0 to 20 requested in the tileset descriptor.
     */
    private val maxZoom: Byte = 20
    private var minZoom: Byte = 0

    private val accessToken = "YOUR_MAPBOX_ACCESS_TOKEN"

    private val completeLiveData = MutableLiveData<ArrayList<OfflineMapFinishModel>>()

    private val completeList = ArrayList<OfflineMapFinishModel>()

    private val downloadLiveData = MutableLiveData<ArrayList<OfflineMapDownloadModel>>()

    private val downloadList = ArrayList<OfflineMapDownloadModel>()

    private lateinit var databaseManager: DatabaseManager

    /**
     * Used to move list changes made in tile store callbacks onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Calling any other method before this throws, since the lateinit fields are still unset.
     */
    fun initData(application: Application) {

        Logger.d(TAG, "OfflineMapManager初始化")

        tileStore = TileStore.create()

        offlineManager = OfflineManager(ResourceOptions.Builder().accessToken(accessToken).build())

        // setValue is applied at once but must be called on the main thread, unlike the postValue
        // calls elsewhere.
        completeLiveData.value = completeList

        downloadLiveData.value = downloadList

        databaseManager = DatabaseManager.getInstance(application)

        // Fills downloadList from the database and completeList from the tile store.
        getDownloadedRegions()
    }

    private fun downloadOfflineRegion(point: Point, offlineMapModel: OfflineMapDownloadModel) {

        val descriptor = offlineManager.createTilesetDescriptor(
            TilesetDescriptorOptions.Builder().styleURI("mapbox://styles/mapbox/outdoors-v11").minZoom(minZoom)
                .maxZoom(maxZoom).build()
        )

        // The region id is the model's name; getDownloadedRegions relies on this to match stored
        // regions against pending tasks.
        tileStore.loadTileRegion(
            offlineMapModel.name,
            TileRegionLoadOptions.Builder().geometry(point)
                .descriptors(listOf(descriptor))
                .metadata(Value(offlineMapModel.name))
                .acceptExpired(true).networkRestriction(NetworkRestriction.NONE).build(),
            { progress ->
                if (progress.completedResourceCount > 0L && progress.requiredResourceCount > 0L) {
                    // Progress is set only when both counts are positive: 30 of 120 resources
                    // gives 25.0; otherwise the task shows state 0 and progress 0.0.
                    offlineMapModel.state = 1
                    offlineMapModel.progress =
                        ((progress.completedResourceCount.toDouble() / progress.requiredResourceCount * 100))
                } else {
                    offlineMapModel.state = 0
                    offlineMapModel.progress = 0.0
                }
                downloadLiveData.postValue(downloadList)
                Logger.d(TAG, "更新任务" + offlineMapModel)
            },
            { result ->
                // The lists are changed on the main thread only, where the screen reads them.
                mainHandler.post {
                    if (result.isValue) {
                        result.value?.let {
                            // Only equal counts count as finished: the task leaves the list and
                            // database, and the rebuild then moves it into completeList.
                            if (it.requiredResourceCount == it.completedResourceCount) {
                                downloadList.remove(offlineMapModel)
                                downloadLiveData.postValue(downloadList)
                                databaseManager.deleteData(offlineMapModel.name)
                                Logger.d(
                                    TAG,
                                    "下载完成" + (it.completedResourceCount == it.requiredResourceCount)
                                )
                                getDownloadedRegions()
                            } else {
                                // An unfinished result leaves the task in the list with state 0,
                                // so addRunnable(model) can restart it.
                                offlineMapModel.state = 0
                                offlineMapModel.progress = 0.0
                                downloadLiveData.postValue(downloadList)
                                Logger.d(TAG, "任务失败")
                            }
                        }
                    }

                    if (result.error != null) {
                        offlineMapModel.state = 0
                        offlineMapModel.progress = 0.0
                        downloadLiveData.postValue(downloadList)
                    }
                }
            })
    }

    /**
     * The task is added to the list and database before it is scheduled, so a restart still finds
     * it even if loading never ends.
     */
    fun addRunnable(point: Point) {

        val date = getDate()

        val offlineMapModel = OfflineMapDownloadModel(
            "Map$date",
            point.longitude(),
            point.latitude(),
            0.0,
            1
        )

        Logger.d(TAG, "创建任务" + offlineMapModel)

        downloadList.add(offlineMapModel)

        downloadLiveData.postValue(downloadList)

        databaseManager.insertData(offlineMapModel)

        val task = Runnable {

            downloadOfflineRegion(point, offlineMapModel)
        }

        ThreadPoolManager.getInstance().addTask("OfflineMapList", task)
    }

    fun addRunnable(offlineMapDownload: OfflineMapDownloadModel) {

        // The model is not added to downloadList here; it is expected to be in it already, as
        // getDownloadedRegions puts it there.
        offlineMapDownload.state = 1

        downloadLiveData.postValue(downloadList)

        databaseManager.insertData(offlineMapDownload)

        val task = Runnable {

            val point = Point.fromLngLat(offlineMapDownload.longitude, offlineMapDownload.latitude)

            downloadOfflineRegion(point, offlineMapDownload)
        }

        ThreadPoolManager.getInstance().addTask("OfflineMapList", task)
    }

    /**
     * The pending list is rebuilt at once from the database, while completeList is filled later
     * when the tile store answers.
     */
    private fun getDownloadedRegions() {
        downloadList.clear()
        val models = databaseManager.queryData()
        downloadList.addAll(models)
        downloadLiveData.postValue(downloadList)
        tileStore.getAllTileRegions { regions ->
            mainHandler.post {
                if (regions.isValue) {

                    completeList.clear()

                    regions.value?.let {

                        Logger.d(TAG, "历史完成列表" + it.size)

                        // Regions still tracked as pending downloads are not listed as complete
                        val pendingNames = HashSet<String>()
                        if (downloadList.isNotEmpty()) {
                            for (model in downloadList) {
                                pendingNames.add(model.name)
                            }
                        }

                        for (region in it) {
                            if (!pendingNames.contains(region.id)) {
                                val model = OfflineMapFinishModel(region.id)
                                model.size = region.completedResourceSize
                                // The region's expiry value is what is stored as the date.
                                model.date = region.expires
                                model.finish = true
                                completeList.add(model)
                            }
                        }

                        Logger.d(TAG, "遍历完成列表" + completeList.size)
                        completeLiveData.postValue(completeList)
                    }
                }
            }
        }
    }

    private fun getDownloadHistoryList() {

        // Records whether any row was deleted so the database is queried again only then.
        var hasDelete = false

        var list = databaseManager.queryData()

        for (model in list) {
            for (finishModel in completeList) {
                if (model.name == finishModel.name) {
                    hasDelete = true
                    databaseManager.deleteData(model.name)
                }
            }
        }

        if (hasDelete) {
            list = databaseManager.queryData()
        }

        Logger.d(TAG, "历史列表" + list.size)
        // downloadList is not cleared first, so these rows are added after whatever it already
        // holds.
        downloadList.addAll(list)
        downloadLiveData.postValue(downloadList)
    }

    /**
     * Only the list entry and database row go; tiles already loaded under this name stay in the
     * tile store.
     */
    fun removeDownloadRegions(offlineMapDownload: OfflineMapDownloadModel) {

        downloadList.remove(offlineMapDownload)
        downloadLiveData.postValue(downloadList)
        databaseManager.deleteData(offlineMapDownload.name)
    }

    fun removeOfflineRegions(id: String) {

        tileStore.removeTileRegion(id)

        // The rebuild refreshes both lists, so the removed id drops out of completeList.
        getDownloadedRegions()
    }

    private fun getDate(): String {
        // Month, day, year, hour, minute and second with no separators, so two calls in the same
        // second give the same name.
        val format = SimpleDateFormat("MMddyyyyHHmmss")
        return format.format(Date(System.currentTimeMillis()))
    }
}
