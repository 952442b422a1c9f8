/*
 * Draws the view's drawable as a disc. onDraw gets a bitmap from toBitmap, scales it through a
 * BitmapShader so it covers a square whose side is the shorter padded side, and centres it in the
 * padded area. It then paints a circle of that size with the shader. With no bitmap, or while the
 * view has no width or height, ImageView's own drawing is used instead.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

/**
 * ImageView that draws its image centre-cropped into a circle.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * paint and shaderMatrix are reused on every draw; only the shader is rebuilt each time,
     * because the bitmap can change between draws.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()

    override fun onDraw(canvas: Canvas) {
        val bitmap = toBitmap(drawable)
        if (bitmap == null || width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        val size = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // Padding that leaves no room means nothing is drawn at all, not even the default image.
        if (size <= 0) return
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Taking the larger ratio makes the bitmap cover the square and crops the longer side. For
        // example, a 200x100 bitmap in a size of 100 gives max(0.5, 1.0) = 1.0, so the image stays
        // 200x100 and 50 px is cut off each side.
        val scale = Math.max(size.toFloat() / bitmap.width, size.toFloat() / bitmap.height)
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        shaderMatrix.reset()
        shaderMatrix.setScale(scale, scale)
        // The translation moves the scaled bitmap's centre onto (cx, cy), so the crop is centred
        // on the circle.
        shaderMatrix.postTranslate(cx - bitmap.width * scale / 2f, cy - bitmap.height * scale / 2f)
        shader.setLocalMatrix(shaderMatrix)
        paint.shader = shader
        canvas.drawCircle(cx, cy, size / 2f, paint)
    }

    private fun toBitmap(d: Drawable?): Bitmap? {
        if (d == null) return null
        if (d is BitmapDrawable) return d.bitmap
        // A drawable without an intrinsic size is rasterised at the view's size. Any drawable that
        // is not a BitmapDrawable gets a new bitmap on every draw.
        val w = if (d.intrinsicWidth > 0) d.intrinsicWidth else width
        val h = if (d.intrinsicHeight > 0) d.intrinsicHeight else height
        if (w <= 0 || h <= 0) return null
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        d.setBounds(0, 0, w, h)
        d.draw(canvas)
        return bitmap
    }
}
