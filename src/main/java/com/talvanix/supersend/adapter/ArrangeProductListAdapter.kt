/*
 * Renders a product list where each row shows a thumbnail, a name/number label, a colour line, an
 * optional ingredient line and a quantity line. onBindViewHolder derives each text from fields of
 * ProductItemListBean. Where several fields are present, later checks overwrite earlier ones.
 * Unlike the detail adapters, holders here stay recyclable, so views whose content depends on the
 * bean are set on both branches. Taps go to an OnItemClickLitener, but only if one was registered
 * before the rows were bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

class ArrangeProductListAdapter(c: Context, list: List<ProductItemListBean>?) : RecyclerView.Adapter<ArrangeProductListAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ProductItemListBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean: ProductItemListBean = mList!!.get(position)
        // The image URL is KeyInterface.qiniuyun + bean.image + KeyInterface.suolue. If that load
        // fails, Glide shows img_default_no_img3. With no image, the same drawable is loaded
        // directly.
        if (bean.image.isNotNull()) {
            Glide.with(context).load("${KeyInterface.qiniuyun}${bean.image}${KeyInterface.suolue}")
                    .error(R.drawable.img_default_no_img3).into(holder.ivImg)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
        }

        //编号
        var mStrProduct: String = ""
        // For example, productNo "X1" and productName "Silk" give "产品：X1/Silk". Only "Silk" gives
        // "产品：Silk", since mStrProduct is still empty in that branch. Neither gives an empty
        // label.
        if (bean.productNo.isNotNull()) {
            mStrProduct = "产品：${bean.productNo}"
        }
        if (bean.productName.isNotNull()) {
            mStrProduct = if (bean.productNo.isNotNull()) {
                "$mStrProduct/${bean.productName}"
            } else {
                "${mStrProduct}产品：${bean.productName}"
            }
        }
        holder.tvProductNameNo.text = mStrProduct

        var strColorNo = ""
        // Each check below overwrites strColorNo, so the last matching rule wins: grayNo, then the
        // grayColor string, then colorNo, then printNo (prefixed by backgroundColor when present),
        // then addSoft. For example, colorNo "C2" plus printNo "P7" with backgroundColor "Red"
        // ends as "Red/P7".
        if (bean.grayNo.isNotNull()) strColorNo = bean.grayNo
        else if (bean.grayColor.isNotNull()) strColorNo = context.resources.getString(R.string.grayColor1)

        if (bean.colorNo.isNotNull()) {
            strColorNo = "色号：${bean.colorNo}"
        }
        if (bean.printNo.isNotNull()) {
            strColorNo = "花号：${bean.printNo}"
            if (bean.backgroundColor.isNotNull()) {
                strColorNo = "${bean.backgroundColor}/${bean.printNo}"
            }
        }
        // This rule overrides every earlier one. addSoft "1" with backgroundColor "Red" gives
        // "颜色：Red 加软", and any other addSoft value gives "颜色：Red 未加软".
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            strColorNo = "颜色：${bean.backgroundColor}"
            strColorNo = if(bean.addSoft=="1") "$strColorNo 加软" else "$strColorNo 未加软"
        }
        holder.tvColorNo.text = strColorNo

        //成分
        if (bean.ingredient.isNotNull()) {
            holder.tvIngredient.text = "成分：${bean.ingredient}"
            holder.tvIngredient.visibility = View.VISIBLE
        } else {
            // Clearing the text and hiding the view keeps a recycled holder from showing a
            // previous row's ingredient.
            holder.tvIngredient.text = ""
            holder.tvIngredient.visibility = View.GONE
        }

        //公斤/米
        var strKgMeter = ""
        // unit is appended only when kgMeter is present. kgMeter "12.5" with unit "kg" gives
        // "数量：12.5kg". Without kgMeter the line is empty.
        if (bean.kgMeter.isNotNull()) {
            strKgMeter = "数量：${bean.kgMeter}"
            if (bean.unit.isNotNull()) {
                strKgMeter = "$strKgMeter${bean.unit}"
            }
        }
        holder.tvKgMeter.text = strKgMeter

        //点击事件
        if (mOnItemClickLitener != null) {
            // The listener is attached only when mOnItemClickLitener was set before binding. The
            // ?. skips rows whose layout has no item_click_layout.
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // layoutPosition is read at click time rather than captured at bind time, so
                    // the reported position follows the row's current place in the layout.
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                }
            })
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_arrange_product, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivImg: ImageView = view.findViewById(R.id.ivImg)
        var tvProductNameNo: TextView = view.findViewById(R.id.tvProductNameNo)
        var tvKgMeter: TextView = view.findViewById(R.id.tvKgMeter)
        var tvIngredient: TextView = view.findViewById(R.id.tvIngredient)
        var tvColorNo: TextView = view.findViewById(R.id.tvColorNo)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)//点击事件
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
