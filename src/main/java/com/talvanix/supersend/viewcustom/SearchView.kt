/*
 * A compound view that inflates a title-and-search layout into itself and reads three custom XML
 * attributes (hint, initial text, numbers-only) into fields before building the input. Each
 * constructor calls init, which reads the attributes first so that initView can apply them to the
 * etContent EditText. Any editor action on that field passes its trimmed text to the registered
 * OnSearchListener, and getContent returns the same trimmed text on demand.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.utils.Logger

/**
 * 标题和搜索框
 */
class SearchView : LinearLayout {

    private var contentHint:String? = null
    private var content:String? = null
    private var isJustNumber = false
    private lateinit var view: View
    /**
     * Stays null until setOnSearchListener is called, and search does nothing while it is null.
     */
    private var mOnSearchListener: OnSearchListener? = null
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Must run before initView, which copies content, contentHint and isJustNumber into the
        // EditText.
        initData(context, attrs)
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // view is this SearchView itself.
        view = LayoutInflater.from(context).inflate(R.layout.layout_title_search, this)
        view.findViewById<EditText>(R.id.etContent).setOnEditorActionListener(object: TextView.OnEditorActionListener{
            // Searches for every actionId. Returning false leaves the action unconsumed, so the
            // system's default handling still runs.
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                Logger.d("test", "setOnEditorActionListener")
                search()
                return false
            }

        })
        view.findViewById<EditText>(R.id.etContent).setText(content)
        view.findViewById<EditText>(R.id.etContent).setHint(contentHint)
        if(isJustNumber){
            view.findViewById<EditText>(R.id.etContent).inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    private fun initData(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
        val indexCount: Int = typedArray.indexCount
        // indexCount covers only the attributes set in XML, so an absent justNumber leaves
        // isJustNumber false.
        for (i in 0 until indexCount) {
            val index = typedArray.getIndex(i)
            when (index) {
                R.styleable.SearchView_contentHint -> {
                    contentHint = typedArray.getString(index)
                }
                R.styleable.SearchView_content -> {
                    content = typedArray.getString(index)
                }
                R.styleable.SearchView_justNumber -> {
                    isJustNumber = typedArray.getBoolean(index, isJustNumber)

                }
            }
        }
        typedArray.recycle()
    }

    fun getContent():String{
        // Trims the text, so an entry of "  abc " returns "abc" and a blank field returns an empty
        // string.
        return view.findViewById<EditText>(R.id.etContent).text.toString().trim()
    }

    private fun search(){
        Logger.d("test", "search")
        if(mOnSearchListener != null){
            mOnSearchListener!!.search(view.findViewById<EditText>(R.id.etContent).text.toString().trim())
        }
    }


    interface OnSearchListener{
        fun search(content:String)
    }

    fun setOnSearchListener(mOnSearchListener: OnSearchListener){
        this.mOnSearchListener = mOnSearchListener
    }
}
