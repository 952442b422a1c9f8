/*
 * Shows centred short toasts through the application context, and drops any request made less than
 * 1000 ms after the previous one.
 */
package com.talvanix.supersend.viewcustom

import android.view.Gravity
import android.widget.Toast

import com.talvanix.supersend.global.MyApplication

object ToastView {
    fun toast(message: String){
        // 控制Toast显示时间 判断距离上次显示距离不小于1000ms就能显示
        if(toastEnable(1000)){
            mToast=Toast.makeText(MyApplication.myApplicationContext, message, Toast.LENGTH_SHORT)
            mToast?.setGravity(Gravity.CENTER, 0, 0)
            mToast?.show()
        }

    }
    var mToast: Toast?=null
    var lastTime:Long=0
    /**
     * lastTime is updated even on a refused call, so calls at t, t+600 and t+1200 show only the
     * first toast.
     */
    private fun toastEnable(time:Int):Boolean{
        var isCanShot=false
        val cTime=System.currentTimeMillis()
        if((cTime-lastTime)>=time){
            isCanShot= true
        }
        lastTime=cTime
        return isCanShot
    }
}
