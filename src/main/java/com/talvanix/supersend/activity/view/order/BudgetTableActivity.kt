/*
 * Shows a read-only budget summary built from a BudgetCommitBean passed in the launching intent,
 * filling each header and total label whose value passes the isNotNull check and listing the
 * product rows through BudgetTableAdapter. initData must run before initView, because initView
 * reads commitBean and hands productList to the adapter. After a delay the screen also captures
 * BitmapLayout and inserts it into the device image store, and onDestroy clears that pending task.
 */
package com.talvanix.supersend.activity.view.order

import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BudgetTableAdapter
import com.talvanix.supersend.bean.BudgetCommitBean
import com.talvanix.supersend.bean.BudgetProductsInfoBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_budget_table.*

//预算表格
class BudgetTableActivity : BaseActivity() {
    // Empty default kept when the intent carries no "resultBean"; initData replaces it with the
    // deserialized bean.
    private var commitBean = BudgetCommitBean()
    // The adapter receives this same list instance, so rows added in initData appear once the
    // adapter is attached.
    private var productList = mutableListOf<BudgetProductsInfoBean>();
    // Created while the activity is constructed, so the delayed capture is posted to the main
    // thread's looper.
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_budget_table)
        initData()

        initView()
    }

    override fun onDestroy() {
        // Drops the pending capture so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (commitBean!!.contractNo.isNotNull) {
            tvContractNo.text = commitBean!!.contractNo
        }
        if (commitBean!!.salesmanName.isNotNull) {
            tvLiOrder.text = commitBean!!.salesmanName
        }
        if (commitBean!!.submitDate.isNotNull) {
            tvDate.text = commitBean!!.submitDate
        }
        //系数折算
        var bomRate = "系数折算："
        if (commitBean.kg2m.isNotNull) {
            bomRate += "1公斤=" + commitBean.kg2m + "米 "
        }
        if (commitBean.kg2y.isNotNull) {
            bomRate += "1公斤=" + commitBean.kg2y + "码 "
        }
        if (commitBean.y2m.isNotNull) {
            bomRate += "1码=" + commitBean.y2m + "米 "
        }
        if (commitBean.currentSysExchangeRate.isNotNull) {
            bomRate += "汇率=" + commitBean.currentSysExchangeRate
        }
        // Set even when no parts were added, leaving only the prefix.
        tvCurrentSysExchangeRate.text = bomRate
        if (commitBean.saleFeeAmount.isNotNull) {
            tvSaleFeeAmount.text = commitBean.saleFeeAmount
        }
        if (commitBean.totalCost.isNotNull) {
            tvSaleFeeCost.text = commitBean.totalCost
        }
        if (commitBean.totalOtherAmount.isNotNull) {
            tvOtherAmount.text = commitBean.totalOtherAmount
        }
        if (commitBean.totalOtherCost.isNotNull) {
            tvOtherCost.text = commitBean.totalOtherCost
        }
        if (commitBean.discountedPrice.isNotNull) {
            tvDiscountAmount.text = commitBean.discountedPrice
        }
        if (commitBean!!.grossProfit.isNotNull) {
            tvGrossProfit.text = commitBean!!.grossProfit
        }
        if (commitBean!!.grossProfitRate.isNotNull) {
            tvGrossProfitRate.text = commitBean!!.grossProfitRate
        }
        if (commitBean!!.totalFeeAmount.isNotNull) {
            tvTotalAmount.text = commitBean!!.totalFeeAmount
        }
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this@BudgetTableActivity)
        recyclerView.adapter = BudgetTableAdapter(this@BudgetTableActivity,productList!!)

        ivBack.click {
            finish()
        }

        // The one-second delay gives the layout time to be drawn before BitmapLayout is captured
        // and saved to the gallery, each time this screen opens and stays open that long.
        handler.postDelayed(Runnable {
            val bitmap = PhotoUtils.getLinearLayoutBitmap(BitmapLayout)
            // insertImage returns the new entry's URI string, or null if the insert failed, so the
            // toast appears only on success.
            val uri = MediaStore.Images.Media.insertImage(this@BudgetTableActivity.contentResolver,bitmap,"acme","description")
            if (uri != null) {
                toast(KeyInterface.EXPORT)
            }
        },1000)

    }

    private fun initData() {
        if (intent == null) return

        if (intent.getSerializableExtra("resultBean")!=null){
            // An extra of any other type makes this cast throw.
            commitBean = intent.getSerializableExtra("resultBean") as BudgetCommitBean
            if(commitBean.productsInfo!=null){
                productList.addAll(commitBean.productsInfo)
                // At this point initView has not attached an adapter yet, so the safe call does
                // nothing and the rows show up when the adapter is created.
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }
}
