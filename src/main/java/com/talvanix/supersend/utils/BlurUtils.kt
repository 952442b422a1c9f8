/*
 * Blurs a bitmap by running a separable box blur three times, each round a horizontal pass into a
 * scratch array and a vertical pass back. The pixels are read out once, blurred as ints and
 * written back. The returned bitmap is the input itself only when reuse was allowed and it was
 * mutable; otherwise it is a mutable ARGB_8888 copy.
 */
package com.talvanix.supersend.utils

import android.graphics.Bitmap

/**
 * Blurs a bitmap with three passes of a box blur of the given radius (close to a Gaussian blur).
 */
object BlurUtils {

    fun doBlur(sentBitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        val bitmap = if (canReuseInBitmap && sentBitmap.isMutable) sentBitmap
        else sentBitmap.copy(Bitmap.Config.ARGB_8888, true)
        if (radius < 1) return bitmap
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // Each of the three passes uses radius / 3 + 1, so radius 9 gives r = 4 and a window of 9
        // pixels. r is capped at the larger side.
        val r = minOf(radius / 3 + 1, maxOf(w, h))
        val tmp = IntArray(w * h)
        repeat(3) {
            boxBlur(pixels, tmp, w, h, r, true)
            boxBlur(tmp, pixels, w, h, r, false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** One horizontal (or vertical) running-average pass from src into dst, per ARGB channel. */
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            fun index(i: Int): Int {
                // Indices past either edge are clamped, so edge pixels are counted again rather
                // than read outside the line.
                val p = i.coerceIn(0, len - 1)
                return if (horizontal) line * w + p else p * w + line
            }
            var a = 0; var red = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val c = src[index(i)]
                a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            val div = 2 * r + 1
            for (i in 0 until len) {
                dst[index(i)] = ((a / div) shl 24) or ((red / div) shl 16) or ((g / div) shl 8) or (b / div)
                val out = src[index(i - r)]
                val inc = src[index(i + r + 1)]
                a += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inc and 0xff) - (out and 0xff)
            }
        }
    }
}
