/*
 * Draws a round image with a caption: a white disc, the picture painted through a bitmap shader
 * into a circular segment covering the upper part, and short text centered in the lower band left
 * white. Attributes set the inset, text color, content and size; onLayout derives the geometry
 * from the view size, and onDraw depends on it because it dereferences rectF. setImage loads the
 * picture with Glide, and onDraw turns the resulting drawable into the shader.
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
import android.util.AttributeSet
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DensityUtils

import kotlin.math.sin

class CircleImage : ImageView {
    private var textColor = Color.parseColor("#FF323232")
    /**
     * Inset of the image arc from the edge, 5dp by default; the white disc shows through this
     * margin.
     */
    private var stokeWidth = DensityUtils.dp2px(context, 5.0f)
    private var textContent = ""
    private var textSize = DensityUtils.dp2px(context, 8f).toFloat()

    private val paintBG = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintInsideCircle = Paint(Paint.ANTI_ALIAS_FLAG)
    private var radiusX: Float = 0f
    private var radiusY: Float = 0f
    private var radius: Float = 0f
    private var mBitmap: Bitmap? = null
    private val paintText = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rectF: RectF? = null
    private var rectHeight = 0.0
    private var rectBottomOffset = 0

    private var distance = 0f
    private var baseline = 0f

    constructor(context: Context) : super(context)

    /**
     * Only this constructor reads attributes and sets up the paints; the one-argument constructor
     * leaves paintBG and paintText at their defaults.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initData(context, attrs)
        initView(context, attrs)
    }

    private fun initData(context: Context, attrs: AttributeSet) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImage)
        val count = typeArray.indexCount
        for (i in 0 until count) {
            val j = typeArray.getIndex(i)
            when (j) {
                R.styleable.CircleImage_circleImageStokeWidth -> {
                    stokeWidth = typeArray.getDimension(j, stokeWidth.toFloat()).toInt()
                }
                R.styleable.CircleImage_circleImageTextColor -> {
                    textColor = typeArray.getColor(j, textColor)
                }
                R.styleable.CircleImage_circleImageTextContent -> {
                    textContent = typeArray.getString(j) ?: textContent
                }
                R.styleable.CircleImage_circleImageTextSize -> {
                    textSize = typeArray.getDimension(j, textSize)
                }
            }
        }
        typeArray.recycle()
        // A caption from XML is cut to its first eight characters; setContent does not apply this
        // limit.
        if (textContent.length > 8) {
            textContent = textContent.substring(0, 8)
        }
    }

    private fun initView(context: Context, att: AttributeSet) {

        paintBG.color = Color.parseColor("#ffffffff")

        paintText.color = textColor
        paintText.textSize = textSize
        paintText.style = Paint.Style.FILL
        paintText.strokeWidth = 8f
        paintText.textAlign = Paint.Align.CENTER

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        radius = width / 2.0.toFloat()
        radiusX = radius
        radiusY = radius
        // This is the segment below a chord 30 degrees under the center, equal to radius / 2. In a
        // 100 px square view, radius is 50 and rectHeight is 25, so the text band starts at y 75
        // and ends 6dp above the bottom.
        rectHeight = radius - radius * sin(Math.toRadians(30.0))
        rectBottomOffset = DensityUtils.dp2px(context, 6f)
        val fontMetrics = paintText.fontMetrics
        distance = ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
        rectF = RectF(0f, (height - rectHeight).toFloat(), width.toFloat(), (height - rectBottomOffset).toFloat())
        baseline = rectF!!.centerY() + distance
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawCircle(radiusX, radiusY, radius, paintBG)
        // The shader is rebuilt from the current drawable on every draw, tiling the bitmap at its
        // own pixel size rather than scaling it.
        if (drawable != null) {
            val bd = drawable as BitmapDrawable
            mBitmap = bd.bitmap
            if (mBitmap != null) {
                paintInsideCircle.shader = BitmapShader(mBitmap!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
        }
        // Angles run clockwise from three o'clock, so 150 plus a 240-degree sweep goes from lower
        // left over the top to lower right; with useCenter false the filled shape closes along a
        // chord, leaving the bottom segment white.
        canvas?.drawArc(stokeWidth.toFloat(), (stokeWidth).toFloat(), (width - stokeWidth).toFloat(), (height - stokeWidth).toFloat(),
                150f, 240f,false, paintInsideCircle)
        canvas?.drawText(textContent, rectF!!.centerX(), baseline, paintText)
    }

    fun setContent(s: String) {
        textContent = s
        invalidate()
    }

    /**
     * When isNotNull accepts url, it is placed between KeyInterface.qiniuyun and
     * KeyInterface.suolue200 to form the load target; otherwise a bundled placeholder drawable is
     * loaded.
     */
    fun setImage(url: String?) {
        if (isNotNull(url)) {
            Glide.with(context).load(KeyInterface.qiniuyun + url + KeyInterface.suolue200).into(this)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(this)
        }
    }
}
