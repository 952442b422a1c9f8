/*
 * Shows a promotional web page in a WebView and lets the page's JavaScript call back into the app.
 * onCreate reads the page address from the launching intent, then initView loads it with the
 * stored user's id appended and keeps a loading dialog up until a page finishes loading. The page
 * reaches JStoAndroid under the name "finishClass", whose methods close the screen, share a link
 * to WeChat Moments or a WeChat friend, save a service image to the gallery, or start a phone
 * call. Share results are only logged by ShareListener.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil2

import java.io.IOException

import kotlinx.android.synthetic.main.activity_sales_promotion.*

import okhttp3.OkHttpClient
import okhttp3.Request

class SalesPromotionActivity : BaseActivity() {

    private lateinit var user: User7
    /**
     * Stays empty when the extra is missing; initView appends the user id directly with no
     * separator, so the extra must already end where the id belongs.
     */
    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_promotion)
        // initData must run first because initView reads url when it calls loadUrl.
        initData()
        initView()
    }

    private fun initData() {
        // With no intent, url keeps its empty default.
        if (intent == null) return

        url = intent.getStringExtra("url") ?: ""
    }

    private fun initView() {
        StatusBarUtil2.with(this).init()
        // Read from the local database; its id is appended to the page address and user must be
        // set before anything reads it.
        user = UserDbService.getInstance(this).user
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Clearing the cache and using LOAD_NO_CACHE makes each opening fetch the page fresh.
        webView.clearCache(true)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The page calls these methods as, for example, finishClass.share("1").
        webView.addJavascriptInterface(JStoAndroid(this), "finishClass")
        webView.loadUrl(url+user.id)
        // The dialog is closed in onPageFinished of the client set below.
        showLoadingDialog()
        webView.webViewClient = object :WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                closeLoadingDialog()
            }
        }
    }

    /**
     * Runs a script string in the page on the WebView's thread; below API 18 it goes through
     * loadUrl, so the string must then be a "javascript:" URL, and on newer versions the returned
     * value is only logged.
     */
    private fun AndroidtoJS(name: String) {
        webView.post {
            if (Build.VERSION.SDK_INT < 18) {
                webView.loadUrl(name)
            } else {
                webView.evaluateJavascript(name) { value ->
                    Logger.d("test","value:$value")
                }
            }
        }
    }

    class JStoAndroid(private val activity: SalesPromotionActivity) {

        /**
         * Read once when the bridge is built and reused for every share link.
         */
        val user = UserDbService.getInstance(activity).user

        private val activityShareIntranet = "http://192.168.0.250:8080/share.html?id="
        private val activityShareExternal = "http://www.promo.example/activity/share.html?id="

        /**
         * 返回，
         */
        @JavascriptInterface
        fun finish() {
            Logger.d("test","回退方法")
            activity.finish()
        }

        /**
         * 分享方法，
         * @param type 1微信朋友圈，2微信好友
         */
        @JavascriptInterface
        fun share(type: String) {

            Logger.d("test", "分享方法")

            var url = ""

            // The base is picked per call, e.g. online with user id 7 gives the external base
            // followed by "7".
            if (KeyInterface.isOnline()) {
                url = "$activityShareExternal${user.id}"
            } else {
                url = "$activityShareIntranet${user.id}"
            }

            // "1" shares to Moments and "2" to a friend, both with the same title, text and
            // thumbnail; any other value shares nothing.
            when (type) {
                "1" -> {

                    UMWeb(url).apply {
                        title = "数万档口业绩翻倍，原来是用了这个！"
                        description = "一款专为纺织人设计的黑科技，10w+档口老板的选择"
                        setThumb(UMImage(activity, R.drawable.img_activity))
                    }.let {
                        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(ShareListener()).withMedia(it).share()
                    }
                }
                "2" -> {
                    UMWeb(url).apply {
                        title = "数万档口业绩翻倍，原来是用了这个！"
                        description = "一款专为纺织人设计的黑科技，10w+档口老板的选择"
                        setThumb(UMImage(activity, R.drawable.img_activity))
                    }.let {
                        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(ShareListener()).withMedia(it).share()
                    }

                }
            }
        }

        //保存图片到系统相册
        @JavascriptInterface
        fun savePhoto() {
            // Downloads the image synchronously; on an IOException the bundled customer-service
            // drawable is saved instead.
            try {
                val body = OkHttpClient().newCall(
                        Request.Builder()
                                .url("http://www.promo.example/activity/static/img/service.png")
                                .build()
                ).execute().body() ?: throw NullPointerException()
                val input = body.byteStream()
                // use closes the body after decoding; a null bitmap from undecodable data saves
                // nothing.
                val bitmap = body.use { BitmapFactory.decodeStream(input) }

                bitmap?.let {
                    toast("下载图片成功")
                    MediaStore.Images.Media.insertImage(activity.contentResolver, it, "promo", "service")
                }
            } catch (e: IOException) {
                BitmapFactory.decodeResource(activity.resources, R.drawable.img_customer_service)
                        .let {
                            MediaStore.Images.Media.insertImage(activity.contentResolver, it, "promo", "service")
                        }
                e.printStackTrace()
                toast("保存图片成功")
            }
        }

        @JavascriptInterface
        fun phone(){
            // ACTION_CALL dials straight away rather than opening the dialer, so it needs the
            // CALL_PHONE permission.
            val intent1 = Intent(Intent.ACTION_CALL)
            intent1.data = Uri.parse("tel:010-5550100")
            activity.startActivity(intent1)
        }
    }

    /**
     * Only onResult logs; cancel, error and start are ignored.
     */
    private class ShareListener : UMShareListener {
        override fun onResult(p0: SHARE_MEDIA?) {
            Logger.d("test", "分享回调：${p0}")
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        }

        override fun onStart(p0: SHARE_MEDIA?) {
        }
    }

}
