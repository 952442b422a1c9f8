/*
 * Uploads up to three images to Qiniu under the given head, id and contract names, and on each
 * success updates SettingActivity if it is the top activity. startUploadImg pairs each non-null
 * name with its byte array, stores both in companion fields, and starts the service;
 * onHandleIntent checks the action, and HandleUploadImg walks the stored names, picking bytes by
 * index. Data travels through these static fields rather than the Intent, so the values read are
 * those from the most recent startUploadImg call.
 */
package com.talvanix.supersend.service

import android.app.IntentService
import android.content.Context
import android.content.Intent

import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.talvanix.supersend.activity.view.home.SettingActivity
import com.talvanix.supersend.global.AtyContainer
import com.talvanix.supersend.utils.Logger

class UpLoadImgService : IntentService("UploadImgService") {

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_UPLOAD_IMG == action) {
                val bytes = intent.getByteArrayExtra(EXTRA_IMG_PATH)
                val token = intent.getStringExtra(QiNiu_Token)
                HandleUploadImg(bytes, token)
            }
        }
    }

    /**
     * 上传图片
     */
    private fun HandleUploadImg(bytes: ByteArray?, token: String) {
        Logger.d("UpImg", "上传图片")
        var byte = bytes
        val uploadManager = UploadManager()
        // pictures and the imageBytes fields were filled in matching order, so index i picks the
        // bytes paired with key i; the bytes argument is overwritten for indices 0 to 2.
        for (i in pictures!!.indices) {
            val key = pictures!![i]

            when (i) {
                0 -> byte = imageBytes1
                1 -> byte = imageBytes2
                2 -> byte = imageBytes3
            }
            Logger.d("UpImg", "上传七key：$key")
            Logger.d("UpImg", "上传七token：" + (if (token.isEmpty()) "" else "***"))
            // A null entry skips its key without any log of an error.
            byte?.apply {
                Logger.d("UpImg", "上传七byte[]：${toString()}")
                Logger.d("UpImg", "上传七byte.size：$size")

                // Each success closes the loading dialog and calls updateHeadViewSucceed with
                // these bytes and the key, so with several images both run once per successful
                // upload; failures are only logged.
                uploadManager.put(byte, key, token, UpCompletionHandler { _, info, response ->
                    if (info.isOK) {
                        Logger.w("UpImg", "success  ")
                        val topActi = AtyContainer.getInstance().topActivity()
                        if (topActi is SettingActivity) {
                            topActi.closeLoadingDialog()
                            topActi.updateHeadViewSucceed(this, key)
                        }
                    } else {
                        Logger.w("UpImg", "error:" + response + info)

                    }
                }, null)

            }

        }
    }

    companion object {

        /**
         * Only intents carrying this action are handled, and startUploadImg sets it.
         */
        private val ACTION_UPLOAD_IMG = "com.intentservice.action.UPLOAD_IMAGE"
        /**
         * This extra carries the first image argument's byte array.
         */
        val EXTRA_IMG_PATH = "com.intentservice.extra.IMG_PATH"
        val QiNiu_Token = "token"


        private var imageBytes1: ByteArray? = null
        private var imageBytes2: ByteArray? = null
        private var imageBytes3: ByteArray? = null

        private var byteList: ArrayList<ByteArray>? = null
        private var pictures: ArrayList<String>? = null

        /**
         * Pairing example: headPicture null, idPciture and contractNo set give pictures
         * [idPciture, contractNo], field imageBytes1 = the imageBytes2 argument, imageBytes2 = the
         * imageBytes3 argument, and imageBytes3 = null.
         */
        fun startUploadImg(context: Context, token: String?, imageBytes1: ByteArray?, imageBytes2: ByteArray?, imageBytes3: ByteArray?, headPicture: String?, idPciture: String?, contractNo: String?) {
            Logger.d("UpImg", "启动服务")

            // Null names are skipped together with their byte arrays, so each key keeps its own image.
            pictures = ArrayList()
            val paired = ArrayList<ByteArray?>()
            if (headPicture != null) {
                pictures!!.add(headPicture)
                paired.add(imageBytes1)
            }
            if (idPciture != null) {
                pictures!!.add(idPciture)
                paired.add(imageBytes2)
            }
            if (contractNo != null) {
                pictures!!.add(contractNo)
                paired.add(imageBytes3)
            }


            UpLoadImgService.imageBytes1 = paired.getOrNull(0)
            UpLoadImgService.imageBytes2 = paired.getOrNull(1)
            UpLoadImgService.imageBytes3 = paired.getOrNull(2)


            // This is the imageBytes1 parameter, not the field: above 1024 * 1024 = 1,048,576
            // bytes the service is not started, though the companion fields already hold the new
            // data.
            if (imageBytes1 != null && imageBytes1.size > 1024 * 1024) {
                return
            }

            val intent = Intent(context, UpLoadImgService::class.java)
            intent.action = ACTION_UPLOAD_IMG
            intent.putExtra(EXTRA_IMG_PATH, imageBytes1)
            intent.putExtra(QiNiu_Token, token)
            context.startService(intent)
        }
    }

}
