/*
 * Shows customer companies in a list, each row with a company name, a bracketed abbreviation, a
 * contact name and phone, and an address. The contact and address blocks are hidden when their
 * data is absent. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the
 * bean at that position. There are two optional listeners, one for the whole row and one for the
 * separate select-other text, and each must be registered before binding to reach the rows; both
 * report the holder's position at click time. setSelectOther shows or hides the select-other text
 * for every row and rebinds them all.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.top.isNotNull

class SelectCustomerAdapter(private val context: Context, private val mList: List<CustomManagerListBean.ResultBean.CustomerListBean>) : RecyclerView.Adapter<SelectCustomerAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: SelectCustomerAdapter.OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: SelectCustomerAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * A separate listener lets the select-other text be handled apart from a tap on the whole row.
     */
    private var mOnItemSelectOtherListener: OnItemSelectOtherListener? = null
    fun setOnItemSelectOtherListener(mOnItemSelectOtherListener: OnItemSelectOtherListener) {
        this.mOnItemSelectOtherListener = mOnItemSelectOtherListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCustomerAdapter.MyViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_rv_select_customer, parent, false)
        return SelectCustomerAdapter.MyViewHolder(view)
    }


    override fun onBindViewHolder(holder: SelectCustomerAdapter.MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList.get(position)
        // Every text field is set on both branches, so a reused holder shows nothing from the
        // previous customer.
        if (isNotNull(bean.companyName))
            holder.tvFactory.text = bean.companyName
        else
            holder.tvFactory.text = ""
        if (isNotNull(bean.companyAbbreviation))
            // The abbreviation is wrapped in parentheses, so ABC becomes (ABC); the text is left
            // empty when it is missing.
            holder.tvAbbreviation.text = "(${bean.companyAbbreviation})"
        else
            holder.tvAbbreviation.text = ""
        if (isNotNull(bean.showContacts))
            holder.tvName.text = bean.showContacts
        else
            holder.tvName.text = ""
        if (isNotNull(bean.showPhone))
            holder.tvPhone.text = bean.showPhone
        else
            holder.tvPhone.text = ""
        // The contact block stays visible if either the name or the phone is present. For example,
        // a phone with no contact name still shows the block, with an empty name.
        if (isNotNull(bean.showContacts) || isNotNull(bean.showPhone))
            holder.contractLayout.visibility = View.VISIBLE
        else
            holder.contractLayout.visibility = View.GONE
        // The address text is written only when the block is shown; the hidden branch leaves the
        // old text in place, but it is not visible.
        if (isNotNull(bean.showAddress)) {
            holder.tvLocal.text = bean.showAddress
            holder.localLayout.visibility = View.VISIBLE
        } else {
            holder.localLayout.visibility = View.GONE
        }
        // As with the select-other listener, the row handler is attached only when a listener was
        // registered before this bind.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

        // Visibility follows the adapter-wide flag, so every row shows or hides the select-other
        // text together.
        if (isSelectOther)
            holder.tvSelectOther.visibility = View.VISIBLE
        else
            holder.tvSelectOther.visibility = View.GONE
        if (mOnItemSelectOtherListener != null) {
            holder.tvSelectOther?.setOnClickListener {
                // The position is read at click time, which keeps the index right after the list
                // changes.
                val pos = holder.layoutPosition
                mOnItemSelectOtherListener!!.onItemClick(holder.tvSelectOther!!, pos)
            }
        }
    }

    /**
     * Defaults to true, so the select-other text shows until a caller turns it off.
     */
    private var isSelectOther = true
    fun setSelectOther(isSelectOther: Boolean) {
        this.isSelectOther = isSelectOther
        // notifyDataSetChanged rebinds all rows, so the new flag applies at once.
        notifyDataSetChanged()
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Has the same signature as OnItemClickLitener but is a distinct type, so a caller can tell
     * the two taps apart by which listener fires.
     */
    interface OnItemSelectOtherListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Views are looked up once per holder and reused for every bean bound to it.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFactory = view.findViewById<TextView>(R.id.tvFactory)
        var tvAbbreviation = view.findViewById<TextView>(R.id.tvAbbreviation)
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvPhone = view.findViewById<TextView>(R.id.tvPhone)
        var tvLocal = view.findViewById<TextView>(R.id.tvLocal)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var textRecyclerView = view.findViewById<RecyclerView>(R.id.item_rv_select_material)
        var localLayout = view.findViewById<LinearLayout>(R.id.localLayout)
        var contractLayout = view.findViewById<LinearLayout>(R.id.contractLayout)
        var tvSelectOther = view.findViewById<TextView>(R.id.tvSelectOther)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
    }
}
