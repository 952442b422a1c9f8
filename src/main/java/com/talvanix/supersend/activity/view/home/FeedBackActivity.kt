/*
 * Lets the user send written feedback with photos to the feedback endpoint, with a "(n/3)" photo
 * counter. Photo picking, cropping and the picture fields (pictureList, datasPic and the like) are
 * inherited from BasePhotoActivity. This screen handles the camera and gallery results and
 * recounts after each result and after each rlImgAdapter event from the EventBus. Submitting
 * builds a JSON body from the stored user. On success it hands the picture data to BasePresenter
 * and closes.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.adapter.rlImgAdapter
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 意见反馈
 */
class FeedBackActivity : BasePhotoActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "意见反馈")
        // The 3 passed here matches the denominator that countPhoto shows.
        initPhotoSetting(this, 3)
        // Registered here and unregistered in onDestroy, so receiveMessage can only fire while
        // this screen is alive.
        EventBus.getDefault().register(this)
        this.findViewById<RelativeLayout>(R.id.submit)
                .setOnClickListener { submitFeedBack() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun submitFeedBack() {
        val content: String = this.findViewById<EditText>(R.id.et_content).text.toString().trim()
        val picture = PhotoUtils.getPictureURL(pictureList)
        // Rejects only when both the trimmed text and the picture string are empty, so a photo
        // with no text, or text with no photo, is still sent.
        if (content == "" && picture == "") {
            ToastUtils.showShort(this, "请添加内容")
            return
        }
        val json = JSONObject()
        // Each field is read from a fresh UserDbService lookup of the stored user.
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        val userId: Long = UserDbService.getInstance(this).getUser().id
        json.put("userId", userId)
        json.put("userName", UserDbService.getInstance(this).getUser().name)
        json.put("content", content)
        getPicture123()
        json.put("picture", picture)
        Logger.d("FeedBackActivity", "json:" + json.toString())
        // On success the inherited picture data goes to BasePresenter.getQiniuToken and the screen
        // finishes. On error only a toast is shown and the screen stays open with its input, so
        // the user can press submit again.
        OkHttpUtil().postJson(ApiConfig.requestFeedBack, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("FeedBackActivity", "data:" + data.toString())
                BasePresenter().getQiniuToken(datasPic, datasPic2, datasPic3, picture1, picture2, picture3)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("FeedBackActivity", "error:" + meg)
                ToastUtils.showShort(this@FeedBackActivity, KeyInterface.ERROR)
            }


        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped before the request code is looked at.
        if (resultCode != RESULT_OK) return
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {// 相机返回结果
            if (imageUriFromCamera != null) {
                // 拿到图片去裁剪
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
                countPhoto()
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // Gallery results go through the shared handler with the current adapter, list and
            // edit state, so an edit replaces the picture at editPosition instead of adding one.
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
            countPhoto()
        }
    }

    /**
     * Shows the size of pictureList over three; for example, two pictures give "(2/3)".
     */
    private fun countPhoto() {
        val number = pictureList.size
        val view = findViewById<TextView>(R.id.picture_number)
        view.text = "(" + number + "/3)"
    }

    /**
     * Any rlImgAdapter posted on the bus triggers a recount on the main thread; the posted object
     * itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(adapter: rlImgAdapter) {
        countPhoto()
    }
}
