/*
 * Lets the user edit a buyer's contract details and hand them back to the screen that opened it.
 * Text fields and a three-part address are first filled from the launching intent's extras.
 * Tapping the address row or box opens mPicker, whose callback replaces all three address parts.
 * On save, company name and phone must be non-empty. Every field is then returned under the same
 * extra keys with result code 3689.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

class EditBuyerActivity : BaseActivity() {
    /**
     * The province, city and district are kept apart so they can be returned as separate extras.
     * Each starts empty and becomes empty again whenever a part is missing.
     */
    private var provinceB: String = ""
    private var cityB: String = ""
    private var areaB: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_buyer)
        initView()
    }

    private fun initView() {
        findViewById<EditText>(R.id.etCompanyNameB).setText(intent?.getStringExtra("etCompanyNameB"))
        findViewById<EditText>(R.id.etDetailAddressB).setText(intent?.getStringExtra("etDetailAddressB"))
        findViewById<EditText>(R.id.etLegalRepresentativeB).setText(intent?.getStringExtra("etLegalRepresentativeB"))
        findViewById<EditText>(R.id.etAgentB).setText(intent?.getStringExtra("etAgentB"))
        findViewById<EditText>(R.id.etPhoneB).setText(intent?.getStringExtra("etPhoneB"))
        findViewById<EditText>(R.id.etFaxB).setText(intent?.getStringExtra("etFaxB"))
        findViewById<EditText>(R.id.etbankB).setText(intent?.getStringExtra("etbankB"))
        findViewById<EditText>(R.id.etAccountB).setText(intent?.getStringExtra("etAccountB"))
        findViewById<EditText>(R.id.etTaxNoB).setText(intent?.getStringExtra("etTaxNoB")?:null)
        provinceB = intent?.getStringExtra("provinceB") ?: ""
        cityB = intent?.getStringExtra("cityB") ?: ""
        areaB = intent?.getStringExtra("areaB") ?: ""
        // The parts are joined with no separator, so "A", "B", "C" shows as "ABC". Missing extras
        // add nothing.
        val s = provinceB + cityB + areaB
        // Save returns the three fields above, not this box's text, so only the picker changes the
        // address that is sent back.
        findViewById<EditText>(R.id.tvCompanyAddressB).setText(s)
        //点击选择地址，底部弹出三级联动选择地址
        findViewById<RelativeLayout>(R.id.selectCompanyAddressLayoutB) click {
            mPicker.showCityPicker()
        }
        //点击选择地址，底部弹出三级联动选择地址
        findViewById<EditText>(R.id.tvCompanyAddressB) click {
            mPicker.showCityPicker()
        }
        //地址选择器回调事件类
        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(p: ProvinceBean?, c: CityBean?, d: DistrictBean?) {
                super.onSelected(p, c, d)
                provinceB = p?.name ?: ""
                cityB = c?.name ?: ""
                areaB = d?.name ?: ""
                val s = provinceB + cityB + areaB
                findViewById<EditText>(R.id.tvCompanyAddressB).setText(s)
            }
        })
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "编辑需方信息")
        // The shared next button is relabelled and reused as the save action.
        findViewById<Button>(R.id.btNext).text = "保存"
        findViewById<Button>(R.id.btNext) click {
            // Company name is checked before phone. When checkEmpty returns false, the save stops
            // and no result is set.
            if (!checkEmpty(findViewById<EditText>(R.id.etCompanyNameB), "单位信息不能为空"))
                return@click
            if (!checkEmpty(findViewById<EditText>(R.id.etPhoneB), "电话不能为空"))
                return@click
            // This new Intent shadows the activity's launching intent inside the click block.
            val intent = Intent()
            // The keys match the ones read in initView, so the caller can pass the result straight
            // back in for another edit. Values are trimmed.
            intent.putExtra("etCompanyNameB", findViewById<EditText>(R.id.etCompanyNameB).text.toString().trim())
            intent.putExtra("etDetailAddressB", findViewById<EditText>(R.id.etDetailAddressB).text.toString().trim())
            intent.putExtra("provinceB", provinceB)
            intent.putExtra("cityB", cityB)
            intent.putExtra("areaB", areaB)
            intent.putExtra("etLegalRepresentativeB", findViewById<EditText>(R.id.etLegalRepresentativeB).text.toString().trim())
            intent.putExtra("etAgentB", findViewById<EditText>(R.id.etAgentB).text.toString().trim())
            intent.putExtra("etPhoneB", findViewById<EditText>(R.id.etPhoneB).text.toString().trim())
            intent.putExtra("etFaxB", findViewById<EditText>(R.id.etFaxB).text.toString().trim())
            intent.putExtra("etbankB", findViewById<EditText>(R.id.etbankB).text.toString().trim())
            intent.putExtra("etAccountB", findViewById<EditText>(R.id.etAccountB).text.toString().trim())
            intent.putExtra("etTaxNoB", findViewById<EditText>(R.id.etTaxNoB).text.toString().trim())
            // The caller must match result code 3689 to accept this data.
            setResult(3689, intent)
            finish()
        }
    }
}
