/*
 * Shows one saved quotation read-only. getData reads the id, price type and unit prefix from the
 * intent and starts requestDetail, and initView builds the adapter over comeList and sendList.
 * When the detail arrives, getDataSucceed puts the rows into the list for their price type and
 * fills the header. The generate button saves the layout as an image to the gallery, and the next
 * button returns result 88.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.offer

import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.OfferListAdapter
import com.talvanix.supersend.bean.OfferListDetailBean
import com.talvanix.supersend.bean.ProcessFactoryDetailQuotationBean
import com.talvanix.supersend.bean.QuotePriceListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_offer_list.*
import org.json.JSONObject

/**
 * 加工厂报价列表界面
 */
class OfferListActivity : BaseActivity() {
    private var offerListAdapter: OfferListAdapter? = null
    private var quotationId: String = ""
    private var quotePriceType: String = ""
    //加工费单位
    private var priceUnit: String = ""
    private var priceUnitStr: String = ""

    /** 来料上数据 */
    private val comeList: MutableList<QuotePriceListBean> = ArrayList()
    /** 非来料上数据 */
    private val sendList: MutableList<QuotePriceListBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_list)
        // getData runs first so the adapter in initView gets the intent's price type and unit
        // prefix. The detail request it starts answers later, through getDataSucceed.
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) return
        // Each extra is copied only when present; missing keys keep "". The detail is requested
        // only when a quotation id was passed.
        if (intent?.getStringExtra("quotationId") != null) {
            intent?.getStringExtra("quotationId").let {
                quotationId = it!!
            }
            /**
             * 获取报价单详情
             */
            requestDetail()
        }
        if (intent?.getStringExtra("quotePriceType") != null) {
            intent?.getStringExtra("quotePriceType").let {
                quotePriceType = it!!
            }
        }
        if (intent?.getStringExtra("priceUnit") != null) {
            intent?.getStringExtra("priceUnit").let {
                priceUnit = it!!
            }
        }
        if (intent?.getStringExtra("priceUnitStr") != null) {
            intent?.getStringExtra("priceUnitStr").let {
                priceUnitStr = it!!
            }
        }
    }

    /**
     * Posts the token and quotation id, then parses the response into OfferListDetailBean. On
     * error only a toast is shown.
     */
    private fun requestDetail() {
        val detailJson = JSONObject()
        detailJson.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        detailJson.put("quotationId", quotationId)
        OkHttpUtil.getInstance()
                .postJson(
                        ApiConfig.requestOfferDetail,
                        detailJson.toString(),
                        object : OkHttpUtil.HttpCallBack {
                            override fun onSuccess(data: JSONObject) {
                                Logger.d("offerList", "data:" + data.toString())
                                val gson = Gson()
                                val result: OfferListDetailBean =
                                        gson.fromJson(data.toString(), OfferListDetailBean::class.java)
                                /**
                                 * 处理获取的数据
                                 */
                                getDataSucceed(result.result)
                            }

                            override fun onError(meg: String?) {
                                Logger.d("offerList", "error:" + meg)
                                ToastUtils.showShort(this@OfferListActivity, KeyInterface.ERROR)
                            }
                        })
    }

    /**
     * The server's price type replaces the intent value. "1" puts the rows into comeList and
     * anything else into sendList. The adapter is then told the type and redrawn. A null result
     * changes nothing.
     */
    private fun getDataSucceed(result: ProcessFactoryDetailQuotationBean?) {
        if (result == null) return

        this.quotePriceType = result.quotePriceType ?: ""
        if (result.quotePriceType == "1") {
            //来料
            comeList.addAll(result.quotePriceList)
        } else {
            //非来料
            sendList.addAll(result.quotePriceList)
        }
        if (offerListAdapter != null) {
            offerListAdapter?.updateQuotePriceList(quotePriceType)
            offerListAdapter?.notifyDataSetChanged()
        }
        //带入用户和公司
        if(result.hostName.isNotNull()){
            tvCompanyName.text = result.hostName
        }

        // The remark section is shown only when there is remark text.
        if (result.remark.isNotNull()){
            tvRemark.text = result.remark
            remarkLayout.visibility = View.VISIBLE
        }else{
            remarkLayout.visibility = View.GONE
        }
        // The quoting company is the logged-in user's company, not a value from the response.
        tvPriceCompany.text = "报价公司："+ UserDbService.getInstance(this).user.companyName
        if (result.quotationPeople.isNotNull()) {
            tvPerson.text = "报价人：" + result.quotationPeople
        }
        if (result.createTime.isNotNull()) {
            tvTime.text = "报价日期：" + DateUtil.TimeYMD(result.createTime)
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "报价单")
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        offerListAdapter =
                OfferListAdapter(
                        this,
                        comeList,
                        sendList,
                        quotePriceType
                )
        offerListAdapter!!.setPriceUnitStr(priceUnitStr)
        recyclerView.adapter = offerListAdapter
        // Draws BitmapLayout into a bitmap and inserts it into the device's image store with title
        // "quotation", then shows the export toast.
        tvGenerating.click {
            //生成报价单
            val BitmapLayout = BitmapLayout as LinearLayout
            val bitmap = PhotoUtils.getLinearLayoutBitmap(BitmapLayout)
            //将Bitmap保存至本地相册
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "quotation", "description")
            ToastUtils.showShort(this, KeyInterface.EXPORT)
        }
        btNext.click {
            // Result 88 makes OfferActivity finish as well, through its 88/88 check in
            // onActivityResult.
            setResult(88)
            finish()
        }

    }
}
