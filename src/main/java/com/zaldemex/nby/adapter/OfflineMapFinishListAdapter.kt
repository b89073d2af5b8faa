/*
 * Shows downloaded offline maps in a RecyclerView, one row per OfflineMapFinishModel, each with
 * its name, formatted size and a more icon. Callers hand in the list with finishData and register
 * an OnItemClickListener. Tapping the icon opens a small popup placed below the row. The popup's
 * delete button closes it and passes that row's model to the listener. Only one popup reference is
 * kept, and it is overwritten each time an icon is tapped.
 */
package com.zaldemex.nby.adapter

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
import com.zaldemex.nby.model.OfflineMapFinishModel
import com.zaldemex.nby.util.PopupUtils
import com.zaldemex.nby.util.SizeUtils
import com.zaldemex.nby.util.UIUtils
import com.zaldemex.nby.util.Variables

class OfflineMapFinishListAdapter(context: Context) : RecyclerView.Adapter<OfflineMapFinishListAdapter.ViewHolder>() {

    private var context: Context

    /**
     * Starts empty, so getItemCount returns 0 until finishData supplies data.
     */
    private var lists: ArrayList<OfflineMapFinishModel> = ArrayList()

    /**
     * Null until setOnItemClickListener runs; a delete tap with no listener only closes the popup.
     */
    private var mOnItemClickListener: OfflineMapFinishListAdapter.OnItemClickListener? = null

    init {
        this.context = context
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_offline, parent, false);
        return ViewHolder(view);
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offlineMapModel = lists[position]
        holder.tv_name.text = offlineMapModel.name
        // Visibility is set explicitly on every bind, so a recycled view always shows the size
        // line and hides the progress area.
        holder.ll_progress.visibility = View.GONE
        holder.tv_size.visibility = View.VISIBLE
        // size must be non-null; the !! throws a NullPointerException for a model without one.
        holder.tv_size.text = SizeUtils.bytes2kb(offlineMapModel.size!!)

        holder.iv_more.visibility = View.VISIBLE
        // The lambda captures this row's model, so the popup acts on the item bound when the icon
        // was tapped.
        holder.iv_more.setOnClickListener {
            showMapKitPop(holder.iv_more, offlineMapModel)
        }
        holder.itemView.tag = holder
    }

    override fun getItemCount(): Int {
        return lists.size;
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var tv_size: TextView = itemView.findViewById(R.id.tv_size)
        var ll_progress: LinearLayout = itemView.findViewById(R.id.ll_progress)
        var iv_more: ImageView = itemView.findViewById(R.id.iv_more)
        var download_progress: ProgressBar = itemView.findViewById(R.id.download_progress)
        var tv_progress: TextView = itemView.findViewById(R.id.tv_progress)
    }


    fun setOnItemClickListener(onItemClickListener: OfflineMapFinishListAdapter.OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onDeleteClick(offlineMapModel: OfflineMapFinishModel)
    }

    fun finishData(list: ArrayList<OfflineMapFinishModel>) {
        // The adapter keeps the caller's list itself rather than a copy, so later edits to that
        // list need another notify call before the rows reflect them.
        this.lists = list
        notifyDataSetChanged()
    }

    /**
     * lateinit: reading it before the first showMapKitPop throws; each call replaces it with a new
     * popup.
     */
    private lateinit var mapToolKitPop: PopupWindow
    private fun showMapKitPop(locationView: View, offlineMapModel: OfflineMapFinishModel) {
        val view: View = View.inflate(context, R.layout.item_offline_layout, null);
        view.findViewById<View>(R.id.btn_download).visibility = View.GONE
        view.findViewById<View>(R.id.btn_delete).setOnClickListener {
            // Reads the field at click time, which holds the popup just shown, and closes it
            // before notifying the listener.
            mapToolKitPop.dismiss()
            mOnItemClickListener?.onDeleteClick(offlineMapModel)
        }

        mapToolKitPop = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mapToolKitPop.setAnimationStyle(R.style.Animation_Popup_Window_Tool)
        mapToolKitPop.isFocusable = true
        mapToolKitPop.isOutsideTouchable = true
        // A background set together with focusable and outside-touchable lets a tap outside or the
        // back key close the popup.
        mapToolKitPop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))// 设置背景透明
        mapToolKitPop.setOnDismissListener {
            PopupUtils.updateDimAmount(UIUtils.getContext(), mapToolKitPop, 0.6f)
        }
        val points = IntArray(2)
        locationView.getLocationOnScreen(points)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
        )
        // Measuring with UNSPECIFIED specs gives the content its natural size before it is shown,
        // so measuredWidth can be used for placement.
        view.measure(widthSpec, heightSpec)
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here.
        Variables.initScreenInfo(context as Activity)
        // x is half the portrait screen width minus a fifth of the popup width, e.g. 1080 wide and
        // 300 measured gives 540 - 60 = 480; y is the anchor's bottom edge on screen.
        mapToolKitPop.showAtLocation(
                locationView, Gravity.NO_GRAVITY, (Variables.screenWidthForPortrait / 2 - view.measuredWidth * 0.2).toInt(),
                points[1] + locationView.height
        )
        PopupUtils.updateDimAmount(UIUtils.getContext(), mapToolKitPop, 0.1f)
    }
}
