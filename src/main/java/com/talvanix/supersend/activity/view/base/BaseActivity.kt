/*
 * Shared base for the app's screens. Each instance registers itself with AtyContainer on create
 * and removes itself on destroy, and onCreate also sets a dark-font status bar and builds a city
 * picker. Subclasses call its helpers to start and bind two printer services through the
 * application context and the shared connections conn and connTicket, and to show and close one
 * reusable loading dialog. They can also open a bottom delete confirmation whose delete button
 * hands the given string to the overridable deleteSure.
 */
package com.talvanix.supersend.activity.view.base

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.FrameMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.talvanix.supersend.R
import com.talvanix.supersend.global.AtyContainer
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.top.conn
import com.talvanix.supersend.top.connTicket
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.printutils.TicketService
import com.talvanix.supersend.viewcustom.dialog.LoadDialog

import net.posprinter.service.PosprinterService

open class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate by initCityPicker, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPicker: CityPickerView
    /**
     * Holds the latest delete dialog; each showDelectDialog call replaces it, and
     * BaseRequireActivity dismisses and clears it in onDestroy.
     */
    open var deleteDialog: Dialog? = null
    /**
     * Set by startBindBluetoothService; a non-null value makes the next start call stop and unbind
     * first.
     */
    var posPrinterService: Intent? = null
    var posTicketService: Intent? = null
    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private var loadingDialog: LoadDialog? = null
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with removeActivity in onDestroy, so the container lists an activity only between
        // these two callbacks.
        AtyContainer.getInstance().addActivity(this)


        initImmersionBar()
        initCityPicker()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initCityPicker() {
        mPicker = CityPickerView()
        mPicker.init(this)

        var cityConfig = CityConfig.Builder()
                .build()
        cityConfig.isShowGAT = true
        mPicker.setConfig(cityConfig)
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    /**
     * Start and bind both go through the application context, and an Intent left from an earlier
     * call triggers stopBindBluetoothService first, so repeated calls leave one started service
     * bound through conn.
     */
    fun startBindBluetoothService() {
        if (posPrinterService != null) {
            stopBindBluetoothService();
        }
        posPrinterService = Intent(this, PosprinterService::class.java);
        MyApplication.getMyApplicationContext().startService(posPrinterService);
        MyApplication.getMyApplicationContext().bindService(posPrinterService, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stops and unbinds through the application context with the same conn that
     * startBindBluetoothService bound.
     */
    fun stopBindBluetoothService() {
        MyApplication.getMyApplicationContext().stopService(posPrinterService);
        MyApplication.getMyApplicationContext().unbindService(conn);
    }

    /**
     * 下面是链接小票打印机
     */
    fun startBindBluetoothServiceTicket() {
        // Follows the same pattern as the printer service but with its own Intent and connTicket,
        // so both services can be started at the same time.
        if (posTicketService != null) {
            stopBindBluetoothServiceTicket();
        }
        posTicketService = Intent(this, TicketService::class.java)
        MyApplication.getMyApplicationContext().startService(posTicketService)
        MyApplication.getMyApplicationContext().bindService(posTicketService, connTicket, Context.BIND_AUTO_CREATE)
    }

    fun stopBindBluetoothServiceTicket() {
        MyApplication.getMyApplicationContext().stopService(posTicketService);
        MyApplication.getMyApplicationContext().unbindService(connTicket);
    }

    /**
     * Shows at most one loading dialog: the isShowing check keeps repeated calls from showing it
     * again, and any exception is logged and swallowed.
     */
    fun showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadDialog(this, R.style.LoadDialog)
            }
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        } catch (e: Exception) {
            Logger.d("e", e.toString())

        }
    }

    /**
     * Does nothing when no dialog was ever created; exceptions from dismiss are only logged.
     */
    fun closeLoadingDialog() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            Logger.d("e", e.toString())

        }
    }

    /**
     * 帧率统计
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun drawListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window?.addOnFrameMetricsAvailableListener({ window, frameMetrics, dropCountSinceLastInvocation ->
                Logger.v("drawListener", "measure + layout=" + frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION) / 1000000 +
                        ",     delay=" + frameMetrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION) / 1000000 +
                        ",     anim=" + frameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION) / 1000000 +
                        ",    touch=" + frameMetrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION) / 1000000 +

                        ",     draw=" + frameMetrics.getMetric(FrameMetrics.DRAW_DURATION) / 1000000 +
                        ",     total=" + frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION) / 1000000)
            }, Handler())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After onBackPressed, Home still falls through to super, so the returned value is
        // whatever the superclass reports.
        if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * 弹出删除框*
     */
    fun showDelectDialog(s: String) {
        // Each call builds a fresh dialog, so the listeners below capture this call's s.
        deleteDialog = Dialog(this, R.style.my_dialog)
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.layout_dialog_delete, null) as LinearLayout

        val tv_surplus = layout.findViewById<TextView>(R.id.tv_surplus)
        val hasNavigationBar: Boolean = StatusBarUtil.checkDeviceHasNavigationBar(this)
        if (hasNavigationBar) {
            tv_surplus.visibility = View.VISIBLE
        } else {
            tv_surplus.visibility = View.GONE
        }
        layout.findViewById<Button>(R.id.btDelete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // deleteSure runs before dismiss, so the callback sees the dialog still open.
                deleteSure(s)
                deleteDialog?.dismiss()
            }
        })
        layout.findViewById<Button>(R.id.btCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteDialog?.dismiss()
            }
        })
        deleteDialog?.setContentView(layout)
        val dialogWindow = deleteDialog?.window
        // Without a window the method throws here and the dialog is never shown.
        dialogWindow
                ?: throw NullPointerException()
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialogstyle) // 添加动画
        val lp: WindowManager.LayoutParams = dialogWindow.attributes // 获取对话框当前的参数值
        // Measuring with 0 specs (UNSPECIFIED) yields the layout's natural height; the dialog then
        // spans the full screen width, e.g. 1080 pixels on a 1080-wide display, at exactly that
        // height.
        layout.measure(0, 0)
        lp.width = resources.displayMetrics.widthPixels
        lp.height = layout.measuredHeight
        lp.alpha = 1f // 透明度
        dialogWindow.attributes = lp
        deleteDialog?.show()
    }

    /**
     * 删除的回调*
     */
    open fun deleteSure(s: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal runs after super.onDestroy and mirrors the registration in onCreate.
        AtyContainer.getInstance().removeActivity(this)
    }
}
