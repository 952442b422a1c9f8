/*
 * Ends the current session in one of two ways, both from the application context, so no activity
 * reference is needed. loginOut returns to the login screen and clears the stored users.
 * exitSystem kills the process and schedules the launch activity to start again.
 */
package com.talvanix.supersend.top

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler

import com.talvanix.supersend.activity.view.login.LoginActivity
import com.talvanix.supersend.global.AtyContainer
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService

fun loginOut(){
    // FLAG_ACTIVITY_NEW_TASK is required because this start comes from an application context
    // rather than an activity.
    MyApplication.myApplicationContext.startActivity(
        Intent(MyApplication.myApplicationContext, LoginActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        )
    )
    UserDbService.getInstance(MyApplication.myApplicationContext).deleteAllUser()
}

fun exitSystem(){
    // The no-argument Handler binds to the calling thread's looper, so this must be called from a
    // thread that has one; the body runs 500 ms later.
    Handler().postDelayed(Runnable {
        val intent =
            MyApplication.myApplicationContext.packageManager
                .getLaunchIntentForPackage(MyApplication.myApplicationContext.packageName)
        val restartIntent = PendingIntent.getActivity(
            MyApplication.myApplicationContext, 0,
            intent, PendingIntent.FLAG_ONE_SHOT
        )
        val mgr =
            MyApplication.myApplicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent) // 100毫秒后重启应用
        AtyContainer.getInstance().finishAllActivity()
        // The alarm set above is held by the system, so it still fires after this call ends the
        // process.
        System.exit(0)
    }, 500)
}
