/*
 * Fills a RecyclerView whose rows, all inflated from one layout, each hold a text view and a
 * clickable layout. Each secondary constructor stores one kind of list. getItemCount returns the
 * size of the first non-empty list, checked in the order material, tech, destination, text,
 * textBean. Binding reads only textBeanList. A click listener only reaches rows bound after it is
 * set, because binding attaches a listener only when one is present.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.TaskDetailDestinationTextBean
import com.talvanix.supersend.bean.TaskDetailMaterialBean
import com.talvanix.supersend.bean.TaskDetailTechBean
import com.talvanix.supersend.bean.textBean
import com.talvanix.supersend.top.isNotNull

/**
 * 关于发货页面的适配器
 */
class DetailDeliverGoodsAdapter : RecyclerView.Adapter<DetailDeliverGoodsAdapter.MyViewHolder> {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context
    /**
     * Exactly one of these five lists is set by the constructor used; the others stay null.
     */
    private var materialList: List<TaskDetailMaterialBean.ResultBean.ResponseListBean>? = null
    private var textBeanList: List<textBean>? = null
    private var destinationList:List<TaskDetailDestinationTextBean>? = null//目的地
    private var textList:List<String>? = null
    private var techList: List<TaskDetailTechBean.ResultBean.TechResponseListBean.ResponseListBean>? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    constructor(c: Context) {
        context = c
    }

    constructor(techlist: List<TaskDetailTechBean.ResultBean.TechResponseListBean.ResponseListBean>, c: Context) : this(c) {
        techList = techlist
    }

    constructor(c: Context, materiallist: List<TaskDetailMaterialBean.ResultBean.ResponseListBean>?) : this(c) {
        materialList = materiallist
    }

    /**
     * The Int, Boolean and String parameters of the constructors below are never read. Their lists
     * all erase to List on the JVM, so these extra parameters are what give each overload its own
     * signature.
     */
    constructor(c: Context, list: List<textBean>, s: Int) : this(c) {
        textBeanList = list
    }
    constructor(c: Context, list: List<String>, b: Boolean) : this(c) {
        textList = list
    }

    constructor(c: Context, destinationlist: List<TaskDetailDestinationTextBean>, s: String) : this(c) {
        destinationList = destinationlist
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_detail_deliver_goods, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The order of these checks decides which list wins when several are non-empty, and each
        // branch requires size > 0. With all lists null or empty the count is 0.
        if (materialList != null && materialList!!.size > 0) {
            return materialList?.size ?: 0
        } else if (techList != null && techList!!.size > 0) {
            return techList?.size ?: 0
        } else if (destinationList != null && destinationList!!.size > 0) {
            return destinationList?.size ?: 0
        } else if (textList != null && textList!!.size > 0) {
            return textList?.size ?: 0
        } else if (textBeanList != null && textBeanList!!.size > 0) {
            return textBeanList?.size ?: 0
        }
        return 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getOrNull gives null when textBeanList is null or too short for position. The method
        // then returns and leaves the recycled view's earlier text and colour in place.
        val bean = textBeanList?.getOrNull(position) ?: return
        if (bean.isLight) {
            holder.tvContent!!.setTextColor(context.resources.getColor(R.color.EB985E))
        } else {
            holder.tvContent!!.setTextColor(context.resources.getColor(R.color.ff323232))
        }

        if (bean.content.isNotNull()) {
            // isNewAdd is checked before isDeleted, so a bean with both flags shows only the
            // "(新增)" prefix.
            if (bean.isNewAdd) {
                val cs = SpannableString("(新增)" + bean.content)
                // The prefix "(新增)" is exactly 4 characters, so indices 0 to 4 colour the prefix
                // and 4 to the end colour the content. For example, content "ab" gives "(新增)ab" of
                // length 6.
                cs.setSpan(ForegroundColorSpan(Color.parseColor("#EB985E")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                cs.setSpan(ForegroundColorSpan(Color.parseColor("#323232")), 4, cs.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.tvContent?.text = cs
            } else if (bean.isDeleted) {
                val operatorName = bean.deleteOperatorName
                val cs = SpannableString("(${operatorName}删除)" + bean.content)
                // The prefix is "(" + name + "删除)", so it spans 4 + name length characters. A
                // two-letter name "xy" makes the prefix "(xy删除)", 6 long, and the content colour
                // starts at index 6.
                cs.setSpan(ForegroundColorSpan(Color.parseColor("#EB985E")), 0, 4 + operatorName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                cs.setSpan(ForegroundColorSpan(Color.parseColor("#323232")), 4 + operatorName.length, cs.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.tvContent?.text = cs
            } else {
                holder.tvContent?.text = bean.content
            }
        } else {
            holder.tvContent?.text = ""
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens, not at bind time, so it reports
                // the row's current place after the list moves.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    /**
     * The two views are looked up once, when the holder is created, and reused on every bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
            tvContent = view.findViewById<TextView>(R.id.tvContent)
        }
    }
}
