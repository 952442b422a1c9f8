/*
 * Binds detail rows from FactoryGreyDetailListBean results. Each row's title is either a
 * warehouse-entry date or a task order id, chosen by the record's flag, followed by a
 * vat/bolt/weight line, tag labels and a photo grid. Views are looked up once per holder, and each
 * bind replaces the child layout managers and adapters using the bean at that position. Only rows
 * bound after setOnItemClickLitener is called get a click handler.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FactoryGreyDetailListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

class FactoryGreyDetailListAdapter : RecyclerView.Adapter<FactoryGreyDetailListAdapter.MyViewHolder> {
    private val context: Context
    private var id = ""
    private val mList: List<FactoryGreyDetailListBean.ResultBean>
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val itemList = mutableListOf<String>()

    constructor(c: Context, list: List<FactoryGreyDetailListBean.ResultBean>) {
        context = c
        mList = list
    }

    /**
     * Does the same as the two-argument form and also stores i in id.
     */
    constructor(c: Context, list: List<FactoryGreyDetailListBean.ResultBean>, i: String) {
        context = c
        mList = list
        id = i
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: FactoryGreyDetailListAdapter.MyViewHolder, position: Int) {
        var bean = mList[position]

        // Only a flag exactly equal to "原料入仓" gets the date title with the time icon; any other
        // flag, including null, shows the order id with the task icon.
        if (bean.flag == "原料入仓") {
            holder.tvMaterialName!!.text = "入仓日期：" + bean.wareDate
            holder.iv!!.setImageResource(R.drawable.img_time_icon)
        } else {
            holder.tvMaterialName!!.text = "任务单号：" + bean.orderId
            holder.iv!!.setImageResource(R.drawable.img_mine_task_icon)
        }

        var tv2 = ""
        if (bean.vatNumber != null && bean.vatNumber != "") {
            tv2 = bean.vatNumber + "缸"
        }
        // For example, vatNumber "12", volume 3, kgMeter 50 and unit "m" give "12缸  3匹 50m".
        // Without a vat number, only the two spaces stay in front.
        holder.tvNum!!.text = tv2 + "  " + bean.volume + "匹 " + bean.kgMeter + bean.unit
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the row is clicked, so it follows the row if items
                // shift after binding.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }

        // Each bind builds its own list, since the row's tag adapter keeps a reference to it.
        val itemList = mutableListOf<String>()
        // 单据类型
        if (bean.flag != null && bean.flag != "") {
            itemList.add(bean.flag!!)
        }
        // kind "1" adds 梭织 and "2" adds 针织, and any other kind adds nothing. A row can therefore
        // show zero to three tags, in the order flag, kind, softening.
        if (bean.kind == "1") {
            itemList.add("梭织")
        } else if (bean.kind == "2") {
            itemList.add("针织")
        }
        if (bean.addSoft != null && bean.addSoft != "") {
            // "0" maps to 未加软, and any other non-empty value, such as "1" or "2", maps to 加软.
            if (bean.addSoft == "0") {
                itemList.add("未加软")
            } else {
                itemList.add("加软")
            }
        }


        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.setLayoutManager(manager)
        holder.rvItem?.setAdapter(ShipmentSelectProductItemAdapter(context, itemList))


        var photoList= mutableListOf<String>()
        // Each comma-separated entry of the image string becomes one grid cell. Without an image,
        // the grid gets an empty list and its section is hidden.
        if (bean.image.isNotNull()){
            photoList=bean.image.split(",") as MutableList<String>
            holder.photoLayout?.visibility=View.VISIBLE
        }else{
            holder.photoLayout?.visibility=View.GONE
        }

        holder.rvPhoto?.setLayoutManager(NoScrollGridLayoutManager(context, 4))
        holder.rvPhoto?.setAdapter(PhotoShow4Adapter(context, photoList))

    }

    override fun getItemCount(): Int {
        // The list here is non-nullable, so its size is returned directly.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FactoryGreyDetailListAdapter.MyViewHolder {
        val view = LayoutInflater.from(context)
                                .inflate(R.layout.item_rv_task_factory_grey_detail_list, parent, false)
        return FactoryGreyDetailListAdapter.MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = null
        var tvNum: TextView? = null
        var clickLayout: LinearLayout? = null
        var photoLayout: LinearLayout? = null
        var rvItem: RecyclerView? = null
        var rvPhoto: RecyclerView? = null
        var iv: ImageView? = null

        init {
            tvMaterialName = view.findViewById(R.id.tv_MaterialName)
            tvNum = view.findViewById(R.id.tv_Num)
            clickLayout = view.findViewById(R.id.clickLayout)
            photoLayout = view.findViewById(R.id.photoLayout)
            rvItem = view.findViewById(R.id.rv_Item)
            rvPhoto = view.findViewById(R.id.rv_Photo)
            iv = view.findViewById(R.id.iv)
        }
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
