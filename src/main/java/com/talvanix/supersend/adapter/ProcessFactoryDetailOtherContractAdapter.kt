/*
 * Shows a factory's other addresses, one row per AddressListBean, each with a joined address line
 * and a nested list of that address's contacts. RecyclerView calls onCreateViewHolder to inflate
 * the row layout, MyViewHolder looks up the row's views once, and onBindViewHolder fills them from
 * mList. A listener set through setOnItemClickLitener reaches only rows bound after that call, and
 * it receives the row's position at the moment of the click.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

//加工厂其他地址及联系人
class ProcessFactoryDetailOtherContractAdapter(c: Context, list: List<AddressListBean>) :
        RecyclerView.Adapter<ProcessFactoryDetailOtherContractAdapter.MyViewHolder>() {

    //子项点击事件
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<AddressListBean> = list

    //初始化子项点击事件
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        // The listener is only stored here, so rows that are already bound get no handler until
        // they are bound again; set it before the list is shown.
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        //地址
        var tvAddress: TextView = view.findViewById(R.id.tvAddress) as TextView
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout) as LinearLayout?
        //联系人
        var itemRvOtherContract: RecyclerView = view.findViewById(R.id.itemRvOtherContract) as RecyclerView
        //地址布局
        var addressLayout: LinearLayout = view.findViewById(R.id.addressLayout) as LinearLayout
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // RecyclerView only passes positions below getItemCount, so position indexes mList
        // directly.
        val bean: AddressListBean = mList[position]

        //地址省市区街道
        var provinces = ""
        if (bean.province.isNotNull()) {
            provinces = bean.province
        }
        if (bean.city.isNotNull()) {
            provinces = provinces + bean.city
        }
        if (bean.area.isNotNull()) {
            provinces = provinces + bean.area
        }
        if (bean.address.isNotNull()) {
            provinces = provinces + bean.address
        }
        holder.tvAddress.text = provinces

        // The address block is hidden only when none of the four parts passed isNotNull, which
        // leaves the joined text empty.
        if (provinces == "") {
            holder.addressLayout.visibility = View.GONE
        } else {
            holder.addressLayout.visibility = View.VISIBLE
        }

        //设置联系人
        holder.itemRvOtherContract.layoutManager = NoScrollLinearLayoutManager(context)

        // A fresh adapter is made on each bind, so a recycled row never keeps the previous
        // address's contacts.
        holder.itemRvOtherContract.adapter = itemOtherContractAdapter(context, bean.contactList)

        //子项点击事件
        if (mOnItemClickLitener == null) {
        } else {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read when the row is clicked, not captured at bind time, so
                    // a row that has moved since binding reports where it is now.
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
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_factory_detail_other_contract, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
