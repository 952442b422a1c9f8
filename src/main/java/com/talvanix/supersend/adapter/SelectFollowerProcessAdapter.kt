/*
 * Shows the SaveProcessRequest list as numbered process-step rows. Each row gets a step label
 * built from the technology type, a count and an optional factory abbreviation, plus the follower
 * name in an edit field. onCreateViewHolder inflates the row, MyViewHolder looks up its views, and
 * onBindViewHolder fills them. A listener given to setOnItemClickLitener is attached to each row's
 * click layout while binding. The label text passes through the shared unit field.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.utils.ChineseNumberUtil

class SelectFollowerProcessAdapter(c: Context, list: List<SaveProcessRequest>?) : RecyclerView.Adapter<SelectFollowerProcessAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    private var itemTouchHelper: ItemTouchHelper? = null
    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Bind only attaches a click handler when a listener is set, so rows bound before this call
     * get no handler until they are rebound.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList?.let {
            if (it.size > 0) {
                val bean = it.get(position)
                val number = bean.number
                var whatProcess = ""
                var numberInfo = ""
                var factoryInfo = ""
                // Without this reset, a type "3" row bound right after a type "1" row would put
                // that row's "色" after its count.
                unit = ""

                //1染色；2:印花；3:其他
                when (bean.technologyType) {
                    "1" -> {
                        whatProcess = "染色"
                        unit = "色"
                    }
                    "2" -> {
                        whatProcess = "印花"
                        unit = "花"
                    }
                    "3" -> whatProcess = bean.techName
                }

                // A count of 0 or 1 adds nothing, and any other count is followed by the unit. For
                // example, type "1" with number 3 gives "3色".
                if (number != 0 && number != 1) {
                    //多色 0:无意义 1:单色
                    numberInfo = "${bean.number}$unit"
                }

                //工厂
                if (bean.factoryAbbreviation != null) {
                    factoryInfo = "   ${bean.factoryAbbreviation}"
                }
                // The step number comes from position + 1, not from the bean. Position 2, type
                // "2", number 4 and factory "X" give "第" + toChinese("3") + "步：印花4花   X".
                holder.tvProcess!!.text = "第${ChineseNumberUtil.toChinese("${position + 1}")}步：$whatProcess$numberInfo$factoryInfo"
                holder.followerName!!.setText(bean.followerName)

                if (mOnItemClickLitener != null) {
                    holder.addMaterialItemClickLayout?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // layoutPosition is read at click time, so a row that has moved
                            // reports its current place, not the position it was bound at.
                            mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, holder.layoutPosition)
                        }
                    })
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return mList?.let {
            it.size
        } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_follower_process, parent, false)
        val myViewHolder = MyViewHolder(view)
        return myViewHolder
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProcess: TextView? = view.findViewById<TextView>(R.id.tv_select_follower_process)
        var selectProcessLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.select_process_layout)
        var addMaterialItemClickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.add_material_item_click_layout)
        var followerName: EditText? = view.findViewById<EditText>(R.id.et_add_process_follower)
    }

    /**
     * Shared by every row rather than held per bind. Each bind clears it, then only types "1" and
     * "2" assign it before it is read below.
     */
    private var unit: String = ""
    /**
     * Stores the flag and then forces every row to rebind.
     */
    fun setSort(b: Boolean) {
        isSort = b
        notifyDataSetChanged()
    }

    private var isSort = false

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
