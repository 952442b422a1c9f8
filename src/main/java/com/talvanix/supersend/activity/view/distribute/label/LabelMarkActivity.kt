/*
 * Lets the user pick one of eight label layouts and hands the chosen two-digit code back to the
 * caller. The incoming "label" extra decides which layout starts highlighted and how far the
 * scroll view is moved. Clicking a layout repaints the highlight, puts its code in a result Intent
 * and finishes. labelLayoutList must be filled before defaultSelect runs, because the highlight is
 * applied by index into that list.
 */
package com.talvanix.supersend.activity.view.distribute.label

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_label_mark.*

class LabelMarkActivity : BaseActivity() {

    // Used when no "label" extra arrives, so the first layout is highlighted and the scroll offset
    // stays at 0.
    private var selectLabel: String = "01"
    // The index in this list is the code minus one: "01" is index 0 and "08" is index 7.
    // defaultSelect depends on this order.
    private var labelLayoutList : MutableList<RelativeLayout> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_mark)
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null)
            return
        if (intent.getStringExtra("label") != null) {
            selectLabel = intent.getStringExtra("label")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "标签/唛头")

        labelLayoutList.add(labelLayout1)
        labelLayoutList.add(labelLayout2)
        labelLayoutList.add(labelLayout3)
        labelLayoutList.add(labelLayout4)
        labelLayoutList.add(labelLayout5)
        labelLayoutList.add(labelLayout6)
        labelLayoutList.add(labelLayout7)
        labelLayoutList.add(labelLayout8)


        // A code outside "01" to "08" matches no branch, so no layout gets the selected
        // background.
        when (selectLabel) {
            "01" -> defaultSelect(0)
            "02" -> defaultSelect(1)
            "03" -> defaultSelect(2)
            "04" -> defaultSelect(3)
            "05" -> defaultSelect(4)
            "06" -> defaultSelect(5)
            "07" -> defaultSelect(6)
            "08" -> defaultSelect(7)
        }

        SlideToShow(selectLabel)
        labelLayout1.setOnClickListener {
            defaultSelect(0)
            backWithLabel("01")
        }
        labelLayout2.setOnClickListener {
            defaultSelect(1)
            backWithLabel("02")
        }
        // Layout 3 only shows a short toast. It neither moves the highlight nor returns a result,
        // although a "03" extra can still preselect it at start.
        labelLayout3.setOnClickListener {
            ToastUtils.showShort(this, "升级中")
        }
        labelLayout4.setOnClickListener {
            defaultSelect(3)
            backWithLabel("04")
        }
        labelLayout5.setOnClickListener {
            defaultSelect(4)
            backWithLabel("05")
        }
        labelLayout6.setOnClickListener {
            defaultSelect(5)
            backWithLabel("06")
        }
        labelLayout7.setOnClickListener {
            defaultSelect(6)
            backWithLabel("07")
        }
        labelLayout8.setOnClickListener {
            defaultSelect(7)
            backWithLabel("08")
        }
    }

    // Codes are mapped in pairs to a vertical offset in pixels. For example, "05" and "06" both
    // scroll to 590dp, converted by DensityUtils.dp2px. An unknown code leaves top null, so no
    // scroll happens.
    private fun SlideToShow(selectLabel: String) {
        var top: Int? = null
        when (selectLabel) {
            "01" -> top = 0
            "02" -> top = 0
            "03" -> top = DensityUtils.dp2px(this, 240f)
            "04" -> top = DensityUtils.dp2px(this, 240f)
            "05" -> top = DensityUtils.dp2px(this, 590f)
            "06" -> top = DensityUtils.dp2px(this, 590f)
            "07" -> top = DensityUtils.dp2px(this, 900f)
            "08" -> top = DensityUtils.dp2px(this, 900f)
        }
        if (top != null) {
            // post puts the scroll on the view's message queue, so it runs after onCreate returns
            // instead of during setup.
            scrollView.post {
                scrollView.scrollTo(0, top)
            }
        }
    }

    // The caller reads result code 88 and the key "label". finish closes this screen right after
    // the result is set.
    private fun backWithLabel(string: String) {
        val intent = Intent()
        intent.putExtra("label", string)
        setResult(88, intent)
        finish()
    }

    // Every layout is repainted on each call, so only index n keeps the f0f0f0 background. An n
    // outside 0 to 7 leaves all of them with the fff color.
    private fun defaultSelect(n: Int) {
        for (i in 0 until labelLayoutList.size) {
            if (n == i) {
                labelLayoutList[i].setBackgroundColor(resources.getColor(R.color.f0f0f0))
            } else {
                labelLayoutList[i].setBackgroundColor(resources.getColor(R.color.fff))
            }
        }
    }


}
