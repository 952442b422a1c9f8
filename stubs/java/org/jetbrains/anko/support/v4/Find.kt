// Stand-in for Anko support-v4 commons (org.jetbrains.anko.support.v4): typed findViewById on a support Fragment.
package org.jetbrains.anko.support.v4

import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.view.View

inline fun <reified T : View> Fragment.find(@IdRes id: Int): T = view?.findViewById<View>(id) as T
