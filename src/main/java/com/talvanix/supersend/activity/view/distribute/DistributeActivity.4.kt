package com.talvanix.supersend.activity.view.distribute

import android.util.DisplayMetrics
import android.widget.Button
import android.widget.LinearLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.utils.DensityUtils

class DistributeActivity : BaseActivity(), DistributeContract.view {


    override fun onBackPressed() {
        showBackDialog()
    }


    /**
     * @ desc 手工派件, 提交需求, 批量装包三个按钮的左边间距，与List View对齐
     */
    private fun alignBtToRV(){
        val windowManager = windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        val width: Int = outMetrics.widthPixels
        // Integer division truncates; e.g. 1080px wide at density 3: (1080-1050)/6+120 = 125px.
        // Below 350dp of width the margin falls under 40dp.
        val s = (width-DensityUtils.dp2px(this,350f))/6+DensityUtils.dp2px(this,40f)

        // The cast throws unless the button's parent is a LinearLayout.
        val params: LinearLayout.LayoutParams = findViewById<Button>(R.id.btAddLightRequire).layoutParams as LinearLayout.LayoutParams
        params.marginStart = s
        // Reassigning layoutParams makes the button lay out again with the new margin.
        findViewById<Button>(R.id.btAddLightRequire).layoutParams = params

        val params2: LinearLayout.LayoutParams = findViewById<Button>(R.id.btAddPackRequire).layoutParams as LinearLayout.LayoutParams
        params2.marginStart = s
        findViewById<Button>(R.id.btAddPackRequire).layoutParams = params2

        val params3: LinearLayout.LayoutParams = findViewById<Button>(R.id.btHandRequire).layoutParams as LinearLayout.LayoutParams
        params3.marginStart = s
        findViewById<Button>(R.id.btHandRequire).layoutParams = params3
    }


}
