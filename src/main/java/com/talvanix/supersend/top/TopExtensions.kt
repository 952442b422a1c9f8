package com.talvanix.supersend.top

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ApplicationBean
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

/*
 * Receiver and property forms of the top-level helpers, as the screens call them
 * (text.isNotNull(), "...".toast(), context.getTimePicker(tv), versionName ...). Each one only
 * hands over to the function of the same purpose in the sibling Top*.kt file.
 */

/** Null or empty text (of the value's toString) is false. */
fun Any?.isNotNull(): Boolean = !this?.toString().isNullOrEmpty()

/** Array form, arrayOf(a, b).isNotNull(): the vararg check of TopCheck.kt over every element. */
fun Array<*>.isNotNull(): Boolean = isNotNull(*Array(size) { this[it]?.toString() })

/** Property form, value.isNotNull without parentheses. */
val Any?.isNotNull: Boolean @JvmName("isNotNullProperty") get() = isNotNull()

fun Any?.isNotNullAndZero(): Boolean = isNotNullAndZero(this?.toString())

fun String.toast() = toast(this)

fun String.add(d2: String): String = add(this, d2)

fun String?.getPriceUnitStr(): String = getPriceUnitStr(this)

fun View.checkEmpty(emptyToast: String): Boolean = checkEmpty(this, emptyToast)

fun Editable?.limitSpecialChar(filterList: List<Char>) {
    if (this != null) limitSpecialChar(this, filterList)
}

fun Editable?.limitDecimal() {
    if (this != null) limitDecimal(this)
}

fun Editable?.limitDecimal2s(): String = if (this == null) "" else limitDecimal2s(this)

fun Editable?.limitNoDoubleDecimal(): String = if (this == null) "" else limitNoDoubleDecimal(this)

fun Context.getTimePicker(tvTime: TitleTextViewSelect): TimePickerView? = getTimePicker(this, tvTime)

fun Context.getTimePicker(tvTime: TextView): TimePickerView? = getTimePicker(this, tvTime)

fun Context.getTimePicker(tvTime: EditText): TimePickerView? = getTimePicker(this, tvTime)

fun Context.getTimePicker(tvTime: TextView, callBack: getTimeInterface): TimePickerView? =
    getTimePicker(this, tvTime, callBack)

fun BaseActivity.getSampleIntent(): Intent = getSampleIntent(this)

fun BaseActivity.getSampleDetailIntent(): Intent = getSampleDetailIntent(this)

fun BaseActivity.startApplication(applicationBean: ApplicationBean) = startApplication(this, applicationBean)

/** Name of the stored user's company version, see getVersionName(). */
val versionName: String get() = getVersionName()

/** Whether the selected printer is connected, see getPrintStatus(). */
val printStatus: Boolean get() = getPrintStatus()
