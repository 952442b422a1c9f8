/*
 * Each click toggles the extra-message panel and its arrow icon, then loads data. With an orderId
 * it asks the presenter to refresh basic info. Otherwise, when orderContractId is empty, it posts
 * MoreMsgRunnable to call showMoreDataNative after 500 ms.
 */
package com.talvanix.supersend.activity.view.distribute

import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.top.isNotNull

internal class MoreMsgClickListener(val activity: DistributeActivity) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.findViewById<View>(R.id.llMoreMsg).visibility == View.VISIBLE) {
            activity.findViewById<View>(R.id.llMoreMsg).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.ivMoreMsg).setImageResource(R.drawable.img_more_down)
        } else {
            activity.findViewById<View>(R.id.llMoreMsg).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.ivMoreMsg).setImageResource(R.drawable.img_more_up)
        }

        // This loading runs on both expanding and collapsing clicks.
        if (activity.orderBean.orderId.isNotNull()) {
            activity.mPresenter?.refreshBasicInfo(activity.orderBean.orderId!!)
        } else {
            if (activity.orderContractId == "") {
                val runnable = MoreMsgRunnable(this@MoreMsgClickListener)
                // The no-argument Handler binds to the clicking thread's looper, so the runnable
                // runs there.
                val handler = Handler()
                handler.postDelayed(runnable, 500)
            }
        }

    }

}
