/*
 * Hosts a three-tab pager for one host entity: a matching page, a return page and a bill page,
 * each created with mode "3" and the host details carried in the launching intent. onCreate copies
 * the intent extras into fields before any fragment is built, so the order of those two calls
 * matters. Results for photo requests go to the camera and gallery helpers of BasePhotoActivity,
 * and a 3456/3456 result is passed on to the matching fragment.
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
import kotlinx.android.synthetic.main.activity_machining.*

class MachiningActivity : BasePhotoActivity() {
    // The order of additions to this list sets the tab order, and the adapter pairs it index by
    // index with the title array.
    private var fragmentList: ArrayList<BaseFragment>? = null
    private var machiningMachingFragment: PurchaseMatchingFragment? = null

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
        setContentView(R.layout.activity_machining)
        // Must run before initView, because initView passes the field values to the fragments when
        // it creates them, and they would otherwise get empty strings.
        getData()
        initView()
    }

    // Each extra replaces the empty-string default only when it is present, so a missing key
    // leaves "" rather than null.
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
        ToolbarUtil.settoolbar(this,"加工")
        fragmentList = ArrayList<BaseFragment>()
        // All three fragments get the same first argument "3". unPaidCount is passed twice,
        // filling two separate parameters.
        machiningMachingFragment = PurchaseMatchingFragment.newInstance("3",hostId,hostName,hostAbbreviation,financeHostId,whetherIncludeTax,unPaidCount,unPaidCount)
        pMReturnFragment = SaleReturnFragment.newInstance("3",hostId,hostName,hostAbbreviation,financeHostId,whetherIncludeTax)
        pMPayBillFragment = SaleReceivableBillFragment.newInstance("3",hostId,hostName,hostAbbreviation,financeHostId)

        fragmentList!!.add(machiningMachingFragment!!)
        fragmentList!!.add(pMReturnFragment!!)
        fragmentList!!.add(pMPayBillFragment!!)
        // The adapter pairs entry i of this array with page i, so the array needs one title per
        // fragment, in the same order.
        var title = resources.getStringArray(R.array.maching)
        viewpagerAdapter = PurchaseMachiningPagerAdapter(supportFragmentManager, fragmentList!!, title)
        viewPager.adapter = viewpagerAdapter
        // With three pages, a limit of 2 keeps every fragment alive while the user switches tabs.
        viewPager.offscreenPageLimit = 2//设置缓存页面数量
        viewPager.currentItem = 0
        tabLayout.setupWithViewPager(viewPager)
        //标签固定平分宽度
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    // Only the request code is checked for the photo branches. A camera capture is cropped at a
    // 1:1 aspect ratio, and a gallery pick is handed the base class's adapter, list and edit
    // state.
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

        // This check is separate from the photo branches above. Both codes must equal 3456, and
        // only the matching fragment receives the result.
        if (requestCode == 3456 && resultCode == 3456){
            machiningMachingFragment?.onActivityResult(requestCode, resultCode, data)
        }

    }

    fun getPhotoPictureList():MutableList<String>{
        return pictureList
    }

    // The stored photo data is cleared first, then photo setup is run again on this activity with
    // the value 3.
    fun clearPhoto(){
        clearPhotoData()
        initPhotoSetting(this, 3)
    }

}
