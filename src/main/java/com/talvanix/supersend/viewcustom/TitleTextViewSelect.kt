/*
 * Builds a titled form row whose content text is set in code and whose row click is handed to a
 * listener, with a required marker, a clear icon and an optional warning remark. The constructors
 * call initData before initView, because initView builds the row from the fields that initData
 * reads from XML attributes. The flags isSelectable and isCancelable, together with the current
 * text, decide which of the clear and more icons is shown. Each setter that changes one of them
 * refreshes those icons. In warning mode the row counts as correct only once setContent gets text
 * that differs from originalContent, and checkData reports that state through Bar codes.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Bar
import com.talvanix.supersend.utils.DensityUtils

class TitleTextViewSelect : BaseView {
    private var mContext: Context = getContext()
    private lateinit var view:View
    /**
     * Colour of the required marker, which is applied in initView; an xingColor attribute replaces
     * it.
     */
    private var mXingColor=Color.parseColor("#CF1717")
    //参数设置
    private var isJustNumber:Boolean=false//只允许输入数字
    private var isCancelable:Boolean=false//只填写可修改点击
    private var isMust:Boolean=false//必填
    private var isSelectable:Boolean=true//是否能够修改 字体是否点击
    private var titleMarginStart=DensityUtils.dp2px(mContext,15f)
    private var contentMarginStart=DensityUtils.dp2px(mContext,100f)
    //标题名称
    private var titleName:String?=null
    /**
     * Left margin of the content text in dp, converted to pixels in initView; for example the
     * default 135f becomes dp2px(context, 135f).
     */
    private var leftMarginContent=135f
    //填写的内容
    private var content:String?=null
    //内容的hint
    private var contentHint:String?=null
    //警告内容
    private var warningRemark=""
    /**
     * 以#开头 后方的arg0 arg1 arg 2分别是RGB的值 每个数范围为0~255
     */
    private var warningColor=Color.parseColor("#29FF4A4A")
    /**
     * 修改警告提示语的颜色
     */
    private var warningTextColor:Int=Color.parseColor("#ffff4a4a")
    /**
     * 正确时候的警告语颜色
     */
    private var correctTextColor:Int=Color.parseColor("#888888")
    /**
     * Read by checkData. It is only recomputed in setContent while warningRemark passes isNotNull,
     * and it is preset by the two-argument setWarningRemark.
     */
    var isCorrect=true//true为正确 false为错误
    /**
     * setContent compares the raw argument against this value, so text equal to it keeps the row
     * in its error state.
     */
    var originalContent=""
    constructor(context: Context) : super(context){
        init(context,null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs){
        init(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        init(context,attrs)
    }
    private fun init(context: Context, attrs: AttributeSet?){
        initData(context,attrs)
        initView(context,attrs)
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        // The view is inflated without a parent and added to this view at the end. tvContent's
        // layout params are cast to RelativeLayout.LayoutParams, so its parent in the layout must
        // be a RelativeLayout or the cast throws.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_title_text_select_public, null, false)
        view.findViewById<TextView>(R.id.tvTitle).text=titleName
        view.findViewById<TextView>(R.id.tvContent).text=content
        view.findViewById<TextView>(R.id.tvContent).hint=contentHint
        val leftParams=view.findViewById<TextView>(R.id.tvContent).layoutParams as RelativeLayout.LayoutParams
        leftParams.leftMargin=DensityUtils.dp2px(context,leftMarginContent)
        view.findViewById<TextView>(R.id.tvContent).layoutParams=leftParams
        // Row taps reach the listener only while isSelectable is true; with no listener set,
        // nothing happens.
        view.findViewById<LinearLayout>(R.id.rootLayout).click {
            if(isSelectable){
                mOnClickListener?.onClick()
            }

        }
       //修改原先的内容清空
        view.findViewById<ImageView>(R.id.ivCancel).click {
            setContent("")
            updateViewMoreDelete()
        }
        if(isMust){
            view.findViewById<TextView>(R.id.tvXing).visibility=View.VISIBLE
        }else{
            view.findViewById<TextView>(R.id.tvXing).visibility=View.GONE
        }
        view.findViewById<TextView>(R.id.tvXing).setTextColor(mXingColor)
        // Only the numeric input type is ever set here; otherwise the layout's own input type
        // stays.
        if(isJustNumber)
            view.findViewById<TextView>(R.id.tvContent).inputType= InputType.TYPE_CLASS_NUMBER
        // Both setters refresh the icons, and the state after the second call reflects both flags.
        setEditable(isSelectable)
        setCancelable(isCancelable)
        addView(view)
    }

    private fun initData(context: Context, attrs: AttributeSet?) {
        // The loop only visits attributes that are present in XML, so absent ones keep the field
        // defaults. recycle must come after all reads.
        val array = mContext.obtainStyledAttributes(attrs, R.styleable.TitleTextViewSelect)
        val count = array.indexCount
        for (i in 0 until count){
            when(val attr = array.getIndex(i)){
                R.styleable.TitleTextViewSelect_isMust ->{
                    isMust = array.getBoolean(attr, false)
                }
                R.styleable.TitleTextViewSelect_titleStart -> titleMarginStart = array.getInteger(attr, titleMarginStart)
                R.styleable.TitleTextViewSelect_isCancelable -> isCancelable = array.getBoolean(attr,isCancelable)
                R.styleable.TitleTextViewSelect_isEditable ->isSelectable = array.getBoolean(attr,true)
                R.styleable.TitleTextViewSelect_isJustNumber -> isJustNumber=array.getBoolean(attr,isJustNumber)
                // The fallback colour is used only when the attribute has no resolvable colour.
                R.styleable.TitleTextViewSelect_xingColor ->  mXingColor= array.getColor(attr,
                    Color.parseColor("#89CFF0"))
                R.styleable.TitleTextViewSelect_leftMarginContent -> leftMarginContent = array.getFloat(attr, leftMarginContent)
                R.styleable.TitleTextViewSelect_content ->  content= array.getString(attr)
                R.styleable.TitleTextViewSelect_text_hint ->  contentHint= array.getString(attr)
                R.styleable.TitleTextViewSelect_titleMarginStart ->  contentMarginStart = array.getInteger(attr, contentMarginStart)
                R.styleable.TitleTextViewSelect_titleName ->  titleName= array.getString(attr)
            }
        }
        array.recycle()
    }

    /**
     * The text is trimmed, so whitespace-only content counts as empty for updateViewMoreDelete and
     * checkData.
     */
    fun getContent():String{
        return view.findViewById<TextView>(R.id.tvContent).text.toString().trim()
    }

    /**
     * Example: with a remark set and originalContent "abc", setContent("abc") makes isCorrect
     * false and gives a warning background, while "abd" turns the row white. The comparison uses
     * the untrimmed argument.
     */
    fun setContent(content: String){
        view.findViewById<TextView>(R.id.tvContent).setText(content)
        if(warningRemark.isNotNull()){
           isCorrect=!content.equals(originalContent)
            if(isCorrect){
                view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(Color.WHITE)
                view.findViewById<TextView>(R.id.tvWarningRemark).setTextColor(correctTextColor)
            }else{
                view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(warningColor)
                view.findViewById<TextView>(R.id.tvWarningRemark).setTextColor(warningTextColor)
            }
        }
        updateViewMoreDelete()
    }

    fun getEditable():Boolean{
        return isSelectable
    }

    fun setEditable(isEditable: Boolean){
        isSelectable=isEditable
        updateViewMoreDelete()
    }

    fun setContentHint(content: String){
        contentHint=content
        view.findViewById<TextView>(R.id.tvContent).hint=content
    }
    fun setCancelable(isCancelable: Boolean){
        this.isCancelable=isCancelable
         updateViewMoreDelete()
    }

    /**
     * If the row is not selectable, both icons are hidden. If it is selectable and cancelable, the
     * clear icon shows when there is text and the more icon shows when there is none. If it is
     * selectable but not cancelable, only the more icon is set visible and the clear icon keeps
     * its previous visibility.
     */
    fun updateViewMoreDelete(){
        if(isSelectable){
            if(isCancelable){
                if(getContent()!=""){
                    view.findViewById<ImageView>(R.id.ivCancel).visibility=View.VISIBLE
                    view.findViewById<ImageView>(R.id.ivMore).visibility=View.GONE
                }else{
                    view.findViewById<ImageView>(R.id.ivMore).visibility=View.VISIBLE
                    view.findViewById<ImageView>(R.id.ivCancel).visibility=View.GONE
                }
            }else{
                view.findViewById<ImageView>(R.id.ivMore).visibility=View.VISIBLE
            }

        }else{
            view.findViewById<ImageView>(R.id.ivMore).visibility=View.GONE
            view.findViewById<ImageView>(R.id.ivCancel).visibility=View.GONE
        }
    }
 /**
  * Returns error when isCorrect is false, whatever the content. Otherwise it returns incomplete
  * only when the row is required and the trimmed content is empty, and complete in every other
  * case.
  */
 override   fun checkData():Int {
     return  if(isCorrect){
         if(isMust)
             if(getContent()==""){
                 Bar.inComplete.i
             }else{
                 Bar.complete.i
             }
     else{
         Bar.complete.i
     }
     }else{
         Bar.error.i
     }


    }



    /**
     * Called by the row click set up in initView, only while the row is selectable.
     */
    interface OnClickListener{
        fun onClick()
    }

    private var mOnClickListener:OnClickListener?=null

    fun setOnClickListener(mOnClickListener: OnClickListener){
       this.mOnClickListener=mOnClickListener
    }

    /**
     * Reads the title back from the TextView, trimmed, not from the titleName field.
     */
    override fun getTitleName():String{
        return  view.findViewById<TextView>(R.id.tvTitle).text.toString().trim()
    }

    fun setTitleName(content: String){
        titleName=content
        view.findViewById<TextView>(R.id.tvTitle).text=content
    }

    /**
     * Changes only the marker's visibility and the isMust flag that checkData reads; the content
     * is not rechecked.
     */
    fun setIsMust(isMust: Boolean){
        this.isMust=isMust
        if(isMust){
            view.findViewById<TextView>(R.id.tvXing).visibility=View.VISIBLE
        }else{
            view.findViewById<TextView>(R.id.tvXing).visibility=View.GONE
        }
    }
    /**
     * With a remark, forced to false so checkData reports an error until setContent receives text
     * different from originaltext; with no remark, set to true.
     */
    fun setWarningRemark(content: String?,originaltext:String){
        originalContent=originaltext
       //需要算出与原有的不一样才会改变
        isCorrect=!content.isNotNull()
        // isCorrect is set before the call because the one-argument form never changes it.
        setWarningRemark(content)
    }
    /**
     * A remark shows "(remark)" in place of tvLine, colours the row and makes it editable. A null
     * remark restores the white background and the line, clears the text and makes the row
     * non-editable. When called directly, isCorrect is left as it was.
     */
    fun setWarningRemark(content: String?){
        if(content.isNotNull()){
            warningRemark=content!!
            view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(warningColor)
            view.findViewById<TextView>(R.id.tvWarningRemark).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.tvLine).visibility=View.GONE
            view.findViewById<TextView>(R.id.tvWarningRemark).text="(${warningRemark})"
            setEditable(true)//设置允许编辑
        }else{
            warningRemark=""
            view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(Color.WHITE)
            view.findViewById<TextView>(R.id.tvWarningRemark).visibility=View.GONE
            view.findViewById<TextView>(R.id.tvLine).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.tvWarningRemark).text=""
            setEditable(false)
        }

    }
}
