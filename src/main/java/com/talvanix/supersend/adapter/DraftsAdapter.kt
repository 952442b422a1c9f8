/*
 * Renders draft orders as rows showing a contract number, a product line, a formatted update time
 * and a nested horizontal list that holds the label for the order type. A null list gives zero
 * rows, so onBindViewHolder only runs when the list exists. Tapping a row's clickLayout reports
 * that row's current position to the listener, which must be set before binding.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.DraftsBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/*草稿*/
class DraftsAdapter(private val c: Context, private val list: List<DraftsBean.ResultBean.OrderListBean>?) : RecyclerView.Adapter<DraftsAdapter.MyViewHolder>() {

    private val itemList = mutableListOf("大货生产")

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The non-null assertion holds because getItemCount returns 0 for a null list, so no row
        // is ever bound in that case.
        val bean = list!![position]
        if (bean.contractNo.isNotNull()) {
            holder.tvContractNo?.text = "合同号：" + bean.contractNo
        } else {
            // The text is cleared because holders are recycled; without this, a row with no
            // contract number would show the previous row's number.
            holder.tvContractNo?.text = ""
        }
        // Product text starts from the prefix, and each present field is added with a trailing
        // space, e.g. productNo "A1" and productName "Silk" give "产品：A1 Silk ".
        var str = "产品："
        if (bean.productNo.isNotNull()) {
            str += bean.productNo + " "
        }
        if (bean.productName.isNotNull()) {
            str += bean.productName + " "
        }
        holder.tvContent!!.text = str
        holder.tvTime!!.text = DateUtil.timeStamp2Date(bean.updateTime.toString() + "")
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
        // A fresh list is built on every bind. orderType "1" to "4" each add one label, and any
        // other code leaves the list empty, so the nested row shows nothing.
        val itemList = mutableListOf<String>()
        when (list[position].orderType) {
            "1" -> itemList.add("大货生产")
            "2" -> itemList.add("匹样生产")
            "3" -> itemList.add("打样生产")
            "4" -> itemList.add("出货")
        }
        // Each bind gives the nested RecyclerView a new horizontal layout manager and a new
        // adapter. This replaces the labels left over from whatever order the recycled holder
        // showed before.
        val manager = LinearLayoutManager(c)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = manager
        holder.rvItem?.adapter = SmallTextItemAdapter(c, itemList)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val mView = LayoutInflater.from(c).inflate(R.layout.item_drafts, parent, false)
        return MyViewHolder(mView)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = view.findViewById(R.id.tv_content)
        var tvTime: TextView? = view.findViewById(R.id.tv_time)
        var rvItem: RecyclerView? = view.findViewById(R.id.item_rv_select_material)
        var tvContractNo: TextView? = view.findViewById(R.id.tvContractNo)
        var clickLayout: LinearLayout? = view.findViewById(R.id.clickLayout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
