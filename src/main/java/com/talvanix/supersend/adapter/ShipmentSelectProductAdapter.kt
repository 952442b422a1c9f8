/*
 * Binds product beans into shipment-selection rows, each showing the product line, a colour or
 * processing description, quantity totals with pending amounts, a horizontal strip of type and
 * grade tags, a ready-to-send marker and optional width and weight ranges. onCreateViewHolder
 * inflates a row, MyViewHolder looks up its views once, and onBindViewHolder fills them for each
 * position. Two listener interfaces pass taps on the row area and on the batch label to the host.
 * The itemList field is shared scratch space that every bind clears and refills.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

class ShipmentSelectProductAdapter(c: Context, list: List<ProductItemListBean>) : RecyclerView.Adapter<ShipmentSelectProductAdapter.MyViewHolder>() {
   private val context1: Context = c
   /**
    * A null list is tolerated: getItemCount then reports 0 and onBindViewHolder returns early.
    */
   private val mList: List<ProductItemListBean>? = list
   /**
    * Rebuilt on every bind, so it only holds the tags of the row bound last; each row's inner
    * adapter gets a copy.
    */
   private var itemList = mutableListOf<String>()

   private var mOnItemClickLitener: OnItemClickLitener? = null
   /**
    * Must be called before rows are bound, because onBindViewHolder only attaches the click
    * handler when a listener is already set.
    */
   fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
       this.mOnItemClickLitener = mOnItemClickLitener
   }
   interface OnItemClickLitener {
       fun onItemClick(view: View, position: Int)
   }
   private var mOnItemClickDetailLitener: OnItemClickDetailLitener? = null
   fun setOnItemClickDetailLitener(mOnItemClickDetailLitener: OnItemClickDetailLitener) {
       this.mOnItemClickDetailLitener = mOnItemClickDetailLitener
   }
   interface OnItemClickDetailLitener {
       fun onItemClick(view: View, position: Int)
   }

   /**
    * Views are looked up once per inflated row and reused as the RecyclerView recycles holders.
    */
   class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_material_name)
       var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
       var tvNum: TextView? = view.findViewById(R.id.tv_num)
       var rvItem: RecyclerView? = view.findViewById(R.id.item_rv_select_material)
       var tvWidthRange = view.findViewById<TextView>(R.id.tvWidthRange)
       var tvGramsRange = view.findViewById<TextView>(R.id.tvGramsRange)
       var widthGramsRangeLayout = view.findViewById<LinearLayout>(R.id.widthGramsRangeLayout)
       var tvBatch: TextView? = view.findViewById(R.id.tvBatch)
       var ivSelectedReadySend = view.findViewById<ImageView>(R.id.ivSelectedReadySend)
       var tvColorStr = view.findViewById<TextView>(R.id.tvColorStr)
       var colorStrLayout = view.findViewById<LinearLayout>(R.id.colorStrLayout)

   }

   override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
       if (mList == null) return
       val mData = mList[position]
       holder.tvMaterialName!!.text = "${mData.productNo} ${mData.productName}"
       // Later checks overwrite earlier ones, so precedence runs addSoft with backgroundColor,
       // then printNo, then colorNo, then greyClothNo or greyCloth.
       var greyColorTxt = ""
       if (mData.greyClothNo.isNotNull()) {
           greyColorTxt = mData.greyClothNo
       } else if (mData.greyCloth.isNotNull()) {
           greyColorTxt = context1.resources.getString(R.string.grayColor1)
       }

       if (mData.colorNo.isNotNull()) {
           greyColorTxt = "色号" + mData.colorNo
       }

       if (mData.printNo.isNotNull()) {
           greyColorTxt = "花号" + mData.printNo
           if (mData.backgroundColor.isNotNull()) {
               // With backgroundColor "Red" and printNo "P2", the text becomes "Red/P2" instead of
               // the print-number label.
               greyColorTxt = mData.backgroundColor + "/" + mData.printNo
           }
       }

       // Example: addSoft "1" and backgroundColor "Red" give "颜色Red 加软", replacing any text set
       // above; any other addSoft value gives the " 未加软" suffix.
       if (mData.addSoft.isNotNull() && mData.backgroundColor.isNotNull()) {
           greyColorTxt = "颜色" + mData.backgroundColor
           greyColorTxt += if (mData.addSoft == "1") {
               " 加软"
           } else {
               " 未加软"
           }
       }

       holder.tvColorStr.text = greyColorTxt
       // A row with no colour data hides the whole colour layout instead of showing an empty
       // label.
       if (greyColorTxt.isNullOrEmpty()) {
           holder.colorStrLayout.visibility = View.GONE
       } else {
           holder.colorStrLayout.visibility = View.VISIBLE
       }

       var mUnit = ""
       if (mData.unit.isNotNull()) {
           mUnit = mData.unit
       }
       var total = "${mData.volumeShow}匹 " + StringUtil.doubleToString2(mData.kgMeterShow.toDouble()) + mUnit
       //待发匹数和待发数量都有值、且不全为0时，再显示待发信息
       if (mData.pendingVolume.isNotNull() && mData.pendingKgMeter.isNotNull()
           && !(mData.pendingVolume.toInt() == 0 && mData.pendingKgMeter.toDouble() == 0.0)) {
           // Inside this block both pending values are non-null, so the inner checks only test for
           // zero. Example: pendingVolume "2" and pendingKgMeter "0" append "2匹 ", skip the
           // quantity and close with "）".
           total += "（+待发："
           if (!mData.pendingVolume.isNotNull() || mData.pendingVolume.toInt() == 0) {
               // Writes "0" back into the bean, so the list item itself is changed by binding.
               mData.pendingVolume = "0"
           } else {
               total += mData.pendingVolume + "匹 "
           }
           if (!mData.pendingKgMeter.isNotNull() || mData.pendingKgMeter.toDouble() == 0.0) {
               mData.pendingKgMeter = "0"
           } else {
               total += mData.pendingKgMeter + mUnit
           }
           total += "）"
       }
       // 总匹和总公斤
       holder.tvNum!!.text = total
       //materialType 1胚布；2半成品；3成品
       itemList.clear()
       var ii = ""
       val strType = mData.materialType

       strType?.let {
           when (it) {
               "1" -> ii = "胚布"
               "2" -> ii = "半成品"
               "3" -> ii = "成品"
           }
       }
       // Exactly two tags are always added, type then level, and either may be an empty string
       // when the code is unknown.
       itemList.add(ii)
       itemList.add(if (mData.level == "1") {
           "一等品"
       } else if (mData.level == "2") {
           "二等品"
       } else if (mData.level == "3") {
           "次品"
       } else {
           ""
       })
       val manager = LinearLayoutManager(context1)
       manager.orientation = LinearLayoutManager.HORIZONTAL
       holder.rvItem?.layoutManager = manager
       // toMutableList hands the inner adapter its own list, so clearing itemList on the next bind
       // does not change this row's tags.
       holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context1, itemList.toMutableList())

       if (mOnItemClickLitener != null) {
           holder.clickLayout?.setOnClickListener {
               // layoutPosition is read at click time rather than captured from the bind position,
               // so the callback gets the row's current position.
               val pos = holder.layoutPosition
               mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
           }
       }

       if (mOnItemClickDetailLitener != null) {
           holder.tvBatch?.setOnClickListener {
               val pos = holder.layoutPosition
               mOnItemClickDetailLitener!!.onItemClick(holder.tvBatch!!, pos)
           }
       }
       //whetherShipping 是否已选为待发货单
       holder.ivSelectedReadySend.visibility = if (mData.whetherShipping == "1") {
           View.VISIBLE
       } else {
           View.GONE
       }
       //minWidth 门幅大小--最小值 单位cm
       //maxWidth 门幅大小--最大值----两者都有且不为0时显示；不相等显示为：140-145，相等显示：140

       if (mData.minWidth.isNotNull() && mData.maxWidth.isNotNull() && mData.minWidth.toDouble() != 0.0 && mData.maxWidth.toDouble() != 0.0) {
               // The bounds are compared as text, so "140" and "145" show "140-145" and equal
               // strings show a single value.
               if (mData.minWidth != mData.maxWidth) {
               holder.tvWidthRange.text = "门幅(cm): ${mData.minWidth}-${mData.maxWidth}"
           } else {
               holder.tvWidthRange.text = "门幅(cm): ${mData.minWidth}"
           }
           holder.tvWidthRange.visibility = View.VISIBLE
       } else {
           holder.tvWidthRange.visibility = View.GONE
       }
       //minGrams 克重大小--最小值 单位g/㎡
       //maxGrams 克重大小--最大值
       //和门幅规则一样。
        if (mData.minGrams.isNotNull()
           && mData.maxGrams.isNotNull()
           && mData.minGrams.toDouble() != 0.0
           && mData.maxGrams.toDouble() != 0.0) {
           if (mData.minGrams != mData.maxGrams) {
               holder.tvGramsRange.text = "克重(g/㎡): ${mData.minGrams}-${mData.maxGrams}"
           } else {
               holder.tvGramsRange.text = "克重(g/㎡): ${mData.minGrams}"
           }
           holder.tvGramsRange.visibility = View.VISIBLE
       } else {
           holder.tvGramsRange.visibility = View.GONE
       }

       // The shared range layout is hidden only when both the width and the weight lines were
       // hidden above.
       if (holder.tvWidthRange.visibility == View.GONE && holder.tvGramsRange.visibility == View.GONE) {
           holder.widthGramsRangeLayout.visibility = View.GONE
       } else {
           holder.widthGramsRangeLayout.visibility = View.VISIBLE
       }
   }

   override fun getItemCount(): Int {
       return mList?.size ?: 0
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
       val view = LayoutInflater.from(context1).inflate(R.layout.item_rv_select_product_shipment, parent, false)
       return MyViewHolder(view)
   }
}
