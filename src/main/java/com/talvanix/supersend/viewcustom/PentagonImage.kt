/*
 * Draws a white card containing a five-sided picture area with its lower-right corner cut off, and
 * a single line of centred text below it. The picture fills the shape through a bitmap shader
 * taken from the current drawable. If there is no bitmap, the shape is filled with a flat light
 * blue. onLayout must run before onDraw, because it computes the shape path, the text area and the
 * text baseline from the view size. setImage loads the picture with Glide, and setContent replaces
 * the text.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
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

class PentagonImage : ImageView {

    /**
     * This constructor skips initData, so the text settings keep their defaults.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    /**
     * Property initializers run before this body, so initData reads the defaults as its fallbacks.
     * initView then copies the resulting text colour and size into paintText.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initData(context, attrs)
        initView(context, attrs)
    }

    // 背景颜色
    private val paintBG = Paint(Paint.ANTI_ALIAS_FLAG)
    // 主体颜色
    private val paintRect = Paint(Paint.ANTI_ALIAS_FLAG)
    // 文本
    private val paintText = Paint(Paint.ANTI_ALIAS_FLAG)
    // 底部文字区域矩形
    private var textRectF: RectF? = null
    /**
     * This is only read back within the same onDraw call.
     */
    private var mBitmap: Bitmap? = null

    // 绘制的内容
    private var textContent: String = "罗马棉花布"
    private var textColor: Int = Color.parseColor("#FF323232")
    private var textSize: Float = DensityUtils.dp2px(getContext(), 8f).toFloat()

    private var bitmapRectHeight = 0f
    private var triangleRectSide = 0f
    private var stokeWidth: Int = DensityUtils.dp2px(getContext(), 5f)
    private var distance = 0f
    private var baseline = 0f
    private val path = Path()


    private fun initData(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PentagonImage)

        val indexs = ta.indexCount
        // Only attributes present in the XML are visited, so any attribute that is left out keeps
        // its default.
        for (i in 0 until indexs) {
            val index = ta.getIndex(i)
            when (index) {
                R.styleable.PentagonImage_text_content -> {
                    textContent = ta.getString(index) ?: textContent
                }
                R.styleable.PentagonImage_text_color -> {
                    textColor = ta.getColor(index, textColor)
                }
                R.styleable.PentagonImage_text_size -> {
                    textSize = ta.getDimension(index, textSize)
                }
                R.styleable.PentagonImage_stoke_width -> {
                    // The dimension is truncated towards zero when it is converted to whole
                    // pixels.
                    stokeWidth = ta.getDimension(index, stokeWidth.toFloat()).toInt()
                }

            }
        }

        ta.recycle()

        // 文字最多显示8个字符
        if (textContent.length > 8) {
            // The limit counts UTF-16 chars. It is applied only here, not in setContent.
            textContent = textContent.substring(0, 8)
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        paintBG.color = Color.parseColor("#ffffffff")
        paintRect.color = Color.parseColor("#FFB6DAE9")
        paintRect.style = Paint.Style.FILL

        paintText.color = textColor
        paintText.textSize = textSize
        //填充 样式
        paintText.style = Paint.Style.FILL
        paintText.strokeWidth = 8f
        //设置文字居中
        paintText.textAlign = Paint.Align.CENTER

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        //图片高度三分之二
        bitmapRectHeight = (height.toFloat() / 3) * 2
        //切角三角形的边长1/5
        triangleRectSide = height.toFloat() / 5
        //底部高度
        val textHeight = height - bitmapRectHeight - stokeWidth
        // 文字区域设置在底部
        textRectF = RectF(0f, height - textHeight, width.toFloat(), height.toFloat())
        // 获取文字绘制基线
        val fontMetrics = paintText.fontMetrics
        // This is the offset from the vertical centre of the glyph box to the baseline. For
        // example, with top -30 and bottom 8 it gives 38/2 - 8 = 11.
        distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        baseline = textRectF!!.centerY() + distance

        //绘制路径
        path.reset()
        // With a height of 300, a width of 200 and a stroke of 15, the vertices are (15,15),
        // (185,15), (185,155), (125,215) and (15,215). The text area then spans y 215..300.
        path.moveTo(stokeWidth.toFloat(), stokeWidth.toFloat())
        path.lineTo(width - stokeWidth.toFloat(), stokeWidth.toFloat())
        path.lineTo(width - stokeWidth.toFloat(), stokeWidth + bitmapRectHeight - triangleRectSide)
        path.lineTo(width - stokeWidth - triangleRectSide, stokeWidth + bitmapRectHeight)
        path.lineTo(stokeWidth.toFloat(), stokeWidth + bitmapRectHeight)
        path.lineTo(stokeWidth.toFloat(), stokeWidth.toFloat())
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //背景填充
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paintBG)

        // 绘制图片
        if (drawable != null) {
            // A drawable that is not a BitmapDrawable yields null here. In that case paintRect
            // keeps any earlier shader.
            mBitmap = (drawable as? BitmapDrawable)?.bitmap
            mBitmap?.let {
                // The shader is unscaled and anchored at the view origin, and pixels past the
                // bitmap's edges repeat its edge colours.
                paintRect.shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
        }
        // textRectF and baseline below rely on onLayout having already run.
        canvas?.drawPath(path, paintRect)
        //绘制文本
        canvas?.drawText(
                textContent,
                textRectF!!.centerX(),

                baseline,
                paintText
        )


    }

    fun setContent(s: String) {
        textContent = s
        // The layout geometry is left unchanged, so the new text is recentred on the existing
        // baseline.
        invalidate()
    }


    fun setImage(url: String?) {
        if (url.isNotNull()) {
            // The address is the KeyInterface prefix, then url, then the KeyInterface suffix.
            // Glide sets the result as this view's drawable, which onDraw then reads.
            Glide.with(context)
                    .load(KeyInterface.qiniuyun + url + KeyInterface.suolue200)
                    .into(this)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(this)
        }
    }

}
