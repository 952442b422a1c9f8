/*
 * Hosts a PurchaseAccountFragment and passes it the optional SaleShipmentCommitBean that arrived
 * in the launching intent under "deliverBean". If that bean is absent, the toolbar gets one title;
 * if present, it gets another. Activity results are handed to the same fragment. initView must run
 * before any result arrives, because it assigns mFragment.
 */
package com.talvanix.supersend.activity.view.finance.account.purchase

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

class PurchaseAccountHomeActivity : BaseActivity() {
    private var deliverBean: SaleShipmentCommitBean? = null
    private lateinit var mFragment: PurchaseAccountFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_purchase_home)
        initData()
        initView()
    }
    private fun initData() {
        if (intent == null) {
            return
        }
        // If the extra is missing, this yields null. If the extra holds another type, the cast
        // throws.
        deliverBean = intent.getSerializableExtra("deliverBean") as SaleShipmentCommitBean?
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (deliverBean == null) {
            ToolbarUtil.settoolbar(this as AppCompatActivity, "采购做账")
        } else {
            ToolbarUtil.settoolbar(this as AppCompatActivity, "编辑做账")
        }

        val bundle = Bundle()
        bundle.putSerializable("deliverBean", deliverBean)
        // After recreation, the fragment already added under tag "1" is reused instead of being
        // added again, so the new bundle is ignored in that case.
        mFragment = supportFragmentManager.findFragmentByTag("1") as? PurchaseAccountFragment
            ?: PurchaseAccountFragment.newInstance(bundle).also {
                supportFragmentManager.beginTransaction().add(R.id.fragment, it, "1").commit()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment receives every result the activity gets, whatever the request code.
        mFragment.onActivityResult(requestCode, resultCode, data)
    }


}
