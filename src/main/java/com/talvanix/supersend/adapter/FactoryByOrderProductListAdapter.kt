/*
 * Binds one row per order product: a composed description line, a vat/bolt/weight line, a
 * horizontal strip of tag labels and a 4-column photo grid that is hidden when the item has no
 * image. MyViewHolder looks up the row's views once, and onBindViewHolder rebuilds each piece from
 * the ResultBean at that position, creating new layout managers and child adapters on every bind.
 * A click handler is attached only while binding, and only if one was already given through
 * setOnItemClickLitener.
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

class FactoryByOrderProductListAdapter(c: Context, list: List<FactoryGreyDetailListBean.ResultBean>?) : RecyclerView.Adapter<FactoryByOrderProductListAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    private var mOnItemClickLitener: FactoryByOrderProductListAdapter.OnItemClickLitener? = null
    private val itemList = mutableListOf<String>()

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: FactoryByOrderProductListAdapter.MyViewHolder, position: Int) {
        var bean = mList!![position]
        var tv = ""
        if (bean.productNo.isNotNull()) {
            tv = bean.productNo + " "
        }
        if (bean.productName.isNotNull()) {
            tv += bean.productName + " "
        }

        // Later checks overwrite earlier ones: printNo replaces colorNo, and a background colour
        // is put in front of it. For example, colorNo "C1", printNo "P2" and backgroundColor "W"
        // give "W/P2".
        var colorStr = ""
        if (bean.colorNo.isNotNull()) {
            colorStr = bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            colorStr = bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                colorStr = bean.backgroundColor + "/" + bean.printNo
            }
        }

        // When both addSoft and backgroundColor pass the check, the colour part becomes just the
        // background colour plus a softening label, and the print or colour text is dropped.
        // addSoft "1" gives "W 加软"; any other value gives "W 未加软".
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            colorStr = bean.backgroundColor
            if (bean.addSoft =="1") {
                colorStr += " 加软"
            }else{
                colorStr += " 未加软"
            }
        }
        if (colorStr.isNotNull()) {
            tv += colorStr
        }
        holder.tvMaterialName!!.text = tv

        holder.iv!!.setImageResource(R.drawable.img_select_product_grey)
        var tv2 = ""
        if (bean.vatNumber != null && bean.vatNumber != "") {
            tv2 = bean.vatNumber + "缸"
        }
        // The parts are joined with no checks. For example, vatNumber "3", volume 5, kgMeter 120
        // and unit "kg" give "3缸  5匹 120kg", and with no vat number the text starts with two
        // spaces.
        holder.tvNum!!.text = tv2 + "  " + bean.volume + "匹 " + bean.kgMeter + bean.unit
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the row is clicked, not when it is bound, so it
                // matches the row's current place even if items have moved since.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
        // Each bind builds its own list, so rows do not share tags.
        val itemList = mutableListOf<String>()
        if (bean.flag != null && bean.flag != "") {
            itemList.add(bean.flag)
        }
        // Here "0" maps to 未加软 and every other non-empty value maps to 加软, which is the opposite
        // default from the description check above, where only "1" means 加软.
        if (bean.addSoft != null && bean.addSoft != "") {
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
        // The comma-separated image string becomes one grid cell per entry. With no image, the
        // empty list stays and the section is hidden.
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
        // A null list shows zero rows.
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_factory_by_order_product_list, parent, false)
        return MyViewHolder(view)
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
