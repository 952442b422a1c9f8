/*
 * Drives the home screen for one dispatch order. It reads the order id and type code from the
 * launching intent, asks the server on every resume which setup steps are complete, and paints
 * each step row and the send button from the reply. checkOrderComplete hands the step status codes
 * to ifOrderComplete, which sets sendAble and each row's text color. The click listeners wired in
 * initView read that color and sendAble, so a row or the button only acts after a status reply has
 * arrived. Leaving goes through showExitDialog, which saves the order as a draft or deletes it on
 * the server before finishing.
 */
package com.talvanix.supersend.activity.view.distribute

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.CheckOrderCompleteBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

// 大货派单首页
class LargeHomeActivity:BaseActivity() {
    /**
     * Empty until the intent or the basic-info screen supplies one. While it is empty, onResume
     * sends no status request and exiting finishes at once with no dialog.
     */
    private var orderId:String = ""// 接收上层的orderId
    /**
     * Set only by ifOrderComplete. It starts false, so the send button does nothing until a status
     * reply shows every required step with code "3".
     */
    private var sendAble:Boolean = false // 控制派单按钮是否能点击
    /**
     * Type code "1", "2" or "3". It comes first from the intent and is replaced by the server's
     * orderType when that is present; it picks the title and decides whether the destination step
     * counts toward sending.
     */
    private var orderTypeEnum:String = ""
    private var gson:Gson = Gson()
    /**
     * Last parsed status result; null until the first successful check.
     */
    private var bean:CheckOrderCompleteBean.ResultBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_large_home)
        // getData must run before initView, because initView picks the title and hides the
        // destination row from orderTypeEnum as read from the intent.
        getData()
        initView()
    }

    // 接收上层的orderId和orderTypeEnum
    private fun getData() {
        if (intent == null) return
        // Only a non-empty extra replaces the default empty code, so a missing type leaves the
        // title unset and the destination row shown.
        if (intent.getStringExtra("orderTypeEnum") != null && intent.getStringExtra("orderTypeEnum") != ""){
            // 1 表示大货 2 表示匹样 3 表示打样
            Logger.d("test","distribute:"+intent.getStringExtra("orderTypeEnum"))
            orderTypeEnum = intent.getStringExtra("orderTypeEnum")!!
        }
        if (intent != null && intent.getStringExtra("orderId") != null) {
            // A missing orderId extra keeps the empty default, and that empty value later
            // suppresses the status request.
            orderId = intent.getStringExtra("orderId")!!
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to this screen, including from the factory and follower pickers
        // started with startActivity, so their changes appear without a result callback.
        if (orderId!=""){
            checkOrderComplete(orderId)
        }
    }

    // 校验各个环节是否完善
    private fun checkOrderComplete(orderId: String){
        val json = JSONObject()
        // Each request body carries the stored user's baseToken plus orderId. The send, save and
        // delete requests build the same shape.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId",orderId)
        OkHttpUtil().postJson(ApiConfig.checkOrderComplete,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("home","data:"+data.toString())
                // Only the result object of the reply is kept; Gson leaves it null if the reply
                // has no result field.
                bean = gson.fromJson(data.toString(),CheckOrderCompleteBean::class.java).result
                // A null result leaves the screen as it was.
                if (bean == null) return
                if (bean!!.orderId == null) finish()
                // The server's type wins over the intent's, which changes the send rule in
                // ifOrderComplete. The title, set once in initView, stays as it was.
                if (isNotNull(bean!!.orderType)) {
                    orderTypeEnum = bean!!.orderType
                }
                ifOrderComplete(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("home","error:"+meg)
                // A failure only shows a toast; the icons and sendAble keep their previous values.
                ToastUtils.showShort(MyApplication.myApplicationContext,KeyInterface.ERROR)
            }

        })
    }

    // 目前完善了哪些环节
    private fun ifOrderComplete(resultBean: CheckOrderCompleteBean.ResultBean?) {
        if (resultBean == null) return
        /*    1未填写 2填写不完整 3已完成*/
        // 完善基本信息
        when(resultBean.validateBasicInfo) {
            "1" -> {
                // Code "1" clears the mark, "2" shows the incomplete mark and "3" the complete
                // mark. Any other value leaves the image untouched.
                findViewById<ImageView>(R.id.ivBasicInfo).setImageBitmap(null)
            }
            "2" -> {
                findViewById<ImageView>(R.id.ivBasicInfo).setImageResource(R.drawable.img_uncomplete)
            }
            "3" -> {
                findViewById<ImageView>(R.id.ivBasicInfo).setImageResource(R.drawable.img_complete)
            }
        }
        // 选择工厂
        when(resultBean.validateFactory){
            "1" -> {
                findViewById<ImageView>(R.id.ivFactoryIcon).setImageResource(R.drawable.img_select_factory)
                // Codes "1" to "3" all restore colorPrimary, which unlocks a row that an earlier
                // reply had locked with code "4".
                findViewById<TextView>(R.id.tvSelectFactory).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectFactory).setImageBitmap(null)
                findViewById<ImageView>(R.id.ivMoreFactory).setImageResource(R.drawable.img_more_blue)
            }
            "2" -> {
                findViewById<ImageView>(R.id.ivFactoryIcon).setImageResource(R.drawable.img_select_factory)
                findViewById<TextView>(R.id.tvSelectFactory).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectFactory).setImageResource(R.drawable.img_uncomplete)
                findViewById<ImageView>(R.id.ivMoreFactory).setImageResource(R.drawable.img_more_blue)
            }
            "3" -> {
                findViewById<ImageView>(R.id.ivFactoryIcon).setImageResource(R.drawable.img_select_factory)
                findViewById<TextView>(R.id.tvSelectFactory).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectFactory).setImageResource(R.drawable.img_complete)
                findViewById<ImageView>(R.id.ivMoreFactory).setImageResource(R.drawable.img_more_blue)
            }
            "4"-> {          // 工厂未填写且不可编辑
                // Code "4" paints the row in the unSelected color. The row's click listener
                // compares its text against that color and refuses to open the picker, so this
                // color is what locks the row.
                findViewById<ImageView>(R.id.ivFactoryIcon).setImageResource(R.drawable.img_select_factory_un)
                findViewById<TextView>(R.id.tvSelectFactory).setTextColor(resources.getColor(R.color.unSelected))
                findViewById<ImageView>(R.id.ivSelectFactory).setImageBitmap(null)
                findViewById<ImageView>(R.id.ivMoreFactory).setImageResource(R.drawable.img_more2_un)
            }
        }
        // Destination uses the same four codes and the same color lock as the factory row.
        when(resultBean.validateDestination) {
            "1"->{
                findViewById<ImageView>(R.id.ivDestinationIcon).setImageResource(R.drawable.img_add_whereabout)
                findViewById<TextView>(R.id.tvDestination).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectDestination).setImageBitmap(null)
                findViewById<ImageView>(R.id.ivMoreDestination).setImageResource(R.drawable.img_more_blue)
            }
            "2"->{
                findViewById<ImageView>(R.id.ivDestinationIcon).setImageResource(R.drawable.img_add_whereabout)
                findViewById<TextView>(R.id.tvDestination).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectDestination).setImageResource(R.drawable.img_uncomplete)
                findViewById<ImageView>(R.id.ivMoreDestination).setImageResource(R.drawable.img_more_blue)
            }
            "3"->{
                findViewById<ImageView>(R.id.ivDestinationIcon).setImageResource(R.drawable.img_add_whereabout)
                findViewById<TextView>(R.id.tvDestination).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectDestination).setImageResource(R.drawable.img_complete)
                findViewById<ImageView>(R.id.ivMoreDestination).setImageResource(R.drawable.img_more_blue)
            }
            "4"->{       // 去向未填写且不可编辑
                findViewById<ImageView>(R.id.ivDestinationIcon).setImageResource(R.drawable.img_add_whereabout_un)
                findViewById<TextView>(R.id.tvDestination).setTextColor(resources.getColor(R.color.unSelected))
                findViewById<ImageView>(R.id.ivSelectDestination).setImageBitmap(null)
                findViewById<ImageView>(R.id.ivMoreDestination).setImageResource(R.drawable.img_more2_un)
            }
        }
        // 指定跟单
        when(resultBean.validateFollower) {
            "1" -> {
                findViewById<ImageView>(R.id.ivFollowerIcon).setImageResource(R.drawable.img_select_follower)
                findViewById<TextView>(R.id.tvFollower).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectFollower).setImageBitmap(null)
                findViewById<ImageView>(R.id.ivMoreFollower).setImageResource(R.drawable.img_more_blue)
            }
            "2" -> {
                findViewById<ImageView>(R.id.ivFollowerIcon).setImageResource(R.drawable.img_select_follower)
                findViewById<TextView>(R.id.tvFollower).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectFollower).setImageResource(R.drawable.img_uncomplete)
                findViewById<ImageView>(R.id.ivMoreFollower).setImageResource(R.drawable.img_more_blue)
            }
            "3" -> {
                findViewById<ImageView>(R.id.ivFollowerIcon).setImageResource(R.drawable.img_select_follower)
                findViewById<TextView>(R.id.tvFollower).setTextColor(resources.getColor(R.color.colorPrimary))
                findViewById<ImageView>(R.id.ivSelectFollower).setImageResource(R.drawable.img_complete)
                findViewById<ImageView>(R.id.ivMoreFollower).setImageResource(R.drawable.img_more_blue)
            }
            "4" -> {        // 指定跟单未填写且不可编辑
                findViewById<ImageView>(R.id.ivFollowerIcon).setImageResource(R.drawable.img_select_follower_un)
                findViewById<TextView>(R.id.tvFollower).setTextColor(resources.getColor(R.color.unSelected))
                findViewById<ImageView>(R.id.ivSelectFollower).setImageBitmap(null)
                findViewById<ImageView>(R.id.ivMoreFollower).setImageResource(R.drawable.img_more2_un)
            }
        }
        // Type "3" hides the destination row in initView and leaves destination out of this rule.
        // Example: basic info, factory and follower at "3" with destination at "1" enable sending
        // for type "3", but keep it disabled for type "1" or "2".
        if (orderTypeEnum == "3") {
            if (resultBean.validateBasicInfo == "3"
                && resultBean.validateFactory == "3"
                && resultBean.validateFollower == "3") {
                // Blue marks the button usable and gray disabled, but only sendAble is checked
                // when it is tapped.
                findViewById<Button>(R.id.btNext).setBackgroundResource(R.drawable.button_shape_blue_radius5)
                sendAble = true
            } else {
                findViewById<Button>(R.id.btNext).setBackgroundResource(R.drawable.button_shap_gray_radius5)
                sendAble = false
            }
        } else {
            // 校验派单按钮是否可点击
            if (resultBean.validateBasicInfo == "3"
                && resultBean.validateDestination=="3"
                && resultBean.validateFactory == "3"
                && resultBean.validateFollower =="3") {
                findViewById<Button>(R.id.btNext).setBackgroundResource(R.drawable.button_shape_blue_radius5)
                sendAble = true
            }else {
                findViewById<Button>(R.id.btNext).setBackgroundResource(R.drawable.button_shap_gray_radius5)
                sendAble = false
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        // The title and the hidden destination row follow the intent's type only. An unmatched
        // code leaves both as the layout defines them.
        when (orderTypeEnum) {
            "1" -> {
                findViewById<TextView>(R.id.titleName).text = "大货派单"
            }
            "2" -> {
            findViewById<TextView>(R.id.titleName).text = "匹样派单"
            }
            "3" -> {
                findViewById<TextView>(R.id.titleName).text = "打样派单"
                findViewById<RelativeLayout>(R.id.AddDestinationLayout).visibility = View.GONE
            }
        }

        // 基本信息
        findViewById<RelativeLayout>(R.id.basicLayout).setOnClickListener {
            Logger.d("test"," large orderTypeEnum:"+orderTypeEnum)
            val intent = Intent(this, DistributeActivity::class.java)
            intent.putExtra("orderId",orderId)
            intent.putExtra("orderTypeEnum",orderTypeEnum)
            // Request code 12 pairs with onActivityResult, which reloads status only when this
            // screen returns result code 22 with data.
            startActivityForResult(intent,12)
        }

        // 返回
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            showExitDialog()
        }

        //选择工厂
        findViewById<RelativeLayout>(R.id.selectFactoryLayout).setOnClickListener {
            //判断字体颜色，颜色不可选择就不允许修改
            if (findViewById<TextView>(R.id.tvSelectFactory).currentTextColor
                == resources.getColor(R.color.unSelected)) {
                // The text color set for code "4" is the only lock check here; any other color
                // lets the picker open.
                return@setOnClickListener
            }
            val intent = Intent(this, SelectFactoryActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
        }

        //添加去向
        findViewById<RelativeLayout>(R.id.addWhereAbouts).setOnClickListener {
            //判断字体颜色，颜色不可选择就不允许修改
            if (findViewById<TextView>(R.id.tvDestination).currentTextColor
                    == resources.getColor(R.color.unSelected)) {
                return@setOnClickListener
            }
        }

        // 指定跟单
        findViewById<RelativeLayout>(R.id.selectFollower).setOnClickListener {
            //判断字体颜色，颜色不可选择就不允许修改
            if (findViewById<TextView>(R.id.tvFollower).currentTextColor
                    == resources.getColor(R.color.unSelected)) {
                return@setOnClickListener
            }
            val intent = Intent(this, SelectFollowerActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
        }

        // 派单
        findViewById<Button>(R.id.btNext).noDoubleClick {
            Logger.d("test","click")
            // Taps before a complete status reply, or after an incomplete one, are ignored without
            // a message.
            if (sendAble) {
                requestSendOrder(orderId)
            }
        }

    }

    // 点击派单按钮时 通知后台发送推单
    private fun requestSendOrder(orderId: String){
        val json = JSONObject()
        // Same body as the status check. This request is reached only when the last reply met the
        // send rule.
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("orderId",orderId)
        Logger.d("large","json:"+json.toString())
        OkHttpUtil().postJson(ApiConfig.sendOrder,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("large","data:"+data.toString())
                ToastUtils.showShort(applicationContext,"派单成功")
                // Result code 34 tells the launching screen that the order was sent before this
                // one closes.
                setResult(34)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("large","error:"+meg)
                ToastUtils.showShort(MyApplication.myApplicationContext,KeyInterface.ERROR)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12 && resultCode == 22 && data != null) {
            // The returned orderId replaces the current one, which may have been empty if this
            // screen opened with no order. From then on, status checks and the exit dialog use the
            // new id.
            this.orderId = data.getStringExtra("orderId")!!
            Logger.d("LargeHome",  "回调orderId:" + orderId)
            // onActivityResult runs before onResume, so after this call the resume check requests
            // the same status a second time.
            if (orderId!=""){
                checkOrderComplete(orderId)
            }
        }
    }

    private fun showExitDialog() {
        // With no order id there is nothing on the server to keep or discard, so the screen closes
        // without asking.
        if (orderId == null || orderId =="") {
            finish()
            return
        }
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.my_tishi_dialog)
        val commit_tv = dialog.findViewById<View>(R.id.my_tishi_dialog_decide) as TextView
        val cancel_tv = dialog.findViewById<View>(R.id.my_tishi_dialog_cancle) as TextView
        // Confirm saves the order as a draft. The screen closes only when the save succeeds; on
        // failure it stays open with a toast after the dialog is dismissed.
        commit_tv.setOnClickListener {
            if (orderId!="") {
                requestSaveDraft(orderId)
            }
            dialog.dismiss()
        }
        // Cancel deletes the order on the server. requestDeleteOrder finishes on both success and
        // error, so this choice leaves the screen once the request returns.
        cancel_tv.setOnClickListener {
            dialog.dismiss()
            if (orderId!=""){
                requestDeleteOrder(orderId)
            }else {
                finish()
            }
        }
        dialog.show()
    }

    // 保存草稿
    private fun requestSaveDraft(orderId: String){
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId",orderId)
        OkHttpUtil().postJson(ApiConfig.requestSaveDraft,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG","data:"+data.toString())
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("TAG","error:"+meg)
                // Unlike the other error paths, this toast uses the activity as its context, and
                // the screen stays open.
                ToastUtils.showShort(this@LargeHomeActivity,KeyInterface.ERROR)
            }

        })
    }

    // 删除草稿
    private fun requestDeleteOrder(orderId: String){
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId",orderId)
        Logger.d("large","json:"+json.toString())
        OkHttpUtil().postJson(ApiConfig.deleteOrder,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("large","data:"+data.toString())
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("large","error:"+meg)
                ToastUtils.showShort(MyApplication.myApplicationContext,KeyInterface.ERROR)
                // Finishing on error too means a failed delete still closes the screen.
                finish()
            }

        })

    }

    override fun onBackPressed() {
        // The back press and the back icon both lead to the same dialog, so while an order id is
        // set, leaving requires a save or a delete.
        showExitDialog()
    }
    
}
