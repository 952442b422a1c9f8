/*
 * Shows one row per group of SelectedBean items, labelled with the first item's vatNo and
 * containing two nested grids: one of fixed column titles and one of the group's items. Clicks on
 * a nested item go straight to AddSeaListLayout.itemClick with the outer row index and the item
 * index. Delete, vat-number and start-input clicks go to three listeners set through setters.
 * Those setters must be called before binding, because onBindViewHolder attaches handlers only
 * when a listener is already present.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.viewcustom.AddSeaListLayout
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

// 添加染缸适配器
class AddSeaListAdapter(c: Context, list: List<List<SelectedBean>>?, addSeaListLayout: AddSeaListLayout) : RecyclerView.Adapter<AddSeaListAdapter.MyViewHolder>() {

    private val context = c
    private val mList: List<List<SelectedBean>>? = list
    private val addSeaListLayout = addSeaListLayout
    /**
     * Its size, 5, sets the column count of both nested grids, so the item grid wraps after five
     * items.
     */
    private var titleList = mutableListOf<String>("01", "02", "03", "04", "05")


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var rvTitle = view.findViewById<RecyclerView>(R.id.rvTitle)
        var rvSea = view.findViewById<RecyclerView>(R.id.rvSea)
        var tvVatNo = view.findViewById<TextView>(R.id.tvVatNo)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var vatNoLayout = view.findViewById<RelativeLayout>(R.id.vatNoLayout)
        var tvStartInput = view.findViewById<TextView>(R.id.tvStartInput)
        var tvCount = view.findViewById<TextView>(R.id.tvCount)
    }

    // 单击
    public interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    //点击缸号
    public interface OnItemVatListener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemVatListener: OnItemVatListener? = null
    fun setOnItemVatLitener(mOnItemVatLitener: OnItemVatListener) {
        this.mOnItemVatListener = mOnItemVatLitener
    }

    //开始录入
    public interface OnStartListener {
        fun onItemClick(tv: TextView, position: Int)
    }

    private var mOnStartListener: OnStartListener? = null
    fun setOnStartLitener(mOnStartLitener: OnStartListener) {
        this.mOnStartListener = mOnStartLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddSeaListAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_sea_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddSeaListAdapter.MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }


        // 缸号
        holder.tvVatNo.text = mList[position][0].vatNo

        //标题
        holder.rvTitle.layoutManager = NoScrollGridLayoutManager(context, titleList.size)
        // New nested adapters and layout managers are created on every bind, so a recycled holder
        // never keeps the previous group's data.
        var adapterTitle = AddSeaListTitleAdapter(context, titleList)
        holder.rvTitle.adapter = adapterTitle

        //股
        holder.rvSea.layoutManager = NoScrollGridLayoutManager(context, titleList.size)
        var adapterSea = AddSeaListSeaAdapter(context, mList[position])
        holder.rvSea.adapter = adapterSea
        adapterSea.setOnItemClickLitener(object : AddSeaListSeaAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, seaPosition: Int) {
                // Uses the outer position captured at bind time, unlike the outer listeners, which
                // read layoutPosition when clicked.
                addSeaListLayout.itemClick(position, seaPosition)
            }
        })


        // Only the first row, and only while its group holds a single item, shows the "细码录入"
        // prompt in place of the item grid. All other cases show the grid and hide the prompt.
        if (position == 0 && mList[position].size == 1) {
            holder.tvStartInput.text = "细码录入"
            holder.tvStartInput.visibility = View.VISIBLE
            holder.rvSea.visibility = View.GONE
        } else {
            holder.tvStartInput.visibility = View.GONE
            holder.rvSea.visibility = View.VISIBLE
        }

        // 开始录入
        if (mOnStartListener != null) {
            // Reports the prompt TextView and the holder's current layout position.
            holder.tvStartInput.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val pos = holder.layoutPosition
                    mOnStartListener!!.onItemClick(holder.tvStartInput!!, pos)
                }
            })
        }

        // The total is the group size minus one: a group of 4 shows "合计：3 匹", and a group of 1
        // shows 0.
        var heji = mList[position].size - 1

        holder.tvCount.text = "合计：" + heji + " 匹"


        // 节点事件0
        if (mOnItemClickLitener != null) {
            holder.tvDelete?.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val pos = holder.layoutPosition
                        // The callback receives the delete TextView and the position read at click
                        // time.
                        mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)

                    }
                })
            }
        }

        // 节点事件1
        if (mOnItemVatListener != null) {
            holder.vatNoLayout?.let {
                // The click target is the whole vatNoLayout, but the callback is handed tvVatNo.
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val pos = holder.layoutPosition
                        mOnItemVatListener!!.onItemClick(holder.tvVatNo!!, pos)

                    }
                })
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, which also keeps onBindViewHolder from being called for a
        // null list.
        return if (mList != null) mList.size else 0
    }


}
