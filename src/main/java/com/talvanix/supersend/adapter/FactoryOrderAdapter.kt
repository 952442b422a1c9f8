/*
 * Shows a list of strings, each parsed as an integer and drawn on a circular progress view,
 * followed by one empty footer row. getItemCount adds one to the list size, and getItemViewType
 * marks the position just past the last item as the footer. onCreateViewHolder picks a layout from
 * that type, and onBindViewHolder fills only item rows. Tapping an item opens the factory order
 * detail screen.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.home.factory_version.order.OrderDetailFactoryActivity
import com.talvanix.supersend.top.click
import com.talvanix.supersend.viewcustom.CircularProgressView

class FactoryOrderAdapter(c: Context?, list: MutableList<String>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context?
    private val mList: MutableList<String>?
    private val normalType = 1
    /**
     * Zero marks the footer row, and normalType marks data rows.
     */
    private var footType = 0

    init {
        this.context = c
        this.mList = list
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList==null) return
        if (holder is MyViewHolder){
            val h1=holder
            // Each string must hold an integer, because toInt throws on any other text.
            h1.progressView.setProgress(mList[position].toInt(),1000)
            click(h1.clickLayout){
                // The intent carries no extras, so every row opens the same detail screen. If
                // context is null, nothing starts.
                val intent=Intent(context,OrderDetailFactoryActivity::class.java)
                context?.startActivity(intent)
            }
        }

    }

    override fun getItemCount(): Int {
        if (mList==null) return 0
        // For example, three strings give four rows: positions 0 to 2 are items and position 3 is
        // the footer. A null list gives none.
        return mList?.size?.plus(1)?:0
    }

    override fun getItemViewType(position: Int): Int {
        // Position equal to the list size is the extra row after the last item.
        if (mList!=null && position==mList?.size)return footType
        return normalType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType){
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_factory_version_order, parent, false)
            return MyViewHolder(view)
        }
        // Any viewType other than normalType gets the footer layout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
        return FootHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout
        var progressView : CircularProgressView
        init {
            clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)!!
            progressView=view.findViewById<CircularProgressView>(R.id.progressView)!!
        }
    }

    /**
     * Holds no views, since footer rows are never bound.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
