/*
 * Shows label groups fetched from the server, lets the user pick one label, and returns the
 * choice. onCreate reads the preselected labelCustomizeId, builds the adapter over mList, then
 * sends the request. The response fills mList, marks the matching label as selected and loads its
 * preview image. showPreView replaces the current pick with another bean. The Next button returns
 * either the whole selected bean or only its name and id, depending on the bean's tag items.
 */
package com.talvanix.supersend.activity.view.distribute.label

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.LabelSelectAdapter
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.bean.LabelSelectBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_label_select.*
import org.json.JSONObject
import java.io.Serializable

class LabelSelectActivity : BaseActivity() {

    /**
     * Stays null until a server match or showPreView supplies a bean. While it is null, btNext
     * falls back to returning tagName and labelCustomizeId.
     */
    private var selectedLabelBean: CustomerLabelBean? = null
    /**
     * initView passes this list to the adapter. onSuccess appends to the same list and then asks
     * the adapter to refresh.
     */
    private var mList: MutableList<LabelSelectBean.ResultBean> = ArrayList()
    private var labelCustomizeId = ""
    private var tagName = ""
    private var adapter: LabelSelectAdapter? = null

    /**
     * If any entry in the selected label's chooseTagItemsList has one of these names as its
     * correspondAttributes, btNext returns the whole bean.
     */
    private var extraAttributeList : MutableList<String> = mutableListOf("tagGarmentFactory","tagCompanyName","tagOrderNo","tagPackageNo","tagStyleNo","tagProductNo","tagColorNo","tagWidth","tagWidthRequirement","tagGrams")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_select)
        getData()
        initView()
        // Runs after initView so the adapter already exists when onSuccess calls updatePosition.
        requestData()
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("labelCustomizeId") != null) {
            labelCustomizeId = intent.getStringExtra("labelCustomizeId")
            Logger.d("test", "labelCustomizeId:$labelCustomizeId")
        }
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("tagType", "1")

        Logger.d("label", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomerLabelGrouping, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("label", "data:$data")
                val bean = Gson().fromJson(data.toString(), LabelSelectBean::class.java)
                // addAll appends rather than replaces. requestData runs only once, from onCreate,
                // so the list holds a single copy of the groups.
                mList.addAll(bean.result)
                var i = 0
                var j = 0
                // selectedLabelBean is set only by the matching item. With no match it stays
                // unset, and i and j stay 0.
                outer@ for (k in 0 until mList.size) {
                    for (l in 0 until mList[k].labelCustomizeList.size) {
                        if (mList[k].labelCustomizeList[l].labelCustomizeId == labelCustomizeId) {
                            selectedLabelBean = mList[k].labelCustomizeList[l]
                            mList[k].labelCustomizeList[l].selected = true
                            tagName = mList[k].labelCustomizeList[l].tagName
                            if (isNotNull(mList[k].labelCustomizeList[l].tagImage)) {
                                // The image URL is the KeyInterface.qiniuyun prefix plus tagImage.
                                // The image is skipped when isNotNull rejects tagImage.
                                Glide.with(MyApplication.getMyApplicationContext()).load(KeyInterface.qiniuyun + mList[k].labelCustomizeList[l].tagImage).into(ivPreview)
                            }
                            i = k
                            j = l
                            break@outer
                        }
                    }
                }
                // i is the group index and j is the item index. A match in group 2, item 1 gives
                // updatePosition(2, 1). With no match the adapter gets (0, 0).
                adapter?.updatePosition(i, j)
                adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("label", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择标签")

        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        adapter = LabelSelectAdapter(this, mList)
        recyclerView.adapter = adapter

        btNext.click {
            // any stops at the first item whose correspondAttributes is in extraAttributeList. A
            // null bean or a null chooseTagItemsList gives null, which fails the check below just
            // as false does.
            val selectInput = selectedLabelBean?.chooseTagItemsList?.any {
                if(extraAttributeList.contains(it.correspondAttributes)){
                    return@any true
                }
                return@any false
            }
            if (selectInput==true) {
                val intent = Intent()
                // The cast throws at runtime unless CustomerLabelBean is Serializable.
                intent.putExtra("bean", selectedLabelBean as Serializable?)
                setResult(88, intent)
                finish()
                return@click
            }
            // tagName is still empty here if neither a server match nor showPreView set it.
            // labelCustomizeId keeps the value from the launching intent in that case.
            val intent = Intent()
            intent.putExtra("label", tagName)
            intent.putExtra("labelCustomizeId", labelCustomizeId)
            setResult(88, intent)
            finish()
        }

    }

    /**
     * Overwrites the three fields btNext reads, but leaves the selected flags in mList unchanged.
     * If tagImage fails isNotNull, the previous preview image stays on screen.
     */
    fun showPreView(bean: CustomerLabelBean) {

        if (isNotNull(bean.tagImage)) {
            Glide.with(this).load(KeyInterface.qiniuyun + bean.tagImage).into(ivPreview)
        }
        labelCustomizeId = bean.labelCustomizeId
        tagName = bean.tagName
        selectedLabelBean = bean
    }
}
