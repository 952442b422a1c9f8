/*
 * Binds a list of supplier records to the rows of the supplier management screen, one row per
 * SupplierListBean. onCreateViewHolder inflates the row layout and MyViewHolder looks up its views
 * once. onBindViewHolder then fills in the name, abbreviation, contact, phone and address, hides
 * blocks whose data is missing, and builds a nested horizontal list from the comma-separated
 * labels. The click callback must be set before rows are bound, because a listener is attached
 * only when one is present at bind time.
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
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

//供应商管理界面RecycleView的适配器
class SupplierManagermentAdapter(private val context: Context,//上下文
                                 private val mList: MutableList<SupplierListBean>//数据
) : RecyclerView.Adapter<SupplierManagermentAdapter.MyViewHolder>() {
    //holder
    class MyViewHolder(view: View): RecyclerView.ViewHolder(view){
        //全称
        var tvFactory:TextView = view.findViewById(R.id.tvFactory)
        //简称
        var tvAbbreviation:TextView = view.findViewById(R.id.tvAbbreviation)
        //联系人
        var tvName: TextView = view.findViewById(R.id.tvName)
        //电话
        var tvPhone: TextView = view.findViewById(R.id.tvPhone)
        //地址
        var tvLocal: TextView = view.findViewById(R.id.tvLocal)
        //点击
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        //标签
        var textRecyclerView: RecyclerView = view.findViewById(R.id.item_rv_select_material)
        //联系人布局
        var contractLayout: LinearLayout = view.findViewById(R.id.contractLayout)
        //地址布局
        var localLayout: LinearLayout = view.findViewById(R.id.localLayout)
    }
    //点击回调
    private var mOnItemClickLitener: OnItemClickLitener? = null
    //点击接口
    interface OnItemClickLitener {
        /**
         * Receives the clicked row's click layout and the row's position as it stands at the
         * moment of the click.
         */
        fun onItemClick(view: View, position: Int)
    }
    //设置点击回调
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        // Rows that are already bound get no listener until they are bound again, so call this
        // before the list is shown.
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null){
            return
        }
        // The position comes from RecyclerView and stays below getItemCount, which is mList.size.
        var bean = mList[position]
        if (bean.supplierName.isNotNull()) {
            holder.tvFactory.text = bean.supplierName
        }else{
            // Every text field is written on each bind, even in the empty case, because holders
            // are recycled and would otherwise keep the previous supplier's text.
            holder.tvFactory.text = ""
        }

        if (bean.supplierAbbreviation.isNotNull()) {
            // The abbreviation is wrapped in parentheses, so ABC is shown as (ABC) after the full
            // name.
            holder.tvAbbreviation.text = "("+bean.supplierAbbreviation+")"
        } else {
            holder.tvAbbreviation.text =""
        }

        if (bean.showContacts.isNotNull()) {
            holder.tvName.text = bean.showContacts
        } else {
            holder.tvName.text =""
        }

        if (bean.showPhone.isNotNull()) {
            holder.tvPhone.text = bean.showPhone
        } else {
            holder.tvPhone.text = ""
        }
        //如果联系人和联系电话都没有的话
        if (!bean.showContacts.isNotNull() && !bean.showPhone.isNotNull()){
            // The contact block is hidden only when both the contact and the phone fail
            // isNotNull(). If either one is present, the block stays visible and the missing one
            // is shown empty.
            holder.contractLayout.visibility = View.GONE
        } else {
            holder.contractLayout.visibility = View.VISIBLE
        }
        if (bean.showAddress.isNotNull()) {
            holder.tvLocal.text = bean.showAddress
            holder.localLayout.visibility = View.VISIBLE
        } else {
            // Here tvLocal keeps its old text, but that text is not seen while its layout is gone.
            holder.localLayout.visibility = View.GONE
        }
        var textTag: MutableList<String> = mutableListOf()
        // A null label becomes an empty string, so the check below handles it like any other
        // missing value.
        var supplierLabel = if(bean.supplierLabel == null){
            ""
        }else{
            bean.supplierLabel as String
        }
        if (supplierLabel.isNotNull()) {
            // Labels are split on commas, so "A,B" gives the two tags A and B. No trimming is
            // done, so "A, B" keeps a leading space on the second tag.
            textTag.addAll(
                    supplierLabel.split(",")
            )
            // A new layout manager and tag adapter are created on every bind, so a recycled row
            // never shows the tags of the supplier it held before.
            val layoutManagers = NoScrollLinearLayoutManager(context)
            layoutManagers.orientation = LinearLayoutManager.HORIZONTAL
            //设置布局管理器
            holder.textRecyclerView.layoutManager = layoutManagers
            holder.textRecyclerView.adapter = SmallTextItemAdapter(context, textTag)
            if (textTag.size != 0) {
                holder.textRecyclerView.visibility = View.VISIBLE
            } else {
                holder.textRecyclerView.visibility = View.GONE
            }
        } else {
            holder.textRecyclerView.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener { view ->
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_supplier_manager, parent, false)
        return MyViewHolder(view)
    }
}
