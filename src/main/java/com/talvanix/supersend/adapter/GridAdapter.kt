/*
 * Shows a list of strings as buttons for a single-choice pick. Each bind colors the first row as
 * chosen, sets the text and appends the button to btList. selectedSingleBt later paints every
 * collected button grey and paints the one at the given btList index with colorPrimary.
 * deletebtList empties that collection, so buttons bound afterwards start a new set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.supersend.R

class GridAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<GridAdapter.MyViewHolder>() {
    private val mList: List<String>?
    private val context: Context
    private val btList: MutableList<Button>
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val selectedOtherTechList: MutableList<String>


    init{
        btList = ArrayList()
        selectedOtherTechList = ArrayList()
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
        // Keeps the holder out of the recycle pool, so a button collected in btList is not handed
        // to another row through that pool.
        holder.setIsRecyclable(false)
        // Only the first item starts highlighted; the caller moves the highlight with
        // selectedSingleBt.
        if (position == 0) {
            holder.bt!!.setTextColor(context.getResources().getColor(R.color.colorPrimary))
        }
        holder.bt!!.setText(mList?.get(position))
        btList.add(holder.bt!!)


        //点击
        if (mOnItemClickLitener != null) {
            holder.bt?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mOnItemClickLitener!!.onItemClick(holder.bt!!, holder.getLayoutPosition())
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size
        } else {
            0
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_light, parent, false)
        val myViewHolder = GridAdapter.MyViewHolder(view)
        return myViewHolder
    }

    /**
     * 单选
     */
    fun selectedSingleBt(position: Int) {
        // With no buttons collected yet the call does nothing. Otherwise position indexes btList,
        // which holds buttons in the order their rows were bound.
        if (btList.size > 0) {
            for (bt in btList) {
                bt.setTextColor(context.getResources().getColor(R.color.ff323232))
            }
            btList.get(position).setTextColor(context.getResources().getColor(R.color.colorPrimary))

        }
    }

    fun deletebtList() {
        btList.clear()
    }
}
