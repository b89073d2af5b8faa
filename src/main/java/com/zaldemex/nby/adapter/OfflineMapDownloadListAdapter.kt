/*
 * Renders a RecyclerView list of offline map entries. Each row shows either a dimmed failed entry
 * with a menu button or a progress bar with a percentage, chosen by the model's state. The owner
 * pushes a whole new list through finishData, which replaces the backing list and redraws every
 * row. Tapping a failed row's menu button builds a popup anchored just below that button. The
 * popup's download and delete buttons dismiss it and then pass the row's model to the registered
 * OnItemClickListener.
 */
package com.zaldemex.nby.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldemex.nby.R
import com.zaldemex.nby.model.OfflineMapDownloadModel
import com.zaldemex.nby.util.PopupUtils
import com.zaldemex.nby.util.UIUtils
import com.zaldemex.nby.util.Variables

class OfflineMapDownloadListAdapter(private var context: Context) :
    RecyclerView.Adapter<OfflineMapDownloadListAdapter.ViewHolder>() {

    /**
     * Holds the most recently built popup. Each showMapKitPop call replaces it, and the button
     * handlers dismiss whichever popup is current.
     */
    private var mapToolKitPop: PopupWindow? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Starts empty, so getItemCount returns 0 until finishData supplies data.
     */
    private var lists: ArrayList<OfflineMapDownloadModel> = ArrayList()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var tv_size: TextView = itemView.findViewById(R.id.tv_size)
        var tv_fail: TextView = itemView.findViewById(R.id.tv_fail)
        var ll_progress: LinearLayout = itemView.findViewById(R.id.ll_progress)
        var iv_more: ImageView = itemView.findViewById(R.id.iv_more)
        var download_progress: ProgressBar = itemView.findViewById(R.id.download_progress)
        var tv_progress: TextView = itemView.findViewById(R.id.tv_progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_offline, parent, false)
        return ViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n,NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offlineMap = lists[position]

        holder.tv_name.text = offlineMap.name
        // The size text is hidden for every row, whatever its state.
        holder.tv_size.visibility = View.GONE

        // Only state 0 gets the menu. Any other value is drawn as in progress.
        if (offlineMap.state == 0) {//未下载
            holder.tv_name.alpha = 0.18f
            holder.tv_fail.visibility = View.VISIBLE
            holder.ll_progress.visibility = View.GONE
            holder.iv_more.visibility = View.VISIBLE
            // The click listener is set only in this branch. A recycled holder bound in the other
            // branch keeps its old listener, but iv_more is hidden there.
            holder.iv_more.setOnClickListener {
                showMapKitPop(holder.iv_more, offlineMap)
            }
        } else { //下载中
            holder.tv_name.alpha = 1f
            holder.iv_more.visibility = View.GONE
            holder.tv_fail.visibility = View.GONE
            holder.ll_progress.visibility = View.VISIBLE
            // Progress is truncated, not rounded: 42.7 gives a bar value of 42 and the text "42%".
            holder.download_progress.progress = offlineMap.progress.toInt()
            holder.tv_progress.text = "${offlineMap.progress.toInt()}%"
        }

        // The holder is stored on the row view so it can be recovered from the view alone.
        holder.itemView.tag = holder
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onDownloadClick(offlineMapDownload: OfflineMapDownloadModel)
        fun onDeleteClick(offlineMapDownload: OfflineMapDownloadModel)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun finishData(list: ArrayList<OfflineMapDownloadModel>) {
        // The caller's list instance is kept, not copied, so later changes to that same list
        // appear only after another notify.
        lists = list
        notifyDataSetChanged()
    }

    /**
     * 离线地图下载/删除操作弹窗
     */
    private fun showMapKitPop(locationView: View, offlineMapModel: OfflineMapDownloadModel) {
        val contentView: View =
            View.inflate(context, R.layout.item_offline_layout, null)
        val btnDownload = contentView.findViewById<View>(R.id.btn_download)
        // The popup is dismissed first and the listener called second. With no listener
        // registered, the tap just closes the popup.
        btnDownload.setOnClickListener {
            mapToolKitPop!!.dismiss()
            if (mOnItemClickListener != null)
                mOnItemClickListener!!.onDownloadClick(offlineMapModel)
        }
        val btnDelete = contentView.findViewById<View>(R.id.btn_delete)
        btnDelete.setOnClickListener {
            mapToolKitPop!!.dismiss()
            if (mOnItemClickListener != null)
                mOnItemClickListener!!.onDeleteClick(offlineMapModel)
        }

        // Wrap-content size together with focusable, outside-touchable and a transparent
        // background lets a tap outside close the popup.
        mapToolKitPop = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //设置入场动画
        mapToolKitPop?.animationStyle = R.style.Animation_Popup_Window_Tool
        mapToolKitPop?.isFocusable = true
        mapToolKitPop?.isOutsideTouchable = true
        mapToolKitPop?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dismissing calls updateDimAmount with 0.6f, paired with the 0.1f call made after
        // showing.
        mapToolKitPop?.setOnDismissListener {
            PopupUtils.updateDimAmount(UIUtils.getContext(), mapToolKitPop, 0.6f)
        }
        val location = IntArray(2)
        locationView.getLocationOnScreen(location) //获取控件在屏幕上的位置

        // Measuring with unspecified specs gives measuredWidth before the popup is shown, and the
        // x offset below needs it.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The context is cast to Activity, so this adapter has to be created with an Activity
        // context.
        Variables.initScreenInfo(context as Activity?)

        // x is half the portrait screen width minus a fifth of the popup width, e.g. 1080 / 2 -
        // 400 * 0.2 = 460. y is the anchor's bottom edge on screen, so the popup opens just below
        // the button.
        mapToolKitPop!!.showAtLocation(
            locationView, Gravity.NO_GRAVITY,
            (Variables.screenWidthForPortrait / 2 - contentView.measuredWidth * 0.2).toInt(),
            location[1] + locationView.height
        )

        PopupUtils.updateDimAmount(UIUtils.getContext(), mapToolKitPop, 0.1f)
    }
}
