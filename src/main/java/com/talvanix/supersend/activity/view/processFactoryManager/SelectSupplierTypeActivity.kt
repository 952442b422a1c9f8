/*
 * Lets the user tick supply categories from a fixed list of seven and returns the ticked ones as
 * one comma-separated string. initData builds mList and pre-ticks each category whose name appears
 * in the incoming "supplierLabel". initView then hands that same list to the adapter, so initData
 * must run first. The finish button reads the isSelected flags back from the list, which relies on
 * the adapter changing those flags in place.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.talvanix.superdend.adapter.SelectSupplieTypeAdapter
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_supplier_type.*

/**
 *fun:选择供应品种
 **/
class  SelectSupplierTypeActivity:BaseActivity(){
    // Holds the incoming label first and is rebuilt from the ticks when the user finishes.
    private var supplierLabel=""
    private var mList :MutableList<SelectedBean> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_supplier_type)
        initData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"供应品种")
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SelectSupplieTypeAdapter(this,mList)
        tvFinish.click {
            // Cleared so the result reflects only the current ticks, not the label passed in.
            supplierLabel=""
            for (index in 0 until mList.size){
                if (mList[index].isSelected){
                    // Example: with 坯布 and 纱线 ticked this builds "坯布,纱线,", in list order.
                    supplierLabel = supplierLabel+mList[index].content+","
                }
            }
            // With nothing ticked the label stays empty and is returned as an empty string.
            // Otherwise the trailing comma is cut, giving "坯布,纱线".
            if (supplierLabel!=""){
                supplierLabel = supplierLabel.substring(0,supplierLabel.length-1)
            }
            val intent = Intent()
            intent.putExtra("supplierLabel",supplierLabel)
            // The caller receives result code 3333 with the joined label under "supplierLabel".
            setResult(3333,intent)
            finish()
        }
    }

    private fun initData() {
        intent ?: return
        // A missing extra becomes an empty string, which takes the branch where nothing is
        // pre-ticked.
        supplierLabel = intent.getStringExtra("supplierLabel")?: ""
        if (supplierLabel == ""){
            mList.add(SelectedBean("坯布"))
            mList.add(SelectedBean("半成品"))
            mList.add(SelectedBean("成品"))
            mList.add(SelectedBean("纱线"))
            mList.add(SelectedBean("染料"))
            mList.add(SelectedBean("助剂"))
            mList.add(SelectedBean("物料"))
        }else{
            // The match is by substring, so the separator in the incoming label does not matter.
            mList.add(SelectedBean("坯布",supplierLabel.contains("坯布")))
            mList.add(SelectedBean("半成品",supplierLabel.contains("半成品")))
            // "半成品" also contains "成品", so it is removed before checking
            mList.add(SelectedBean("成品",supplierLabel.replace("半成品","").contains("成品")))
            mList.add(SelectedBean("纱线",supplierLabel.contains("纱线")))
            mList.add(SelectedBean("染料",supplierLabel.contains("染料")))
            mList.add(SelectedBean("助剂",supplierLabel.contains("助剂")))
            mList.add(SelectedBean("物料",supplierLabel.contains("物料")))
        }
    }
}
