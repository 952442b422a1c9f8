package com.talvanix.supersend.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import com.talvanix.supersend.global.MyApplication
import java.io.File

object SystemUtils {

    /** This app's versionCode, 0 if it cannot be read. */
    fun getLocalVersion(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Hands the downloaded APK to the system installer. From API 24 the file is shared through the
     * FileProvider with authority "<package>.fileprovider".
     */
    fun installApk(apkPath: String) {
        val context = MyApplication.getMyApplicationContext()
        val file = File(apkPath)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
