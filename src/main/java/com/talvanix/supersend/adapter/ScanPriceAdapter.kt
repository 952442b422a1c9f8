/*
 * Shows one editable row per AddNewSampleBean, with a read-only summary and fields for prices,
 * units, shipment type, submit date and order quantity. Each bind reads the bean to build the
 * summary and writes default values back into it. Picker callbacks and text watchers also write
 * user edits straight into the same bean objects, so the list itself holds the form state. Delete
 * taps go to the listener registered through setOnItemClickLitener, with the row's layout
 * position. Each EditText's watcher is kept in its tag, so a rebind removes the old watcher before
 * loading the bean's text.
 */
package com.talvanix.supersend.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

/**
 * The list may be null: getItemCount then reports 0 and onBindViewHolder returns at once. Beans
 * are changed in place by binding, by the pickers and by the text watchers.
 */
class ScanPriceAdapter(c: Context, private val mList: List<AddNewSampleBean>?) : RecyclerView.Adapter<ScanPriceAdapter.MyViewHolder>() {
    private val context: Context = c
    /**
     * Choices for both price units. A picked entry is stored in the bean with its "元/" prefix
     * stripped, so stored values take the same form as the entries in uList.
     */
    private var unitList = mutableListOf("元/公斤", "元/米", "元/码")
    /**
     * Choices for the order quantity unit, stored in the bean as picked.
     */
    private var uList = mutableListOf("公斤", "米", "码")
    /**
     * Order matters: picking the entry at index i stores shipmentType "i+1", and binding shows the
     * first entry only for "1".
     */
    private var productTypeList = mutableListOf("现货", "期货")
    /**
     * Stays null until setOnItemClickLitener runs; rows bound while it is null get no delete
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Called with the delete view and the row's layout position read at tap time.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Looks up every row view once, when the holder is created; an id missing from
     * item_rv_scan_price leaves that field null.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var selectUnit = view.findViewById<LinearLayout>(R.id.selectUnit)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var selectProductType = view.findViewById<LinearLayout>(R.id.selectProductType)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var etProductUnitPrice = view.findViewById<EditText>(R.id.etProductUnitPrice)
        var etSampleUnitPrice = view.findViewById<EditText>(R.id.etSampleUnitPrice)
        var etSubmitDate = view.findViewById<EditText>(R.id.etSubmitDate)
        var etOrderQuantity = view.findViewById<EditText>(R.id.etOrderQuantity)
        var tvSampleUnit = view.findViewById<TextView>(R.id.tvSampleUnit)
        var selectSampleUnit = view.findViewById<LinearLayout>(R.id.selectSampleUnit)
        var tvQuantityUnit = view.findViewById<TextView>(R.id.tvQuantityUnit)
        var selectQuantityUnit = view.findViewById<LinearLayout>(R.id.selectQuantityUnit)
    }

    /**
     * attachToRoot is false, so the RecyclerView attaches the row itself while the parent's layout
     * params still apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_price, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Set this before rows are bound, because a row only checks for the listener while it is being
     * bound.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Builds the summary text, writes defaults into the bean, then wires the three unit pickers,
     * the type picker, the delete tap and the four text watchers.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        holder.apply {
            // Marks the holder non-recyclable, so RecyclerView does not hand it to another
            // position. A repeated bind of the same holder still goes through the tag-based
            // watcher swap below.
            setIsRecyclable(false)
        }
        val data = mList[position]
        // One-based label: position 0 shows as sample 1.
        holder.tvPosition.text = "样品${position + 1}："
        var str = ""
        //描述
        if (isNotNull(data.productName)) {
            str += "产品：${data.productName}"
            if (isNotNull(data.productNo)) {
                str = "$str(${data.productNo})"
            }
        }
        if (str != "") str += "\n"
        var str1 = ""
        // Each later check overwrites str1, so the order of precedence is addSoft with
        // backgroundColor, then printNo, then colorNo, then grayNo or grayColor. For example, with
        // colorNo "12" and printNo "P3" both set, only the printNo text is shown.
        if (isNotNull(data.grayNo)) {
            str1 = data.grayNo ?: ""
        } else if (isNotNull(data.grayColor)) {
            // Shows a fixed string resource, not the grayColor value itself.
            str1 = context.resources.getString(R.string.grayColor1)
        }
        if (isNotNull(data.colorNo)) {
            str1 = "色号：${data.colorNo}"
        }
        if (isNotNull(data.printNo)) {
            str1 = "花号：${data.printNo}"
            if (isNotNull(data.backgroundColor)) {
                str1 = "${data.backgroundColor}/${data.printNo}"
            }
        }
        // Applies only when both addSoft and backgroundColor are set. addSoft "1" picks one suffix
        // and any other value picks the other.
        if (isNotNull(data.addSoft) && isNotNull(data.backgroundColor)) {
            val str2 = "颜色：${data.backgroundColor}"
            if (data.addSoft == "1") {
                str1 = "$str2 加软"
            } else {
                str1 = "$str2 未加软"
            }
        }
        if (str1 != "") {
            str += str1 + "\n"
        }
        if (isNotNull(data.ingredient)) {
            str += "成分：${data.ingredient}" + "\n"
        }
        var str3: String
        // A widthShowType of "1" together with a width shows centimetres. Any other show type
        // shows the inch bounds. With no show type, the inch bounds take priority over width. The
        // bounds are joined with no separator, so 57 and 58 appear as 57"58".
        if (isNotNull(data.widthShowType)) {
            if (data.widthShowType == "1" && isNotNull(data.width)) {
                // The default requirement is written back into the bean, so it stays there after
                // display.
                if (!isNotNull(data.widthRequirement)) data.widthRequirement = "包边"
                str3 = "门幅：${data.width}cm(${data.widthRequirement}) "
            } else {
                str3 = ""
                if (isNotNull(data.minWidthInch) || isNotNull(data.maxWidthInch)) {
                    str3 += "门幅："
                    if (isNotNull(data.minWidthInch)) {
                        str3 += "${data.minWidthInch}\""
                    }
                    if (isNotNull(data.maxWidthInch)) {
                        str3 += "${data.maxWidthInch}\""
                    }
                }
            }
        } else if (isNotNull(data.minWidthInch) || isNotNull(data.maxWidthInch)) {
            str3 = ""
            if (isNotNull(data.minWidthInch) || isNotNull(data.maxWidthInch)) {
                str3 += "门幅："
                if (isNotNull(data.minWidthInch)) {
                    str3 += "${data.minWidthInch}\""
                }
                if (isNotNull(data.maxWidthInch)) {
                    str3 += "${data.maxWidthInch}\""
                }
            }
        } else if (isNotNull(data.width)) {
            if (!isNotNull(data.widthRequirement)) data.widthRequirement = "包边"
            str3 = "门幅：${data.width}cm(${data.widthRequirement}) "
        } else {
            str3 = ""
        }
        // The width text already ends in a space and gets one more here. Grams then follow on the
        // same line, with no newline between them.
        if (str3 != "") {
            str += "$str3 "
        }
        var str4: String
        // grams is shown per square metre and gram per metre. gramsShowType "1" uses grams when it
        // is set and otherwise falls back to gram. With no show type, grams takes priority.
        if (isNotNull(data.gramsShowType)) {
            if (data.gramsShowType == "1" && isNotNull(data.grams)) {
                str4 = "克重：${data.grams}g/m²"
            } else {
                str4 = ""
                if (isNotNull(data.gram)) {
                    str4 = "克重：${data.gram}g/m"
                }
            }
        } else if (isNotNull(data.grams)) {
            str4 = "克重：${data.grams}g/m²"
        } else if (isNotNull(data.gram)) {
            str4 = "克重：${data.gram}g/m"
        } else {
            str4 = ""
        }
        if (str4 != "") {
            str += str4
        }
        val content = str
        holder.tvContent.text = content
        // Writing the default into the bean means the data holds a unit even if the picker is
        // never opened.
        if (!isNotNull(data.unit)) data.unit = "公斤"
        holder.tvUnit.text = "元/${data.unit}"
        // Moves focus to the matching price field before the picker opens. The picked entry is
        // shown as it is and stored without its prefix, so picking "元/米" stores "米".
        holder.selectUnit.click {
            holder.etProductUnitPrice.requestFocus()
            OptionPickerModel(context).initCustomOptionPicker(unitList, "unitList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int,
                                             option2: Int, options3: Int, v: View?) {
                    holder.tvUnit.text = cardItem[options1]
                    data.unit = cardItem[options1].replace("元/", "")
                }
            }).show()
        }
        if (!isNotNull(data.sampleUnit)) data.sampleUnit = "公斤"
        holder.tvSampleUnit.text = "元/${data.sampleUnit}"
        holder.selectSampleUnit.click {
            holder.etSampleUnitPrice.requestFocus()
            OptionPickerModel(context).initCustomOptionPicker(unitList, "unitList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int,
                                             option2: Int, options3: Int, v: View?) {
                    holder.tvSampleUnit.text = cardItem[options1]
                    data.sampleUnit = cardItem[options1].replace("元/", "")
                }
            }).show()
        }
        if (!isNotNull(data.orderQuantityUnit)) data.orderQuantityUnit = "公斤"
        // Shown without the "元/" prefix, because quantity units come from uList.
        holder.tvQuantityUnit.text = data.orderQuantityUnit
        holder.selectQuantityUnit.click {
            holder.etOrderQuantity.requestFocus()
            OptionPickerModel(context).initCustomOptionPicker(uList, "uList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int,
                                             option2: Int, options3: Int, v: View?) {
                    holder.tvQuantityUnit.text = cardItem[options1]
                    data.orderQuantityUnit = cardItem[options1]
                }
            }).show()
        }
        // Any value other than "1" or "2", including a missing one, becomes "1" and is written
        // back into the bean.
        if (isNotNull(data.shipmentType)) {
            if (data.shipmentType != "1" && data.shipmentType != "2") data.shipmentType = "1"
        } else {
            data.shipmentType = "1"
        }
        holder.tvType.text = if (data.shipmentType == "1") "现货" else "期货"
        holder.selectProductType.click {
            holder.etSubmitDate.requestFocus()
            OptionPickerModel(context).initCustomOptionPicker(productTypeList, "productTypeList",
                    object : OptionPickerInterface {
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int,
                                                     option2: Int, options3: Int, v: View?) {
                            holder.tvType.text = cardItem[options1]
                            // options1 is a zero-based index into productTypeList, so the first
                            // entry stores "1" and the second stores "2".
                            data.shipmentType = "${options1 + 1}"
                        }
                    }).show()
        }
        if (mOnItemClickLitener != null) {
            holder.tvDelete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Read at tap time rather than taken from the bind's position argument, so it
                    // reflects where the row currently sits.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, position)
                }
            })
        }
        // Each EditText keeps its current watcher in its tag so it can be swapped on rebind
        class ProductUnitPriceWatcher : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].unitPrice = editable.toString()
                }
            }
        }
        var etProductUnitPriceWatcher: mTextWatcher? = null
        // The old watcher must be removed before setText. Otherwise setText would fire it and
        // write this text into the bean at the position that watcher captured.
        if (holder.etProductUnitPrice.tag != null && holder.etProductUnitPrice.tag is mTextWatcher) {
            holder.etProductUnitPrice.removeTextChangedListener(holder.etProductUnitPrice.tag as mTextWatcher)
        }
        // The text is loaded before the new watcher is added, so filling the field from the bean
        // does not trigger a write back into the bean.
        holder.etProductUnitPrice.setText(mList[position].unitPrice)
        etProductUnitPriceWatcher = ProductUnitPriceWatcher()
        holder.etProductUnitPrice.addTextChangedListener(etProductUnitPriceWatcher)
        holder.etProductUnitPrice.tag = etProductUnitPriceWatcher

        // Same pattern as the unit price above, applied to sampleUnitPrice.
        class SampleUnitPriceWatcher : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].sampleUnitPrice = editable.toString()
                }
            }
        }
        var etSampleUnitPriceWatcher: mTextWatcher? = null
        if (holder.etSampleUnitPrice.tag != null && holder.etSampleUnitPrice.tag is mTextWatcher) {
            holder.etSampleUnitPrice.removeTextChangedListener(holder.etSampleUnitPrice.tag as mTextWatcher)
        }
        holder.etSampleUnitPrice.setText(mList[position].sampleUnitPrice)
        etSampleUnitPriceWatcher = SampleUnitPriceWatcher()
        holder.etSampleUnitPrice.addTextChangedListener(etSampleUnitPriceWatcher)
        holder.etSampleUnitPrice.tag = etSampleUnitPriceWatcher

        // Same pattern for submitDate. The field is typed free text; no date format is checked
        // here.
        class SubmitDateWatcher : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].submitDate = editable.toString()
                }
            }
        }
        var etSubmitDateWatcher: mTextWatcher? = null
        if (holder.etSubmitDate.tag != null && holder.etSubmitDate.tag is mTextWatcher) {
            holder.etSubmitDate.removeTextChangedListener(holder.etSubmitDate.tag as mTextWatcher)
        }
        holder.etSubmitDate.setText(mList[position].submitDate)
        etSubmitDateWatcher = SubmitDateWatcher()
        holder.etSubmitDate.addTextChangedListener(etSubmitDateWatcher)
        holder.etSubmitDate.tag = etSubmitDateWatcher

        // Same pattern for orderQuantity, stored as the raw text with no numeric check.
        class OrderQuantityWatcher : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].orderQuantity = editable.toString()
                }
            }
        }
        var etOrderQuantityWatcher: mTextWatcher? = null
        if (holder.etOrderQuantity.tag != null && holder.etOrderQuantity.tag is mTextWatcher) {
            holder.etOrderQuantity.removeTextChangedListener(holder.etOrderQuantity.tag as mTextWatcher)
        }
        holder.etOrderQuantity.setText(mList[position].orderQuantity)
        etOrderQuantityWatcher = OrderQuantityWatcher()
        holder.etOrderQuantity.addTextChangedListener(etOrderQuantityWatcher)
        holder.etOrderQuantity.tag = etOrderQuantityWatcher
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = mList?.size ?: 0
}
