/*
 * A vertical LinearLayout compound view: a titled text field with an optional required marker,
 * plus a tag flow of preset option strings that fades and slides in while the field has focus.
 * Only the two-argument constructor reads the styled attributes and inflates the layout. When the
 * field gains focus, an ObjectAnimator drives floatingLabelFraction from 0 to 1, and it runs in
 * reverse when focus is lost. Each value set on the fraction invalidates the view, and onDraw
 * turns the fraction into the tag alpha and the layout's bottom padding. Tapping a tag copies its
 * text into the field, stores it as currentOption and collapses the tags.
 */
package com.talvanix.supersend.viewcustom

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.utils.Logger
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class EditTextOptionsView : LinearLayout {

    private val TAG = "EditTextOptionsView"

    constructor(context: Context) : super(context)
    /**
     * initData must run first because initView copies the title, text, hint and flags that it
     * fills in.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initData(context, attributeSet)
        initView(context, attributeSet)
    }

    private lateinit var view: View
    private var titleName: String? = "提示"
    private var content: String? = null
    private var contentHint: String? = null
    private var isJustNumber: Boolean = false
    private var mXingColor: Int = Color.parseColor("#CF1717")
    private var isMust: Boolean = false

    /**
     * 0 means the tags are hidden and 1 means fully shown; the setter invalidates so that onDraw
     * reapplies the alpha and padding for every animated step.
     */
    private var floatingLabelFraction: Float = 0f
        set(value) {
            field = value
            invalidate()
            Logger.d(TAG, "invalidate")
        }

    private var animator: ObjectAnimator? = null
    private var backgroundPadding: Rect = Rect()
    private var optionShow: Boolean = false
    private var useOptions: Boolean = true
    /**
     * Backs the TagAdapter; a tag's position indexes this list directly, so its order is the
     * on-screen tag order.
     */
    internal var options: MutableList<SelectedBean> = ArrayList<SelectedBean>()
    var currentOption: SelectedBean? = null
        private set

    private fun initData(context: Context?, attrs: AttributeSet) {
        if (context == null) return

        val a = context.obtainStyledAttributes(attrs, R.styleable.EditTextOptionsView)
        val count = a.indexCount
        // indexCount covers only the attributes actually set, and getIndex returns their styleable
        // index, so an unset attribute leaves its field at the initial value above.
        for (i in 0 until count) {
            val attr = a.getIndex(i)
            // Indices into R.styleable.EditTextOptionsView
            when (attr) {
                0 -> {
                    content = a.getString(attr)
                }
                1 -> {
                    contentHint = a.getString(attr)
                }
                2 -> {
                    isJustNumber = a.getBoolean(attr, false)
                }
                3 -> {
                    isMust = a.getBoolean(attr, false)
                }
                4 -> {
                    titleName = a.getString(attr)
                }
                5 -> {
                    // This fallback applies only when the attribute is present; when it is absent,
                    // mXingColor keeps its initial value.
                    mXingColor = a.getColor(attr, Color.parseColor("#89CFF0"))
                }
            }
        }
        a.recycle()

        // Thirteen fixed presets, all unselected; they are added after the attributes are read and
        // do not depend on them.
        options.add(SelectedBean("P:100%", false));
        options.add(SelectedBean("C:100%", false));
        options.add(SelectedBean("R:100%", false));
        options.add(SelectedBean("T:95%SP:5%", false));
        options.add(SelectedBean("C:95%SP:5%", false));
        options.add(SelectedBean("R:95%SP:5%", false));
        options.add(SelectedBean("T:50%R:50%", false));
        options.add(SelectedBean("T:65%R:35%", false));
        options.add(SelectedBean("T:70%R:30%", false));
        options.add(SelectedBean("T:40%C:60%", false));
        options.add(SelectedBean("T:50%C:50%", false));
        options.add(SelectedBean("T:65%C:35%", false));
        options.add(SelectedBean("T:70%C:30%", false));


    }

    private fun initView(context: Context?, attrs: AttributeSet) {
        orientation = LinearLayout.VERTICAL
        // With this as the root, the layout's children are attached to this view and the returned
        // root is this view itself, so later lookups through view or findViewById search the same
        // tree.
        view = LayoutInflater.from(context).inflate(R.layout.layout_edittext_select_options, this)
        view.findViewById<TextView>(R.id.tvTitle).text = titleName
        view.findViewById<EditText>(R.id.etContent).setText(content)
        view.findViewById<EditText>(R.id.etContent).hint = contentHint

        // Only switches to numeric input when the flag is true; otherwise the field keeps the
        // input type from the layout.
        if (isJustNumber) {
            view.findViewById<EditText>(R.id.etContent).inputType = InputType.TYPE_CLASS_NUMBER
        }
        if (isMust) {
            view.findViewById<TextView>(R.id.tvXing).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tvXing).visibility = View.GONE
        }
        // The marker colour is applied even when the marker is GONE, so it is ready if visibility
        // changes later.
        view.findViewById<TextView>(R.id.tvXing).setTextColor(mXingColor)

        val inflater = LayoutInflater.from(context)
        val mCowTagAdapter = object : TagAdapter<SelectedBean>(options) {

            override fun getView(parent: FlowLayout, position: Int, s: SelectedBean): View {
                // Inflated against tagOptions for its layout params but not attached (false),
                // leaving the flow layout to add it.
                val view = inflater.inflate(
                    R.layout.item_rv_options,
                    this@EditTextOptionsView.findViewById<TagFlowLayout>(R.id.tagOptions),
                    false
                )
                val tvContent = view.findViewById<TextView>(R.id.tvOption)
                tvContent.text = this@EditTextOptionsView.options[position].content
                return view
            }
        }
        val tagOptions = findViewById<TagFlowLayout>(R.id.tagOptions)
        tagOptions.adapter = mCowTagAdapter
        findViewById<TagFlowLayout>(R.id.tagOptions).setOnTagClickListener(object :
            TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                this@EditTextOptionsView.onTagClick(position)
                return false
            }

        })

        // Copies the background's padding into backgroundPadding; its bottom value is the bottom
        // padding onDraw uses when the tags are fully shown.
        onUseOptionsChange()
        view.findViewById<EditText>(R.id.etContent)
            .setOnFocusChangeListener(object : OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // When useOptions is false, focus changes have no effect; optionShow keeps
                    // start or reverse from running twice in a row.
                    if (this@EditTextOptionsView.useOptions) {
                        if (hasFocus) {
                            if (!optionShow) {
                                optionShow = true
                                getAnimator()?.start()
                            }
                        } else {
                            if (optionShow) {
                                optionShow = false
                                getAnimator()?.reverse()
                            }
                        }
                    }
                }

            })
    }

    private fun onTagClick(position: Int) {
        currentOption = options[position]
        view.findViewById<EditText>(R.id.etContent).setText(currentOption?.content ?: "")
        // The cursor goes to the trimmed length, for example 6 for "P:100%", which places it at
        // the end of the preset text.
        var content = findViewById<EditText>(R.id.etContent).text.toString()
        var len = content.trim().length
        view.findViewById<EditText>(R.id.etContent).setSelection(len)
        // Hides the tags only if they are showing, which keeps optionShow in step with the
        // animator direction.
        if (optionShow) {
            optionShow = false
            getAnimator()?.reverse()
        }
    }

    private fun onUseOptionsChange() {
        background.getPadding(this.backgroundPadding)
    }

    private fun getAnimator(): ObjectAnimator? {
        // Created once and reused, so reverse() replays the same 0 to 1 animation backward.
        if (this.animator == null) {
            this.animator =
                ObjectAnimator.ofFloat(this, "floatingLabelFraction", 0.0f, 1.0f)
        }
        // The 400 ms duration is reapplied on every call.
        this.animator?.duration = 400
        return this.animator
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        Logger.d(TAG, "onDraw")
        view.findViewById<TagFlowLayout>(R.id.tagOptions).apply {
            this.alpha = this@EditTextOptionsView.floatingLabelFraction
            val maxBottom = height
            val maxPadding = backgroundPadding.bottom
            // Worked example: with a tag height of 200 and a fraction of 0.25, extraOffset is 150,
            // so the bottom padding becomes backgroundPadding.bottom minus 150. At fraction 1 the
            // offset is 0 and the padding equals backgroundPadding.bottom, while at 0 it is
            // reduced by the full height and the alpha is 0.
            val extraOffset = (maxBottom * (1.0f - this@EditTextOptionsView.floatingLabelFraction))
            Logger.d(TAG, "floatingLabelFraction" + this@EditTextOptionsView.floatingLabelFraction)
            Logger.d(TAG, "height" + maxBottom)
            Logger.d(TAG, "maxBottom" + maxPadding)
            Logger.d(TAG, "extraOffset" + extraOffset)
            this@EditTextOptionsView.setPadding(
                this@EditTextOptionsView.paddingLeft,
                this@EditTextOptionsView.paddingTop,
                this@EditTextOptionsView.paddingRight,
                (maxPadding - extraOffset).toInt()
            )
        }
    }

}
