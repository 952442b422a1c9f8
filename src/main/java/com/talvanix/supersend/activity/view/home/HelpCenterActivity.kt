/*
 * Lists fixed help questions in a vertical list and opens a detail screen for the tapped one.
 * Extra rows lead to the feedback, service-terms and privacy screens. Only the tapped index is
 * passed on, so this list and the detail screen depend on the same question order.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.clause.ClauseActivity
import com.talvanix.supersend.activity.view.clause.PrivateActivity
import com.talvanix.supersend.adapter.HelpCenterAdapter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_help_center.*

class HelpCenterActivity : BaseActivity() {

    // The question texts, in display order. The detail screen receives an index into this list, so
    // inserting or reordering entries changes which index each question sends.
    private val mList = mutableListOf<String>("一种坯布分别印2个花型，可以作为一个订单吗？", "一种坯布分别印2个颜色，可以作为一个订单吗？", "多种原料进行相同的工艺，可以作为一个订单吗？", "一部分坯布去染色，一部分坯布去印花，可以作为一个订单吗？", "如何取消派单？", "如何添加员工？", "员工离职了如何删除？")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)//状态栏透明
        ToolbarUtil.settoolbar(this, "帮助中心")
        recyclerView.layoutManager = LinearLayoutManager(this)
        val mAdapter = HelpCenterAdapter(this, mList)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : HelpCenterAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@HelpCenterActivity, HelpCenterDetailActivity::class.java)
                // The tapped position is the only extra sent, as an Int under the key "position".
                intent.putExtra("position", position)
                startActivity(intent)
            }

        })
        // Each of these three rows opens its screen with no extras.
        FeedBackLayout.setOnClickListener { startActivity(Intent(this@HelpCenterActivity, FeedBackActivity::class.java)) }
        serviceListLayout.click {
            startActivity(Intent(this@HelpCenterActivity, ClauseActivity::class.java))
        }
        privacyAgreementLayout.click {
            startActivity(Intent(this@HelpCenterActivity, PrivateActivity::class.java))
        }
    }
}
