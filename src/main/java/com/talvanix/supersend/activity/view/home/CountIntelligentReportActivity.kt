/*
 * Shows a statistics screen: one tab page holding the intelligent report fragment, plus a
 * slide-down filter panel that builds a date range and hands it to that fragment. minDate and
 * maxDate are shared by every handler. Preset chips, the two date pickers and Reset all write to
 * them, and only the confirm button sends them on. Until confirm is pressed, a chosen range only
 * changes these fields and labels and does not reach the fragment. Visibility of the filter panel
 * and its mask is toggled together, so the two stay in step.
 */
package com.talvanix.supersend.activity.view.home

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.IntelligentReportHomeFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_count_intelligent_report.*
import java.util.Date

/**
 * 统计
 */
class CountIntelligentReportActivity : BaseActivity(){

    /**
     * Not assigned anywhere in this class, so the count-query branch in the confirm handler does
     * not run while it stays null.
     */
    private var mCountQueryFragment: BaseFragment? = null
    private  var mIntelligentFragment: BaseFragment? = null
    /**
     * Holds the pages in tab order and is shared with mAdapter, so index 0 here is viewpager page
     * 0.
     */
    private var fragmentList: ArrayList<BaseFragment>? = null
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    /**
     * Start and end of the pending filter range. Each handler below writes both before updating
     * the labels.
     */
    var minDate  = ""
    var maxDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_count_intelligent_report)

        initView()
    }


    /**
     * Must run after setContentView, because every synthetic view reference below looks up the
     * inflated layout.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)

        //设置版本号
        tvVersion.text = versionName

        // The default range runs from January 1 of the current year to today, e.g. with year Y it
        // starts at "Y-01-01". Each chip that is tapped a second time and Reset go back to this
        // same range.
        minDate = "${DateUtil.getCurrentYear()}-01-01"
        maxDate = DateUtil.getCurrentTime()

        // Page 0 is selected at start and no page-change event fires for it, so the vague-date
        // rows are hidden here by hand to match.
        vagueDateTitle.visibility = View.GONE
        vagueDateLayout.visibility = View.GONE
        vagueDateLine.visibility = View.GONE

        fragmentList = ArrayList<BaseFragment>()
        mIntelligentFragment = IntelligentReportHomeFragment.newInstance()
        fragmentList!!.add(mIntelligentFragment!!)

        //添加数据
        val array = resources.getStringArray(R.array.count_intelligent)

        // The titles come from the count_intelligent string array and are matched to the fragments
        // by position.
        mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, array)
        viewpager!!.adapter = mAdapter
        viewpager!!.currentItem = 0
        //设置tab
        sliding_tabs!!.setupWithViewPager(viewpager)
        // Fixed mode spreads the tabs across the full width instead of letting them scroll.
        sliding_tabs!!.tabMode = TabLayout.MODE_FIXED

        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Reads viewpager.currentItem rather than position. The vague-date rows are shown for
            // any page other than index 0.
            override fun onPageSelected(position: Int) {
                if (viewpager!!.currentItem==0){
                    vagueDateTitle.visibility = View.GONE
                    vagueDateLayout.visibility = View.GONE
                    vagueDateLine.visibility = View.GONE
                }else{
                    vagueDateTitle.visibility = View.VISIBLE
                    vagueDateLayout.visibility = View.VISIBLE
                    vagueDateLine.visibility = View.VISIBLE
                }
            }
        })


        click(ivBack) {
            finish()
        }

        //筛选
        click(clickFilterLayout){
            // The panel and mask always change together, so a tap on the mask or on confirm closes
            // both.
            if(filterLayout.visibility == View.VISIBLE){
                filterLayout.visibility = View.GONE
                maskLayout.visibility = View.GONE
            }else{
                filterLayout.visibility = View.VISIBLE
                maskLayout.visibility = View.VISIBLE
            }
        }
        //蒙层黑色区域
        click(maskLayout){
            filterLayout.visibility = View.GONE
            maskLayout.visibility = View.GONE
        }
        //今天
        click(tvFilterToday){
            // The four preset chips act as one group: tapping one clears the other three. Tapping
            // the chip that is already selected deselects it and falls back to the yearly default
            // range.
            tvFilterYesterday.isSelected = false
            tvFilterThisWeek.isSelected = false
            tvFilterThisMonth.isSelected = false

            // The date labels are marked selected in both branches, even when the chip is being
            // turned off.
            tvFilterMinDate.isSelected = true
            tvFilterMaxDate.isSelected = true
            if(tvFilterToday.isSelected){
                tvFilterToday.isSelected = false
                minDate = "${DateUtil.getCurrentYear()}-01-01"
                maxDate = DateUtil.getCurrentTime()
            }else{
                tvFilterToday.isSelected = true

                // With "today", the start and end are the same day.
                minDate = DateUtil.getCurrentTime()
                maxDate = DateUtil.getCurrentTime()
            }
            tvFilterMinDate.text = minDate
            tvFilterMaxDate.text = maxDate
        }
        //昨天
        click(tvFilterYesterday){
            tvFilterToday.isSelected = false
            tvFilterThisWeek.isSelected = false
            tvFilterThisMonth.isSelected = false

            tvFilterMinDate.isSelected = true
            tvFilterMaxDate.isSelected = true
            if(tvFilterYesterday.isSelected){
                tvFilterYesterday.isSelected = false

                minDate = "${DateUtil.getCurrentYear()}-01-01"
                maxDate = DateUtil.getCurrentTime()
            }else{
                tvFilterYesterday.isSelected = true

                // Both ends are the day before today, as computed by DateUtil from the current
                // time string.
                minDate = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
                maxDate = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
            }
            tvFilterMinDate.text = minDate
            tvFilterMaxDate.text = maxDate
        }
        //本周
        click(tvFilterThisWeek){
            tvFilterToday.isSelected = false
            tvFilterYesterday.isSelected = false
            tvFilterThisMonth.isSelected = false

            tvFilterMinDate.isSelected = true
            tvFilterMaxDate.isSelected = true
            if(tvFilterThisWeek.isSelected){
                tvFilterThisWeek.isSelected = false

                minDate = "${DateUtil.getCurrentYear()}-01-01"
                maxDate = DateUtil.getCurrentTime()
            }else{
                tvFilterThisWeek.isSelected = true

                // The range runs from this week's Monday up to today.
                minDate = DateUtil.getThisWeekMonday()
                maxDate = DateUtil.getCurrentTime()
            }
            tvFilterMinDate.text = minDate
            tvFilterMaxDate.text = maxDate
        }
        //这个月
        click(tvFilterThisMonth){
            tvFilterToday.isSelected = false
            tvFilterYesterday.isSelected = false
            tvFilterThisWeek.isSelected = false

            tvFilterMinDate.isSelected = true
            tvFilterMaxDate.isSelected = true

            if(tvFilterThisMonth.isSelected){
                tvFilterThisMonth.isSelected = false

                minDate = "${DateUtil.getCurrentYear()}-01-01"
                maxDate = DateUtil.getCurrentTime()
            }else{
                tvFilterThisMonth.isSelected = true

                // The range runs from the first day of this month up to today.
                minDate = DateUtil.getThisMonthFirstDay()
                maxDate = DateUtil.getCurrentTime()
            }
            tvFilterMinDate.text = minDate
            tvFilterMaxDate.text = maxDate
        }
        //重置
        click(tvFilterReset){
            //置缓存日期为全部
            tvFilterToday.isSelected = false
            tvFilterYesterday.isSelected = false
            tvFilterThisWeek.isSelected = false
            tvFilterThisMonth.isSelected = false

            // Reset is the only handler that deselects the date labels and puts back the
            // placeholder text. iv_screen reads that placeholder on confirm.
            tvFilterMinDate.isSelected = false
            tvFilterMaxDate.isSelected = false

            minDate = "${DateUtil.getCurrentYear()}-01-01"
            maxDate = DateUtil.getCurrentTime()

            tvFilterMinDate.text = "选择日期"
            tvFilterMaxDate.text = "选择日期"
        }
        //确定
        click(tvFilterSure){
            // The range goes to CountQueryFragment only when page 0 is showing and that fragment
            // is set. Otherwise it goes to IntelligentReportHomeFragment. While
            // mCountQueryFragment is null, every confirm sends the range to the intelligent
            // fragment.
            if (viewpager != null) {
                // Without the count-query page (not added), page 0 is the report home.
                if (viewpager.currentItem == 0 && mCountQueryFragment != null) {
                    if (mCountQueryFragment != null) {
                        (mCountQueryFragment as CountQueryFragment).filterRequestData(minDate, maxDate)
                    }
                } else if (mIntelligentFragment != null) {
                    (mIntelligentFragment as IntelligentReportHomeFragment).filterRequestData(minDate, maxDate)
                }
            }
            // Closing the panel after sending means a second tap on clickFilterLayout opens it
            // fresh with the last choices still shown.
            filterLayout.visibility = View.GONE
            maskLayout.visibility = View.GONE
            // The filter icon is highlighted when either label differs from the placeholder. After
            // a chip is toggled off, the labels show the default dates, so the icon stays
            // highlighted. Only Reset followed by confirm clears it.
            iv_screen.isSelected = tvFilterMinDate.text!="选择日期" || tvFilterMaxDate.text!="选择日期"
        }

        //开始时间选择
        click(tvFilterMinDate){
            // getTimePicker may return null, which is why show() is called with ?. below. The
            // callback only changes the start value and its label. Preset chip selection is left
            // as it is, so a chip can stay highlighted while the range differs.
            var pvTime = getTimePicker(this, tvFilterMinDate, object : getTimeInterface {
                override fun callBack(date: Date) {
                    var time = DateUtil.getTime(date)
                    // Only minDate changes here. The picker does not check it against maxDate, so
                    // a start later than the end is passed on as it is.
                    minDate = time
                    tvFilterMinDate.text = time
                    tvFilterMinDate.isSelected = true
                }
            })
            pvTime?.show()
        }
        //结束时间选择
        click(tvFilterMaxDate){
            // Works the same way as the start picker, but writes maxDate and its label.
            var pvTime = getTimePicker(this, tvFilterMaxDate, object : getTimeInterface {
                override fun callBack(date: Date) {
                    var time = DateUtil.getTime(date)
                    maxDate = time
                    tvFilterMaxDate.text = time
                    tvFilterMaxDate.isSelected = true
                }
            })
            pvTime?.show()
        }
    }
}
