/*
 * Builds date pickers from the pickerview library, plus two option pickers. Each getTimePicker
 * overload reads the current text of the given view. If that text contains a dash, it is parsed as
 * yyyy-MM-dd and that day is preselected; otherwise the picker opens on the current moment. All
 * overloads inflate the same custom layout with year, month and day wheels only, where finish
 * pushes the wheel date through returnData into the select listener and cancel just dismisses.
 * They differ only in where the picked date goes: back into the view as DateUtil.getTime text, or
 * as a raw Date to a getTimeInterface.
 */
package com.talvanix.supersend.top

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.support.v4.app.Fragment
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/*
* TextViewSelect控件
* */
fun getTimePicker(context: Context, tvTime: TitleTextViewSelect): TimePickerView? {
    // Declared before it is assigned so that the select and click listeners, created inside the
    // builder chain, can refer to the picker. They only run after build() has assigned it, so the
    // lateinit is initialized by the time they are called.
    lateinit var pvCustomTime: TimePickerView

    // Only text containing a dash is parsed. Anything else, including empty text, leaves
    // selectedDate at the moment getInstance was called.
    val tv_time = tvTime.getContent()
    val selectedDate = Calendar.getInstance()
    if (isNotNull(tv_time) && tv_time!!.contains("-")) {
        // SimpleDateFormat.parse reads from the start of the string and throws ParseException when
        // no yyyy-MM-dd date is found there. Text that has a dash but another layout makes this
        // call fail before any picker is built.
        val date = SimpleDateFormat("yyyy-MM-dd").parse(tv_time);
        selectedDate.setTime(date)
    }

    // This fires when the finish button calls returnData(). It formats the date with
    // DateUtil.getTime and writes it back into the same control, then dismisses the picker.
    pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
        override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            val time = DateUtil.getTime(date)
            tvTime.setContent(time)
            pvCustomTime.dismiss()
        }
    })
        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
        .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
            //自定义布局
            override fun customLayout(v: View) {
                // These ids are looked up in pickerview_custom_time, the layout passed to
                // setLayoutRes, and the click setup below relies on all three being found.
                val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                val tv_have = v.findViewById<TextView>(R.id.tv_have)
                // tv_have is made visible only when StatusBarUtil reports a navigation bar.
                // Otherwise it is GONE, so it takes no space in the layout.
                if (StatusBarUtil.checkDeviceHasNavigationBar(context)) {
                    tv_have.visibility = View.VISIBLE
                } else {
                    tv_have.visibility = View.GONE
                }
                // returnData() hands the current wheel date to onTimeSelect, which does the
                // dismissing. Cancel dismisses without calling the listener, so the control keeps
                // its old text.
                tvFinish.setOnClickListener { pvCustomTime.returnData() }//点击完成
                ivCancel.setOnClickListener { pvCustomTime.dismiss() }//点击取消
            }
        })
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isCenterLabel(false) //是否显示为对齐样式
        .setDividerColor(context.resources.getColor(R.color.colorPrimary))//设置分割线的颜色
        .build()

    // Returned built but not shown; nothing here calls show().
    return pvCustomTime
}

/**
 * Same flow as the TitleTextViewSelect overload, but it reads and writes the TextView's text
 * directly. The text is trimmed before the dash check, so surrounding spaces do not stop a date
 * from being parsed.
 */
fun getTimePicker(context: Context, tvTime: TextView): TimePickerView? {
    lateinit var pvCustomTime: TimePickerView

    val tv_time = tvTime.text.toString().trim()
    val selectedDate = Calendar.getInstance()
    if (isNotNull(tv_time) && tv_time!!.contains("-")) {
        val date = SimpleDateFormat("yyyy-MM-dd").parse(tv_time);
        selectedDate.setTime(date)
    }
    pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
        override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            val time = DateUtil.getTime(date)
            tvTime.text = time
            pvCustomTime.dismiss()
        }
    })
        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
        .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
            //自定义布局
            override fun customLayout(v: View) {
                val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                val tv_have = v.findViewById<TextView>(R.id.tv_have)
                if (StatusBarUtil.checkDeviceHasNavigationBar(context)) {
                    tv_have.visibility = View.VISIBLE
                } else {
                    tv_have.visibility = View.GONE
                }
                tvFinish.setOnClickListener { pvCustomTime.returnData() }//点击完成
                ivCancel.setOnClickListener { pvCustomTime.dismiss() }//点击取消
            }
        })
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isCenterLabel(false) //是否显示为对齐样式
        .setDividerColor(context.resources.getColor(R.color.colorPrimary))//设置分割线的颜色
        .build()

    return pvCustomTime
}


/**
 * EditText variant. On selection setText replaces whatever the user typed with the formatted date.
 */
fun getTimePicker(context: Context, tvTime: EditText): TimePickerView? {
    lateinit var pvCustomTime: TimePickerView
    val tv_time = tvTime.text.toString().trim()
    // Empty text or text with no dash keeps the current date, as in the other overloads.
    val selectedDate = Calendar.getInstance()
    if (isNotNull(tv_time) && tv_time!!.contains("-")) {
        val date = SimpleDateFormat("yyyy-MM-dd").parse(tv_time)
        selectedDate.setTime(date)
    }
    pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
        override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            val time = DateUtil.getTime(date)
            tvTime.setText(time)
            pvCustomTime.dismiss()
        }
    })
        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
        .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
            //自定义布局
            override fun customLayout(v: View) {
                val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                val tv_have = v.findViewById<TextView>(R.id.tv_have)
                if (StatusBarUtil.checkDeviceHasNavigationBar(context)) {
                    tv_have.visibility = View.VISIBLE
                } else {
                    tv_have.visibility = View.GONE
                }
                tvFinish.setOnClickListener { pvCustomTime.returnData() }//点击完成
                ivCancel.setOnClickListener { pvCustomTime.dismiss() }//点击取消
            }
        })
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isCenterLabel(false) //是否显示为对齐样式
        .setDividerColor(context.resources.getColor(R.color.colorPrimary))//设置分割线的颜色
        .build()


    return pvCustomTime
}


/**
 * Callback variant. The view's text only decides the preselected day. The picked Date goes
 * unformatted to callBack.callBack, and the view itself is never changed, so anything shown
 * afterwards is up to the callback.
 */
fun getTimePicker(context: Context, tvTime: TextView, callBack: getTimeInterface): TimePickerView? {
    lateinit var pvCustomTime: TimePickerView

    val tv_time = tvTime.text.toString().trim()
    val selectedDate = Calendar.getInstance()

    if (isNotNull(tv_time) && tv_time!!.contains("-")) {
        val date = SimpleDateFormat("yyyy-MM-dd").parse(tv_time);
        selectedDate.setTime(date)
    }

    pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
        override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            callBack.callBack(date!!)
            // Dismiss runs after the callback returns, so an exception thrown inside the callback
            // leaves the picker open.
            pvCustomTime.dismiss()
        }
    })
        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
        .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
            //自定义布局
            override fun customLayout(v: View) {
                val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                val tv_have = v.findViewById<TextView>(R.id.tv_have)
                if (StatusBarUtil.checkDeviceHasNavigationBar(context)) {
                    tv_have.visibility = View.VISIBLE
                } else {
                    tv_have.visibility = View.GONE
                }
                tvFinish.setOnClickListener { pvCustomTime.returnData() }//点击完成
                ivCancel.setOnClickListener { pvCustomTime.dismiss() }//点击取消
            }
        })
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isCenterLabel(false) //是否显示为对齐样式
        .setDividerColor(context.resources.getColor(R.color.colorPrimary))//设置分割线的颜色
        .build()

    return pvCustomTime
}

@Throws(ParseException::class)
fun getTimePicker(context: Context, tvTime: TextView, startDate:Calendar?, endDate:Calendar?, callBack: getTimeInterface): TimePickerView? {
    lateinit var pvCustomTime: TimePickerView

    val tv_time = tvTime.text.toString().trim()
    val selectedDate = Calendar.getInstance()

    if (isNotNull(tv_time) && tv_time!!.contains("-")) {
        val date = SimpleDateFormat("yyyy-MM-dd").parse(tv_time);
        selectedDate.setTime(date)
    }

    // 未传入起止日期时使用默认范围
    val defaultStart = Calendar.getInstance()
    // Calendar.set with three arguments changes only year, month and day, so both defaults keep
    // the time of day from getInstance.
    defaultStart.set(1900, 1, 1)
    val defaultEnd = Calendar.getInstance()
    defaultEnd.set(2200, 1, 1)
    // Defaults replace only the side that is null. Passing just startDate, for example, keeps
    // defaultEnd as the upper bound.
    val rangeStart = startDate ?: defaultStart
    val rangeEnd = endDate ?: defaultEnd
    // Unlike the other overloads, this builder also calls setRangDate with rangeStart and rangeEnd
    // before setDate applies the preselected day.
    pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
        override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            callBack.callBack(date!!)
            pvCustomTime.dismiss()
        }
    })
        .setRangDate(rangeStart, rangeEnd)//起始终止年月日设定
        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
        .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
            //自定义布局
            override fun customLayout(v: View) {
                val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                val tv_have = v.findViewById<TextView>(R.id.tv_have)
                if (StatusBarUtil.checkDeviceHasNavigationBar(context)) {
                    tv_have.visibility = View.VISIBLE
                } else {
                    tv_have.visibility = View.GONE
                }
                tvFinish.setOnClickListener { pvCustomTime.returnData() }//点击完成
                ivCancel.setOnClickListener { pvCustomTime.dismiss() }//点击取消
            }
        })
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isCenterLabel(false) //是否显示为对齐样式
        .setDividerColor(context.resources.getColor(R.color.colorPrimary))//设置分割线的颜色
        .build()

    return pvCustomTime
}

/** The acceptance (bank draft) terms offered by pickerBankPeriod. */
private val bankPeriodList = mutableListOf("即期", "15天", "30天", "45天", "60天", "90天", "120天", "180天")

/**
 * Picker over bankPeriodList. The chosen term's index is handed over as options2, the position
 * the callers read; options1 and options3 are 0.
 */
fun Context.pickerBankPeriod(onSelect: (Int, Int, Int, View?) -> Unit): OptionsPickerView<Any>? {
    // OptionPickerModel receives the list together with the type key bankPeriod. Only options1 is
    // forwarded, because a single flat list is given. It goes into onSelect's second position,
    // while the first and third positions are fixed at 0.
    return OptionPickerModel(this).initCustomOptionPicker(bankPeriodList, "bankPeriod", object : OptionPickerInterface {
        override fun onOptionsSelect(type: String, list1: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
            onSelect(0, options1, 0, v)
        }
    })
}

/**
 * Shows a picker titled title and returns it; the caller then fills it with setPicker. The chosen
 * index goes to onSelect.
 */
fun Fragment.showPicker(title: String, onSelect: (Int) -> Unit): OptionsPickerView<String> {
    // Only options1 reaches onSelect; the other two wheel indexes and the view from the listener
    // are ignored.
    val picker = OptionsPickerView.Builder(activity, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
        onSelect(options1)
    }).setTitleText(title).build<String>()
    // The picker is shown before any options have been set. The returned reference is the caller's
    // only handle for filling it.
    picker.show()
    return picker
}
