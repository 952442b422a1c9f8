/*
 * Computes money totals for product entries: countMoney sums unit price times quantity over a
 * list, and the two autoCountOneColorMoney overloads attach watchers to a quantity field and a
 * price field so that any edit rewrites the total TextView. The watchers and currentMoney share
 * one guard against empty or lone-dot input, and each passes the product through
 * StringUtil.doubleToString2 before showing or returning it. Each overload call adds new watchers,
 * so calling it again on the same fields stacks them.
 */
package com.talvanix.supersend.utils

import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s

object CalculationUtil {

    //计算金额（单色）
    fun countMoney(shippingCarList: MutableList<ProductItemListBean>): Double {
        var money = 0.0
        for (bean in shippingCarList) {
            if (bean.unitPrice.isNotNull() && bean.kgMeter.isNotNull()) {
                money += bean.unitPrice!!.toDouble() * bean.kgMeter!!.toDouble()
            } else if (bean.unitPrice.isNotNull() && bean.productNumber.isNotNull()) {
                money += bean.unitPrice!!.toDouble() * bean.productNumber!!.toDouble()
            }
        }
        return money
    }

    //自动计算总金额（1）
    fun autoCountOneColorMoney(etNumber: EditText, etPrice: EditText, tvMoney: TextView): Double {
        var money = 0.0
        etNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Here price holds the edited quantity text and number holds the price field, but
                // the product is the same either way, e.g. 3 and 2.5 give 7.5 before
                // doubleToString2 reformats it.
                val price = s?.limitDecimal2s() ?: ""
                val number = etPrice.text.toString().trim()
                if (price != "" && price != "." && number != "" && number != ".") {
                    money = number.toDouble() * price.toDouble()
                    money = StringUtil.doubleToString2(money).toDouble()
                    tvMoney.text = "${money}元"
                }
            }
        })
        etPrice.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price = s?.limitDecimal2s() ?: ""
                val num = etNumber.text.toString().trim()
                //如果单价和数量都不为空的话
                if (num != "" && num != "." && price != "" && price != ".") {
                    money = num.toDouble() * price.toDouble()
                    money = StringUtil.doubleToString2(money).toDouble()
                    tvMoney.text = "${money}元"
                }
            }
        })
        // The watchers fire only on later edits, so the returned value comes from the fields'
        // current text, and it is 0.0 if either field is blank.
        return currentMoney(etNumber, etPrice)
    }

    //自动计算总金额(有计量单位)
    fun autoCountOneColorMoney(
        etNumber: EditText,
        etPrice: EditText,
        tvMoney: TextView,
        priceUnitStr: String
    ): Double {
        var money = 0.0
        etNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price = s?.limitDecimal2s() ?: ""
                val number = etPrice.text.toString().trim()
                if (price != "" && price != "." && number != "" && number != ".") {
                    money = number.toDouble() * price.toDouble()
                    money = StringUtil.doubleToString2(money).toDouble()
                    // This matches the other overload, except that the caller's unit string
                    // replaces 元 after the number.
                    tvMoney.text = "${money}${priceUnitStr}"
                }
            }
        })
        etPrice.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price = s?.limitDecimal2s() ?: ""
                val num = etNumber.text.toString().trim()
                //如果单价和数量都不为空的话
                if (num != "" && num != "." && price != "" && price != ".") {
                    money = num.toDouble() * price.toDouble()
                    money = StringUtil.doubleToString2(money).toDouble()
                    tvMoney.text = "${money}${priceUnitStr}"
                }
            }
        })
        return currentMoney(etNumber, etPrice)
    }

    // The amount of what both fields hold now; 0.0 while either is empty.
    private fun currentMoney(etNumber: EditText, etPrice: EditText): Double {
        val num = etNumber.text.toString().trim()
        val price = etPrice.text.toString().trim()
        if (num != "" && num != "." && price != "" && price != ".") {
            return StringUtil.doubleToString2(num.toDouble() * price.toDouble()).toDouble()
        }
        return 0.0
    }

}
