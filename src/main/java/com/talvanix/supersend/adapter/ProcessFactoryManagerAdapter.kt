/*
 * Lists the managed factories, one row per FactoryListBean: name, abbreviation, contact name and
 * phone, main business, and a horizontal list of supply types split from the comma-separated
 * factoryType. onCreateViewHolder inflates the row and MyViewHolder finds its views once.
 * onBindViewHolder then fills every field and shows or hides each section for the current bean.
 * Every bind reuses the shared textList as scratch space and hands the nested adapter a copy of
 * it. A listener set through setOnItemClickLitener reaches only rows bound after that call.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

//厂商管理
class ProcessFactoryManagerAdapter(c: Context, list: List<FactoryListBean>) :
        RecyclerView.Adapter<ProcessFactoryManagerAdapter.MyViewHolder>() {

    //子项点击事件
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<FactoryListBean> = list

    //初始化子项点击事件
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvFactory: TextView = view.findViewById(R.id.tvFactory) as TextView
        var tvAbbreviation: TextView = view.findViewById(R.id.tvAbbreviation) as TextView
        var tvName: TextView = view.findViewById(R.id.tvName) as TextView
        var tvPhone: TextView = view.findViewById(R.id.tvPhone) as TextView
        var tvMainBusiness: TextView = view.findViewById(R.id.tvMainBusiness) as TextView
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout?
        var textRecyclerView: RecyclerView = view.findViewById(R.id.item_rv_select_material) as RecyclerView
        var contractLayout: LinearLayout = view.findViewById(R.id.contractLayout) as LinearLayout
        var mainLayout: LinearLayout = view.findViewById(R.id.mainLayout) as LinearLayout
    }

    /**
     * One list shared by all binds of this adapter; it holds only the current row's types, from
     * the clear below until the copy is taken.
     */
    private val textList = mutableListOf<String>()//供货类型
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean: FactoryListBean = mList[position]

        // Each text falls back to empty because holders are recycled; without the else branches a
        // row would show the previous factory's text.
        if (bean.factoryName.isNotNull()) {
            holder.tvFactory.text = bean.factoryName
        } else {
            holder.tvFactory.text = ""
        }

        if (bean.factoryAbbreviation.isNotNull()) {
            // An abbreviation "ABC" shows as "(ABC)".
            holder.tvAbbreviation.text = "(" + bean.factoryAbbreviation + ")"
        } else {
            holder.tvAbbreviation.text = ""
        }

        if (bean.contactsShow.isNotNull()) {
            holder.tvName.text = bean.contactsShow
        } else {
            holder.tvName.text = ""
        }

        if (bean.phoneShow.isNotNull()) {
            holder.tvPhone.text = bean.phoneShow
        } else {
            holder.tvPhone.text = ""
        }

        // The contact block stays visible if either value is present, for example a name with no
        // phone shows the name beside an empty phone field.
        if (bean.contactsShow.isNotNull() || bean.phoneShow.isNotNull()) {
            holder.contractLayout.visibility = View.VISIBLE
        } else {
            holder.contractLayout.visibility = View.GONE
        }

        if (bean.mainBusiness.isNotNull()) {
            holder.tvMainBusiness.text = bean.mainBusiness
            holder.mainLayout.visibility = View.VISIBLE
        } else {
            holder.tvMainBusiness.text = ""
            holder.mainLayout.visibility = View.GONE
        }

        //供货类型
        textList.clear()
        val type = bean.factoryType
        if (type.isNotNull()) {
            // Splitting on commas keeps empty pieces, so "cloth,zipper," yields three items, and
            // the last one is an empty string.
            val split = type.split(",")
            textList.addAll(split)

            val manager = NoScrollLinearLayoutManager(context)
            // The types run sideways in a single line, one type per item.
            manager.orientation = LinearLayoutManager.HORIZONTAL
            holder.textRecyclerView.layoutManager = manager
            //每行使用自己的副本，避免后续绑定清空其他行的数据
            holder.textRecyclerView.adapter = SmallTextItemAdapter(context, ArrayList(textList))

            if (textList.size != 0) {
                holder.textRecyclerView.visibility = View.VISIBLE
            } else {
                holder.textRecyclerView.visibility = View.GONE
            }
        } else {
            // Without a usable type the nested list is only hidden, and any adapter attached in an
            // earlier bind of this holder stays set.
            holder.textRecyclerView.visibility = View.GONE
        }
        //子项点击事件
        if (mOnItemClickLitener == null) {
        } else {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read at click time, so a row that has moved since binding
                    // reports its current position.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)

                }
            })
        }

    }


    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_factory_manager, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Callers receive the clicked row's click layout and its adapter position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
