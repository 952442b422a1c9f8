/*
 * Builds a text field with a panel of preset options that slides open while the field has focus.
 * The focus listener starts or reverses one shared animator, which drives floatingLabelFraction
 * from 0 to 1. Each change redraws the view, and onDraw turns the fraction into the panel's alpha
 * and the view's bottom padding. Tapping any of the thirteen preset labels copies its trimmed text
 * into the field and collapses the panel. The optionShow flag keeps the focus handler and the tap
 * handler in step.
 */
package com.talvanix.supersend.viewcustom

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger

/**
 * The animator drives "floatingLabelFraction" through a Property object rather than by name.
 */
@SuppressLint("ObjectAnimatorBinding")
class ComponentOptionsView : LinearLayout {
    /**
     * Because inflate is given this as its root, it returns this view, so lookups through view and
     * through findViewById search the same children.
     */
    private lateinit var view: View
    private val TAG = "ComponentOptionsView"

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    private var animator: ObjectAnimator? = null
    /**
     * Lets ObjectAnimator read and write the private fraction directly, so each animated value
     * passes through the setter below.
     */
    private val fractionProperty = object : Property<ComponentOptionsView, Float>(Float::class.javaObjectType, "floatingLabelFraction") {
        override fun get(target: ComponentOptionsView): Float = target.floatingLabelFraction
        override fun set(target: ComponentOptionsView, value: Float) { target.floatingLabelFraction = value }
    }
    // Driven by the animator through fractionProperty ("floatingLabelFraction")
    private var floatingLabelFraction = 0f
        set(value) {
            field = value
            invalidate()
            Logger.d(TAG, "invalidate")
        }
    /**
     * True while the panel is open or opening. It stops a repeated focus gain from restarting the
     * animation and a repeated loss from reversing it twice.
     */
    private var optionShow: Boolean = false

    private fun initView(context: Context, attributeSet: AttributeSet) {
        orientation = VERTICAL
        // The inflated children become this view's own children, so the class needs no separate
        // root.
        view = LayoutInflater.from(context).inflate(R.layout.layout_view_component_options, this);
        // Fills backgroundPadding from the background drawable before the first draw. A background
        // must therefore already be set from the attributes.
        onUseOptionsChange()
        val componentLayout = view.findViewById<LinearLayout>(R.id.componentLayout)
        // The panel stays VISIBLE; it is shown and hidden only through alpha and padding in
        // onDraw.
        componentLayout.visibility = View.VISIBLE
        view.findViewById<EditText>(R.id.etComponent).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (useOptions) {
                    if (hasFocus) {
                        if (optionShow) return@OnFocusChangeListener
                        optionShow = true
                        getAnimator()?.start()

                    } else {
                        if (!optionShow) return@OnFocusChangeListener
                        optionShow = false
                        getAnimator()?.reverse()
                    }
                }
            }
        componentSelectClick()

    }

    /**
     * Builds the animator once and reuses it, so reverse() runs back from whatever fraction the
     * open animation reached.
     */
    private fun getAnimator(): ObjectAnimator? {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, fractionProperty, 0f, 1f)
        }
        animator?.duration = 400L
        return animator
    }

    private var useOptions = true
    /**
     * Holds the background's padding. onDraw reads its bottom value as the padding for a fully
     * open panel.
     */
    private val backgroundPadding = Rect()
    private fun onUseOptionsChange() {
        background.getPadding(backgroundPadding)
        if(useOptions){
        }

    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger.d(TAG, "onDraw")
        val componentLayout = view.findViewById<LinearLayout>(R.id.componentLayout)
        componentLayout.alpha = floatingLabelFraction
        val componentLayoutHeight = view.findViewById<LinearLayout>(R.id.componentLayout).height
        // With the panel 300 px tall and a background bottom padding of 20, fraction 0 gives 20 -
        // 300 = -280, which pushes the panel out of view. Fraction 0.5 gives -130, and fraction 1
        // gives 20.
        val maxBottom = backgroundPadding.bottom
        val extraOffset = componentLayoutHeight * (1 - floatingLabelFraction)
        Logger.d(TAG, "floatingLabelFraction" + floatingLabelFraction)
        Logger.d(TAG, "height" + componentLayoutHeight)
        Logger.d(TAG, "maxBottom" + maxBottom)
        Logger.d(TAG, "extraOffset" + extraOffset)
        // Slide the options in/out by shrinking the bottom padding
        val paddingBottom = maxBottom -  extraOffset
        // Changing the padding relays out the view, and drawing then follows the animator frame by
        // frame.
        setPadding(paddingLeft, paddingTop, paddingRight,  paddingBottom.toInt())

    }

    /**
     * Each of tv1 to tv13 gets the same handler, passing in the label that was tapped.
     */
    private fun componentSelectClick() {
        view.findViewById<TextView>(R.id.tv1).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv1))
        }
        view.findViewById<TextView>(R.id.tv2).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv2))
        }
        view.findViewById<TextView>(R.id.tv3).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv3))
        }
        view.findViewById<TextView>(R.id.tv4).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv4))
        }
        view.findViewById<TextView>(R.id.tv5).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv5))
        }
        view.findViewById<TextView>(R.id.tv6).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv6))
        }
        view.findViewById<TextView>(R.id.tv7).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv7))
        }
        view.findViewById<TextView>(R.id.tv8).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv8))
        }
        view.findViewById<TextView>(R.id.tv9).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv9))
        }
        view.findViewById<TextView>(R.id.tv10).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv10))
        }
        view.findViewById<TextView>(R.id.tv11).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv11))
        }
        view.findViewById<TextView>(R.id.tv12).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv12))
        }
        view.findViewById<TextView>(R.id.tv13).click {
            selectCompnentResult(findViewById<TextView>(R.id.tv13))
        }
    }

    private fun selectCompnentResult(tv: TextView) {
        view.findViewById<EditText>(R.id.etComponent).setText(tv.text.toString().trim())
        // Puts the cursor after the last character of the text just set.
        val selection = findViewById<EditText>(R.id.etComponent).text.toString().trim().length
        view.findViewById<EditText>(R.id.etComponent).setSelection(selection)
        // Collapses the panel after a pick, but only if it is open, which keeps optionShow
        // matching the animator.
        if (optionShow) {
            optionShow = false
            getAnimator()?.reverse()
        }
    }

    /**
     * Returns the field's text without surrounding whitespace. If the field holds only spaces, the
     * result is empty.
     */
    fun getContent(): String {
        return view.findViewById<EditText>(R.id.etComponent).text.toString().trim()
    }

    /**
     * A null argument leaves the current text unchanged.
     */
    fun setContent(content: String?) {
        content?.let {
            view.findViewById<EditText>(R.id.etComponent).setText(content)
        }

    }

}
