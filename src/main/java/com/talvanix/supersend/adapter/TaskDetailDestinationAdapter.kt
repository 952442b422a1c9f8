/*
 * Lists the destinations of a task detail, one row per entry, and shows a label for each
 * destination's type code in the tv_tech view of item_rv_task_detail_basic. Clicks on a row's
 * click_view are passed to a registered listener together with the row's position.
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
import com.talvanix.supersend.bean.TaskDetailListBean

class TaskDetailDestinationAdapter(private val context: Context, private val mListDestination: List<TaskDetailListBean.ResultBean.DestinationListBean>): RecyclerView.Adapter<TaskDetailDestinationAdapter.MyViewHolder>() {

    private var unit = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_task_detail_basic, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mListDestination.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var tvText = ""

        // Codes 1 to 4 map to send to customer, send to warehouse, keep at the original factory
        // and send to another factory. A null code, or any other code, leaves the text empty.
        mListDestination[position].destinationType?.let {
            when(mListDestination[position].destinationType){
                "1"-> tvText="发给客户"
                "2"-> tvText="发给仓库"
                "3"-> tvText="保留原厂"
                "4"-> tvText="发到其他厂"
            }
        }

        holder.tvTech!!.text = tvText
        // The click handler is attached only while the row is being bound, and pos is read when
        // the click happens, so it follows later moves of the row.
        if (mOnItemClickLitener != null) {

            holder.clickLayout?.let {
                it.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view){
        var tvTech: TextView? = null
        var clickLayout: RelativeLayout? = null
        init {
            tvTech = view.findViewById(R.id.tv_tech)
            clickLayout = view.findViewById(R.id.click_view)
        }
    }

    //定义接口成员
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //接口设置一个监听器
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    //定义一个监听接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
