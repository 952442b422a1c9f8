package com.talvanix.supersend.utils

import android.content.Context
import android.widget.Toast

class ToastUtils private constructor() {
    init {
        // Blocks instances even through reflection; use the companion functions.
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {

        /**
         * Process-wide switch: while false, every show call here does nothing.
         */
        var isShow = true

        /**
         * 短时间显示Toast
         *
         * @param context 上下文
         * @param message 显示的内容
         */
        fun showShort(context: Context, message: CharSequence) {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /**
         * 短时间显示Toast
         *
         * @param context 上下文
         * @param message 显示的内容 - resId
         */
        fun showShort(context: Context, message: Int) {
            // The Int is taken as a string resource id; a value that is not one makes makeText
            // throw.
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /**
         * 长时间显示Toast
         *
         * @param context     上下文
         * @param message     显示的内容
         */
        fun showLong(context: Context, message: CharSequence) {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        fun showLong(context: Context, message: Int) {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /**
         * 自定义显示Toast时间
         *
         * @param context  上下文
         * @param message  显示的内容
         * @param duration 显示时长
         */
        fun show(context: Context, message: CharSequence, duration: Int) {
            if (isShow)
                // duration goes to Toast unchecked; pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
                Toast.makeText(context, message, duration).show()
        }

        /**
         * 自定义显示Toast时间
         *
         * @param context  上下文
         * @param message  显示的内容
         * @param duration 显示时长
         */
        fun show(context: Context, message: String, duration: Int) {
            if (isShow)
                Toast.makeText(context, message, duration).show()
        }
    }
}
