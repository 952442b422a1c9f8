/*
 * A form row with a title, an input field, a required-field marker and a warning remark. init
 * reads the XML attributes into fields first and then inflates the layout, so initView can apply
 * those values to the child views. Each text edit is compared with originalContent, which
 * setWarningRemark stores. Text that differs from it marks the row correct, and
 * updateViewByCorrect fades the warning background through warningAlpha, which onDraw copies onto
 * warningView. checkData turns isCorrect, isMust and the trimmed content into a Bar status code.
 */
package com.talvanix.supersend.viewcustom

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.utils.Bar
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger

class TitleEditText : BaseView {
    lateinit var view: View
    private var titleName: String?=null
    private var contentHint:String?=null
    private var isEditable=true
    private var content:String?=null
    private var titleMarginStart=DensityUtils.dp2px(context,15f)
    private var contentMarginStart=DensityUtils.dp2px(context, 100f)
    private var mContext: Context=context
    /**
     * A dp value that initView passes through DensityUtils.dp2px to get the content field's left
     * margin.
     */
    private var leftMarginContent = 135f
    private var contentColor = Color.parseColor("#333333")
    private var mXingColor=Color.parseColor("#CF1717")
    /**
     * When true, initView makes the field accept decimal numbers and the text watcher runs
     * limitDecimal2s on every change.
     */
    private var isJustNumber=false
    /**
     * If this passes isNotNull, it replaces the field's key listener so only these characters are
     * accepted.
     */
    private var digits=""
    //背景色   错误的时候的背景色   错误的文字色   正确的文字色
    private var normalColor = Color.parseColor("#ffffffff")
    private var warningColor = Color.parseColor("#29FF4A4A")
    private var warningTextColor = Color.parseColor("#ffff4a4a")
    private var correctTextColor = Color.parseColor("#888888")

    /**
     * The text shown in brackets under the field. updateViewByCorrect returns at once unless this
     * passes isNotNull.
     */
    private var warningRemark:String="";
    /**
     * Starts true, so checkData cannot report an error until setWarningRemark is called with a
     * remark.
     */
    private var isCorrect=true

    /**
     * The reference text for edits. The comparison in afterTextChanged runs only when this passes
     * isNotNull.
     */
    private var originalContent="";
    /**
     * Chooses between animating warningAlpha and setting it at once when the correct state flips.
     */
    private var isAnimal=true
    /**
     * Stays null until the first updateViewByCorrect call. That call seeds it to the opposite of
     * isCorrect so the first state is always applied.
     */
    private var isCorrectLast:Boolean?=null

    private var animator: ObjectAnimator?=null

    /**
     * Length of each warning fade in milliseconds.
     */
    private var duration=200L
    private var isMust:Boolean=false
    private var isSingleLine:Boolean=false
    /**
     * With the default MAX_VALUE, the LengthFilter in initView puts no practical limit on length.
     */
    private var maxLength=Integer.MAX_VALUE

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(
        context: Context?,  attrs: AttributeSet?
    ) {
        setWillNotDraw(false);//此句代码的作用是，使ViewGroup调用onDraw方法

        // Must run before initView, because initView reads titleName, content, isMust and the
        // other fields that initData fills.
        initData(context, attrs)
        initView(context, attrs)

    }

    private fun initView(context: Context?, attributeSet: AttributeSet?) {
        view =
            LayoutInflater.from(context).inflate(R.layout.layout_title_edit_text_public, null, false)
        view.findViewById<TextView>(R.id.tvTitle).setText(titleName)
        view.findViewById<EditText>(R.id.etContent).setText(content)
        view.findViewById<EditText>(R.id.etContent).setHint(contentHint)
        view.findViewById<EditText>(R.id.etContent).setSingleLine(isSingleLine)
        view.findViewById<EditText>(R.id.etContent).setEnabled(isEditable)
        // The cast requires etContent's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException.
        val params: RelativeLayout.LayoutParams =
            view.findViewById<EditText>(R.id.etContent).getLayoutParams() as RelativeLayout.LayoutParams
        params.leftMargin = DensityUtils.dp2px(context, leftMarginContent)
        view.findViewById<EditText>(R.id.etContent).setLayoutParams(params)
        view.findViewById<EditText>(R.id.etContent).setTextColor(contentColor)

        // Assigning a new array drops any filters declared in the layout and keeps only this
        // length limit.
        view.findViewById<EditText>(R.id.etContent).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

        view.findViewById<EditText>(R.id.etContent).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (isJustNumber){
                        s.limitDecimal2s()
                    }
                }

                // Example: originalContent "abc", the user types "abd", so same is false and
                // isCorrect becomes true, which clears the warning. Typing back "abc" sets the
                // error again. The comparison uses the untrimmed text.
                if (originalContent.isNotNull()){
                    Logger.d("test","originalContent:"+originalContent+"   s:"+s)
                    var same = false
                    s.toString().let {
                        same=(it==originalContent)
                    }
                    isCorrect=!same
                    Logger.d("test","isCorrect:"+isCorrect)
                    updateViewByCorrect()
                }
            }

        })
        // Passes only the focus flag to the listener registered through setOnFocusChangeListener.
        // Nothing happens while none is set.
        view.findViewById<EditText>(R.id.etContent)
            .setOnFocusChangeListener { _, b ->
                mOnFocusChangeListener?.onFocusChange(b)
            }

        if (isMust) {
            view.findViewById<TextView>(R.id.tvXing).setVisibility(View.VISIBLE)
        } else {
            view.findViewById<TextView>(R.id.tvXing).setVisibility(View.GONE)
        }
        view.findViewById<TextView>(R.id.tvXing).setTextColor(mXingColor)
        if (isJustNumber){
            view.findViewById<EditText>(R.id.etContent).inputType= InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        if (digits.isNotNull()){
            view.findViewById<EditText>(R.id.etContent).keyListener= DigitsKeyListener.getInstance(digits)
        }
        addView(view)
    }

    private fun initData(
        context: Context?,
        attrs: AttributeSet?
    ){
        // Attributes are read through mContext, not the parameter, but a null parameter still
        // skips all parsing and leaves the defaults.
        if (context==null)return
         val mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleEditText)
         val  n = mTypedArray.indexCount
         // getIndex returns only the attributes actually present, so any attribute left out keeps
         // the field's initial value.
         for (i in 0 until n) {
             val attr = mTypedArray.getIndex(i)
             when (attr) {
                 R.styleable.TitleEditText_titleTEx_name -> {
                        titleName = mTypedArray.getString(attr)
                 }
                 R.styleable.TitleEditText_titleTEx_marginLeft -> {
                     // getInteger reads a raw number with no dp conversion, unlike
                     // leftMarginContent.
                     titleMarginStart =mTypedArray.getInteger(attr,titleMarginStart)!!

                 }
                 R.styleable.TitleEditText_titleTEx_content -> {
                     content =mTypedArray.getString(attr)
                 }
                 R.styleable.TitleEditText_titleTEx_hint -> {
                     contentHint =mTypedArray.getString(attr)
                 }
                 R.styleable.TitleEditText_titleTEx_editable -> {
                     isEditable =mTypedArray.getBoolean(attr,true)!!
                 }
                 R.styleable.TitleEditText_titleTEx_contentMarginLeft -> {
                     contentMarginStart =mTypedArray.getInteger(attr,contentMarginStart)!!
                 }
                 R.styleable.TitleEditText_titleTEx_isMust -> {
                     isMust =mTypedArray.getBoolean(attr,false)!!
                 }
                 R.styleable.TitleEditText_titleTEx_isSingleLine -> {
                     isSingleLine =mTypedArray.getBoolean(attr,isSingleLine)!!
                 }
                 R.styleable.TitleEditText_titleTEx_isJustNumber -> {
                     isJustNumber =mTypedArray.getBoolean(attr,isJustNumber)!!
                 }
                 R.styleable.TitleEditText_titleTEx_leftMarginContent -> {
                     leftMarginContent =mTypedArray.getFloat(attr,leftMarginContent)
                 }
                 R.styleable.TitleEditText_titleTEx_maxLength -> {
                     maxLength =mTypedArray.getInteger(attr,maxLength)!!
                 }
                 R.styleable.TitleEditText_titleTEx_contentColor -> {
                     contentColor =mTypedArray.getColor(attr,Color.parseColor("#333333"))!!
                 }
                 R.styleable.TitleEditText_titleTEx_mXingColor -> {
                     mXingColor =mTypedArray.getColor(attr,Color.parseColor("#89CFF0"))!!
                 }    R.styleable.TitleEditText_titleTEx_digits -> {
                     digits =mTypedArray.getString(attr)!!
                 }
             }
         }
         // The typed array is released once every attribute has been copied into a field.
         mTypedArray.recycle()

     }

    /**
     * Looks the view up again on every access, and requires initView to have set view.
     */
    val editText: EditText get() {
        return view.findViewById<EditText>(R.id.etContent)
    }

    /**
     * Trimmed, so content made only of spaces counts as empty in checkData.
     */
    fun getContent():String{
       return (view.findViewById<EditText>(R.id.etContent)).text.toString().trim()
    }
    /**
     * A null argument leaves the text unchanged. Setting text fires afterTextChanged, which may
     * flip isCorrect.
     */
    fun setContent(content: String?){
        content?.let{
            (view.findViewById<EditText>(R.id.etContent)).setText(it)
        }
    }


    override fun getTitleName():String{
       return (view.findViewById<TextView>(R.id.tvTitle)).text.toString().trim()
    }

    fun setTitleName(content: String){
       return (view.findViewById<TextView>(R.id.tvTitle)).setText(content)
    }

    /**
     * Any error wins. Otherwise a required field with blank trimmed content is incomplete, and
     * everything else is complete. Example: isMust true and text "  " gives inComplete.
     */
    override fun checkData():Int{
        if (isCorrect){
            if (isMust){
                if (getContent()==""){
                    return Bar.inComplete.i
                }else{
                    return Bar.complete.i
                }
            }else{
                return Bar.complete.i
            }
        }else{
            return Bar.error.i
        }
    }

    /**
     * Updates both the flag checkData reads and the marker's visibility, so they stay in step
     * after inflation.
     */
    fun setIsMust(isMust: Boolean){
        this.isMust=isMust
        if (isMust){
            view.findViewById<TextView>(R.id.tvXing).setVisibility(View.VISIBLE)
        }else{
            view.findViewById<TextView>(R.id.tvXing).setVisibility(View.GONE)
        }
    }

    fun setEditable(isEditable: Boolean){
        this.isEditable=isEditable
        view.findViewById<EditText>(R.id.etContent).setEnabled(isEditable)
    }

    /**
     * With a remark, starts in the error state, so checkData reports an error until the user
     * changes the text away from originalContent; with no remark, set to correct.
     */
    fun setWarningRemark(remark: String?,originalContent: String){
        this.originalContent=originalContent
        isCorrect=!remark.isNotNull()
        // updateViewByCorrect is not called here, so isCorrectLast keeps its old value until the
        // next text change.
        setWarningRemark(remark)
    }

    /**
     * A remark shows the warning views at full alpha and enables editing. No remark hides them,
     * sets alpha to 0 and disables editing. Neither branch changes the remark's text color.
     */
    fun setWarningRemark(remark: String?){
        if (remark.isNotNull()){
            remark?.let {
                warningRemark=remark
                warningAlpha = 1f
                view.findViewById<TextView>(R.id.tvWarningRemark).visibility=View.VISIBLE
                view.findViewById<View>(R.id.warningView).visibility=View.VISIBLE
                view.findViewById<TextView>(R.id.tvLine).visibility=View.GONE
                view.findViewById<TextView>(R.id.tvWarningRemark).text="("+ warningRemark+")"
                setEditable(true)
            } ?: throw NullPointerException()
        }else{
            warningRemark=""
            warningAlpha = 0f
            view.findViewById<TextView>(R.id.tvWarningRemark).visibility=View.GONE
            view.findViewById<View>(R.id.warningView).visibility=View.GONE
            view.findViewById<TextView>(R.id.tvLine).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.tvWarningRemark).text=""
            setEditable(false)
        }
    }

    private var mOnFocusChangeListener: OnFocusChangeListener? = null

    interface OnFocusChangeListener {
        fun onFocusChange(focus:Boolean)
    }


    /**
     * Acts only when isCorrect differs from isCorrectLast, so repeated edits in the same state
     * neither restart the fade nor recolor the text. Example: error then correct fades alpha from
     * its current value to 0 and uses correctTextColor.
     */
    private fun updateViewByCorrect() {
        if (!warningRemark.isNotNull())return
        if (isCorrectLast==null) isCorrectLast=!isCorrect
         if (isCorrect){
                if (isCorrectLast != isCorrect){
                    if (isAnimal){
                        // Starting from the current warningAlpha lets a reversed fade continue
                        // from wherever the previous fade stopped.
                        getBgAnimal(warningAlpha,0.0f)?.start()
                    }else{
                        warningAlpha = 0f
                    }
                    view.findViewById<TextView>(R.id.tvWarningRemark).setTextColor(correctTextColor)
                    isCorrectLast = isCorrect
                }
            }else{
                if (isCorrectLast != isCorrect
                ){
                    if (isAnimal){
                        getBgAnimal(warningAlpha,1.0f)?.start()
                    }else{
                        warningAlpha = 1f
                    }
                    view.findViewById<TextView>(R.id.tvWarningRemark).setTextColor(warningTextColor)
                    isCorrectLast = isCorrect
                }
            }
    }

    // Animated through getBgAnimal
    private var warningAlpha: Float = 0.0f
        set(value) {
            field = value
            invalidate()
        }


    /**
     * Builds a new animator on every call and keeps it in the animator field. The caller must call
     * start.
     */
    private fun getBgAnimal(current:Float,target:Float): ObjectAnimator? {
        // The property is set through a Property object that writes warningAlpha directly.
        animator = ObjectAnimator.ofFloat(this, object : Property<TitleEditText, Float>(Float::class.java, "warningAlpha") {
            override fun get(obj: TitleEditText): Float = obj.warningAlpha
            override fun set(obj: TitleEditText, value: Float) { obj.warningAlpha = value }
        },
            current, target)
        animator?.duration=duration
        animator?.interpolator=DecelerateInterpolator()//减速
        return animator
    }

    fun setOnFocusChangeListener(mOnFocusChangeListener: OnFocusChangeListener) {
        this.mOnFocusChangeListener = mOnFocusChangeListener
    }


    /**
     * Only logs after the children are drawn.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        Logger.d("dispatchDraw","dispatchDraw")
    }

    /**
     * Every draw copies warningAlpha onto warningView. This depends on setWillNotDraw(false) in
     * init, without which the ViewGroup would not call onDraw.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        Logger.d("onDraw","onDraw  rootBGFraction$warningAlpha")
        val mLinerLayout =view.findViewById<View>(R.id.warningView);
        mLinerLayout.alpha=warningAlpha
    }
}
