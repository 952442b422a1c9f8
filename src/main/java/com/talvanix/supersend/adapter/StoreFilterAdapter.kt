/*
 * Selection is stored in the beans: warehouse and area isSelected flags are flipped in place, so
 * the caller reads the result back from mList. Each warehouse row holds a nested three-column grid
 * of its areas, rebuilt with a new AreaAdapter on every bind. Area taps report back through a
 * callback, so the warehouse row can recompute its own tick and rebind.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.AreaListBean
import com.talvanix.supersend.bean.StoreFilterBean

/**
 * Warehouses with their areas for the stock filter. Ticking a warehouse ticks or clears all its
 * areas; ticking an area keeps the warehouse ticked while any of its areas is. "编辑" reports the
 * warehouse to the click listener.
 */
class StoreFilterAdapter(private val context: Context, private val mList: MutableList<StoreFilterBean.ResultBean>) :
    RecyclerView.Adapter<StoreFilterAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        // A null areaList counts as no areas. The grid then stays empty, and ticking the warehouse
        // changes only its own flag.
        val areas: List<AreaListBean> = bean.areaList ?: emptyList()
        holder.tvName.text = bean.name ?: ""
        // Only whetherDefault "1" shows the default badge.
        holder.tvDefault.visibility = if (bean.whetherDefault == "1") View.VISIBLE else View.GONE
        holder.ivSelect.setImageResource(selectIcon(bean.isSelected))
        holder.selectLayout.setOnClickListener {
            // Flips the warehouse and copies the new value to every area. It then rebinds the row
            // so that both the warehouse icon and the rebuilt area grid show the change.
            bean.isSelected = !bean.isSelected
            for (area in areas) area.isSelected = bean.isSelected
            notifyItemChanged(holder.layoutPosition)
        }
        holder.tvEdit.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.tvEdit, holder.layoutPosition)
        }
        holder.rvArea.layoutManager = GridLayoutManager(context, 3)
        // An area tap does not refresh the inner grid itself. Instead, this callback sets the
        // warehouse from its areas and rebinds the whole row, which creates a new AreaAdapter with
        // the updated icons.
        holder.rvArea.adapter = AreaAdapter(areas) {
            // For example, areas that are [ticked, unticked] leave the warehouse ticked. Unticking
            // the last ticked area unticks the warehouse.
            bean.isSelected = areas.any { it.isSelected }
            notifyItemChanged(holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_filter, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Warehouse and area rows both use this, so the two levels share the same pair of icons.
     */
    private fun selectIcon(selected: Boolean): Int =
        if (selected) R.drawable.img_selected_blue_circle else R.drawable.img_unselected_grey_circle

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        val ivSelect: ImageView = view.findViewById(R.id.ivSelect)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvDefault: TextView = view.findViewById(R.id.tvDefault)
        val tvEdit: TextView = view.findViewById(R.id.tvEdit)
        val rvArea: RecyclerView = view.findViewById(R.id.rvArea)
    }

    /**
     * This is an inner class so it can use the outer context and selectIcon. onChanged is the
     * warehouse row's recompute-and-rebind step.
     */
    private inner class AreaAdapter(private val areas: List<AreaListBean>, private val onChanged: () -> Unit) :
        RecyclerView.Adapter<AreaHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaHolder {
            return AreaHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_store_filter_area, parent, false))
        }

        override fun getItemCount(): Int = areas.size

        override fun onBindViewHolder(holder: AreaHolder, position: Int) {
            val area = areas[position]
            holder.tvName.text = area.name ?: ""
            holder.ivSelect.setImageResource(selectIcon(area.isSelected))
            holder.clickLayout.setOnClickListener {
                // The flag is flipped first and onChanged is called after, because the callback
                // reads the new flags to set the warehouse.
                area.isSelected = !area.isSelected
                onChanged()
            }
        }
    }

    class AreaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        val ivSelect: ImageView = view.findViewById(R.id.ivSelect)
        val tvName: TextView = view.findViewById(R.id.tvName)
    }
}
