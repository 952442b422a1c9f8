/*
 * Shows one picture full-screen, taken from the first intent source present in the if chain: raw
 * bytes, a file path, a url, or an index into a comma-separated picture list. Bytes are decoded
 * and scaled to screen width before display, while a path image is shown at its decoded size. The
 * url and list cases call the presenter's requestBitmap, and the handler turns a message with what
 * 1 into a getDataSucceed call. The screen size is captured in getData, and showBitmap later hands
 * it, less the status bar height, to div_main. Tapping ll_showIV or the image closes the page.
 */
package com.talvanix.supersend.activity.view.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.ViewTreeObserver

import com.lidroid.xutils.bitmap.core.BitmapDecoder
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.ShowIvContract
import com.talvanix.supersend.activity.presenter.ShowIvPresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_show_imageview.*

/**
 * @name ShowIvActivity
 * @desc 照片展示页面
 */
class ShowIvActivity : BaseActivity(), ShowIvContract.View{

    private var viewTreeObserver: ViewTreeObserver? = null

    private var windowWidth: Int = 0

    private var windowHeight: Int = 0

    // Status bar height, measured on the first layout after an image is shown; 0 means not yet
    // measured and is what gates the work in the layout listener.
    private var stateHeight: Int = 0

    private var bytes: ByteArray? = null

    private var newBitmap: Bitmap? = null

    // Stays null until setPresenter runs; every use goes through ?. so requests are skipped rather
    // than failing while it is unset.
    private var mPresenter: ShowIvContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_imageview)
        initView()
        getData()
    }

    /**
     * 初始化布局控件
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // The presenter is built with this activity as its view; mPresenter itself is filled only
        // when setPresenter is called.
        ShowIvPresenter(this, this)//关联mPresenter
        ll_showIV.setOnClickListener { finish() }
        div_main.setOnClickListener { finish() }

    }

    /**
     * 获取上个activity传来的数据
     */
    private fun getData() {
        val wm = this.windowManager
        val display = wm.defaultDisplay
        // Screen size has to be known before any showBitmap call, because the layout listener
        // subtracts the status bar height from windowHeight.
        windowWidth = display.width

        val wmh = this.windowManager
        val displayh = wmh.defaultDisplay
        windowHeight = displayh.height

        if(intent == null){
            return
        }

        if(null != intent.getByteArrayExtra("byte")){
            val bytes = intent.getByteArrayExtra("byte")
            getDataSucceed(bytes)
        }else if(null != intent.getStringExtra("path")) {
            val bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"))
            showBitmap(bitmap)
        }else if(null != intent.getStringExtra("url")) {
            val url = intent.getStringExtra("url")
            if(null != url && "" != url){
                // The url is placed between KeyInterface.qiniuyun and
                // KeyInterface.qiniuyunAdjustment before the request.
                mPresenter?.requestBitmap(KeyInterface.qiniuyun + url!! + KeyInterface.qiniuyunAdjustment)
            }
        } else {
            val location = intent.getIntExtra("location", -1)
            val url = intent.getStringExtra("picture")
            Logger.d("ShowIv", "url:$url")
            if(null != url && "" != url && -1 != location) {
                // Trailing empty entries are dropped, so "a.jpg,b.jpg," with location 1 selects
                // "b.jpg"; location must be below the list size.
                val urls = url!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val url_1 = KeyInterface.qiniuyun + urls[location]

                if("" != url_1) {
                    mPresenter?.requestBitmap(url_1)
                }
            }
        }

        if(null != intent.getByteArrayExtra("byte")){
            val bytes = intent.getByteArrayExtra("byte")
            getDataSucceed(bytes)
        }

    }

    /**
     * 把bitmap的图片宽度设置成和屏幕一样宽
     */
    private fun getBitmapWithScreen(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val w = bitmap!!.width
        val h = bitmap!!.height
        val wm = windowManager

        val display = wm.defaultDisplay
        val screenW = display.width

        // Both axes scale by the same ratio, keeping the aspect: a 540x960 bitmap on a 1080-wide
        // screen gives ratio 2.0 and a 1080x1920 result.
        val ratio = screenW.toFloat() / w

        val matrix = Matrix()
        matrix.postScale(ratio, ratio)
        val newBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, w, h, matrix, true)

        return newBitmap
    }

    /**
     * 展示控件
     */
    private fun showBitmap(newBitmap: Bitmap?) {
        if (newBitmap != null) {

            div_main.setImageBitmap(newBitmap)
            div_main.setmActivity(this)

            viewTreeObserver = div_main.getViewTreeObserver()
            // The listener fires on every layout pass; the stateHeight check makes the measurement
            // and the screen-size calls run once, unless rect.top comes back 0.
            viewTreeObserver!!.addOnGlobalLayoutListener {

                if (stateHeight == 0) {
                    //获取状况栏高度
                    var rect = Rect()
                    val window = window
                    window.decorView.getWindowVisibleDisplayFrame(rect)
                    // The top of the visible frame is taken as the status bar height: windowHeight
                    // 1920 with top 72 gives div_main a height of 1848.
                    stateHeight = rect.top
                    div_main.setScreen_H(windowHeight - stateHeight)
                    div_main.setScreen_W(windowWidth)
                }
            }
        }
    }

    /**
     * 解码图片字节并按屏幕宽度展示
     */
    fun getDataSucceed(bytes: ByteArray) {
        // Arrays over 100,000,000 bytes are rejected with a toast and nothing is decoded or shown.
        if(bytes.size > 100000000){
            toast("图片过大")
            return
        }
        newBitmap = getBitmapWithScreen(BitmapDecoder.decodeByteArray(bytes))

        showBitmap(newBitmap)
    }

    @SuppressLint("HandlerLeak")
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // what 0 shows a failure toast; what 1 must carry a ByteArray in obj, which is kept in
            // bytes and decoded; other codes are ignored.
            when (msg?.what) {
                //下载图片失败
                0 -> ToastUtils.show(this@ShowIvActivity, "图片加载失败", 0)

                //下载图片成功
                1 -> {
                    bytes = msg?.obj as ByteArray
                    getDataSucceed(bytes!!)
                }
            }
        }
    }

    override fun setPresenter(presenter: Any) {
        // The cast throws if the object is not a ShowIvContract.Presenter.
        this.mPresenter = presenter as ShowIvContract.Presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        newBitmap = null
        mPresenter = null
    }
}
