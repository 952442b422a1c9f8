/*
 * Lists ContractHistoryDTO templates, each showing a labelled title and, when present, a clause
 * label with the remark as clause content. A tap on the row and a tap on the edit button each pass
 * the row's layout position to a separate listener. Both listeners must be set before binding,
 * since handlers are only attached when the matching listener exists. A null list gives zero
 * items, and binding returns early.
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
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.top.isNotNull

class SelectTemplateAdapter(c: Context, private val mList: List<ContractHistoryDTO>?) :
    RecyclerView.Adapter<SelectTemplateAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditListener: OnItemEditListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnItemEditListener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val dto = mList[position]
        // The title gets the "标题：" label prefix. A missing name clears the text entirely, so a
        // bare label never appears.
        if (dto.contractName.isNotNull()){
            holder.tvTitle.text = "标题：${dto.contractName}"
        }else{
            holder.tvTitle.text = ""
        }
        // The clause label and its content are shown or hidden together. When there is no remark,
        // both are removed from layout with GONE, so they take no space. The content text is not
        // reset in that branch, but it is hidden.
        if (dto.remark.isNotNull()){
            holder.tvClauseContent.text = "${dto.remark}"
            holder.tvclause.visibility = View.VISIBLE
            holder.tvClauseContent.visibility = View.VISIBLE
        }else{
            holder.tvclause.visibility = View.GONE
            holder.tvClauseContent.visibility = View.GONE
        }
        if (mOnItemClickLitener != null) {
            // The row tap reads layoutPosition at click time instead of the bound position, so it
            // stays correct after items move.
            holder.clickLayout?.setOnClickListener { v ->
                var pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
        if (mOnItemEditListener != null){
            // The edit tap is wired separately from the row tap, so the two actions reach
            // different listeners.
            holder.tvEdit?.setOnClickListener { v ->
                var pos = holder.layoutPosition
                mOnItemEditListener!!.onItemEdit(holder.tvEdit!!,pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_select_template, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Title, clause content and clause label are declared non-null because binding uses them
     * directly. Only the row layout and the edit button are optional.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle:TextView = view.findViewById(R.id.tvTitle)//标题
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) //点击选中布局
        var tvClauseContent:TextView = view.findViewById(R.id.tvClauseContent)//条款内容
        var tvclause:TextView = view.findViewById(R.id.tvclause)//条款
        var tvEdit:TextView? = view.findViewById(R.id.tvEdit)//修改按钮
    }
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemEditListener {
        fun onItemEdit(view: View, position: Int)
    }
}
