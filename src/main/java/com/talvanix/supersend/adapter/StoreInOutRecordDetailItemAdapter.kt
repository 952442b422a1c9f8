/*
 * Binds SeaShipmentListBean entries into single-text rows inflated from
 * item_rv_store_in_out_record_detail_item. onBindViewHolder joins volumeNo, seaBatchNo, kgMeter
 * and unit into one line, skipping absent parts. It attaches the click handler only if one was
 * registered. setMethodName stores a type string and forces a full rebind of the list.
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
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.top.isNotNull

/**
 * 库存出入库详情进行布局的时候 在item中使用的布局的adapter
 */
class StoreInOutRecordDetailItemAdapter(c: Context, list: List<SeaShipmentListBean>?) : RecyclerView.Adapter<StoreInOutRecordDetailItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<SeaShipmentListBean>? = list
    //出入库类型
    private var methodName = ""

    /**
     * notifyDataSetChanged rebinds every visible row once the new value is stored.
     */
    fun setMethodName(methodName: String) {
        this.methodName = methodName

        notifyDataSetChanged()
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        //进行布局内容的填充
        val bean = mList.get(position)
        //开始拼接内容 约定内容： 编号#：(seaBatchNo) kgMeter + 单位
        var content = ""
        // For example, volumeNo 3, seaBatchNo B1, kgMeter 25.5 and unit kg give "3#：(B1)25.5kg".
        // Missing parts are dropped together with their separators, and if every part is missing
        // the row shows empty text, which still overwrites a recycled row.
        if (isNotNull(bean.volumeNo)) {
            content = bean.volumeNo + "#："
        }
        if (isNotNull(bean.seaBatchNo)) {
            content = content + "(" + bean.seaBatchNo + ")"
        }
        if (isNotNull(bean.kgMeter)) {
            content += bean.kgMeter
        }
        if (isNotNull(bean.unit)) {
            content += bean.unit
        }

        holder.tvContent.text = content
        // The listener is checked at bind time, and the click reads layoutPosition, so the
        // reported index stays correct after list changes.
        if (mOnItemClickLitener != null) {
            val clickLayout = holder.clickLayout ?: return
            clickLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_in_out_record_detail_item, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
