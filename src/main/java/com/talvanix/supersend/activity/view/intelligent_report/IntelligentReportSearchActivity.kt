/*
 * Lets the user build a search for the intelligent report list from a keyword and a date range.
 * The range lives in minDate and maxDate, which start at January 1 of the current year through the
 * current time. The date pickers, the four quick-range toggles and the reset button all rewrite
 * those two fields and their labels. Tapping a saved history entry refills the keyword. Finishing
 * adds a new keyword to the history and returns minDate, maxDate and key to the caller with result
 * code 3488. The history is loaded from SPUtils when the view is built and written back in
 * onDestroy.
 */
package com.talvanix.supersend.activity.view.intelligent_report

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.TimePickerView
import com.library.flowlayout.FlowLayoutManager
import com.library.flowlayout.SpaceItemDecoration
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SearchPublicRVAdapter
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil

import kotlinx.android.synthetic.main.activity_intelligent_report_search.*

import java.util.Date

/**
 * 智能报表搜索页面
 */
class IntelligentReportSearchActivity : BaseActivity() {
    /**
     * The adapter is given this same list object, so the in-place clear and add below reach it
     * after notifyDataSetChanged. Assigning a new list after the adapter is built would break that
     * link.
     */
    private var historyList: MutableList<String> = arrayListOf()
    //筛选最小日期和最大日期
    var minDate = ""
    var maxDate = ""
    /**
     * Stays "deliver" when the intent has no "type" extra, and only decides the hint text of
     * etKey.
     */
    private var type = "deliver"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intelligent_report_search)
        // Must run before initView, because initView picks the hint from type.
        getData()
        initView()
    }

    private fun getData() {
        if (intent != null) {
            if (intent.getStringExtra("type") != null) {
                type = intent.getStringExtra("type")
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // The default range is built from the current year plus "-01-01", so it starts on January
        // 1 and ends at DateUtil's current time.
        minDate = "${DateUtil.getCurrentYear()}-01-01"
        maxDate = DateUtil.getCurrentTime()
        if (type == "deliver") {
            etKey.hint = "搜索业务员、客户、合同号、编号、品名等"
        } else {
            etKey.hint = "搜索客户、合同号、编号、品名等"
        }
        //读取缓存中搜索记录
        val list = SPUtils.getData(KeyInterface.KEY_HISTORY_SEARCH_INTELLIGENT, List::class.java)
        // The stored list is used only when it is non-empty and its first entry is not a single
        // space; otherwise the empty list stays. The cast assumes the stored elements are strings.
        if (list != null && list.size > 0 && " " != list[0]) {
            historyList = list as MutableList<String>
        }
        rvHistory.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(this@IntelligentReportSearchActivity, 4f)))
        rvHistory.layoutManager = FlowLayoutManager()
        val adapter = SearchPublicRVAdapter(this@IntelligentReportSearchActivity, historyList)
        rvHistory.adapter = adapter
        adapter.setOnRvItemCLickListener(object : SearchPublicRVAdapter.OnRvItemClickListener {
            override fun onItemClick(view: View, tempPosition: Int) {
                // tempPosition indexes historyList directly, so it relies on the adapter showing
                // entries in list order.
                val etKeyword = historyList[tempPosition]
                etKey.setText(etKeyword)
            }
        })

        //最小日期
        click(tvMinDate) {
            // The callback sets both the field and the label, so a picked date overrides any quick
            // range but leaves that toggle shown as selected.
            val timePicker: TimePickerView? = getTimePicker(this@IntelligentReportSearchActivity, tvMinDate, object : getTimeInterface {
                override fun callBack(date: Date) {
                    val data = DateUtil.getTime(date)
                    minDate = data
                    tvMinDate.text = data
                }
            })
            timePicker?.show()
        }

        //最大日期
        click(tvMaxDate) {
            val timePicker: TimePickerView? = getTimePicker(this@IntelligentReportSearchActivity, tvMaxDate, object : getTimeInterface {
                override fun callBack(date: Date) {
                    val data = DateUtil.getTime(date)
                    maxDate = data
                    tvMaxDate.text = data
                }
            })
            timePicker?.show()
        }

        //清除历史记录
        click(rvCleanHistoryRecord) {
            // Clearing empties only the in-memory list; storage is rewritten in onDestroy.
            if (historyList != null && historyList.size > 0) {
                historyList.clear()
                rvHistory.adapter!!.notifyDataSetChanged()
            }
        }

        //今天
        click(tvFilterToday) {
            // Each quick range first deselects the other three, so at most one toggle is selected.
            // Tapping the selected one again deselects it and restores the default range from
            // January 1 to now.
            tvFilterYesterday.isSelected = false
            tvFilterThisWeek.isSelected = false
            tvFilterThisMonth.isSelected = false
            if (tvFilterToday.isSelected) {
                tvFilterToday.isSelected = false
                minDate = "${DateUtil.getCurrentYear()}-01-01"
                maxDate = DateUtil.getCurrentTime()
            } else {
                tvFilterToday.isSelected = true
                minDate = DateUtil.getCurrentTime()
                maxDate = DateUtil.getCurrentTime()
            }
            tvMinDate.text = minDate
            tvMaxDate.text = maxDate
        }

        //昨天
        click(tvFilterYesterday) {
            tvFilterToday.isSelected = false
            tvFilterThisWeek.isSelected = false
            tvFilterThisMonth.isSelected = false
            if (tvFilterYesterday.isSelected) {
                tvFilterYesterday.isSelected = false
                minDate = "${DateUtil.getCurrentYear()}-01-01"
                maxDate = DateUtil.getCurrentTime()
            } else {
                tvFilterYesterday.isSelected = true
                // Yesterday is used for both bounds, taken as the day before DateUtil's current
                // time string.
                minDate = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
                maxDate = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
            }
            tvMinDate.text = minDate
            tvMaxDate.text = maxDate
        }

        //本周
        click(tvFilterThisWeek) {
            tvFilterToday.isSelected = false
            tvFilterYesterday.isSelected = false
            tvFilterThisMonth.isSelected = false
            if (tvFilterThisWeek.isSelected) {
                tvFilterThisWeek.isSelected = false
                minDate = "${DateUtil.getCurrentYear()}-01-01"
                maxDate = DateUtil.getCurrentTime()
            } else {
                tvFilterThisWeek.isSelected = true
                // The week range runs from DateUtil's Monday of this week up to now.
                minDate = DateUtil.getThisWeekMonday()
                maxDate = DateUtil.getCurrentTime()
            }
            tvMinDate.text = minDate
            tvMaxDate.text = maxDate
        }

        //本月
        click(tvFilterThisMonth) {
            tvFilterToday.isSelected = false
            tvFilterYesterday.isSelected = false
            tvFilterThisWeek.isSelected = false
            if (tvFilterThisMonth.isSelected) {
                tvFilterThisMonth.isSelected = false
                minDate = "${DateUtil.getCurrentYear()}-01-01"
                maxDate = DateUtil.getCurrentTime()
            } else {
                tvFilterThisMonth.isSelected = true
                // The month range runs from DateUtil's first day of this month up to now.
                minDate = DateUtil.getThisMonthFirstDay()
                maxDate = DateUtil.getCurrentTime()
            }
            tvMinDate.text = minDate
            tvMaxDate.text = maxDate
        }
        //重置
        click(btReset) {
            // Reset restores the default range values but shows placeholder labels. A finish right
            // after a reset therefore still returns January 1 to now.
            minDate = "${DateUtil.getCurrentYear()}-01-01"
            maxDate = DateUtil.getCurrentTime()
            tvMinDate.text = "选择日期"
            tvMaxDate.text = "选择日期"
            tvFilterToday.isSelected = false
            tvFilterYesterday.isSelected = false
            tvFilterThisWeek.isSelected = false
            tvFilterThisMonth.isSelected = false
            etKey.setText("")
        }

        //取消
        click(tvCancel) {
            finish()
        }

        //完成
        click(btFinish) {
            // The trimmed key is always returned, even when it is not saved to history.
            val key = etKey.text.toString().trim()
            //同时加入搜索记录
            //判断当前搜索是否已存在记录中
            if (!historyList.contains(key) && key.isNotNull()) {
                historyList.add(key)
                rvHistory.adapter?.notifyDataSetChanged()
            }
            val intent = Intent()
            intent.putExtra("minDate", minDate)
            intent.putExtra("maxDate", maxDate)
            intent.putExtra("key", key)
            // The caller must match result code 3488 and read the extras "minDate", "maxDate" and
            // "key".
            setResult(3488, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // History changes are saved here, when the activity is destroyed, after the finish or
        // cancel paths call finish.
        SPUtils.putData(KeyInterface.KEY_HISTORY_SEARCH_INTELLIGENT, historyList)
    }

}
