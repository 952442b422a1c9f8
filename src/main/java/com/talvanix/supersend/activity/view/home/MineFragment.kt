/*
 * The "mine" tab of the home screen: it shows the stored user's name, phone, avatar, product
 * version and role, and links its menu rows to other screens. On each onResume, initView reads the
 * user from UserDbService and fills the views, and then requestActive uses that user's baseToken
 * to fetch the promotion list. Every avatar source (the downloaded URL, the default drawable or an
 * uploaded byte array) ends as a Bitmap posted to the handler. The handler sets the avatar and a
 * blurred background on the thread that owns it. The presenter arrives only through setPresenter,
 * and avatar uploads go through it.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.MineContract
import com.talvanix.supersend.activity.presenter.MinePresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.login.LoginActivity
import com.talvanix.supersend.bean.ActiveBean
import com.talvanix.supersend.bean.BaseUrlBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.BlurUtils
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.viewcustom.ActionBottomDialog

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * 主页面的我的页面的层V
 */
class MineFragment : BaseFragment(), MineContract.view {


    /**
     * Stays null until setPresenter runs, so updateHeadView drops uploads that come before then.
     */
    var mPresenter: MineContract.presenter?=null

    /**
     * Stays empty until setActive gets a non-empty list, so tapping a promotion row before the
     * response passes an empty "url" extra.
     */
    private var activeUrl = ""

    companion object {
        fun newInstance():MineFragment
        {
            return MineFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         // The presenter is not kept here; this fragment reaches it only if it arrives through
         // setPresenter.
         MinePresenter(this)
         return inflater.inflate(R.layout.mine_fragment3,container,false)
    }

    /**
     * Assigned in initView. requestActive reads user.baseToken, so initView must run before it, as
     * onResume orders them.
     */
    lateinit var user: User7
    override fun onResume() {

        super.onResume()
        // Running in onResume rereads the stored user and re-binds every listener each time the
        // tab comes back, for example after returning from Settings.
        initView()
        requestActive()
    }

    private fun initView() {
        user = UserDbService.getInstance(activity!!).user
        requireView().findViewById<TextView>(R.id.user_name).text = user.name
        requireView().findViewById<TextView>(R.id.user_phone).text = user.phone
        // With a picture, the full URL is KeyInterface.qiniuyun plus the picture and is downloaded
        // asynchronously. Without one, the default drawable goes through the same handler so the
        // blur is applied either way.
        if(isNotNull(user.picture))
        {
            setHeadView(KeyInterface.qiniuyun+user.picture)
        }else
        {

            val bitmap= BitmapFactory.decodeResource(activity!!.resources, R.drawable.default_headview)
            val message = Message.obtain()
            message.obj = bitmap
            handler.sendMessage(message)

        }
        // The codes 1 to 6 match the dialog order at the product-version row, where pos + 1 is
        // stored: pos 0 "综合版" becomes 1. Any other value leaves the label unchanged.
        when(user.companyVersion)
        {
            1-> requireView().findViewById<TextView>(R.id.tvVersion).text="产品版本（综合版 — 正式）"
            2-> requireView().findViewById<TextView>(R.id.tvVersion).text="产品版本（中间商版 — 正式）"
            3-> requireView().findViewById<TextView>(R.id.tvVersion).text="产品版本（供应商版 — 正式）"
            4-> requireView().findViewById<TextView>(R.id.tvVersion).text="产品版本（贸易版 — 正式）"
            5-> requireView().findViewById<TextView>(R.id.tvVersion).text="产品版本（基础版）"
            6-> requireView().findViewById<TextView>(R.id.tvVersion).text="产品版本（加工厂版 — 正式）"

        }

        // For versions 5 and 6 the help row and role label are hidden, and the content block gets
        // a fixed 100dp height converted to pixels.
        if(user.companyVersion==5||user.companyVersion==6){
            requireView().findViewById<RelativeLayout>(R.id.helpCenterLayout).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tvPermission).visibility=View.GONE
            val layoutParams = requireView().findViewById<LinearLayout>(R.id.parentContentLayout).layoutParams
            layoutParams.height=DensityUtils.dp2px(context,100f)
            requireView().findViewById<LinearLayout>(R.id.parentContentLayout).layoutParams=layoutParams
        }else{
            requireView().findViewById<RelativeLayout>(R.id.helpCenterLayout).visibility=View.VISIBLE
        }


            Logger.d("HomeActivity"," 获取 user:"+user.rightGlobalDistribute)
        // The role is a string code from "1" to "5". Any other value leaves tvPermission as the
        // layout set it.
        when(user.character)
        {
            "1"->requireView().findViewById<TextView>(R.id.tvPermission).text="老板"
            "2"->requireView().findViewById<TextView>(R.id.tvPermission).text="主管/其他"
            "3"->requireView().findViewById<TextView>(R.id.tvPermission).text="销售"
            "4"->requireView().findViewById<TextView>(R.id.tvPermission).text="采购"
            "5"->requireView().findViewById<TextView>(R.id.tvPermission).text="财务"
            else ->{

            }
        }

        // In offline mode, every ApiConfig.mList entry whose address occurs in BASE_URL is
        // collected. The label is the name of the last match, or "外网地址" if none match; with two
        // matches, the later one in the list wins.
        if(KeyInterface.isOnline()){
            requireView().findViewById<TextView>(R.id.tvBaseUrlContent).visibility=View.GONE


             requireView().findViewById<TextView>(R.id.tvBaseUrlContent).text=""
        }else{
            val url = ApiConfig.BASE_URL
            var content="外网地址"
            val mList = ApiConfig.mList
            var mCurrentList = ArrayList<BaseUrlBean>()
            for (mm in mList){
                if(url.contains(mm!!.address)){
                    mCurrentList.add(mm)
                }
            }
            for (mm in mCurrentList){
                content=mm.name
            }
            val baseToken = user.baseToken
            // The text has four lines: "线下", the server name, the URL and the user's baseToken.
            requireView().findViewById<TextView>(R.id.tvBaseUrlContent).text="线下\n${content}\n${url}\n${baseToken}"
            requireView().findViewById<TextView>(R.id.tvBaseUrlContent).visibility=View.VISIBLE
        }

        click(requireView().findViewById<ImageView>(R.id.setting)) {
            startActivity(Intent(context, SettingActivity::class.java))
        }
        click( requireView().findViewById<RelativeLayout>(R.id.settingLayout)) {
            startActivity(Intent(context, SettingActivity::class.java))
        }

        // The cast assumes the host is HomeActivity; any other host throws ClassCastException on
        // tap.
        requireView().findViewById<RoundedImageView>(R.id.head_view).setOnClickListener {
            (activity as HomeActivity).showImgDialog(activity as HomeActivity)
        }

        // Opens BackDoorActivity only when not online, and returns true so the long press is
        // consumed in both modes.
        requireView().findViewById<RoundedImageView>(R.id.head_view).setOnLongClickListener {
            if(!KeyInterface.isOnline()){
                val intent = Intent(context, BackDoorActivity::class.java)
                startActivity(intent)
            }
            true
        }

        // Offline only. The chosen pos + 1 becomes companyVersion, the stored user is replaced by
        // deleting all and saving, and login restarts. NEW_TASK is needed because it starts from
        // the application context.
        click(requireView().findViewById<RelativeLayout>(R.id.productVersionLayout)) {
            if(!KeyInterface.isOnline()){
                val strs = mutableListOf<String>("综合版", "中间商版","供应商版", "贸易版","基础版","加工厂版")
                ActionBottomDialog(activity as BaseActivity).builder(strs)
                    .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            user.companyVersion=pos+1
                            UserDbService.getInstance(MyApplication.myApplicationContext).deleteAllUser()
                            UserDbService.getInstance(MyApplication.myApplicationContext).saveUser(user)
                            val intent = Intent(MyApplication.myApplicationContext, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApplication.myApplicationContext.startActivity(intent)
                        }
                    }).show()
            }
        }
        click(requireView().findViewById<RelativeLayout>(R.id.helpCenterLayout)) {
            startActivity(Intent(context,HelpCenterActivity::class.java))
        }
        click(requireView().findViewById<RelativeLayout>(R.id.feedBackLayout)) {
            startActivity(Intent(context,MyFeedBackActivity::class.java))
        }

        // This row and the bottom bar both open the same promotion page with activeUrl.
        click(requireView().findViewById<RelativeLayout>(R.id.activityLayout)) {
            val intent = Intent(context, SalesPromotionActivity::class.java)
            intent.putExtra("url",activeUrl)
            startActivity(intent)

        }

        click(requireView().findViewById<RelativeLayout>(R.id.activityBottomLayout)) {
            val intent = Intent(context, SalesPromotionActivity::class.java)
            intent.putExtra("url",activeUrl)
            startActivity(intent)
        }


        // Hides the bar only until the next onResume, whose requestActive may show it again.
        click(requireView().findViewById<ImageView>(R.id.ivCancelActivity)) {
           requireView().findViewById<RelativeLayout>(R.id.activityBottomLayout).visibility=View.GONE
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the view updates in handleMessage run there and not on OkHttp threads.
     */
    private val handler=object : Handler() {

        override fun handleMessage(msg: Message) {
            Logger.d("mine", "msg:" + msg.obj)
            // The view check stops late downloads from touching a destroyed view. A null obj, as
            // from a failed decode, is ignored.
            if (msg.obj != null && view != null) {
                val bitmap= msg.obj as Bitmap
                requireView().findViewById<RoundedImageView>(R.id.head_view)?.setImageBitmap(bitmap)
                // 设置模糊背景
                val bitmap2 = BlurUtils.doBlur(PhotoUtils.compressBitmap(bitmap), 80, false)
                val ivBlock = requireView().findViewById<RelativeLayout>(R.id.head_view_background)
                ivBlock?.let {
                    // The blurred copy, not the original, becomes the header background.
                    ivBlock.background = BitmapDrawable(activity!!.resources, bitmap2)
                }
            }
        }
    }

    private fun setHeadView(url: String) {
        Logger.d("mine", "下载头像$url")
        // A new client per call. The failure callback is empty, so a failed download leaves the
        // current avatar in place.
        val client=OkHttpClient()
        val request = Request.Builder().get().url(url).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                //执行失败的回调
            }
            override fun onResponse(call: Call, response: Response) {//执行成功的回调
                // Runs on an OkHttp worker thread. Error statuses also arrive here, and a body
                // that is not an image decodes to null, which the handler ignores.
                val picData=response.body()!!.byteStream()
                val bitmap=picData.use { BitmapFactory.decodeStream(it) }

                //通过handler回到主线程
                val message = Message.obtain()
                message.obj = bitmap
                handler.sendMessage(message)
            }

        })

    }

    /**
     * Replaces the stored user with the result, and a null result is ignored. The screen shows the
     * change only on the next initView.
     */
    override fun getUserDetailSucceed(role: User7?) {
        if(role==null)
            return
        UserDbService.getInstance(activity!!).deleteAllUser()
        UserDbService.getInstance(activity!!).saveUser(role)
    }

    /**
     * Halving each side cuts the pixel count to a quarter, and RGB_565 uses 2 bytes per pixel. For
     * example, 1000x800 decodes to 500x400, which is 400,000 bytes.
     */
    override fun updateHeadViewSucceed(picData: ByteArray ,picture:String) {
        UserDbService.getInstance(activity!!).user.picture = picture
        val options =  BitmapFactory.Options()
        // 缩放比例
        options.inSampleSize = 2
        // 表示16位位图 565代表对应三原色占的位数
        options.inPreferredConfig = Bitmap.Config.RGB_565

        val bitmap=BitmapFactory.decodeByteArray(picData, 0, picData.size, options)
        val message = Message.obtain()
        message.obj = bitmap
        handler.sendMessage(message)

    }
    override fun setPresenter(presenter: Any) {
        mPresenter=presenter as MineContract.presenter
    }

    override fun onDestroy() {
        // Drops queued avatar messages so none reach the handler after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Passes the picked image bytes and name to the presenter.
     */
    fun updateHeadView(datasPic: ByteArray, picture: String) {
        Logger.d("mine","update")
        mPresenter?.updateIconImg(datasPic,picture)
    }


    /**
     * Posts {"baseToken": …}. On success the whole response is parsed into ActiveBean and its
     * result is handed to setActive; on error a toast is shown.
     */
    private fun requestActive() {
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetActiveList, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求获取活动列表data:" + data.toString())
                val bean=Gson().fromJson(data.toString(),ActiveBean::class.java)
                setActive(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求获取活动列表error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * A null or empty list hides the bottom bar.
     */
    private fun setActive(list: List<ActiveBean.ResultBean>?) {
        //有活动时显示底部活动栏，否则隐藏
        if(list==null||list.isEmpty()){
            requireView().findViewById<RelativeLayout>(R.id.activityBottomLayout)?.visibility=View.GONE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.activityBottomLayout)?.visibility=View.VISIBLE

            // Only the first entry's URL is used, and a null URL becomes empty.
            activeUrl = list[0].activeUrl?:""

        }
    }


    /**
     * Only logs the codes; no result is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "MineFragment层  requestCode："+requestCode+"  resultCode: "+ resultCode)

    }

}
