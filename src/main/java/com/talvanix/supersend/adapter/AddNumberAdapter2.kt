/*
 * Shows a list of product entries in reverse order, one row per entry. Each row is built from the
 * entry's fields: name, colour and quantity text, price, remark, material, grade and kind labels,
 * plus a nested list of the entry's addList. Entries flagged deletable are removed from the shared
 * list, and the hosting activity is asked to recheck its labels. Other entries are only marked
 * with whetherDelete = "1" and hidden, and this is refused when fewer than two unmarked entries
 * remain. A click listener registered through setOnItemClickLitener before rows are bound receives
 * the tvNewAdd view and the row's layout position.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.minetask.DeliverAddNumberActivity2
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONException
import org.json.JSONObject

class AddNumberAdapter2(c: DeliverAddNumberActivity2,
                        list: MutableList<ProductItemListBean>) : RecyclerView.Adapter<AddNumberAdapter2.MyViewHolder>() {
    /**
     * Stays null until setOnItemClickLitener is called, and binding attaches the tvNewAdd handler
     * only when it is set, so rows bound before registration get no handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: DeliverAddNumberActivity2 = c
    /**
     * Holds the caller's list itself, so removals and whetherDelete marks made here change the
     * caller's data.
     */
    private val mList: MutableList<ProductItemListBean>? = list

    /**
     * Looks up each row view once per holder, so binding reuses them instead of searching the
     * layout on every bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout) as LinearLayout
        var tvProductNameNo: TextView? = view.findViewById(R.id.tv_product) as TextView?
        var tvColorNumber: TextView? = view.findViewById(R.id.tvColorNumber) as TextView?
        var tv_delete: TextView = view.findViewById(R.id.tv_delete) as TextView
        var tvMaterialType: TextView? = (view.findViewById(R.id.tv_material_type) as TextView?)
        var tvLevel: TextView? = view.findViewById(R.id.tv_level) as TextView?
        var tvKind: TextView? = view.findViewById(R.id.tv_kind) as TextView?
        var tvClothkind: TextView? = (view.findViewById(R.id.tv_clothkind) as TextView?)
        var itemRVAddNumber: RecyclerView = view.findViewById(R.id.itemRVAddNumber) as RecyclerView
        var tvUnitPrice: TextView? = view.findViewById(R.id.tvUnitPrice) as TextView?
        var tvNewAdd: TextView? = view.findViewById(R.id.tvNewAdd) as TextView?
        var contentLayout: RelativeLayout = view.findViewById(R.id.contentLayout) as RelativeLayout
        var tvProductRemark: TextView? = view.findViewById(R.id.tvProductRemark) as TextView?

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // items are shown in reverse order
        val i = mList.size - position - 1
        // Example: with five entries, adapter position 0 reads index 4 and position 4 reads index
        // 0.
        var bean = mList[i]

        // The product number comes first and the product name is appended after a slash, so a
        // missing number leaves the name starting with "/".
        var name = ""
        if (bean.productNo.isNotNull()) {
            name = bean.productNo
        }
        if (bean.productName.isNotNull()) {
            name += "/" + bean.productName
        }
        if (bean.deletable) {
            holder.tvProductNameNo?.text = "新增  编号/品名：$name"
        } else {
            holder.tvProductNameNo?.text = "编号/品名：$name"
        }

        // Later checks overwrite earlier ones, so only one colour description survives; for
        // example, an entry with both colorNo and grayNo shows the grayNo text.
        var colorNumber = ""
        if (bean.colorNo.isNotNull()) {
            colorNumber = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            colorNumber = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                colorNumber = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            }
        }


        if (bean.grayNo.isNotNull()) {
            colorNumber = "麻灰/色号：" + bean.grayNo
        } else if (bean.grayColor.isNotNull()) {
            // A grayColor without a grayNo replaces the text with a fixed string resource instead
            // of any field value.
            colorNumber = context.resources.getString(R.string.grayColor1)
        }

        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {

            colorNumber = "颜色：" +bean.backgroundColor

            if (bean.addSoft == "1") {
                colorNumber += " 加软"
            }else{
                colorNumber += " 未加软"
            }
        }



        // Quantity, volume and vat count are appended to whichever colour text won above, and
        // empty or null values are skipped.
        if (bean.kgMeter != null && bean.kgMeter != "") {
            colorNumber += " 数量：" + bean.kgMeter + (if (bean.unit.isNotNull()) bean.unit else "")
        }

        if (bean.volume != null && bean.volume != "") {
            colorNumber += " 匹数：" + bean.volume
        }

        if (bean.vatNumber != null && bean.vatNumber != "") {
            colorNumber += " 缸数：" + bean.vatNumber
        }

        holder.tvColorNumber!!.text = colorNumber



        var whetherTax = ""
        // Only the exact value "0" adds the prefix; null or any other value gives the plain label.
        if (bean.whetherIncludeTax == "0") {
            whetherTax = "不"
        }
        var unitPrice = whetherTax + "含税单价："
        if (bean.unitPrice.isNotNull()) {
            unitPrice += bean.unitPrice
        }
        if (bean.unit.isNotNull()) {
            unitPrice += " 元/" + bean.unit
        }
        holder.tvUnitPrice!!.text = unitPrice

        // Visibility is set in both branches because holders are recycled, and a row reused from
        // an entry with a remark would otherwise keep showing it.
        if (bean.productRemark.isNotNull()) {
            holder.tvProductRemark!!.visibility = View.VISIBLE
            holder.tvProductRemark!!.text = "备注：" + bean.productRemark
        } else {
            holder.tvProductRemark!!.visibility = View.GONE
        }


        // Values other than "1", "2" and "3" clear both texts.
        when (bean.materialType) {

            "1" -> {
                holder.tvMaterialType?.text = "坯布"
                holder.tvClothkind?.text = bean.grayColor
            }


            "3" -> {
                holder.tvMaterialType?.text = "成品"

                if ("1" == bean.clothKind) {
                    holder.tvClothkind?.text = "净色"
                } else {
                    holder.tvClothkind?.text = "印花"
                }
            }


            "2" -> {
                holder.tvMaterialType?.text = "半成品"
                holder.tvClothkind?.text = "净色"
            }

            else -> {
                holder.tvMaterialType?.text = ""
                holder.tvClothkind?.text = ""
            }

        }

        // An unmatched level clears tvLevel.
        when (bean.level) {

            "1"->holder.tvLevel?.text="一等品"

            "2"->holder.tvLevel?.text="二等品"

            "3"->holder.tvLevel?.text="次品"
            else -> {
                holder.tvLevel?.text = ""
            }

        }

        // Any kind other than "1", including null, gets the second label.
        if (bean.kind == "1") {
            holder.tvKind?.text="梭织"
        }else{
            holder.tvKind?.text="针织"
        }




        // The delete button is hidden only for a non-deletable entry whose shippingKgMeter is
        // non-empty and parses to a non-zero number; for example, "0.0" or an empty value keeps it
        // visible.
        if (bean.deletable) {
            holder.tv_delete.visibility = View.VISIBLE
        } else {
            if (bean.shippingKgMeter != null && bean.shippingKgMeter != "") {
                if (bean.shippingKgMeter.toDouble() != 0.0) {
                    holder.tv_delete.visibility = View.GONE
                } else {
                    holder.tv_delete.visibility = View.VISIBLE
                }
            } else {
                holder.tv_delete.visibility = View.VISIBLE
            }
        }

        // Marked entries keep their place in the list and in getItemCount, and their row content
        // is just collapsed to GONE.
        if (mList[i].whetherDelete == "1") {
            holder.clickLayout?.visibility = View.GONE
            holder.itemRVAddNumber?.visibility = View.GONE
            holder.contentLayout?.visibility = View.GONE

        } else {
            holder.clickLayout?.visibility = View.VISIBLE
            holder.itemRVAddNumber?.visibility = View.VISIBLE
            holder.contentLayout?.visibility = View.VISIBLE
        }


        // The handler captures the index i from this bind; notifyDataSetChanged rebinds every row,
        // so the remaining rows get fresh indices after a removal.
        holder.tv_delete.click {
            if (bean.deletable) {
                mList!!.removeAt(i)
                context.checkLabelComplete()
                notifyDataSetChanged()


            } else {
                // Otherwise the item is only marked with whetherDelete = "1". The check
                // counts only entries not already marked.
                if (mList.count { it.whetherDelete != "1" } < 2) {
                    toast("产品不可为空")
                } else {

                    mList[i].whetherDelete = "1"
                    notifyDataSetChanged()
                }
            }
        }


        // A new layout manager and a new ItemAddNumberAdapter2 over this entry's addList are
        // created on every bind, so a recycled holder never shows another entry's nested items.
        holder.itemRVAddNumber?.layoutManager = LinearLayoutManager(context)
        holder.itemRVAddNumber?.adapter = ItemAddNumberAdapter2(context, mList!![i].addList)
        //点击事件
        if (mOnItemClickLitener != null) {
            holder.tvNewAdd?.setOnClickListener {
                // Read when the click happens, not when the row is bound, so the position matches
                // the row's current place in the layout.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvNewAdd!!, pos)
            }
        }

    }

    @Throws(JSONException::class)
    private fun requestDeleteProduct(n: Int) {
        val user = UserDbService.getInstance(context).user
        val `object` = JSONObject()
        `object`.put("baseToken", user.baseToken)
        `object`.put("companyId", user.companyId)
        `object`.put("deleteOperatorId", user.id!!.toLong())
        `object`.put("deleteOperatorName", user.name)
        `object`.put("shippingId", mList!![n].shippingId)

        // keep the token out of the log
        val logged = JSONObject(`object`.toString())
        logged.remove("baseToken")
        Logger.d("test", "json:" + logged.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestAddNumberFaceDeleteProduct, `object`.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                mList!!.removeAt(n)
                notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, which matches the early return in onBindViewHolder.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_number_2, parent, false)
        return MyViewHolder(view)
    }
}
