package com.talvanix.supersend.activity.view.base

import android.support.v4.app.Fragment
import android.view.View

/**
 * Common parent type for fragments. It adds requireView(), which the support Fragment lacks.
 */
open class BaseFragment : Fragment() {

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
