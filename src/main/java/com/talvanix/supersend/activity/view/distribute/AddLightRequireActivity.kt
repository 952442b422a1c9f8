/*
 * Edits a single light-fastness requirement entry and returns the list to its caller. onCreate
 * collects the passed entries, adds a blank one when none arrive, and shows the first entry's
 * committer and text. Saving stores the trimmed text in that entry and finishes with RESULT_OK.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_add_require_entry.*
import java.io.Serializable

/**
 * Writes the 耐光要求 (lightRequired) into the entry DistributeActivity passes under "lightBean" and hands
 * the list back under the same key with RESULT_OK.
 */
class AddLightRequireActivity : BaseActivity() {
    private val beans = mutableListOf<GetAllLightRequireResponseBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_require_entry)
        (intent?.getSerializableExtra("lightBean") as? List<*>)?.forEach {
            if (it is GetAllLightRequireResponseBean) beans.add(it)
        }
        // beans[0] is read below, so an empty list gets a fresh entry first.
        if (beans.isEmpty()) beans.add(GetAllLightRequireResponseBean())
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "耐光要求")
        tvAddRequireCommitter.text = "填写人：" + (beans[0].commitName ?: "")
        etAddRequireContent.hint = "请输入耐光要求"
        etAddRequireContent.setText(beans[0].lightRequired ?: "")
        btAddRequireSave.setOnClickListener {
            val content = etAddRequireContent.text.toString().trim()
            // After trim, blank input equals "" and only shows a toast; nothing is returned.
            if (content == "") {
                toast("请输入耐光要求")
                return@setOnClickListener
            }
            beans[0].lightRequired = content
            // Entries after the first go back unchanged, copied into a new ArrayList.
            setResult(RESULT_OK, Intent().putExtra("lightBean", ArrayList(beans) as Serializable))
            finish()
        }
    }
}
