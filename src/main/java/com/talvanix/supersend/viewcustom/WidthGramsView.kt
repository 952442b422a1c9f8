/*
 * A width-and-grams input row that inflates its layout into itself and keeps one unit field per
 * measure. That unit field decides which input group is visible, what the title label reads, which
 * field checkEmpty tests and what the show-type getters return. Width switches between a single cm
 * field and an in. min/max pair. Grams switches between a g/m² field and a g/m field, and each of
 * the five inputs passes every edit to limitDecimal2s. Units change either by clicks on the
 * selector rows or through the setAndShow methods. Callers then read trimmed text through the
 * getters and call checkEmpty before using the values.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger

class WidthGramsView : LinearLayout {

    /**
     * Set by initView to the result of inflate with this as root, which is this view itself. Every
     * other method looks up children through it, so they depend on initView having run.
     */
    private lateinit var view: View
    /**
     * Mirrors the text of tvWidthType: clicks flip it between 包边 and 有效, setWidthRequireMent
     * replaces it, and getWidthRequireMent returns it.
     */
    private var widthRequirement = "包边"//门幅要求

    private var widthTitle = "门幅"
    /**
     * Any value other than exactly cm counts as in. for checkEmpty and getWidthShowType.
     */
    private var widthUnit = "cm"//门幅单位,默认是cm
    /**
     * Read by checkEmpty and changed only through setWidthMustFill, which also shows or hides the
     * star label.
     */
    private var widthIsMustFill = true//门幅 是“必填”还是“非必填”

    private var gramsTitle = "克重"
    /**
     * Only exactly g/m counts as g/m; any other value is treated as g/m² by checkEmpty and
     * getGramsShowType.
     */
    private var gramsUnit = "g/m²"//克重单位，默认是“g/m²”
    private var gramsIsMustFill = true//克重 是“必填”还是“非必填”

    /**
     * Does not call initView, so view stays unset and no layout is inflated through this
     * constructor.
     */
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attributeSet: AttributeSet) {
        // Passing this as root attaches the inflated children here and returns this, so view and
        // this are the same object.
        view = LayoutInflater.from(context).inflate(R.layout.layout_custom_width_grams_view, this as ViewGroup)

        // Must run after inflation because both setters look up the star labels through view.
        setWidthMustFill(true)//默认都必填
        setGramsMustFill(true)
        //默认设置title
        view.findViewById<TextView>(R.id.tvWidth).setText(widthTitle + "(" + widthUnit + ")")
        // The title(unit) format, e.g. 克重(g/m²), matters: the grams click handler tests this text
        // for ² and the width handler tests its label for cm.
        view.findViewById<TextView>(R.id.tvGrams).setText(gramsTitle + "(" + gramsUnit + ")")

        limitInput()
        // setOnClickListener replaces any earlier listener, so calling clickMethod again only
        // reinstalls identical handlers.
        this.clickMethod()
    }

    fun clickMethod() {
        //门幅单位 set点击事件
        view.findViewById<RelativeLayout>(R.id.selectWidthUnit).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The current unit is read from the label text, not from widthUnit. The two agree
                // as long as every unit change ends by rewriting tvWidth as title(unit).
                if (view.findViewById<TextView>(R.id.tvWidth).text.toString().contains("cm")) {
                    //切换为in.
                    widthUnit = "in."
                    view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.VISIBLE
                } else {
                    //切换为cm
                    widthUnit = "cm"
                    view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.GONE
                }
                // Rewriting the label is what makes the next click see the other unit.
                view.findViewById<TextView>(R.id.tvWidth).setText(widthTitle + "(" + widthUnit + ")")
            }
        })

        //门幅要求 点击事件 （包边或有效）
        view.findViewById<RelativeLayout>(R.id.selectWidthType).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val widthType = view.findViewById<TextView>(R.id.tvWidthType)
                // Any text other than 包边, blank included, switches to 包边.
                widthRequirement = if (widthType.text.toString().trim() == "包边") {
                    "有效"
                } else {
                    "包边"
                }
                view.findViewById<TextView>(R.id.tvWidthType).setText(widthRequirement)
            }
        })

        //克重单位 click set点击事件
        view.findViewById<RelativeLayout>(R.id.selectGramsUnit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                Logger.d("test", "selectGramsUnit clicked:" + view.findViewById<TextView>(R.id.tvGrams).text.toString())

                // Same pattern as width: a ² in the label means g/m² is current, so the click
                // moves to g/m and swaps which grams field is visible.
                if (view.findViewById<TextView>(R.id.tvGrams).text.toString().contains("²")) {
                    //切换为"g/m"
                    gramsUnit = "g/m"
                    view.findViewById<EditText>(R.id.etGrams_m).visibility = View.VISIBLE
                    view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.GONE
                } else {
                    //切换为"g/m²"
                    gramsUnit = "g/m²"
                    view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.VISIBLE
                    view.findViewById<EditText>(R.id.etGrams_m).visibility = View.GONE
                }
                view.findViewById<TextView>(R.id.tvGrams).setText(gramsTitle + "(" + gramsUnit + ")")
                Logger.d("test", "selectGramsUnit clicked:" + view.findViewById<TextView>(R.id.tvGrams).text.toString())
            }
        })
    }

    /**
     * Each input gets its own watcher that hands the edited text to limitDecimal2s after every
     * change, including changes made by the setters and clearWidthAndGrams.
     */
    private fun limitInput() {

        view.findViewById<EditText>(R.id.etWidth_In_min).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let { limitDecimal2s(it) }
            }
        })

        view.findViewById<EditText>(R.id.etWidth_In_max).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let { limitDecimal2s(it) }
            }
        })

        view.findViewById<EditText>(R.id.etWidth_CM).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let { limitDecimal2s(it) }
            }
        })

        view.findViewById<EditText>(R.id.etGrams_m2).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let { limitDecimal2s(it) }
            }
        })
        view.findViewById<EditText>(R.id.etGrams_m).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let { limitDecimal2s(it) }
            }
        })
    }

    //克重 是“必填”还是“非必填”
    fun setGramsMustFill(gramsIsMustFill: Boolean) {
        // Records the flag checkEmpty reads and keeps the star label's visibility in step with it.
        this.gramsIsMustFill = gramsIsMustFill
        if (gramsIsMustFill) {
            view.findViewById<TextView>(R.id.tvGramsXing).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tvGramsXing).visibility = View.GONE
        }
    }

    /**
     * 门幅 是“必填”还是“非必填”
     */
    fun setWidthMustFill(widthIsMustFill: Boolean) {
        this.widthIsMustFill = widthIsMustFill
        if (widthIsMustFill) {
            view.findViewById<TextView>(R.id.tvWidthXing).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tvWidthXing).visibility = View.GONE
        }
    }

    /** 对外接口
     * 设置门幅要求 (有效或包边)
     */
    fun setWidthRequireMent(widthType: String?) {
        // Applies only when isNotNull accepts the value; otherwise field and label keep their
        // text. Setting the label means the next click flips from this new value.
        if (isNotNull(widthType)) {
            widthRequirement = widthType!!
            view.findViewById<TextView>(R.id.tvWidthType).setText(widthType)
        }
    }

    /**
     * 获取 门幅要求 (有效或包边)
     */
    fun getWidthRequireMent(): String {
        return widthRequirement
    }

    /**
     * 门幅的title
     */
    fun setWidthTitle(widthTitle: String) {
        this.widthTitle = widthTitle
        // Keeps the current unit in the label, e.g. title 幅宽 with cm gives 幅宽(cm).
        view.findViewById<TextView>(R.id.tvWidth).setText(widthTitle + "(" + widthUnit + ")")
    }
    /**
     * 克重的title
     */
    fun setGramsTitle(gramsTitle: String) {
        this.gramsTitle = gramsTitle
        view.findViewById<TextView>(R.id.tvGrams).setText(gramsTitle + "(" + gramsUnit + ")")
    }

    /**
     * 是否显示整个布局
     */
    fun setWidthLayoutIsVisibleAll(isVisible:Boolean){
        Logger.d("test","setWidthLayoutIsVisibleAll"+isVisible)
        // Only widthLayout is toggled, and hiding it makes checkEmpty skip the width check;
        // gramsLayout is not touched.
        if(isVisible){
            view.findViewById<RelativeLayout>(R.id.widthLayout).setVisibility(View.VISIBLE)
        }else {
            view.findViewById<RelativeLayout>(R.id.widthLayout).setVisibility(View.GONE)
        }
    }

    /** 对外接口
     * 设置门幅 cm
     */
    fun setWidth_CM(width: String?) {
        // Writes only when isNotNull accepts the value, so these setters cannot blank a field;
        // clearWidthAndGrams does that.
        if (isNotNull(width)) {
            view.findViewById<EditText>(R.id.etWidth_CM).setText(width)
        }
    }

    /**
     * 获取门幅 cm
     */
    fun getWidth_CM(): String {
        // Trimmed, so "  12.5 " comes back as "12.5" and a blank field as an empty string.
        return view.findViewById<EditText>(R.id.etWidth_CM).text.toString().trim()
    }

    /** 对外接口
     * 设置门幅 in 最小值
     */
    fun setWidth_in_min(width: String?) {
        if (isNotNull(width)) {
            view.findViewById<EditText>(R.id.etWidth_In_min).setText(width)
        }
    }

    /**
     * 获取门幅 in 的最小值
     */
    fun getWidth_in_min(): String {
        return view.findViewById<EditText>(R.id.etWidth_In_min).text.toString().trim()
    }

    /**
     * 对外接口
     * 设置 门幅 in 的最大值
     */
    fun setWidth_in_max(width: String?) {
        if (isNotNull(width)) {
            view.findViewById<EditText>(R.id.etWidth_In_max).setText(width)
        }
    }

    /**
     * 获取门幅 in 的最大值
     */
    fun getWidth_in_max(): String {
        return view.findViewById<EditText>(R.id.etWidth_In_max).text.toString().trim()
    }

    /**
     * 对外接口
     * 设置克重 g/m
     */
    fun setGrams_m(gram: String?) {
        if (isNotNull(gram)) {
            view.findViewById<EditText>(R.id.etGrams_m).setText(gram)
        }
    }

    /**
     * 获取克重g/m
     */
    fun getGrams_m(): String {
        return view.findViewById<EditText>(R.id.etGrams_m).text.toString().trim()
    }

    /**
     * 对外接口
     * 设置克重 g/m²
     */
    fun setGrams_m2(grams: String?) {
        if (isNotNull(grams)) {
            view.findViewById<EditText>(R.id.etGrams_m2).setText(grams)
        }
    }

    /**
     * 获取克重g/m²
     */
    fun getGrams_m2(): String {
        return view.findViewById<EditText>(R.id.etGrams_m2).text.toString().trim()
    }


    /**
     * 获取克重单位类型
     * @return "1" 是g/m²   "2" 是g/m
     */
    fun getGramsShowType(): String {
        // Any unit other than g/m, e.g. the default g/m², maps to "1".
        return if (gramsUnit == "g/m") "2"
        else "1"
    }

    /**
     * 即返回现在输入的是属于  cm   还是  in.
     * @return "1" 是cm   "2" 是in.
     */
    fun getWidthShowType(): String {
        return if (widthUnit == "cm") "1" else "2"
    }

    /**
     * 设置门幅单位
     * @param widthShowType "1" 是cm   "2" 是in.
     * 通过此 对应 设置单位
     */
    fun setWidthUnitAndShow(widthShowType: String?) {
        // Codes other than "1" or "2", null included, leave unit and visibility unchanged. The
        // label is still rewritten from the current unit.
        if (widthShowType == "1") {
            widthUnit = "cm"
            view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.GONE
        } else if (widthShowType == "2") {
            widthUnit = "in."
            view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvWidth).setText(widthTitle + "(" + widthUnit + ")")
    }

    /**
     * gramsShowType = 1   是克重单位 (g/m²)      2 是（g/m）
     * 通过此 对应 设置单位
     */
    fun setGramsUnitAndShow(gramsShowType: String?) {
        // Same rule as setWidthUnitAndShow: unknown codes change nothing but the label refresh.
        if (gramsShowType == "1") {
            gramsUnit = "g/m²"
            view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.etGrams_m).visibility = View.GONE
        } else if (gramsShowType == "2") {
            gramsUnit = "g/m"
            view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.GONE
            view.findViewById<EditText>(R.id.etGrams_m).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvGrams).setText(gramsTitle + "(" + gramsUnit + ")")
    }

    /**
     * 清除所有输入框的值
     */
    fun clearWidthAndGrams() {
        // Each setText fires that field's watcher on the now-empty text. Units, titles and the
        // width requirement are left as they are.
        view.findViewById<EditText>(R.id.etWidth_CM).setText("")
        view.findViewById<EditText>(R.id.etWidth_In_min).setText("")
        view.findViewById<EditText>(R.id.etWidth_In_max).setText("")
        view.findViewById<EditText>(R.id.etGrams_m).setText("")
        view.findViewById<EditText>(R.id.etGrams_m2).setText("")
    }

    /** 对外接口
     * 检测输入框是否有空值
     */
    fun checkEmpty(): Boolean {
        //checkWidth
        if (view.findViewById<RelativeLayout>(R.id.widthLayout).visibility == View.VISIBLE && widthIsMustFill) {//只有显示且必填的情况才进行检测
            // Only reached when widthLayout is exactly VISIBLE and width is required. Only the
            // field for the current unit is tested, so hidden fields may still hold text.
            if (widthUnit == "cm") {//此时门幅单位是cm
                if (view.findViewById<EditText>(R.id.etWidth_CM).text.toString().trim() == "") {
                    // Width is checked first and returns on failure, so at most one toast shows
                    // per call; with both sections empty, only the width message appears.
                    toast(widthTitle + "不能为空")
                    return false
                }
            } else {//此时门幅是in.
                // In in. mode width counts as filled when either min or max has text; only both
                // empty fails.
                if (view.findViewById<EditText>(R.id.etWidth_In_min).text.toString().trim() == "" &&
                        view.findViewById<EditText>(R.id.etWidth_In_max).text.toString().trim() == "") {
                    toast(widthTitle + "不能为空")
                    return false
                }
            }
        }
        //checkGrams
        if (view.findViewById<RelativeLayout>(R.id.gramsLayout).visibility == View.VISIBLE && gramsIsMustFill) {
            if (gramsUnit == "g/m") {//此时克重单位为g/m
                if (view.findViewById<EditText>(R.id.etGrams_m).text.toString().trim() == "") {
                    toast(gramsTitle + "不能为空")
                    return false
                }
            } else {//此时克重单位是g/m²
                if (view.findViewById<EditText>(R.id.etGrams_m2).text.toString().trim() == "") {
                    toast(gramsTitle + "不能为空")
                    return false
                }
            }
        }
        // Reached when every visible, required section has its current-unit field filled.
        return true
    }

    /***
     * 设置输入框到 文档左侧的距离
     * @param marginLeft 左侧边距dp
     */
    fun setEditTextMarginLeft(marginLeft: Float) {
        //widthType_CM -->etWidth_CM
        view.findViewById<RelativeLayout>(R.id.widthType_CM).run {
            // The cast needs the parent to give this view RelativeLayout.LayoutParams. marginLeft
            // is in dp and goes through DensityUtils.dp2px, and setLayoutParams makes the new
            // margin take effect on the next layout.
            val layoutParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtils.dp2px(context, marginLeft)
            setLayoutParams(layoutParams)
        }
        //widthType_IN -->widthType_IN
        view.findViewById<LinearLayout>(R.id.widthType_IN).run {
            // The same margin goes to the in. group and both grams fields, so whichever unit group
            // is shown starts at the same offset.
            val layoutParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtils.dp2px(context, marginLeft)
            setLayoutParams(layoutParams)
        }
        //etGrams_m2 -->etGrams_m2
        view.findViewById<EditText>(R.id.etGrams_m2).run {
            val layoutParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtils.dp2px(context, marginLeft)
            setLayoutParams(layoutParams)
        }
        //etGrams_m -->etGrams_m
        view.findViewById<EditText>(R.id.etGrams_m).run {
            val layoutParams: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = DensityUtils.dp2px(context, marginLeft)
            setLayoutParams(layoutParams)
        }
    }
}
