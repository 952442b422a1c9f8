/*
 * Loads a banner image URL into an ImageView with Glide, showing a placeholder until the image
 * arrives and then cross-fading it in. A null view does nothing, and a null context falls back to
 * the application context.
 */
package com.talvanix.supersend.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talvanix.supersend.R
import com.talvanix.supersend.global.MyApplication

object ImageLoader {
    fun loadBanner(context: Context?, url: String?, iv: ImageView?) {
        if (iv != null) {
            // Clearing first cancels any earlier request still bound to this view.
            Glide.with(context ?: MyApplication.myApplicationContext).clear(iv)
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.img_default_no_img3)
            Glide.with(context ?: MyApplication.myApplicationContext)
                .load(url)
                .transition(DrawableTransitionOptions().crossFade())
                .apply(options)
                .into(iv)
        }
    }
}
