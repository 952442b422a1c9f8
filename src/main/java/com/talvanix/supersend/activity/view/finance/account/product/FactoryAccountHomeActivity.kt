/*
 * Screen hosting one FactoryAccountFragment that creates or edits a factory account entry. It
 * reads an optional SaleShipmentCommitBean from the intent, titles the toolbar by it and hands it
 * to the fragment, which also receives activity results.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.content.Intent
import android.os.Bundle
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

class FactoryAccountHomeActivity : BaseActivity() {
    private lateinit var mFragment: FactoryAccountFragment
    /**
     * Null means a new entry; non-null selects the editing title.
     */
    private var deliverBean: SaleShipmentCommitBean? = null//需要编辑的实体

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_product)
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) return
        deliverBean = intent.getSerializableExtra("deliverBean") as SaleShipmentCommitBean?
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (deliverBean == null) ToolbarUtil.settoolbar(this, "生产做账") else ToolbarUtil.settoolbar(this, "编辑做账")
        val bundle = Bundle()
        bundle.putSerializable("deliverBean", deliverBean)
        // After recreation the tagged fragment is restored with its first arguments, so reusing it
        // avoids adding a second copy; this bundle is only used on first creation.
        mFragment = supportFragmentManager.findFragmentByTag("1") as? FactoryAccountFragment
            ?: FactoryAccountFragment.newInstance(bundle).also {
                supportFragmentManager.beginTransaction().add(R.id.fragment, it, "1").commit()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // mFragment is assigned during onCreate, before any result can arrive.
        mFragment.onActivityResult(requestCode, resultCode, data)
    }
}
