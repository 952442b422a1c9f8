/*
 * Takes the records selected on an earlier screen from the intent, groups them into one row per
 * product, and shows those rows in a list. The user picks a kind and a grade from pickers, then
 * submits a batch edit to the server. initData must run before initView because the adapter is
 * given the same productList instance. requestEdit reads the pickers' text views and the edit
 * fields, and sends the id of every selected record rather than the grouped rows; on success it
 * closes the screen.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.os.Bundle
import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BatchEditDetailAttrProductAdapter
import com.talvanix.supersend.bean.BatchEditDetailAttrProductListBean
import com.talvanix.supersend.bean.VatMoreListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_batch_edit_detail_attr.*
import org.json.JSONArray
import org.json.JSONObject

class BatchEditDetailAttrActivity : BaseActivity() {

    /**
     * Filled from the intent extra in initData. Its myStockMoreId values are what requestEdit
     * submits.
     */
    private var selectedList = mutableListOf<VatMoreListBean>()
    /**
     * One entry per distinct attribute combination, each holding the vatNo values of the records
     * that share it.
     */
    private var productList = mutableListOf<BatchEditDetailAttrProductListBean>()

    /**
     * requestEdit maps the chosen text back to a code by matching the string, not by its position
     * in this list.
     */
    var kindList = mutableListOf("梭织", "针织")
    var levelList = mutableListOf("一等品", "二等品", "次品")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_edit_detail_attr)
        initData()
        initView()
    }

    private fun initData() {
        if(intent==null){
            return
        }
        // The caller must put a list of VatMoreListBean under "vatList". The cast is unchecked, so
        // any other content fails later, when elements are read.
        selectedList = intent.getSerializableExtra("vatList") as MutableList<VatMoreListBean>

        // Groups records by seven attributes. For example, records with vatNo 1 and 2 that match
        // on all seven fields give one row with vatList [1, 2]. A third record that differs in
        // colorNo gives a second row.
        selectedList.iterator().forEach {
            if (productList.size == 0) {
                val b = BatchEditDetailAttrProductListBean()
                b.productName = it.productName
                b.productNo = it.productNo
                b.printNo = it.printNo
                b.colorNo = it.colorNo
                b.backgroundColor = it.backgroundColor
                b.greyCloth = it.greyCloth
                b.greyClothNo = it.greyClothNo
                b.addSoft = it.addSoft
                if (b.vatList == null) {
                    b.vatList = mutableListOf()
                }
                b.vatList!!.add(it.vatNo)

                productList.add(b)

            } else {
                var exists = false
                productList.iterator().forEach { p ->
                    Logger.d("test","product:"+p.toString())
                    Logger.d("test","item:"+it.toString())
                    // addSoft is not compared, so a grouped row keeps the addSoft of the first
                    // record in its group.
                    if (
                            it.productName == p.productName
                            &&it.productNo==p.productNo
                            &&it.printNo == p.printNo
                            &&it.colorNo == p.colorNo
                            &&it.backgroundColor == p.backgroundColor
                            &&it.greyCloth == p.greyCloth
                            &&it.greyClothNo == p.greyClothNo

                    ) {
                        if (p.vatList == null) {
                            p.vatList = mutableListOf()
                        }
                        p.vatList!!.add(it.vatNo)
                        exists = true
                    }
                }
                // No existing row matched, so this record starts a new row, built the same way as
                // the first row.
                if (!exists) {
                    val b = BatchEditDetailAttrProductListBean()
                    b.productName = it.productName
                    b.productNo = it.productNo
                    b.printNo = it.printNo
                    b.colorNo = it.colorNo
                    b.backgroundColor = it.backgroundColor
                    b.greyCloth = it.greyCloth
                    b.greyClothNo = it.greyClothNo
                    b.addSoft = it.addSoft
                    if (b.vatList == null) {
                        b.vatList = mutableListOf()
                    }
                    b.vatList!!.add(it.vatNo)

                    productList.add(b)
                }
            }
        }

        Logger.d("test","productList:"+productList.toString())

    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)

        click(ivBack) {
            finish()
        }

        btNext.text = "确定修改"

        //设置数据
        rvProduct.layoutManager =
                LinearLayoutManager(this)
        // The adapter shares productList, so changes to that list only appear after the adapter is
        // notified.
        rvProduct.adapter =
                BatchEditDetailAttrProductAdapter(this, productList)

        click(selectKindLayout) {
            // The picker writes the chosen entry into tvKind, which requestEdit reads back when it
            // builds the request.
            OptionPickerModel(this).initCustomOptionPicker(kindList,"kindList",
                    object : OptionPickerInterface{
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvKind.text = cardItem[options1]
                        }
                    }).show()
        }

        click(selectLevelLayout) {
            OptionPickerModel(this).initCustomOptionPicker(levelList,"levelList",
                    object : OptionPickerInterface{
                        override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                            tvLevel.text = cardItem[options1]
                        }
                    }).show()
        }

        click(btNext) {
            requestEdit()
        }
    }

    private fun requestEdit(){
        val json = JSONObject()
        // Assumes a logged-in user is stored. Its token and identity go into every request.
        val user = run { UserDbService.getInstance(this).user }
        json.put("baseToken",user.baseToken)
        json.put("operatorId",user.id)
        json.put("operatorName",user.name)

        // Any text other than the second kind entry, including an unselected empty view, is sent
        // as "1".
        val kind = if(tvKind.text.toString().trim()=="针织"){"2"}else{"1"}
        json.put("kind",kind)

        // Unknown or empty grade text falls back to "1", the same code as the first grade.
        val level = when(tvLevel.text.toString().trim()){
            "一等品"->"1"
            "二等品"->"2"
            "次品"->"3"
            else->"1"
        }
        json.put("level",level)

        json.put("productName",etProductName.text.toString().trim())
        json.put("productNo",etProductNo.text.toString().trim())

        val vatListArray = JSONArray()
        selectedList.iterator().forEach {
            vatListArray.put(it.myStockMoreId)
        }
        // The key is new, so accumulate stores the array unchanged, just as put would.
        json.accumulate("myStockMoreIds",vatListArray)

        Logger.d("test","确认修改json:"+json.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestBatchEdit, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","确认修改data:"+data.toString())

                toast("修改成功")
                finish()
            }
            // The failure message is only logged, and the user sees a generic error. The screen
            // stays open so the edit can be sent again.
            override fun onError(meg: String?) {
                Logger.d("test","确认修改error:"+meg)

                toast(KeyInterface.ERROR)
            }
        })
    }
}
