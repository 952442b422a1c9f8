package com.talvanix.supersend.activity.view.distribute

import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DistributeRequireAdapter
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.SPUtils

class DistributeActivity : BaseActivity(), DistributeContract.view {
    internal var handAdapter: DistributeRequireAdapter? = null
    internal var lightAdapter: DistributeRequireAdapter? = null
    internal var packAdapter: DistributeRequireAdapter? = null

    /**
     * All keys are lateinit and must be assigned before showMoreDataNative or saveMoreDataNative
     * runs. Reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var KEY_CYMS: String
    private lateinit var KEY_YZ: String
    private lateinit var KEY_GYYQ: String
    private lateinit var KEY_BZYQ: String
    private lateinit var KEY_SGYQ: String
    private lateinit var KEY_WXZB: String
    private lateinit var KEY_TYLD: String
    private lateinit var KEY_RSLD: String
    private lateinit var KEY_FHLD: String
    private lateinit var KEY_DPLD: String
    private lateinit var KEY_XSPH: String
    private lateinit var KEY_JFHY: String
    private lateinit var KEY_PH: String
    private lateinit var KEY_OTHER: String

    internal val lightRequestList: MutableList<SelectedBean> = ArrayList()
    internal val packRequestList: MutableList<SelectedBean> = ArrayList()
    internal val handRequestList: MutableList<SelectedBean> = ArrayList()

    /**
     * These start empty and are set from the restored selection. Saving them while still empty
     * overwrites earlier stored values with "".
     */
    private var lightRequired: String = ""
    private var packingRequired: String = ""
    private var handRequired: String = ""

    private var customPhysicalPropertyList: List<CustomPhysicalPropertyBean.ResultBean> = ArrayList()


    /**
     * Must be initialised before checkDataPage1 is called.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    fun showMoreDataNative() {
        findViewById<EditText>(R.id.etChuanMeter).setText(SPUtils.getString(KEY_CYMS) ?: "")
        findViewById<EditText>(R.id.etOverFill).setText(SPUtils.getString(KEY_YZ) ?: "")
        // The same restore pattern is used for the packing and hand requirement lists below.
        if (SPUtils.getString(KEY_GYYQ).isNotNull()) {
            val lightSP = SPUtils.getString(KEY_GYYQ)
            var lightRequiredIndex = -1
            // The loop does not break, so if several entries match the saved text, the last one
            // wins.
            for ((i, mLightBean) in lightRequestList.withIndex()) {
                if (mLightBean.content == lightSP) {
                    lightRequiredIndex = i
                }
            }
            // Clear every selection first so that at most one entry is marked selected after the
            // restore.
            for (mLightBean in lightRequestList) {
                mLightBean.selected = false
            }
            if (lightRequiredIndex != -1) {
                lightRequired = lightRequestList[lightRequiredIndex].content
                lightRequestList[lightRequiredIndex].selected = true
            } else {
                lightRequired = lightSP
                lightRequestList.add(SelectedBean(lightSP, true))
            }
            lightAdapter?.notifyDataSetChanged()
        }
        //包装要求
        if (SPUtils.getString(KEY_BZYQ).isNotNull()) {
            val packSP = SPUtils.getString(KEY_BZYQ)
            var packRequiredIndex = -1
            for ((i, mPackBean) in packRequestList.withIndex()) {
                if (mPackBean.content == packSP) {
                    packRequiredIndex = i
                }
            }
            for (mPackBean in packRequestList) {
                mPackBean.selected = false
            }
            if (packRequiredIndex != -1) {
                packingRequired = packRequestList[packRequiredIndex].content
                packRequestList[packRequiredIndex].selected = true
            } else {
                packingRequired = packSP
                packRequestList.add(SelectedBean(packSP, true))
            }
            packAdapter?.notifyDataSetChanged()
        }
        //手工要求
        if (SPUtils.getString(KEY_SGYQ).isNotNull()) {
            val handSP = SPUtils.getString(KEY_SGYQ)
            var handRequiredIndex = -1
            for ((i, mHandBean) in handRequestList.withIndex()) {
                if (mHandBean.content == handSP) {
                    handRequiredIndex = i
                }
            }
            for (mHandBean in handRequestList) {
                mHandBean.selected = false
            }
            if (handRequiredIndex != -1) {
                handRequired = handRequestList[handRequiredIndex].content
                handRequestList[handRequiredIndex].selected = true
            } else {
                handRequired = handSP
                handRequestList.add(SelectedBean(handSP, true))
            }
            handAdapter?.notifyDataSetChanged()
        }
        // When nothing is saved under this key, the view falls back to the built-in default text.
        findViewById<TextView>(R.id.tvWuXingContent).setText(
            SPUtils.getString(KEY_WXZB) ?: "色3.0干3.0湿2.0扭2.0经缩5%纬缩5%"
        )

        //物理性能
        findViewById<EditText>(R.id.etTuoYe).setText(SPUtils.getString(KEY_TYLD) ?: "")
        findViewById<EditText>(R.id.etRiShai).setText(SPUtils.getString(KEY_RSLD) ?: "")
        findViewById<EditText>(R.id.etFangHuo).setText(SPUtils.getString(KEY_FHLD) ?: "")
        findViewById<EditText>(R.id.etDingPo).setText(SPUtils.getString(KEY_DPLD) ?: "")
        findViewById<EditText>(R.id.etXiShi).setText(SPUtils.getString(KEY_XSPH) ?: "")
        findViewById<EditText>(R.id.etJieFeng).setText(SPUtils.getString(KEY_JFHY) ?: "")
        findViewById<EditText>(R.id.etPH).setText(SPUtils.getString(KEY_PH) ?: "")
    }

    /**
     * Text fields are trimmed before storing, so values that are only whitespace are saved as
     * empty strings.
     */
    private fun saveMoreDataNative() {
        SPUtils.putString(KEY_CYMS, findViewById<EditText>(R.id.etChuanMeter).text.toString().trim())
        SPUtils.putString(KEY_YZ, findViewById<EditText>(R.id.etOverFill).text.toString().trim())
        SPUtils.putString(KEY_GYYQ, lightRequired)
        SPUtils.putString(KEY_BZYQ, packingRequired)
        SPUtils.putString(KEY_SGYQ, handRequired)
        SPUtils.putString(KEY_WXZB, findViewById<TextView>(R.id.tvWuXingContent).text.toString().trim())
        SPUtils.putString(KEY_TYLD, findViewById<EditText>(R.id.etTuoYe).text.toString().trim())
        SPUtils.putString(KEY_RSLD, findViewById<EditText>(R.id.etRiShai).text.toString().trim())
        SPUtils.putString(KEY_FHLD, findViewById<EditText>(R.id.etFangHuo).text.toString().trim())
        SPUtils.putString(KEY_DPLD, findViewById<EditText>(R.id.etDingPo).text.toString().trim())
        SPUtils.putString(KEY_XSPH, findViewById<EditText>(R.id.etXiShi).text.toString().trim())
        SPUtils.putString(KEY_JFHY, findViewById<EditText>(R.id.etJieFeng).text.toString().trim())
        SPUtils.putString(KEY_PH, findViewById<EditText>(R.id.etPH).text.toString().trim())
        // Only custom properties marked selected are kept, so the stored list replaces any earlier
        // list under KEY_OTHER.
        val list = java.util.ArrayList<CustomPhysicalPropertyBean.ResultBean>()
        for (mBean in customPhysicalPropertyList) {
            if (mBean.isSelected) {
                list.add(mBean)
            }
        }
        SPUtils.putList(this, KEY_OTHER, list)
    }

    /**
     * Checks run in order and stop at the first one that returns false, so later fields are not
     * checked in that pass.
     */
    private fun checkDataPage1(): Boolean {
        if (!findViewById<TextView>(R.id.etSaler).checkEmpty("业务不能为空")) return false
        if (!findViewById<TextView>(R.id.etDeliveryTime).checkEmpty("成品交期不能为空")) return false
        if (!widthGramsMode.checkEmpty()) return false
        return true
    }

}
