/*
 * Shows the products of one order that are not yet in the passed-in whereabouts detail, and lets
 * the user pick one to enter amounts on WhereAboutAddNumberActivity. onCreate reads the intent
 * extras first, then binds the adapter to selectProductList, then posts the request whose callback
 * refills that list. A tap turns the row into a SelectProductBean and opens the child screen with
 * request code 501. When the child answers 502 with an updated "product", that detail is passed
 * back to this screen's caller with 502 and the screen closes.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectProductAdapter
import com.talvanix.supersend.bean.WhereAboutsDetailBean
import com.talvanix.supersend.bean.distribute.SelectProductBean
import com.talvanix.supersend.bean.distribute.SelectProductBeanGet
import com.talvanix.supersend.bean.distribute.SelectProductListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_select_product.*

import org.json.JSONObject

class SelectProductActivity : BaseActivity() {

    private var orderId = ""
    private var type = ""
    private var adapter: SelectProductAdapter? = null
    private val gson = Gson()
    /**
     * The adapter holds this same list instance, so it is only changed in place with clear, addAll
     * and remove; assigning a new list would leave the adapter showing stale rows.
     */
    private val selectProductList: MutableList<SelectProductBeanGet> = mutableListOf()
    /**
     * Starts as an empty Result when no "product" extra is passed, and is replaced by the updated
     * copy that the child screen returns.
     */
    private var whereAboutDetailBean: WhereAboutsDetailBean.Result = WhereAboutsDetailBean.Result()
    private var basicWidth = ""
    private var basicWidthType = ""
    private var basicGrams = ""
    private var kind: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product)

        // getData must run first because requestData sends orderId. initView also runs before
        // requestData, so the adapter already exists when the response arrives.
        getData()
        initView()
        requestData()
    }

    /**
     * 数据获取
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        // Each extra is copied only when present. Otherwise the field keeps its default: an empty
        // string, or null for kind.
        if (intent.getSerializableExtra("product") != null) {
            whereAboutDetailBean = intent.getSerializableExtra("product") as WhereAboutsDetailBean.Result
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("basicWidth") != null) {
            basicWidth = intent.getStringExtra("basicWidth")
        }
        if (intent.getStringExtra("basicWidthType") != null) {
            basicWidthType = intent.getStringExtra("basicWidthType")
        }
        if (intent.getStringExtra("basicGrams") != null) {
            basicGrams = intent.getStringExtra("basicGrams")
        }
        if (intent.getStringExtra("kind") != null) {
            kind = intent.getStringExtra("kind")
        }

    }

    private fun requestData() {
        val json = JSONObject()
        // The body holds the stored user's baseToken and orderId. orderId stays "" if the intent
        // did not carry one.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("selectProduct", "获取成品orderId:" + orderId)

        OkHttpUtil.getInstance().postJson(ApiConfig.getProductList, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("selectProduct", "获取成品data:" + data.toString())
                    val bean: SelectProductListBean = gson.fromJson(data.toString(), SelectProductListBean::class.java)
                    getDataSucceed(bean.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("selectProduct", "获取成品error:" + meg)
                    ToastUtils.showShort(this@SelectProductActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * Copies every row, then removes each row whose productInfo equals the productInfo of a
     * product already in selectProduct. Example: the server returns A, B and C and selectProduct
     * holds B, so A and C are shown. The loops walk the incoming list, not selectProductList, so
     * removing does not change the list being iterated.
     */
    private fun getDataSucceed(list: List<SelectProductBeanGet>) {
        Logger.d("test","whereAboutDetailBean.selectProduct:"+whereAboutDetailBean.selectProduct.toString())
        selectProductList.clear()
        selectProductList.addAll(list)
        list.forEach { nbl ->
            run {
                whereAboutDetailBean.selectProduct.forEach { ol ->
                    run {
                        if (ol.productInfo.productInfo == nbl.productInfo) {
                            selectProductList.remove(nbl)
                        }
                    }
                }

            }
        }
        // Safe-call, so a response arriving with no adapter set only updates the list.
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        RVSelectProduct.layoutManager = LinearLayoutManager(this)
        adapter = SelectProductAdapter(this, selectProductList)
        RVSelectProduct.adapter = adapter
        adapter!!.setOnItemClickLitener(object : SelectProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: ImageView, pos: Int) {
                // 传到输入页面，保存后结束页面，传回到位置页面
                val bean =selectProductList[pos]
                val bean1=SelectProductBean()
                bean1.productInfo=SelectProductBean.ProductInfoBean()
                bean1.kgMeter=bean.kgMeter
                bean1.equalNumber=bean.equalNumber
                bean1.selected=bean.selected
                // Null material name or type becomes "" in the bean sent onward.
                bean1.productInfo.materialName=bean.materialName?:""
                bean1.productInfo.materialType=bean.materialType?:""
                bean1.productInfo.productInfo=bean.productInfo
                bean1.infoList=bean.infoList
                val intent=Intent(this@SelectProductActivity,WhereAboutAddNumberActivity::class.java)
                intent.putExtra("bean",bean1)
                // The whole current detail is passed along so the child can add the chosen product
                // and return it.
                intent.putExtra("product",whereAboutDetailBean)
                intent.putExtra("basicWidth",basicWidth)
                intent.putExtra("basicWidthType",basicWidthType)
                intent.putExtra("basicGrams",basicGrams)
                intent.putExtra("kind",kind)
                intent.putExtra("type",type)
                intent.putExtra("fromType","typeNew")
                // Request code 501 is the one onActivityResult checks for.
                startActivityForResult(intent,501)
            }
        })
        ivBack.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 501 answered with 502 is handled. Any other result leaves this screen open on the
        // same list.
        if (requestCode==501 && resultCode==502){
            if (data==null){
                return
            }
            // The cast expects the child to have put a "product" extra whenever it answers 502.
            whereAboutDetailBean = data.getSerializableExtra("product") as WhereAboutsDetailBean.Result
            Logger.d("where","whereAboutDetailBean:"+whereAboutDetailBean.toString())
            val intent =Intent()
            intent.putExtra("product", whereAboutDetailBean )
            // Reuses code 502 so the caller can apply the same result check as this screen does.
            setResult(502,intent)
            finish()

        }
    }
}
