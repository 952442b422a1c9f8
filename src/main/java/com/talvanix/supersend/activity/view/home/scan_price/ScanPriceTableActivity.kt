/*
 * Shows a price-sheet (quotation) as a header plus a scrolling table, and lets the user save it as
 * an image, share it to WeChat or open it for editing. The data comes either from a serialized
 * bean in the launching Intent or, when a quotationId extra is present, from an asynchronous
 * detail request whose response getDataSucceed renders. resultBean, mList, remark and priceUnitStr
 * are shared state between loading, rendering and the button handlers. iniData must run before
 * initView so that the parsed price unit is set before the adapter is built.
 */
package com.talvanix.supersend.activity.view.home.scan_price

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.offer.OfferActivity
import com.talvanix.supersend.adapter.ScanPriceTableAdapter
import com.talvanix.supersend.bean.OfferListDetailBean
import com.talvanix.supersend.bean.ProcessFactoryDetailQuotationBean
import com.talvanix.supersend.bean.QuotePriceListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_scan_price_table.*

import me.jessyan.autosize.internal.CancelAdapt

import org.json.JSONObject

/**
 * 扫一扫报价单界面
 */
class ScanPriceTableActivity : BaseActivity(), CancelAdapt {
    /**
     * Quotation currently shown; the Edit button forwards it, so it stays null if neither the
     * Intent nor the server supplied one.
     */
    private var resultBean: ProcessFactoryDetailQuotationBean? = null
    private var quotationId = ""
    private var hostId = ""
    private var remark = ""
    /**
     * Defaults to 元 until iniData replaces it with getPriceUnitStr of the "priceUnit" extra.
     */
    private var priceUnitStr = "元"

    private lateinit var mScanPriceTableAdapter: ScanPriceTableAdapter
    /**
     * Table rows; getDataSucceed appends to this list rather than replacing it.
     */
    private val mList: MutableList<QuotePriceListBean> = mutableListOf()


    /**
     * iniData runs first because initView passes priceUnitStr to the adapter constructor;
     * reversing the calls would build the adapter with the default unit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_price_table)
        //初始化数据
        iniData()
        //加载UI视图
        initView()
    }

    private fun initView() {
        //状态栏变透明
        StatusBarUtil.setTransparent(this)

        //创建一个LinearLayoutManager
        val linearLayoutManager = NoScrollLinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        // The adapter receives mList itself, so later addAll calls plus notifyDataSetChanged
        // update the table.
        mScanPriceTableAdapter = ScanPriceTableAdapter(this, mList, priceUnitStr)
        recyclerView.adapter = mScanPriceTableAdapter
        //下载
        ivDownload.click {
            //屏幕截图
            val bitmap = PhotoUtils.captureScrollView(mScrollView)
            // Saves the captured scroll content to the device gallery under the title "talvanix".
            MediaStore.Images.Media.insertImage(
                    contentResolver,
                    bitmap,
                    "talvanix",
                    "description"
            )
            // Shown after insertImage returns, whether or not the insert succeeded.
            toast(KeyInterface.EXPORT)
        }
        //微信
        ivWechat.click {
            shareToWeChat()

        }
        //编辑
        tvEdit.click {
            // resultBean and priceUnitStr go to OfferActivity under the keys "bean" and
            // "priceUnitStr", and resultBean may still be null here.
            val intent = Intent(this, OfferActivity::class.java)
            intent.putExtra("bean", resultBean)
            intent.putExtra("priceUnitStr", priceUnitStr)
            startActivity(intent)
        }
    }

    /**
     * 微信分享图片截图
     */
    private fun shareToWeChat() {
        // Captures the whole scroll view, including rows off screen, and saves it to the gallery
        // before sharing.
        val bitmap = PhotoUtils.captureScrollView(mScrollView)
        MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "talvanix",
                "description"
        )
        // Sharing is skipped when the capture returns null.
        if (bitmap != null) {
            val umImage = UMImage(this, bitmap)
            // The image is used as its own thumbnail.
            umImage.setThumb(umImage)
            ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umImage).share()
        }
    }

    /**
     * 请求微信通知
     */
    private fun requestNotify() {
        // Builds the notify payload from the stored user and from hostId, remark and quotationId,
        // which iniData and getDataSucceed set.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("hostId", hostId)
        json.put("remark", remark)//备注
        json.put("quotationId", quotationId)//报价单id
        // Sends the row count, which is 0 until the detail response has filled mList.
        json.put("size", mList.size)//报价表的length
        //日志中不输出token
        val logJson = JSONObject(json.toString())
        // The log copy is made by re-parsing the JSON text, so removing the token here leaves the
        // sent payload intact.
        logJson.remove("baseToken")
        Logger.d("test", "请求微信通知json:$logJson")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestNotifyWechat, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求微信通知data:$data")
                toast("已发送微信通知")

            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求微信通知error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun iniData() {
        // Without an Intent the fields keep their defaults and no request is made.
        if (intent == null) {
            return
        }
        //扫一扫 获取报价单数据
        if (intent.getStringExtra("quotationId") != null) {
            // A non-null "quotationId" extra means the screen was opened by a scan, so the
            // quotation is fetched from the server.
            quotationId = intent.getStringExtra("quotationId")
            requestDetail()
        }
        //传入的报价单数据
        priceUnitStr = getPriceUnitStr(intent.getStringExtra("priceUnit"))
        // A missing "hostId" becomes an empty string.
        hostId = intent.getStringExtra("hostId") ?: ""
        // A bean passed by the caller is used directly; if a detail response later arrives,
        // getDataSucceed overwrites it.
        if (intent.getSerializableExtra("bean") != null) {
            resultBean = intent.getSerializableExtra("bean") as ProcessFactoryDetailQuotationBean
        }
    }

    /**
     * 请求网络获取单个报价单详情数据
     */
    private fun requestDetail() {
        /**
         * 请求参数
         */
        val json = JSONObject()
        // Only the token and the quotation id are sent; the response carries the full quotation.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("quotationId", quotationId)
        //日志中不输出token
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("offerList", "json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOfferDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("offerList", "data:" + data.toString())
                // The response is parsed into OfferListDetailBean, and only its result field is
                // rendered.
                val bean = Gson().fromJson(data.toString(), OfferListDetailBean::class.java)
                getDataSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("offerList", "error:$meg")
                ToastUtils.showShort(this@ScanPriceTableActivity, KeyInterface.ERROR)
            }
        })

    }

    /**
     * 网络获取数据成功
     */
    private fun getDataSucceed(result: ProcessFactoryDetailQuotationBean?) {
        // A null result leaves the screen empty and keeps any bean taken from the Intent.
        if (result == null) {
            return
        }
        resultBean = result
        //加载头部视图 公司名称 单号 日期
        ToolbarUtil.settoolbar(this as AppCompatActivity, "报价单\n（Price Sheet）")
        // For example, hostName "ABC" gives "ABC\n报价单\n（Price Sheet）"; otherwise only the title
        // lines are shown.
        tvCompanyName.text = if (result.hostName.isNotNull()) result.hostName + "\n报价单\n（Price Sheet）" else "报价单\n（Price Sheet）"
        // Safe calls skip any of these views that are absent from the inflated layout.
        findViewById<TextView>(R.id.tvOfferFlowWater)?.text = if (result.contractNo.isNotNull()) result.contractNo else ""
        findViewById<TextView>(R.id.tvCustomerName)?.text = if (result.hostName.isNotNull()) result.hostName else ""
        // createTime is formatted by DateUtil.TimeYMD before display.
        findViewById<TextView>(R.id.Date)?.text = if (result.createTime.isNotNull()) DateUtil.TimeYMD(result.createTime) else ""
        findViewById<TextView>(R.id.tvCustomerContract)?.text = if (result.customerName.isNotNull()) result.customerName else ""
        findViewById<TextView>(R.id.tvSaler)?.text = if (result.quotationPeople.isNotNull()) result.quotationPeople else ""
        tvCustomerPhone.text = if (result.customerPhone.isNotNull()) result.customerPhone else ""
        //表格数据
        if (result.quotePriceType == "1") {
            mList.addAll(result.quotePriceList)
        } else {
            mList.addAll(result.quotePriceList)
        }
        // The adapter gets the remark directly, so the table can show it without rebuilding the
        // list.
        mScanPriceTableAdapter.remark = result.remark
        // The remark is also kept in a field, with null stored as an empty string, for the notify
        // request payload.
        recyclerView?.adapter?.notifyDataSetChanged()
        //备注
        remark = result.remark ?: ""
    }


}
