/*
 * Completion callback for a Qiniu upload. It logs the outcome under the "UpImg" tag and holds the
 * image bytes it was constructed with.
 */
package com.talvanix.supersend.activity.view.sample

import com.bumptech.glide.Glide
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.utils.Logger
import org.json.JSONObject

class UploadImgCompletionHandler(private val byteArrayExtra: ByteArray) : UpCompletionHandler {// 上传状态完成后返回
    override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
        // On failure the log line includes both the response body, which may be null, and the
        // ResponseInfo.
        if (info.isOK) {
            Logger.w("UpImg", "success  ")
            Glide.with(MyApplication.myApplicationContext).load(byteArrayExtra)
        } else {
            Logger.w("UpImg", "error:$response$info")
        }
    }
}
