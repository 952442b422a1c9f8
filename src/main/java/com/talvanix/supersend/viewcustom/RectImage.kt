/*
 * Draws a card: a white background, the current drawable's bitmap in an inset upper area, and a
 * centred caption below it. XML attributes override stroke inset, caption colour, text and size,
 * and XML captions are cut to eight characters. onLayout computes the image height, the caption
 * box and the text baseline, and onDraw relies on those values. setImage loads through Glide into
 * this view, which replaces the drawable that onDraw samples.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DensityUtils

class RectImage : AppCompatImageView {


    /**
     * Refreshed from the drawable on each draw.
     */
    private var mBitmap: Bitmap? = null
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so all three paints antialias.
     */
    private val paintBG = Paint(1)
    private val paintRect: Paint = Paint(1)

    private val paintText: Paint = Paint(1)


    private var textContent: String = "罗马棉花布"
    private var textColor:Int = Color.parseColor("#FF323232")
    /**
     * Property initialisers run after the super constructor, so context is available here for
     * dp-to-px conversion.
     */
    private var textSize: Float = DensityUtils.dp2px(context,8f).toFloat()

    /**
     * Pixel inset of the image area from the left, top and right edges.
     */
    private var stokeWidth: Int = DensityUtils.dp2px(context,5f)


    private var textRectF: RectF? = null

    private var bitmapRectHeight: Float = 0f

    private var distance = 0f
    private var baseline = 0f

    constructor(context: Context) : super(context) {}


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initData(context, attrs)
        initView(context, attrs)
    }

    private fun initData(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RectImage)
        val indexCount = array.indexCount
        for (i in 0 until indexCount) {
            val index = array.getIndex(i)
            when (index) {
                // The cases match numeric positions within R.styleable.RectImage.
                0 -> stokeWidth = array.getDimension(index, stokeWidth.toFloat()).toInt()
                1 -> textColor = array.getColor(index, textColor)
                // A null string keeps the default caption.
                2 -> textContent = array.getString(index)?:textContent
                3 -> textSize = array.getDimension(index,textSize)

            }
        }
        array.recycle()

        // Only XML-supplied text is trimmed; setContent stores text of any length.
        if(textContent.length > 8) textContent = textContent.substring(0,8)
    }


    private fun initView(context: Context, attrs: AttributeSet) {
        paintBG.color = Color.parseColor("#ffffffff")
        paintRect.color = Color.parseColor("#FFB6DAE9")
        paintText.color = textColor
        paintText.textSize = textSize
        paintText.style = Paint.Style.FILL
        paintText.strokeWidth = 8f
        paintText.textAlign = Paint.Align.CENTER
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // With height 300, the image area is 200 tall; with a stroke of 15, h = 85, so the caption
        // box spans 215 to 300.
        bitmapRectHeight = height.toFloat() / 3 * 2

        val h = height.toFloat() - bitmapRectHeight - stokeWidth
        textRectF = RectF(0f, height.toFloat() - h, width.toFloat(), height.toFloat())

        val fontMetrics = paintText.fontMetrics
        // Half the font height minus its bottom is the offset from the box centre to the baseline
        // that vertically centres the text, so the baseline here is 257.5 plus that offset.
        distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        baseline = textRectF!!.centerY() + distance
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // This paints over whatever super.onDraw drew, so the image appears only through the
        // shader rectangle.
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paintBG)

        if (drawable != null) {
            mBitmap = (drawable as BitmapDrawable).bitmap
            if (mBitmap != null) {
                // With CLAMP and no matrix, the bitmap sits unscaled at the canvas origin, so the
                // rectangle shows the bitmap's own pixels at those coordinates.
                paintRect.shader = BitmapShader(mBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
        }


        // With width 200, the rectangle spans 15 to 185 across and 15 to 215 down, ending exactly
        // where the caption box begins.
        canvas?.drawRect(stokeWidth.toFloat(), stokeWidth.toFloat(), width.toFloat() - stokeWidth, bitmapRectHeight + stokeWidth, paintRect)


        // textAlign CENTER makes centerX the horizontal midpoint of the caption.
        canvas?.drawText(textContent,textRectF!!.centerX(), baseline ,paintText)

    }


    fun setContent(s: String){
        textContent = s
        // Not trimmed, and invalidate redraws with the new text.
        invalidate()
    }

    fun setImage(url: String?) {
        // A URL that passes isNotNull is wrapped with the KeyInterface.qiniuyun prefix and the
        // suolue200 suffix.
        if (isNotNull(url)) Glide.with(context).load(KeyInterface.qiniuyun + url + KeyInterface.suolue200).into(this)
        else Glide.with(context).load(R.drawable.img_default_no_img3).into(this)
    }

}
