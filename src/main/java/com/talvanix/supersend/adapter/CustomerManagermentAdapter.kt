/*
 * Binds each customer record to a card that shows the company name, the abbreviation in
 * parentheses, the contact, the phone, the address, a currency symbol, a nested horizontal list of
 * salesperson names and an optional star rating. Missing text fields are set to empty, and the
 * contact and address rows are hidden when their data is absent. The startShow flag controls
 * whether the star row appears; it defaults to true and can be changed only through the secondary
 * constructor. A registered OnItemClickLitener gets the click view and the holder's position, but
 * only rows bound after it was set are wired.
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
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class CustomerManagermentAdapter(private val c: Context, list: MutableList<CustomManagerListBean.ResultBean.CustomerListBean>)
    : RecyclerView.Adapter<CustomerManagermentAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val mList: MutableList<CustomManagerListBean.ResultBean.CustomerListBean> = list
    /**
     * Controls whether rating stars appear. It is true unless the three-argument constructor
     * passes false.
     */
    private var startShow = true

    constructor(c: Context, list: MutableList<CustomManagerListBean.ResultBean.CustomerListBean>,
                startShow: Boolean) : this(c, list) {
        this.startShow = startShow
    }


    fun setOnItemClickLitener(mOnItemClickLitener: CustomerManagermentAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean: CustomManagerListBean.ResultBean.CustomerListBean = mList[position]
        if (isNotNull(bean.companyName)) {
            holder.tvFactory.text = bean.companyName
        } else {
            holder.tvFactory.text = ""
        }
        if (isNotNull(bean.companyAbbreviation)) {
            holder.tvAbbreviation.text = "(${bean.companyAbbreviation})"
        } else {
            holder.tvAbbreviation.text = ""
        }

        if (isNotNull(bean.showContacts)) {
            holder.tvName.text = bean.showContacts
        } else {
            holder.tvName.text = ""
        }

        if (isNotNull(bean.showPhone)) {
            holder.tvPhone.text = bean.showPhone
        } else {
            holder.tvPhone.text = ""
        }

        // The contact row is hidden only when both contacts and phone are missing. For example, a
        // phone with no contact still shows the row, with an empty name.
        if (!isNotNull(bean.showContacts) && !isNotNull(bean.showPhone)) {
            holder.contractLayout.visibility = View.GONE
        } else {
            holder.contractLayout.visibility = View.VISIBLE
        }
        if (isNotNull(bean.showAddress)) {
            holder.tvLocal.text = bean.showAddress
            holder.localLayout.visibility = View.VISIBLE
        } else {
            holder.localLayout.visibility = View.GONE
        }

        // Only the exact string 美元 selects the dollar sign and its colour resource. Any other
        // value, including null, shows the yuan sign.
        if (bean.priceUnit == "美元") {
            holder.tvPriceUnit.text = "$"
            holder.tvPriceUnit.setTextColor(c.resources.getColor(R.color.c00AC68))
        } else {
            holder.tvPriceUnit.text = "￥"
            holder.tvPriceUnit.setTextColor(c.resources.getColor(R.color.cFF9331))
        }

        // The elvis operator binds tighter than the comparison, so a null or empty senderName list
        // hides the nested list. Otherwise a new NoScrollLinearLayoutManager and
        // CustomerManagerBindSalerAdapter are built on every bind.
        if ((bean.senderName?.size ?: 0 > 0)) {
            val manager = NoScrollLinearLayoutManager(c)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            holder.textRecyclerView.layoutManager = manager
            holder.textRecyclerView.adapter = CustomerManagerBindSalerAdapter(c, bean.senderName)
            holder.textRecyclerView.visibility = View.VISIBLE
        } else {
            holder.textRecyclerView.visibility = View.GONE
        }

        if (startShow) {
            holder.rvStar.visibility = View.VISIBLE
            val list = ArrayList<SelectedBean>()
            // customerLevel must be present and must pass StringUtil.isNumber before toInt is
            // called. Each unit of the level adds one selected SelectedBean, so "3" gives three
            // filled entries. Zero or a negative value leaves the list empty.
            if (isNotNull(bean.customerLevel) && StringUtil.isNumber(bean.customerLevel)) {
                var count: Int = bean.customerLevel!!.toInt()
                while (count > 0){
                    var bean  = SelectedBean("", true)
                    list.add(bean)
                    count --
                }
            }
            // The star list gets a new horizontal manager and adapter on each bind, so a reused
            // holder never keeps the previous row's stars.
            holder.rvStar.layoutManager = NoScrollLinearLayoutManager(c,LinearLayoutManager.HORIZONTAL,false)
            var starEvaluateAdapter: StarEvaluateAdapter = StarEvaluateAdapter(c, list, 14)
            starEvaluateAdapter.setEditable(false)
            holder.rvStar.adapter =  starEvaluateAdapter

        }else{
            holder.rvStar.visibility = View.GONE
        }

        // The listener is attached only if one was registered when this row binds. The
        // layoutPosition is read at click time, so the reported index reflects where the row is
        // now.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(c).inflate(R.layout.item_rv_customer_manager, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFactory: TextView = view.findViewById(R.id.tvFactory)
        var tvAbbreviation: TextView = view.findViewById(R.id.tvAbbreviation)
        var tvName: TextView = view.findViewById(R.id.tvName)
        var tvPhone: TextView = view.findViewById(R.id.tvPhone)
        var tvLocal: TextView = view.findViewById(R.id.tvLocal)
        /**
         * This field is nullable, so a layout without item_click_layout leaves the row without a
         * click handler through the safe call.
         */
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var textRecyclerView: RecyclerView = view.findViewById(R.id.item_rv_select_material)
        var localLayout: LinearLayout = view.findViewById(R.id.localLayout)
        var contractLayout: LinearLayout = view.findViewById(R.id.contractLayout)
        var tvPriceUnit: TextView = view.findViewById(R.id.tvPriceUnit)
        var tvDeleted: TextView = view.findViewById(R.id.tvDeleted)
        var tvLine: TextView = view.findViewById(R.id.tvLine)
        var rvStar: RecyclerView = view.findViewById(R.id.rvStar)

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
