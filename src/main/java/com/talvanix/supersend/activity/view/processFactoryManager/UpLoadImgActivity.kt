/*
 * Lets the user pick images through imagePickerView, under two prompt lines and a count limit
 * supplied by the caller, and returns the chosen image list. getData must run before initView,
 * because the prompt fields it fills are shown there. Picker results come back through
 * onActivityResult and go straight to the view. The Next button shows a loading dialog, waits 2000
 * ms, then returns the list with result code 34.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_up_load_img.*

/**
 *fun:上传图片界面
 **/
class UpLoadImgActivity:BaseActivity(){
    private var prompt1 = "公司信息"
    private var prompt2 = "（名片照片、产品照片）"
    // Stays 10 when the intent or its "maxLimit" extra is absent.
    private var maxLimit = 10
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_up_load_img)
        getData()
        initView()
    }

    private fun getData() {
        intent ?: return
        maxLimit = intent.getIntExtra("maxLimit", 10)
        // The limit reaches the picker before the user can add any image.
        imagePickerView.setMaxLimit(maxLimit)
        intent.getStringExtra("prompt1")?.let {
            prompt1 = it
        }
        intent.getStringExtra("prompt2")?.let {
            prompt2 = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded, whatever its request code, and the view decides what it
        // handles.
        imagePickerView.selectImgCallBack(requestCode, resultCode, data)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"上传图片")
        tvPrompt1.text = prompt1
        tvPrompt2.text = prompt2
        btNext.click {
            showLoadingDialog()
            // The handler is created on the main thread, so the delayed block runs there and can
            // close the dialog and finish the activity.
            Handler().postDelayed({
                closeLoadingDialog()
                var imgList = imagePickerView.getImgList()
                var intent = Intent()
                // The cast selects putExtra's Serializable overload and throws ClassCastException
                // if the list is not a java.util.ArrayList.
                intent.putExtra("pictureList",imgList as java.util.ArrayList<String>)
                setResult(34,intent)
                finish()
            },2000)
        }
    }
}
