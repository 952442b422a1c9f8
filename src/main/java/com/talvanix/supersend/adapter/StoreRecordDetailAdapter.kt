/*
 * Renders stock entries as rows, each with a composed title and a nested, collapsible list of
 * sea-shipment texts. onBindViewHolder builds the title from the row index, the vat or batch
 * number, the grade, the storage position, the volume, the weight per metre and the unit. It then
 * splits seaShipment on commas and hands the pieces to an ItemStoreRecordDetailAdapter inside the
 * row. Tapping detail_list_layout shows or hides that nested list and uses Glide to swap the arrow
 * image. Row taps go to an optional listener, which must be set before binding.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.superdend.adapter.ItemStoreRecordDetailAdapter
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.MineStoreRecordDetailBean
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class StoreRecordDetailAdapter(c: Context, list: List<MineStoreRecordDetailBean.ResultBean.StockMoreListBean>) : RecyclerView.Adapter<StoreRecordDetailAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<MineStoreRecordDetailBean.ResultBean.StockMoreListBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Replaced on every bind; each row's nested adapter keeps the list it was given at its own
     * bind time.
     */
    private var textList: List<String> = ArrayList()

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList == null){
            return
        }
        val bean = mList[position]
        var levelStr = ""
        var volumeBatchNo = ""
        // Levels "1", "2" and "3" map to first-grade, second-grade and defective labels; any other
        // value, including null, leaves the grade text empty.
        if (bean.level == "1") {
            levelStr = "一等品"
        } else if (bean.level == "2") {
            levelStr = "二等品"
        } else if (bean.level == "3") {
            levelStr = "次品"
        }
        // A vat number takes priority over a batch number; when both are null or empty, no lot
        // text is added to the title.
        if (bean.vatNo != null && bean.vatNo != "") {
            volumeBatchNo = "缸  缸号" + bean.vatNo
        } else if (bean.batchNo != null && bean.batchNo != "") {
            volumeBatchNo = "批  批号" + bean.batchNo
        }
        // position + 1 makes the numbering 1-based. For example, row 0 with vatNo "A7", level "2",
        // position "B3", volume "5", kgMeter "20" and unit "kg" gives "第1缸  缸号A7 二等品 仓位B3 5", then
        // a newline and "20kg".
        val title = "第" + (position + 1) + volumeBatchNo + " " + levelStr + " 仓位" + bean.position + " " + bean.volume + "\n" + bean.kgMeter + bean.unit
        holder.tvTitle!!.text = title

        //设置海运状态
        val sea = bean.seaShipment
        if(sea != null && sea.isNotEmpty()){
            // "a,b" yields two entries; a null or empty field yields an empty list instead of the
            // single empty string that split would return.
            textList = sea.split(",")
        } else {
            textList = ArrayList()
        }


        // A new layout manager and adapter are set on every bind, so a recycled view never shows
        // the previous row's shipment texts.
        holder.recyclerView!!.layoutManager = NoScrollLinearLayoutManager(context)
        holder.recyclerView!!.adapter = ItemStoreRecordDetailAdapter(context, textList)
        // The toggle reads the current visibility instead of a stored flag, so the expanded state
        // lives in the view, and a recycled holder keeps whatever visibility its previous row
        // left.
        holder.DetailListLayout!!.setOnClickListener {
            if (holder.recyclerLayout!!.visibility == View.VISIBLE) {
                holder.recyclerLayout!!.visibility = View.GONE
                // The down arrow marks the collapsed state and the up arrow the expanded one.
                Glide.with(context).load(R.drawable.img_more_down).into(holder.ivDirection!!)
            } else {
                holder.recyclerLayout!!.visibility = View.VISIBLE
                Glide.with(context).load(R.drawable.img_more_up).into(holder.ivDirection!!)
            }
        }
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        // Every entry in mList becomes one row.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_record_detail, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView? = view.findViewById(R.id.tv_title)
        var ivDirection: ImageView? = view.findViewById(R.id.iv_direction)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.rl_click_layout)
        var DetailListLayout: LinearLayout? = view.findViewById(R.id.detail_list_layout)
        var recyclerLayout: LinearLayout? = view.findViewById(R.id.recyclerLayout)
        var recyclerView: RecyclerView? = view.findViewById(R.id.recycler_view)
    }
}
