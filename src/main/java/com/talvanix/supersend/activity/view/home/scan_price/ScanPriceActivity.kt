/*
 * Builds a quotation from products added in three ways: scanned codes, manual product selection,
 * and a color-selection screen for samples with several color/print entries. Codes can come from
 * the launching intent, a camera screen result or a broadcast, and all go through getSampleId. It
 * pulls a sample id from a share link and fetches the sample's detail. A single color/print record
 * becomes a row at once; otherwise the color screen opens. Rows live in mList, and the next button
 * goes on to customer selection, whose result drives requestSaveOfferList and the quotation table
 * screen.
 */
package com.talvanix.supersend.activity.view.home.scan_price

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.customer.SelectCustomerActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.sample.BatchSelectSampleSelectColorActivity
import com.talvanix.supersend.adapter.ScanPriceAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SampleRoomDetailBean
import com.talvanix.supersend.bean.ScanPriceBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.AtyContainer
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.SoftKeyBoardListener
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_scan_price.*
import org.json.JSONObject

class ScanPriceActivity : BaseActivity() {


    /**
     * Created and registered in initView and unregistered in onDestroy, so the broadcast input
     * lives as long as the activity.
     */
    private var receiver: ScanBroadReceiver? = null
    /**
     * Code handed in by the launching intent; a missing extra becomes an empty string, which
     * getSampleId ignores.
     */
    private var content = ""
    /**
     * The same list object is handed to ScanPriceAdapter, so every add or remove here must be
     * followed by notifyDataSetChanged and a refresh of btNext.isSelected.
     */
    var mList: MutableList<AddNewSampleBean> = ArrayList()
    private val DATA = "data"
    /**
     * Filled in two stages: host and price unit from the customer screen result, then rows, user
     * fields and remark in requestSaveOfferList.
     */
    private val commitBean = ScanPriceBean()
    /**
     * Forwarded to the quotation table screen; keeps this default when the customer result carries
     * no price unit.
     */
    private var priceUnit = "人民币"
    /**
     * Broadcast action registered in initView; its payload is read from the DATA extra in
     * ScanBroadReceiver.
     */
    private val ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_price)
        // initData runs first, so a content extra can start the sample detail request before
        // initView attaches the adapter; the reply only arrives asynchronously afterwards.
        initData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "扫码报价")

        // On this model the camera-scan layout is hidden; the broadcast receiver registered just
        // below is set up on every model.
        if ("L2" == Build.MODEL) {
            scanLayout.visibility = View.GONE
        }

        receiver = ScanBroadReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_DATA_CODE_RECEIVED)
        registerReceiver(receiver, intentFilter)

        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = ScanPriceAdapter(this, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : ScanPriceAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position is captured when the row is clicked, and confirming removes exactly
                // that index from the shared list.
                ActionConfirmExplainDialog().build(this@ScanPriceActivity, "是否确认删除", "", "确认").setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        mList.removeAt(position)
                        adapter.notifyDataSetChanged()
                        // The selected state doubles as a "list is not empty" flag that the
                        // next-button handler checks.
                        btNext.isSelected = mList.size != 0
                    }
                }).show()
            }
        })

        click(tvManualSelect) {
            //手动选品
            val intent = Intent(this, AddProductPage1Activity::class.java)
            intent.putExtra("justSelect", true)
            // Answered in onActivityResult by request code 8854 with result code 77, where the
            // returned product is copied into a new row.
            startActivityForResult(intent, 8854)
        }
        click(ivScanPrice) {
            //点击扫码
            val intent = Intent(this, CaptureActivity::class.java)
            intent.putExtra("type", 2)
            // Request code 0 is never checked on return: any RESULT_OK result carrying a barCode
            // extra is parsed, whatever screen sent it.
            startActivityForResult(intent, 0)
        }
        click(btNext) {
            //底部下一步
            if (!btNext.isSelected) {
                toast("请扫描产品二维码报价")
                return@click
            }
            // A single row whose unitPrice fails isNotNull blocks the step, so every row needs a
            // price before a customer can be chosen.
            var flag = mList.any { !isNotNull(it.unitPrice) }
            if (flag) {
                toast("大货单价不能为空")
                return@click
            }

            var intent = Intent(this, SelectCustomerActivity::class.java)
            intent.putExtra("isSelectOther", false)
            intent.putExtra("isAdd", true)
            // Result code 1145 for request 88 is what triggers requestSaveOfferList; other results
            // leave the list untouched.
            startActivityForResult(intent, 88)
        }
        //KeyBoard
        btNext.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (oldBottom == 0 || bottom == 0 || oldBottom == bottom) {
                return@addOnLayoutChangeListener
            }
            // A shrink of more than a quarter of the root height counts as the keyboard opening.
            // For example, with a 2000 px root the limit is 500; a bottom moving from 1800 to 1000
            // (diff 800) hides the button, and a grow gives a negative diff and shows it.
            val heightDiff = oldBottom - bottom
            val rootInvisibleHeight = window.decorView.rootView.height
            if (heightDiff > rootInvisibleHeight / 4) {
                btNext.visibility = View.GONE
            } else {
                btNext.visibility = View.VISIBLE
            }
        }
        // A second keyboard detector toggles the same button, so both paths must agree on GONE for
        // shown and VISIBLE for hidden.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                btNext.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                btNext.visibility = View.VISIBLE
            }
        })

    }

    private fun initData() {
        if (intent == null) {
            return
        }
        content = intent.getStringExtra("content")?:""
        //统一处理回调参数
        getSampleId(content)

    }
    /**
     * 统一处理包含样品墙链接的回调参数
     */
    private fun getSampleId(c: String) {
        if (c == "") {
            return
        }
        Logger.d("test", "回调参数content:" + c)
        var temp = c
        // Single quotes become double quotes before the link check, so both quoting styles match
        // the same prefixes.
        temp = temp.replace("'", "\"");
        Logger.d("test", "替换后回调参数content:" + temp)
        // The page suffixes are stripped from the internal and external share URLs, leaving host
        // prefixes that any link to a sample page contains.
        val keyIntranet = KeyInterface.shareIntranet.replace(":8001/web/sample#", "")
        val keyExternal = KeyInterface.shareExternal.replace("web/sample#", "")
        //如果包含内网或外网样品详情地址
        if (temp.contains(keyIntranet) || temp.contains(keyExternal)) {
            // Only the piece after the first "#" is used. For "…/web/sample#abc12?name=x" the
            // split gives ["…/web/sample", "abc12?name=x"], and the "?name=" cut leaves "abc12".
            val parseJsonC = temp.split("#")
            if (parseJsonC.size < 2) {
                return
            }
            var sampleId = parseJsonC[1]
            if (parseJsonC[1].contains("?name=")) {
                sampleId = parseJsonC[1].split("?name=")[0]
            }
            requestSampleDetail(sampleId)
        }

    }

    private fun requestSampleDetail(sampleId: String) {
        val obj = JSONObject()
        // Token, company and operator id come from the locally stored user; the sample id is the
        // one parsed from the link.
        obj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        obj.put("companyId", UserDbService.getInstance(this).user.companyId)
        obj.put("privateImageOperatorId", UserDbService.getInstance(this).user.id)
        obj.put("sampleId", sampleId)
        obj.put("sortType", "1")
        Logger.d("sample", "json:" + obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDetailWithCompany, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample", "data:" + data.toString())
                // An unparseable reply or one without a result ends the callback silently, with no
                // row added and no message shown.
                val bean = Gson().fromJson<SampleRoomDetailBean>(data.toString(), SampleRoomDetailBean::class.java) ?: return
                val resultBean = bean.result ?: return
                //ColorPrint只存在一条记录，直接加入报价列表
                if (resultBean.colorPrintImageList != null && resultBean.colorPrintImageList.size == 1) {
                    val colorPrintImageListBean = resultBean.colorPrintImageList[0]
                    resultBean.colorNo = colorPrintImageListBean.colorNo
                    resultBean.printNo = colorPrintImageListBean.printNo
                    resultBean.grayNo = colorPrintImageListBean.grayNo
                    resultBean.grayColor = colorPrintImageListBean.grayColor
                    resultBean.backgroundColor = colorPrintImageListBean.backgroundColor
                    resultBean.addSoft = colorPrintImageListBean.addSoft
                    resultBean.unitPrice = colorPrintImageListBean.unitPrice
                    resultBean.image = colorPrintImageListBean.image
                    mList.add(resultBean)
                    // Safe calls skip the refresh if the view reference is null when the reply
                    // arrives.
                    recyclerView?.run {
                        this.adapter?.notifyDataSetChanged()
                    }
                    btNext?.run { isSelected = mList.size != 0 }
                    // The 100 ms delay lets the list lay out the new row first; the very large y
                    // aims the scroll at the bottom, where the new row sits.
                    Handler().postDelayed({
                        mScrollview.scrollTo(0, 9999999)
                    }, 100)
                } else {
                    //colorPrint不是一条记录,跳转到快捷报单选择颜色页面
                    if (AtyContainer.getInstance().topActivity() is BatchSelectSampleSelectColorActivity) {
                        AtyContainer.getInstance().topActivity().finish()
                    }
                    val intent = Intent(this@ScanPriceActivity, BatchSelectSampleSelectColorActivity::class.java)
                    intent.putExtra("sampleId", sampleId)
                    intent.putExtra("resultBean", resultBean)
                    // The selected rows return under request 77 with result code 77 and are
                    // appended to mList.
                    startActivityForResult(intent, 77)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("sample", "error:" + meg)
                ToastUtils.showShort(this@ScanPriceActivity, KeyInterface.ERROR)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "requestCode:" + requestCode + "  resultCode:" + resultCode)
        //扫码
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            if (data.getStringExtra("barCode") != null) {
                var s: String? = data.getStringExtra("barCode")
                s?.let { getSampleId(it) }
            }
        }
        if (requestCode == 88 && resultCode == 1145) {
            //选择客户回调
            if (data == null) {
                return
            }
            // priceUnit falls back to the default label, while commitBean.priceUnit falls back to
            // an empty string, so the two can differ.
            priceUnit = data.getStringExtra("priceUnit")?:"人民币"
            commitBean.hostId = data.getStringExtra("customerId")?:""
            commitBean.hostName = data.getStringExtra("companyName")?:""
            commitBean.priceUnit = data.getStringExtra("priceUnit")?:""
            requestSaveOfferList()
        }
        if (requestCode == 77 && resultCode == 77) {
            //去选择颜色回调
            if (data == null) {
                return
            }
            val mListSelected = data.getSerializableExtra("list") as ArrayList<AddNewSampleBean>
            // The returned rows are appended, so scanning the same sample twice adds it twice;
            // there is no duplicate check.
            mList.addAll(mListSelected)
            recyclerView.adapter.notifyDataSetChanged()
            btNext?.run { isSelected = mList.size != 0 }
            Handler().postDelayed({
                mScrollview.scrollTo(0, 9999999)
            }, 100)
        }

        if (requestCode == 8854 && resultCode == 77) {
            //手动选品回调
            if (data == null) {
                return
            }
            val resultBean = data.getSerializableExtra("bean") as ProductItemListBean
            // The selected product is copied field by field into a new row, so later edits to the
            // row do not touch the returned bean.
            val bean = AddNewSampleBean()

            bean.addSoft = resultBean.addSoft
            bean.productName = resultBean.productName
            bean.productNo = resultBean.productNo
            bean.grayNo = resultBean.grayNo
            bean.grayColor = resultBean.grayColor
            bean.colorNo = resultBean.colorNo
            bean.printNo = resultBean.printNo
            bean.backgroundColor = resultBean.backgroundColor

            bean.ingredient = resultBean.ingredient
            bean.widthShowType = resultBean.widthShowType
            bean.width = resultBean.width
            bean.widthRequirement = resultBean.widthRequirement
            bean.maxWidthInch = resultBean.maxWidthInch
            bean.minWidthInch = resultBean.minWidthInch
            bean.gramsShowType = resultBean.gramsShowType
            bean.grams = resultBean.grams
            bean.gram = resultBean.gram
            bean.gramsShowType = resultBean.gramsShowType
            bean.unit = resultBean.unit
            bean.unitPrice = resultBean.unitPrice
            bean.submitDate = resultBean.submitDate
            bean.image = resultBean.image
            bean.specification = resultBean.specification
            mList.add(bean)
            recyclerView.adapter.notifyDataSetChanged()
            btNext?.run { isSelected = mList.size != 0 }
            Handler().postDelayed({
                mScrollview.scrollTo(0, 9999999)
            }, 100)

        }

    }


    /**
     *
     * 扫码，手动选品，快捷报单，三处添加的产品都添加至内存mList中，点击保存跳转至下一步，上传至后台
     */
    private fun requestSaveOfferList() {
        // Guard for an empty list, reached only from the customer result; the next-button check
        // normally prevents it.
        if (mList.size == 0) {
            ToastUtils.showShort(this, "请添加报价")
            return
        }
        var user = UserDbService.getInstance(this).user

        // Fixed type codes sent with every save from this screen.
        commitBean.hostType = "1"
        commitBean.quotePriceType = "2"

        /**
         * 用第一条色号印号记录补全色号、印号、背景色、加柔、点灰色、灰色号等字段
         */

        mList.forEach {
            // The rows in mList are changed in place before serialising, so the adapter's data
            // reflects these overwrites as well.
            it.companySampleNo = it.productNo
            // Rows with color/print entries take color, print, gray, softening, tax flag, price
            // unit and image from the first entry; rows without entries keep their own values.
            if (it.colorPrintImageList != null && it.colorPrintImageList.size > 0) {
                val colorPrintImageList0 = it.colorPrintImageList[0]
                it.colorNo = colorPrintImageList0.colorNo
                it.printNo = colorPrintImageList0.printNo
                it.backgroundColor = colorPrintImageList0.backgroundColor
                it.grayColor = colorPrintImageList0.grayColor
                it.grayNo = colorPrintImageList0.grayNo
                it.addSoft = colorPrintImageList0.addSoft
                it.whetherIncludeTax = colorPrintImageList0.whetherIncludeTax
                it.priceUnit = colorPrintImageList0.priceUnit
                it.image = colorPrintImageList0.image
            }
        }
        commitBean.quotePriceList = mList
        commitBean.baseToken = user.baseToken
        commitBean.companyId = user.companyId
        commitBean.quotationPeople = user.name
        commitBean.quotationPeopleId = user.id.toString()
        commitBean.remark = remark.text.toString().trim()
        // Serialised only after every field above is set, so the JSON holds the final rows, user
        // and remark.
        val param = Gson().toJson(commitBean)
        Logger.d("offer", "请求保存报价单json:" + param.toString())

        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveOffer, param.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("offer", "请求保存报价单data:" + data.toString())
                // The server's result field is taken as the quotation id; optString yields an
                // empty string if it is absent.
                val quotationId = data.optString("result")
                val intent = Intent(this@ScanPriceActivity, ScanPriceTableActivity::class.java)
                intent.putExtra("quotationId", quotationId)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("hostId", commitBean.hostId)
                intent.putExtra("remark", commitBean.remark)
                startActivity(intent)
                // Finishing after a successful save means back navigation from the table screen
                // does not return to this list.
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("offer", "error:" + meg)
                ToastUtils.showShort(this@ScanPriceActivity, KeyInterface.ERROR)
            }
        })

    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so back leaves this screen only when the exit dialog
        // is confirmed.
        ActionConfirmExplainDialog().build(this, "是否确认退出", "", "退出").setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
            override fun onClick() {
                finish()
            }
        }).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is swallowed, so teardown continues even if the
        // receiver is no longer registered.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Declared inner so onReceive can call the activity's getSampleId directly.
     */
    inner class ScanBroadReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val content = intent.getStringExtra(DATA)
            // A missing or empty payload is ignored, matching the empty-string guard in
            // getSampleId.
            if (content == null || content!!.length == 0) {
                return
            }

            getSampleId(content)

        }

    }

}
