/*
 * Binds a list of finance account entries into RecyclerView rows that show the holder name,
 * account number and bank, with an optional edit/delete row and a selection mark. Callers set
 * flags and up to three listeners through the setters. onBindViewHolder reads them each time a row
 * is bound, so a change made after binding only reaches rows that are bound again. The showMore
 * flag drives getItemCount and can collapse the list to one row. Both setShowMore variants then
 * rebind every row.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.top.isNotNull

/**
 * The list is held by reference, and a null list yields zero rows.
 */
class addAccountAdapter(c: Context,list:List<AccountListBean.ResultBean.FinanceAccountListBean>?): RecyclerView.Adapter<addAccountAdapter.MyViewHolder>() {

    private val context: Context
    private val mList:List<AccountListBean.ResultBean.FinanceAccountListBean>?
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemSelectLitener: OnItemSelectLitener? = null
    private  var mOnItemDeleteLitener:OnItemDeleteLitener? = null
    /**
     * When true, every account is counted. When false, getItemCount returns at most one.
     */
    private var showMore : Boolean = true
    /**
     * When false, onBindViewHolder hides the edit/delete row of every bound item.
     */
    private  var editDeleteAble = true
    /**
     * When false, the selection image is hidden instead of reflecting the item's isSelected value.
     */
    private var  selectAble = true

    init {
        this.context = c
        this.mList = list
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemSelectLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteLitener {
        fun onItemClick(view: View, position: Int)
    }



    fun setEditDeletAble(b:Boolean){
        editDeleteAble = b
    }

    fun setSelectAbel(b:Boolean){
        selectAble = b
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemSelectLitener(mOnItemSelectLitener: OnItemSelectLitener) {
        this.mOnItemSelectLitener = mOnItemSelectLitener
    }

    fun setOnItemDeleteLitener(mOnItemDeleteLitener: OnItemDeleteLitener) {
        this.mOnItemDeleteLitener = mOnItemDeleteLitener
    }

    /**
     * Looks up each child view once per inflated row. The non-null casts throw if the layout lacks
     * any of these ids.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvOpenName: TextView = view.findViewById(R.id.tvOpenName) as TextView
        var tvOpenAccount:TextView = view.findViewById(R.id.tvOpenAccount) as TextView
        var tvOpenBank:TextView  = view.findViewById(R.id.tvOpenBank) as TextView
        var clickLayout : RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout
        var ivSelected : ImageView = view.findViewById(R.id.ivSelected) as ImageView
        var tvEdit : TextView? = view.findViewById(R.id.tvEdit) as TextView
        var tvDelete : TextView? = view.findViewById(R.id.tvDelete) as TextView
        var editDeleteLayout :RelativeLayout = view.findViewById(R.id.editDeleteLayout)as RelativeLayout

    }

    override fun onBindViewHolder(holder: addAccountAdapter.MyViewHolder, position: Int) {

        if(mList==null){
            return
        }


        var info:AccountListBean.ResultBean.FinanceAccountListBean? = null

        // The position stays in bounds because getItemCount never exceeds mList.size.
        info = mList!!.get(position)
        var openName:String = ""

        // Without a name, openName stays empty, so a recycled row's old text is cleared rather
        // than kept.
        if(isNotNull(info!!.openName)){
            openName = "开户名称："+info.openName
            // For example, openName "A" with whetherCommon "1" shows the label, then "A", then the
            // bracketed marker.
            if(info.whetherCommon == "1"){
                openName = openName + "(对公)"
            }
        }
        holder.tvOpenName.setText(openName)

        if(isNotNull(info!!.openAccount)){
            holder.tvOpenAccount.setText("开户账号："+info.openAccount)
        }else{
            holder.tvOpenAccount.setText("")
        }

        if(isNotNull(info!!.openBank)){
            holder.tvOpenBank.setText("开户行："+info.openBank)
        }else{
            holder.tvOpenBank.setText("")
        }

        if(editDeleteAble){
            holder.editDeleteLayout!!.visibility = View.VISIBLE
        }else{
            holder.editDeleteLayout!!.visibility = View.GONE
        }

        if(selectAble){
            // Only the exact string "1" marks the row selected. Any other value, including null,
            // clears the mark.
            holder.ivSelected.isSelected = info!!.isSelected == "1"
        }else{
            holder.ivSelected.visibility = View.GONE
        }

        // Listeners are attached only if they were registered before this bind. Positions are read
        // from layoutPosition at tap time, so later inserts or moves still report the row's
        // current place.
        if (mOnItemClickLitener != null) {
            holder.tvEdit?.setOnClickListener(View.OnClickListener { v ->
                val pos = holder.layoutPosition
                // The edit tap passes clickLayout as the view, not the tapped edit text.
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            })
        }

        if (mOnItemSelectLitener != null) {
            // A tap on the whole row layout counts as select. Select and delete taps both pass
            // ivSelected as the view.
            holder.clickLayout?.setOnClickListener(View.OnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemSelectLitener!!.onItemClick(holder.ivSelected!!, pos)
            })
        }

        if (mOnItemDeleteLitener != null) {
            holder.tvDelete?.setOnClickListener(View.OnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemDeleteLitener!!.onItemClick(holder.ivSelected!!, pos)
            })
        }
    }

    override fun getItemCount(): Int {
        var i = 0

        // For example, three accounts give 3 rows here and 1 when collapsed. An empty or null list
        // gives 0 either way.
        if(showMore){
            i = if (mList != null) mList.size else 0

        }else{
            // collapsed: only the first account is shown
            if(mList != null && mList.size != 0){
                i = 1
            }

        }


        return i
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_account, parent, false)

        return MyViewHolder(view)
    }

    /**
     * Switches between full and collapsed, and rebinds all rows because the row count changes.
     */
    fun setShowMore(){
        showMore = !showMore
        notifyDataSetChanged()
    }

    fun setShowMore(b:Boolean){
        showMore = b
        notifyDataSetChanged()
    }

    fun getShowMore():Boolean{
        return showMore
    }
}
