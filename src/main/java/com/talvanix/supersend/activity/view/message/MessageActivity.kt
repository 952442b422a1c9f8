/*
 * Tracks which page of a pager is showing and restyles a row of three buttons so that one reads as
 * selected. The inner listener writes each newly selected position into currentPage. setButtonShap
 * gives the chosen button the 1b9af7 stroke drawable and fff text, and gives the other two the fff
 * stroke drawable and ff323232 text.
 */
package com.talvanix.supersend.activity.view.message

import android.os.Bundle
import android.widget.Button

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.MessageVPAdapter
import com.talvanix.supersend.listener.BasePageChangeListener
import com.talvanix.supersend.utils.StatusBarUtil

class MessageActivity : BaseActivity(){




    private var progressFragment: MessageFragment?=null
    private var wordFragment: MessageFragment? =null
    private var systemFragment: MessageFragment? =null
    private var mAdapter:MessageVPAdapter?=null
    private var fragmentList:List<MessageFragment> = ArrayList()
    /**
     * Zero-based position of the selected page, overwritten by vpPageChangeListener on every page
     * change.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

    }


    /**
     * Every call is null-safe, so passing null for any button skips it. The caller chooses the
     * selected button only by putting it first.
     */
    private fun setButtonShap(selectedBt: Button?, otherBt1:Button? , otherBt2:Button?) {

        selectedBt?.setBackgroundResource(R.drawable.shap_stroke_1b9af7_b3_1)


        otherBt1?.setBackgroundResource(R.drawable.shap_stroke_fff_b3_1)
        otherBt2?.setBackgroundResource(R.drawable.shap_stroke_fff_b3_1)

        selectedBt?.setTextColor(resources.getColor(R.color.fff))
        otherBt1?.setTextColor(resources.getColor(R.color.ff323232))
        otherBt2?.setTextColor(resources.getColor(R.color.ff323232))
    }


    inner class vpPageChangeListener: BasePageChangeListener(){
        override fun onPageSelected(position: Int) {
            currentPage = position
        }
    }


    fun updateRed(processCount:String?, processMessageCount: String?, systemCount: String?) {
    }

}
