/*
 * Builds a three-page tabbed screen for one host. It reads the host details from the launching
 * intent and creates one fragment per page, passing each the details it needs. It then puts the
 * fragments in a view pager linked to a tab bar. Camera and gallery results arriving at the
 * activity are routed into the photo handling it inherits. Two public methods let callers read or
 * reset the collected photos.
 */
package com.talvanix.supersend.activity.view.finance.sale

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.finance.sale.receivebill.SaleReceivableBillFragment
import com.talvanix.supersend.activity.view.finance.sale.return_product.SaleReturnFragment
import com.talvanix.supersend.activity.view.finance.sale.shipment.SaleShipmentFragment
import com.talvanix.supersend.adapter.SalePagerAdapter
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_sale.*

class SaleActivity : BasePhotoActivity() {
    // Kept as typed references so each fragment can get its price unit before it is added to the
    // pager list.
    private var saleShipmentFragment: SaleShipmentFragment? = null
    private var saleReturnFragment: SaleReturnFragment? = null
    private var saleReceivableBillFragment: SaleReceivableBillFragment? = null

    // Every extra defaults to an empty string, and getData overwrites a field only when its extra
    // is present, so these fields are never null.
    private var hostId: String = ""
    private var hostName: String = ""
    private var hostAbbreviation: String = ""
    private var financeHostId: String = ""
    private var unPaidCount: String = ""
    private var priceUnit: String = ""
    private var whetherIncludeTax = ""

    // List order is the page order, and it must line up with the title array loaded in initView.
    private var fragmentList: ArrayList<BaseSaleFragment>? = null
    private var viewpagerAdapter: SalePagerAdapter? = null   //适配器

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale)
        getData()
        initView()
    }

    // Runs before initView so the fragments get the intent values, not the empty defaults. A null
    // intent leaves every field empty.
    private fun getData() {

        if (intent == null) return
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
            Logger.d("test", "saleActivity  whetherIncludeTax:" + whetherIncludeTax)
        }

        if (intent.getStringExtra("unPaidCount") != null) {
            unPaidCount = intent.getStringExtra("unPaidCount")
        }

        if (intent.getStringExtra("priceUnit") != null) {
            priceUnit = intent.getStringExtra("priceUnit")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "销售")
        fragmentList = ArrayList()
        // Only this page gets the unpaid count. The return page gets the tax flag but no count,
        // and the bill page gets neither.
        saleShipmentFragment = SaleShipmentFragment.newInstance("1", hostId, hostName, hostAbbreviation, financeHostId, 1, whetherIncludeTax, unPaidCount)
        // The price unit goes in through a setter rather than newInstance, so it must be set here,
        // before the pager shows the page.
        saleShipmentFragment!!.setPriceUnit(priceUnit)
        saleReturnFragment = SaleReturnFragment.newInstance("1", hostId, hostName, hostAbbreviation, financeHostId, whetherIncludeTax)
        saleReturnFragment!!.setPriceUnit(priceUnit)
        saleReceivableBillFragment = SaleReceivableBillFragment.newInstance("1", hostId, hostName, hostAbbreviation, financeHostId)
        saleReceivableBillFragment!!.setPriceUnit(priceUnit)
        fragmentList!!.add(saleShipmentFragment!!)
        fragmentList!!.add(saleReturnFragment!!)
        fragmentList!!.add(saleReceivableBillFragment!!)
        // Titles are matched to fragmentList by index.
        var stringArray = resources.getStringArray(R.array.sale)
        viewpagerAdapter = SalePagerAdapter(supportFragmentManager, fragmentList!!, stringArray)
        viewPager.setAdapter(viewpagerAdapter)
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // rebuild any of them.
        viewPager.setOffscreenPageLimit(2)
        viewPager.setCurrentItem(0)// 默认选中
        // Called after the adapter is set, so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTabMode(TabLayout.MODE_FIXED)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "activity回调requestCode：" + requestCode + " resultCode: " + resultCode)
        // A camera result passes the stored capture URI to cropImage. If no URI was stored,
        // nothing more happens.
        if (requestCode == KeyInterface.GET_IMAGE_BY_CAMERA_U) {
            //Camera
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }

        } else if (requestCode == KeyInterface.CODE_GALLERY_REQUEST) { //图库
            // Gallery results go to the inherited callback together with the inherited adapter,
            // image list and edit position. Other request codes are only logged and passed to
            // super.
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)

        }

    }


    fun getPhotoPictureList(): List<String> {
        return getPictureList()
    }

    fun clearPhoto() {
        clearPhotoData()
        // Clearing comes first, so the photo setup restarts from empty data.
        initPhotoSetting(this, 3)
    }

}
