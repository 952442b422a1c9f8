/*
 * Lists purchases grouped by contract, with each row holding a nested list of that contract's
 * product items. Binding sets the contract label and then gives the nested list a fresh
 * ReallyPurchaseSelectProductItemAdapter. Tapping a nested item sends that product back to the
 * screen that opened the hosting activity and closes the activity. A separate optional listener
 * reports taps on the whole row.
 */
package com.talvanix.supersend.adapter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.purchase.ReallyPurchaseSelectProductActivity
import com.talvanix.supersend.bean.PSPurchaseListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

/**
 * 入仓-选择成品回显-适配器
 */
class ReallyPurchaseSelectProductAdapter(c: ReallyPurchaseSelectProductActivity, list:MutableList<PSPurchaseListBean>?):
    RecyclerView.Adapter<ReallyPurchaseSelectProductAdapter.MyViewHolder>() {
    private val mList = list
    /**
     * This is typed as the selection activity rather than a plain Context because item taps call
     * its setResult and finish.
     */
    private val context:ReallyPurchaseSelectProductActivity = c
    private var mOnItemClickLitener: OnItemClickLitener?=null
    interface OnItemClickLitener{
        fun onItemClick(view: View, position:Int)
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemRecyclerView = view.findViewById<RecyclerView>(R.id.itemRecyclerView)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList == null){
            return
        }
        // A missing contract number still writes the bare 合同号： label, so a recycled row never
        // keeps another contract's text.
        var bean = mList!![position]
        var contractNo = bean.contractNo
        if(contractNo.isNotNull()){
            holder.tvContractNo.text = "合同号："+contractNo
        }else{
            holder.tvContractNo.text = "合同号："
        }
        /**
         * 小预览
         */
        holder.itemRecyclerView.layoutManager = NoScrollLinearLayoutManager(context)


        /**
         * 小预览-适配器
         */
        var itemAdpater = ReallyPurchaseSelectProductItemAdapter(context,bean.productItemsList)
        // Each bind creates a new nested adapter that holds this row's productItemsList.
        holder.itemRecyclerView.adapter = itemAdpater
        // The listener captures this row's bean, so a tap is resolved against the items of the
        // right contract.
        itemAdpater.setOnItemClickLitener(object :ReallyPurchaseSelectProductItemAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, i: Int) {
                // Taps at a position past the end of this contract's items are ignored.
                if(i < bean.productItemsList.size){
                    var bItemBean = bean.productItemsList[i] as ProductItemListBean
                    var intent:Intent = Intent()
                    intent.putExtra("bean",bItemBean as Serializable)
                    // The chosen item goes back as the Serializable extra "bean" with result code
                    // 3421, which the opening screen has to match when it handles the result.
                    context.setResult(3421,intent)
                    context.finish()
                }
            }
        })

        if(mOnItemClickLitener!=null){
            holder?.clickLayout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // As in the nested list, the position is read at click time from
                    // layoutPosition.
                    var pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder?.clickLayout?:throw NullPointerException(),pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return if(mList!=null) mList!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_really_purchase_select_product,parent,false)
        return  MyViewHolder(v)
    }


}
