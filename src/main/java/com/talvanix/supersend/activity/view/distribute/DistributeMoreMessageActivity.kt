/*
 * Displays read-only order details taken from intent string extras. The confirm button closes the
 * screen with RESULT_OK and no data.
 */
package com.talvanix.supersend.activity.view.distribute

import android.os.Bundle

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_distribute_more_message.*

/**
 * 更多信息 of the order being distributed: customer, area, salesman, cloth kind (1 梭织, 2 针织) and
 * send type (1 派单并跟单, else 仅派单), as passed by DistributeActivity.
 */
class DistributeMoreMessageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribute_more_message)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "更多信息")
        // A missing extra shows the label prefix with an empty value.
        tvMoreMsgCustomer.text = "客户：" + (intent?.getStringExtra("customerName") ?: "")
        tvMoreMsgArea.text = "地区：" + (intent?.getStringExtra("areaName") ?: "")
        tvMoreMsgSalesman.text = "业务员：" + (intent?.getStringExtra("salesmanName") ?: "")
        // Any value other than "1" or "2", including a missing extra, leaves just "布类：".
        tvMoreMsgKind.text = "布类：" + when (intent?.getStringExtra("kind")) {
            "1" -> "梭织"
            "2" -> "针织"
            else -> ""
        }
        // Only the exact string "1" selects 派单并跟单; a missing or different value shows 仅派单.
        tvMoreMsgSendType.text = "派单方式：" + if (intent?.getStringExtra("sendType") == "1") "派单并跟单" else "仅派单"
        btMoreMsgSure.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }
}
