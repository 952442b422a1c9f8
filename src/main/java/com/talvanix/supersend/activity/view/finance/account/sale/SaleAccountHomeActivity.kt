/*
 * Hosts one SaleAccountFragment and passes it the optional SaleShipmentCommitBean read from the
 * launching intent under "deliverBean". Whether that bean is present picks one of two toolbar
 * titles. The fragment is found again by tag "1" after recreation instead of being added twice.
 * Activity results are forwarded to it.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.content.Intent
import android.os.Bundle

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

class SaleAccountHomeActivity : BaseActivity() {

    private lateinit var mFragment: SaleAccountFragment

    private var deliverBean: SaleShipmentCommitBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_sale_home)
        // initData has to run first because initView reads deliverBean for both the title and the
        // fragment argument.
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        // The cast is nullable, so a missing extra leaves deliverBean null and initView takes the
        // first title branch.
        deliverBean = intent.getSerializableExtra("deliverBean") as SaleShipmentCommitBean?
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (deliverBean == null) {
            ToolbarUtil.settoolbar(this, "销售做账")
        } else {
            ToolbarUtil.settoolbar(this, "编辑做账")
        }
        // After recreation the fragment manager has already restored the fragment under tag "1".
        // mFragment must still be assigned here because onActivityResult reads it.
        val existing = supportFragmentManager.findFragmentByTag("1") as? SaleAccountFragment
        if (existing != null) {
            mFragment = existing
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("deliverBean", deliverBean)
        mFragment = SaleAccountFragment.newInstance(bundle)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.fragment, mFragment, "1").commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // mFragment is lateinit and is assigned in initView during onCreate, so it is set before
        // any result arrives.
        mFragment.onActivityResult(requestCode, resultCode, data)
    }
}
