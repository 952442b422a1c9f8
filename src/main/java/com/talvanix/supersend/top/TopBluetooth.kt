/*
 * Holds process-wide state for the scale, ticket printer, coder and label printers, and routes
 * printing and sending by it. topPrint and getPrintStatus choose the printer model from blueType
 * and that type's status flag, so both must be current before printing. sendMessage writes to the
 * shared mChatService. The setters keep one listener per data callback slot, and the two
 * ServiceConnection objects capture the printer binders when a bind succeeds.
 */
package com.talvanix.supersend.top

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.widget.Toast

import com.talvanix.supersend.activity.model.CustomerLabelModel
import com.talvanix.supersend.activity.model.HPRTLabelModel
import com.talvanix.supersend.activity.model.PortableLabelModel
import com.talvanix.supersend.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.supersend.activity.view.bluetooth.BluetoothChatService
import com.talvanix.supersend.activity.view.bluetooth.Data_syn
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.utils.Logger

import net.posprinter.posprinterface.IMyBinder

//电子称状态
var electronicBalanceStatus = false

//小票打印机状态
var ticketStatus = false

/**
 * Stays null until conn or connTicket receives its first bind.
 */
var binder: IMyBinder? = null
var binderTicket: IMyBinder? = null

/**
 * Target of sendMessage; while it is null, sends are skipped without notice.
 */
var mChatService: BluetoothChatService? = null
/**
 * Cleared to empty after each non-empty sendMessage call.
 */
var mOutStringBuffer: StringBuffer? = null

var uiexecute: BlueToothConnectActivity.UIExecute? = null
var uiexecuteTicket: BlueToothConnectActivity.UIExecuteTicket? = null
val BLUETYPE_ELECTRONIC = 1//电子称蓝牙
val BLUETYPE_TICKET = 2//小票机蓝牙
val BLUETYPE_CODER = 3//二维码
val BLUETYPE_XPRINT_BT = 4//标签机蓝牙
val BLUETYPE_XPRINT_USB = 5//标签机USB
val BLUETYPE_HPRT_BT = 6//汉印标签机蓝牙
val BLUETYPE_HPRT_USB = 7//汉印标签机USB

/**
 * A value of -1 means no type is recorded: topPrint prints nothing and getPrintStatus returns
 * false.
 */
var blueType = -1//记录蓝牙设备类型
var usbStatus = false//USB打印机状态
var labelStatus = false//标签打印状态
var mReadBlueToothDataListener: readBlueToothDataListener? = null//蓝牙数据回调
var mReadBlueToothDataListener2: readBlueToothDataListener2? = null//蓝牙数据回调2

var coderStatus = false//二维码蓝牙状态
var mCoderBlueToothDataListener: CoderBlueToothDataListener? = null//二维码蓝牙数据回调
var mCoderBlueToothDataListener2: CoderBlueToothDataListener2? = null//二维码蓝牙数据回调2

var conn: ServiceConnection = object : ServiceConnection {
    //绑定成功
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        // Only the first binder is kept, and a later connection does not replace it.
        // onServiceDisconnected only logs, so binder stays set after a disconnect.
        if (binder == null) {
            binder = iBinder as IMyBinder
        }
        Logger.e("binder", "connected")
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        Logger.e("disbinder", "disconnected")
    }
}

//绑定过程
var connTicket: ServiceConnection = object : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        // Same keep-the-first rule as conn, applied to the ticket printer binder.
        if (binderTicket == null) {
            binderTicket = iBinder as IMyBinder
        }
        Logger.e("binder", "connected")
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        Logger.e("disbinder", "disconnected")
    }
}

/**
 * Prints one copy.
 */
@Throws(InterruptedException::class)
fun topPrint(context: Context,bean : CustomerLabelBean){
    topPrint(context,bean,1)
}
//打印
@Throws(InterruptedException::class)
fun topPrint(context: Context,bean : CustomerLabelBean,printNum : Int) {
    // Each branch prints only while its status flag is true. BLUETYPE_ELECTRONIC, BLUETYPE_CODER,
    // BLUETYPE_HPRT_USB and -1 print nothing and raise no error. The ticket branch never passes
    // printNum.
    if (blueType == BLUETYPE_TICKET) {//小票机
        if (ticketStatus){
            val model = PortableLabelModel(context)
            model.printLabel(bean)
        }
    } else if (blueType == BLUETYPE_XPRINT_BT) {//标签机蓝牙
        if (labelStatus){
            val model = CustomerLabelModel(context,printNum)
            model.printLabel(bean)
        }
    } else if (blueType == BLUETYPE_XPRINT_USB) {//USB标签机
        if (usbStatus){
            val model = CustomerLabelModel(context,printNum)
            model.printLabel(bean)
        }
    } else if (blueType == BLUETYPE_HPRT_BT) {//汉印标签机蓝牙
        // The shared HPRT singleton gets initData first, then printNum, then printLabel.
        if (HPRTLabelModel.instance.status) {
            HPRTLabelModel.instance.initData(bean)
            HPRTLabelModel.instance.printNum = printNum
            HPRTLabelModel.instance.printLabel()
        }
    }
}

/**
 * Readiness for the current blueType. The scale, coder, HPRT USB and unset types all report false.
 */
fun getPrintStatus(): Boolean {
    Logger.d("test","LabelStatus:"+ labelStatus)
    // For BLUETYPE_XPRINT_BT, either the USB or the label flag counts as ready.
    // BLUETYPE_XPRINT_USB reports the USB flag.
    return when (blueType) {
        BLUETYPE_TICKET -> {
            ticketStatus
        }
        BLUETYPE_XPRINT_BT -> {
            usbStatus || labelStatus
        }
        BLUETYPE_XPRINT_USB -> {
            usbStatus
        }
        BLUETYPE_HPRT_BT -> {
            HPRTLabelModel.instance.status
        }
        else -> {
            false
        }
    }
}

/**
 * Converts message with Data_syn.hexStr2Bytes and writes the bytes to mChatService. Any exception
 * from converting or writing is caught and dropped, so callers get no failure signal.
 */
fun sendMessage(message : String) {
    try {
        if (message.isNotEmpty()) {
            var send = Data_syn.hexStr2Bytes(message)
            //发送
            if (mChatService != null)
                mChatService!!.write(send)
            if (mOutStringBuffer != null)
                // The buffer is cleared even when mChatService is null and nothing was written.
                mOutStringBuffer!!.setLength(0)
        } else {
            // The toast says the content to send must not be empty.
            Toast.makeText(MyApplication.myApplicationContext, "发送内容不能为空", Toast.LENGTH_SHORT).show()
        }

    } catch (ignored: Exception) {

    }
}

//设置蓝牙监听
fun setBlueToothListener(readBlueToothDataListener: readBlueToothDataListener){
    // Each setter replaces the previous listener in its slot, so only one listener per slot is
    // held.
    mReadBlueToothDataListener = readBlueToothDataListener
}
fun setBlueToothListener2(readBlueToothDataListener: readBlueToothDataListener2){
    mReadBlueToothDataListener2 = readBlueToothDataListener
}
fun setCoderBlueToothListener(readBlueToothDataListener: CoderBlueToothDataListener){
    mCoderBlueToothDataListener = readBlueToothDataListener
}
fun setCoderBlueToothListener2(readBlueToothDataListener: CoderBlueToothDataListener2){
    mCoderBlueToothDataListener2 = readBlueToothDataListener
}
