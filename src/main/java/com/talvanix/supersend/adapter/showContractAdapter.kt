/*
 * Shows a list of ContractHistoryDTO records, each row as one text block of labelled lines built
 * only from fields that pass isNotNull, plus a default marker. onCreateViewHolder inflates
 * item_rv_show_contract. onBindViewHolder builds the text, shows or hides tvDefault, and attaches
 * the listener set through setOnItemClickLitener. That listener is checked only at bind time, so
 * it should be set before rows are bound. A null list counts as zero rows.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.top.isNotNull

class showContractAdapter(private val context :Context, private val mList: MutableList<ContractHistoryDTO>?) :
    RecyclerView.Adapter<showContractAdapter.MyViewHolder>(){

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList?.let {
            val contract = mList[position]
            // Each included field appends one "label：value" line ending in a newline, so any
            // non-empty result ends with a newline. Fields that fail isNotNull are skipped
            // together with their label.
            var contractContent = ""
            //  单位名称
            if(contract.name.isNotNull()){
                contractContent += "单位名称："+contract.name+"\n"
            }
            //  单位地址
            var region = ""
            if(contract.province.isNotNull()){
                region+= contract.province
            }
            if(contract.city.isNotNull()){
                region+= contract.city
            }
            if(contract.area.isNotNull()){
                region+=contract.area
            }
            if(contract.address.isNotNull()){
                region+=contract.address
            }
            // The address line is added only if the joined region text passes isNotNull.
            if(region.isNotNull()){
                contractContent+="单位地址："+region+"\n"
            }
            //  公司法定代表人
            if(contract.legalRepresentative.isNotNull()){
                contractContent+="法定代表人："+contract.legalRepresentative+"\n"
            }
            //  公司委托代理人
            if(contract.agent.isNotNull()){
                contractContent+="委托代理人："+contract.agent+"\n"
            }
            //  公司电话
            if(contract.tel.isNotNull()){
                contractContent+="电话："+contract.tel+"\n"
            }
            //  公司传真
            if(contract.fax.isNotNull()){
                contractContent+="传真："+contract.fax+"\n"
            }
            //  公司开户银行
            if(contract.bank.isNotNull()){
                contractContent+="开户银行："+contract.bank+"\n"
            }
            //  公司账号
            if(contract.account.isNotNull()){
                contractContent+="账号："+contract.account+"\n"
            }
            //  公司税号
            if(contract.taxNo.isNotNull()){
                contractContent+="税号："+contract.taxNo+"\n"
            }

            holder.tv!!.text = contractContent

            // Only the exact string "1" shows the default marker; any other value hides it with
            // GONE, so it takes no space. Both branches must set visibility because recycled
            // holders keep the previous row's state.
            if(mList[position].whetherShow == "1"){
                holder.tvDefault.visibility = VISIBLE
            }else{
                holder.tvDefault.visibility = GONE
            }

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.apply {
                    setOnClickListener {
                        // The position is read at click time from the holder's current layout
                        // position rather than from the bind-time position.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if(mList != null){
            mList.size
        }else{
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_show_contract, parent, false))
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv = view.findViewById<TextView>(R.id.tv_1)
        var tvDefault = view.findViewById<TextView>(R.id.tvDefault)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
