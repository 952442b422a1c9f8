/*
 * Shows the stock rows of one product so the user can pick some for a shipment and hand them back
 * to the calling screen. The product bean arrives as an intent extra in onCreate, before the views
 * are built. Every onResume then posts its myStockId with the user's baseToken and refills the
 * list shared with the adapter. Row taps flip each row's selected flag and recompute a running
 * total, and the next button returns the selected rows with the product bean under result code
 * 3411.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ShipmentSelectProductDetailVatAdapter
import com.talvanix.supersend.bean.MineFactoryGreyDetailListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_shipment_select_product_detail_vat.*
import org.json.JSONObject

class ShipmentSelectProductDetailVatActivity : BaseActivity() {


    /**
     * Product passed in under the "bean" extra; it supplies myStockId for the request and the
     * toolbar title, and is returned unchanged with the selection.
     */
    private var resultBean : ProductItemListBean?  = null
    /**
     * The adapter holds this same list instance, so it is refilled in place and never reassigned.
     */
    private var mList : MutableList<MineFactoryGreyDetailListBean.ResultBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_select_product_detail_vat)

        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the rows are fetched again after
        // returning from another screen.
        requestData()
    }

    private fun  requestData(){
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        // resultBean must have been set by getData; the !! throws when the intent carried no bean.
        json.put("myStockId", resultBean!!.myStockId)

        Logger.d("MineStoreGreyDetailActivity", "json:" + json.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStoreProductNumber, json.toString(), object : OkHttpUtil.HttpCallBack  {

            override fun onSuccess(data: JSONObject) {
                Logger.d("MineStoreGreyDetailActivity", "data:" + data.toString())
                // The whole response is turned back into a string and parsed by Gson into the list
                // bean.
                val bean = Gson().fromJson<MineFactoryGreyDetailListBean>(data.toString(), MineFactoryGreyDetailListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("MineStoreGreyDetailActivity", "error:" + meg)
                ToastUtils.showShort(this@ShipmentSelectProductDetailVatActivity, KeyInterface.ERROR)
            }
        })

    }

    private fun getDataSucceed(bean : MineFactoryGreyDetailListBean?) {
        if (bean == null) return
        // Clearing and refilling the adapter's own list lets notifyDataSetChanged see the new
        // rows; the previous row objects, with any selected flags on them, are dropped.
        mList.clear()
        mList.addAll(bean.getResult())
        swipe_target.adapter.notifyDataSetChanged()

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // The title is productName when the check on it passes, otherwise productNo; when neither
        // passes, settoolbar is not called.
        if (arrayOf(resultBean?.productName).let { it.isNotNull() })
            ToolbarUtil.settoolbar(this as AppCompatActivity, resultBean?.productName)
        else if (arrayOf(resultBean?.productNo).let { it.isNotNull() })
            ToolbarUtil.settoolbar(this as AppCompatActivity, resultBean?.productNo)
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = ShipmentSelectProductDetailVatAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : ShipmentSelectProductDetailVatAdapter.OnItemClickLitener {
            override fun onItemClick(iv: ImageView, position: Int) {

                // The icon's selected state decides the toggle, and the row's selected string is
                // kept in step as "1" or "0" because the totals and the returned list read that
                // string.
                if (iv.isSelected) {
                    mList[position].selected = "0"
                    iv.isSelected = false
                } else {
                    mList[position].selected = "1"
                    iv.isSelected = true
                }

                // Totals are rebuilt from every selected row after each tap; for example, rows
                // with kgMeter 12.5 and 7.5 and volume 3 and 2 give v = 5 and kgCount = 20.0.
                var kgCount = 0.0
                var v = 0
                var unit = ""

                mList.forEach {

                    if (it.selected == "1") {
                        kgCount += it.kgMeter.toDouble()
                        v += it.volume.toInt()
                        // unit ends up as that of the last selected row in list order; with
                        // nothing selected the text shows 0, 0.0 and no unit.
                        unit = it.unit
                    }

                }

                tvCountAll.text = "共计：$v 匹 $kgCount $unit"
            }

        })

        btNext.click {

            // Selection is read from the row flags, not from the views, so rows scrolled off
            // screen still count.
            val list = mList.filter { it.selected == "1" }

            this@ShipmentSelectProductDetailVatActivity.run {

                // The caller gets the chosen rows under "list" and the product under "bean" with
                // result code 3411.
                setResult(3411, Intent().apply {
                    putExtra("list", list as Serializable)
                    putExtra("bean", resultBean as Serializable?)
                })
                finish()

            }


        }

    }


    /**
     * Called before initView; if there is no intent or no "bean" extra, resultBean stays null.
     */
    private fun getData() {
        if (intent == null) return
        resultBean = if (intent.getSerializableExtra("bean") != null)
            intent.getSerializableExtra("bean") as ProductItemListBean
        else
            null
    }
}
