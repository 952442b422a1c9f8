/*
 * Lists templates in a RecyclerView and offers a button that opens AddEditOrderTemplateActivity
 * for a result. Request code 34 ties that launch to onActivityResult, which calls requestData when
 * the screen returns.
 */
package com.talvanix.supersend.activity.view.home.factory_version.template

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.TemplateListManagerAdapter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_template_list_manager.*

class TemplateListManagerActivity : BaseActivity() {
    private var mList:MutableList<String> = mutableListOf("1","2","2","2","2","2")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template_list_manager)
        initView()
    }

    private fun initView() {
        //设置透明状态
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"模板管理")

        btNext.text ="新建模板"

        recyclerView.layoutManager =LinearLayoutManager(this)
        recyclerView.adapter =TemplateListManagerAdapter(this,mList)


        btNext.click {
            val be =Intent(this,AddEditOrderTemplateActivity::class.java)
            // 34 is the request code that onActivityResult checks, so both places must change
            // together.
            startActivityForResult(be,34)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so requestData runs even when the user leaves the template
        // screen without saving.
        if (requestCode==34){
            requestData()
        }
    }
    private fun requestData() {

    }
}
