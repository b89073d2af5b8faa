/*
 * Shows two lists of offline map regions, finished and still downloading, and lets the user delete
 * either kind, resume a download or pick a new region on another screen. Both lists and every
 * change to them go through the OfflineMapManager singleton. The activity draws each list once
 * from the manager's current values and then observes them for updates. Two emptiness flags,
 * shared by the observers and initNetView, decide whether the empty placeholder shows. A network
 * listener is registered in onCreate and removed in onDestroy to keep the offline banner up to
 * date.
 */
package com.zaldemex.nby.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drake.statusbar.darkMode
import com.drake.statusbar.immersive
import com.zaldemex.nby.R
import com.zaldemex.nby.adapter.OfflineMapDownloadListAdapter
import com.zaldemex.nby.adapter.OfflineMapFinishListAdapter
import com.zaldemex.nby.databinding.ActivityOfflineBinding
import com.zaldemex.nby.helper.OfflineMapManager
import com.zaldemex.nby.model.NetworkStatus
import com.zaldemex.nby.model.OfflineMapDownloadModel
import com.zaldemex.nby.model.OfflineMapFinishModel
import com.zaldemex.nby.receiver.NetworkListenerHelper
import com.zaldemex.nby.util.Logger
import com.zaldemex.nby.util.NetworkUtils
import com.zaldemex.nby.util.UIUtils
import com.zaldemex.nby.view.RecyclerViewNoBugLinearLayoutManager
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.mapbox.geojson.Point

class OfflineListActivity: AppCompatActivity(),NetworkListenerHelper.NetworkConnectedListener {
    lateinit var binding: ActivityOfflineBinding

    companion object{
        /**
         * Request code passed to startActivityForResult when opening OfflineMapActivity.
         */
        private const val request = 100
    }

    /**
     * Both flags start true, so the empty placeholder shows until an observer reports a list with
     * at least one item. The placeholder only hides when either list has entries.
     */
    private var completeListIsEmpty = true
    private var downloadListIsEmpty = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfflineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
        initView()
        initData()
        initNetView()
    }

    private fun initNetView() {
        // Sets the offline banner from the connection state at startup, because the listener
        // registered next only reports later changes.
        binding.llNotNetwork.visibility = if (NetworkUtils.isOnline(this)) View.GONE else View.VISIBLE
        NetworkListenerHelper.addListener(this)
        // Runs after initData, so the flags still hold whatever the observers have written by this
        // point, which may be their initial true values.
        if (completeListIsEmpty && downloadListIsEmpty) {
            binding.llEmpty.visibility = View.VISIBLE
        } else {
            binding.llEmpty.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkListenerHelper.removeListener(this)
    }

    /**
     * May be called from a thread other than the UI thread. The view change is posted to the main
     * looper so it always runs on the UI thread.
     */
    override fun onNetworkConnected(isConnected: Boolean, networkStatus: NetworkStatus?) {
        Logger.d("onNetworkConnected", "onNetworkConnected#isConnected=$isConnected")
        Handler(Looper.getMainLooper()).post {
            binding.llNotNetwork.visibility = if (isConnected) View.GONE else View.VISIBLE
        }
    }

    private fun initStatusBar() {
        this.immersive()
        this.darkMode()
    }

    private fun initData() {
        binding.completeRecycler.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        val completeAdapter = OfflineMapFinishListAdapter(this)
        binding.completeRecycler.adapter = completeAdapter

        binding.downloadRecycler.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        val downloadAdapter = OfflineMapDownloadListAdapter(this)
        binding.downloadRecycler.adapter = downloadAdapter

        // Deleting a finished region first asks for confirmation in a bottom dialog. The region is
        // removed by its name only if the user taps delete. Cancel only dismisses the dialog.
        completeAdapter.setOnItemClickListener(object :OfflineMapFinishListAdapter.OnItemClickListener{
            override fun onDeleteClick(offlineMapModel: OfflineMapFinishModel) {
                BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.layout_custom_view){
                    override fun onBind(dialog: BottomDialog?, v: View) {
                        val textView = v.findViewById<TextView>(R.id.tv_title)
                        textView.text = UIUtils.getString(R.string.offlineDeleted, offlineMapModel.name)
                        v.findViewById<View>(R.id.tv_delete).setOnClickListener {
                            OfflineMapManager.getInstance().removeOfflineRegions(offlineMapModel.name)
                            dialog?.dismiss()
                        }
                        v.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                            dialog?.dismiss()
                        }
                    }

                })
            }

        })

        // A tap on a downloading item hands the model back to the manager's addRunnable, the same
        // entry point used for new regions in onActivityResult, but with a model instead of a
        // Point.
        downloadAdapter.setOnItemClickListener(object :OfflineMapDownloadListAdapter.OnItemClickListener{
            override fun onDownloadClick(offlineMapDownload: OfflineMapDownloadModel) {
                OfflineMapManager.getInstance().addRunnable(offlineMapDownload)
            }

            override fun onDeleteClick(offlineMapDownload: OfflineMapDownloadModel) {
                BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.layout_custom_view){
                    override fun onBind(dialog: BottomDialog?, v: View) {
                        val textView = v.findViewById<TextView>(R.id.tv_title)
                        textView.text = UIUtils.getString(R.string.offlineDeleted, offlineMapDownload.name)
                        v.findViewById<View>(R.id.tv_delete).setOnClickListener {
                            // Unlike finished regions, which are removed by name, download entries
                            // are removed by passing the whole model.
                            OfflineMapManager.getInstance().removeDownloadRegions(offlineMapDownload)
                            dialog?.dismiss()
                        }
                        v.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                            dialog?.dismiss()
                        }
                    }
                })
            }

        })

        // Reads the current snapshots so both lists render right away. A null value skips that
        // list and leaves it to the observer below.
        val downloadList = OfflineMapManager.getInstance().getDownloadList().value
        val completeList = OfflineMapManager.getInstance().getCompleteList().value

        if (completeList != null) {
            completeAdapter.finishData(completeList)
        }

        if (downloadList != null) {
            downloadAdapter.finishData(downloadList)
        }
        // Each update replaces the adapter data and refreshes only this list's flag. The
        // placeholder check then uses both flags. For example, an empty finished list with one
        // pending download keeps the placeholder hidden.
        OfflineMapManager.getInstance().getCompleteList().observe(this){
            completeAdapter.finishData(it)
            completeListIsEmpty = it.isEmpty()
            if (completeListIsEmpty && downloadListIsEmpty) {
                binding.llEmpty.visibility = View.VISIBLE
            } else {
                binding.llEmpty.visibility = View.GONE
            }
        }

        OfflineMapManager.getInstance().getDownloadList().observe(this){
            downloadAdapter.finishData(it)
            downloadListIsEmpty = it.isEmpty()
            if (completeListIsEmpty && downloadListIsEmpty) {
                binding.llEmpty.visibility = View.VISIBLE
            } else {
                binding.llEmpty.visibility = View.GONE
            }
        }
    }

    private fun initView() {

        binding.rlReturn.setOnClickListener {
            finish()
        }

        binding.ivDown.setOnClickListener {
            // Opens the region picker. Its reply comes back through onActivityResult.
            startActivityForResult(Intent(this, OfflineMapActivity::class.java), request)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == request) {
            // The reply carries the chosen region as a GeoJSON string under "point". If the extra
            // is missing or fails to parse, the method returns without queuing anything. Otherwise
            // the parsed Point is handed to the manager, which adds it to its work.
            val pointJson = data.getStringExtra("point") ?: return
            val point = Point.fromJson(pointJson) ?: return
            OfflineMapManager.getInstance().addRunnable(point)
        }
    }

}
