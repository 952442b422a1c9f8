/*
 * Lists offer records for one host inside a single-tab pager and lets the user narrow them by a
 * date range and a search key. getData copies the intent extras into fields, and initView then
 * builds the one OfferRecordFragment page and wires the date text and search box. The page reads
 * these extras and its filters only through calls from this activity, and minDate and maxDate are
 * the shared range state. The range is pushed to the fragment once after a short delay, then again
 * whenever the range dialog or the month picker from getTimePicker2 changes it.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.detail

import android.content.Context
import android.os.Bundle
import android.os.Handler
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
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionRangeTimeDialog
import kotlinx.android.synthetic.main.activity_offer_record_detail.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class OfferRecordDetailActivity : BaseActivity() {


    /**
     * The only page in the pager and the sole receiver of every range and filter update; it stays
     * null until initView creates it.
     */
    var comeSampleFragment: OfferRecordFragment? = null


    /**
     *  ========= 变量 =========
     */

    private var hostId = ""
    /**
     * Together with hostId, these stay empty when the matching extra is absent, and they are
     * handed unchanged to the fragment factory.
     */
    private var hostType = ""
    private var priceUnit = ""

    private var fragmentList: ArrayList<OfferRecordFragment>? = null
    private var mAdapter: PublicViewPagerAdapter<OfferRecordFragment>? = null

    /**
     * Current range bounds; the default, the range dialog and the month picker all write them, and
     * each updateTime call reads them.
     */
    var maxDate = ""
    var minDate = ""
    /**
     * Selects the toolbar title and is passed on to the fragment; any value other than "normal"
     * gives the selection title.
     */
    private var clickType = "normal"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_record_detail)
        // Must run before initView, because initView reads hostId, hostType, priceUnit and
        // clickType.
        getData()
        initView()
    }


    /**
     * ======== view =======
     */
    private fun getData() {
        // With no intent, every field keeps its default.
        if (intent == null) return
        val hostId = intent.getStringExtra("hostId")
        if (hostId != null) {
            this.hostId = hostId
        }
        val hostType = intent.getStringExtra("hostType")
        if (hostType != null) {
            this.hostType = hostType
        }

        val priceUnit = intent.getStringExtra("priceUnit")
        if (priceUnit != null) {
            this.priceUnit = priceUnit
        }
        val clickType = intent.getStringExtra("type")
        // A missing "type" extra falls back to "normal", so the title check in initView never sees
        // null.
        this.clickType = clickType ?: "normal"
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (clickType == "normal") {
            ToolbarUtil.settoolbar(this, "报价记录")
        } else {
            ToolbarUtil.settoolbar(this, "选择报价单")
        }

        comeSampleFragment = OfferRecordFragment.newInstance("1", hostId, hostType, priceUnit)
        comeSampleFragment!!.setClickType(clickType)

        fragmentList = ArrayList<OfferRecordFragment>()
        fragmentList!!.add(comeSampleFragment!!)

        val mTitles = resources.getStringArray(R.array.offer_record_detail)  //加载tab标题数组
        mAdapter = PublicViewPagerAdapter<OfferRecordFragment>(supportFragmentManager, fragmentList!!, mTitles)
        viewPager.adapter=mAdapter
        viewPager.currentItem=0
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode=TabLayout.MODE_FIXED


        //默认时间
        maxDate = DateUtil.currentTime
        // The default range runs from getBeforeDay(100) up to currentTime and is shown joined by
        // "至".
        minDate = DateUtil.getBeforeDay(100)
        tvTimes.text = minDate + "至" + maxDate

        //fragment回调
        //默认延缓
        Handler().postDelayed({
            // The first range push waits 500 ms so that it happens after the pager has had time to
            // set up the fragment, instead of running in the same pass as onCreate.
            comeSampleFragment?.updateTime(minDate, maxDate)
        }, 500)


        //选择时间
        tvTimes.click {
            // The dialog opens on the range shown now, and a confirmed choice replaces both
            // bounds, refreshes the label and reloads the fragment.
            val dialog = ActionRangeTimeDialog(this, minDate, maxDate)
                    .build()
                    .setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                        override fun onClick(startDate: String, endDate: String) {
                            Logger.d("ActionRangeTimeDialog", "startDate" + startDate + " endDate" + endDate)
                            this@OfferRecordDetailActivity.minDate = startDate
                            this@OfferRecordDetailActivity.maxDate = endDate
                            tvTimes.text = minDate + "至" + maxDate
                            comeSampleFragment?.updateTime(minDate, maxDate)
                        }
                    })
            dialog.show()
        }

        //回车事件（搜索）
        etSearch.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val key = etSearch.text.toString().trim()
                    // The key is trimmed first, so a blank search sends an empty string to the
                    // fragment.
                    comeSampleFragment?.updateFilter(key)
                    KeybordS.closeKeybord(etSearch, this)
                }
            }


            // Returning false leaves the action unconsumed, so the normal IME handling still runs
            // after the search.
            false
        }

    }


    /**
     * 时间筛选
     *
     * @param context
     * @param tvTime
     * @return
     * @throws ParseException
     */
    @Throws(ParseException::class)
    fun getTimePicker2(context: Context, tvTime: TextView): TimePickerView? {
        var pvCustomTime: TimePickerView? = null
        //选中时间
        val choiceTime = tvTime.text.toString().trim()
        val format = SimpleDateFormat("yyyy-MM")
        // Throws ParseException when the label does not hold a "yyyy-MM" value, and that exception
        // reaches the caller.
        val date = format.parse(choiceTime)
        val selectedDate = Calendar.getInstance()
        selectedDate.time = date
        // pvCustomTime is declared before the builder so the listeners can refer to it; they only
        // run after build has assigned it, so the !! accesses hold. The type array shows only the
        // year and month columns.
        pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {

            override fun onTimeSelect(date: Date, v: View) {

                val time = DateUtil.getTime(date, "yyyy-MM")
                tvTime.text = time
                val minTime = DateUtil.getTime(date, "yyyy-MM")
                maxDate = minTime
                // Both bounds start as the same "yyyy-MM" string and then differ only by their day
                // suffix.
                this@OfferRecordDetailActivity.minDate = minTime

                val currentYear = DateUtil.getTime(date, "yyyy")
                val currentMonth = DateUtil.getTime(date, "MM")
                // The day count comes from the picked date's year and month.
                val monthDays = DateUtil.getMonthDays(Integer.parseInt(currentYear), Integer.parseInt(currentMonth))
                this@OfferRecordDetailActivity.minDate += "-01"
                // For example, a picked month "yyyy-MM" gives minDate "yyyy-MM-01" and maxDate
                // "yyyy-MM-" followed by the day count from getMonthDays.
                this@OfferRecordDetailActivity.maxDate += "-$monthDays"

                //回调到fragment
                comeSampleFragment?.updateTime(this@OfferRecordDetailActivity.minDate, this@OfferRecordDetailActivity.maxDate)

                pvCustomTime!!.dismiss()

            }
        }).setDate(selectedDate).setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
            override fun customLayout(v: View) {
                val tv_finish = v.findViewById<TextView>(R.id.tv_finish)
                val iv_cancel = v.findViewById<TextView>(R.id.iv_cancel)
                val tv_have = v.findViewById<TextView>(R.id.tv_have)
                if (StatusBarUtil.checkDeviceHasNavigationBar(context)) {
                    //有导航栏
                    tv_have.setVisibility(View.VISIBLE)
                } else {
                    //无导航栏
                    tv_have.setVisibility(View.GONE)
                }
                // The finish button calls returnData, which triggers onTimeSelect; the picker is
                // dismissed there rather than here.
                tv_finish.setOnClickListener { pvCustomTime!!.returnData() }
                iv_cancel.setOnClickListener { pvCustomTime!!.dismiss() }
            }
        })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isCenterLabel(false)
                .setDividerColor(context.resources.getColor(R.color.colorPrimary))
                .build()
        return pvCustomTime
    }

}
