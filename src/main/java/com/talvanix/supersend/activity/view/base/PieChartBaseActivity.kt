package com.talvanix.supersend.activity.view.base

import com.github.mikephil.charting.charts.Chart
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.requestPermissionSave
import com.talvanix.supersend.top.toast

/**
 * Base for chart screens: a subclass names its chart in saveToGallery(), which stores it as an
 * image in the gallery.
 */
abstract class PieChartBaseActivity : BaseActivity() {

    protected abstract fun saveToGallery()

    protected fun saveToGallery(chart: Chart<*>, name: String) {
        requestPermissionSave("相册", "保存图表需要您同意手机存储权限", object : RequestPermissionListener {
            override fun onGuarantee() {}

            override fun onDeny() {}

            override fun close() {}

            override fun onFinish() {
                if (chart.saveToGallery(name + "_" + System.currentTimeMillis(), 70)) {
                    toast("保存成功")
                } else {
                    toast("保存失败")
                }
            }
        })
    }
}
