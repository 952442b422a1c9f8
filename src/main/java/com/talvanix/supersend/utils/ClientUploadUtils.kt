/*
 * Uploads one local file as a multipart form, made of a file part and a fileType field, to
 * ApiConfig.requestUploadFile, sending the stored user's mallBaseToken in X-Access-Token. The
 * request runs on a newly started thread, so upload returns at once. The caller gets no result,
 * and failures are only printed.
 */
package com.talvanix.supersend.utils

import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.util.UUID

object ClientUploadUtils {
    @Throws(Exception::class)
    fun upload(filePath: String, fileName: String, fileType: String) {
        val uploadFileRequest = object : Runnable {
            override fun run() {
                val requestUploadFile = ApiConfig.requestUploadFile
                var okHttpClient = OkHttpClient()
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "file",
                        fileName,
                        RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    )
                    .addFormDataPart("fileType", fileType)
                    .build()
                //获取token
                val userDbService = UserDbService.getInstance(MyApplication.myApplicationContext)
                val user = userDbService.user
                var token: String? = ""
                if (arrayOf(user?.mallBaseToken).isNotNull()) {
                    token = user?.mallBaseToken
                }
                val request: Request = Request.Builder()
                    .header("Authorization", "Client-ID " + UUID.randomUUID())
                    .header("Content-Type", "multipart/form-data")
                    .url(requestUploadFile)
                    .post(requestBody)
                    .header("X-Access-Token", token)
                    .build()
                try {
                    // use closes the response. A non-2xx status becomes an IOException, so it
                    // lands in the catch below along with network errors.
                    okHttpClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("Unexpected code $response")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Each call starts its own thread and builds its own OkHttpClient.
        Thread(uploadFileRequest).start()
    }
}
