// Stand-in for Anko commons (org.jetbrains.anko): typed findViewById on an Activity.
package org.jetbrains.anko

import android.app.Activity
import android.support.annotation.IdRes
import android.view.View

inline fun <reified T : View> Activity.find(@IdRes id: Int): T = findViewById<View>(id) as T
