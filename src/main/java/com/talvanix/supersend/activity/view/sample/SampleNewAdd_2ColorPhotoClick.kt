/*
 * Opens a bottom action dialog listing "拍照" then "从相册选择". Taps are routed by position through
 * SampleNewAdd_2ColorPhotoClickListener.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.ImageView

import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.viewcustom.ActionBottomDialog

class SampleNewAdd_2ColorPhotoClick(val fragment: SampleNewAdd_2ColorFragment) : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        ActionBottomDialog(fragment.activity as BaseActivity)
            .builder(mutableListOf("拍照", "从相册选择"))
            .setOnClickItemListener(
                SampleNewAdd_2ColorPhotoClickListener(this)
            )
            .show()

    }
}
