/*
 * Binds a list of SaveProcessRequest process steps into RecyclerView rows, one line of text per
 * step. onCreateViewHolder inflates the row layout. onBindViewHolder builds the step label from
 * the item's position, technologyType, number and factoryAbbreviation, and writes the ordinal
 * through ChineseNumberUtil. A click listener is attached only when one was registered before
 * binding, and it reports the holder's layout position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.utils.ChineseNumberUtil

/**
 * 加工厂拖拽
 */
class SelectFactoryAdapter(c: Context, list: MutableList<SaveProcessRequest>?) :
    RecyclerView.Adapter<SelectFactoryAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    private var isSort: Boolean = false
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Suffix for the count in parentheses, set on each bind: "色" for type "1", "花" for "2", empty
     * for "3".
     */
    private var unit = ""

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProcess: TextView? = view.findViewById(R.id.tv_process)
        var addMaterialItemClickLayout: RelativeLayout? =
            view.findViewById(R.id.add_material_item_click_layout)
        var ivProcess: ImageView? = view.findViewById(R.id.iv_process)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList != null && mList.size > 0){
            // Ordinals are one-based, so position 0 is passed to ChineseNumberUtil as "1".
            val chinese =
                ChineseNumberUtil.toChinese((position + 1).toString() + "")
            var techName = ""
            val number = mList[position].number
            var unitString = ""
            var numberString = ""
            var abbString =""

            // Types "1" and "2" use fixed dyeing and printing labels, and type "3" takes the
            // item's own techName.
            when (mList[position].technologyType) {
                "1" -> {
                    techName = "染色"
                    unit = "色"
                }
                "2" -> {
                    techName = "印花"
                    unit = "花"
                }
                "3" -> {
                    techName = mList[position].techName
                    unit = ""
                }
            }
            // A count of 0 or 1 adds no suffix, while type "1" with number 3 yields "(3色)".
            if (number != 0 && number != 1) {
                unitString = "("
                numberString = mList[position].number.toString()
                unitString += numberString
                unitString += "$unit)"
            }
            // Three spaces separate the abbreviation from the process text.
            if (mList[position].factoryAbbreviation != null){
                abbString = "   "+mList[position].factoryAbbreviation
            }

            // Position 0, type "2", number 2 and abbreviation "X" give "第" + ordinal + "步：印花(2花)
            // X".
            holder.tvProcess!!.text = "第" + chinese + "步：" + techName + unitString + abbString
            if (mOnItemClickLitener != null) {
                holder.addMaterialItemClickLayout?.let {
                    holder.addMaterialItemClickLayout!!.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(view: View) {
                            // layoutPosition is read at click time, so the index follows the row's
                            // current place rather than its position at bind time.
                            val pos = holder.layoutPosition
                            mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, pos)
                        }
                    })
                }
            }
        }

    }

    override fun getItemCount() = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_factory, parent, false)
        return MyViewHolder(view)

    }

    /**
     * Stores the flag and rebinds every row through notifyDataSetChanged.
     */
    fun setSort(b: Boolean) {
        isSort = b
        notifyDataSetChanged()
    }

}
