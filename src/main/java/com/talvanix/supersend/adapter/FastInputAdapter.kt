/*
 * Shows a list of products, each as one text line built from its name and number, a colour
 * description chosen from several optional fields, and a weight-per-meter figure with its unit.
 * The colour checks run in a fixed order, and each later match overwrites the earlier text, so the
 * last field present wins. Row taps go to the registered listener with the row's current position.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

class FastInputAdapter(c: Context, list: MutableList<ProductItemListBean>?) : RecyclerView.Adapter<FastInputAdapter.MyViewHolder>() {
    private val context: Context
    private val mList: MutableList<ProductItemListBean>?
    init {
        this.context = c
        this.mList = list
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList==null) return
        var item=mList[position]
        var productName=""
        var color=""
        // For example, name "A" and number "B" give "A/B". The slash appears only when both are
        // present.
        if ((item?.productName).isNotNull()){
            productName+=item?.productName
        }
        if ((item?.productNo).isNotNull()){
            if ((item?.productName).isNotNull()) productName+="/"
            productName+=item?.productNo
        }
        // The two-space gap is added only when something came before it, so the line never starts
        // with spaces.
        if (productName!="") productName+="  "
        // Lowest-priority colour source. A later colorNo, printNo or addSoft match replaces it.
        if ((item?.grayNo).isNotNull()){
            color=item?.grayNo!!
        }else if ((item?.grayColor).isNotNull()){
            // Only the presence of grayColor is checked, and the text shown comes from a string
            // resource rather than from the field.
            color=context.resources.getString(R.string.grayColor1)
        }
        if ((item?.colorNo).isNotNull()){
            // Overrides the gray colour text. For example, colorNo "5" gives "色号：5".
            color="色号："+item?.colorNo
        }
        if ((item?.printNo).isNotNull()){
            color="花号："+item?.printNo
            // When a background colour exists, the print label is replaced by
            // "background/printNo", for example "red/P2".
            if ((item?.backgroundColor).isNotNull()) color=item?.backgroundColor!!+"/"+item?.printNo
        }
        // addSoft matters only together with backgroundColor, and then it overrides every earlier
        // colour. A value of "1" appends " 加软", and any other value appends " 未加软".
        if ((item?.addSoft).isNotNull()){
            if ((item?.backgroundColor).isNotNull()){
                color="颜色："+item?.backgroundColor
                if (item?.addSoft=="1"){
                    color+=" 加软"
                }else{
                    color+=" 未加软"
                }
            }
        }

        if (color.isNotNull()){
            productName+=color+"  "
        }
        // The unit is appended only after a weight figure. For example, name "Cotton", number
        // "C1", colorNo "5", kgMeterShow "1.2" and unit "kg" give "Cotton/C1  色号：5  1.2kg".
        if ((item?.kgMeterShow).isNotNull()){
            productName+=item?.kgMeterShow
            if ((item?.unit).isNotNull()) productName+=item?.unit
        }


        holder.tvProduct.text=productName



        // The listener is checked at bind time, so it must be set before rows are bound.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read when the click happens, so it matches the row's current
                    // place in the list.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }

    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_fast_input, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProduct: TextView
        var clickLayout: RelativeLayout?=null
        init {
            tvProduct = view.findViewById(R.id.tvProduct)
            clickLayout = view.findViewById(R.id.item_click_layout)
        }
    }
}
