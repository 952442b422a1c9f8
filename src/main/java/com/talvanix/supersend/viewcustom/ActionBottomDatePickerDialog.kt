/*
 * Builds a dialog anchored to the bottom of the screen. The user picks a month from a scroll
 * picker that covers 36 months, then taps two days in a 7-column grid, and the range is reported
 * as two year-MM-dd strings. build must run first, because it creates the dialog that
 * setCancelable, setCanceledOnTouchOutside and show use. Changing the month refills allPointList
 * in place and clears selectedPointList, then redraws the grid adapter. Day taps go through
 * dateClickListener, and the confirm button calls OnClickListener only when exactly two days are
 * held.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DateItemAdapter
import com.talvanix.supersend.bean.PointBean
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil

class ActionBottomDatePickerDialog {
    private lateinit var dialog: Dialog
    var mOnClickListener: OnClickListener? = null
    private var recyclerView: RecyclerView?=null
    /**
     * Day cells of the shown month. After build it is cleared and refilled rather than reassigned,
     * so the list passed to the grid adapter stays the one being updated.
     */
    private var allPointList: ArrayList<PointBean> = ArrayList()
    /**
     * Location values of the tapped days, holding 0 to 2 entries. Its size selects the branch in
     * onItemClick and gates the confirm button.
     */
    private val selectedPointList = ArrayList<Int>()
    /**
     * minTime and maxTime are set only on the second tap, as year-MM-dd with a two-digit month and
     * day.
     */
    private var minTime=""
    private var maxTime=""
    private var selectedMonth=""
    /**
     * Stays empty until the picker reports a selection. onItemClick then falls back to the current
     * year.
     */
    private var selectedYear=""
    interface OnClickListener {
        fun onClick(minDate: String, maxDate: String)
    }

    fun build(context: BaseActivity): ActionBottomDatePickerDialog {
        dialog = Dialog(context, R.style.my_dialog)
        val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_select_time_layout, null) as RelativeLayout

        val tvSurplus=view.findViewById<TextView>(R.id.tv_surplus)
        if (StatusBarUtil.checkDeviceHasNavigationBar(context)){
            tvSurplus.visibility=View.VISIBLE
        }else{
            tvSurplus.visibility=View.GONE
        }

        view.findViewById<ImageView>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }
        val stringScrollPicker:StringScrollPicker=view.findViewById(R.id.string_scroll_picker)
        val datas:ArrayList<String>
        stringScrollPicker.setColor(context.resources.getColor(R.color.ff323232),context.resources.getColor(R.color.ff646464))

        val year: String =DateUtil.getTimeYear()

        // Months of the last three years, oldest first
        datas=ArrayList()
        // Entry p holds year minus 2 plus p/12, with month p%12+1. Three blocks of 12 give 36
        // entries.
        for (i in 1..12) {
            datas.add("${year.toInt()-2}年${i}月")
        }

        for (i in 1..12) {
            datas.add("${year.toInt()-1}年${i}月")
        }
        for (i in 1..12) {
            datas.add("${year}年${i}月")
        }
        stringScrollPicker.setData(datas)
        selectedMonth=DateUtil.getTimeMonth()
        // Month m of the current year sits at index m-1+24, so month 5 gives 28.
        stringScrollPicker.selectedPosition=selectedMonth.toInt()-1+24
        allPointList=DateUtil.getDateListWithMonth("${selectedMonth}")

        stringScrollPicker.setOnSelectedListener(object: ScrollPickerView.OnSelectedListener{
            override fun onSelected(scrollPickerView: ScrollPickerView<*>?, position: Int) {
                Logger.d("test","position:${position}")
                allPointList.clear()
                selectedPointList.clear()
                selectedYear=datas[position].split("年")[0]
                Logger.d("test","year:${year}")
                // Works because each year block starts at a multiple of 12. Position 28 gives
                // month 5, and the year comes from the text before 年.
                selectedMonth="${(position%12)+1}"
                Logger.d("test","selectedMonth:${selectedMonth}")
                // Refilled before notifyDataSetChanged so the adapter redraws the new month's
                // cells.
                allPointList.addAll(DateUtil.getDateListWithMonth("${selectedMonth}"))
                context.runOnUiThread {
                    recyclerView?.adapter?.notifyDataSetChanged()
                }

            }
        })

        recyclerView=view.findViewById(R.id.rv_date)
        recyclerView!!.layoutManager = GridLayoutManager(context, 7)//创建布局管理
        val dateItemAdapter = DateItemAdapter(context,allPointList)
        recyclerView!!.adapter = dateItemAdapter
        dateItemAdapter.setOnItemClickLitener(dateClickListener())


         //确定按钮点击事件
        view.findViewById<Button>(R.id.bt_sure).setOnClickListener {
            // Needs two taps on the same month, since a month change clears selectedPointList.
            if (selectedPointList.size != 2) {
                "请选择时间".toast()
            } else {
                // Reverses the index formula from build. With selectedYear equal to the current
                // year and selectedMonth "05", this gives (0+2)*12+5-1 = 28. toInt accepts the
                // zero-padded month.
                stringScrollPicker.selectedPosition=(selectedYear.toInt()-year.toInt()+2)*12+selectedMonth.toInt()-1
                dialog.dismiss()
                if (mOnClickListener != null) {
                    mOnClickListener?.onClick(minTime,maxTime)
                }
            }
        }

        dialog.setContentView(view)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//宽度撑满全屏
        dialogWindow.setWindowAnimations(R.style.dialogstyle)
        val lp = dialogWindow.attributes
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so measuredHeight is the content's
        // natural height used for the window.
        view.measure(0, 0)
        val screenWidth = context.resources.displayMetrics.widthPixels
        lp.width = screenWidth
        lp.height = view.measuredHeight //设置窗口高度
        lp.alpha = 9f
        dialogWindow.attributes = lp
        return this
    }

    fun setCancelable(cancel: Boolean): ActionBottomDatePickerDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionBottomDatePickerDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun show() {
        dialog.show()
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionBottomDatePickerDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    /**
     * Inner class, so it reads and changes the dialog's selection state directly.
     */
    inner class dateClickListener : DateItemAdapter.OnItemClickLitener {
        override fun onItemClick(view: View, position: Int) {
            // The size decides the step. With 0 the tap starts a range, with 1 it completes the
            // range and formats the dates, and with 2 it discards the range and starts a new one
            // from this cell.
            when(selectedPointList.size){
                0->{
                    selectedPointList.add(allPointList[position].location)
                    allPointList[position].selected=true
                    recyclerView?.adapter?.notifyDataSetChanged()
                }
                1->{
                    val currentSelected=allPointList[position].location
                    if (selectedYear==""){
                        selectedYear=DateUtil.getTimeYear()
                    }
                    var minDate:String
                    var maxDate:String
                    // Orders the two days so minDate is never greater than maxDate, whichever one
                    // was tapped first.
                    if (currentSelected<selectedPointList[0]){
                        minDate="${currentSelected}"
                        maxDate="${selectedPointList[0]}"
                    }else{
                        minDate="${selectedPointList[0]}"
                        maxDate="${currentSelected}"
                    }
                    // Pads "5" to "05". The length check stops an already padded month from
                    // becoming "005" on a later range in the same month.
                    if (selectedMonth.length <2&&selectedMonth.toInt()<10){
                        selectedMonth="0$selectedMonth"
                    }
                    if (minDate.toInt()<10){
                        minDate="0$minDate"
                    }
                    if (maxDate.toInt()<10){
                        maxDate="0$maxDate"
                    }
                    minTime="${selectedYear}-${selectedMonth}-${minDate}"
                    maxTime="${selectedYear}-${selectedMonth}-${maxDate}"
                    // Added only after minTime and maxTime are built, so a range is complete once
                    // the list holds two entries.
                    selectedPointList.add(allPointList[position].location)

                    allPointList[position].selected=true
                    Logger.d("test","minTime: ${minTime}    maxTime: ${maxTime}")
                    // Treats the day number as a list index, so the cell for day d is expected at
                    // index d-1. For days 3 and 7, interval is set on indices 3 to 6, left on
                    // index 2 and right on index 6.
                    var index=minDate.toInt()
                    while (index<maxDate.toInt()){
                        allPointList[index].interval=true
                        index++
                    }
                    allPointList[minDate.toInt()-1].left=true
                    allPointList[maxDate.toInt()-1].right=true
                    recyclerView?.adapter?.notifyDataSetChanged()

                }
                2 -> {
                    // Clears every flag from the previous range before the tapped cell becomes the
                    // new first selection.
                    allPointList.forEach { pointBean: PointBean ->
                        pointBean.selected=false
                        pointBean.interval=false
                        pointBean.left=false
                        pointBean.right=false
                    }
                    selectedPointList.clear()
                    allPointList[position].selected=true
                    selectedPointList.add(allPointList[position].location)
                    recyclerView?.adapter?.notifyDataSetChanged()
                }
                else->{
                    "异常".toast()
                }
            }

        }
    }
}
