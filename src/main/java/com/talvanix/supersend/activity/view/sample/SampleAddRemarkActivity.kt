/*
 * Lets the user add or edit a sample remark and choose its type. It reads the mode, the position,
 * an existing remark and a three-flag array from the launching intent, and shows or hides the
 * public, private and inside buttons from those flags and the user's rightSampleHide permission.
 * The three buttons act as a single choice by clearing each other's selection. Saving needs one
 * selected button and returns the position, the type and the trimmed text, with a result code
 * picked by that button. initData runs before initView because every layout decision reads its
 * fields.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.SampleRemarkDTO
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_sample_add_remark.*

/**
 * 添加或编辑备注
 */
class SampleAddRemarkActivity : BaseActivity() {

    // Loaded when the activity object is constructed; only its rightSampleHide flag is read, to
    // decide whether the inside button may show.
    private val user: User7 = UserDbService.getInstance(this).user

    // A non-empty type together with a remarkEmpty array selects edit mode; the values 1, 2 and 3
    // preselect public, private and inside.
    private var type: String = ""
    // Returned unchanged in the result so the caller knows which remark was edited; it stays -1
    // when the extra is absent.
    private var editPosition: Int = -1
    private var sampleRemarkDTO: SampleRemarkDTO? = null
    // Indexes 0, 1 and 2 match the public, private and inside buttons, and a true entry hides that
    // button.
    private var remarkEmpty: BooleanArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_add_remark)
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) return
        type = intent.getStringExtra("type") ?: ""
        editPosition = intent.getIntExtra("editPosition", -1)
        // The cast runs only when the extra exists, so a missing remark leaves the field null.
        if (intent.getSerializableExtra("sampleRemark") != null) {
            sampleRemarkDTO = intent.getSerializableExtra("sampleRemark") as SampleRemarkDTO
        }
        if (intent.getBooleanArrayExtra("remarkEmpty") != null) {
            remarkEmpty = intent.getBooleanArrayExtra("remarkEmpty")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        val btNext = findViewById<Button>(R.id.btNext)
        btNext.text = "保存"

        if (type.isNotNull() && remarkEmpty != null) {
            ToolbarUtil.settoolbar(this, "编辑备注")
            findViewById<EditText>(R.id.etRemark).setText(sampleRemarkDTO?.remark ?: "")

            if (remarkEmpty!![0])
                findViewById<Button>(R.id.btPublic).visibility = View.GONE
            if (remarkEmpty!![1])
                findViewById<Button>(R.id.btPrivate).visibility = View.GONE
            if (remarkEmpty!![2])
                findViewById<Button>(R.id.btInside).visibility = View.GONE

            // Example: type "2" with flags [true, true, false] hides public and private, then
            // shows private again and selects it; inside stays visible only as the layout had it.
            when (type) {
                "1" -> {
                    findViewById<Button>(R.id.btPublic).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btPublic).isSelected = true
                }
                "2" -> {
                    findViewById<Button>(R.id.btPrivate).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btPrivate).isSelected = true
                }
                "3" -> {
                    // Unlike the other two types, inside is shown again only if its flag is false
                    // and the user has rightSampleHide; it is marked selected either way.
                    if (!remarkEmpty!![2] && user.rightSampleHide)
                        findViewById<Button>(R.id.btInside).visibility = View.VISIBLE
                    else
                        findViewById<Button>(R.id.btInside).visibility = View.GONE
                    findViewById<Button>(R.id.btInside).isSelected = true
                }
            }
        } else {
            ToolbarUtil.settoolbar(this, "添加备注")

            // Add mode also reads remarkEmpty. When it is missing, no button is hidden by it.
            if (remarkEmpty?.get(0) == true)
                findViewById<Button>(R.id.btPublic).visibility = View.GONE
            if (remarkEmpty?.get(1) == true)
                findViewById<Button>(R.id.btPrivate).visibility = View.GONE
            if (remarkEmpty?.get(2) != true && user.rightSampleHide)
                findViewById<Button>(R.id.btInside).visibility = View.VISIBLE
            else findViewById<Button>(R.id.btInside).visibility = View.GONE
        }

        // In add mode no button starts selected, so the user must tap one before saving.
        btPublic.click {
            btPublic.isSelected = true
            btPrivate.isSelected = false
            btInside.isSelected = false
        }
        btPrivate.click {
            btPublic.isSelected = false
            btPrivate.isSelected = true
            btInside.isSelected = false
        }
        btInside.click {
            btPublic.isSelected = false
            btPrivate.isSelected = false
            btInside.isSelected = true
        }
        btNext.click {
            if (!btPublic.isSelected && !btPrivate.isSelected && !btInside.isSelected) {
                toast("请选择备注类型")
                return@click
            }
            val intent = Intent()
            intent.putExtra("editPosition", editPosition)
            // This is the type received at launch, so a changed choice reaches the caller only
            // through the result code.
            intent.putExtra("type", type)
            // Surrounding whitespace is trimmed; an empty remark is still accepted.
            intent.putExtra("remark", etRemark.text.toString().trim())
            // Since the click handlers leave at most one button selected, exactly one of 781, 782
            // or 783 is set before finish.
            if (btPublic.isSelected)
                setResult(781, intent)
            if (btPrivate.isSelected)
                setResult(782, intent)
            if (btInside.isSelected)
                setResult(783, intent)
            finish()
        }
    }
}
