/*
 * Builds a modal dialog that collects a numeric colour-number range with an optional prefix and
 * suffix, plus a tax flag, unit price and unit for two price groups, one in 元 and one in 美元.
 * Callers chain newInstance(), the listener setters and build(context, kind), then call show().
 * build must run before show because it sets up the lateinit dialog. build restores the last saved
 * tax labels from SPUtils and wires toggles and option pickers onto the views; on confirm it
 * validates the range, saves the current tax labels, passes ten string values to OnClickListener
 * and dismisses.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.SPUtils

class ActionBatchAddColorDialog {

    private lateinit var dialog: Dialog
    /**
     * Optional; when it is null, confirm still validates, saves and dismisses but delivers
     * nothing.
     */
    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null
    /**
     * SPUtils keys under which the last confirmed tax label of each group is stored and then
     * reloaded by the next build.
     */
    private val WHETHER_TAX = "WHETHER_TAX"
    private val WHETHER_TAX_DOLLAR = "WHETHER_TAX_DOLLAR"

    /**
     * Option lists for the two unit pickers; each entry carries the currency prefix that confirm
     * strips before reporting the unit.
     */
    val taxPriceUnit = mutableListOf("元/公斤", "元/米", "元/码")
    val taxPriceUnitDollar = mutableListOf("美元/公斤", "美元/米", "美元/码")

    companion object {
        fun newInstance() = ActionBatchAddColorDialog()
    }

    /**
     * Inflates the layout into a new Dialog on every call and returns this for chaining. kind only
     * picks the starting units: "2" starts both groups on the first list entry, and any other
     * value starts them on the second.
     */
    fun build(context: Context, kind: String): ActionBatchAddColorDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_batch_add_color)
        val etStart = dialog.findViewById<EditText>(R.id.etStart)
        val etEnd = dialog.findViewById<EditText>(R.id.etEnd)
        val etPrefix = dialog.findViewById<EditText>(R.id.etPrefix)
        val etSuffix = dialog.findViewById<EditText>(R.id.etSuffix)


        val whetherTaxLayoutChina = dialog.findViewById<LinearLayout>(R.id.whetherTaxLayout_China)
        val tvHaveTaxChina = dialog.findViewById<TextView>(R.id.tvHaveTax_China)
        val etUnitPriceChina = dialog.findViewById<EditText>(R.id.etUnitPrice_China)
        val selectUnitPriceChina = dialog.findViewById<LinearLayout>(R.id.selectUnitPrice_China)
        val tvUnitChina = dialog.findViewById<TextView>(R.id.tvUnit_China)


        val whetherTaxLayoutDollar = dialog.findViewById<LinearLayout>(R.id.whetherTaxLayout_Dollar)
        val tvHaveTaxDollar = dialog.findViewById<TextView>(R.id.tvHaveTax_Dollar)
        val etUnitPriceDollar = dialog.findViewById<EditText>(R.id.etUnitPrice_Dollar)
        val selectUnitPriceDollar = dialog.findViewById<LinearLayout>(R.id.selectUnitPrice_Dollar)
        val tvUnitDollar = dialog.findViewById<TextView>(R.id.tvUnit_Dollar)


        val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)


        // A saved label is restored as it was; with nothing saved, the group starts as tax
        // excluded. The dollar group below follows the same rule.
        if (SPUtils.getString(WHETHER_TAX).isNotNull()) {
            tvHaveTaxChina.text = SPUtils.getString(WHETHER_TAX)
        } else {
            tvHaveTaxChina.text = "不含税单价"
        }

        if (SPUtils.getString(WHETHER_TAX_DOLLAR).isNotNull()) {
            tvHaveTaxDollar.text = SPUtils.getString(WHETHER_TAX_DOLLAR)
        } else {
            tvHaveTaxDollar.text = "不含税单价"
        }

        if (kind == "2") {
            tvUnitChina.text = "元/公斤"
            tvUnitDollar.text = "美元/公斤"
        } else {
            tvUnitChina.text = "元/米"
            tvUnitDollar.text = "美元/米"
        }

        // Each tap flips the label between the two states, judged only by whether the text
        // contains 不, which is the same test confirm uses to derive the flag.
        whetherTaxLayoutChina.click {
            if (tvHaveTaxChina.text.toString().trim().contains("不")) {
                tvHaveTaxChina.text = "含税单价"
            } else {
                tvHaveTaxChina.text = "不含税单价"
            }
        }

        // The picker callback writes the entry of cardItem at index options1 into the unit label,
        // so a later confirm reads whatever was picked last.
        selectUnitPriceChina.click {
            OptionPickerModel(context)
                .initCustomOptionPicker(
                    taxPriceUnit,
                    "taxPriceUnit",
                    object : OptionPickerInterface {
                        override fun onOptionsSelect(
                            options1List: String,
                            cardItem: MutableList<String>,
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            tvUnitChina.text = cardItem[options1]
                        }
                    })
                .show()
        }


        whetherTaxLayoutDollar.click {
            if (tvHaveTaxDollar.text.toString().trim().contains("不")) {
                tvHaveTaxDollar.text = "含税单价"
            } else {
                tvHaveTaxDollar.text = "不含税单价"
            }
        }

        selectUnitPriceDollar.click {
            OptionPickerModel(context)
                .initCustomOptionPicker(
                    taxPriceUnitDollar,
                    "taxPriceUnit",
                    object : OptionPickerInterface {
                        override fun onOptionsSelect(
                            options1List: String,
                            cardItem: MutableList<String>,
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            tvUnitDollar.text = cardItem[options1]
                        }
                    })
                .show()
        }



        tvConfirm.click {
            val strStart = etStart.text.toString().trim()
            val strEnd = etEnd.text.toString().trim()
            val strPrefix = etPrefix.text.toString().trim()
            val strSuffix = etSuffix.text.toString().trim()

            // "0" when the label says tax is excluded, "1" when included
            val strHaveTaxChina =
                when (tvHaveTaxChina.text.toString().trim().contains("不")) {
                    true -> {
                        "0"
                    }
                    else -> {
                        "1"
                    }
                }

            val strUnitPriceChina = etUnitPriceChina.text.toString().trim()
            // Strips the currency prefix so only the unit reaches the listener, e.g. 元/米 becomes
            // 米; the dollar unit below drops 美元/ in the same way.
            val strUnitChina = tvUnitChina.text.toString().trim().replace("元/", "")


            val strHaveTaxDollar =
                when (tvHaveTaxDollar.text.toString().trim().contains("不")) {
                    true -> {
                        "0"
                    }
                    else -> {
                        "1"
                    }
                }

            val strUnitPriceDollar = etUnitPriceDollar.text.toString().trim()
            val strUnitDollar = tvUnitDollar.text.toString().trim().replace("美元/", "")

            // Both bounds must parse as Int, so blank, non-numeric or out-of-range input takes the
            // else branch. Equal bounds pass, e.g. 5 and 5, while 7 and 3 are rejected. Prefix,
            // suffix and unit prices are not checked and may be empty.
            if (strStart.toIntOrNull() != null && strEnd.toIntOrNull() != null) {
                if (strStart.toInt() > strEnd.toInt()) {
                    toast("起始数字必须小于终止数字")
                } else {
                    // Tax labels are saved only here, after a valid range, so a rejected or
                    // cancelled dialog keeps the previous defaults for the next build.
                    SPUtils.putString(WHETHER_TAX, tvHaveTaxChina.text.toString().trim())
                    SPUtils.putString(WHETHER_TAX_DOLLAR, tvHaveTaxDollar.text.toString().trim())
                    mOnClickListener?.onClick(
                        strStart, strEnd, strPrefix, strSuffix,
                        strHaveTaxChina, strUnitPriceChina, strUnitChina,
                        strHaveTaxDollar, strUnitPriceDollar, strUnitDollar
                    )
                    // Dismissal happens only on this path; after either toast the dialog stays
                    // open so the range can be corrected.
                    dialog.dismiss()
                }
            } else {
                toast("请将色号区间填写完整")
            }
        }

        tvCancel.click {
            // Cancel writes nothing to SPUtils and reports no field values.
            mOnCancelListener?.onCancel()
            dialog.dismiss()
        }

        return this
    }

    /**
     * Needs build to have run first; otherwise reading the lateinit dialog throws.
     */
    fun show() {
        dialog.show()
    }

    /**
     * Every value arrives as a string: each tax flag is 0 for excluded and 1 for included, and
     * units arrive without their currency prefix.
     */
    interface OnClickListener {
        fun onClick(
            start: String,
            end: String,
            prefix: String,
            suffix: String,
            whetherTaxChina: String,
            unitPriceChina: String,
            unitChina: String,
            whetherTaxDollar: String,
            unitPriceDollar: String,
            unitDollar: String
        )
    }

    /**
     * The click handlers read the field only when tapped, so a listener set after build still
     * takes effect.
     */
    fun setOnClickListener(mOnClickListener: OnClickListener): ActionBatchAddColorDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    interface OnCancelListener {
        fun onCancel()
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionBatchAddColorDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

}
