/*
 * Shows a list of product items and lets the user select items that all share one product name and
 * number. onBindViewHolder builds a name/number line, a colour description and a row of tag
 * strings shown in a nested horizontal RecyclerView, and sets a selection icon. The beans'
 * isSelected and isSelectable flags are shared state: tapping an icon changes them across the
 * whole list and then calls notifyDataSetChanged, so every row is bound again from the updated
 * flags. itemList is one scratch buffer reused by every bind.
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
import com.talvanix.supersend.top.click

class SelectOrderWithTypeProductAdapter(
                                c: Context,
                                list: List<ProductItemListBean>?
) :
    RecyclerView.Adapter<SelectOrderWithTypeProductAdapter.MyViewHolder>() {
    //自定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private
    var mOnItemClickLitener:
            OnItemClickLitener? =
        null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this
            .mOnItemClickLitener =
            mOnItemClickLitener
    }

    private val context: Context
    private val mList: List<ProductItemListBean>?
    private var itemList: MutableList<String> =
        ArrayList()


    /**
     * Assigns the two vals that are declared without initializers.
     */
    init {
        this
            .context =
            c
        this
            .mList =
            list

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null){
            return
        }
        val bean=mList.get(position)

        // A missing side is replaced with an empty string. For example, productNo "P7" with a null
        // productName gives "编号/品名：P7/".
        if (isNotNull(bean.productName)||isNotNull(bean.productNo)){
            holder.tvProductNameNo.text="编号/品名："+(bean.productNo ?: "")+"/"+(bean.productName ?: "")
        }else{
            holder.tvProductNameNo.text=""
        }


        // Each later check overwrites s, so the order sets the priority: addSoft together with
        // backgroundColor wins, then grayNo or grayColor, then printNo (with backgroundColor if
        // present), then colorNo. For example, colorNo "C1" with printNo "F2" gives "花号：F2".
        var s=""
        if (isNotNull(bean.colorNo)){
            s="色号："+bean.colorNo
        }
        if (isNotNull(bean.printNo)) {
            s = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor)){
                s = "底色/花号：" + bean.backgroundColor+"/"+bean.printNo
            }
        }



        if (isNotNull(bean.grayNo)){
            s="麻灰/色号"+bean.grayNo
        }else if (isNotNull(bean.grayColor)){
            s = context.getResources().getString(R.string.grayColor1)
        }

        if (isNotNull(bean.addSoft)){

            if (isNotNull(bean.backgroundColor)){
                s="颜色："+bean.backgroundColor

                // addSoft "1" gets the first suffix; any other value that passes isNotNull gets
                // the second.
                if (bean.addSoft=="1"){
                    s+=" 加软"
                }else{
                    s+=" 未加软"
                }
            }

        }


        holder.tvColorStr.text=s

        // An empty description hides the whole colour row, not just the text.
        if (s==""){
            holder.colorStrLayout.visibility=View.GONE
        }else{
            holder.colorStrLayout.visibility=View.VISIBLE
        }


        // itemList is shared by all binds, so it is cleared here. It is then copied with
        // toMutableList when handed to the nested adapter, so clearing it for a later row does not
        // change rows already bound.
        itemList.clear()
        var s2=""
        var s3=""

        // Only materialType "1", "2" and "3" set the category and style labels. Any other value
        // leaves both empty, so neither is added as a tag. For "1", the style is grayColor, or
        // empty when it is null.
        when(bean.materialType){
            "1"->{
                s3="坯布"


                s2=if (bean.grayColor!=null){
                    bean.grayColor

                }else{
                    ""
                }
            }
            "2"->{
                s3="半成品"
                s2="净色"
            }
            "3"->{
                s3="成品"
                s2=if ("1"==bean.clothKind){
                    "净色"
                }else{
                    "印花"
                }
            }

        }

        // Tags are added in the order category, grade, weave, style. For example, materialType
        // "3", clothKind "1", level "1" and kind "1" give four tags.
        if (isNotNull(s3))itemList.add(s3)

        var s1=""
        if (bean.level=="1"){
            s1="一等品"
        }else if (bean.level=="2"){
            s1="二等品"
        }else if (bean.level=="3"){
            s1="次品"
        }
        if (isNotNull(s1))itemList.add(s1)

        // kind "1" adds the first label; any other value that passes isNotNull adds the second.
        if (isNotNull(bean.kind)){
            if (bean.kind=="1"){
                itemList.add("梭织")
            }else{
                itemList.add("针织")
            }
        }

        if (isNotNull(s2))itemList.add(s2)


        // A new layout manager and nested adapter are created on every bind, replacing whatever
        // the recycled holder had before.
        val manager = LinearLayoutManager(
            context
        )
        manager.orientation = LinearLayoutManager.HORIZONTAL

        if (holder.itemRecyclerView != null)
            holder.itemRecyclerView.layoutManager = manager

        if (holder.itemRecyclerView != null)
            holder.itemRecyclerView.adapter =
                ShipmentSelectProductItemAdapter(
                    context,
                    itemList.toMutableList()
                )
        holder.itemRecyclerView.visibility = View.VISIBLE

        // isSelectable decides whether the icon is shown at all; isSelected drives its selected
        // state.
        if (bean.isSelectable){
            holder.ivSelect.visibility=View.VISIBLE
        }else{
            holder.ivSelect.visibility=View.GONE
        }
        holder.ivSelect.isSelected=bean.isSelected
        // Selecting an item keeps as selectable only the items whose productName and productNo
        // match this bean, and clears and locks all the others. This keeps the selection within
        // one product group. The position and bean are captured at bind time, which holds because
        // every toggle rebinds all rows.
        holder.ivSelect.click {
            mList[position].isSelected=!mList[position].isSelected
            if (mList[position].isSelected){
              for (item in mList){
                  if (bean.productName==item.productName&&bean.productNo==item.productNo){
                      item.isSelectable=true
                  }else{
                      item.isSelectable=false
                      item.isSelected=false
                  }
              }
            }else{
                // When an item is deselected, the list is scanned for any selection that remains.
                // If none is left, every item becomes selectable again.
                var have=false
                for (item in mList){
                    if (item.isSelected){
                        have=true
                        break
                    }
                }
                if (!have){
                    for (item in mList){
                        item.isSelectable=true
                    }
                }
            }
            // Many items' flags may have changed, so all rows are rebound rather than only this
            // one.
            notifyDataSetChanged()
        }


        // Reports the current layout position at tap time, in the same way as the order list
        // adapter.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout ?: throw KotlinNullPointerException(), pos) }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(
            context
        ).inflate(
            R.layout.item_rv_order_with_type_product,
            parent, false
        )
        return MyViewHolder(
            view
        )
    }


    /**
     * The views are looked up once per holder, so the ids must exist in
     * item_rv_order_with_type_product.
     */
    class MyViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val tvProductNameNo=view.findViewById<TextView>(R.id.tvProductNameNo)
        val clickLayout =
            view.findViewById<RelativeLayout>(
                R.id.item_click_layout
            )
        val tvColorStr =
            view.findViewById<TextView>(
                R.id.tv_color_str
            )
        val itemRecyclerView =
            view.findViewById<RecyclerView>(
                R.id.item_rv_select_material
            )
        val colorStrLayout=view.findViewById<LinearLayout>(R.id.colorStrLayout)
        val ivSelect=view.findViewById<ImageView>(R.id.ivSelect)

    }
}
