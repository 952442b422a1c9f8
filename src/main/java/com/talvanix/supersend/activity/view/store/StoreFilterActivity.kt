/*
 * Shows the company's warehouses, each with its areas, lets the user select them, and returns the
 * selection to the calling screen. onCreate first builds the list view, wiring an adapter to
 * mList, and then starts requestAllStore. That request fills mList and chains
 * requestDefaultStoreArea, which marks the default warehouse and refreshes the adapter. mList is
 * shared by the adapter, the click handlers and the returned result. The add and edit screens are
 * opened with request code 67, and a return with result code 78 reloads the list.
 */
package com.talvanix.supersend.activity.view.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoreFilterAdapter
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.bean.StoreFilterConditionBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import java.io.Serializable
import org.json.JSONObject

class StoreFilterActivity : BaseActivity() {
    /**
     * This one list instance is handed to the adapter in initView, so reloads clear and refill it
     * in place rather than replacing it, letting the adapter keep seeing current data.
     */
    private var mList: MutableList<StoreFilterBean.ResultBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_filter)
        initView()
        // initView must run first, because both request callbacks fetch the adapter from the
        // RecyclerView to refresh it.
        requestAllStore()
    }

    private fun requestAllStore() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        // The body carries the stored user's baseToken and companyId; the adapter is not notified
        // here, only after the follow-up default-warehouse request finishes.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreFilterList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                val storeFilterbean = Gson().fromJson<StoreFilterBean>(data.toString(), StoreFilterBean::class.java)
                // Clearing before adding keeps a reload after add or edit from duplicating rows; a
                // null result leaves the list empty.
                mList.clear()
                if (storeFilterbean.result != null) {
                    mList.addAll(storeFilterbean.result)
                }
                //请求公司的默认仓库
                requestDefaultStoreArea()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    //请求公司的默认仓库
    private fun requestDefaultStoreArea() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        // Same body as the list request plus the user id.
        json.put("userId", UserDbService.getInstance(this).user.id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyDefaultStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求默认仓库的区 data:" + data.toString())
                val bean = Gson().fromJson<StoreFilterConditionBean>(data.toString(), StoreFilterConditionBean::class.java)
                // The default flags are rewritten only when the response has a warehouseId; for
                // warehouses A, B, C with default B, they become "0", "1", "0". Otherwise the
                // flags from the list response stay as they were.
                if (isNotNull(bean?.result?.warehouseId)) {
                    for (entity in mList) {
                        if (entity.warehouseId == bean!!.result.warehouseId) {
                            entity.whetherDefault = "1"
                        } else {
                            entity.whetherDefault = "0"
                        }
                    }
                }
                val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.getAdapter().notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求默认仓库的区 error:" + meg)
                toast(KeyInterface.ERROR)
                // The refresh also runs on error so the warehouses already loaded are still shown.
                val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.getAdapter().notifyDataSetChanged()
            }
        })

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "仓库")
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setLayoutManager(NoScrollLinearLayoutManager(this))
        val adapter = StoreFilterAdapter(this, mList)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(adapter)
        adapter.setOnItemClickLitener(object : StoreFilterAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@StoreFilterActivity, AddEditStoreActivity::class.java)
                // Tapping a row opens the edit screen with that one warehouse, while the create
                // button below passes the whole list; both use request code 67 so onActivityResult
                // can reload.
                intent.putExtra("bean", mList.get(position) as Serializable)
                startActivityForResult(intent, 67)
            }
        })

        //创建
        findViewById<RelativeLayout>(R.id.rlAddProcess).click {
            val intent = Intent(this@StoreFilterActivity, AddEditStoreActivity::class.java)
            intent.putExtra("allStore", mList as Serializable)
            startActivityForResult(intent, 67)
        }
        //全选
        findViewById<TextView>(R.id.tvSelectedAll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The toggle state is read from the button's own text, which this handler switches
                // between the two labels; it sets the flag on every warehouse and on each of its
                // areas.
                if (findViewById<TextView>(R.id.tvSelectedAll).text.toString() == "全选") {
                    for (entity in mList) {
                        entity.isSelected = true
                        for (area in entity.areaList) {
                            area.isSelected = true
                        }
                    }
                    findViewById<TextView>(R.id.tvSelectedAll).text = "取消全选"
                } else if (findViewById<TextView>(R.id.tvSelectedAll).text.toString() == "取消全选") {
                    for (entity in mList) {
                        entity.isSelected = false
                        for (area in entity.areaList) {
                            area.isSelected = false
                        }
                    }
                    findViewById<TextView>(R.id.tvSelectedAll).text = "全选"
                }
                val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.getAdapter().notifyDataSetChanged()
            }
        })
        //下一步
        findViewById<Button>(R.id.btNext).click {
            //wareId
            val wareIdList = ArrayList<String>()
            val areaIdList = ArrayList<String>()
            // A selected warehouse contributes its warehouseId. Area ids are added only when at
            // least one area of that warehouse is unselected: with areas a1, a2, a3 and only a1
            // and a2 selected, a1 and a2 are added, but with all three selected none are. A
            // warehouse with no areas adds no area ids.
            for (dataBean in mList) {
                if (dataBean.isSelected) {
                    wareIdList.add(dataBean.warehouseId)
                }
                var isPitchOn = true
                val areaList = ArrayList<String>()
                for (chooseAreaInfoBean in dataBean.areaList) {
                    if (!chooseAreaInfoBean.isSelected) isPitchOn = false
                    if (chooseAreaInfoBean.isSelected) {
                        // The area's id is read from its own warehouseId field.
                        areaList.add(chooseAreaInfoBean.warehouseId)
                    }
                }
                if (!isPitchOn) {
                    areaIdList.addAll(areaList)
                }
            }
            val intent = Intent()
            intent.putExtra("wareIdList", wareIdList as Serializable)
            intent.putExtra("areaIdList", areaIdList as Serializable)
            // The whole list with its selection flags goes back too, under result code 3478,
            // before the screen closes.
            intent.putExtra("mList", mList as Serializable)
            setResult(3478, intent)
            this.finish()
        }
    }

    //仓库新增或编辑页返回后刷新数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from the add or edit screen with result code 78 triggers a reload;
        // cancelled or other results leave the list and selections untouched.
        if (requestCode == 67 && resultCode == 78) {
            requestAllStore()

        }
    }
}
