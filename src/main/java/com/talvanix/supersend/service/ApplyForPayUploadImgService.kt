/*
 * Uploads a single file picked for a payment application and tells the screen that asked about it.
 * Callers use upload(), which packs path, name, fileType and type into an Intent and starts the
 * service. IntentService then runs onHandleIntent on its worker thread, one intent at a time,
 * which is why the blocking OkHttp call is allowed there. A successful upload ends in a local
 * broadcast on the TAG action carrying the parsed response, fileType and type. Every failure only
 * logs or returns, so listeners hear nothing in that case.
 */
package com.talvanix.supersend.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager

import com.google.gson.Gson
import com.talvanix.supersend.bean.UploadFileSucceedResponse
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Uploads one payment-application file (mall pay/fileUpload) off the main thread and reports the
 * server's answer as an in-app (LocalBroadcastManager) TAG broadcast carrying "bean" (UploadFileSucceedResponse), "fileType" and
 * "type" (the picker that asked).
 */
class ApplyForPayUploadImgService : IntentService(TAG) {

    companion object {
        const val TAG = "ApplyForPayUploadImgService"

        /**
         * Each extra name here must match the getStringExtra keys read in onHandleIntent.
         */
        fun upload(context: Context, filePath: String, fileName: String, fileType: String, type: String) {
            val intent = Intent(context, ApplyForPayUploadImgService::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("fileName", fileName)
            intent.putExtra("fileType", fileType)
            intent.putExtra("type", type)
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        // Without a path nothing can be sent. A missing name falls back to the file's own name,
        // e.g. "/x/a.jpg" gives "a.jpg".
        val filePath = intent.getStringExtra("filePath") ?: return
        val fileName = intent.getStringExtra("fileName") ?: File(filePath).name
        val fileType = intent.getStringExtra("fileType") ?: ""
        val type = intent.getStringExtra("type") ?: ""
        val file = File(filePath)
        if (!file.isFile) {
            Logger.d(TAG, "no file: $filePath")
            return
        }
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file))
            .addFormDataPart("fileType", fileType)
            .build()
        // With no stored user, the token header is sent as an empty string.
        val token = UserDbService.getInstance(this).user?.mallBaseToken ?: ""
        val request = Request.Builder()
            .url(ApiConfig.requestUploadFile)
            .header("X-Access-Token", token)
            .header("device", KeyInterface.EQUIPMENT)
            .post(body)
            .build()
        try {
            val response = OkHttpClient().newCall(request).execute()
            val text = response.body()?.string() ?: ""
            Logger.d(TAG, "upload $type: $text")
            // The body is parsed before the status is checked. An empty body gives a null bean,
            // and a malformed one throws into the catch below.
            val bean = Gson().fromJson(text, UploadFileSucceedResponse::class.java)
            if (!response.isSuccessful || bean?.data == null) return
            val result = Intent(TAG)
            result.setPackage(packageName)
            result.putExtra("bean", bean)
            result.putExtra("fileType", fileType)
            result.putExtra("type", type)
            LocalBroadcastManager.getInstance(this).sendBroadcast(result)
        } catch (e: Exception) {
            Logger.d(TAG, "upload error: $e")
        }
    }
}
