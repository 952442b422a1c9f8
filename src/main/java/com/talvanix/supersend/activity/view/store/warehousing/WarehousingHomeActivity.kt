/*
 * Hosts the inbound warehousing screen. It reads a product bean and contract and supplier strings
 * from the launching intent, copies them under the same keys into a bundle for
 * WarehousingFragment, and places that fragment in the R.id.fragment container under tag "1".
 * initData must run before initView, because the bundle is built from the fields that initData
 * fills. Results delivered to the activity are passed on to the same fragment.
 */
package com.talvanix.supersend.activity.view.store.warehousing

import android.content.Intent
import android.os.Bundle
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

class WarehousingHomeActivity : BaseActivity() {

    private lateinit var mWarehousingFragment: WarehousingFragment
    private var bean: ProductItemListBean? = null
    private var contractId: String = ""
    private var contractType: String = ""
    private var supplierId: String = ""
    private var contractNo: String = ""
    private var supplierName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warehousing_home)
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        // An absent bean extra yields null, and that null is passed on to the fragment unchanged.
        bean = intent.getSerializableExtra("bean") as ProductItemListBean?
        contractId = intent.getStringExtra("contractId") ?: ""
        contractType = intent.getStringExtra("contractType") ?: ""
        supplierId = intent.getStringExtra("supplierId") ?: ""
        supplierName = intent.getStringExtra("supplierName") ?: ""
        contractNo = intent.getStringExtra("contractNo") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "入仓")
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        bundle.putString("contractType", contractType)
        bundle.putString("contractId", contractId)
        bundle.putString("supplierId", supplierId)
        bundle.putString("supplierName", supplierName)
        bundle.putString("contractNo", contractNo)
        // After recreation the fragment manager already holds the fragment under tag "1". Reusing
        // it avoids adding a second copy to the container.
        val restored = supportFragmentManager.findFragmentByTag("1") as? WarehousingFragment
        if (restored != null) {
            mWarehousingFragment = restored
        } else {
            mWarehousingFragment = WarehousingFragment.newInstance(bundle)
            supportFragmentManager.beginTransaction().add(R.id.fragment, mWarehousingFragment, "1")
                    .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // mWarehousingFragment is assigned in onCreate on both branches, so it is set before any
        // result arrives here.
        mWarehousingFragment.onActivityResult(requestCode, resultCode, data)
    }

}
