/*
 * Shows the progress entries of one delivery step, either stock kept in the user's own warehouse
 * or goods sent to a customer, and lets the user leave messages on entries and confirm that
 * shipping is finished. onCreate copies the launch extras into string fields and then builds the
 * header and the list. Each onResume refetches the entries, and both fetch paths end in
 * getDataSucceed, which refills mList, the list the adapter shares. A message goes from an item's
 * popup through the adapter's input bar to requestLeaveMsg, which refetches on success. Finishing
 * posts the order and closes the screen with result code 88.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DeliverGoodsAdapter
import com.talvanix.supersend.bean.ProcessDetailDeliverGoodsListBean
import com.talvanix.supersend.bean.ProcessMessageDTO
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.SoftKeyBoardListener
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_process_detail_deliver_goods.*
import org.json.JSONObject

class ProcessDetailDeliverGoodsActivity : BaseActivity() {
    /**
     * When false, initView hides the add-process layout and the finish button, and the adapter
     * receives the same flag to decide its own editing controls.
     */
    private var editOrLook = false
    private var techId = ""
    private var techType = ""
    /**
     * An empty string selects order-stock mode; any other value switches the header text, the icon
     * and the endpoint used by onResume and after a saved message.
     */
    private var destinationId = ""
    private var destinationType = ""
    private var unit = ""
    private var position = ""
    private var factoryId = ""
    private var factoryName = ""
    private var followerNames = ""
    private var followerIds = ""
    private var orderId = ""
    /**
     * The adapter keeps this same list object, so refreshes must clear and refill it in place;
     * assigning a new list here would leave the adapter showing the old rows.
     */
    private var mList = ArrayList<ProcessDetailDeliverGoodsListBean.ResultBean>()
    private var deliverGoodsAdapter: DeliverGoodsAdapter? = null

    /**
     * getData must run before initView, because initView reads editOrLook, destinationId and
     * followerIds when it builds the header and the adapter.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_detail_deliver_goods)
        getData()
        initView()
    }

    /**
     * The first load also happens here, so the list is fetched on first show and again each time
     * the screen returns to the foreground. This includes coming back from MessageBoardActivity,
     * after onActivityResult has already run.
     */
    override fun onResume() {
        super.onResume()
        if (destinationId != "") {
            requestDestination(destinationId)
        } else {
            requestData(orderId)
        }
    }

    /**
     * Posts the token and destinationId, then parses the whole response into the same bean type
     * that requestData uses, so both modes share getDataSucceed.
     */
    private fun requestDestination(destinationId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("destinationId", destinationId)
        val okHttpUtil = OkHttpUtil()
        val url = ApiConfig.requestDetailDestination
        okHttpUtil.postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessDetailDeliverGoodsActivity","data:$data")
                val bean = Gson().fromJson(data.toString(), ProcessDetailDeliverGoodsListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessDetailDeliverGoodsActivity","error:$meg")
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * Order-stock mode: posts the token and orderId through the shared OkHttpUtil instance, while
     * the other requests create a new OkHttpUtil.
     */
    private fun requestData(orderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("ProcessDetailDeliverGoodsActivity","json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStockList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessDetailDeliverGoodsActivity","data:$data")
                val bean = Gson().fromJson(data.toString(), ProcessDetailDeliverGoodsListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessDetailDeliverGoodsActivity","error:$meg")
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * A null bean changes nothing. For example, a result of 0 items hides tvLine and shows
     * llEmptyView, while 3 items show the line and the 3 rows. In every non-null case the list is
     * then replaced and the adapter redraws.
     */
    private fun getDataSucceed(bean: ProcessDetailDeliverGoodsListBean?) {
        if (bean == null) return
        if (bean.result.size==0){
            tvLine.visibility = View.GONE
            llEmptyView.visibility = View.VISIBLE
        }else{
            tvLine.visibility = View.VISIBLE
            llEmptyView.visibility = View.GONE
        }
        mList.clear()
        mList.addAll(bean.result)
        rvProcessDetail.adapter.notifyDataSetChanged()
    }

    /**
     * Each string extra is copied only when present, so a missing extra keeps its empty-string
     * default. A null intent leaves every field at its default, which means order-stock mode with
     * an empty orderId.
     */
    private fun getData() {
        if (intent == null) {
            return
        } else {
            if (intent.getStringExtra("orderId") != null) {
                orderId = intent.getStringExtra("orderId")
            }
            editOrLook = intent.getBooleanExtra("editOrLook", false)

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
            // The display name comes from the "factoryAbbreviation" extra, not from a
            // "factoryName" key.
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
        }
    }


    private fun initView() {
        val act = this
        val context = this@ProcessDetailDeliverGoodsActivity
        StatusBarUtil.setTransparent(act)
        ToolbarUtil.settoolbar(this, "进度详情")
        val mName: String
        // The whole followerIds string is compared to the logged-in user's id. Only an exact
        // match, such as id 12 against "12", shows the self label; any other value shows
        // followerNames.
        if (UserDbService.getInstance(context).user.id.toString() == followerIds) {
            mName = "我"
        } else {
            mName = followerNames
        }
        Logger.d("test", "name:$mName")
        // An empty destinationId means the warehouse header and icon; any other value means the
        // send-to-customer header and icon.
        if (destinationId == "") {
            ivIcon.setImageResource(R.drawable.img_stock_location)
            tvFactoryFollower.setText("我的仓库  " + mName)
        } else {
            ivIcon.setImageResource(R.drawable.img_send_to_customer)
            tvFactoryFollower.setText("发给客户  " + mName)
        }
        if (!editOrLook) {
            addProcessLayout.setVisibility(View.GONE)
            tvFinish.setVisibility(View.GONE)
        }
        // The custom layout manager is used for the list.
        rvProcessDetail.setLayoutManager(NoScrollLinearLayoutManager(context))

        val mLayout = findViewById<LinearLayout>(R.id.ll_msg_layout)
        val mSend = findViewById<TextView>(R.id.tvSend)
        val mText: EditText = findViewById(R.id.etMsg)
        // The adapter gets the message bar's container, send button and text field. leaveMsg later
        // reaches the bar through the adapter's msgLayout, tvSendMSG and etMSGContent.
        deliverGoodsAdapter = DeliverGoodsAdapter(context, mList, mLayout,
                mSend, mText, editOrLook, destinationId)
        rvProcessDetail.setAdapter(deliverGoodsAdapter)
        // The clicked view is cast to ImageView to anchor the popup, so the adapter must pass an
        // ImageView here or the cast throws.
        deliverGoodsAdapter!!.setOnItemClickLitener(object : DeliverGoodsAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                showDialogMore(view as ImageView, position)
            }

        })

        tvFinish.setOnClickListener {
            showFinishDialog()
        }
        // The tapped position is saved before launching, so onActivityResult knows which item's
        // messages to update; request code 77 is matched there.
        deliverGoodsAdapter!!.setOnItemClickMoreMsgLitener(object : DeliverGoodsAdapter.OnItemClickMoreMsgLitener {
            override fun onItemMoreMsgClick(view: View, position: Int) {
                moreMsgPosition = position
                val intent = Intent(this@ProcessDetailDeliverGoodsActivity, MessageBoardActivity::class.java)
                intent.putExtra("processId", "" + mList[position].processId)
                startActivityForResult(intent, 77)
            }

        })
        // The message bar is shown only while the soft keyboard is open and is hidden again when
        // the keyboard closes.
        SoftKeyBoardListener.setListener(act, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<LinearLayout>(R.id.ll_msg_layout).setVisibility(View.VISIBLE)

            }

            override fun keyBoardHide(height: Int) {
                findViewById<LinearLayout>(R.id.ll_msg_layout).setVisibility(View.GONE)

            }
        })
    }

    private var mPopupWindow: PopupWindow? = null
    /**
     * A new focusable popup is built on every tap and replaces mPopupWindow, so only the latest
     * popup can be dismissed by leaveMsg. The background drawable together with outside touch lets
     * taps outside the popup close it.
     */
    private fun showDialogMore(iv: ImageView, position: Int) {
        val context = this@ProcessDetailDeliverGoodsActivity
        val view = View.inflate(context, R.layout.layout_popupwindow2, null)
        mPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mPopupWindow?.setTouchable(true)
        mPopupWindow?.setOutsideTouchable(true)
        mPopupWindow?.setBackgroundDrawable(BitmapDrawable())
        val ll_leave_msg_layout = view.findViewById<LinearLayout>(R.id.ll_leave_msg_layout)
        ll_leave_msg_layout.setOnClickListener {
            Logger.d("test", "msg" + position)
            leaveMsg(position)
        }
        // The offsets move the popup left and up from the icon; at a density of 2, 40 dp and 3 dp
        // become 80 px left and 6 px up.
        val xOffSet = -DensityUtils.dp2px(context, 40f)// 相对X轴左边界的距离
        val yOffSet = -DensityUtils.dp2px(context, 3f)// 相对Y轴上面距离
        mPopupWindow?.showAsDropDown(iv, xOffSet, yOffSet)
    }

    /**
     * The bar is shown and focused first, and the keyboard is opened after a 200 ms delay rather
     * than at once. The send listener is set again on every call, replacing the earlier one, so
     * Send always posts for the most recently chosen position.
     */
    private fun leaveMsg(position: Int) {
        deliverGoodsAdapter!!.msgLayout.setVisibility(View.VISIBLE)
        deliverGoodsAdapter!!.msgLayout.requestFocus()
        Handler().postDelayed(Runnable {
            KeybordS.openKeybord(deliverGoodsAdapter!!.etMSGContent, this@ProcessDetailDeliverGoodsActivity)
        }, 200)

        mPopupWindow?.dismiss()
        deliverGoodsAdapter!!.tvSendMSG.setOnClickListener {
            requestLeaveMsg(position, deliverGoodsAdapter!!.etMSGContent.text.toString().trim())

        }
    }

    /**
     * The content arrives already trimmed. The message is tied to the entry's processId and to the
     * current user as operator.
     */
    private fun requestLeaveMsg(p: Int, content: String) {
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("content", content)
        json.put("operatorId", user.id.toLong())
        json.put("operatorName", user.name)
        json.put("processId", mList[p].processId)
        val okHttpUtil = OkHttpUtil()
        val url = ApiConfig.requestSaveLeaveMsg
        okHttpUtil.postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            // On success the input is cleared, the keyboard is closed, and the list is refetched
            // with the same mode choice as onResume, so the new message appears.
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "data:$data")
                deliverGoodsAdapter!!.etMSGContent.setText("")
                KeybordS.closeKeybord(deliverGoodsAdapter!!.etMSGContent, this@ProcessDetailDeliverGoodsActivity)
                if (destinationId==""){
                    requestData(orderId)
                }else{
                    requestDestination(destinationId)
                }
            }

            // On failure the typed text is also cleared, so the user must type the message again.
            override fun onError(meg: String?) {
                Logger.d("TAG", "error:$meg")
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
                deliverGoodsAdapter!!.etMSGContent.setText("")
                KeybordS.closeKeybord(deliverGoodsAdapter!!.etMSGContent, this@ProcessDetailDeliverGoodsActivity)
            }

        })
    }

    private var finishDialog: AlertDialog? = null

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. It is stored in
     * finishDialog so the network callback can dismiss it after a successful request.
     */
    private fun showFinishDialog() {
        val context = this@ProcessDetailDeliverGoodsActivity
        val builder = AlertDialog.Builder(context, R.style.dialog_transparent).setCancelable(false)
        val inflate = View.inflate(context, R.layout.dialog_sure_finish, null)
        builder.setView(inflate)
        val finish = inflate.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val cancle = inflate.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val dialog = builder.create()
        finishDialog = dialog
        finish.setOnClickListener {
            requestFinishDeliver()
        }
        cancle.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Only orderId is sent. On success the caller receives result code 88, and both the dialog and
     * the activity close. On error both stay open with a toast.
     */
    private fun requestFinishDeliver() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        val okHttpUtil = OkHttpUtil()
        val url = ApiConfig.requestFinishShipping
        okHttpUtil.postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "data:$data")
                setResult(88)
                finishDialog?.dismiss()
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "error:$meg")
                ToastUtils.showShort(this@ProcessDetailDeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * -1 means no message board has been opened from this screen yet, and onActivityResult then
     * ignores any result.
     */
    private var moreMsgPosition = -1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This only reacts to request 77 returning code 66. changedPosition indexes the saved
        // item's messageList; that message's status is set to "0" and the list redraws without a
        // network call, before onResume refetches anyway.
        if (requestCode == 77 && resultCode == 66) {
            if (data == null) return
            val changedPosition = data.getIntExtra("changedPosition", -1)
            if (moreMsgPosition != -1 && changedPosition != -1) {
                (mList[moreMsgPosition].messageList[changedPosition] as ProcessMessageDTO).setStatus("0")
                rvProcessDetail.adapter.notifyDataSetChanged()
            }
        }

    }
}
