/*
 * Shows a list of strings as buttons for a multi-choice pick and keeps the chosen labels in
 * selectedOtherTechList by their text. Each bind colors the button from that list, tags it with
 * its position and stores it in btList at that index. multiselectBt toggles a label in the list
 * and recolors the stored button only when its tag still equals the index. Because each bind reads
 * the list again, rows that were off screen get the right color when they come back.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.supersend.R

class GridMultiselectAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<GridMultiselectAdapter.MyViewHolder>() {
    private val mList: List<String>?
    private val context: Context
    private val btList: MutableList<Button>
    val selectedOtherTechList: MutableList<String>
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init{
        selectedOtherTechList = ArrayList()
        btList = ArrayList()
        context = c
        mList = list
    }

    class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var bt: Button?

        init {
            bt = view.findViewById(R.id.bt_rv_light) as Button?
        }
    }

    /**
     * 点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bt!!.text = mList?.get(position)
        holder.bt!!.tag = position
        holder.bt!!.setTextColor(context.getResources().getColor(
                if (selectedOtherTechList.contains(holder.bt!!.text.toString())) R.color.colorPrimary else R.color.ff323232))
        // Buttons are held by position. An entry whose tag no longer matches its index has since
        // been rebound to another position.
        while (btList.size <= position) {
            // Padding with the current button lets set work for any position. For example, binding
            // position 5 into an empty btList fills indices 0 to 5 with this button, and only
            // index 5 has a matching tag.
            btList.add(holder.bt!!)
        }
        btList.set(position, holder.bt!!)

        //点击
        if (mOnItemClickLitener != null) {
            holder.bt?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mOnItemClickLitener!!.onItemClick(holder.bt!!, holder.layoutPosition)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList!!.size
        } else {
            0
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_light, parent, false)
        return MyViewHolder(view)
    }

    /**
     * 多选
     */
    fun multiselectBt(position: Int) {
            // mList must be non-null and position in range, or this throws. The label, not the
            // index, goes into selectedOtherTechList, so entries with equal text show the same
            // state when bound.
            val s = mList!!.get(position)

            if (selectedOtherTechList.contains(s)) {
                // A stored button whose tag differs now shows another row, so it is left alone;
                // that row gets its color from the updated list at its next bind.
                if (position < btList.size && btList.get(position).tag == position) {
                    btList.get(position).setTextColor(context.getResources().getColor(R.color.ff323232))
                }
                selectedOtherTechList.remove(s)
            } else {

                if (position < btList.size && btList.get(position).tag == position) {
                    btList.get(position).setTextColor(context.getResources().getColor(R.color.colorPrimary))
                }
                selectedOtherTechList.add(s)
            }
        }



    fun deletebtList() {
        btList.clear()
    }
}
