/*
 * Shows eight selectable label rows, highlights and scrolls to the row whose two-digit code
 * arrived in the launching intent's "label" extra, and returns the tapped row's code to the
 * caller. onCreate reads that code into selectLabel before building the views, because the initial
 * highlight and scroll both depend on it. The row layouts are stored in labelLayoutList in order,
 * so list index i stands for code "0(i+1)". A tap repaints the rows, then sets result 88 carrying
 * the code and finishes.
 */
package com.talvanix.supersend.activity.view.bluetooth

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

/**
 * 标签选择页
 */
class LabelMarkActivity : BaseActivity() {
    /**
     * Two-digit code of the preselected row. It stays "01" when the intent carries no "label"
     * extra.
     */
    private var selectLabel: String="01"
    /**
     * Holds rows labelLayout1 to labelLayout8 in that order, filled by initView. defaultSelect
     * relies on this order to map an index to a row.
     */
    private val labelLayoutList = mutableListOf<RelativeLayout>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_mark)
        // getData must run first, because initView reads selectLabel for the initial highlight and
        // scroll.
        getData()
        initView()
    }

    private fun getData() {
        if (intent==null) return
        // A missing extra keeps the default code instead of overwriting it with null.
        if (intent.getStringExtra("label")!=null){
            selectLabel = intent.getStringExtra("label")
            Logger.d("test","selectLabel:$selectLabel")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "标签/唛头")
        findViewById<RelativeLayout>(R.id.labelLayout1).apply {
            labelLayoutList.add(this)
        }
        findViewById<RelativeLayout>(R.id.labelLayout2).apply {
            labelLayoutList.add(this)
        }
        findViewById<RelativeLayout>(R.id.labelLayout3).apply {
            labelLayoutList.add(this)
        }
        findViewById<RelativeLayout>(R.id.labelLayout4).apply {
            labelLayoutList.add(this)
        }
        findViewById<RelativeLayout>(R.id.labelLayout5).apply {
            labelLayoutList.add(this)
        }
        findViewById<RelativeLayout>(R.id.labelLayout6).apply {
            labelLayoutList.add(this)
        }
        findViewById<RelativeLayout>(R.id.labelLayout7).apply {
            labelLayoutList.add(this)
        }
        findViewById<RelativeLayout>(R.id.labelLayout8).apply {
            labelLayoutList.add(this)
        }
        // Maps a code to a list index; for example, "05" highlights index 4, the fifth row. A code
        // with no branch leaves every row's background as laid out.
        when(selectLabel) {
            "01" -> defaultSelect(0)
            "02" -> defaultSelect(1)
            "03" -> defaultSelect(2)
            "04" -> defaultSelect(3)
            "05" -> defaultSelect(4)
            "06" -> defaultSelect(5)
            "07" -> defaultSelect(6)
            "08" -> defaultSelect(7)
            "10" -> defaultSelect(9)
        }
        SlideToShow(selectLabel)
        findViewById<RelativeLayout>(R.id.labelLayout1).setOnClickListener {
            defaultSelect(0)
            backWithLabel("01")
        }
        findViewById<RelativeLayout>(R.id.labelLayout2).setOnClickListener {
            defaultSelect(1)
            backWithLabel("02")
        }
        findViewById<RelativeLayout>(R.id.labelLayout3).setOnClickListener {
            defaultSelect(2)
            backWithLabel("03")
        }
        findViewById<RelativeLayout>(R.id.labelLayout4).setOnClickListener {
            defaultSelect(3)
            backWithLabel("04")
        }
        findViewById<RelativeLayout>(R.id.labelLayout5).setOnClickListener {
            defaultSelect(4)
            backWithLabel("05")
        }
        findViewById<RelativeLayout>(R.id.labelLayout6).setOnClickListener {
            defaultSelect(5)
            backWithLabel("06")
        }
        findViewById<RelativeLayout>(R.id.labelLayout7).setOnClickListener {
            defaultSelect(6)
            backWithLabel("07")
        }
        findViewById<RelativeLayout>(R.id.labelLayout8).setOnClickListener {
            defaultSelect(7)
            backWithLabel("08")
        }
    }

    /**
     * Scrolls so the preselected row is in view. Codes come in pairs that share an offset; for
     * example, "03" and "04" both scroll to 240dp, converted to pixels by DensityUtils. Any other
     * code gives null, so no scroll happens.
     */
    private fun SlideToShow(selectLabel: String) {
        val yPosition = when {
            selectLabel == "01" -> 0
            selectLabel == "02" -> 0
            selectLabel == "03" -> DensityUtils.dp2px(this, 240.0f)
            selectLabel == "04" -> DensityUtils.dp2px(this, 240.0f)
            selectLabel == "05" -> DensityUtils.dp2px(this, 590.0f)
            selectLabel == "06" -> DensityUtils.dp2px(this, 590.0f)
            selectLabel == "07" -> DensityUtils.dp2px(this, 900.0f)
            selectLabel == "08" -> DensityUtils.dp2px(this, 900.0f)
            else -> null
        }
        yPosition?.let {
            // Posting defers scrollTo to a later message on the main thread, so it runs after
            // onCreate has returned rather than during view setup.
            findViewById<NestedScrollView>(R.id.scrollView).post(Runnable {
                findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, yPosition)
            })
        }
    }


    private fun backWithLabel(label: String) {
        val intent = Intent()
        intent.putExtra("label",label)
        // The caller receives result code 88 with the tapped code in the "label" extra. finish
        // closes the page right after the tap.
        setResult(88,intent)
        finish()
    }

    /**
     * Paints the row at index with f0f0f0 and every other row with fff. An index outside 0 until
     * size highlights no row and leaves them all at fff.
     */
    private fun defaultSelect(index: Int) {
        for (i in 0..labelLayoutList.size - 1) {
            if (index == i) {
                labelLayoutList[i].setBackgroundColor(resources.getColor(R.color.f0f0f0))
            } else {
                labelLayoutList[i].setBackgroundColor(resources.getColor(R.color.fff))
            }
        }
    }
}
