/*
 * Lists followers' workload summaries, one row per SelectFollowerListBean DataListBean, showing
 * the factory abbreviation and a multi-line text of order counts and quantities. onBindViewHolder
 * builds four segments for dyeing, printing, washing and sampling from the bean's string fields.
 * Any null or empty field is skipped, and the non-empty segments are joined with line breaks. Row
 * clicks reach the listener registered before binding, with the holder's layout position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SelectFollowerListBean

class SelectFollowerAdapter(c: Context, list: MutableList<SelectFollowerListBean.ResultBean.DataListBean>?) : RecyclerView.Adapter<SelectFollowerAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFactory : TextView? = view.findViewById(R.id.tv_factory)
        var tvContent : TextView? = view.findViewById(R.id.tv_content)
        var clickLayout : RelativeLayout? = view.findViewById(R.id.item_click_layout)

    }
    private var mOnItemClickLitener: OnItemClickLitener? = null
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: SelectFollowerAdapter.MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        holder.tvFactory!!.text = bean.factoryAbbreviation + "："
        // Collects the final text. coloring, printing, water and daYang each stay empty when all
        // of their fields are null or empty.
        var tvContent = ""
        var coloring = ""
        var printing = ""
        var water = ""
        var daYang = ""
        // Each segment is count, then kg, then meters, so count "2", kg "10" and meters "5" give
        // "染色2单，10公斤/5米".
        if (bean.coloringCount != null && bean.coloringCount != "") {
            coloring = "染色" + bean.coloringCount + "单，"
        }
        if (bean.coloringKg != null && bean.coloringKg != "") {
            coloring += bean.coloringKg + "公斤"
        }
        // The slash appears only when both kg and meters are present, so kg "10" alone gives
        // "10公斤".
        if (bean.coloringKg != null && bean.coloringKg != "" && bean.colorMeter != null && bean.colorMeter != ""){
            coloring += "/"
        }
        if (bean.colorMeter != null && bean.colorMeter != "") {
            coloring +=bean.colorMeter + "米"
        }

        if (bean.printingCount != null && bean.printingCount != "") {
            printing = "印花" + bean.printingCount + "单，"
        }
        if (bean.printingKg != null && bean.printingKg != "") {
            printing += bean.printingKg + "公斤"
        }
        if (bean.printingKg != null && bean.printingKg != "" && bean.printingMeter != null && bean.printingMeter != ""){
            printing += "/"
        }
        if (bean.printingMeter != null && bean.printingMeter != "") {
            printing +=bean.printingMeter + "米"
        }

        if (bean.washedCount != null && bean.washedCount != "") {
            water = "水洗" + bean.washedCount + "单，"
        }
        if (bean.washedKg != null && bean.washedKg != "") {
            water += bean.washedKg + "公斤"
        }
        if (bean.washedKg != null && bean.washedKg != "" && bean.washedMeter != null && bean.washedMeter != ""){
            water += "/"
        }
        if (bean.washedMeter != null && bean.washedMeter != "") {
            water +=bean.washedMeter + "米"
        }

        // Sampling has only a count, with no kg or meter part.
        if (bean.daYangCount != null && bean.daYangCount != "") {
            daYang = "打样" + bean.daYangCount + "单"
        }


        // Dyeing ends in a newline only when a printing or washing segment follows, so a lone
        // dyeing line has no trailing break.
        if (coloring != "" && (printing !="" || water != "")){
            coloring += "\n"
        }
        tvContent += coloring
        tvContent += printing

        // A break between printing and washing is added only when both exist. If printing is
        // empty, a dyeing segment already carries its own break before washing.
        if (tvContent != "" && printing !="" && water != ""){
            tvContent += "\n"
        }
        tvContent += water

        // Sampling goes on its own line whenever any earlier segment was written.
        if (tvContent != "" && daYang !=""){
            tvContent += "\n"
        }
        tvContent += daYang


        holder.tvContent!!.text = tvContent

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.let {
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The index is taken at click time and reflects the row's current layout
                        // position.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }
    }

    override fun getItemCount() = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectFollowerAdapter.MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_select_follower, parent, false)
        return SelectFollowerAdapter.MyViewHolder(view)
    }
}
