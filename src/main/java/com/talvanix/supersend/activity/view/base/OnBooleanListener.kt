/*
 * Single-method callback that reports a boolean result through onClick.
 */
package com.talvanix.supersend.activity.view.base

interface OnBooleanListener {
    fun onClick(bln: Boolean)

}
