/*
 * Lets the user add a progress entry, with a title, remark and up to 10 images, to the order
 * contract named by the "orderContractId" intent extra. Image picking goes through the shared
 * UpLoadImgModel, which is bound to this screen's RecyclerView and also receives activity results.
 * Saving posts JSON and closes the screen only on success.
 */
package com.talvanix.supersend.activity.view.purchase

import android.content.Intent
import android.os.Bundle
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.UpLoadImgModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_other_order_add_process.*
import org.json.JSONObject

class OtherOrderAddProcessActivity : BaseActivity() {
    // region                   ~~ 变量 ~~
    private var orderContractId: String = ""
    // endregion

    // region                   ~~ 生命周期 ~~
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_order_add_process)
        initData()
        initView()

    }
    // endregion

    // region                   ~~ 初始化数据 ~~
    private fun initData() {
        if (intent == null) return
        // A missing extra leaves an empty id, which is still sent with the save.
        orderContractId = intent.getStringExtra("orderContractId") ?: ""
    }
    // endregion

    // region                   ~~ 初始化控件 ~~
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加进度")
        btNext.setText("完成")
        // Binds the shared image model to this activity and list before use, and caps selection at
        // 10 images.
        UpLoadImgModel.instance().init(this, rvUpLoadImg)
        UpLoadImgModel.instance().setMaxLimit(10)
        btNext click {
            requestSave()
        }
    }
    // endregion

    // region                   ~~ 请求 ~~
    private fun requestSave() {
        // Only the remark is required; checkEmpty returning false stops the save. The title is
        // sent as typed, even when empty.
        if (!etRemark.checkEmpty("跟进内容不能为空")) return
        val user = UserDbService.getInstance(this).user
        val j = JSONObject()
        j.apply {
            put("baseToken", user!!.baseToken)
            // The operator id is sent as a string.
            put("operatorId", user.id.toString())
            put("operatorName", user.name)
            // Selected images are sent as the single string the model builds.
            put("images", UpLoadImgModel.instance().getImgStr())
            put("remark", etRemark.text.toString())
            put("title", etTitle.text.toString())
            put("orderContractId", orderContractId)

        }
        Logger.d("test", "保存 json:" + j.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveProcessOtherOrder, j.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "保存 data:" + data.toString())
                toast("保存成功")
                // The screen closes only on success, so after an error the inputs stay for a
                // retry.
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "保存 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    // endregion

    // region                   ~~ 其他 ~~
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, so images picked in other activities reach the model.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
    }
    // endregion
}
