/*
 * Lists a task's factory steps, one row per step, as a single line of text. The line is built from
 * the step's ordinal, its process type, an optional count with a unit and, when the current user
 * may see factories, the factory abbreviation. The user's visibility flag is read from
 * UserDbService on every bind. Clicks on a row's click_view are passed to a registered listener
 * with the row's current position.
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
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.ChineseNumberUtil

class TaskDetailFactoryAdapter(private val context: Context, private val mListTech: List<TaskDetailListBean.ResultBean.FactoryListBean>): RecyclerView.Adapter<TaskDetailFactoryAdapter.MyViewHolder>() {

    private var unit = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_task_detail_factory, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mListTech.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The ordinal is the position plus one, passed as a string to ChineseNumberUtil.toChinese
        // to fill the 第…步 prefix.
        val thenum = ChineseNumberUtil.toChinese((position + 1).toString() + "")
        var tvTech = ""
        var number = ""
        var tvNat=""
        mListTech[position].number?.let {
            number = mListTech[position].number.toString()
        }
        var num = ""
        var current=""
        // unit is a field shared by all binds, so it is cleared here. Without this, a
        // custom-process row (type 3) would inherit 色 or 花 from the row bound before it.
        unit = ""
        mListTech[position].technologyType?.let {
            when (mListTech[position].technologyType) {
                "1" -> {
                    tvTech = "染色"
                    unit="色"
                }
                "2" -> {
                    tvTech = "印花"
                    unit="花"
                }
                "3" -> {
                    tvTech =  mListTech[position].techName?:""
                }
            }
        }
        // A count of 0 or 1 is not shown. Any other count is followed by the unit, so type 1 with
        // number 3 gives 染色3色.
        if (number == "0" || number=="1") {
            num = ""
        } else {
            num = mListTech[position].number + unit
        }
        mListTech[position].factoryAbbreviation?.let {
            // Three leading spaces separate the abbreviation from the step text when it is
            // appended below.
            current="   "+mListTech[position].factoryAbbreviation
        }
        tvNat="第"+thenum + "步："+tvTech + num
        if (UserDbService.getInstance(context).user.rightFactoryVisible)
            tvNat+=current

        holder.tvTech!!.text = tvNat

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
