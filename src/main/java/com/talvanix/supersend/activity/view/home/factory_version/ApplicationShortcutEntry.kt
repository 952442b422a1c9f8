/*
 * Hosts an ApplicationFactoryFragment in placeview and lets the toolbar's tvEdit button switch
 * that fragment between its edit and finish states. The fragment is created with fromType "2" in
 * its argument bundle. The button's own label is the only record of which mode is current.
 */
package com.talvanix.supersend.activity.view.home.factory_version

import android.os.Bundle

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_application_shortcut_entry.*

class ApplicationShortcutEntry : BaseActivity() {
    // Assigned in initView before the tvEdit listener is set, so the toggle always finds it
    // initialised.
    private lateinit var fragment: ApplicationFactoryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_application_shortcut_entry)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "快捷入口")
        val bundle = Bundle()
        bundle.putString("fromType", "2")
        fragment = ApplicationFactoryFragment.newInstance(bundle)
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction?.add(R.id.placeview, fragment)
        beginTransaction?.show(fragment)
        beginTransaction?.commit()

        tvEdit.click {
            val text_edit = tvEdit.text.toString()
            // The label holds the mode. A trimmed "编辑" means not editing, so a tap enters edit
            // mode and shows "完成". Any other label, including "完成", finishes editing and restores
            // "编辑".
            if (text_edit.trim() == "编辑") {
                fragment.setStatusEdit()
                tvEdit.text = "完成"
            } else {
                fragment.setStatusFinish()
                tvEdit.text = "编辑"
            }
        }
    }

}
