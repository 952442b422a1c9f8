/*
 * Draws a four-step progress bar for a payment flow and only lets the user move between steps when
 * checks supplied by the host allow it. Each step's status code comes from its check listener, or
 * is Bar.inComplete.i when no listener is set. A tap first re-reads every step silently, then
 * re-checks all earlier steps with warnings enabled, and either moves the selection or keeps the
 * current one. After each change, circles, labels and connecting lines are recolored from
 * statusList, and the step actually shown is passed to OnPageChangeListener. Layout inflation and
 * click wiring happen only in the AttributeSet constructor, as when the view is inflated from XML.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Bar
import com.talvanix.supersend.utils.Logger

//支付流程触摸块View
class ApplyForPayBar : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    private var currentSelect = 0
    /**
     * Holds one status per step, with the index matching the step number; step 0 starts selected
     * and the rest start incomplete.
     */
    private val statusList = arrayOf(Bar.select.i, Bar.inComplete.i, Bar.inComplete.i, Bar.inComplete.i)

    private var view: View? = null

    private fun initView(context: Context, attributeSet: AttributeSet) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_apply_for_pay_bar, this)


        findViewById<RelativeLayout>(R.id.layout0).click {
            executeClick(0)
        }

        findViewById<RelativeLayout>(R.id.layout1).click {
            executeClick(1)
        }

        findViewById<RelativeLayout>(R.id.layout2).click {
            executeClick(2)
        }

        findViewById<RelativeLayout>(R.id.layout3).click {
            executeClick(3)
        }

        // This runs during construction, before any listener can be set, so the first draw uses
        // the initial statusList.
        updateBarViewWidthStatus()

    }

    /**
     * Returns true when the selection moved to p. Example: the current step is 1 and the user taps
     * 3. If step 0 reports 2 and step 1 reports anything lower, the minimum falls below 2, so step
     * 1 is marked selected again and onChange(1) fires. onChange fires on both paths.
     */
    fun executeClick(p: Int): Boolean {
        Logger.d("test", "executeClick  p:" + p)
        // This silent pass overwrites the previous select marker with each step's own checked
        // status.
        for (i in statusList.indices) {
            statusList[i] = checkDataGetStatus(i)
        }
        if (checkDataAndWarning(p) == 2) {
            statusList[p] = Bar.select.i
            currentSelect = p
            updateBarViewWidthStatus()
            mOnPageChangeListener?.onChange(p)
            return true
        } else {
            // p's entry keeps the silent status it got above; only the step being kept is marked
            // selected.
            statusList[currentSelect] = Bar.select.i
            updateBarViewWidthStatus()
            mOnPageChangeListener?.onChange(currentSelect)
            return false
        }
    }

    private fun updateBarViewWidthStatus() {
        Logger.d("test", "updateBarViewWidthStatus:" + statusList.contentToString())
        updateView0(statusList[0])
        updateView1(statusList[1])
        updateView2(statusList[2])
        updateView3(statusList[3])
    }

    private fun updateView0(i: Int) {
        findViewById<ApplyForPayBarCircleView>(R.id.circle0).setColor(i)
        findViewById<ApplyForPayBarTextView>(R.id.textView0).setColor(i)
    }

    private fun updateView1(i: Int) {
        findViewById<ApplyForPayBarCircleView>(R.id.circle1).setColor(i)
        findViewById<ApplyForPayBarTextView>(R.id.textView1).setColor(i)
        // Each step's status also colors the line leading into it: status 1 draws the line in the
        // grey color, and any other status in the primary color.
        if (i == 1) {
            findViewById<View>(R.id.line0).setBackgroundColor(resources.getColor(R.color.cccc))
        } else {
            findViewById<View>(R.id.line0).setBackgroundColor(resources.getColor(R.color.colorPrimary))
        }
    }

    private fun updateView2(i: Int) {
        findViewById<ApplyForPayBarCircleView>(R.id.circle2).setColor(i)
        findViewById<ApplyForPayBarTextView>(R.id.textView2).setColor(i)
        if (i == 1) {
            findViewById<View>(R.id.line1).setBackgroundColor(resources.getColor(R.color.cccc))
        } else {
            findViewById<View>(R.id.line1).setBackgroundColor(resources.getColor(R.color.colorPrimary))
        }
    }

    private fun updateView3(i: Int) {
        findViewById<ApplyForPayBarCircleView>(R.id.circle3).setColor(i)
        findViewById<ApplyForPayBarTextView>(R.id.textView3).setColor(i)
        if (i == 1) {
            findViewById<View>(R.id.line2).setBackgroundColor(resources.getColor(R.color.cccc))
        } else {
            findViewById<View>(R.id.line2).setBackgroundColor(resources.getColor(R.color.colorPrimary))
        }
    }

    private fun checkDataGetStatus(p: Int): Int {
        return when (p) {
            0 -> {
                checkData0(false)
            }
            1 -> {
                checkData1(false)
            }
            2 -> {
                checkData2(false)
            }
            3 -> {
                checkData3(false)
            }
            else -> {
                1
            }
        }
    }

    /**
     * Tapping step 0 needs no checks. For a later step, each earlier step is asked with isRemind
     * true and the lowest code wins, so a code above 2 cannot raise the result, and 2 is the only
     * passing value. Once a step returns Bar.error.i the loop stops, so the steps after it are
     * neither asked nor warned.
     */
    private fun checkDataAndWarning(i: Int): Int {
        if (i == 0) return 2

        var status = 2
        for (p in 0 until i) {
            when (p) {
                0 -> {
                    status = Math.min(checkData0(true), status)
                }
                1 -> {
                    status = Math.min(checkData1(true), status)
                }
                2 -> {
                    status = Math.min(checkData2(true), status)
                }
                3 -> {
                    status = Math.min(checkData3(true), status)
                }
            }
            if (status == Bar.error.i) break
        }
        return status
    }

    private fun checkData0(isRemind: Boolean): Int {
        // A missing listener counts the step as incomplete.
        return mCheckData0Listener?.onListener0(isRemind) ?: Bar.inComplete.i
    }

    private fun checkData1(isRemind: Boolean): Int {
        return mCheckData1Listener?.onListener1(isRemind) ?: Bar.inComplete.i
    }

    private fun checkData2(isRemind: Boolean): Int {
        return mCheckData2Listener?.onListener2(isRemind) ?: Bar.inComplete.i
    }

    private fun checkData3(isRemind: Boolean): Int {
        return mCheckData3Listener?.onListener3(isRemind) ?: Bar.inComplete.i
    }


    fun selectImgCallBack(requestCode: Int, resultCode: Int, data: Intent?) {

    }


    /**
     * Each step has its own listener; all start null and are set by the host after construction.
     */
    private var mCheckData0Listener: CheckData0Listener? = null
    private var mCheckData1Listener: CheckData1Listener? = null
    private var mCheckData2Listener: CheckData2Listener? = null
    private var mCheckData3Listener: CheckData3Listener? = null
    private var mOnPageChangeListener: OnPageChangeListener? = null

    interface CheckData0Listener {
        fun onListener0(isRemind: Boolean): Int
    }


    interface CheckData1Listener {
        fun onListener1(isRemind: Boolean): Int
    }

    interface CheckData2Listener {
        fun onListener2(isRemind: Boolean): Int
    }

    interface CheckData3Listener {
        fun onListener3(isRemind: Boolean): Int
    }

    /**
     * Receives the index of the step shown after each tap, even when the tap was refused.
     */
    interface OnPageChangeListener {
        fun onChange(page: Int)
    }

    fun setCheckData0Listener(mCheckData0Listener: CheckData0Listener) {
        this.mCheckData0Listener = mCheckData0Listener
    }


    fun setCheckData1Listener(mCheckData1Listener: CheckData1Listener) {
        this.mCheckData1Listener = mCheckData1Listener
    }

    fun setCheckData2Listener(mCheckData2Listener: CheckData2Listener) {
        this.mCheckData2Listener = mCheckData2Listener
    }

    fun setCheckData3Listener(mCheckData3Listener: CheckData3Listener) {
        this.mCheckData3Listener = mCheckData3Listener
    }

    fun setOnPageChangeListener(mOnPageChangeListener: OnPageChangeListener) {
        this.mOnPageChangeListener = mOnPageChangeListener
    }

}
