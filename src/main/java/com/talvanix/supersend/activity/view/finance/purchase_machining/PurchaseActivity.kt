/*
 * Shows the purchase view of a host as three tabs (matching, returns and bill), each created with
 * mode "2" and the host fields read from the intent. getData fills the fields before initView
 * builds the fragments. onActivityResult sends camera and gallery results through the
 * BasePhotoActivity helpers, and forwards a 3456/3456 result to the matching fragment.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.finance.sale.receivebill.SaleReceivableBillFragment
import com.talvanix.supersend.activity.view.finance.sale.return_product.SaleReturnFragment
import com.talvanix.supersend.adapter.PurchaseMachiningPagerAdapter
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_purchase.*

class PurchaseActivity : BasePhotoActivity() {
    // The adapter shows these fragments in the order they are added, paired with R.array.purchase
    // by index.
    private var fragmentList: ArrayList<BaseFragment>? = null
    private var purchaseMachingFragment: PurchaseMatchingFragment? = null
    private var pMReturnFragment: SaleReturnFragment? = null
    private var pMPayBillFragment: SaleReceivableBillFragment? = null
    private var viewpagerAdapter: PurchaseMachiningPagerAdapter? = null

    //主体id
    private var hostId = ""
    //主体名称
    private var hostName = ""
    //主体简称
    private var hostAbbreviation = ""
    //主体抬头id
    private var financeHostId = ""
    //主体是否含税
    private var whetherIncludeTax = ""
    //未付款金额
    private var unPaidCount = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        // Reading the extras first matters, because newInstance receives the field values as they
        // are at the moment of the call.
        getData()
        initView()
    }

    // When the intent is null, or any extra is missing, the matching field keeps its "" default.
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("hostId") != null) {
            hostId = intent.getStringExtra("hostId")
        }

        if (intent.getStringExtra("hostName") != null) {
            hostName = intent.getStringExtra("hostName")
        }

        if (intent.getStringExtra("hostAbbreviation") != null) {
            hostAbbreviation = intent.getStringExtra("hostAbbreviation")
        }

        if (intent.getStringExtra("financeHostId") != null) {
            financeHostId = intent.getStringExtra("financeHostId")
        }

        if (intent.getStringExtra("whetherIncludeTax") != null) {
            whetherIncludeTax = intent.getStringExtra("whetherIncludeTax")
        }

        if (intent.getStringExtra("unPaidCount") != null) {
            unPaidCount = intent.getStringExtra("unPaidCount")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"采购")
        fragmentList = ArrayList<BaseFragment>()
        // "2" is the first argument for all three fragments in this activity. unPaidCount fills
        // two parameters of the matching fragment.
        purchaseMachingFragment = PurchaseMatchingFragment.newInstance("2",hostId,hostName,hostAbbreviation,financeHostId,whetherIncludeTax,unPaidCount,unPaidCount)
        pMReturnFragment = SaleReturnFragment.newInstance("2",hostId,hostName,hostAbbreviation,financeHostId,whetherIncludeTax)
        pMPayBillFragment = SaleReceivableBillFragment.newInstance("2",hostId,hostName,hostAbbreviation,financeHostId)

        fragmentList!!.add(purchaseMachingFragment!!)
        fragmentList!!.add(pMReturnFragment!!)
        fragmentList!!.add(pMPayBillFragment!!)
        // There must be one title per page in the list: entry 0 labels the matching tab, 1 the
        // return tab and 2 the bill tab.
        var title = resources.getStringArray(R.array.purchase)
        viewpagerAdapter = PurchaseMachiningPagerAdapter(supportFragmentManager, fragmentList!!, title)
        viewPager.adapter = viewpagerAdapter
        // A limit of 2 around the current page covers the other two pages, so no tab's fragment is
        // destroyed on swipe.
        viewPager.offscreenPageLimit = 2//设置缓存页面数量
        viewPager.currentItem = 0
        // The tab texts come from the adapter's page titles, and MODE_FIXED below splits the width
        // evenly among the three tabs.
        tabLayout.setupWithViewPager(viewPager)
        //标签固定平分宽度
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    // The camera branch crops only when the base class still holds a capture URI. The gallery
    // branch does not check resultCode before calling visitPhotoCallBack.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "activity回调requestCode："+requestCode+" resultCode: "+resultCode)
        if (requestCode == KeyInterface.GET_IMAGE_BY_CAMERA_U){
            if (imageUriFromCamera != null){
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        }else if (requestCode == KeyInterface.CODE_GALLERY_REQUEST){
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }

        // The safe call skips forwarding if the fragment field was never set. Other fragments
        // never see this result.
        if (requestCode == 3456 && resultCode == 3456){
            purchaseMachingFragment?.onActivityResult(requestCode, resultCode, data)
        }

    }

    // Gives fragments read access to the base class's picture list.
    fun getPhotoPictureList():MutableList<String>{
        return pictureList
    }

    fun clearPhoto(){
        clearPhotoData()
        initPhotoSetting(this, 3)
    }

}
