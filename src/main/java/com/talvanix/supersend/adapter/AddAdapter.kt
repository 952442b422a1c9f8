/*
 * Binds a RecyclerView of either dye-colour entries or print entries into one shared item layout,
 * with a text label and a thumbnail per row. onBindViewHolder and getItemCount use the same test
 * to pick the list: the colour list when it is non-null and non-empty, otherwise the print list.
 * Each thumbnail is the first comma-separated image key appended to KeyInterface.qiniuyun, or a
 * default drawable when there is no key. A click reaches the OnItemClickLitener only if the
 * listener was registered before the row was bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SaveColoringList
import com.talvanix.supersend.bean.distribute.SavePrintingList
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

/**
 * 色号 / 印花号列表适配器
 */
class AddAdapter(c: Context, listColor: List<SaveColoringList.Result.ColoringBriefInfo>?, printList: List<SavePrintingList.Result.PrintingBriefInfo>) : RecyclerView.Adapter<AddAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    /**
     * This list is nullable, and a null or empty value switches the whole adapter to mListPrint,
     * so it controls both the row count and which binding branch runs.
     */
    private val mListColor: List<SaveColoringList.Result.ColoringBriefInfo>? = listColor
    private val mListPrint: List<SavePrintingList.Result.PrintingBriefInfo> = printList


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvColor: TextView? = view.findViewById(R.id.tv_color)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.rl_item_click_layout_dye_color)
        var ivDyeColor: ImageView? = view.findViewById<ImageView>(R.id.iv_dye_color)

    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // 设置数据

        if (mListColor != null && mListColor.size > 0) {
            // In the colour branch, position indexes mListColor; this holds only because
            // getItemCount returned that list's size under the same condition.
            holder.tvColor!!.text = "色号：" + mListColor[position].colorNo
            if (mListColor[position].images.isNotNull()) {

                // For "a.jpg,b.jpg" only "a.jpg" is loaded; a value without a comma is loaded
                // whole.
                if (mListColor[position].images!!.contains(",")) {
                    val split = mListColor[position].images!!.split(",") //七牛云图片地址，逗号分割

                    if (split.isNotEmpty()) {
                        Glide.with(context).load(KeyInterface.qiniuyun + split[0]).into(holder.ivDyeColor!!)
                    }
                } else {
                    Glide.with(context).load(KeyInterface.qiniuyun + mListColor[position].images).into(holder.ivDyeColor!!)
                }
            }else{

                Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivDyeColor!!)
            }
        } else {
            // A null backgroundColor becomes empty, so a print with no background and printNo "P7"
            // is labelled "/P7".
            var background = ""
            if (mListPrint[position].backgroundColor != null) {
                background = mListPrint[position].backgroundColor!!
            }
            holder.tvColor!!.text = "$background/" + mListPrint[position].printNo
            if (mListPrint[position].images.isNotNull()) {
                // Prints load through Picasso and always split, and split returns the whole string
                // when there is no comma.
                Picasso.with(context).load(KeyInterface.qiniuyun + mListPrint[position].images!!.split(",")[0]).into(holder.ivDyeColor)
            } else {
                Picasso.with(context).load(R.drawable.img_default_no_img3).into(holder.ivDyeColor)
            }
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The click handler is attached only if a listener exists at bind time, so a listener
            // set later affects only rows that are bound after that.
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens rather than capturing the bound
                // position, so the index follows the row if it has moved since binding.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {

        // This must use the same test as onBindViewHolder, or positions would index the wrong
        // list.
        return if (mListColor != null && mListColor.size > 0) {
            mListColor.size
        } else {
            mListPrint.size
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemview = LayoutInflater.from(context).inflate(R.layout.item_rv_add_dye_color, parent, false)
        return MyViewHolder(itemview)
    }

}
