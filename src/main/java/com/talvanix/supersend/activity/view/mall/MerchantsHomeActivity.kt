/*
 * Each time the activity resumes, it posts an empty JSON body to the declare-detail endpoint and
 * parses the reply into ApplyForPayBean. From that reply it keeps two strings, reviewStatus and
 * requestId. The success callback uses reviewStatus to label and colour tvApplyFor, and the click
 * handler set up in initView reads both strings later to decide what to open. initView runs once
 * from onCreate, so the views and the single-tab pager exist before the first onResume request. A
 * loading dialog covers the request and is closed on both success and error.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.bean.ApplyForPayBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getVersionName
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmTipDialog
import kotlinx.android.synthetic.main.activity_merchants_home.*
import org.json.JSONObject

/**
 * @Description 入驻商城
 */
class MerchantsHomeActivity : BaseActivity() {

    /**
     * Both fragments are created in initView, but only this one is added to the pager. The second
     * still receives forwarded activity results.
     */
    private var mMerchants1ShopFragment: Merchants1DetailFragment? = null
    private var mMerchants2TakePointFragment: Merchants2TakePointFragment? = null

    private var fragmentList: ArrayList<BaseFragment>? = null
    /**
     * Stays empty until the first successful detail response. A click before then takes the
     * not-applied branch and opens a blank application.
     */
    private var reviewStatus = "" //审核状态
    /**
     * Sent as an extra to ApplyForPayActivity only for the NO_CHECKED, PASS, NO_PASS and REFUSE
     * states.
     */
    private var requestId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchants_home)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Because the request runs on every resume, the button is refreshed after returning from
        // ApplyForPayActivity or any other screen.
        requestApplyForPayDetail()
    }

    //申请支付详情
    private fun requestApplyForPayDetail() {
        showLoadingDialog()
        val json = JSONObject()
        // json is never filled, so the body sent is always "{}".
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeclareDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "申请支付详情 data:$data")
                //网络数据处理
                val bean = Gson().fromJson(data.toString(), ApplyForPayBean::class.java)
                // reviewStatus takes priority, and supermanReviewStatus is the fallback. Example:
                // reviewStatus null and supermanReviewStatus "PASS" gives "PASS". If both are null
                // the result is "", the button keeps its layout text, and a click starts a fresh
                // application.
                reviewStatus = if (bean.reviewStatus == null) {
                    bean.supermanReviewStatus ?: ""
                } else {
                    bean.reviewStatus ?: ""
                }
                // A null requestId becomes "", so the intent extras are never null.
                requestId = if (bean.requestId == null) {
                    ""
                } else {
                    bean.requestId ?: ""
                }

                Logger.d("test", "申请支付详情 reviewStatus:$reviewStatus")
                val tvApplyFor = findViewById<TextView>(R.id.tvApplyFor)
                // The button is made visible before the when, so every branch except the
                // unrecognised-status one leaves it showing.
                tvApplyFor?.visibility = View.VISIBLE
                // NO_PASS and REFUSE get the same "审核不通过" label and a red background. NO_CHECKED,
                // CLOSE and PASS use the blue background. Any other non-empty value hides the
                // button.
                when (reviewStatus) {
                    "NO_CHECKED" -> {
                        //审核中
                        findViewById<TextView>(R.id.tvApplyFor)?.text = "审核中"
                        findViewById<TextView>(R.id.tvApplyFor)?.setBackgroundResource(R.drawable.button_shape_blue_radius4)
                    }
                    "CLOSE" -> {
                        //支付关闭
                        findViewById<TextView>(R.id.tvApplyFor)?.text = "支付已关闭"
                        findViewById<TextView>(R.id.tvApplyFor)?.setBackgroundResource(R.drawable.button_shape_blue_radius4)
                    }
                    "PASS" -> {
                        //审核通过
                        findViewById<TextView>(R.id.tvApplyFor)?.text = "审核通过"
                        findViewById<TextView>(R.id.tvApplyFor)?.setBackgroundResource(R.drawable.button_shape_blue_radius4)
                    }
                    "NO_PASS" -> {
                        //审核未通过
                        findViewById<TextView>(R.id.tvApplyFor)?.text = "审核不通过"
                        findViewById<TextView>(R.id.tvApplyFor)?.setBackgroundResource(R.drawable.button_shape_red_radius4)
                    }
                    "REFUSE" -> {
                        //驳回
                        findViewById<TextView>(R.id.tvApplyFor)?.text = "审核不通过"
                        findViewById<TextView>(R.id.tvApplyFor)?.setBackgroundResource(R.drawable.button_shape_red_radius4)
                    }
                    "" -> {
                        //未申请
                    }
                    else -> {
                        //异常
                        findViewById<TextView>(R.id.tvApplyFor).visibility = View.GONE
                    }
                }

                // tvTest is shown only when KeyInterface.isOnline() is false. This check runs only
                // after a successful response, so after an error tvTest keeps its current
                // visibility.
                if(!KeyInterface.isOnline()){
                    findViewById<TextView>(R.id.tvTest)?.visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tvTest)?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "申请支付详情 error:$meg")
                // On failure, reviewStatus and requestId keep their values from the last success,
                // and the button keeps its previous label.
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        //返回
        ivBack.click {
            finish()
        }
        //版本号
        tvVersion.text = getVersionName()

        mMerchants1ShopFragment = Merchants1DetailFragment.newInstance()
        mMerchants2TakePointFragment = Merchants2TakePointFragment.newInstance()
        fragmentList = ArrayList()
        // The fragment list and mTitles each have one entry, so the pager has a single tab.
        fragmentList!!.add(mMerchants1ShopFragment!!)
        val mTitles = arrayOf("商家")
        val adapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, mTitles)
        viewPager!!.adapter = adapter
        // With only one page, this limit has no neighbouring page to keep alive.
        viewPager!!.offscreenPageLimit = 1
        viewPager!!.currentItem = 0
        //tabLayout
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout!!.tabMode = TabLayout.MODE_FIXED

        //测试入口
        tvTest.click {
            val intent = Intent(this, ApplyForPayActivity::class.java)
            startActivity(intent)
        }

        //申请支付
        tvApplyFor.click {
            // The button is hidden only for an unrecognised status, so in that case the click does
            // nothing. As a result, the else branch below runs only if visibility changes another
            // way.
            if (tvApplyFor.visibility != View.VISIBLE) {
                return@click
            }
            // The four review states open ApplyForPayActivity with the requestId and reviewStatus
            // extras. CLOSE shows a confirm dialog instead and does not navigate.
            when (reviewStatus) {
                "NO_CHECKED" -> {
                    //审核中
                    val intent = Intent(this, ApplyForPayActivity::class.java)
                    intent.putExtra("requestId", requestId)
                    intent.putExtra("reviewStatus", reviewStatus)
                    startActivity(intent)

                }
                "CLOSE" -> {
                    //支付关闭
                    ActionConfirmTipDialog().build(this, "支付已经关闭", "商城支付功能已关闭，如有需要请联系运营人员", "确定").show()
                }
                "PASS" -> {
                    //审核通过
                    val intent = Intent(this, ApplyForPayActivity::class.java)
                    intent.putExtra("requestId", requestId)
                    intent.putExtra("reviewStatus", reviewStatus)
                    startActivity(intent)
                }
                "NO_PASS" -> {
                    //审核未通过
                    //重新申请
                    val intent = Intent(this, ApplyForPayActivity::class.java)
                    intent.putExtra("requestId", requestId)
                    intent.putExtra("reviewStatus", reviewStatus)
                    startActivity(intent)
                }
                "REFUSE" -> {
                    //驳回

                    //重新申请
                    val intent = Intent(this, ApplyForPayActivity::class.java)
                    intent.putExtra("requestId", requestId)
                    intent.putExtra("reviewStatus", reviewStatus)
                    startActivity(intent)
                }
                "" -> {
                    //未申请
                    val intent = Intent(this, ApplyForPayActivity::class.java)
                    // With no extras, ApplyForPayActivity receives neither requestId nor
                    // reviewStatus.
                    startActivity(intent)
                }
                else -> {
                    //异常
                    val intent = Intent(this, ApplyForPayActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to both fragments, whatever the requestCode. Each call is
        // null-safe, so it is skipped if initView has not created that fragment.
        mMerchants1ShopFragment?.onActivityResult(requestCode, resultCode, data)
        mMerchants2TakePointFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
