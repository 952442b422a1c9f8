/*
 * Runs the launch flow: privacy consent first, then a version check against the server, then
 * either an update prompt or a delayed jump to the next screen. Consent is stored through SPUtils,
 * so the dialog appears only until it is accepted. checkServicePrivate must run before
 * requestVersionCheck, which initializes MyApplication. An update either sends the user to a store
 * page or downloads the package on a worker thread with a progress dialog, then checks its package
 * name and signatures before installing. Failures such as a request error or a failed download
 * fall back to mainMethod.
 */
package com.talvanix.supersend.activity.view.login

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler

import cn.finalteam.okhttpfinal.FileDownloadCallback
import cn.finalteam.okhttpfinal.HttpRequest

import com.amap.api.location.AMapLocationClient
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.CheckVersionBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.requestPermissionSave
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.JumpStore
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.SystemUtils
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.ActionServicePrivateDialog
import com.talvanix.supersend.viewcustom.ActionVersionUpdateDialog

import java.io.File

import org.json.JSONObject

class SplashActivity : BaseActivity() {

    /**
     * 进度条
     */
    var progressDialog: ProgressDialog? = null

    // TODO:测试下载地址
    val url="http://test.example/supersend.apk"

    val apkName = "supersend.apk"
    val FILE_DIR = "supersend"
    //apk 保存到本地的路径
    val  apkPath : String=Environment.getExternalStoragePublicDirectory(FILE_DIR).absolutePath + "/" + apkName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_layout)
        initView()
        // Nothing navigates away from this screen until consent and the version check have
        // resolved.
        checkServicePrivate()
    }

    /**
     * 业务协议
     */
    private fun checkServicePrivate() {
        val privacyStatement = true// 是否已有隐私说明已经弹窗提示过
        // Tells the location SDK that the privacy text was shown. Agreement is reported
        // separately, before the version check, whether it comes from the stored flag or from the
        // dialog.
        AMapLocationClient.updatePrivacyShow(this, true, privacyStatement)
        // Defaults to false, so a fresh install always sees the dialog; once true, the flow skips
        // straight to the version check.
        val isAgreePrivate = SPUtils.getBoolean(KeyInterface.KEY_SERVICE_PRIVATE ,false)
        if(isAgreePrivate) {
            AMapLocationClient.updatePrivacyAgree(this, true)
            requestVersionCheck()
        }else {

            val servicePrivateDialog = ActionServicePrivateDialog()
            servicePrivateDialog.build(this).setCancelable(false).setOnClickListener(object :
                    ActionServicePrivateDialog.OnClickListener {
                override fun onClick() {
                    // 用户提交隐私政策授权结果, 通知高德地图SDK用户隐私政策更新结果
                    AMapLocationClient.updatePrivacyAgree(this@SplashActivity, true)

                    // 保存授权结构
                    SPUtils.putBoolean(KeyInterface.KEY_SERVICE_PRIVATE, true)
                    requestVersionCheck()
                }
            }).setOnCancelListener(object : ActionServicePrivateDialog.OnCancelListener {
                // Declining closes the activity without saving anything, so the dialog appears
                // again on the next launch.
                override fun onClick() {
                    finish()
                }
            }).show()
        }
    }


    /**
     * 版本检测
     */
    private fun requestVersionCheck() {
        // This call is reached only after consent has been recorded, on either path.
        MyApplication.init()

        // 参数
        val jsonObject = JSONObject()

        Logger.d("SplashActivity" ,"ApiConfig.requestCheckVersion  ${ApiConfig.requestCheckVersion}")

            // 请求
            OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestCheckVersion, jsonObject.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("SplashActivity" ,"data:${data}")

                        // The whole response is parsed again by Gson into CheckVersionBean;
                        // compareVersion then chooses between the update dialog and the main flow.
                        val bean = Gson().fromJson(data.toString(), CheckVersionBean::class.java)
                        compareVersion(bean)
                    }

                    // A failed request does not block the launch: it shows the shared error text
                    // and continues as if there were no update.
                    override fun onError(meg: String?) {
                        Logger.d("SplashActivity","error:${meg}")
                        ToastUtils.showShort(this@SplashActivity ,KeyInterface.ERROR)
                        mainMethod()
                    }
                })
    }

    /**
     * 比较版本号 ,判断是否更新
     */
    private fun compareVersion(resultBean: CheckVersionBean) {

       // Reads the entry at index 1 of the result list, so the response must hold at least two
       // entries or this throws.
       val bean = resultBean.result[1]

        val versionNo = bean.versionNo
        // Versions are compared as integers. For example, a server value "12" against local 11
        // shows the dialog, while "11" or lower goes straight to mainMethod. A non-numeric value
        // throws NumberFormatException.
        val newVersion = versionNo.toInt()

        // 本地当前版本号
        val localVersion = SystemUtils.getLocalVersion(this)

        Logger.d("test" ,"newVersion:${newVersion}")
        Logger.d("test" ,"localVersion:${localVersion}")

        if(newVersion > localVersion) {
            Logger.d("test" ,"renewalApproach:${bean.renewalApproach}")

            // 未指定升级方式时默认为 1
            if(bean.renewalApproach == null || bean.renewalApproach == "") {
                // When the value is missing or empty, "1" is used, which leads to the store route
                // below.
                bean.renewalApproach = "1"
            }

            val versionUpdateDialog  = ActionVersionUpdateDialog(this).builder(bean)
            // Cancelling the update dialog continues to the main flow, so the update can be
            // skipped here.
            versionUpdateDialog.getDialog().setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(di: DialogInterface?) {
                    mainMethod()
                }
            })
            // 点击更新
            versionUpdateDialog.setOnClickItemListener(object : ActionVersionUpdateDialog.OnClickItemListener{
                override fun onItemClick() {
                    // Only "0" to "3" are handled; any other value does nothing on click.
                    when(bean.renewalApproach) {
                        // 0、1、2 跳转应用宝更新, 3 应用内下载
                        "0" -> jumpToQQStore()
                        "1" -> jumpToQQStore()
                        "2" -> jumpToQQStore()
                        "3" -> {
                            // The flag is passed on to initProcess, where "1" makes cancelling the
                            // download close the activity instead of continuing.
                            innerDownload(bean.flag)
                        }
                    }
                }
            })
            try {
                // The dialog is not shown if the activity is already finishing. An exception
                // thrown by show is caught and ignored, leaving the splash screen without a
                // dialog.
                if (!isFinishing && versionUpdateDialog != null) {
                    versionUpdateDialog.show()
                }
            } catch (e: Exception) {
            }
        }else {
            mainMethod()
        }
    }

    /**
     * 跳转应用宝
     */
    private fun jumpToQQStore() {
        ActionConfirmExplainDialog().build(this,
                "提示",
                "即将跳转应用宝更新",
                "同意")
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener{
                    override fun onClick() {

                        // 跳转应用宝
                        try {
                            // Opens this app's detail page in the store app whose package name is
                            // given. If that throws, the web store is tried, and if that also
                            // throws, the main flow continues.
                            JumpStore.launchAppDetail("com.talvanix.supersend", "com.tencent.android.qqdownloader", MyApplication.getMyApplicationContext())
                        } catch (e: Exception) {
                            try{
                                JumpStore.launchWebStore()
                            }catch (e2: Exception) {
                                mainMethod()
                            }
                        }
                    }
                }).setOnCancelListener(object : ActionConfirmExplainDialog.OnCancelListener{
                    override fun onCancel() {
                        // Cancelling this confirmation closes the activity rather than continuing.
                        finish()
                    }
                }).show()
    }

    /**
     * 初始化 view
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        Logger.d("",KeyInterface.ss)
    }

    /**
     * 主流程
     */
    fun mainMethod() {
        // The delay is 2500 ms when KeyInterface.isOnline() is true and 100 ms otherwise.
        // executeJump then runs through a Handler bound to the calling thread's looper.
        val time = if(KeyInterface.isOnline()) {
            2500L
        }else {
            100L
        }
        Handler().postDelayed(object : Runnable {
            override fun run() {
                executeJump()
            }
        },time)
    }

    /**
     * 执行跳转
     */
    private fun executeJump() {
        // Defaults to true, so a fresh install goes to NavigationActivity; this method only reads
        // the flag.
        val isFirstComing = SPUtils.getBoolean(KeyInterface.IS_FIRST_OPEN, true)
        Logger.d("test" ,"IS_FIRST_OPEN:${isFirstComing}")
        var intent1 = if(isFirstComing) {
            //  跳转启动页
            Intent(this, NavigationActivity::class.java)
        }else {
            Intent(this,LoginActivity::class.java)
        }
        startActivity(intent1)
        // Finishing removes the splash screen from the back stack, so pressing back on the next
        // screen does not return here.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops the progress dialog from outliving its window when the activity
        // ends mid-download.
        if(progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * 初始化进度条
     */
    private fun initProcess(flag: String) {
        // Each call creates a new dialog and replaces the field. Progress runs from 0 to 100, and
        // only the Cancel button closes the dialog.
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle("纺织超人管理版")
        progressDialog?.setMessage("正在更新版本，请勿操作")
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setMax(100)
        progressDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", object :
                DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                // With flag "1" cancelling closes the activity; any other flag continues to the
                // main flow.
                if(flag == "1") {
                    finish()
                }else {
                    mainMethod()
                }
            }
        })
        if(progressDialog == null || !progressDialog!!.isShowing()) {
            progressDialog?.show()
        }
    }

    /**
     * apk下载安装 (替换应用方式安装)
     */
    private fun innerDownload(flag: String) {
        // Storage permission is needed to write to apkPath. Closing the request falls back to the
        // store route, while onFinish starts the download.
        requestPermissionSave("下载" , "更新应用需要您同意手机存储权限" ,object: RequestPermissionListener{
            override fun close() {
                Logger.i("HiPermission"," onClose 拒绝后跳转应用宝更新")
                jumpToQQStore()
            }

            override fun onFinish() {
                Logger.i("HiPermission"," onFinish 同意后开始下载")
                executeDownload(flag)
            }

            override fun onDeny() {
                Logger.i("HiPermission"," onDeny 拒绝权限")
            }

            override fun onGuarantee() {
                Logger.i("HiPermission"," onGuarantee 同意权限")
            }
        })
    }

    /**
     * 安装包与当前应用包名、签名一致
     */
    private fun hasInstalledSignature(path: String): Boolean {
        return try {
            // A file that cannot be read as a package gives null here, which returns false.
            val archive = packageManager.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES) ?: return false
            val installed = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val archiveSignatures = archive.signatures?.toSet()
            val installedSignatures = installed.signatures?.toSet()
            // True only when the package names match, the archive has at least one signature and
            // both signature sets are equal. For example, archive {A} against installed {A}
            // passes, while {A} against {B}, or an unsigned archive, fails. Any exception also
            // gives false.
            archive.packageName == packageName &&
                    !archiveSignatures.isNullOrEmpty() &&
                    archiveSignatures == installedSignatures
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 执行下载
     */
    private fun executeDownload(flag: String) {
        try{
            // 初始化进度条
            initProcess(flag)
            // The download runs on a new thread, and its callbacks update the progressDialog
            // created just before.
            Thread(DownloadRunnable()).start()
        }catch (e :Exception) {
            Logger.e("error","e:${e}")
            mainMethod()
        }
    }

    inner class DownloadRunnable : Runnable {
        override fun run() {
            // 保存文件
            val file = File(apkPath)
            // Writes the file to apkPath; each progress value is set directly on the dialog, whose
            // maximum is 100.
            HttpRequest.download(url ,file ,object : FileDownloadCallback()
            {
                override fun onFailure() {
                    super.onFailure()
                    toast("下载失败")
                    mainMethod()
                }
                override fun onDone() {
                    super.onDone()
                    Logger.i("SplashActivity","success")
                    if(progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                    // The file goes to the installer only if the signature check passes. A
                    // mismatched or unreadable file is treated like a failed download, and the
                    // main flow continues.
                    if (hasInstalledSignature(apkPath)) {
                        SystemUtils.installApk(apkPath)
                    } else {
                        toast("下载失败")
                        mainMethod()
                    }
                }
                override fun onProgress(progress: Int, networkSpeed: Long) {
                    super.onProgress(progress, networkSpeed)
                    Logger.i("SplashActivity" ,"process:${progress}")

                    if(progressDialog != null) {
                        progressDialog!!.setProgress(progress)
                    }
                }
                override fun onStart() {
                    super.onStart()
                    Logger.i("SplashActivity","start")
                }
            })
        }
    }
}
