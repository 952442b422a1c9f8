/*
 * Binds a list of purchased product entries to RecyclerView rows. Each row shows a photo, product
 * label, color text, composition, quantity, remark and actual purchased amounts.
 * onCreateViewHolder inflates the row and MyViewHolder caches its views once, then
 * onBindViewHolder fills them from the bean at that position. Two adapter-wide flags affect every
 * row: editable and sendType, and their setters rebind all rows. Warehousing-button clicks go to
 * the registered listener, while the store button starts StoreSearchResultActivity itself.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.store.StoreSearchResultActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click

import java.io.Serializable

/**
 * mList may be null, in which case getItemCount reports 0 and no rows are bound.
 */
class PSPurchaseDetailAdapter(c: Context, private val mList: MutableList<ProductItemListBean>?, private var editable: Boolean) : RecyclerView.Adapter<PSPurchaseDetailAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Hides the warehousing button while it equals "1", which is the initial value.
     */
    private var sendType: String = "1"

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Does not trigger a rebind, so rows already bound keep their old click state until they are
     * bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Guard only; with a null list getItemCount is 0, so binding is not reached.
        if (mList == null) return
        val bean = mList[position]
        if (bean.image.isNotNull()) {
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivPhoto)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivPhoto)
        }

        // The label and "/" appear only if productNo is present, so productNo "A1" with
        // productName "Cotton" gives "产品：A1/Cotton", but a name alone shows just "Cotton".
        var str = ""
        if (bean.productNo.isNotNull()) {
            str = "产品：${bean.productNo}"
        }
        if (bean.productName.isNotNull()) {
            if (bean.productNo.isNotNull()) {
                str += "/"
            }
            str += bean.productName
        }
        holder.tvProduct!!.setText(str)

        // Later checks overwrite earlier ones, so precedence runs from addSoft with
        // backgroundColor, then printNo, then colorNo, then the gray and default text.
        var colorStr: String?
        if (bean.grayNo.isNotNull()) {
            colorStr = "麻灰/色号：${bean.grayNo}"
        } else if (bean.grayColor.isNotNull()) {
            colorStr = bean.grayColor
        } else {
            colorStr = context.resources!!.getString(R.string.grayColor1)
        }
        if (bean.colorNo.isNotNull()) {
            colorStr = "色号：${bean.colorNo}"
        }
        if (bean.printNo.isNotNull()) {
            colorStr = "花号：${bean.printNo}"
            if (bean.backgroundColor.isNotNull()) {
                // With printNo "P7" and backgroundColor "White" this gives "底色/花号：White/P7",
                // unless the addSoft branch below replaces it.
                colorStr = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
            }
        }
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            colorStr = "颜色：${bean.backgroundColor}"
            // Any addSoft value other than "1" is shown as not softened.
            colorStr += if (bean.addSoft == "1") {
                " 加软"
            } else {
                " 未加软"
            }
        }
        holder.tvColorStr!!.setText(colorStr)
        // The row is hidden only when the final text is empty.
        if (colorStr == "") {
            holder.tvColorStr!!.visibility = View.GONE
        } else {
            holder.tvColorStr!!.visibility = View.VISIBLE
        }

        if (bean.ingredient.isNotNull()) {
            holder.tvComponent!!.text = "成分：${bean.ingredient}"
            holder.tvComponent!!.visibility = View.VISIBLE
        } else {
            holder.tvComponent!!.visibility = View.GONE
        }

        str = ""
        if (bean.kgMeter.isNotNull()) {//数量
            str = "数量：${bean.kgMeter}"
            if(bean.unit.isNotNull()){
                // The unit is appended with no separator, so kgMeter "30" and unit "kg" give
                // "数量：30kg".
                str += "${bean.unit}" //单位
            }
        }
        holder.tvKgMeter!!.setText(str)

        //备注
        if (bean.remark.isNotNull()) {
            holder.tvRemark!!.text = "备注：${bean.remark}"
            holder.tvRemark!!.visibility = View.VISIBLE
        } else {
            holder.tvRemark!!.visibility = View.GONE
        }

        //实际采购
        str = ""
        // Each amount is included only when it is nonzero. For example, kg "12.5" with meter "0"
        // and no yard value gives "12.5公斤 ", trailing space kept.
        if (bean.actualPurchaseKg.isNotNull() && bean.actualPurchaseKg!!.toDouble() != 0.0) {//公斤数
            str = "${bean.actualPurchaseKg}公斤 "
        }
        if (bean.actualPurchaseMeter.isNotNull() && bean.actualPurchaseMeter!!.toDouble() != 0.0) {//米数
            str += "${bean.actualPurchaseMeter}米 "
        }
        if (bean.actualPurchaseY.isNotNull() && bean.actualPurchaseY!!.toDouble() != 0.0) {//码数
            str += "${bean.actualPurchaseY}码 "
        }

        if (str == "") {
            holder.tvReallyPurchaseNum!!.visibility = View.GONE
        } else {
            holder.tvReallyPurchaseNum!!.text = "实际采购数：${str}"
            holder.tvReallyPurchaseNum!!.visibility = View.VISIBLE
        }



        // The selection icon mirrors bean.isSelected and is shown only in editable mode.
        if (editable) {
            holder.ivSelected!!.isSelected = bean.isSelected
            holder.ivSelected!!.visibility = View.VISIBLE
        } else {
            holder.ivSelected!!.visibility = View.GONE
        }

        holder.tvCheckStore!!.click {
            val intent = Intent(context, StoreSearchResultActivity::class.java)
            // The whole bean is passed as a Serializable extra, together with a "contract" flag
            // set to true.
            intent.putExtra("bean", bean as Serializable)
            intent.putExtra("contract", true)
            context.startActivity(intent)
        }

        if (sendType == "1") {
            holder.tvGoWarehousing!!.visibility = View.GONE
        } else {
            holder.tvGoWarehousing!!.visibility = View.VISIBLE
        }
        //再点击监听
        if (mOnItemClickLitener != null) {
            holder.tvGoWarehousing?.setOnClickListener(View.OnClickListener {
                // The position is read at click time rather than captured at bind time, so it
                // follows later moves of the row.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvGoWarehousing!!, layoutPosition)
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_ps_purchase_detail, parent, false)
        return MyViewHolder(v)
    }

    /**
     * Looks up each row view once at creation, so binding does not repeat the findViewById calls.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var ivSelected: ImageView? = view.findViewById(R.id.ivSelected)
        var ivPhoto: ImageView? = view.findViewById(R.id.ivPhoto)
        var tvCheckStore: TextView? = view.findViewById(R.id.tvCheckStore)
        var tvKgMeter: TextView? = view.findViewById(R.id.tvKgMeter)
        var tvComponent: TextView? = view.findViewById(R.id.tvComponent)
        var tvColorStr: TextView? = view.findViewById(R.id.tvColorStr)
        var tvProduct: TextView? = view.findViewById(R.id.tvProduct)
        var tvReallyPurchaseNum: TextView? = view.findViewById(R.id.tvReallyPurchaseNum)
        var tvGoWarehousing: TextView? = view.findViewById(R.id.tvGoWarehousing)
        var tvRemark: TextView? = view.findViewById(R.id.tvRemark)
    }

    /**
     * notifyDataSetChanged rebinds every row so that all selection icons update together.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        this.notifyDataSetChanged()
    }

    /**
     * Rebinding applies the new value to the visibility of every row's warehousing button.
     */
    fun setSendType(sendType: String) {
        this.sendType = sendType
        notifyDataSetChanged()
    }
}
