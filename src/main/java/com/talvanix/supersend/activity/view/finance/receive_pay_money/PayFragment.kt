/*
 * Shows a server-fetched list of payment counterparties, either suppliers (hostType "2") or
 * processing factories (any other value), with a search box, three mutually exclusive sort headers
 * and a toggle for hosts with no arrears. onResume and every user action call requestData.
 * requestData builds a JSON request from the fields and from the toggle label's current text, then
 * posts it. The parsed ReceivableBean goes to getDataSucceed, which refills mList (shared with
 * PayAdapter), shows the arrears total and reports a count to the hosting activity. initView must
 * run before requestData, because both it and the click handlers look views up with view!!.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PayAdapter
import com.talvanix.supersend.bean.ReceivableBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider

import org.json.JSONObject

class PayFragment : BaseFragment() {
    private var hostType : String = ""
    /**
     * The same list instance is handed to PayAdapter in initView, so getDataSucceed changes it in
     * place and never reassigns it.
     */
    private val mList = mutableListOf<ReceivableBean.ResultBean.FinanceHostListBean>()
    private var filter: String = ""//筛选器
    /**
     * page is only ever set to 1, so each response replaces the list rather than appending to it.
     */
    private var page: Int = 1
    private var size: Int = 100
    /**
     * Each direction flips between "1" and "2" when its header is tapped while already active. "2"
     * draws an up arrow and any other value draws a down arrow.
     */
    private var totalArrearsSort: String = "1" // 欠款总额排序：1 或 2
    private var nameInitialsSort: String = "1" // 名称首字母排序：1 或 2
    private var notMakeAccountSort: String = "1" // 未做账排序：1 或 2

    /**
     * These strings are only compared with sortType, which picks the one sort key sent with the
     * request.
     */
    private var SORT_TYPE_TOTAL_ARREARS = "SORT_TYPE_TOTAL_ARREARS" // 欠款总额
    private var SORT_NAME_INITIALS = "SORT_NAME_INITIALS" // 名称首字母排序
    private var SORT_NOT_MAKE_ACCOUNT = "SORT_NOT_MAKE_ACCOUNT" // 未做账
    private var sortType: String = SORT_NAME_INITIALS// 当前排序方式


    companion object {
        /**
         * hostType is kept in the arguments Bundle, so it survives recreation of the fragment;
         * onCreateView reads it back as "" when absent.
         */
        fun newInstance(hostType:String): PayFragment{
            val args = Bundle()
            args.putString("hostType",hostType)
            val fragment = PayFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        hostType = arguments?.getString("hostType") ?: ""

        return inflater.inflate(R.layout.layout_pay_supplier, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView needs the inflated view, which exists by the time onActivityCreated runs.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, so changes made on other screens show up on
        // return.
        requestData()

    }

    private fun requestData() {
        val json = JSONObject()
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("filter", filter)
        json.put("hostType", hostType)
        json.put("page", page)
        json.put("size", size)
        // Users with rightCompanyFinanceSale send -1 as salesmanId; all other users send their own
        // id.
        if (user.rightCompanyFinanceSale) {
            json.put("salesmanId", -1)
        } else {
            json.put("salesmanId", user.id)
        }
        // Only one sort key is added. For example, sortType SORT_TYPE_TOTAL_ARREARS with
        // totalArrearsSort "2" adds "sortType":"2" and no sortPinYin.
        if (sortType == SORT_NAME_INITIALS) {
            json.put("sortPinYin", nameInitialsSort)
        } else if (sortType == SORT_TYPE_TOTAL_ARREARS) {
            json.put("sortType", totalArrearsSort)
        } else if (sortType == SORT_NOT_MAKE_ACCOUNT) {
            json.put("sortUnPaidCount", notMakeAccountSort)
        }
        // The choice about zero-arrears hosts is not kept in a field but read back from the toggle
        // label. A label containing 隐藏 sends whetherArrears 0; the initial 显示 label sends 1.
        val tvShowCustomer = view!!.findViewById(R.id.tvShowCustomer) as TextView
        val tv = tvShowCustomer.text.toString()
        if (tv.trim().contains("隐藏")) {
            json.put("whetherArrears", 0)
        } else {
            json.put("whetherArrears", 1)
        }
        // 日志中不输出令牌
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("pay", "json:$logJson")
        // On error the list and total keep their previous contents; only a log line and a toast
        // are produced.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestReceiveList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("pay", "data:$data")
                val bean = Gson().fromJson<ReceivableBean>(data.toString(), ReceivableBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("pay", "error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }


    /**
     * A null bean changes nothing. Views are looked up with ?. rather than !!, so a response that
     * arrives after the view is gone updates only mList.
     */
    private fun getDataSucceed(resultBean: ReceivableBean?) {
        //刷新数据
        if (resultBean == null) {
            return
        }
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(resultBean.result.financeHostList)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView !=null){
            recyclerView.adapter?.notifyDataSetChanged()
        }

        // When priceReceivable fails isNotNull, the previously shown total stays.
        if (isNotNull(resultBean.result.priceReceivable)) {
            val tvArrears = view?.findViewById<TextView>(R.id.tvArrears)
            if (tvArrears !=null){
                tvArrears.text = "欠款合计：" + StringUtil.addComma(resultBean.result.priceReceivable) + " 元"
            }
        }
        // Casts the host to PaymentActivity, so this fragment only works inside that activity;
        // hostType tells it which list the automatic-account count belongs to.
        if (activity != null) {
            (activity as PaymentActivity).updateAutoFinanceAccountCount(hostType, resultBean.result.automaticAccountCount)
        }
    }

    private fun initView() {
        val recyclerView = view!!.findViewById(R.id.recyclerView) as RecyclerView
        val context = activity
        // Draws a 10dp divider in the statusBar colour between rows.
        recyclerView.addItemDecoration(
                RecycleViewDivider(
                        context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 10f),
                        resources.getColor(R.color.statusBar)
                )
        )
        val recyclerView1 = view!!.findViewById(R.id.recyclerView) as RecyclerView
        recyclerView1.layoutManager= LinearLayoutManager(context)
        val recyclerView2 = view!!.findViewById(R.id.recyclerView) as RecyclerView
        // The adapter gets mList itself, which is why getDataSucceed only needs
        // notifyDataSetChanged.
        recyclerView2.adapter = PayAdapter(activity!!, mList)
        if (hostType == "2") {
            val etSearch = view!!.findViewById(R.id.etSearch) as EditText
            etSearch.hint = "搜索供应商"
        } else {
            val etSearch = view!!.findViewById(R.id.etSearch) as EditText
            etSearch.hint = "搜索加工厂"
        }
        // This noun is built again in the toggle click handler, and the two must match exactly,
        // because that handler compares the full label text.
        val tvCustomer = if (hostType == "2") {
            "供应商"
        } else {
            "加工厂"
        }
        val tvShowCustomer = view!!.findViewById(R.id.tvShowCustomer) as TextView
        // The initial 显示 label means requestData sends whetherArrears 1 until the toggle is
        // tapped.
        tvShowCustomer.text = "显示无欠款$tvCustomer"
        val tvArrears = view!!.findViewById(R.id.tvArrears) as TextView
        tvArrears.text = "欠款合计：0元"

        // On any editor action, the trimmed text becomes filter; an empty box clears the filter.
        // Returning false leaves the action to the default handling.
        view!!.findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val tvSearch = this@PayFragment.view!!.findViewById(R.id.etSearch) as EditText
                val text = tvSearch.text.toString()
                filter = text.trim()
                requestData()
                return false
            }

        })

        // The default is name-initials sort in direction "1", which shows a blue down arrow.
        sortType = SORT_NAME_INITIALS
        nameInitialsSort = "1"

        updateNameInitialsShow()
        updateTotalArrearsSortShow()
        updateNotMakeAccountSortShow()
        // Tapping the active header flips its direction. Tapping an inactive header activates it
        // with the direction it last had. For example, from name sort with totalArrearsSort "2",
        // one tap sends "sortType":"2" and shows a blue up arrow; a second tap sends "1" and shows
        // a blue down arrow.
        view!!.findViewById<LinearLayout>(R.id.TotalArrearsLayout).click{
            if (sortType == SORT_TYPE_TOTAL_ARREARS) {
                if (totalArrearsSort == "2") {
                    totalArrearsSort = "1"
                } else if (totalArrearsSort == "1") {
                    totalArrearsSort = "2"
                }
            } else {
                sortType = SORT_TYPE_TOTAL_ARREARS
            }

            // All three headers are redrawn because the one that was active before must turn grey.
            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()
            requestData()

        }

        view!!.findViewById<LinearLayout>(R.id.nameInitialsLayout).click{
            if (sortType == SORT_NAME_INITIALS) {
                if (nameInitialsSort == "2") {
                    nameInitialsSort = "1"
                } else if (nameInitialsSort == "1") {
                    nameInitialsSort = "2"
                }
            } else {
                sortType = SORT_NAME_INITIALS
            }
            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()
            requestData()
        }

        view!!.findViewById<LinearLayout>(R.id.notMakeAccountLayout).click{
            if (sortType == SORT_NOT_MAKE_ACCOUNT){
                if (notMakeAccountSort == "2") {
                    notMakeAccountSort = "1"
                }else if (notMakeAccountSort == "1") {
                    notMakeAccountSort = "2"
                }
            }else{
                sortType = SORT_NOT_MAKE_ACCOUNT
            }
            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()
            requestData()
        }

        // The label text itself is the toggle state that requestData reads. An exact match with
        // the 显示 text switches it to 隐藏; any other text switches it back to 显示.
        view!!.findViewById<TextView>(R.id.tvShowCustomer).click{
            val tvCustomer1 = if (hostType == "2") {
                "供应商"
            } else {
                "加工厂"
            }
            val tvShowCustomer = view!!.findViewById(R.id.tvShowCustomer) as TextView
            val tv = tvShowCustomer.text.toString()
            if (tv.trim() == "显示无欠款$tvCustomer1") {
                tvShowCustomer.text = "隐藏无欠款$tvCustomer1"
            } else {
                tvShowCustomer.text = "显示无欠款$tvCustomer1"
            }
            // Resets page before reloading; page is 1 on every request anyway.
            page = 1
            requestData()
        }


    }

    /**
     * The active header gets colorPrimary and a blue arrow. An inactive one gets c646464 and a
     * grey arrow that still shows its saved direction.
     */
    private fun updateNotMakeAccountSortShow() {
        if (sortType == SORT_NOT_MAKE_ACCOUNT) {
            view!!.findViewById<TextView>(R.id.tvNotMakeAccount).setTextColor(resources.getColor(R.color.colorPrimary))
            if (notMakeAccountSort == "2") {
                view!!.findViewById<ImageView>(R.id.ivNotMakeAccount).setImageResource(R.drawable.img_up_blue)
            } else{
                view!!.findViewById<ImageView>(R.id.ivNotMakeAccount).setImageResource(R.drawable.img_down_blue)
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvNotMakeAccount).setTextColor(resources.getColor(R.color.c646464))
            if (notMakeAccountSort == "2") {
                view!!.findViewById<ImageView>(R.id.ivNotMakeAccount).setImageResource(R.drawable.img_up_64)
            } else{
                view!!.findViewById<ImageView>(R.id.ivNotMakeAccount).setImageResource(R.drawable.img_down_64)
            }
        }
    }

    /**
     * Same colour and arrow rules as the not-made-account header, applied to the total-arrears
     * header with totalArrearsSort.
     */
    private fun updateTotalArrearsSortShow() {
        if (sortType == SORT_TYPE_TOTAL_ARREARS) {
            view!!.findViewById<TextView>(R.id.tvTotalArrears).setTextColor(resources.getColor(R.color.colorPrimary))
            if (totalArrearsSort == "2") {
                view!!.findViewById<ImageView>(R.id.ivTotalArrears).setImageResource(R.drawable.img_up_blue)
            } else{
                view!!.findViewById<ImageView>(R.id.ivTotalArrears).setImageResource(R.drawable.img_down_blue)
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvTotalArrears).setTextColor(resources.getColor(R.color.c646464))
            if (totalArrearsSort == "2") {
                view!!.findViewById<ImageView>(R.id.ivTotalArrears).setImageResource(R.drawable.img_up_64)
            } else{
                view!!.findViewById<ImageView>(R.id.ivTotalArrears).setImageResource(R.drawable.img_down_64)
            }
        }
    }

    /**
     * Same rules applied to the name-initials header with nameInitialsSort.
     */
    private fun updateNameInitialsShow() {
        if (sortType == SORT_NAME_INITIALS) {
            view!!.findViewById<TextView>(R.id.tvNameInitials).setTextColor(resources.getColor(R.color.colorPrimary))
            if (nameInitialsSort == "2") {
                view!!.findViewById<ImageView>(R.id.ivNameInitials).setImageResource(R.drawable.img_up_blue)
            } else{
                view!!.findViewById<ImageView>(R.id.ivNameInitials).setImageResource(R.drawable.img_down_blue)
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvNameInitials).setTextColor(resources.getColor(R.color.c646464))
            if (nameInitialsSort == "2") {
                view!!.findViewById<ImageView>(R.id.ivNameInitials).setImageResource(R.drawable.img_up_64)
            } else{
                view!!.findViewById<ImageView>(R.id.ivNameInitials).setImageResource(R.drawable.img_down_64)
            }
        }
    }

}
