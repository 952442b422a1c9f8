/*
 * Shows the process overview for one order and lets the user open a process, destination,
 * task-detail or re-dispatch screen from it. onCreate reads the order id and jump targets from the
 * launching intent, builds two lists with their adapters, and then fires two independent POST
 * requests: one for the overview and one for the flag that decides how destination clicks are
 * routed. The overview callback refills the two shared lists in place, updates the headers and the
 * re-dispatch button, and, when an auto-jump target was passed in, opens that detail screen and
 * finishes. Re-dispatch posts the order and hands the returned new order id to DistributeActivity.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.superdend.adapter.PSDestinationAdapter
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.adapter.PSTechAdapter
import com.talvanix.supersend.bean.ProcessSurveyBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * 工序概览
 */
class ProcessSurveyActivity : BaseActivity() {

    /**
     * Kept as a field so the overview callback can push the unit into the adapter after it
     * arrives.
     */
    private var techAdapter: PSTechAdapter? = null
    /**
     * Empty until the overview response arrives; the tech adapter is built with this empty value
     * and updated later.
     */
    private var unit: String = ""
    /**
     * Set only from the overview response and passed on to detail screens and re-dispatch.
     */
    private var orderType: String = ""
    private var orderId: String = ""
    /**
     * Starts from the intent extra and is overwritten by the response when the response has a
     * value; "2" shows the re-dispatch button.
     */
    private var orderStatus: String = ""
    /**
     * Null until the custom-process request succeeds; only "0" selects the non-custom routing in
     * the destination click handler.
     */
    private var WhetherCustomize: String? = null
    /**
     * When true, the overview response opens a detail screen directly and this screen finishes.
     */
    private var autoJump = false
    /**
     * Read from the intent only when autoJump is true; a non-empty techId wins over destinationId.
     */
    private var techId = ""
    private var destinationId = ""
    /**
     * Read from the intent; during auto-jump, "1" opens the deliver-goods page, whatever type the
     * matched item has.
     */
    private var destinationType = ""
    private var gson = Gson()
    /**
     * The same instances are handed to the adapters in initView and are cleared and refilled in
     * place, so click positions index into the current data.
     */
    private var techList: MutableList<ProcessSurveyBean.ResultBean.TechListBean> = ArrayList()
    private var destinationList: MutableList<ProcessSurveyBean.ResultBean.DestinationListBean> = ArrayList()
    /**
     * Read once when the activity is built; the send-again and cancel requests take the token and
     * operator id from it.
     */
    private val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user

    /**
     * getData must run first because both requests send the orderId it reads. The two requests are
     * not ordered against each other, so a destination click can happen before WhetherCustomize is
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_survey)
        getData()
        initView()
        requestProcessSurvey(orderId)
        requestWhetherCustomProcess()
    }

    /**
     * 获取工序概览
     */
    private fun requestProcessSurvey(orderId: String) {
        // The request body holds only the token and the order id.
        val user = UserDbService.getInstance(this).user
        val baseToken = user.baseToken
        val json = JSONObject()
        json.put("baseToken", baseToken)
        json.put("orderId", orderId)
        Logger.d("task", "orderId:$orderId")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProgressOverview, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                // The whole response object is mapped onto ProcessSurveyBean, not just its result
                // field.
                val processSurveyBean = gson.fromJson(data.toString(), ProcessSurveyBean::class.java)
                getProcessSurveySucceed(processSurveyBean)
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error" + meg)
                // On failure, the views keep the defaults from initView and no auto-jump happens.
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * A null bean or a null result leaves every view and list unchanged.
     */
    private fun getProcessSurveySucceed(processSurveyBean: ProcessSurveyBean?) {
        if (processSurveyBean?.result == null) {
            return
        }
        val result = processSurveyBean.result
        // The response is dropped only when both lists are null. If just one is null, it is
        // shown as an empty list.
        if (result.techList == null && result.destinationList == null) {
            //无数据返回
            return
        }
        val contractNo = result.contractNo
        // Only when the isNotNull check passes is the "产品编号" text from initView replaced by the
        // contract number.
        if (arrayOf(contractNo).isNotNull()) {
            val tvProductType = findViewById<View>(R.id.tvProductNo) as TextView
            tvProductType.text = "合同号$contractNo"
        }
        // Null fields in the response keep the earlier values, which for orderStatus may come from
        // the intent.
        if (result.orderType != null) {
            orderType = result.orderType
        }
        if (result.orderStatus != null) {
            orderStatus = result.orderStatus
        }
        // Only status "2" shows the re-dispatch bar; every other status, including empty, hides
        // it.
        if ("2" == orderStatus) {
            val allButtonNext = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
            allButtonNext.visibility = View.VISIBLE
        } else {
            val allButtonNext = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
            allButtonNext.visibility = View.GONE
        }
        // The unit reaches the adapter only through updataUnit, because the adapter was created
        // before the response.
        unit = result.unit
        if (techAdapter != null) {
            techAdapter!!.updataUnit(unit)
        }
        // Clear and addAll keep the list instance the adapter and click handler use; a null list
        // becomes empty.
        techList.clear()
        techList.addAll(result.techList ?: emptyList())
        val rvTechPS = findViewById<View>(R.id.rvTechPS) as RecyclerView?
        rvTechPS?.adapter?.notifyDataSetChanged()
        // Each header is shown or hidden from its own list alone, so one section can be hidden
        // while the other is shown.
        if (result.techList.isNullOrEmpty()) {
            val process = findViewById<View>(R.id.tvProcessLayout) as TextView?
            if (process != null)
                process.visibility = View.GONE
        } else {
            val process = findViewById<View>(R.id.tvProcessLayout) as TextView?
            if (process != null)
                process.visibility = View.VISIBLE
        }
        if (result.destinationList.isNullOrEmpty()) {
            val destination = findViewById<View>(R.id.tvDestinationLayout) as TextView?
            if (destination != null)
                destination.visibility = View.GONE
        } else {
            val destination = findViewById<View>(R.id.tvDestinationLayout) as TextView?
            if (destination != null)
                destination.visibility = View.VISIBLE
        }
        destinationList.clear()
        destinationList.addAll(result.destinationList ?: emptyList())
        val rvDestinationPS = findViewById<View>(R.id.rvDestinationPS) as RecyclerView?
        rvDestinationPS?.adapter?.notifyDataSetChanged()
        // Runs on every successful overview response while autoJump is set; techId is checked
        // before destinationId.
        if (autoJump) {
            if ("" != techId) {
                //跳转工序详情
                val user = UserDbService.getInstance(this).user
                //取最后一个匹配项，没有匹配时取第一项
                val i = (0 until techList.size).lastOrNull { techList[it].technologyId.toString() == techId } ?: 0
                // With no matching id this opens the first item. For example, techId "9" with ids
                // [3, 5] opens index 0. An empty list opens nothing.
                val techListBean = techList.getOrNull(i) ?: return
                // position is 1-based, so index 0 is sent as "1"; finish removes this screen from
                // the back stack.
                val intent = Intent(this, ProcessDetailActivity::class.java)
                // Appending "" turns the id into a String extra.
                intent.putExtra("techId", techListBean.technologyId.toString() + "")
                intent.putExtra("techType", techListBean.technologyType)
                intent.putExtra("unit", unit)
                intent.putExtra("orderId", orderId)
                intent.putExtra("orderType", orderType)
                intent.putExtra("position", (i + 1).toString())
                intent.putExtra("factoryId", techListBean.factoryId)
                intent.putExtra("factoryAbbreviation", techListBean.factoryAbbreviation)
                intent.putExtra("followerNames", techListBean.followerNames)
                intent.putExtra("followerIds", techListBean.followerIds)
                intent.putExtra("editOrLook", false)
                startActivity(intent)
                finish()
            } else if ("" != destinationId) {
                //跳转目的地详情
                val user = UserDbService.getInstance(this).user
                //取最后一个匹配项，没有匹配时取第一项
                val i = (0 until destinationList.size).lastOrNull { destinationList[it].destinationId.toString() == destinationId } ?: 0
                // An empty destination list returns here without opening anything.
                val destinationListBean = destinationList.getOrNull(i) ?: return
                // Routing uses the destinationType from the intent and does not consult
                // WhetherCustomize, unlike the click handler.
                if ("1" == destinationType) {
                    //跳转交货单页面
                    val intent = Intent(this, ProcessDetailDeliverGoodsActivity::class.java)
                    intent.putExtra("destinationId", destinationListBean.destinationId.toString() + "")
                    intent.putExtra("destinationType", destinationListBean.destinationType)
                    intent.putExtra("unit", unit)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("factoryId", destinationListBean.factoryId)
                    intent.putExtra("factoryAbbreviation", destinationListBean.factoryAbbreviation)
                    intent.putExtra("followerNames", destinationListBean.followerNames)
                    intent.putExtra("followerIds", destinationListBean.followerIds)
                    intent.putExtra("editOrLook", false)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, ProcessDetailActivity::class.java)
                    intent.putExtra("destinationId", destinationListBean.destinationId.toString() + "")
                    // This screen receives the destination type under the "techType" key here,
                    // while the click handler sends it as "destinationType".
                    intent.putExtra("techType", destinationListBean.destinationType)
                    intent.putExtra("unit", unit)
                    intent.putExtra("orderType", orderType)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("position", (i + 1).toString())
                    intent.putExtra("factoryId", destinationListBean.factoryId)
                    intent.putExtra("factoryAbbreviation", destinationListBean.factoryAbbreviation)
                    intent.putExtra("followerNames", destinationListBean.followerNames)
                    intent.putExtra("followerIds", destinationListBean.followerIds)
                    intent.putExtra("editOrLook", false)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Sets the placeholder texts and hides the re-dispatch bar; the overview response may change
     * all three later.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        val tvProductType = findViewById<View>(R.id.tvProductNo) as TextView
        tvProductType.text = "产品编号"
        val btNext = findViewById<View>(R.id.btNext) as Button
        btNext.text = "重新派单"
        val allButtonNext = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        allButtonNext.visibility = View.GONE

        //工艺
        val rvTechPS = findViewById<View>(R.id.rvTechPS) as RecyclerView
        rvTechPS.layoutManager = LinearLayoutManager(this)
        // Created with the still-empty unit; getProcessSurveySucceed updates it later.
        techAdapter = PSTechAdapter(this, techList, unit)
        //设置适配器
        rvTechPS.adapter = techAdapter
        //点击事件
        techAdapter!!.setOnItemClickLitener(object : PSTechAdapter.OnItemClickLitener {
            // The position indexes techList directly and is sent 1-based; this screen stays open,
            // so back returns here.
            override fun onItemClick(view: View, position: Int) {
                //跳转到工序详情
                val techListBean = techList[position]
                val intent = Intent(this@ProcessSurveyActivity, ProcessDetailActivity::class.java)
                intent.putExtra("techId", techListBean.technologyId.toString() + "")
                intent.putExtra("techType", techListBean.technologyType)
                intent.putExtra("orderType", orderType)
                intent.putExtra("unit", unit)
                intent.putExtra("orderId", orderId)
                intent.putExtra("position", (position + 1).toString())
                intent.putExtra("factoryId", techListBean.factoryId)
                intent.putExtra("factoryAbbreviation", techListBean.factoryAbbreviation)
                intent.putExtra("followerNames", techListBean.followerNames)
                intent.putExtra("followerIds", techListBean.followerIds)
                intent.putExtra("editOrLook", false)
                startActivity(intent)
            }
        })

        //目的地
        val rvDestinationPS = findViewById<View>(R.id.rvDestinationPS) as RecyclerView
        rvDestinationPS.layoutManager = LinearLayoutManager(this)
        val destinationAdapter = PSDestinationAdapter(this, destinationList)
        //设置适配器
        rvDestinationPS.adapter = destinationAdapter
        //点击事件
        destinationAdapter.setOnItemClickLitener(object : PSDestinationAdapter.OnItemClickLitener {
            // With WhetherCustomize "0", an item of type "1" opens the deliver-goods page and any
            // other type opens ProcessDetailActivity. Any other flag value, including null before
            // the response and "" from a missing field, takes the custom branch. No position extra
            // is sent for destinations.
            override fun onItemClick(view: View, position: Int) {
                //跳转目的地详情
                val user = UserDbService.getInstance(this@ProcessSurveyActivity).user
                val destinationListBean = destinationList[position]
                if ("0" == WhetherCustomize) {//非自定义
                    if ("1" == destinationListBean.destinationType) {
                        //跳转交货单页面
                        val intent = Intent(this@ProcessSurveyActivity, ProcessDetailDeliverGoodsActivity::class.java)
                        intent.putExtra("destinationId", destinationListBean.destinationId.toString() + "")
                        intent.putExtra("destinationType", destinationListBean.destinationType)
                        intent.putExtra("unit", unit)
                        intent.putExtra("orderId", orderId)
                        intent.putExtra("factoryId", destinationListBean.factoryId)
                        intent.putExtra("factoryAbbreviation", destinationListBean.factoryAbbreviation)
                        intent.putExtra("followerNames", destinationListBean.followerNames)
                        intent.putExtra("followerIds", destinationListBean.followerIds)
                        intent.putExtra("editOrLook", false)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@ProcessSurveyActivity, ProcessDetailActivity::class.java)
                        intent.putExtra("destinationId", destinationListBean.destinationId.toString() + "")
                        intent.putExtra("destinationType", destinationListBean.destinationType)
                        intent.putExtra("orderType", orderType)
                        intent.putExtra("unit", unit)
                        intent.putExtra("orderId", orderId)
                        intent.putExtra("factoryId", destinationListBean.factoryId)
                        intent.putExtra("factoryAbbreviation", destinationListBean.factoryAbbreviation)
                        intent.putExtra("followerNames", destinationListBean.followerNames)
                        intent.putExtra("followerIds", destinationListBean.followerIds)
                        intent.putExtra("editOrLook", false)
                        startActivity(intent)
                    }
                } else {
                    //自定义
                    val intent = Intent(this@ProcessSurveyActivity, ProcessDetailActivity::class.java)
                    intent.putExtra("destinationId", destinationListBean.destinationId.toString() + "")
                    intent.putExtra("destinationType", destinationListBean.destinationType)
                    intent.putExtra("orderType", orderType)
                    intent.putExtra("unit", unit)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("factoryId", destinationListBean.factoryId)
                    intent.putExtra("factoryAbbreviation", destinationListBean.factoryAbbreviation)
                    intent.putExtra("followerNames", destinationListBean.followerNames)
                    intent.putExtra("followerIds", destinationListBean.followerIds)
                    intent.putExtra("editOrLook", false)
                    startActivity(intent)
                }
            }
        })

        //跳转任务详情
        findViewById<View>(R.id.detailLayout).setOnClickListener {
            // permission "1" and unit are passed with the order id; unit may still be empty if the
            // overview has not arrived.
            val intent = Intent(this@ProcessSurveyActivity, TaskDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("permission", "1")
            intent.putExtra("unit", unit)
            startActivity(intent)
        }

        // Closes only this screen; any request still pending is not cancelled here.
        findViewById<View>(R.id.ivBack).setOnClickListener {
            finish()
        }

        //重新派单
        (findViewById<View>(R.id.btNext) as Button).click {
            executeSendAgain()
        }
    }

    /**
     * Passes the orderType field as it is when the button is pressed, which is set by the overview
     * response.
     */
    private fun executeSendAgain() {
        requestSendAgain(orderId, orderType)
    }

    /**
     * 再次派单
     */
    private fun requestSendAgain(id: String, orderType: String) {
        // Unlike the other requests, this body also carries the operator id.
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("operatorId", user.getId())
        json.put("orderId", id)
        Logger.d("test", "再次派单 orderId:$id")
        // The dialog is closed in both callbacks, so neither path leaves it showing.
        showLoadingDialog()
        // Uses a fresh OkHttpUtil instance instead of getInstance.
        OkHttpUtil().postJson(ApiConfig.requestSendAgain, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "再次派单 data:" + data)
                // The new order id is the result field; optString gives "" when it is missing, and
                // that empty id is still forwarded.
                val newOrderId = data.optString("result")
                Logger.d("task", "再次派单 new orderId:$newOrderId")
                // DistributeActivity gets both the old and the new order id, with fromType "7",
                // and this screen finishes.
                val intent = Intent(this@ProcessSurveyActivity, DistributeActivity::class.java)
                intent.putExtra("oldOrderId", "" + id)
                intent.putExtra("orderId", "" + newOrderId)
                intent.putExtra("orderTypeEnum", "" + orderType)
                intent.putExtra("fromType", "7")//再次派单
                startActivity(intent)
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("task", "error:$meg")
                // Shown with the application context instead of the activity.
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)

            }
        })

    }

    /**
     * 取消任务
     */
    @Throws(JSONException::class)
    private fun requestCancelTask(orderId: String, newOrderId: String) {
        // Sends only the token and order id; the newOrderId argument is used only to start the
        // next screen.
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderId", orderId)
        Logger.d("test", "取消任务 orderId:$orderId")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCancelTask, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "取消任务 data:" + data.toString())
                // Opens DistributeActivity with fromType "2" and the current orderType field, then
                // finishes this screen.
                val intent = Intent(this@ProcessSurveyActivity, DistributeActivity::class.java)
                intent.putExtra("orderId", "" + newOrderId)
                intent.putExtra("orderTypeEnum", "" + this@ProcessSurveyActivity.orderType)
                intent.putExtra("fromType", "2")//取消任务
                startActivity(intent)
                finish()
            }

            // Failure closes the dialog and logs the message without a toast.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "取消任务 error:$meg")
            }
        })
    }

    /**
     * Each extra overwrites its field only when present, so absent extras leave the empty
     * defaults.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("orderStatus") != null) {
            orderStatus = intent.getStringExtra("orderStatus")
        }
        if (intent.getStringExtra("destinationType") != null) {
            destinationType = intent.getStringExtra("destinationType")
        }
        // A missing extra reads as false, and then techId and destinationId stay empty.
        autoJump = intent.getBooleanExtra("autoJump", false)
        if (autoJump) {
            if (intent.getStringExtra("techId") != null) {
                techId = intent.getStringExtra("techId")
                Logger.d("test", "survey techId:$techId")
            }
            if (intent.getStringExtra("destinationId") != null) {
                destinationId = intent.getStringExtra("destinationId")
            }
        }

    }

    /**
     * 判断是否自定义
     */
    private fun requestWhetherCustomProcess() {
        val user = UserDbService.getInstance(this).user
        val baseToken = user.baseToken
        val json = JSONObject()
        json.put("baseToken", baseToken)
        json.put("orderId", orderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherCustomProcess, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "判断是否自定义流程 data:" + data.toString())
                // optString returns "" for a missing key, which is not "0", so the destination
                // click handler treats it as custom.
                WhetherCustomize = data.optString("WhetherCustomize")
            }

            override fun onError(meg: String?) {
                Logger.d("test", "判断是否自定义流程 error:$meg")
                // On failure WhetherCustomize stays null, so every destination click takes the
                // custom branch.
                KeyInterface.ERROR.toast()
            }
        })

    }
}
