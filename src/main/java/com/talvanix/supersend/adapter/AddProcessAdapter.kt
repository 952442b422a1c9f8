/*
 * Lists the steps of a production process, one line per step, such as "第<n>步：印花(5花)   (factory
 * follower)". The step number comes from the row position through ChineseNumberUtil. setSort
 * switches every row between edit mode and sort mode, where the edit icon and text are hidden and
 * a drag handle is shown. Touching the handle starts a drag through the ItemTouchHelper given to
 * setItemTouchHelper. A red dot marks steps whose whetherComplete is "0". Row clicks are passed to
 * OnItemClickLitener with the row's layout position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.ChineseNumberUtil

/*
*生产管理添加工序列表
*/
class AddProcessAdapter(c: Context, list: List<SaveProcessRequest>?) : RecyclerView.Adapter<AddProcessAdapter.MyViewHolder>() {
    /**
     * Stays null until setItemTouchHelper is called, and the safe call in onTouch then does
     * nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var isSort: Boolean = false
    private val context: Context = c
    private val mList: List<SaveProcessRequest>? = list

    /**
     * Holds the count suffix for the row being bound, and is assigned in onBindViewHolder's when
     * block.
     */
    private var unit = ""
    fun setSort(b: Boolean) {
        isSort = b
        // Rebinds every row so the new mode's visibility takes effect at once.
        notifyDataSetChanged()
    }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null || mList.size <= 0) {
            return
        }
        if (isSort) {
            holder.ivProcess!!.visibility = View.GONE
            holder.tvEditProcess!!.visibility = View.GONE
            holder.ivSort!!.visibility = View.VISIBLE
        } else {
            holder.ivProcess!!.visibility = View.VISIBLE
            holder.tvEditProcess!!.visibility = View.VISIBLE
            holder.ivSort!!.visibility = View.GONE
        }
        // Position 0 gives "1", and ChineseNumberUtil turns that into the Chinese numeral for the
        // step.
        val string = ChineseNumberUtil.toChinese("" + (position + 1))

        //工艺工序
        var techName = ""
        val num = mList[position].number
        // Type "1" is dyeing with unit "色", type "2" is printing with unit "花", and type "3" uses
        // the row's own techName with no unit.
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
        var processNum = ""
        // A count of 0 adds nothing, while number 3 with type "1" gives "(3色)".
        if (num != 0) {
            processNum = "(" + mList[position].number + unit + ")"
        }
        //委外人，跟单人
        var str = ""
        var factoryName = ""
        var followerName = ""

        if (mList[position].factoryAbbreviation != null) {
            factoryName = "" + mList[position].factoryAbbreviation
        }
        if (mList[position].followerName.isNotNull()) {
            followerName = "" + mList[position].followerName
        }
        // For example, factory "A" and no follower give "   (A )", and if both are empty nothing
        // is added.
        if (factoryName.isNotNull() || followerName.isNotNull()) {
            str = "   (" + factoryName + " " + followerName + ")"
        }
        holder.tvProcess!!.text = "第" + string + "步：" + techName + processNum + str

        // Only "0" shows the dot, and "1" or any other value hides it.
        if (mList[position].whetherComplete == "0") {
            holder.redDot?.visibility = View.VISIBLE
        } else if (mList[position].whetherComplete == "1") {
            holder.redDot?.visibility = View.GONE
        } else {
            holder.redDot?.visibility = View.GONE
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.addMaterialItemClickLayout?.setOnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_process, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Declared inner so that onTouch can reach the adapter's itemTouchHelper.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnTouchListener {
        var tvProcess: TextView?
        var addMaterialItemClickLayout: RelativeLayout?
        var tvEditProcess: TextView?
        var ivProcess: ImageView?
        var redDot: View?
        var ivSort: ImageView?

        init {
            tvProcess = itemView.findViewById(R.id.tv_process)
            addMaterialItemClickLayout = itemView.findViewById(R.id.layout_add_process_item_click)
            tvEditProcess = itemView.findViewById(R.id.tv_edit_process)
            ivProcess = itemView.findViewById(R.id.iv_process)
            redDot = itemView.findViewById(R.id.red_dot)
            ivSort = itemView.findViewById(R.id.iv_sort)

            ivSort!!.setOnTouchListener(this)
        }

        /**
         * Any touch event on the handle, including the first press, starts the drag, and returning
         * false leaves the event unconsumed so the view's normal touch handling still runs.
         */
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            when (view) {
                ivSort -> itemTouchHelper?.startDrag(this)
            }
            return false
        }
    }
}
