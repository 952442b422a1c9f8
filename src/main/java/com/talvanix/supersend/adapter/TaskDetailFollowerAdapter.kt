/*
 * Renders each follower entry of a task detail as one line of text in a RecyclerView row, numbered
 * as steps. onBindViewHolder picks between two texts: when the entry has a technology ID, a
 * process step built from technology type, quantity with unit and follower name; otherwise, a
 * destination label followed by the follower name. The unit field is scratch state kept across
 * binds, so each bind resets it before the technology type sets it. Row clicks reach the listener
 * from setOnItemClickLitener, which must be set before rows are bound because the click handler is
 * only attached during binding.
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
import com.talvanix.supersend.utils.ChineseNumberUtil

/**
 * 任务详情工厂跟进
 */
class TaskDetailFollowerAdapter(c: Context, list1: MutableList<TaskDetailListBean.ResultBean.FollowerListBean>)
    : RecyclerView.Adapter<TaskDetailFollowerAdapter.MyViewHolder>() {
    private var context: Context? = null
    private var mListFollower: MutableList<TaskDetailListBean.ResultBean.FollowerListBean>? = null

    init {
        context = c
        mListFollower = list1
    }


    // 定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The step number is 1-based: position 0 is passed as "1", so the first row reads as the
        // first step.
        val str = ChineseNumberUtil.toChinese("" + (position + 1))//设置中文数字
        var technologyType = "" //工艺类型
        var people = mListFollower!![position].number
        // Reset here because unit is a field that outlives each bind; without it a type "3" row
        // would show the previous row's unit.
        unit = ""

        // 工艺类型同时决定数量后面的单位
        when (mListFollower!![position].technologyType) {
            "1" -> {
                technologyType = "染色"
                unit = "色"
            }
            "2" -> {
                technologyType = "印花"
                unit = "花"
            }
            "3" -> {
                technologyType = mListFollower!![position].techName
            }
        }

        // Quantities of 0 or 1 are hidden; any other number gets the unit, e.g. number "5" with
        // type "1" gives "5色", while type "3" appends nothing.
        if (people == "0" || people == "1") {//数量为0，1 不显示
            people = ""
        } else {
            people = mListFollower!![position].number + unit
        }

        var followerName = ""
        if (mListFollower!![position].followerName != null) {
            followerName = "   " + mListFollower!![position].followerName
        }

        // Example: type "2", number "3" and a follower name give "第" + step + "步：印花3花", then three
        // spaces and the name.
        if (mListFollower!![position].technologyId != null && mListFollower!![position].technologyId != "") {//有工序ID

            holder.tvTech!!.text = "第" + str + "步：" + technologyType + people + followerName
        } else {//没有工序ID  显示去向（仓库，非仓库）

            var destinationType = "" //去向
            // Destination codes other than 1, 2 and 4 leave the prefix empty, so only the follower
            // name shows.
            when (mListFollower!![position].destinationType) {
                "1" -> {//发给客户
                    destinationType = "发给客户："
                }
                "2" -> {//发到仓库
                    destinationType = "发到仓库："
                }
                "4" -> {//发到工厂
                    destinationType = "发到" + mListFollower!![position]
                            .destinationFactoryAbbreviation + "："
                }
            }

            holder.tvTech!!.text = destinationType + mListFollower!![position].followerName
        }


        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener(View.OnClickListener {
                    // The position is read when the click happens rather than captured at bind, so
                    // a row that moved since binding reports where it is now.
                    holder.layoutPosition.let {
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, it)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int = mListFollower!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_task_detail_factory, parent, false))


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTech: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvTech = view.findViewById(R.id.tvContent)
            clickLayout = view.findViewById(R.id.item_click_layout)
        }
    }

    private var mOnItemClickLitener: TaskDetailFollowerAdapter.OnItemClickLitener? = null
    private var unit: String = ""

    //绑定setOnItemClickLitener 的初始化
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
