/*
 * Settings screen that shows the stored user's name, avatar, app version and cache size, and lets
 * the user rename, change the avatar, clear the cache, sign out or, with the right permission,
 * shut the system down. Each server action reads the user record from UserDbService, builds a JSON
 * body with its baseToken and posts it through OkHttpUtil. The callbacks then update the views
 * and, for name and avatar changes, rewrite the stored user. A new avatar arrives through
 * onActivityResult from the camera or gallery, is compressed into bytes and goes to updateIconImg.
 * The dialog and exitDialog fields are kept so onDestroy can dismiss whatever is still open.
 */
package com.talvanix.supersend.activity.view.home

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.login.LoginActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.AtyContainer
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.loginOut
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DataCleanManager
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.android.synthetic.main.activity_setting.*

import org.json.JSONObject

class SettingActivity : BasePhotoActivity() {
    /**
     * Builder from the last rename dialog; showUpdateNameDialog replaces it each time it runs.
     */
    private var builder: AlertDialog.Builder? = null
    private var dialog: AlertDialog? = null
    /**
     * Bottom sign-out dialog, created anew on each tap of submit and dismissed in onDestroy.
     */
    private var exitDialog: Dialog? = null
    /**
     * Fixed path of the app's internal cache folder, used both to measure its size and to empty
     * it.
     */
    private var cacheURI: String = "/data/data/com.talvanix.supersend/cache"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initView()
    }

    /**
     * Fills the views from the stored user and wires every click listener; it runs from onCreate
     * after setContentView, because the synthetic view references need the inflated layout.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "设置")

        var userDbService: UserDbService = UserDbService.getInstance(this)
        val user: User7 = userDbService.getUser()
        tv_name_setting.text = user.name
        // A non-empty picture is a file name appended to the KeyInterface.qiniuyun prefix;
        // otherwise, and whenever loading fails, the default head image is shown.
        if (isNotNull(user.picture)) {
            Glide.with(this).load(KeyInterface.qiniuyun + user.picture).error(R.drawable.default_headview)
                    .into(headview)
        } else {
            Glide.with(this)
                    .load(R.drawable.default_headview)
                    .error(R.drawable.default_headview)
                    .into(headview)
        }
        tv_version_setting.text = getVersionName()
        // Shows "0" when measuring the folder fails, as countCacheSize falls back to that value.
        tv_cache_size_setting.text = countCacheSize()
        rl_clean_cache_setting.setOnClickListener {
            cleanCache()
        }
        submit.setOnClickListener {
            showExitDialog(this)
        }
        modify_headview_layout.setOnClickListener {
            showImgDialog(this)
        }
        modify_name_layout.setOnClickListener {
            showUpdateNameDialog()
        }
        rl_notification_setting.setOnClickListener {
            startActivity(Intent(this, HelpOpenNotifactionActivity::class.java))
        }
        // The shut-down entry is visible only when the user record has rightOpenSystem set; its
        // click handler is attached either way.
        if (user.rightOpenSystem) {
            closeSystem.visibility = View.VISIBLE
        } else {
            closeSystem.visibility = View.GONE
        }
        closeSystem.click {
            // The request is sent only after the user confirms in the common dialog.
            DialogModel(this).showCommonDialog("您确认一键关闭系统吗？关闭以后，所有账号将不能登录系统", object : CommonDialogInterface {
                override fun confirm() {
                    requestCloseSystem()
                }
            })
        }
    }

    /**
     * Asks the server to close the system for the user's company with whetherClose set to "1". On
     * success the user sees a notice and is logged out through loginOut; on error only an error
     * toast appears and the screen stays as it is.
     */
    internal fun requestCloseSystem() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().getBaseToken())
        json.put("companyId", UserDbService.getInstance(this).getUser().getCompanyId())
        json.put("whetherClose", "1")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOpenCloseSystem, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                toast("系统已停止使用")
                loginOut()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun showUpdateNameDialog() {//更新姓名
        val view = layoutInflater.inflate(R.layout.activity_edit_username, null)
        val username = view.findViewById<View>(R.id.edit_user_name) as EditText
        // Pressing the positive button reads the field's text at that moment and sends it
        // unchanged, even when it is empty.
        builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
        builder!!.setView(view)
        builder!!.setTitle("修改姓名")
        builder!!.setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
            val name = username.text.toString()
            requestUpdateName(name)
        })
        builder!!.setNegativeButton("取消", null)
        dialog = builder!!.show()
    }

    /**
     * Sends the new name with the user's id and token. Only on success does it update the label
     * and replace the stored record: all users are deleted first and the edited one is saved, so a
     * single record remains.
     */
    private fun requestUpdateName(name: String) {
        val json = JSONObject()
        val user: User7 = UserDbService.getInstance(this).getUser()
        json.put("baseToken", user.getBaseToken())
        json.put("userId", user.getId())
        json.put("userName", name)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateName, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("setting", "data:" + data.toString())
                dialog!!.dismiss()
                tv_name_setting.text = name
                user.setName(name)
                UserDbService.getInstance(this@SettingActivity).deleteAllUser()
                UserDbService.getInstance(this@SettingActivity).saveUser(user)
            }

            override fun onError(meg: String?) {
                Logger.d("setting", "error:" + meg)
                ToastUtils.showShort(this@SettingActivity, KeyInterface.ERROR)
            }
        })
    }


    /**
     * Builds a full-width dialog anchored to the bottom of the screen. Its exit button calls
     * requestExit and its close button only dismisses it.
     */
    private fun showExitDialog(act: Activity) {
        exitDialog = Dialog(act, R.style.my_dialog)
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.layout_exit_dialog, null) as LinearLayout//获取根布局
        val tv_surplus = layout.findViewById(R.id.tv_surplus) as TextView
        // The tv_surplus view is visible only on devices where checkDeviceHasNavigationBar returns
        // true.
        if (StatusBarUtil.checkDeviceHasNavigationBar(this)) {
            tv_surplus.setVisibility(View.VISIBLE)
        } else {
            tv_surplus.setVisibility(View.GONE)
        }
        val bt_exit = layout.findViewById(R.id.bt_exit) as Button
        bt_exit.setOnClickListener {
            requestExit()
        }
        val bt_close = layout.findViewById(R.id.bt_close) as Button
        bt_close.setOnClickListener {
            exitDialog?.dismiss()
        }
        exitDialog?.setContentView(layout)
        //获得window窗口
        val window = exitDialog!!.getWindow()
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM)
        //设置弹出动画
        window.setWindowAnimations(R.style.dialogstyle)
        //设置对话框大小
        val lp = window.getAttributes()
        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural height, which
        // becomes the window height while the width is forced to the full screen width.
        layout.measure(0, 0)
        lp.width = resources.displayMetrics.widthPixels
        lp.height = layout.getMeasuredHeight()
        lp.alpha = 1.0f
        window.setAttributes(lp)

        exitDialog?.show()
    }

    /**
     * Tells the server to drop the token, but both callbacks sign out locally, so the user is
     * logged out even when the request fails.
     */
    private fun requestExit() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@SettingActivity).getUser().getBaseToken())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestExiteBaseToken, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                executeExit()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                executeExit()
            }
        })
    }

    /**
     * Clears the analytics profile and the currentRole preference and opens the login screen. It
     * then calls finishAllActivity on AtyContainer, deletes the stored user and finishes this
     * screen.
     */
    private fun executeExit() {
        MobclickAgent.onProfileSignOff()
        SPUtils.putString("currentRole", "")
        var intent: Intent = Intent(MyApplication.myApplicationContext, LoginActivity::class.java)
        startActivity(intent)
        AtyContainer.getInstance().finishAllActivity()
        UserDbService.getInstance(this@SettingActivity).deleteAllUser()
        finish()
    }


    override fun onDestroy() {
        // Dismissing open dialogs before super.onDestroy keeps them from outliving this activity's
        // window.
        exitDialog?.dismiss()
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Falls back to "0" when measuring or formatting throws, which cleanCache then treats as an
     * empty cache.
     */
    private fun countCacheSize(): String {
        var cacheSize: String = "0"
        var cacheFile: File = File(cacheURI)
        try {
            cacheSize = DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(cacheFile))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cacheSize
    }

    private fun cleanCache() {
        var cacheSize = countCacheSize()
        // Drops the trailing unit letters of the formatted size and parses the rest as a number. Only a
        // value of exactly zero counts as "no cache"; anything else clears the folder and
        // recalculates the size.
        var size: String = cacheSize.trimEnd { !it.isDigit() }
        // For example, "12.5KB" trims to "12.5" and the folder is cleared, while the fallback "0"
        // parses to 0.0 and only the no-cache toast appears.
        if (0.0 == size.toDouble()) {
            Toast.makeText(this, "没有缓存", Toast.LENGTH_SHORT).show()
        } else {
            DataCleanManager.deleteFolderFile(cacheURI, false)
            Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show()
            // Recounting after the deletion shows whatever size is left instead of assuming zero.
            tv_cache_size_setting.text = countCacheSize()
        }
    }

    /**
     * Returns the manifest versionName, or an empty string when the package lookup fails; flag 0
     * requests no extra package details.
     */
    private fun getVersionName(): String {
        var versionName: String = ""
        try {//获取软件版本号，对应AndroidManifest.xml下android:versionName
            versionName = getPackageManager().getPackageInfo(getPackageName(),
                    0).versionName
        } catch (e: Exception) {
            Logger.d("exception", "获取版本失败")
        }
        return versionName
    }

    fun hasSdcard(): Boolean {
        val state = Environment.getExternalStorageState()
        // Only MEDIA_MOUNTED counts. Read-only or removed storage returns false, and both photo
        // branches then stop with a toast.
        return if (state == Environment.MEDIA_MOUNTED) {
            true
        } else {
            false
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Camera branch: it needs imageUriFromCamera set and external storage mounted, and a
        // bitmap that cannot be read ends the handling without a message.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                if (!hasSdcard()) {
                    ToastUtils.showShort(this, "设备没有SD卡！")
                    return
                }
                val bitmap = PhotoUtils.getBitmapFromUri(imageUriFromCamera, this)
                if (bitmap == null)
                    return
                val bitmapCompress = PhotoUtils.compressBitmap(bitmap)
                completeURI = imageUriFromCamera!!.toString()
                Logger.d("PhotoTest", "completeURI:" + completeURI!!)
                picture = completeURI!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().last()
                val os = ByteArrayOutputStream()
                // Re-encodes the compressed bitmap as JPEG at quality 80; these bytes are the ones
                // passed to updateIconImg.
                bitmapCompress!!.compress(Bitmap.CompressFormat.JPEG, 80, os)  //把压缩后的数据存放到os中
                picData = os.toByteArray()
                // Sets picture on the user object returned here; no saveUser call follows in this
                // branch.
                UserDbService.getInstance(this).getUser().picture = picture
                updateIconImg(picData!!, picture!!)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // Gallery branch: storage must be mounted, and a null result intent returns with no
            // change.
            if (!hasSdcard()) {
                ToastUtils.showShort(this, "设备没有SD卡！")
                return
            }
            if (data == null)
                return
            val uri: Uri = data.getData()
            // The content URI is resolved to a path and parsed back into a Uri, and its last
            // segment becomes the file name, as in the camera branch.
            val path: String = PhotoUtils.getPath(this, uri)
            val uriPath = Uri.parse(path)
            picture = uriPath.toString()
            picture = picture!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().last()
            datasPic = PhotoUtils.getPictureAndCompress2(data, uriPath, this)
            UserDbService.getInstance(this).user.picture = picture
            updateIconImg(datasPic!!, picture!!)
        }
    }

    /**
     * Shows the loading dialog and sends the new head picture name with the user id. Only on
     * success are the bytes and name passed to BasePresenter.getQiniuToken; both callbacks close
     * the loading dialog.
     */
    private fun updateIconImg(bytes: ByteArray, picture: String) {
        showLoadingDialog()
        val json = JSONObject()
        var user: User7 = UserDbService.getInstance(this).getUser()
        json.put("baseToken", user.getBaseToken())
        json.put("headPicture", picture)
        json.put("userId", user.getId())
        OkHttpUtil.getInstance().postJson(ApiConfig.updateHeadView, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("setting", "data:" + data.toString())
                BasePresenter().getQiniuToken(bytes, null, null, picture, null, null)
                closeLoadingDialog()
            }

            override fun onError(meg: String?) {
                Logger.d("setting", "error:" + meg)
                ToastUtils.showShort(this@SettingActivity, KeyInterface.ERROR)
                closeLoadingDialog()
            }
        })
    }

    /**
     * Applies a finished avatar change when both bytes and name are non-null. It decodes the bytes
     * for display and stores p as the user's picture by deleting all users and saving the edited
     * record.
     */
    fun updateHeadViewSucceed(bytes: ByteArray?, p: String?) {
        if (bytes != null && p != null) {
            val options = BitmapFactory.Options()
            // inSampleSize 2 halves each side and RGB_565 uses 2 bytes per pixel. An 800x800 image
            // therefore decodes to 400x400, or 320,000 bytes, instead of 2,560,000 bytes at full
            // size in ARGB_8888.
            options.inSampleSize = 2
            options.inPreferredConfig = Bitmap.Config.RGB_565
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size, options)
            headview.setImageBitmap(bitmap)
            Logger.d("Setting", "picture:" + picture!!)
            var user: User7 = UserDbService.getInstance(this).getUser()
            user.picture = p
            UserDbService.getInstance(this).deleteAllUser()
            UserDbService.getInstance(this).saveUser(user)
        }
    }


}
