package com.talvanix.supersend.activity.view.base

import android.support.v4.app.Fragment

/**
 * Common parent type for fragments. It adds nothing over the support Fragment.
 */
open class BaseFragment : Fragment() {

}
