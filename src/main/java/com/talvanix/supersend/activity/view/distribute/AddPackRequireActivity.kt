/*
 * Edits a single packing requirement entry and returns the list to its caller. onCreate gathers
 * the passed entries, ensures one exists, and fills the committer label and text from the first.
 * The save button stores the trimmed text in that first entry, then finishes with RESULT_OK.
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
 * Writes the 包装要求 (packingRequired) into the entry DistributeActivity passes under "packageBean" and hands
 * the list back under the same key with RESULT_OK.
 */
class AddPackRequireActivity : BaseActivity() {
    private val beans = mutableListOf<GetAllPackageRequireResponseBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_require_entry)
        (intent?.getSerializableExtra("packageBean") as? List<*>)?.forEach {
            if (it is GetAllPackageRequireResponseBean) beans.add(it)
        }
        // Keeps beans[0] valid: with nothing passed, the result list holds one new entry.
        if (beans.isEmpty()) beans.add(GetAllPackageRequireResponseBean())
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "包装要求")
        tvAddRequireCommitter.text = "填写人：" + (beans[0].commitName ?: "")
        etAddRequireContent.hint = "请输入包装要求"
        etAddRequireContent.setText(beans[0].packingRequired ?: "")
        btAddRequireSave.setOnClickListener {
            val content = etAddRequireContent.text.toString().trim()
            // Input of only spaces trims to "" and is refused with a toast.
            if (content == "") {
                toast("请输入包装要求")
                return@setOnClickListener
            }
            beans[0].packingRequired = content
            // Just the first entry is edited; the rest return untouched in a new ArrayList.
            setResult(RESULT_OK, Intent().putExtra("packageBean", ArrayList(beans) as Serializable))
            finish()
        }
    }
}
