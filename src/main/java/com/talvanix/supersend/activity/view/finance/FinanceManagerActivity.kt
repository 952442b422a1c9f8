/*
 * Shows a finance summary screen: sales and profit figures, a toggle that hides them, a panel that
 * slides sideways, and entry points to finance sub-screens that depend on the user's permissions.
 * Each onResume calls requestData, which posts the stored user's company and salesman ids. The
 * JSON reply is parsed with Gson into FinanceManagerBean, and getDataSucceed writes the figures
 * into the text views. initView runs once and wires every click handler; the two slide animators
 * and isAutoAccountShow are shared by the panel and parent-layout handlers. A search started with
 * request code 88 comes back through onActivityResult and opens the result screen.
 */
package com.talvanix.supersend.activity.view.finance

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.account.product.FactoryAccountHomeActivity
import com.talvanix.supersend.activity.view.finance.account.purchase.PurchaseAccountHomeActivity
import com.talvanix.supersend.activity.view.finance.account.sale.SaleAccountHomeActivity
import com.talvanix.supersend.activity.view.finance.accounts.FinanceCompanyAccountHomeActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.PaymentActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.ReceivableActivity
import com.talvanix.supersend.activity.view.finance.sale.SaleActivity
import com.talvanix.supersend.activity.view.finance.today_month_sale.MonthSaleActivity
import com.talvanix.supersend.activity.view.finance.today_month_sale.TodaySaleActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.BillRecordDetailSearchResultActivity
import com.talvanix.supersend.bean.FinanceManagerBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.ActionBottomDialog

import kotlinx.android.synthetic.main.activity_finance_manager.*

import org.json.JSONObject

class FinanceManagerActivity: BaseActivity() {

    /**
     * True while autoAccountLayout is slid left. The autoAccountLayout tap flips it and the
     * parentLayout tap clears it, so it must stay in step with whichever animator ran last.
     */
    private var isAutoAccountShow = false
    /**
     * Search text returned from SearchPublicActivity; only a non-empty value opens the result
     * screen.
     */
    private var key =""
    private var daySaleMoney =""
    /**
     * Read by btnlistener through !!, so it must be assigned before either of that listener's
     * buttons can be tapped.
     */
    private var bottomDialog: Dialog? = null
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_manager)
        initView()
    }

    /**
     * The figures load here rather than in onCreate, so the first load happens on the first resume
     * and they refresh each time a child screen returns.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    private fun showAnimal(){
        // Setting duration in code replaces whatever duration the anim_finance resource declares.
        val animate = AnimationUtils.loadAnimation(this, R.anim.anim_finance)
        //设置属性保持动画结束时的 效果
        animate.fillAfter = true
        animate.duration = KeyInterface.ANIMAL_TIME_FINANCE
        ivBackground.startAnimation(animate)
    }

    /**
     * Builds the request body from the user stored in UserDbService at call time, so a changed
     * permission takes effect on the next resume.
     */
    private  fun requestData(){
        val body = JSONObject()
        val u: User7 = UserDbService.getInstance(this).user
        body.put("baseToken", u.baseToken)
        body.put("companyId",u.companyId)
        // Users with rightCompanyFinanceSale send the string "-1" as salesmanId; all others send
        // their own id.
        if (u.rightCompanyFinanceSale){
            body.put("salesmanId","-1")
        }else{
            body.put("salesmanId", u.id)
        }

        // On failure, only a log line and a toast appear, and the text views keep whatever they
        // showed before.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFinanceManager, body.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("finance", "data:${data}")
                val gson = Gson()
                // The JSONObject is turned back into a string so Gson can map it onto
                // FinanceManagerBean.
                val resultData = gson.fromJson(data.toString(), FinanceManagerBean::class.java)
                getDataSucceed(resultData)
            }

            override fun onError(meg: String?) {
                Logger.d("finance", "error:${meg}")
                ToastUtils.showShort(this@FinanceManagerActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * A null bean changes nothing. The profit fields are written only when isNotNull holds, so a
     * missing value leaves the earlier text in place.
     */
    private fun getDataSucceed(resultBean: FinanceManagerBean?){
        if (resultBean == null) return
        val result = resultBean.result
        // Stored as an empty string when the server omits it.
        daySaleMoney = result.daySaleMoney?:""

        if (result.daySaleProfit.isNotNull){
            tvTodayProfit.text = StringUtil.addComma(result.daySaleProfit)
        }

        if (result.monthSaleProfit.isNotNull){
            tvMonthProfit.text= StringUtil.addComma(result.monthSaleProfit)
        }
        isFirst = false
        var daySale =""

        // The label is built line by line: a heading plus the yuan amount through
        // StringUtil.addComma, then a dollar line only when the dollar value is non-zero.
        if (result.daySaleMoney.isNotNull){
            daySale +="当日销售\n${StringUtil.addComma(result.daySaleMoney)}元"
        }
        if (result.daySaleMoneyDollar.isNotNull && result.daySaleMoneyDollar.toDouble() != 0.0){
            daySale +="\n${StringUtil.addComma(result.daySaleMoneyDollar)}美元"
        }
        // Unlike the profit fields, this label is always overwritten: if the yuan value is null
        // and dollars are zero, it becomes an empty string.
        tvTodaySale.text= daySale

        var monthSale =""
        if (result.monthSaleMoney.isNotNull){
            monthSale += "当月销售\n${StringUtil.addComma(result.monthSaleMoney)}元"

        }
        if (result.monthSaleMoneyDollar.isNotNull && result.monthSaleMoneyDollar.toDouble() != 0.0){
            monthSale += "\n${StringUtil.addComma(result.monthSaleMoneyDollar)}美元"
        }
        tvMonthSale.text= monthSale

        // These two profits are shown as received, without StringUtil.addComma.
        if (result.finishShippingProfit.isNotNull){
            tvFinishShippingProfit.text= "现货利润\n${result.finishShippingProfit}元"
        }

        if (result.reportProfit.isNotNull){
            tvOrderProfit.text= "订单利润\n${result.reportProfit}元"
        }
    }

    /**
     * Must run after setContentView, because the synthetic view references need the inflated
     * layout.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        title_toolbar.text = "财务管理"
        // 100dp converted to pixels (for example, 300px at density 3) gives the slide distance for
        // both animators.
        val height = DensityUtils.dp2px(this, 100f)

        // Both animators are created once and captured by the click lambdas below: this one moves
        // the panel from 0 to -height, and animatorToRight moves it back.
        val animator = ObjectAnimator.ofFloat(autoAccountLayout,"translationX",0f,-height.toFloat())
        animator.duration = 800
        animator.repeatCount = 0

        val animatorToRight = ObjectAnimator.ofFloat(autoAccountLayout,"translationX",-height.toFloat(),0f)
        animatorToRight.duration = 800
        animatorToRight.repeatCount = 0

        // Selected means the figures are visible. Each tap swaps six views with their NoEye
        // placeholders, so a new figure needs lines in both branches.
        ivEye.isSelected= true
        click(ivEye) {
            if (ivEye.isSelected){
                ivEye.isSelected= false
                todayProfitLayout.visibility = View.GONE
                tvTodayProfitNoEye.visibility = View.VISIBLE
                monthProfitLayout.visibility = View.GONE
                tvMonthProfitNoEye.visibility = View.VISIBLE
                tvTodaySale.visibility = View.GONE
                tvTodaySaleNoEye.visibility = View.VISIBLE
                tvMonthSale.visibility = View.GONE
                tvMonthSaleNoEye.visibility = View.VISIBLE
                tvFinishShippingProfit.visibility = View.GONE
                tvFinishShippingProfitNoEye.visibility = View.VISIBLE
                tvOrderProfit.visibility= View.GONE
                tvOrderProfitNoEye.visibility = View.VISIBLE

            }else{
                ivEye.isSelected= true
                todayProfitLayout.visibility = View.VISIBLE
                tvTodayProfitNoEye.visibility = View.GONE
                monthProfitLayout.visibility = View.VISIBLE
                tvMonthProfitNoEye.visibility = View.GONE
                tvTodaySale.visibility = View.VISIBLE
                tvTodaySaleNoEye.visibility = View.GONE
                tvMonthSale.visibility = View.VISIBLE
                tvMonthSaleNoEye.visibility = View.GONE
                tvFinishShippingProfit.visibility = View.VISIBLE
                tvFinishShippingProfitNoEye.visibility = View.GONE
                tvOrderProfit.visibility= View.VISIBLE
                tvOrderProfitNoEye.visibility = View.GONE
            }
        }

        // ivMore is hidden while the panel is slid out and shown again when it returns.
        click(autoAccountLayout) {
            isAutoAccountShow = !isAutoAccountShow
            Logger.d("test", "isAutoAccountShow:${isAutoAccountShow}")
            when {
                isAutoAccountShow -> {
                    animator.start()
                    ivMore.visibility = View.GONE
                }
                else -> {
                    animatorToRight.start()
                    ivMore.visibility = View.VISIBLE
                }
            }
        }

        // Acts only while the panel is out, so repeated taps on the background do not restart the
        // return animation.
        click(parentLayout) {
            if (isAutoAccountShow){
                isAutoAccountShow = false
                animatorToRight.start()
                ivMore.visibility = View.VISIBLE
            }
        }


        // These two handlers only swap the check icons; nothing is stored or sent.
        click(openAutoAccountLayout) {
            ivOpen.setImageResource(R.drawable.img_selected_green)
            ivClose.setImageResource(R.drawable.img_unselected_white)
        }

        click(closeAutoAccountLayout) {
            ivOpen.setImageResource(R.drawable.img_unselected_white)
            ivClose.setImageResource(R.drawable.img_selected_green)
        }

        click(ivSetting) {
            val intent = Intent(this, FinanceSettingActivity::class.java)
            startActivity(intent)
        }

        click(ivSearch) {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "finance")
            // The request code 88 is matched in onActivityResult.
            startActivityForResult(intent, 88)

        }


        click(ivBack) {
            finish()
        }

        click(tvTodaySale) {
            startActivity(Intent(this@FinanceManagerActivity, TodaySaleActivity::class.java))
        }

        click(tvMonthSale) {
            startActivity(Intent(this@FinanceManagerActivity, MonthSaleActivity::class.java))
        }

        click(tvReceivables) {
            startActivity(Intent(this@FinanceManagerActivity, ReceivableActivity::class.java))
        }

        click(tvPayment) {
            startActivity(Intent(this@FinanceManagerActivity, PaymentActivity::class.java))
        }

        // The permission is read from the database at tap time, not cached from initView.
        click(accountLayout) {
            val u: User7 = UserDbService.getInstance(this).user
            if (u.rightFinanceAccount){
                startActivity(Intent(this@FinanceManagerActivity, FinanceCompanyAccountHomeActivity::class.java))
            }else{
                toast("请联系老板开通权限")
            }
        }

        click(bookKeepingLayout) {
            val u: User7 = UserDbService.getInstance(this).user
            // Each label string is both the dialog text and the key matched in the when below, so
            // renaming one means changing both. If no flag is set, the list is empty and no dialog
            // opens.
            val list = ArrayList<String>()
            if (u.rightShowFinanceSale){

                list.add("销售做账")
            }
            if (u.rightShowFinanceSupplier){
                list.add("采购做账")

            }
            if (u.rightShowFinanceFactory){
                list.add("生产做账")

            }
            if (list.size == 0) return@click

            ActionBottomDialog(this@FinanceManagerActivity).builder(list) .setOnClickItemListener(object: ActionBottomDialog.OnClickItemListener{
                override fun onItemClick(btDialog: Button, pos: Int) {
                    // The match uses list[pos] rather than pos, because positions shift with the
                    // flags: with only supplier and factory rights, pos 0 is purchase bookkeeping.
                    when(list[pos]){
                        "销售做账"-> {
                            startActivity(Intent(this@FinanceManagerActivity, SaleAccountHomeActivity::class.java))
                        }
                        "采购做账" -> {
                            startActivity(Intent(this@FinanceManagerActivity, PurchaseAccountHomeActivity::class.java))
                        }
                        "生产做账" -> {
                            startActivity(Intent(this@FinanceManagerActivity, FactoryAccountHomeActivity::class.java))
                        }

                    }
                }
            }).show()
        }

        click(detailLayout) {
            toast("升级中")
        }

        click(reportFormLayout) {
            val u: User7 = UserDbService.getInstance(this).user
            // Company version 5 opens the report regardless of report rights; otherwise any one of
            // the four report rights is enough.
            if (u.companyVersion == 5){
                val intent =Intent(this,StatisticalStatementActivity::class.java)
                intent.putExtra("fromFinance",true)
                startActivity(intent)
                return@click
            }
            if (u.rightSaleReport||u.rightPurchaseReport||u.rightProductReport||u.rightFinanceReport){
                val intent =Intent(this,StatisticalStatementActivity::class.java)
                intent.putExtra("fromFinance",true)
                startActivity(intent)
            }else{
                toast("请联系老板开通权限")
            }
        }

    }

    /**
     * Handles btn_sale and linearEmpty. Both dismiss bottomDialog if it is showing, and btn_sale
     * first opens SaleActivity.
     */
    private val btnlistener = object :View.OnClickListener{
        override fun onClick(v: View?) {
            when (v!!.id) {

                R.id.btn_sale -> {
                    startActivity(Intent(this@FinanceManagerActivity, SaleActivity::class.java))
                    if (bottomDialog!!.isShowing) {
                        bottomDialog?.dismiss()
                    }

                }
                R.id.linearEmpty->{
                    if (bottomDialog!!.isShowing) {
                        bottomDialog?.dismiss()

                    }
                }
            }
        }
    }
    /**
     * Stops the animation that showAnimal starts on ivBackground, whose final frame fillAfter
     * would otherwise keep.
     */
    override fun onDestroy() {
        super.onDestroy()
        ivBackground.clearAnimation()
    }

    /**
     * Both the request code and the result code must be 88, so the search screen has to finish
     * with result code 88 for anything to happen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 88 && resultCode == 88) {
            //搜索
            if (data == null) return
            if (data.getStringExtra("data") != null) {
                // An empty string is stored in key but opens nothing.
                key = data.getStringExtra("data")
                Logger.d("test", "key:${key}")
                if (key != ""){
                    val dataIntent = Intent(this, BillRecordDetailSearchResultActivity::class.java)
                    dataIntent.putExtra("key", key)
                    startActivity(dataIntent)
                }

            }
        }
    }
}
