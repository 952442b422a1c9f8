/*
 * Builds the modal dialogs used around product line items: a yes/no prompt, a reason entry box, a
 * day-range picker, and three line editors. Each editor reads a ProductItemListBean, lets the user
 * edit its fields, writes the edits back into that same bean and passes it to a
 * ColorStrDialog1Interface. Supplier choice happens outside the dialog. The supplier row opens a
 * picker activity with request code 567, and the host activity is expected to pass the result to
 * setSupplier on this same instance. The stored supplier values are merged into the bean on
 * confirm and cleared when editor 1 or 3 is dismissed. setSelectSupplier must be called before an
 * editor is shown, because the flag is read only while the dialog is built, and confirm never
 * dismisses an editor itself.
 */
package com.talvanix.supersend.activity.model

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddSupplierActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.StringUtil

/**
 * Holds the Context that every dialog and picker is built on. The supplier row casts it to
 * BaseActivity, so with a context of any other type, tapping that row throws ClassCastException.
 */
class DialogModel(c: Context) {
    private var context: Context = c
    /**
     * Fixed unit choices (kilogram, metre, yard) offered by every editor's unit picker; the picked
     * label is stored as-is.
     */
    private var unitList = mutableListOf("公斤", "米", "码")
    /**
     * Label of the supplier row in the most recently built showColorStrDialog1 dialog. It is
     * replaced on each build and never reset, so setSupplier writes into whichever such dialog was
     * built last.
     */
    private var tvSupplier1: TextView? = null
    private var tvSupplier3: TextView? = null
    /**
     * Read only while showColorStrDialog1 or showColorStrDialog3 builds its layout; changing it
     * afterwards does not affect a dialog already on screen.
     */
    private var selectSupplier = false
    /**
     * Returns this so the call can be chained in front of a show method.
     */
    fun setSelectSupplier(b: Boolean): DialogModel {
        this.selectSupplier = b
        return this
    }

    /**
     * Pending supplier choice, where an empty string means nothing was picked. Each confirm copies
     * only the non-empty values, so a bean keeps its existing supplier when none was chosen.
     */
    private var supplierId = ""
    private var supplierName = ""
    private var supplierAbbreviation = ""
    /**
     * Expected to run once the supplier picker opened with request code 567 returns. The values
     * stay in this instance until the dialog is dismissed and are copied into the bean only when
     * confirm runs and they are non-empty.
     */
    fun setSupplier(supplierId: String, supplierName: String, supplierAbbreviation: String) {
        this.supplierId = supplierId
        this.supplierName = supplierName
        this.supplierAbbreviation = supplierAbbreviation

        // Both labels are written because the caller does not say which editor is open; a label
        // whose dialog was never built is null and is skipped.
        tvSupplier1?.text = supplierName
        tvSupplier3?.text = supplierName
    }

    /**
     * Runs from the dismiss listener of editors 1 and 3, so a supplier picked for one line is not
     * applied to the next dialog built by this instance.
     */
    private fun clearSupplier() {
        supplierId = ""
        supplierName = ""
        supplierAbbreviation = ""
    }

    /**
     * 通用弹出框
     */
    fun showCommonDialog(titleStr: String, callBack: CommonDialogInterface) {
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_common_r)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val tvTitle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_title)
        tvTitle.text = titleStr
        tvDecide.setOnClickListener {
            callBack.confirm()
            dialog.dismiss()
        }
        tvCancle.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Receives the chosen day label together with its index in dayList.
     */
    interface IOtherOptionDayListener {
        fun optionDay(dayBean: String, index: Int)
    }

    /**
     * Order matters because showOtherOptionDay reports the position as well as the label; for
     * example, choosing 30天 yields index 2.
     */
    private var dayList = mutableListOf("1天", "15天", "30天", "45天", "60天", "90天", "120天", "半年", "一年")

    /**
     * 选择天数
     */
    fun showOtherOptionDay(listener: IOtherOptionDayListener) {
        OptionPickerModel(context).initCustomOptionPicker(dayList, "dayList", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                // The label is taken from the list the picker hands back, at options1, so both
                // arguments describe the same row.
                listener.optionDay(cardItem[options1], options1)
            }
        }).show()
    }

    interface IDialogListener {
        fun returnConfirm(reason: String)
    }

    /**
     * 填写撤销原因
     */
    fun ShowCalcelResource(listener: IDialogListener) {
        // The reason is trimmed but not checked, so an empty string reaches returnConfirm; cancel
        // calls nothing.
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.dialog_edit)
        val etReason = dialog.findViewById<EditText>(R.id.dialog_et)
        dialog.findViewById<View>(R.id.my_tishi_dialog_decide).setOnClickListener {
            listener.returnConfirm(etReason.text.toString().trim())
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.my_tishi_dialog_cancle).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * 选择颜色字段和数量金额 type 1
     */
    fun showColorStrDialog1(
        position: Int,
        bean: ProductItemListBean,
        priceUnitStr: String?,
        view: View?,
        callBack: ColorStrDialog1Interface
    ): Dialog {
        // A null currency label falls back to 元. The label is compared with 美元 below to pick which
        // stored price to show and write, and it is also handed to the money calculator.
        val priceUnit = priceUnitStr ?: "元"
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str)
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val tvColorStr = dialog.findViewById<TextView>(R.id.tvColorStr)
        val etNumber = dialog.findViewById<EditText>(R.id.etNumber)
        val etPrice = dialog.findViewById<EditText>(R.id.etPrice)
        val etVolume = dialog.findViewById<EditText>(R.id.etVolume)
        val tvMoney = dialog.findViewById<TextView>(R.id.tvMoney)
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout)
        val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog)
        val selectSupplierLayout = dialog.findViewById<RelativeLayout>(R.id.selectSupplierLayout)
        // Kept in a field rather than a local so that setSupplier can update it when the picker
        // activity returns.
        tvSupplier1 = dialog.findViewById<TextView>(R.id.tvSupplier1)
        val containerLayout = dialog.findViewById<LinearLayout>(R.id.containerLayout)

        // The container is 300dp tall when the supplier row is shown and 260dp without it; a saved
        // supplier name is displayed only if the bean already has one.
        if (selectSupplier) {
            selectSupplierLayout.visibility = View.VISIBLE
            //动态设置高度
            val layoutParams = containerLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(context, 300f)
            containerLayout.layoutParams = layoutParams
            if (isNotNull(bean.supplierName)) {
                tvSupplier1?.text = bean.supplierName
            }
        } else {
            selectSupplierLayout.visibility = View.GONE
            //动态设置高度
            val layoutParams = containerLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(context, 260f)
            containerLayout.layoutParams = layoutParams
        }

        selectSupplierLayout.click {
            // The host activity must match request code 567 to route the result into setSupplier.
            val i = Intent(context, SelectAddHostAddSupplierActivity::class.java)
            i.putExtra("type", "select")
            (context as BaseActivity).startActivityForResult(i, 567)
        }

        // Shows productNo alone, or productNo/productName when both are present; with no productNo
        // the label keeps its layout text.
        if (isNotNull(bean.productNo)) {
            tvNo.text = bean.productNo
            if (isNotNull(bean.productName)) {
                tvNo.text = bean.productNo + "/" + bean.productName
            }
        }
        // Later checks overwrite earlier ones, so the last matching rule wins: colorNo, then
        // printNo (prefixed by backgroundColor if present), then grayNo or grayColor, then addSoft
        // with backgroundColor. Example: colorNo A1, printNo P2 and backgroundColor W give
        // 底色/花号：W/P2, and adding addSoft 1 turns that into 颜色：W 加软.
        var str = ""
        if (isNotNull(bean.colorNo)) {
            str = "色号：${bean.colorNo}"
        }
        if (isNotNull(bean.printNo)) {
            str = "花号：${bean.printNo}"
            if (isNotNull(bean.backgroundColor)) {
                str = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
            }
        }
        if (isNotNull(bean.grayNo)) {
            str = "麻灰/色号" + bean.grayNo
        } else if (isNotNull(bean.grayColor)) {
            str = "坯底：" + bean.grayColor
        }
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            str = "颜色：" + bean.backgroundColor
            // Any addSoft value other than the exact string 1 shows 未加软.
            if (bean.addSoft == "1") {
                str += " 加软"
            } else {
                str += " 未加软"
            }
        }
        tvColorStr.text = str
        KeybordS.openKeybord(etNumber, context)

        // Only the exact string 1 starts in tax-included mode; null, 0 or any other value starts
        // tax-excluded.
        if ("1" == bean.whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }
        // Each tap flips between the two labels. The label text itself is the state that confirm
        // reads later.
        tvHaveTax.click {
            val tvPageUseStr = tvHaveTax.text.toString()
            if (tvPageUseStr.trim() == "含税单价") {
                tvHaveTax.text = "不含税单价"
            } else {
                tvHaveTax.text = "含税单价"
            }
        }
        if (isNotNull(bean.kgMeter)) {
            etNumber.setText(bean.kgMeter)
        }
        // With "美元" the field is prefilled from dollarUnitPrice. Confirm writes the edited text
        // into unitPrice and, with "美元", into dollarUnitPrice too.
        var price = bean.unitPrice ?: ""
        if (priceUnit == "美元") {
            price = bean.dollarUnitPrice ?: ""
        }
        etPrice.setText(price)
        if (isNotNull(price) && isNotNull(bean.kgMeter)) {
            tvMoney.text =
                StringUtil.doubleToString2(price.toDouble() * (bean.kgMeter).toDouble())
        }
        if (isNotNull(bean.volume)) {
            etVolume.setText(bean.volume)
        }

        // If bean.unit is null the label shows nothing until a unit is picked.
        tvUnitDialog.text = bean.unit
        selectUnitLayout.click {
            val op = OptionPickerModel(context)
            op.initCustomOptionPicker(
                unitList,
                "unitList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        tvUnitDialog.text = cardItem[options1]
                        // The bean is updated at pick time rather than on confirm, so a unit
                        // change stays on the bean even if the dialog is then cancelled.
                        bean.unit = cardItem[options1]
                    }
                }).show()
        }

        // Wired only after the quantity and price fields are prefilled; it receives those fields,
        // the money label and priceUnit.
        CalculationUtil.autoCountOneColorMoney(etNumber, etPrice, tvMoney, priceUnit)
        // The IME action on the price field validates and saves like the confirm button, and it
        // also copies the supplier values. Returning false leaves the event unconsumed, so
        // default editor handling still runs.
        etPrice.setOnEditorActionListener { v, actionId, event ->
            val number = etNumber.text.toString()
            // Quantity is checked first, so when both quantity and price are empty, only the
            // quantity message appears.
            if (number.trim() == "") {
                toast("数量不能为空")
            } else {
                val price = etPrice.text.toString()
                if (price.trim() == "") {
                    toast("单价不能为空")
                } else {
                    // The keyboard is closed for both inputs before any bean field is written.
                    KeybordS.closeKeybord(etNumber, context)
                    KeybordS.closeKeybord(etPrice, context)
                    bean.kgMeter = etNumber.text.toString().trim()
                    bean.unitPrice = etPrice.text.toString().trim()
                    if (priceUnit == "美元") {
                        bean.dollarUnitPrice = bean.unitPrice
                    }
                    bean.volume = etVolume.text.toString().trim()
                    if (isNotNull(
                            bean.kgMeter,
                            bean.unitPrice
                        )
                    ) {
                        // The line amount is stored as Double.toString of quantity times unit
                        // price; for example, 12.5 and 8 give 100.0. Non-numeric input throws
                        // NumberFormatException here, after the quantity, price and volume have
                        // already been written to the bean.
                        bean.price =
                            ((bean.kgMeter).toDouble() * (bean.unitPrice).toDouble()).toString()
                    }
                    val tvPageUseStr = tvHaveTax.text.toString()
                    // A label containing 不 means tax-excluded and stores 0; otherwise 1 is stored.
                    // Example: a bean that arrives with null whetherIncludeTax shows 不含税单价 and, if
                    // left untouched, confirms as 0.
                    if (tvPageUseStr.trim().contains("不")) {
                        bean.whetherIncludeTax = "0"
                    } else {
                        bean.whetherIncludeTax = "1"
                    }
                    // Only non-empty pending values overwrite the bean, so an unpicked supplier
                    // leaves the bean's existing supplier fields in place.
                    if (supplierId != "") {
                        bean.supplierId = supplierId
                    }
                    if (supplierName != "") {
                        bean.supplierName = supplierName
                    }
                    if (supplierAbbreviation != "") {
                        bean.supplierAbbreviation = supplierAbbreviation
                    }
                    // The dialog is not dismissed here; the callback receives it along with
                    // position and view and decides whether to close it.
                    callBack.confirm(dialog, position, view, bean)
                }
            }
            false
        }
        // Performs the same validation and write-back as the editor action above, so a change to
        // one path needs the same change in the other.
        tvDecide.setOnClickListener {
            val number = etNumber.text.toString()
            if (number.trim() == "") {
                toast("数量不能为空")
            } else {
                val price = etPrice.text.toString()
                if (price.trim() == "") {
                    toast("单价不能为空")
                } else {
                    KeybordS.closeKeybord(etNumber, context)
                    KeybordS.closeKeybord(etPrice, context)
                    bean.kgMeter = etNumber.text.toString().trim()
                    bean.unitPrice = etPrice.text.toString().trim()
                    if (priceUnit == "美元") {
                        bean.dollarUnitPrice = bean.unitPrice
                    }
                    bean.volume = etVolume.text.toString().trim()
                    if (isNotNull(
                            bean.kgMeter,
                            bean.unitPrice
                        )
                    ) {
                        bean.price =
                            ((bean.kgMeter).toDouble() * (bean.unitPrice).toDouble()).toString()
                    }
                    val tvPageUseStr = tvHaveTax.text.toString()
                    if (tvPageUseStr.trim().contains("不")) {
                        bean.whetherIncludeTax = "0"
                    } else {
                        bean.whetherIncludeTax = "1"
                    }
                    if (supplierId != "") {
                        bean.supplierId = supplierId
                    }
                    if (supplierName != "") {
                        bean.supplierName = supplierName
                    }
                    if (supplierAbbreviation != "") {
                        bean.supplierAbbreviation = supplierAbbreviation
                    }
                    callBack.confirm(dialog, position, view, bean)
                }
            }
        }
        tvCancle.setOnClickListener { dialog.dismiss() }
        // Clears the pending supplier values on every dismissal, whether from cancel or from the
        // callback, so they do not carry into the next dialog.
        dialog.setOnDismissListener { clearSupplier() }
        dialog.show()
        // Returned so the caller can keep a handle to it and dismiss it later.
        return dialog
    }

    fun showColorStrDialog3(
        position: Int,
        bean: ProductItemListBean,
        priceUnitStr: String?,
        view: View?,
        callBack: ColorStrDialog1Interface
    ) {
        // This editor adds a required process technology and an optional remark to the quantity,
        // price, volume, unit, tax and supplier fields. It submits from the remark field's editor
        // action as well as from the confirm button. Here the currency label only feeds the money
        // calculator: the price shown and stored is always unitPrice.
        val priceUnit = priceUnitStr ?: "元"
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str3)
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val etProcessTechnology = dialog.findViewById<EditText>(R.id.etProcessTechnology)
        val etPrice = dialog.findViewById<EditText>(R.id.etPrice)
        val etNumber = dialog.findViewById<EditText>(R.id.etNumber)
        val etVolume = dialog.findViewById<EditText>(R.id.etVolume)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
        val tvMoney = dialog.findViewById<TextView>(R.id.tvMoney)
        val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout)
        val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog)
        val selectSupplierLayout = dialog.findViewById<RelativeLayout>(R.id.selectSupplierLayout)
        // Kept in a field so that setSupplier can write the picked name into this dialog.
        tvSupplier3 = dialog.findViewById<TextView>(R.id.tvSupplier3)
        val containerLayout = dialog.findViewById<LinearLayout>(R.id.containerLayout)

        // The container is 330dp with the supplier row and 300dp without it.
        if (selectSupplier) {
            selectSupplierLayout.visibility = View.VISIBLE
            //动态设置高度
            val layoutParams = containerLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(context, 330f)
            containerLayout.layoutParams = layoutParams
            if (isNotNull(bean.supplierName)) {
                tvSupplier3?.text = bean.supplierName
            }
        } else {
            selectSupplierLayout.visibility = View.GONE
            //动态设置高度
            val layoutParams = containerLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(context, 300f)
            containerLayout.layoutParams = layoutParams
        }
        // Uses the same request code 567 as the first editor, so one result handler serves both.
        selectSupplierLayout.click {
            val i = Intent(context, SelectAddHostAddSupplierActivity::class.java)
            i.putExtra("type", "select")
            (context as BaseActivity).startActivityForResult(
                i,
                567
            )
        }


        if (isNotNull(bean.productNo)) {
            tvNo.text = bean.productNo
            if (isNotNull(bean.productName)) {
                tvNo.text = bean.productNo + "/" + bean.productName
            }
        }
        if (isNotNull(bean.processTechnology)) {
            etProcessTechnology.setText(bean.processTechnology)
        }
        tvUnitDialog.text = bean.unit

        if (isNotNull(bean.doc)) {
            etRemark.setText(bean.doc)
        }
        if (isNotNull(bean.volume)) {
            etVolume.setText(bean.volume)
        }
        if (isNotNull(bean.kgMeter)) {
            etNumber.setText(bean.kgMeter)
        }
        if (isNotNull(bean.unitPrice)) {
            etPrice.setText(bean.unitPrice)
        }

        // The starting amount here is the raw Double.toString product, not the formatted text used
        // by showColorStrDialog1; for example, unitPrice 3 and kgMeter 2 show 6.0.
        if (isNotNull(bean.unitPrice) && isNotNull(bean.kgMeter)) {
            tvMoney.text =
                ((bean.unitPrice).toDouble() * bean.kgMeter.toDouble()).toString()
        }


        KeybordS.openKeybord(etProcessTechnology, context)
        // Only the string 1 starts in tax-included mode; any other value shows the tax-excluded
        // label.
        if ("1" == bean.whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else if ("1" == bean.whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }
        // The toggle tests for 不 rather than comparing the whole label; with the two fixed labels,
        // both approaches flip the same way.
        tvHaveTax.click {
            val tvPageUseStr = tvHaveTax.text.toString()
            if (tvPageUseStr.trim().contains("不")) {
                tvHaveTax.text = "含税单价"
            } else {
                tvHaveTax.text = "不含税单价"
            }
        }
        selectUnitLayout.click {
            val op = OptionPickerModel(context)
            op.initCustomOptionPicker(
                unitList,
                "unitList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        // Only the label changes here. bean.unit is copied from this label at
                        // confirm, so cancelling leaves the bean's unit as it was.
                        tvUnitDialog.text = cardItem[options1]
                    }
                }).show()
        }

        CalculationUtil.autoCountOneColorMoney(etNumber, etPrice, tvMoney, priceUnit)
        // The remark field's IME action submits with the same checks as the confirm button, and
        // also copies the supplier values. Returning false leaves the event unconsumed.
        etRemark.setOnEditorActionListener { v, actionId, event ->

            val processTechnology = etProcessTechnology.text.toString()
            // Process technology is checked before quantity and price; only the first empty
            // field's message is shown.
            if (processTechnology.trim() == "") {
                toast("加工工艺不能为空")
            } else {
                val number = etNumber.text.toString()
                if (number.trim() == "") {
                    toast("数量不能为空")
                } else {
                    val price = etPrice.text.toString()
                    if (price.trim() == "") {
                        toast("单价不能为空")
                    } else {
                        KeybordS.closeKeybord(etProcessTechnology, context)
                        KeybordS.closeKeybord(etNumber, context)
                        KeybordS.closeKeybord(etPrice, context)
                        // The unit is read back from the label, which the unit picker is the only
                        // one to change.
                        bean.unit = tvUnitDialog.text.toString().trim()
                        bean.processTechnology = etProcessTechnology.text.toString().trim()
                        bean.kgMeter = etNumber.text.toString().trim()
                        // productNumber receives the same trimmed quantity as kgMeter.
                        bean.productNumber = etNumber.text.toString().trim()
                        bean.unitPrice = etPrice.text.toString().trim()
                        bean.volume = etVolume.text.toString().trim()
                        // The remark is saved even when empty, which replaces any earlier doc on
                        // the bean.
                        bean.doc = etRemark.text.toString().trim()
                        if (isNotNull(
                                bean.kgMeter,
                                bean.unitPrice
                            )
                        ) {
                            bean.price =
                                ((bean.kgMeter).toDouble() * (bean.unitPrice).toDouble()).toString()
                        }
                        val tvPageUseStr = tvHaveTax.text.toString()
                        if (tvPageUseStr.trim().contains("不")) {
                            bean.whetherIncludeTax = "0"
                        } else {
                            bean.whetherIncludeTax = "1"
                        }

                        // As in the first editor, only non-empty pending supplier values overwrite
                        // the bean.
                        if (supplierId != "") {
                            bean.supplierId = supplierId
                        }
                        if (supplierName != "") {
                            bean.supplierName = supplierName
                        }
                        if (supplierAbbreviation != "") {
                            bean.supplierAbbreviation = supplierAbbreviation
                        }

                        // The dialog stays open; the callback receives it and is responsible for
                        // closing it.
                        callBack.confirm(dialog, position, view, bean)
                    }
                }
            }
            false
        }
        // Mirrors the remark field's editor action, so the two paths must be kept in step.
        tvDecide.click {
            val processTechnology = etProcessTechnology.text.toString()
            if (processTechnology.trim() == "") {
                toast("加工工艺不能为空")
            } else {
                val number = etNumber.text.toString()
                if (number.trim() == "") {
                    toast("数量不能为空")
                } else {
                    val price = etPrice.text.toString()
                    if (price.trim() == "") {
                        toast("单价不能为空")
                    } else {
                        KeybordS.closeKeybord(etProcessTechnology, context)
                        KeybordS.closeKeybord(etNumber, context)
                        KeybordS.closeKeybord(etPrice, context)
                        bean.unit = tvUnitDialog.text.toString().trim()
                        bean.processTechnology = etProcessTechnology.text.toString().trim()
                        bean.kgMeter = etNumber.text.toString().trim()
                        bean.productNumber = etNumber.text.toString().trim()
                        bean.unitPrice = etPrice.text.toString().trim()
                        bean.volume = etVolume.text.toString().trim()
                        bean.doc = etRemark.text.toString().trim()
                        if (isNotNull(
                                bean.kgMeter,
                                bean.unitPrice
                            )
                        ) {
                            bean.price =
                                ((bean.kgMeter).toDouble() * (bean.unitPrice).toDouble()).toString()
                        }
                        val tvPageUseStr = tvHaveTax.text.toString()
                        if (tvPageUseStr.trim().contains("不")) {
                            bean.whetherIncludeTax = "0"
                        } else {
                            bean.whetherIncludeTax = "1"
                        }

                        if (supplierId != "") {
                            bean.supplierId = supplierId
                        }
                        if (supplierName != "") {
                            bean.supplierName = supplierName
                        }
                        if (supplierAbbreviation != "") {
                            bean.supplierAbbreviation = supplierAbbreviation
                        }

                        callBack.confirm(dialog, position, view, bean)
                    }
                }
            }
        }
        tvCancle.click { dialog.dismiss() }
        // Clears the pending supplier values on any dismissal.
        dialog.setOnDismissListener { clearSupplier() }
        dialog.show()
    }

    fun showColorStrDialog4(
        position: Int,
        bean: ProductItemListBean,
        priceUnitStr: String?,
        view: View?,
        callBack: ColorStrDialog1Interface
    ) {
        // Quantity-only editor: it shows the product and colour description and edits quantity,
        // volume and unit, with no price, tax or supplier handling.
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str4)
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val tvColorStr = dialog.findViewById<TextView>(R.id.tvColorStr)
        val etNumber = dialog.findViewById<EditText>(R.id.etNumber)
        val etVolume = dialog.findViewById<EditText>(R.id.etVolume)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout)
        val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog)

        if (isNotNull(bean.productNo)) {
            tvNo.text = bean.productNo
            if (isNotNull(bean.productName)) {
                tvNo.text = bean.productNo + "/" + bean.productName
            }
        }
        // Uses the same colour description rules as showColorStrDialog1: the last matching rule
        // wins.
        var str = ""
        if (isNotNull(bean.colorNo)) {
            str = "色号：${bean.colorNo}"
        }
        if (isNotNull(bean.printNo)) {
            str = "花号：${bean.printNo}"
            if (isNotNull(bean.backgroundColor)) {
                str = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
            }
        }
        if (isNotNull(bean.grayNo)) {
            str = "麻灰/色号" + bean.grayNo
        } else if (isNotNull(bean.grayColor)) {
            str = "坯底：" + bean.grayColor
        }
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            str = "颜色：" + bean.backgroundColor
            if (bean.addSoft == "1") {
                str += " 加软"
            } else {
                str += " 未加软"
            }
        }
        tvColorStr.text = str
        KeybordS.openKeybord(etNumber, context)
        if (isNotNull(bean.kgMeter)) {
            etNumber.setText(bean.kgMeter)
        }
        if (isNotNull(bean.volume)) {
            etVolume.setText(bean.volume)
        }
        // If bean.unit is null the label stays empty until a unit is picked.
        tvUnitDialog.text = bean.unit
        selectUnitLayout.click {
            val op = OptionPickerModel(context)
            op.initCustomOptionPicker(
                unitList,
                "unitList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        tvUnitDialog.text = cardItem[options1]
                        // Written at pick time, so the new unit stays on the bean even if the
                        // dialog is cancelled.
                        bean.unit = cardItem[options1]
                    }
                }).show()
        }

        // Only quantity is required, and volume is saved even when empty. Pending supplier values
        // are neither merged here nor cleared on dismissal.
        tvDecide.setOnClickListener {
            val number = etNumber.text.toString()
            if (number.trim() == "") {
                toast("数量不能为空")
            } else {
                KeybordS.closeKeybord(etNumber, context)
                bean.kgMeter = etNumber.text.toString().trim()
                bean.volume = etVolume.text.toString().trim()
                // As in the other editors, the callback receives the dialog still open.
                callBack.confirm(dialog, position, view, bean)
            }
        }
        tvCancle.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
