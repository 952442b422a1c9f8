package com.talvanix.supersend.activity.model

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.lzy.imagepicker.loader.ImageLoader

/**
 * Loads the image picker's pictures (local paths or URLs) with Glide.
 */
class GlideImageLoader : ImageLoader {

    override fun displayImage(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {
        Glide.with(activity).load(path).into(imageView)
    }

    override fun clearMemoryCache() {
        // Glide trims its own memory cache; there is no context here to clear it with.
    }
}
