/*
 * Renders contract party records in reverse list order, each as a block of labelled lines, and
 * lets a row be set as the default, deleted or edited. The adapter changes the shared mList in
 * place. Setting a default rewrites whetherShow on every entry. Deleting removes an entry and then
 * asks the owning activity to update its selected contract index. Each change is followed by a
 * full refresh, so every row is rebound with current indices.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class ContractMsgAdapter(
    private val context: EditProcessFactorySupplierCustomActivity,
    private val mList: MutableList<ContractHistoryDTO>?
) : RecyclerView.Adapter<ContractMsgAdapter.MyViewHolder>() {

    /**
     * The listener is read only during binding, so it must be set before rows are bound for the
     * edit buttons to respond.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    //给接口设置访问器
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so binding never happens then; this return
        // mainly lets mList be used as non-null below.
        if (mList == null) return
        //解决recycleView倒序显示列表
        val pos = mList.size - position - 1
        val dto = mList[pos]

        // Only fields that pass isNotNull add a line, and each line ends with a newline, so the
        // text keeps a trailing line break.
        var content = ""
        if (isNotNull(dto.name)) content += "单位名称：" + dto.name + "\n"
        var place = ""
        if (isNotNull(dto.province)) place += dto.province
        if (isNotNull(dto.city)) place += dto.city
        if (isNotNull(dto.area)) place += dto.area
        if (isNotNull(dto.address)) place += dto.address
        // The address line is skipped when no part was present or when the parts join to exactly
        // this placeholder text.
        if (place != "" && place != "--省--市--区") content += "单位地址：" + place + "\n"
        if (isNotNull(dto.legalRepresentative)) content += "法定代表人：" + dto.legalRepresentative + "\n"
        if (isNotNull(dto.agent)) content += "委托代理人：" + dto.agent + "\n"
        if (isNotNull(dto.tel)) content += "电话：" + dto.tel + "\n"
        if (isNotNull(dto.fax)) content += "传真：" + dto.fax + "\n"
        if (isNotNull(dto.bank)) content += "开户银行：" + dto.bank + "\n"
        if (isNotNull(dto.account)) content += "账号：" + dto.account + "\n"
        if (isNotNull(dto.taxNo)) content += "税号：" + dto.taxNo + "\n"

        holder.tvContent!!.text = content


        //设为默认
        holder.tvSetDefault!!.click {
            // Afterwards exactly one entry has whetherShow "1", and the full refresh repaints the
            // default colour of every row.
            mList.forEach {
                it.whetherShow = "0"
            }
            mList[pos].whetherShow = "1"
            notifyDataSetChanged()
        }

        // Both branches set the colour on every bind, because a recycled holder would otherwise
        // keep the previous row's colour.
        if (mList[pos].whetherShow == "1") {
            holder.tvSetDefault!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
        } else {
            holder.tvSetDefault!!.setTextColor(context.resources.getColor(R.color.ccc))
        }



        // pos was captured at bind time, and notifyDataSetChanged rebinds all rows so the
        // remaining listeners capture fresh indices. The activity is told only after removal, when
        // mList already has its new size.
        holder.tvDelete!!.click {
            mList.removeAt(pos)
            notifyDataSetChanged()
            //改变供应商选定合同序号
            context.updatecontractPosition()
        }


        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.tvEdit?.setOnClickListener {
                // This is the displayed row position, not the reversed list index pos.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvEdit!!, layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_contract_msg,
            parent, false
        )
        return MyViewHolder(view)
    }

    //自定义一个ViewHolder
    class MyViewHolder(paramView: View) : RecyclerView.ViewHolder(paramView) {

        var tvContent: TextView? = null
        var clickLayout: LinearLayout? = null
        var tvDelete: TextView? = null
        var tvSetDefault: TextView? = null
        var tvEdit: TextView? = null

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        init {
            tvContent = paramView.findViewById(R.id.tv_content)
            clickLayout = paramView.findViewById(R.id.item_click_layout)
            tvDelete = paramView.findViewById(R.id.tvDelete)
            tvSetDefault = paramView.findViewById(R.id.tvSetDefault)
            tvEdit = paramView.findViewById(R.id.tvEdit)
        }

    }


}
