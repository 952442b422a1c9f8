/*
 * Uploads one image to Qiniu storage on a worker thread and announces the result with an
 * ImageUploadService broadcast whose status is success or error. Callers use upload(), either with
 * ready bytes or with a file path that is decoded and compressed first. executeUpload reuses the
 * token cached in KeyInterface.qiniuyunToken or fetches one through getToken, and a failed upload
 * triggers a token refresh. UpdatePhotoReceiver listens for the broadcast.
 */
package com.talvanix.supersend.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils

import java.io.File

import org.json.JSONObject

class ImageUploadService : IntentService("ImageUploadService") {

    companion object {
        /**
         * Extras are keyed byteArrayExtra and picture, the same names onHandleIntent reads back.
         */
        fun upload(context: Context, byteArrayExtra: ByteArray?, picture: String?) {
            val intent = Intent(context, ImageUploadService::class.java)
            intent.putExtra("byteArrayExtra", byteArrayExtra)
            intent.putExtra("picture", picture)
            context.startService(intent)
        }
        /**
         * When decoding the file yields null, no service is started and no broadcast is sent, so a
         * receiver never hears of that failure.
         */
        fun upload(context: Context, path: String, picture: String) {
            Logger.d("UpImg", "上传图片path:$path   picture:$picture")
            val uri = Uri.fromFile(File(path))
            val bitmap: Bitmap? = PhotoUtils.getBitmapFromUri(uri, MyApplication.getMyApplicationContext())
            if (bitmap != null) {
                val byteArray = PhotoUtils.BitMapToDatasWithCompress(bitmap)
                upload(context,byteArray,picture)
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if(intent == null)return
        val picture = intent.getStringExtra("picture")
        val byteArray = intent.getByteArrayExtra("byteArrayExtra")
        executeUpload(byteArray, picture)
    }

    private fun executeUpload(byteArray: ByteArray?, picture: String?) {
        // When the check passes, the cached token is used with no expiry test; an expired token
        // only shows up as an upload error.
        if (KeyInterface.qiniuyunToken.isNotNull()) {
            handleUploadImg(KeyInterface.qiniuyunToken, byteArray, picture)
        } else {
            getToken(byteArray, picture)
        }
    }

    /**
     * Posts the stored user's baseToken to ApiConfig.qiniuImg, caches the result field as the
     * token, then uploads. With null bytes, as after a failed upload, it only refreshes the cache:
     * handleUploadImg skips the put and onError sends no broadcast.
     */
    private fun getToken(byteArray: ByteArray?, picture: String?) {
        val obj = JSONObject()
        val dbService = UserDbService.getInstance(MyApplication.getMyApplicationContext())
        val baseToken = dbService.user.baseToken
        obj.put("baseToken", baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ImageUploadService", "获取七牛云的token data:$data")
                val token = data.optString("result")
                KeyInterface.qiniuyunToken = token
                handleUploadImg(token, byteArray, picture)
            }

            override fun onError(meg: String?) {
                Logger.d("ImageUploadService", "获取七牛云的token error:$meg")
                if (byteArray != null) executeSendBroadcast("error")
            }
        })
    }

    private fun handleUploadImg(token: String, byteArray: ByteArray?, picture: String?) {
        val upManager = UploadManager()
        // Null bytes make this call do nothing and send no broadcast; picture becomes the storage
        // key.
        byteArray?.let {
            upManager.put(byteArray, picture, token, UpCompletionHandler { key, info, response ->
                if (info.isOK) {
                    Logger.w("ImageUploadService", "success $picture ")
                    executeSendBroadcast("success")
                } else {
                    Logger.w("ImageUploadService", "error:" + response + info)
                    executeSendBroadcast("error")
                    // Refreshes the cached token without retrying; the failed image is not
                    // re-sent, so the caller has to upload it again.
                    getToken(null, null)
                }
            }, null)
        }

    }

    /**
     * The action matches the one UpdatePhotoReceiver checks, and status is either success or
     * error.
     */
    private fun executeSendBroadcast(status: String) {
        val intent = Intent("ImageUploadService")
        intent.putExtra("status",status)
        sendBroadcast(intent)
    }

}
