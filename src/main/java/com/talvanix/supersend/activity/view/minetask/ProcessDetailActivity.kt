/*
 * Shows the detail records of one process step and lets the user leave a message on a record.
 * getData copies launch extras into string fields. initView uses those fields to choose which
 * stock, follower and edit controls are visible, and wires the adapter's click callbacks.
 * requestData posts a token plus the technology or destination id, and getDataSucceed refills the
 * shared list that backs the RecyclerView adapter. Messages are written through views handed to
 * ProcessDetailAdapter; a successful save reloads the whole list. Message-board results return on
 * request code 77: code 17 reloads from the server, and code 66 updates one message locally.
 */
package com.talvanix.supersend.activity.view.minetask

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ProcessDetailAdapter
import com.talvanix.supersend.bean.ProcessMessageDTO
import com.talvanix.supersend.bean.processDetail
import com.talvanix.supersend.bean.processDetailList
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.SoftKeyBoardListener
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import me.weyye.hipermission.PermissionItem

import java.util.ArrayList

class ProcessDetailActivity : BaseActivity() {

    /**
     * Rebuilt on every showDialogMore call; leaveMsg dismisses only the most recent instance.
     */
    private var mPopupWindow: PopupWindow? = null
    private var processDetailAdapter: ProcessDetailAdapter? = null
    private var destinationType: String = ""              //工序来自何处
    private var orderType: String = ""                    //订单类型
    private var techId: String = ""                       //工序ID
    private var techType: String = ""                     //工序种类
    private var unit: String = ""                         //计量单位
    private var orderId: String = ""                      //订单ID
    private var position: String = ""                     //列表点击位置
    private var factoryId: String = ""                    //工厂ID
    private var factoryName: String = ""                  //工厂简称
    private var followerIds: String = ""                  //工序跟单人Id
    private var followerNames: String = ""                //工序跟单人名字
    private var destinationId: String = ""                //外协工序ID
    /**
     * Read with a default of false, so a launch without this extra opens in read-only mode.
     */
    private var editOrLook: Boolean = false                //用于判断是只允许查看状态还是允许更改
    private var gson: Gson = Gson()
    /**
     * The same list instance is passed to ProcessDetailAdapter in initView. getDataSucceed clears
     * and refills it in place rather than replacing it, so the adapter keeps seeing current data.
     */
    private var mList: MutableList<processDetail> = ArrayList()
    /**
     * Row index whose message board was opened last. -1 means none, and a code 66 result is
     * ignored while it is still -1.
     */
    private var moreMsgPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_detail)

        // Order matters: initView reads the fields getData fills for visibility and adapter
        // arguments, and requestData takes techId and destinationId.
        getData()
        initView()
        requestData(techId, destinationId)
    }

    //请求数据
    private fun requestData(techId: String, destinationId: String) {
        val json = JSONObject()
        val userDbService = UserDbService.getInstance(this)
        val user: User7 = userDbService.user
        json.put("baseToken", user.baseToken)
        // An empty string means the extra was absent, so its key is left out. For example, techId
        // "12" with destinationId "" sends only baseToken and technologyId.
        if (techId != "") {
            json.put("technologyId", techId)
        }
        if (destinationId != "") {
            json.put("destinationId", destinationId)
        }
        Logger.d("processDetail", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestProcessDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("processDetail", "data:" + data.toString())
                // The whole response object is parsed as processDetailList and handed on; a null
                // bean makes getDataSucceed return without touching the list.
                val bean = gson.fromJson<processDetailList>(data.toString(), processDetailList::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("processDetail", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    //请求完数据后判断，赋值
    private fun getDataSucceed(bean: processDetailList?) {
        if (bean == null) {
            return
        }

        // An empty result hides the divider and shows the empty view, and a non-empty one reverses
        // both, so repeated reloads switch correctly between the two states.
        if (bean.getResult().size == 0) {
            findViewById<TextView>(R.id.tvLine)?.let {
                it.visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.llEmptyView)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tvLine)?.let {
                it.visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.llEmptyView)?.let {
                it.visibility = View.GONE
            }
        }

        mList.clear()
        mList.addAll(bean.getResult())

        findViewById<RecyclerView>(R.id.rvProcessDetail)?.let {
            // Notifies the whole data set because the list was replaced wholesale; no per-item
            // change ranges are tracked.
            it.adapter?.notifyDataSetChanged()
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        //设置//跟单判断（判断是否全器内或外协，权限是否满足）
        val userDbService = UserDbService.getInstance(this)
        val user: User7 = userDbService.user
        var textHeader: String? = ""
        // Compares the current user's id, as a string, against the whole followerIds text. Only
        // exact equality shows "我"; otherwise followerNames is shown as given.
        textHeader = if (user.id.toString() == followerIds) {
            "我"
        } else {
            followerNames
        }

        // The factory abbreviation is prefixed only when the user has rightGlobalDistribute. For
        // example, factoryName "A" with header "我" gives "A 我"; without the right it gives " 我",
        // with a leading space.
        val followerName: String = (if (user.rightGlobalDistribute) factoryName else "") + " " + textHeader
        findViewById<TextView>(R.id.tvFactoryFollower).text = followerName

        // When a destinationId was passed, the stock and follower entries are hidden; otherwise
        // both are shown.
        if (destinationId != "") {
            findViewById<LinearLayout>(R.id.StockLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.signLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.StockLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.signLayout).visibility = View.VISIBLE
        }

        //判断是否可操作修改信息
        if (editOrLook == false) {
            findViewById<LinearLayout>(R.id.signLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.addProcessLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tv_finish).visibility = View.GONE

            var layoutParams: RelativeLayout.LayoutParams = findViewById<LinearLayout>(R.id.StockLayout).layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, DensityUtils.dp2px(this, 20f), 0)

            findViewById<LinearLayout>(R.id.StockLayout).layoutParams = layoutParams
        }
        //orderType 为 "3" 时隐藏库存和跟单入口
        if (orderType.equals("3")) {
            findViewById<LinearLayout>(R.id.StockLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.signLayout).visibility = View.GONE
        }
        //跟单入口
        findViewById<LinearLayout>(R.id.signLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The follower entry only asks for fine location permission; its callbacks just
                // show a toast or write a log.
                requestPermission()
            }
        })

        findViewById<LinearLayout>(R.id.StockLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // StockActivity gets the factory, order and destination ids; empty strings are
                // passed unchanged when those extras were missing.
                val intent = Intent(this@ProcessDetailActivity, StockActivity::class.java)
                intent.putExtra("factoryId", factoryId)
                intent.putExtra("orderId", orderId)
                intent.putExtra("destinationId", destinationId)
                startActivity(intent)
            }
        })

        findViewById<RecyclerView>(R.id.rvProcessDetail).layoutManager = NoScrollLinearLayoutManager(this)
        // Besides the list, the adapter receives views from this activity's layout (message bar,
        // problem-record icon, send button, input box) plus the unit, tech type and edit flag.
        // leaveMsg later works through the adapter's msgLayout, problemRecordLayout, etMSGContent
        // and tvSendMSG members.
        processDetailAdapter = ProcessDetailAdapter(this, mList, findViewById<LinearLayout>(R.id.ll_msg_layout), findViewById<ImageView>(R.id.ivProblemRecord), findViewById<TextView>(R.id.tvSend), findViewById<EditText>(R.id.etMsg), unit, techType, editOrLook)
        findViewById<RecyclerView>(R.id.rvProcessDetail).adapter = processDetailAdapter
        processDetailAdapter!!.setOnItemClickLitener(object : ProcessDetailAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The cast requires the clicked view to be an ImageView, because the popup is
                // anchored to it.
                showDialogMore(view as ImageView, position)
            }
        })
        processDetailAdapter!!.setOnItemClickMoreMsgLitener(object : ProcessDetailAdapter.OnItemClickMoreMsgLitener {
            override fun onItemMoreMsgClick(view: View, position: Int) {
                // Stores the row so a code 66 result can find it later. The processId is passed as
                // a string, and 77 is the request code onActivityResult checks.
                moreMsgPosition = position
                var intent = Intent(this@ProcessDetailActivity, MessageBoardActivity::class.java)
                intent.putExtra("processId", "${mList.get(position).getProcessId()}")
                startActivityForResult(intent, 77)
            }
        })

        // The message bar's visibility follows the keyboard. Closing the keyboard after a send, or
        // after an error, therefore also hides the bar.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<LinearLayout>(R.id.ll_msg_layout).visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                findViewById<LinearLayout>(R.id.ll_msg_layout).visibility = View.GONE
            }
        })

    }

    //popupWindow 不留问题记录的情况下，传递留言信息
    private fun showDialogMore(iv: ImageView, position: Int) {
        var view = View.inflate(this, R.layout.layout_popupwindow2, null)
        // The popup is focusable, and it has a non-null background drawable and outside touch
        // enabled, so a touch outside it dismisses it.
        mPopupWindow = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)

        mPopupWindow?.let {
            it.isTouchable = true
        }
        mPopupWindow?.let {
            it.isOutsideTouchable = true
        }
        mPopupWindow?.let {
            it.setBackgroundDrawable(BitmapDrawable())
        }

        view.findViewById<LinearLayout>(R.id.ll_leave_msg_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Logger.d("test", "msg$position")
                leaveMsg(position)
            }
        })

        // Negative offsets shift the popup 40dp left and 3dp up from its default drop-down
        // position below the icon.
        val xoff = -DensityUtils.dp2px(this, 40f)
        val yoff = -DensityUtils.dp2px(this, 3f)
        mPopupWindow?.let {
            it.showAsDropDown(iv, xoff, yoff)
        }

    }

    //展示留言编辑框，和请求
    private fun leaveMsg(position: Int) {
        // Shows the message bar instead of the problem-record area and gives it focus before the
        // keyboard opens.
        processDetailAdapter!!.msgLayout.visibility = View.VISIBLE
        processDetailAdapter!!.problemRecordLayout.visibility = View.GONE
        processDetailAdapter!!.msgLayout.requestFocus()

        // Opens the keyboard 200 ms later through a Handler on the current thread's looper, not in
        // the same pass as the visibility and focus changes.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                KeybordS.openKeybord(processDetailAdapter!!.etMSGContent, this@ProcessDetailActivity)
            }
        }, 200)

        // Closes the popup that led here; its menu item has already done its job.
        if (null != mPopupWindow) {
            mPopupWindow?.dismiss()
        }

        // The send listener is replaced on every call, so the button always targets the row chosen
        // last. Text is trimmed, and an empty result is still submitted.
        processDetailAdapter!!.tvSendMSG.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requestLeaveMsg(position, "${processDetailAdapter!!.etMSGContent.text.toString().trim()}")
            }

        })
    }

    //提交留言信息，并刷新列表
    private fun requestLeaveMsg(p: Int, content: String) {
        val json = JSONObject()
        val userDbService = UserDbService.getInstance(this)
        val user: User7 = userDbService.user
        json.put("baseToken", user.baseToken)
        json.put("content", content)
        val userId = user.id
        json.put("operatorId", userId)
        val oprName = user.name
        json.put("operatorName", oprName)
        // Reads the row when Send is pressed, so p must still be a valid index in mList at that
        // point, even if a reload has refilled the list since.
        val processId = mList.get(p).getProcessId()
        json.put("processId", processId)

        OkHttpUtil().postJson(ApiConfig.requestSaveLeaveMsg, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // On success the list is reloaded from the server, and the input is cleared and
                // the keyboard closed. The error path below does the same cleanup, so typed text
                // is lost either way.
                Logger.d("TAG", "data:" + data.toString())
                //重新刷新一边列表
                requestData(techId, destinationId)
                //清空输入框
                processDetailAdapter!!.etMSGContent.setText("")
                //隐藏键盘
                KeybordS.closeKeybord(processDetailAdapter!!.etMSGContent, this@ProcessDetailActivity)
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "error:" + meg)
                ToastUtils.showShort(this@ProcessDetailActivity, KeyInterface.ERROR)
                //清空输入框
                processDetailAdapter!!.etMSGContent.setText("")
                //隐藏键盘
                KeybordS.closeKeybord(processDetailAdapter!!.etMSGContent, this@ProcessDetailActivity)
            }
        })
    }

    //请求权限
    private fun requestPermission() {
        val permissions = ArrayList<PermissionItem>()
        // Only the fine location permission is requested, with a Chinese label and location icon
        // for the library's prompt.
        permissions.add(PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "地理位置", R.drawable.permission_ic_location))

        HiPermission.create(this)
                .title("请求地理位置权限")
                .permissions(permissions)
                .animStyle(R.style.PermissionAnimFade)
                .checkMutiPermission(object : PermissionCallback {
                    // Closing the prompt only shows a toast; deny and grant are only logged, and
                    // onFinish does nothing.
                    override fun onClose() {
                        ToastUtils.show(this@ProcessDetailActivity, "停止请求权限", Toast.LENGTH_SHORT)
                    }

                    override fun onFinish() {
                    }

                    override fun onDeny(permission: String, position: Int) {
                        Logger.i("SplashActivity", "onDeny")
                    }

                    override fun onGuarantee(permission: String, position: Int) {
                        Logger.i("SplashActivity", "onGuarantee")
                    }
                })
    }

    /**
     * Each extra is copied only when present, so missing ones keep the "" default, which
     * requestData and initView treat as absent.
     */
    private fun getData() {
        if (intent == null) {
            return
        }

        if (intent.getStringExtra("techId") != null) {
            techId = intent.getStringExtra("techId")
        }
        if (intent.getStringExtra("techType") != null) {
            techType = intent.getStringExtra("techType")
        }
        if (intent.getStringExtra("unit") != null) {
            unit = intent.getStringExtra("unit")
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("position") != null) {
            position = intent.getStringExtra("position")
        }
        if (intent.getStringExtra("factoryId") != null) {
            factoryId = intent.getStringExtra("factoryId")
        }
        if (intent.getStringExtra("factoryAbbreviation") != null) {
            factoryName = intent.getStringExtra("factoryAbbreviation")
        }
        if (intent.getStringExtra("followerNames") != null) {
            followerNames = intent.getStringExtra("followerNames")
        }
        if (intent.getStringExtra("followerIds") != null) {
            followerIds = intent.getStringExtra("followerIds")
        }
        if (intent.getStringExtra("destinationId") != null) {
            destinationId = intent.getStringExtra("destinationId")
        }

        if (intent.getStringExtra("destinationType") != null) {
            destinationType = intent.getStringExtra("destinationType")
        }

        if (intent.getStringExtra("orderType") != null) {
            orderType = intent.getStringExtra("orderType")
        }

        // Missing flag means false, so the screen opens read-only by default.
        editOrLook = intent.getBooleanExtra("editOrLook", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 17 from the message board triggers a full reload from the server.
        if (requestCode == 77 && resultCode == 17) {
            //更新信息
            requestData(techId, destinationId)
        }

        // Result code 66 updates locally with no network call. It sets status "0" on message
        // changedPosition of the row stored in moreMsgPosition, and returns early when either
        // index is -1.
        if (requestCode == 77 && resultCode == 66) {
            if (data == null) {
                return
            }
            val changedPosition = data.getIntExtra("changedPosition", -1)
            if (moreMsgPosition == -1 || changedPosition == -1) {
                return
            }

            (mList.get(moreMsgPosition).getMessageList().get(changedPosition) as ProcessMessageDTO).setStatus("0")
            // The whole list is re-bound because only the changed message's index, not its adapter
            // position, is known.
            findViewById<RecyclerView>(R.id.rvProcessDetail).adapter.notifyDataSetChanged()
        }
    }

}
