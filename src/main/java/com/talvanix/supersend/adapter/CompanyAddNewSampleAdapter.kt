/*
 * Shows one card per FactoryListBean: a numbered factory header, a contact line, and a price
 * history built from the bean's remark entries, read from the last entry to the first. Constructor
 * flags decide whether the delete and edit controls are visible. Delete removes the entry from the
 * caller's list and rebinds all rows. Edit taps go to the OnItemClickLitener registered before
 * binding, along with the row's layout position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class CompanyAddNewSampleAdapter : RecyclerView.Adapter<CompanyAddNewSampleAdapter.MyViewHolder> {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Shows the delete control on every row. Only the two longer constructors set it.
     */
    private var deleteAble = false
    private val context: Context
    private val mList: MutableList<FactoryListBean>
    /**
     * Shows the edit control. Only the four-argument constructor sets it.
     */
    private var editable = false

    constructor(c: Context, list: MutableList<FactoryListBean>) {
        this.context = c
        mList = list
    }

    constructor(c: Context, list: MutableList<FactoryListBean>, b: Boolean) : this(c, list) {
        deleteAble = b
    }

    constructor(c: Context, list: MutableList<FactoryListBean>, b: Boolean, editable: Boolean) : this(c, list, b) {
        this.editable = editable
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        // Header numbers are one-based: position 0 gives 加工厂1, followed by the factory name when
        // it is present.
        var companyStr = "加工厂" + (position + 1)
        if (isNotNull(bean.factoryName)) {
            companyStr += "：" + bean.factoryName
        }
        holder.tvCompanyPosition.setText(companyStr)
        var tv_contractName = ""
        if (isNotNull(bean.contractor)) {
            // The trailing spaces separate the contact from the phone. When no phone is present,
            // they stay at the end of the text.
            tv_contractName += "联系人：" + bean.contractor + "    "
        }
        if (isNotNull(bean.tel)) {
            tv_contractName += "联系电话：" + bean.tel
        }
        holder.tvContractName.text = tv_contractName

        //含税和不含税单价
        var priceStr = ""
        if (bean.remarkList != null) {
            val remarkList = bean.remarkList
            // Entries are read from the last index down, so with entries A then B, B's lines come
            // before A's.
            for (i in remarkList!!.indices.reversed()) {   //颠倒排序
                val remarkListBean = remarkList[i]
                if (isNotNull(remarkListBean!!.price)) {
                    // Tax counts as included only when factoryWhetherIncludeTax equals "1". Any
                    // other value, null included, gives the excluding-tax label. The price segment
                    // adds no newline, so the date follows on the same line.
                    if (remarkListBean.factoryWhetherIncludeTax == "1") {
                        priceStr += "含税单价：" + remarkListBean.price + "元/" + remarkListBean.factoryUnit
                    } else {
                        priceStr += "不含税单价：" + remarkListBean.price + "元/" + remarkListBean.factoryUnit
                    }
                }
                // Each date and each remark ends with a newline. For example, an entry with price
                // 5 and a date becomes one line, "含税单价：5元/<unit>  日期：<createTime>", and its remark
                // goes on the next line.
                if (isNotNull(remarkListBean.createTime)) {
                    priceStr += "  日期：" + remarkListBean.createTime + "\n"
                }
                if (isNotNull(remarkListBean.remark)) {
                    priceStr += "(备注：" + remarkListBean.remark + ")\n"
                }
            }
        }
        if (priceStr.endsWith("\n")) {
            // Drops the trailing newline left when the final entry ended with a date or remark
            // line.
            priceStr = priceStr.substring(0, priceStr.length - 1)
        }
        holder.tvTaxPrice.text=priceStr


        // The delete listener below is attached even while the control is hidden.
        if (deleteAble) {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }
        // Deletion edits the caller's list in place at the position read when the click happens,
        // and notifyDataSetChanged binds every row again so the headers are renumbered.
        holder.tvDelete.click {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                mList.removeAt(pos)
                notifyDataSetChanged()
            }
        }
        if (editable) {
            holder.tvEditFactory.visibility = View.VISIBLE
        } else {
            holder.tvEditFactory.visibility = View.GONE
        }
        // The edit handler is wired only when a listener existed at bind time. It reports the
        // layout position read at the moment of the tap.
        if (mOnItemClickLitener != null) {
            holder.tvEditFactory.setOnClickListener(View.OnClickListener { val pos = holder.getLayoutPosition()
                mOnItemClickLitener!!.onItemClick(holder.tvEditFactory, pos) })
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val mHolder = MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_rv_company_add_new_sample, viewGroup, false))
        return mHolder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup is asserted non-null, so the inflated layout must contain all six ids or
         * creating the holder throws.
         */
        val tvCompanyPosition: TextView = view.findViewById<TextView>(R.id.tv_company_position)!!
        val tvContractName: TextView = view.findViewById<TextView>(R.id.tvContractName)!!
        val clickLayout: RelativeLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)!!
        val tvTaxPrice: TextView = view.findViewById<TextView>(R.id.tvTaxPrice)!!
        val tvDelete: TextView = view.findViewById<TextView>(R.id.tvDelete)!!
        val tvEditFactory: TextView = view.findViewById<TextView>(R.id.tvEditFactory)!!
    }
}
