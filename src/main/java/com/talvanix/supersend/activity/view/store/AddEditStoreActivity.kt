/*
 * Creates a new warehouse or edits an existing one, including its list of partitions, and then
 * saves or deletes it on the server. onCreate calls getData before initView because initView reads
 * warehouseId and warehouseCanDelete (set from the intent) to pick the title and whether delete is
 * shown. Tapping a partition row starts an edit, tracked by the currentEdit* fields. The add icon
 * then either replaces that row or appends a new partition, and clears the edit state. The next
 * button posts the name and mList as JSON, and the delete dialog posts the warehouse id; on
 * success both set result 78 and finish.
 */
package com.talvanix.supersend.activity.view.store

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddStoreAdapter
import com.talvanix.supersend.bean.AreaListBean
import com.talvanix.supersend.bean.SaveStoreAreasBean
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_add_edit_store.*

import org.json.JSONObject

/**
 *@des 添加仓库分区
 */

class AddEditStoreActivity : BaseActivity() {

    /**
     * Handed to AddStoreAdapter in initView and afterwards changed only in place, each change
     * followed by notifyDataSetChanged.
     */
    private var mList: MutableList<AreaListBean> = ArrayList()
    /**
     * Used only for the duplicate-name check when adding a new warehouse.
     */
    private var allStore: MutableList<StoreFilterBean.ResultBean> = ArrayList()
    private var warehouseId = "" //仓库id ；有值为编辑仓库，无值为新增仓库
    /**
     * -1 means no row is selected, so the add icon appends instead of replacing.
     */
    private var currentEditPosition = -1 //当前编辑的分区
    private var currentEditFatherId = ""
    private var currentEditWarehouseId = ""
    private var warehouseCanDelete = "" //仓库是否可删除： 1可删除


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_store)
        getData()
        initView()
    }

    private fun getData() {
        // Without an intent the screen stays in add mode with empty lists.
        if (intent == null) return
        if (intent.getSerializableExtra("allStore") != null) {
            allStore = intent.getSerializableExtra("allStore") as MutableList<StoreFilterBean.ResultBean>
        }
        if (intent.getSerializableExtra("bean") != null) {
            val bean = intent.getSerializableExtra("bean") as StoreFilterBean.ResultBean
            val name = bean.name
            etStoreName.setText(name)
            // When the warehouse is named 我的仓库, the name field is made non-focusable and
            // non-clickable, so it cannot be typed into.
            if (name == "我的仓库") {
                etStoreName.isFocusable = false
                etStoreName.isClickable = false
                etStoreName.isFocusableInTouchMode = false
            }
            warehouseId = bean.warehouseId ?: ""
            warehouseCanDelete = bean.warehouseCanDelete ?: ""
            if (bean.areaList != null) {
                // The bean's own list becomes mList, so edits change that list object.
                mList = bean.areaList!!
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (warehouseId == "") {
            ToolbarUtil.settoolbar(this, "添加仓库")
            tvDelete.visibility = View.GONE
        } else {
            ToolbarUtil.settoolbar(this, "编辑仓库")
            // Delete is offered only when the flag is exactly "1"; empty or any other value hides
            // it.
            if (warehouseCanDelete == "1") {
                tvDelete.visibility = View.VISIBLE
            } else {
                tvDelete.visibility = View.GONE
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = AddStoreAdapter(this, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : AddStoreAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // A row with a blank name leaves the input text as it was.
                if (mList[position].name.isNotNull()) etPartition.setText(mList[position].name)
                // The icon switch shows that the next tap replaces the selected row.
                Glide.with(this@AddEditStoreActivity).load(R.drawable.img_right_blue).into(ivAddArea)
                currentEditPosition = position
                currentEditFatherId = mList[position].fatherId ?: ""
                currentEditWarehouseId = mList[position].warehouseId ?: ""
            }
        })

        // 有选中的分区时替换该分区，否则新增分区
        ivAddArea.click {
            val name = etPartition.text.toString().trim()
            if (name == "") {
                toast("分区不可为空")
                return@click
            }

            // The check covers every row, including the selected one. For example, selecting "A"
            // and tapping add without changing it shows the already-exists toast.
            val isExist = mList.any { it.name == name }
            if (isExist) {
                toast("该分区已存在")
                return@click
            }

            if (currentEditPosition != -1) {
                Glide.with(this@AddEditStoreActivity).load(R.drawable.img_add_blue_circle).into(ivAddArea)
                // Removing and re-adding at the same index keeps the row's position and carries
                // over its fatherId and warehouseId.
                mList.removeAt(currentEditPosition)
                mList.add(currentEditPosition, AreaListBean(name, currentEditFatherId, currentEditWarehouseId))
            } else {
                // New partitions pass "1" in the argument slot that the edit branch fills with
                // fatherId, and they get no warehouseId.
                mList.add(AreaListBean(name, "1"))
            }

            recyclerView.adapter.notifyDataSetChanged()
            // Clearing the edit state means the next tap appends unless another row is selected.
            currentEditPosition = -1
            currentEditFatherId = ""
            currentEditWarehouseId = ""
            etPartition.setText("")
        }

        btNext.click {
            requestAddEditStore()
        }

        tvDelete.click {
            val dialog = DialogModel(this)
            dialog.showCommonDialog("是否确认删除", object : CommonDialogInterface {
                override fun confirm() {
                    requestDeleteMyStoreWareHouse()
                }
            })
        }


    }

    /**
     * 删除仓库
     */
    public fun requestDeleteMyStoreWareHouse() {
        val params = JSONObject()
        val user = UserDbService.getInstance(this).user
        params.put("baseToken", user.baseToken)
        params.put("warehouseId", warehouseId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteMyStoreWareHouse, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                toast("删除成功")
                // Uses the same result code 78 as a successful save.
                setResult(78)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    private fun requestAddEditStore() {
        val name = etStoreName.text.toString().trim()
        if (name == "") {
            toast("仓库名称不能为空")
            return
        }

        // Duplicate names are rejected only when adding; while editing, any non-empty name is
        // sent.
        if (warehouseId == "") {
            val isExist = allStore.any { it.name == name }
            if (isExist) {
                toast("该仓库已存在")
                return
            }
        }

        val user = UserDbService.getInstance(this).user
        val bean = SaveStoreAreasBean()
        // The request has a warehouseId only in edit mode, which is how an add is told apart from
        // an edit.
        if (warehouseId != "") {
            bean.warehouseId = warehouseId
        }
        bean.baseToken = user.baseToken
        bean.companyId = user.companyId
        bean.operatorId = user.id.toString()
        bean.name = name
        bean.areaList = mList
        val json = Gson().toJson(bean)
        // 日志中不输出token
        Logger.d("test", "请求添加编辑仓库json:" + JSONObject(json).apply { remove("baseToken") }.toString())
        // The token was removed only from the parsed copy used for logging, so the json sent here
        // still contains baseToken.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestAddEditWareHouse, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求添加编辑仓库data:" + data.toString())
                // The message depends on whether a warehouseId was present at the start.
                if (warehouseId == "") {
                    toast("添加成功")
                } else {
                    toast("编辑成功")
                }
                setResult(78)
                finish()
            }

            // On failure the screen stays open and mList keeps the local edits.
            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


}
