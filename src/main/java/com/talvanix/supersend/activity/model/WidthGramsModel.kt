/*
 * Binds a fabric width and gram-weight input block, found by id in the host activity's window, to
 * a small amount of unit, title, requirement and must-fill state. Construction writes the labels
 * and required markers, then installs decimal limits and three toggle click handlers. After that,
 * the getters read values straight from the EditTexts. The unit fields decide which inputs are
 * shown, which codes getWidthShowType and getGramsShowType report, and which fields checkEmpty
 * tests. Each label takes the form title(unit), and every path that changes a title or unit
 * rewrites it, which keeps the label-reading click toggles in step.
 */
package com.talvanix.supersend.activity.model

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger

/**
 *门幅克重
 */
class WidthGramsModel(c: BaseActivity) {

    /**
     * Holds the value the selectWidthType toggle swaps between "包边" and "有效". Any other text
     * accepted by setWidthRequireMent is stored too, and getWidthRequireMent returns it unchanged.
     */
    private var widthRequirement = "包边"//包边、有效

    private var widthTitle = "门幅"//可自定义门幅的名称
    /**
     * Read by getWidthShowType and checkEmpty. "cm" means the single etWidth_CM field is in use;
     * any other value means the etWidth_In_min/etWidth_In_max pair is in use.
     */
    private var widthUnit = "cm"//宽度单位,默认cm,另一种是in.
    /**
     * Changed through setWidthMustFill, which also shows or hides the tvWidthXing marker. When
     * false, checkEmpty skips the width block.
     */
    private var widthIsMustFill = true

    private var gramsTitle = "克重"//可自定义克重的名称
    /**
     * Other code compares this only against "g/m". That value selects etGrams_m and code "2"; any
     * other value selects etGrams_m2 and code "1".
     */
    private var gramsUnit = "g/m²"//克重单位,默认g/m²,另一种是g/m
    private var gramsIsMustFill = true

    // property forms of the accessors below, as callers use them
    var widthMustFill: Boolean @JvmName("widthMustFillP") get() = widthIsMustFill
        @JvmName("widthMustFillP") set(v) = setWidthMustFill(v)
    /**
     * Each accessor carries its own JvmName because plain property accessors would compile to
     * getX/setX methods whose JVM signatures clash with the explicit functions below. The
     * properties only delegate, so both forms share one state.
     */
    var gramsMustFill: Boolean @JvmName("gramsMustFillP") get() = gramsIsMustFill
        @JvmName("gramsMustFillP") set(v) = setGramsMustFill(v)
    var widthRequireMent: String? @JvmName("widthRequireMentP") get() = getWidthRequireMent()
        @JvmName("widthRequireMentP") set(v) = setWidthRequireMent(v)
    var width_CM: String? @JvmName("width_CMP") get() = getWidth_CM()
        @JvmName("width_CMP") set(v) = setWidth_CM(v)
    var width_in_min: String? @JvmName("width_in_minP") get() = getWidth_in_min()
        @JvmName("width_in_minP") set(v) = setWidth_in_min(v)
    var width_in_max: String? @JvmName("width_in_maxP") get() = getWidth_in_max()
        @JvmName("width_in_maxP") set(v) = setWidth_in_max(v)
    var grams_m: String? @JvmName("grams_mP") get() = getGrams_m()
        @JvmName("grams_mP") set(v) = setGrams_m(v)
    var grams_m2: String? @JvmName("grams_m2P") get() = getGrams_m2()
        @JvmName("grams_m2P") set(v) = setGrams_m2(v)
    val widthShowType: String @JvmName("widthShowTypeP") get() = getWidthShowType()
    val gramsShowType: String @JvmName("gramsShowTypeP") get() = getGramsShowType()
    /**
     * Reading returns the numeric code, not the unit text: with widthUnit "cm" this reads "1".
     * Writing takes the same codes.
     */
    var widthUnitAndShow: String? @JvmName("widthUnitAndShowP") get() = getWidthShowType()
        @JvmName("widthUnitAndShowP") set(v) = setWidthUnitAndShow(v)
    var gramsUnitAndShow: String? @JvmName("gramsUnitAndShowP") get() = getGramsShowType()
        @JvmName("gramsUnitAndShowP") set(v) = setGramsUnitAndShow(v)

    /**
     * Property initializers and init blocks run in declaration order, so activity and view are
     * assigned before init calls initView. The host must already hold a content view with all
     * these ids, because every lookup goes through the window's decor view.
     */
    private var activity : BaseActivity = c
    private var view: View = activity.window.decorView

    init {
        initView()
        clickMethod()
    }

    private fun initView() {
        // Brings the star markers' visibility in line with the default true flags, whatever
        // visibility the layout gave them.
        setWidthMustFill(true)
        setGramsMustFill(true)
        view.findViewById<TextView>(R.id.tvWidth).text = widthTitle+"("+widthUnit+")"
        view.findViewById<TextView>(R.id.tvGrams).text = gramsTitle+"("+gramsUnit+")"
        //限制输入两位小数
        limitInput()
    }

    private fun limitInput(){
        // Each watcher hands the live Editable to limitDecimal2s after every change, so any
        // trimming it does edits the field in place. All five watchers are identical.
        view.findViewById<EditText>(R.id.etWidth_In_min).addTextChangedListener(object : mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if(s!=null)limitDecimal2s(s)//限制两位小数点
            }
        })
        view.findViewById<EditText>(R.id.etWidth_In_max).addTextChangedListener(object : mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if(s!=null)limitDecimal2s(s)//限制两位小数点
            }
        })
        view.findViewById<EditText>(R.id.etWidth_CM).addTextChangedListener(object : mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if(s!=null)limitDecimal2s(s)//限制两位小数点
            }
        })
        view.findViewById<EditText>(R.id.etGrams_m2).addTextChangedListener(object : mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if(s!=null)limitDecimal2s(s)//限制两位小数点
            }
        })
        view.findViewById<EditText>(R.id.etGrams_m).addTextChangedListener(object : mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if(s!=null)limitDecimal2s(s)//限制两位小数点
            }
        })
    }

    /**
     * Called once from init. setOnClickListener replaces the previous listener, so a second call
     * swaps the handlers rather than stacking them.
     */
    fun clickMethod() {
        view.findViewById<RelativeLayout>(R.id.selectWidthUnit).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                val tvWidth = view.findViewById<TextView>(R.id.tvWidth)
                // The current unit is read from the label text, not from widthUnit. For example, a
                // label of "门幅(cm)" switches the unit to "in.", hides the cm row and shows the
                // inch pair.
                if(tvWidth.text.contains("cm")){
                    widthUnit = "in."
                    view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.VISIBLE
                }else{
                    widthUnit = "cm"
                    view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.GONE
                }
                view.findViewById<TextView>(R.id.tvWidth).text = widthTitle+"("+widthUnit+")"
            }

        })

        view.findViewById<RelativeLayout>(R.id.selectWidthType).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val widthType = view.findViewById<TextView>(R.id.tvWidthType).text.toString()
                // The decision rests on the shown text: "包边" becomes "有效", and anything else,
                // including custom text set through setWidthRequireMent, becomes "包边".
                widthRequirement = if(widthType.trim()=="包边"){
                    "有效"
                }else{
                    "包边"
                }
                view.findViewById<TextView>(R.id.tvWidthType).text = widthRequirement
            }
        })

        view.findViewById<RelativeLayout>(R.id.selectGramsUnit).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                Logger.d("test","selectGramsUnit clicked:"+view.findViewById<TextView>(R.id.tvGrams).text.toString())
                // Tests for the superscript ², so "g/m²" flips to "g/m" and "g/m" flips back. The
                // label is logged before and after the switch.
                if(view.findViewById<TextView>(R.id.tvGrams).text.contains("²")){
                    gramsUnit = "g/m"
                    view.findViewById<EditText>(R.id.etGrams_m).visibility = View.VISIBLE
                    view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.GONE
                }else{
                    gramsUnit = "g/m²"
                    view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.VISIBLE
                    view.findViewById<EditText>(R.id.etGrams_m).visibility = View.GONE
                }
                view.findViewById<TextView>(R.id.tvGrams).text = gramsTitle+"("+gramsUnit+")"
                Logger.d("test","selectGramsUnit clicked:"+view.findViewById<TextView>(R.id.tvGrams).text.toString())
            }

        })
    }

    //这个属性控制 包边、有效
    fun setWidthRequireMent(widthType:String?) {
        // The field and tvWidthType are updated only when isNotNull accepts the value; otherwise
        // both stay as they were.
        if(isNotNull(widthType)){
            widthRequirement = widthType!!
            view.findViewById<TextView>(R.id.tvWidthType).text = widthType
        }
    }

    fun getWidthRequireMent():String {
        return widthRequirement
    }
    
    fun setWidthTitle(widthTitle: String){
        this.widthTitle = widthTitle
        view.findViewById<TextView>(R.id.tvWidth).text = widthTitle+"("+widthUnit+")"
    }

    fun setWidthMustFill(widthIsMustFill: Boolean){
        this.widthIsMustFill = widthIsMustFill
        if(widthIsMustFill){
            view.findViewById<TextView>(R.id.tvWidthXing).visibility = View.VISIBLE
        }else{
            view.findViewById<TextView>(R.id.tvWidthXing).visibility = View.GONE
        }
    }

    fun setGramsTitle(gramsTitle: String){
        this.gramsTitle = gramsTitle
        view.findViewById<TextView>(R.id.tvGrams).text = gramsTitle+"("+gramsUnit+")"
    }

    fun setGramsMustFill(gramsIsMustFill: Boolean){
        this.gramsIsMustFill = gramsIsMustFill
        if(gramsIsMustFill){
            view.findViewById<TextView>(R.id.tvGramsXing).visibility = View.VISIBLE
        }else{
            view.findViewById<TextView>(R.id.tvGramsXing).visibility = View.GONE
        }
    }

    /**
     * Hides only the width block. checkEmpty then skips width validation, because it tests
     * widthLayout visibility.
     */
    fun setWidthLayoutIsVisibleAll(isVisible:Boolean) {
        Logger.d("test", "setWidthLayoutIsVisibleAll" + isVisible)
        if (isVisible) {
            view.findViewById<RelativeLayout>(R.id.widthLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.widthLayout).visibility = View.GONE
        }
    }

    fun setWidth_CM(width:String?) {
        // Empty or null input is ignored, so this cannot clear the field; clearWidthAndGrams does
        // that. The matching getter trims, so " 150 " reads back as "150".
        if(isNotNull(width)){
            view.findViewById<EditText>(R.id.etWidth_CM).setText(width)
        }
    }
    fun getWidth_CM():String {
        return view.findViewById<EditText>(R.id.etWidth_CM).text.toString().trim()
    }

    fun setWidth_in_min(width:String?) {
        if(isNotNull(width)){
            view.findViewById<EditText>(R.id.etWidth_In_min).setText(width)
        }

    }
    fun getWidth_in_min():String {
        return view.findViewById<EditText>(R.id.etWidth_In_min).text.toString().trim()
    }

    fun setWidth_in_max(width:String?) {
        if(isNotNull(width)){
            view.findViewById<EditText>(R.id.etWidth_In_max).setText(width)
        }

    }
    fun getWidth_in_max():String {
        return view.findViewById<EditText>(R.id.etWidth_In_max).text.toString().trim()
    }

    fun setGrams_m(gram:String?) {
        if(isNotNull(gram)) {
            view.findViewById<EditText>(R.id.etGrams_m).setText(gram)
        }
    }
    fun getGrams_m():String {
        return view.findViewById<EditText>(R.id.etGrams_m).text.toString().trim()
    }

    fun setGrams_m2(grams:String?) {
        if(isNotNull(grams)){
            view.findViewById<EditText>(R.id.etGrams_m2).setText(grams)
        }
    }
    fun getGrams_m2():String {
        return view.findViewById<EditText>(R.id.etGrams_m2).text.toString().trim()
    }

    /**
     * For example, after one selectGramsUnit click from the default, gramsUnit is "g/m" and this
     * returns "2".
     */
    fun getGramsShowType():String {
        //数据保存方式： 1—— g/m²，2—— g/m,默认1
        var retnValue = "1"
        if(gramsUnit == "g/m"){
            retnValue="2"
        }else{
            retnValue="1"
        }
        return retnValue
    }

    fun getWidthShowType(): String {
        //数据保存方式： 1—— cm，2—— in.默认1
        var retValue = "1"
        // Only "cm" maps to "1". Every other unit, which here is only "in.", maps to "2".
        if(widthUnit == "cm"){
            retValue="1"
        }else{
            retValue="2"
        }
        return retValue
    }

    /**
     * 展示给用户看的界面
     */
    fun setWidthUnitAndShow(widthShowType : String?) {
        // Codes other than "1" or "2", including null, leave widthUnit and the row visibility
        // unchanged but still rewrite the label.
        if (widthShowType == "1") {
            widthUnit = "cm"
            view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.GONE
        } else if (widthShowType == "2") {
            widthUnit = "in."
            view.findViewById<RelativeLayout>(R.id.widthType_CM).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.widthType_IN).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvWidth).text = widthTitle+"("+widthUnit+")"
    }

    /**
     * 展示给用户看的界面
     */
    fun setGramsUnitAndShow(gramsShowType: String?) {
        // Mirrors setWidthUnitAndShow: an unknown or null code keeps the current gramsUnit and
        // input visibility and only refreshes tvGrams.
        if (gramsShowType == "1") {
            gramsUnit = "g/m²"
            view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.VISIBLE
            view.findViewById<EditText>(R.id.etGrams_m).visibility = View.GONE
        } else if (gramsShowType == "2") {
            gramsUnit = "g/m"
            view.findViewById<EditText>(R.id.etGrams_m2).visibility = View.GONE
            view.findViewById<EditText>(R.id.etGrams_m).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvGrams).text = gramsTitle+"("+gramsUnit+")"
    }

    fun clearWidthAndGrams() {
        // Empties all five inputs whichever unit is shown, so no stale value appears after a later
        // unit switch. Units, titles and the requirement text are left as they are.
        view.findViewById<EditText>(R.id.etWidth_CM).setText("")
        view.findViewById<EditText>(R.id.etWidth_In_min).setText("")
        view.findViewById<EditText>(R.id.etWidth_In_max).setText("")
        view.findViewById<EditText>(R.id.etGrams_m).setText("")
        view.findViewById<EditText>(R.id.etGrams_m2).setText("")
    }

    fun checkEmpty(): Boolean {
        // A block is checked only when its layout is visible and its must-fill flag is true. The
        // method toasts and returns false at the first empty required block, checking width before
        // grams.
        if(view.findViewById<RelativeLayout>(R.id.widthLayout).visibility == View.VISIBLE && widthIsMustFill){
            if(widthUnit == "cm"){
                if(view.findViewById<EditText>(R.id.etWidth_CM).text.toString().trim()==""){
                    toast("$widthTitle"+"不能为空")
                    return  false
                }
            }else{
                // In inches, one filled bound is enough: min "58" with an empty max passes, and
                // only both empty fails.
                if(view.findViewById<EditText>(R.id.etWidth_In_min).text.toString().trim()==""
                    && view.findViewById<EditText>(R.id.etWidth_In_max).text.toString().trim()==""){
                    toast("$widthTitle"+"不能为空")
                    return  false
                }
            }
        }
        if(view.findViewById<RelativeLayout>(R.id.gramsLayout).visibility == View.VISIBLE && gramsIsMustFill){
            // The field tested follows gramsUnit: etGrams_m for "g/m", etGrams_m2 for anything
            // else.
            if(gramsUnit == "g/m"){
                if(view.findViewById<EditText>(R.id.etGrams_m).text.toString().trim()==""){
                    toast("$gramsTitle"+"不能为空")
                    return  false
                }
            }else{
                if(view.findViewById<EditText>(R.id.etGrams_m2).text.toString().trim()==""){
                    toast("$gramsTitle"+"不能为空")
                    return  false
                }
            }
        }
        return true
    }

    /**
     * 文字的头部距离进行调整
     */
    fun setEditTextMarginLeft(marginLeft : Float) {
        // Each cast requires the view's parent to be a RelativeLayout, including the parent of the
        // LinearLayout widthType_IN. The dp value is converted to pixels for the activity, and
        // reassigning layoutParams makes the view lay out again.
        var layoutParam =  view.findViewById<RelativeLayout>(R.id.widthType_CM).layoutParams as RelativeLayout.LayoutParams
        layoutParam.leftMargin = DensityUtils.dp2px(activity,marginLeft)
        view.findViewById<RelativeLayout>(R.id.widthType_CM).layoutParams = layoutParam

        layoutParam =  view.findViewById<LinearLayout>(R.id.widthType_IN).layoutParams as RelativeLayout.LayoutParams
        layoutParam.leftMargin = DensityUtils.dp2px(activity,marginLeft)
        view.findViewById<LinearLayout>(R.id.widthType_IN).layoutParams = layoutParam

        layoutParam =  view.findViewById<EditText>(R.id.etGrams_m2).layoutParams as RelativeLayout.LayoutParams
        layoutParam.leftMargin = DensityUtils.dp2px(activity,marginLeft)
        view.findViewById<EditText>(R.id.etGrams_m2).layoutParams = layoutParam

        layoutParam =  view.findViewById<EditText>(R.id.etGrams_m).layoutParams as RelativeLayout.LayoutParams
        layoutParam.leftMargin = DensityUtils.dp2px(activity,marginLeft)
        view.findViewById<EditText>(R.id.etGrams_m).layoutParams = layoutParam

    }
}
