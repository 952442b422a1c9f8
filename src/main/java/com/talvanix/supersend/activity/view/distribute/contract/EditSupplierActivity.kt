/*
 * Lets the user edit supplier details and hand them back to the screen that opened it. The text
 * fields and address parts are prefilled from the launching intent's extras. The province, city
 * and area names live in three fields that the picker listener overwrites on each selection. On
 * save, every value goes back under the same keys it was read from, with result code 3688, and the
 * activity finishes.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_edit_supplier.*

class EditSupplierActivity : BaseActivity() {
    // Each part is never null: empty when the extra or picker bean is missing, so the joined
    // address never shows "null".
    private var provinceP=""
    private var cityP=""
    private var areaP=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_supplier)
        initView()
    }

    private fun initView() {
        etCompanyNameP.setText(intent?.getStringExtra("etCompanyNameP"))
        etDetailAddressP.setText(intent?.getStringExtra("etDetailAddressP"))
        etLegalRepresentativeP.setText(intent?.getStringExtra("etLegalRepresentativeP"))
        etAgentP.setText(intent?.getStringExtra("etAgentP"))
        etPhoneP.setText(intent?.getStringExtra("etPhoneP"))
        etFaxP.setText(intent?.getStringExtra("etFaxP"))
        etbankP.setText(intent?.getStringExtra("etbankP"))
        etAccountP.setText(intent?.getStringExtra("etAccountP"))
        etTaxNoP.setText(intent?.getStringExtra("etTaxNoP"))

        // The Elvis default keeps the field non-null even when the caller omitted the extra.
        provinceP = intent?.getStringExtra("provinceP")?:""
        cityP = intent?.getStringExtra("cityP")?:""
        areaP = intent?.getStringExtra("areaP")?:""
        // The parts are joined with no separator, e.g. province "A", city "", area "C" shows as
        // "AC".
        val addr = provinceP + cityP + areaP
        tvCompanyAddressP.setText(addr)

        // The row and the address text both open the same picker, so either tap target reaches one
        // listener.
        selectCompanyAddressLayoutP.click {
            mPicker.showCityPicker()
        }
        tvCompanyAddressP.click {
            mPicker.showCityPicker()
        }
        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(
                p: ProvinceBean?,
                c: CityBean?,
                d: DistrictBean?
            ) {
                super.onSelected(p, c, d)
                // A null bean clears that part rather than keeping the earlier value.
                provinceP = p?.name ?:""
                cityP = c?.name ?:""
                areaP = d?.name ?:""
                val addr = provinceP + cityP + areaP
                tvCompanyAddressP.setText(addr)
            }
        })

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"编辑供方信息")
        btNext.text="保存"
        // Hand the edited supplier details back to the caller
        btNext.click {
            val data = Intent()
            // Text fields are trimmed, but the three address parts are returned as stored.
            data.putExtra("etCompanyNameP", etCompanyNameP.text.toString().trim());
            data.putExtra("etDetailAddressP", etDetailAddressP.text.toString().trim());
            data.putExtra("provinceP", provinceP)
            data.putExtra("cityP", cityP)
            data.putExtra("areaP", areaP)
            data.putExtra("etLegalRepresentativeP", etLegalRepresentativeP.text.toString().trim());
            data.putExtra("etAgentP", etAgentP.text.toString().trim());
            data.putExtra("etPhoneP", etPhoneP.text.toString().trim());
            data.putExtra("etFaxP", etFaxP.text.toString().trim());
            data.putExtra("etbankP", etbankP.text.toString().trim());
            data.putExtra("etAccountP", etAccountP.text.toString().trim());
            data.putExtra("etTaxNoP", etTaxNoP.text.toString().trim());
            // The caller must match code 3688; nothing is validated, so empty fields return as
            // empty strings.
            setResult(3688, data)
            finish()
        }
    }
}
