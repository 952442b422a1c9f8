/*
 * Shows one finance host's bill records as tabs, each a BillRecordDetailFragment created with its
 * own type code. onCreate runs getData to copy the intent extras into fields, then initView uses
 * them to set the toolbar title, search hint, a starting one-month date range and either two or
 * four fragments. The search box and the month picker push the trimmed query, or a new
 * first-to-last-day range, into each fragment field through updateFilter and updateTime. minDate
 * and maxDate are shared by initView and the picker callback. getData must run first because the
 * fragments take the extras as arguments.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.detail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_bill_record_detail.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("SetTextI18n")
class BillRecordDetailActivity : BaseActivity() {

    /**
     * Tab titles for the adapter; lateinit, so it must be assigned in initView before the adapter
     * reads it, and both branches there assign it.
     */
    lateinit var title_list: Array<String>
    /**
     * These stay null until initView; in only-order mode receiveBillFragment and wipeZeroFragment
     * stay null, and the ?. calls in the listeners skip them.
     */
    private var saleFragment: BillRecordDetailFragment? = null
    private var returnFragment: BillRecordDetailFragment? = null
    private var receiveBillFragment: BillRecordDetailFragment? = null
    private var wipeZeroFragment: BillRecordDetailFragment? = null

    /**
     * "yyyy-MM-dd" bounds of the selected calendar month, rebuilt in initView and in the picker
     * callback.
     */
    private var maxDate: String = ""
    private var minDate: String = ""
    private var financeHostId: String = ""
    private var hostType = ""
    /**
     * Defaults to "人民币" when the extra is absent; priceUnitStr is derived from it once and handed
     * to every fragment.
     */
    private var priceUnit = ""
    private var priceUnitStr = ""

    // 仅开单判断
    private var whetherOnlyOrder = ""

    private var mAdapter: PublicViewPagerAdapter<BillRecordDetailFragment>? = null
    private var fragmentList: ArrayList<BillRecordDetailFragment>? = null
    private var fromFinance:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_record_detail)
        getData()
        initView()

    }

    private fun getData() {
        if (intent == null) return
        // Each string extra is copied only when present, so a missing extra keeps the field's ""
        // default.
        if (intent.getStringExtra("financeHostId") != null) {
            financeHostId = intent.getStringExtra("financeHostId")
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("whetherOnlyOrder") != null) {
            whetherOnlyOrder = intent.getStringExtra("whetherOnlyOrder")!!
        }
        // false when the extra is absent.
        fromFinance = intent.getBooleanExtra("fromFinance",false)
        priceUnit = intent.getStringExtra("priceUnit") ?: "人民币"
        priceUnitStr = getPriceUnitStr(priceUnit)

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Only the exact value "1" selects the only-order title and tabs; any other value gets the
        // full record set.
        if (whetherOnlyOrder=="1") {
            ToolbarUtil.settoolbar(this,"仅开单记录")
        } else {
            ToolbarUtil.settoolbar(this,"账单记录")
        }
        // Any hostType other than "1", "2" or "3" leaves the layout's own hint in place.
        when (hostType) {
            // hostType 1客户 2供应商 3加工厂
            "1" -> {
                etSearch.hint = "搜索账单号、产品、客户"
            }
            "2" -> {
                etSearch.hint = "搜索账单号、产品、供应商"
            }
            "3" -> {
                etSearch.hint = "搜索账单号、产品、加工厂"
            }
        }

        maxDate = DateUtil.getCurrentYearMonth()
        minDate = DateUtil.getCurrentYearMonth()

        val year = DateUtil.getCurrentTimeYear()
        val month = DateUtil.getCurrentTimeMonth()

        val y = year.toInt()
        val m = month.toInt()

        // Both bounds start as the current year-month; for a 30-day month minDate gets "-01" and
        // maxDate "-30".
        val sumDay = DateUtil.getMonthDays(y, m)
        minDate += "-01"
        maxDate += "-$sumDay"

        // getTimePicker2 parses this text with "yyyy-MM", so it has to stay in that format.
        tvTime.text = DateUtil.getCurrentYearMonth()

        selectTimeLayout.click {// 底部选择时间
            // The picker is rebuilt on every tap, preset to whatever month tvTime shows now.
            val pvTime = getTimePicker2(this,tvTime)
            if(pvTime!=null){
                pvTime.show()
            }
            KeybordS.closeKeybord(etSearch, this)
        }

        // 绑定搜索框
        etSearch.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the search action triggers filtering; the trimmed text is sent even when
                // empty, so searching with a cleared box passes "".
                var search: String = etSearch.text.toString()
                search = search.trim()
                saleFragment?.updateFilter(search)
                returnFragment?.updateFilter(search)
                receiveBillFragment?.updateFilter(search)
                wipeZeroFragment?.updateFilter(search)
                KeybordS.closeKeybord(etSearch, this)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
        fragmentList = arrayListOf()
        if (whetherOnlyOrder == "1") {
            // Only-order mode builds two fragments with codes "8" and "9" and titles from
            // bill_record_only_order.
            saleFragment = BillRecordDetailFragment.newInstance("8", financeHostId, hostType,fromFinance,priceUnitStr,whetherOnlyOrder)
            returnFragment = BillRecordDetailFragment.newInstance("9", financeHostId, hostType,fromFinance,priceUnitStr,whetherOnlyOrder)
            fragmentList!!.add(saleFragment!!)
            fragmentList!!.add(returnFragment!!)
            title_list = resources.getStringArray(R.array.bill_record_only_order)
        } else {
            saleFragment = BillRecordDetailFragment.newInstance("1", financeHostId, hostType,fromFinance,priceUnitStr,whetherOnlyOrder)
            returnFragment = BillRecordDetailFragment.newInstance("2", financeHostId, hostType,fromFinance,priceUnitStr,whetherOnlyOrder)
            // Two codes are passed as one comma-joined string to a single fragment.
            receiveBillFragment = BillRecordDetailFragment.newInstance("3,4", financeHostId, hostType,fromFinance,priceUnitStr,whetherOnlyOrder)
            wipeZeroFragment = BillRecordDetailFragment.newInstance("7", financeHostId, hostType,fromFinance,priceUnitStr,whetherOnlyOrder)
            fragmentList!!.add(saleFragment!!)
            fragmentList!!.add(returnFragment!!)
            fragmentList!!.add(receiveBillFragment!!)
            fragmentList!!.add(wipeZeroFragment!!)
            Logger.d("test", "hostType:$hostType")
            // Titles depend on hostType, falling back to bill_record for any unknown value.
            title_list = when (hostType) {
                // hostType 1客户 2供应商 3加工厂
                "1" -> {
                    resources.getStringArray(R.array.bill_record)
                }
                "2" -> {
                    resources.getStringArray(R.array.bill_record2)
                }
                "3" -> {
                    resources.getStringArray(R.array.bill_record3)
                }
                else -> resources.getStringArray(R.array.bill_record)
            }
        }
        // Titles and fragments are paired by index, so the list order above sets each tab's label.
        mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, title_list)
        viewPager.adapter = mAdapter
        //ViewPager的缓存为2帧
        viewPager.offscreenPageLimit = 2

        viewPager.currentItem = 0

        // Tabs are built from the adapter's page titles; MODE_FIXED lays them all out at once
        // without scrolling.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    /**
     * Builds a month picker preset from tvTime; choosing a month rewrites tvTime and the shared
     * date range and refreshes every fragment that exists.
     */
    @SuppressLint("ResourceAsColor")
    fun getTimePicker2(context: Context, tvTime: TextView): TimePickerView? {
        // Declared before the builder so the listeners can reach the built picker; they only run
        // after build() has assigned it.
        var pvCustomTime: TimePickerView? = null
        val time: String = tvTime.text.toString().trim()
        val sdf = SimpleDateFormat("yyyy-MM")
        // The text must match "yyyy-MM" or parse fails.
        val date = sdf.parse(time)
        val calendar = Calendar.getInstance()
        calendar.time = date

        pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {//选中事件回调
                tvTime.text = DateUtil.getTime(date, "yyyy-MM")

                // Same range rule as initView: a chosen 31-day month yields "-01" to "-31".
                val time2 = DateUtil.getTime(date, "yyyy-MM")
                maxDate = time2
                minDate = time2
                // Splitting "yyyy-MM" gives the year at index 0 and the month at index 1.
                val f = time2.split("-")
                val year: Int = f[0].toInt()
                val month: Int = f[1].toInt()
                val sumDay: Int = DateUtil.getMonthDays(year, month)
                minDate += "-01"
                maxDate += "-$sumDay"
                saleFragment?.updateTime(minDate, maxDate)
                returnFragment?.updateTime(minDate, maxDate)
                receiveBillFragment?.updateTime(minDate, maxDate)
                wipeZeroFragment?.updateTime(minDate, maxDate)

                // Dismissed only after all fragments have the new range.
                pvCustomTime!!.dismiss()
            }
        })
                .setDate(calendar)
                .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvConfirm = v.findViewById<TextView>(R.id.tv_finish)
                        val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
                        val tvNabView = v.findViewById<TextView>(R.id.navBarView)
                        // The navBarView element is shown only when checkDeviceHasNavigationBar
                        // reports a navigation bar.
                        if (StatusBarUtil.checkDeviceHasNavigationBar(context)) {
                            tvNabView.visibility = View.VISIBLE
                        } else {
                            tvNabView.visibility = View.GONE
                        }
                        // returnData hands the current wheel selection to onTimeSelect above;
                        // cancel closes without touching the range.
                        tvConfirm.setOnClickListener { pvCustomTime!!.returnData() }
                        tvCancel.setOnClickListener { pvCustomTime!!.dismiss() }
                    }
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isCenterLabel(false)
                .setDividerColor(context.resources.getColor(R.color.colorPrimary))
                .build()
        return pvCustomTime
    }
}
