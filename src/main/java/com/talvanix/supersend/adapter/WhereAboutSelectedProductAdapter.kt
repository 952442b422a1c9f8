/*
 * Binds a list of SelectProductBean rows, each showing a nested product list and a quantity text,
 * and passes taps on a row's click layout to an optional listener. onCreateViewHolder inflates the
 * row and MyViewHolder caches its views. onBindViewHolder then gives the row's nested RecyclerView
 * a fresh LinearLayoutManager and SelectProductItemAdapter, and composes the quantity text. The
 * listener must be set before rows are bound, because binding attaches the click handler only when
 * one is present. equalUnit is fixed for the adapter's life and appended to every row's equivalent
 * quantity.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SelectProductBean

class WhereAboutSelectedProductAdapter (private val context : Context, private val mList:MutableList<SelectProductBean>?,
private val equalUnit:String) : RecyclerView.Adapter<WhereAboutSelectedProductAdapter.MyViewHolder>() {
   private var mOnItemClickLitener : OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener : OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    interface OnItemClickLitener{
        fun onItemClick(view : RelativeLayout, pos : Int)
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var tvType:TextView? = view.findViewById(R.id.tv_type)
        var tvNumber:TextView? = view.findViewById(R.id.tv_number)
        var recyclerView:RecyclerView? = view.findViewById(R.id.recyclerView)
        var clickLayout:RelativeLayout? = view.findViewById(R.id.click_layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A null list binds nothing. getItemCount reports 0 in that case, so normal binding does
        // not reach this path.
        val bean = mList?.get(position) ?: return
        // The bean's own infoList is used when it has entries. Otherwise the nested list falls
        // back to productInfo.infoList.
        if (bean.infoList.isNullOrEmpty()) {
            holder.recyclerView?.layoutManager = LinearLayoutManager(context)
            holder.recyclerView?.adapter = SelectProductItemAdapter(context,bean.productInfo.infoList)
        }else{
            holder.recyclerView?.layoutManager = LinearLayoutManager(context)
            holder.recyclerView?.adapter = SelectProductItemAdapter(context,bean.infoList)
        }
        val equalNumber = bean.equalNumber
        var editValue = ""
        // Volume is skipped when it is null, empty or the literal text "null". Otherwise it leads
        // the text with its fixed suffix. Example: volume "3", kgMeter 20, unit "kg", equalNumber
        // 60 and equalUnit "m" give "3", the suffix, then "20kg", then a second line holding "60
        // m" in parentheses.
        if(bean.volume != null && bean.volume != "null" && bean.volume != ""){
            editValue = bean.volume+"匹"
        }
        editValue += bean.kgMeter
        editValue += bean.unit
        editValue += "\n(等价数量 "+equalNumber + " "+ equalUnit
        editValue += ")"
        holder.tvNumber?.text = editValue


        if(mOnItemClickLitener != null){
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // The position is read when the tap happens, so it reflects where the row sits
                    // now rather than where it was bound.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!,position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_whereabout_select_product, parent, false)
        return MyViewHolder(view)
    }

}
