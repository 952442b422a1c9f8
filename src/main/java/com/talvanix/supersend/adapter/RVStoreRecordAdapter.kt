/*
 * Lists stock in/out records, one row each, with an identifier line, product name, a quantity
 * summary, time, operator and a nested horizontal list of tag labels. `whoType` chooses how the
 * identifier line is picked. The tags are collected into the shared `itemList` buffer, which is
 * cleared at the start of each bind. A copy of the buffer is then handed to a new
 * `ShipmentSelectProductItemAdapter`. A click listener is attached at bind time only if one was
 * registered before.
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
import com.talvanix.supersend.bean.MineAndFactoryInOutRecordListBean
import com.talvanix.supersend.utils.DateUtil

class RVStoreRecordAdapter(c: Context, list: MutableList<MineAndFactoryInOutRecordListBean.ResultBean>, w: String) : RecyclerView.Adapter<RVStoreRecordAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: MutableList<MineAndFactoryInOutRecordListBean.ResultBean> = list
    /**
     * The value "mine" selects one identifier precedence, and any other value selects the other.
     */
    private val whoType: String = w
    /**
     * A scratch buffer reused by every bind; each nested adapter gets its own copy, so clearing
     * the buffer for the next row leaves rows already built unchanged.
     */
    private var itemList: MutableList<String> = mutableListOf()

    private var mOnItemClickLitener: OnItemClickLitener? = null
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_material_name)
        var tvNumber: TextView? = view.findViewById(R.id.tv_number)
        var tvNo: TextView? = view.findViewById(R.id.tv_no)
        var tvTime: TextView? = view.findViewById(R.id.tv_time)
        var tvName: TextView? = view.findViewById(R.id.tv_name)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var rvItem: RecyclerView? = view.findViewById(R.id.item_rv_select_material)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        // Cleared first so that a recycled row shows nothing when no identifier field is set.
        holder.tvNo!!.text = ""
        // For "mine" the first non-empty field wins: orderId, then vatNumber, then batchNumber.
        if (whoType == "mine"){
            if (bean.orderId != null && bean.orderId != ""){
                holder.tvNo!!.text = "任务单号：" + bean.orderId
            }else if (bean.vatNumber != null && bean.vatNumber != ""){
                holder.tvNo!!.text = "缸号：" + bean.vatNumber
            }else if (bean.batchNumber != null && bean.batchNumber != ""){
                holder.tvNo!!.text = "批号：" + bean.batchNumber
            }
        }else{
            // Otherwise vatNumber or batchNumber is used first, but a non-empty sourceWay then
            // overwrites it: "1" shows the order id, and any other value shows the creation date.
            if (bean.vatNumber != null && bean.vatNumber != ""){
                holder.tvNo!!.text = "缸号：" + bean.vatNumber
            }else if (bean.batchNumber != null && bean.batchNumber != ""){
                holder.tvNo!!.text = "批号：" + bean.batchNumber
            }
            if (bean.sourceWay != null && bean.sourceWay != ""){
                if (bean.sourceWay == "1"){
                    holder.tvNo!!.text = "任务单号：" + bean.orderId
                }else{
                    holder.tvNo!!.text = "入仓日期："+DateUtil.timeStamp2Date(bean.createTime.toString())
                }
            }
        }
        holder.tvMaterialName!!.text = bean.productNo + " " + bean.productName
        var number = ""
        // E.g. vatNumber "5", volume 3, kgMeter 20 and unit "kg" give "5缸 3匹 20kg"; with neither
        // vat nor batch number the text starts with a space.
        if (bean.vatNumber != null && bean.vatNumber != ""){
            number = bean.vatNumber+"缸"
        }else if (bean.batchNumber != null && bean.batchNumber != ""){
            number = bean.batchNumber+"批"
        }
        number = number + " " + bean.volume+"匹 " + bean.kgMeter+bean.unit
        holder.tvNumber!!.text = number
        holder.tvTime!!.text = DateUtil.timeStamp2Date(bean.createTime.toString())
        holder.tvName!!.text = bean.operatorName
        if (mOnItemClickLitener != null){
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The position is read at click time so it reflects where the row currently
                    // sits.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })
        }
        itemList.clear()
        var s = ""
        // Only stockType "1", "2" or "3" maps to a label; any other value adds no tag.
        when(bean.stockType){
            "1" -> s = "坯布"
            "2" -> s = "半成品"
            "3" -> s = "成品"
        }
        if (s != ""){
            itemList.add(s)
        }
        if (bean.backgroundColor != null && bean.backgroundColor != ""){
            itemList.add(bean.backgroundColor!!)
        }
        if (bean.printNo != null && bean.printNo != ""){
            itemList.add("花号" + bean.printNo)
        }
        if (bean.colorNo != null && bean.colorNo != ""){
            itemList.add("色号" + bean.colorNo)
        }
        // Here only "0" means not softened; any other non-empty value is shown as softened.
        if (bean.addSoft != null && bean.addSoft != ""){
            if (bean.addSoft == "0"){
                itemList.add("未加软")
            }else{
                itemList.add("加软")
            }
        }
        // operateType is shown as the tag text exactly as received.
        if (bean.operateType != null && bean.operateType != ""){
            itemList.add(bean.operateType!!)
        }
        // sourceWay "1" is tagged as task stock-in, and any other non-empty value as purchase
        // stock-in.
        if (bean.sourceWay != null && bean.sourceWay != ""){
            if (bean.sourceWay == "1"){
                itemList.add("任务入仓")
            }else{
                itemList.add("采购入仓")
            }
        }
        // Only levels "1" to "3" produce a grade tag; other values add none.
        var level: String = ""
        if (bean.level == "1"){
            level = "一等品"
        }else if (bean.level == "2"){
            level = "二等品"
        }else if (bean.level == "3"){
            level = "次品"
        }
        if (level != ""){
            itemList.add(level)
        }
        // A new horizontal layout manager and a new nested adapter are created on every bind, so
        // tags appear in the order they were added above.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = manager
        // The copy is required because `itemList` is cleared and refilled when the next row is
        // bound.
        holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context,itemList.toMutableList())
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_store_record,parent,false)
        return MyViewHolder(view)
    }
}
