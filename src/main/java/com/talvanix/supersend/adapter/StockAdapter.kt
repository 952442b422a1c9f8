/*
 * Shows a list of stock groups, each row holding a group name and a nested list that is driven by
 * its own StockItemAdapter, and it limits selection to items from one group at a time.
 * onBindViewHolder builds the child adapters in index order and gives each row an mListener. A
 * click in a child adapter reaches mListener.onItemClick. That method sets the selected and
 * selectedAble flags on the StockBean items, records the pick in selectedGreyList and then tells
 * every child adapter to redraw.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StockBean
import com.talvanix.supersend.utils.Logger

class StockAdapter(c: Context, list: MutableList<StockBean>?) : RecyclerView.Adapter<StockAdapter.MyViewHolder>() {

    private val context = c
    private val stockList = list
    /**
     * Highest row index that already has a child adapter. It starts at -1, so the first bind at
     * position 0 runs the creation loop exactly once.
     */
    private var maxPosition = -1
    private var StockItemAdapterList = mutableListOf<StockItemAdapter>()
    /**
     * Items currently selected across all groups. When this list becomes empty, every item in
     * every group is made selectable again.
     */
    private var selectedGreyList = mutableListOf<StockBean.data>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_stock, parent, false))
    }

    override fun getItemCount(): Int {
        return stockList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Logger.d("SelectStock","stockList!![position].name:${stockList!![position].name}")
        holder.tvStockName?.text = stockList!![position].name

        // A child adapter is created only once per row, so rebinding a recycled holder reuses it
        // and keeps its item state. The list index is used as the row position; adapters for any
        // rows skipped before this one are created too, so the index always matches.
        while (position > maxPosition) {
            // Worked example: if the first bind is at position 2 while maxPosition is -1, the loop
            // creates adapters for rows 0, 1 and 2 in turn and leaves maxPosition at 2.
            var StockItemAdapter = StockItemAdapter(context, stockList!![maxPosition + 1].list)
            StockItemAdapterList.add(StockItemAdapter)
            maxPosition++

        }
        Logger.d("SelectStock","StockItemAdapterList:${StockItemAdapterList.size}")
        Logger.d("SelectStock","position:$position")
        holder.rvStockItem?.layoutManager = LinearLayoutManager(context)
        holder.rvStockItem?.adapter = StockItemAdapterList.get(position)
        // A fresh listener is set on every bind and carries this row's index, so a click inside
        // the child list resolves to stockList[position].
        StockItemAdapterList.get(position).setOnItemClickLitener(mListener(position))

    }

    /**
     * Translates a child click, whose pos is the index within the group, into the item at
     * stockList[position].list[pos].
     */
    inner class mListener(p: Int) : StockItemAdapter.OnItemClickLitener {
        var position: Int = p
        override fun onItemClick(view: ImageView, pos: Int) {

            Logger.d("SelectStock","内部position:$position")

            var data = stockList!![position].list!![pos]

            // Items locked by a selection in another group ignore clicks.
            if (!data.selectedAble) {
                return
            }

            // The item counts as already selected if it is tracked in selectedGreyList or if its
            // own selected flag is set, so either one sends the click to the deselect branch.
            if (selectedGreyList.contains(data) || stockList!![position].list!![pos].selected) {
                Logger.d("selected","点击不选中")
                selectedGreyList.remove(data)
                stockList!![position].list!![pos].selected = false
                view.setImageResource(R.drawable.circle_shap_gary_line_1_24)
                // Once nothing is selected, the lock is lifted for every item in every group.
                if (selectedGreyList.size == 0) {
                    for (i in stockList.indices) {
                        for (j in stockList!![i].list!!.indices) {
                            stockList!![i].list!![j].selectedAble = true
                            Logger.d("SelectStock","i:${i} j:${j} b:${stockList!![i].list!![j].selectedAble}")
                        }
                    }
                }
            } else {
                Logger.d("selected","点击选中")
                selectedGreyList.add(data)
                stockList!![position].list!![pos].selected = true
                view.setImageResource(R.drawable.img_selected_blue_right)
                // Selecting an item locks all items in the other groups. Items in this group are
                // left as they are, so several items can be picked from the same group.
                for (i in stockList.indices) {
                    if (i != position) {

                        for (j in stockList!![i].list!!.indices) {
                            stockList!![i].list!![j].selectedAble = false

                            Logger.d("SelectStock","i:${i} j:${j} b:${stockList!![i].list!![j].selectedAble}")
                        }
                    }
                }
            }

            // Every child adapter is refreshed, because selectedAble may have changed in any
            // group, not only in the one that was clicked.
            for (i in StockItemAdapterList.indices) {
                StockItemAdapterList.get(i).notifyItemChanged(0)
                StockItemAdapterList.get(i).notifyItemChanged(1)
                StockItemAdapterList.get(i).notifyDataSetChanged()

            }
            Logger.d("Stock","选中的数据${selectedGreyList.size}")
            Logger.d("Stock","Adapter集合数量${StockItemAdapterList.size}")
        }

    }

    /**
     * Looks up the group name view and the nested RecyclerView once, when the holder is created.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvStockName: TextView? = null
        var rvStockItem: RecyclerView? = null

        init {
            tvStockName = view.findViewById(R.id.tv_stock_name)
            rvStockItem = view.findViewById(R.id.rv_stock_item)
        }
    }

}
