/*
 * Renders each result bean as one row of a selectable product list: a batch or vat label, quantity
 * text, a ready-to-ship badge, a nested horizontal list of tag strings, and optional width and
 * grams lines. onBindViewHolder rebuilds the shared itemList scratch list for each row and hands a
 * copy to a new ShipmentSelectProductItemAdapter. The selection icon's checked look comes from
 * each bean's selected field. Taps on that icon go to the listener registered through
 * setOnItemClickLitener, which must be set before rows bind because a click handler is attached
 * only when a listener already exists.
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

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.MineFactoryGreyDetailListBean
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class ShipmentSelectProductDetailVatAdapter(c: Context,list: List<MineFactoryGreyDetailListBean.ResultBean>) : RecyclerView.Adapter<ShipmentSelectProductDetailVatAdapter.MyViewHolder>() {


    private val context:Context=c
    private val mList: List<MineFactoryGreyDetailListBean.ResultBean>
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Scratch list shared by every bind; it is cleared at the start of each tag build and copied
     * before use, so rows never hold the same list.
     */
    private var itemList :MutableList<String>

    init {
        mList =list
        itemList =ArrayList()

    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean =mList[position]
        var vatBath :String= ""
        // batchNo takes priority over vatNo; when both are empty the label stays empty, so a row
        // with only vatNo "A12" shows the vat prefix followed by A12.
        if (bean.batchNo.isNotNull()){
            vatBath ="批号："+bean.batchNo
        }
        else if (bean.vatNo.isNotNull()){
            vatBath ="缸号："+bean.vatNo
        }



        // The gap note is appended even when neither number was present, leaving a label made of
        // the note alone.
        if (bean.billingGap.isNotNull()){
            vatBath =vatBath+"(已加空差：${bean.billingGap})"
        }
        holder.tvVatBatch!!.text = vatBath



        holder.tvNum !!.text = bean.volume+"匹 "+bean.kgMeter+bean.unit


        // "1" and "0" pick different badge images and any other value hides the icon; every branch
        // sets visibility because recycled holders keep the previous row's state.
        if (bean.whetherAllShipping.equals("1")){
            holder.ivSelectedReady?.visibility=View.VISIBLE
            Glide.with(MyApplication.myApplicationContext).load(R.drawable.img_selected_ready_all).into(holder.ivSelectedReady)
        }
        else  if (bean.whetherAllShipping.equals("0")){
            holder.ivSelectedReady?.visibility=View.VISIBLE
            Glide.with(MyApplication.myApplicationContext).load(R.drawable.img_selected_ready).into(holder.ivSelectedReady)
        }
        else{
            holder.ivSelectedReady?.visibility=View.GONE

        }

        // Cleared here because the list still holds the previous row's tags.
        itemList.clear()
        if (bean.position != null && bean.position != ""){
            itemList.add("仓位"+bean.position)
        }

        if (bean.sourceWay != null && bean.sourceWay != ""){
            if (bean.sourceWay.equals("1")){
                itemList.add("订单入仓")
            }
            else{
                itemList.add("直接入仓")
            }
        }
        if (bean.addSoft != null && bean.addSoft != ""){
            if (bean.addSoft.equals("0")){
                itemList.add("未加软")
            }
            else{
                itemList.add("加软")
            }
        }

        // The default matches the "1" label, so a missing value or any value other than "2" or "3"
        // shows the same text as "1".
        var seaShipping="有码单"
        if (mList[position].whetherHaveSeaShipping.isNotNull()) {
            when (mList[position].whetherHaveSeaShipping) {
                "1" -> seaShipping="有码单"
                "2" -> seaShipping="码单不全"
                "3" -> seaShipping="无码单"
            }
        }
        itemList.add(seaShipping)
        if (bean.createTime.isNotNull()){
            itemList.add(DateUtil.TimeYMD(bean.createTime))
        }
        // A fresh layout manager and adapter are built on every bind, replacing whatever the
        // recycled nested list showed before.
        var manager  = LinearLayoutManager(context)
        manager.orientation=LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager =manager
        // toMutableList copies the tags so the next bind's clear() cannot empty this row's nested
        // list.
        var adapterItem  =ShipmentSelectProductItemAdapter(context,itemList.toMutableList())

        holder.rvItem?.adapter =adapterItem

        if (bean.width.isNotNull()){

            var widthRequirement="(包边)"
            if (bean.widthRequirement.isNotNull()){
                widthRequirement="("+bean.widthRequirement+")"
            }
            holder.tvWidthRange.text="门幅(cm): "+bean.width+widthRequirement
            holder.tvWidthRange.visibility=View.VISIBLE
        }
        else{
            holder.tvWidthRange.visibility=View.GONE
        }
        if (bean.grams.isNotNull()){
            holder.tvGramsRange.text="克重(g/㎡): "+bean.grams
            holder.tvGramsRange.visibility=View.VISIBLE
        }
        else{
            holder.tvGramsRange.visibility=View.GONE
        }

        // Reads the visibilities set just above; the wrapper hides only when both lines are
        // hidden, so either value alone keeps it visible.
        if (holder.tvWidthRange.visibility==View.GONE && holder.tvGramsRange.visibility==View.GONE){
            holder.widthGramsRangeLayout.visibility=View.GONE
        }
        else{
            holder.widthGramsRangeLayout.visibility=View.VISIBLE
        }

        // Any value other than "0" marks the icon selected; changing selection means updating the
        // bean and rebinding.
        holder.ivSelected.isSelected=!mList[position].selected.equals("0")

        if (mOnItemClickLitener != null) {
            holder.ivSelected.let {
                it.setOnClickListener {
                    // layoutPosition is read at click time rather than captured at bind, so the
                    // reported position stays correct after rows shift.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivSelected, pos)
                }
            }
        }

    }

    override fun getItemCount(): Int {
       return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_rv_shipment_select_product_detail_vat,parent,false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each child view once per inflated row so binding does no findViewById calls.
     */
    class MyViewHolder(view: View): RecyclerView.ViewHolder(view){
        var tvVatBatch: TextView?=null
        var tvNum: TextView?=null
        var clickLayout: LinearLayout?=null
        var rvItem: RecyclerView?=null
        var iv: ImageView?=null
        var tvWidthRange:TextView
        var tvGramsRange:TextView
        var widthGramsRangeLayout:LinearLayout
        var ivSelected:ImageView
        var ivSelectedReady:ImageView ?=null

        init {
            tvVatBatch=view.findViewById(R.id.tv_vat_batch)
            tvNum=view.findViewById(R.id.tv_num)
            clickLayout=view.findViewById(R.id.item_click_layout)
            rvItem=view.findViewById(R.id.item_rv_select_material)
            iv=view.findViewById(R.id.iv)
            tvWidthRange=view.findViewById(R.id.tvWidthRange)
            tvGramsRange=view.findViewById(R.id.tvGramsRange)
            widthGramsRangeLayout=view.findViewById(R.id.widthGramsRangeLayout)
            ivSelected=view.findViewById(R.id.ivSelected)
            ivSelectedReady=view.findViewById(R.id.ivSelectedReady)
        }
    }
    /**
     * Receives the tapped selection icon and the row's layout position at the moment of the tap.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }
}
