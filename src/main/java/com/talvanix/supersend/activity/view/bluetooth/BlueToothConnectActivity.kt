/*
 * Lets the user pick, connect and disconnect up to six peripherals: an electronic scale, a coder,
 * a ticket printer, two kinds of Bluetooth label printer and a USB label printer. Paired devices
 * are listed in initView, and discovery broadcasts add found ones to a shared list. A dialog shows
 * that list, and the chosen entry's address is routed to the matching connect method. Scale and
 * coder go through the shared mChatService, whose readings come back via blueHandler. The printers
 * go through binder, binderTicket or HPRTLabelModel. Results set the shared status flags, persist
 * the address in SPUtils and swap status icons.
 */
package com.talvanix.supersend.activity.view.bluetooth

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.clj.fastble.BleManager
import com.clj.fastble.scan.BleScanRuleConfig
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.HPRTLabelModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BlueToothListAdapter
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.CoderBlueToothDataListener2
import com.talvanix.supersend.top.readBlueToothDataListener2
import com.talvanix.supersend.top.blueType
import com.talvanix.supersend.top.BLUETYPE_TICKET
import com.talvanix.supersend.top.BLUETYPE_XPRINT_USB
import com.talvanix.supersend.top.BLUETYPE_XPRINT_BT
import com.talvanix.supersend.top.BLUETYPE_HPRT_BT
import com.talvanix.supersend.top.mChatService
import com.talvanix.supersend.top.mOutStringBuffer
import com.talvanix.supersend.top.electronicBalanceStatus
import com.talvanix.supersend.top.mReadBlueToothDataListener
import com.talvanix.supersend.top.mReadBlueToothDataListener2
import com.talvanix.supersend.top.coderStatus
import com.talvanix.supersend.top.mCoderBlueToothDataListener
import com.talvanix.supersend.top.mCoderBlueToothDataListener2
import com.talvanix.supersend.top.ticketStatus
import com.talvanix.supersend.top.usbStatus
import com.talvanix.supersend.top.labelStatus
import com.talvanix.supersend.top.uiexecuteTicket
import com.talvanix.supersend.top.uiexecute
import com.talvanix.supersend.top.binderTicket
import com.talvanix.supersend.top.binder
import com.talvanix.supersend.top.setBlueToothListener2
import com.talvanix.supersend.top.setCoderBlueToothListener2
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_blue_tooth_connect.*

import net.posprinter.posprinterface.UiExecute
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.PosPrinterDev

/**
 * Relies on onCreate running initView before onStart, because onStart dereferences mBtAdapter,
 * which initView assigns.
 */
class BlueToothConnectActivity : BaseActivity() {

    /**
     * Rebuilt on every showBlueToothDialog call; the receiver only refreshes the list while this
     * dialog is showing.
     */
    private var blueDialog: Dialog? = null
    private var blueRecyclerView: RecyclerView? = null
    private var mBtAdapter: BluetoothAdapter? = null
    /**
     * Paired devices, collected once in initView as "name\naddress" or the bare address; later
     * bonds are not picked up until the activity is recreated.
     */
    private var oldBlueToothList: MutableList<String> = ArrayList()
    /**
     * Devices found by discovery that are not bonded, kept across dialogs so repeated scans only
     * add new entries.
     */
    private var newBlueToothList: MutableList<String> = ArrayList()
    /**
     * Backing list shown by the dialog: paired plus discovered, rebuilt by the receiver on each
     * broadcast; the USB row click overwrites it with USB path names.
     */
    private var allBlueToothList: MutableList<String> = ArrayList()
    /**
     * Each address field holds the last chosen or persisted device for one peripheral; Bluetooth
     * ones are 17-character MAC strings, addressUSB is a USB path name.
     */
    private var addressLabel = ""
    internal var addressLabelHPRT = ""
    private var addressElectronic = ""
    private var addressCoder = ""
    private var addressTicket = ""
    private var addressUSB = ""
    /**
     * Request code matched in onActivityResult to learn whether the user enabled Bluetooth.
     */
    val REQUEST_ENABLE_BT = 2
    /**
     * Message codes that blueHandler switches on in msg.what.
     */
    val MESSAGE_STATE_CHANGE = 1
    val MESSAGE_READ = 2
    val MESSAGE_WRITE = 3
    val MESSAGE_DEVICE_NAME = 4
    val MESSAGE_TOAST = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blue_tooth_connect)
        startBindBluetoothService()
        startBindBluetoothServiceTicket()
        initView()
    }

    @Synchronized
    override fun onResume() {
        super.onResume()
        if (mChatService != null) {
            if (mChatService!!.state == BluetoothChatService.STATE_NONE) {
                mChatService!!.start()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // If Bluetooth is off, asks the user to enable it; setupChat then runs from
        // onActivityResult instead of here. When it is on, the service is only created the first
        // time, as mChatService is shared beyond this activity.
        if (!mBtAdapter!!.isEnabled) {
            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT)
        } else {
            if (mChatService == null) {
                setupChat()
            }
        }
        // Restores the screen from persisted addresses every time the activity becomes visible.
        updateStateAddress()
    }

    private fun updateStateAddress() {
        // Each block runs only for a persisted address, so a device never connected keeps its
        // default text and icon. Icons reflect the shared status flags, not a fresh connection
        // check.
        if (SPUtils.getString(KeyInterface.KEY_ADDRESS_ELECTRONIC).isNotNull()) {
            addressElectronic = SPUtils.getString(KeyInterface.KEY_ADDRESS_ELECTRONIC)
            tvElectronicBalance.text = addressElectronic
        }
        if (SPUtils.getString(KeyInterface.KEY_ADDRESS_CODER).isNotNull()) {
            addressCoder = SPUtils.getString(KeyInterface.KEY_ADDRESS_CODER)
            tvCoder.text = addressCoder
        }
        if (SPUtils.getString(KeyInterface.KEY_ADDRESS_TICKET).isNotNull()) {
            addressTicket = SPUtils.getString(KeyInterface.KEY_ADDRESS_TICKET)
            tvTicketMachine.text = addressTicket
            // Green only when the ticket printer is both the current blueType and flagged
            // connected; any other combination shows the red cross.
            if (blueType == BLUETYPE_TICKET && ticketStatus) ivStatusTicket?.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            else ivStatusTicket?.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
        }

        if (SPUtils.getString(KeyInterface.KEY_ADDRESS_USB).isNotNull()) {
            addressUSB = SPUtils.getString(KeyInterface.KEY_ADDRESS_USB)
            tvLabelUSBxPrinter.text = addressUSB
            // Unlike the other devices, a remembered USB printer is reconnected automatically when
            // it was the active type and marked connected.
            if (blueType == BLUETYPE_XPRINT_USB && usbStatus) {
                connectUSB()
            }
        }

        if (SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL).isNotNull()) {
            addressLabel = SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL)
            tvLabelingMachine.text = addressLabel
            if (blueType == BLUETYPE_XPRINT_BT && labelStatus) {
                ivStatusLabel.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            } else {
                ivStatusLabel.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            }
        }

        if (SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL_HPRT).isNotNull()) {
            addressLabelHPRT = SPUtils.getString(KeyInterface.KEY_ADDRESS_LABEL_HPRT)
            tvLabelingMachineHPRT.text = addressLabelHPRT
            // The HPRT icon uses the model's own status rather than a blueType check.
            if (HPRTLabelModel.getInstance().status) {
                ivStatusLabelHPRT?.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            } else {
                ivStatusLabelHPRT?.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            }
        }
    }

    private fun setupChat() {
        // Replaces the shared service and resets the shared output buffer; blueHandler receives
        // its state and read messages.
        mChatService = BluetoothChatService(this, blueHandler)
        mOutStringBuffer = StringBuffer("")
    }
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "蓝牙连接")
        // BLE manager and scan rules are configured before any discovery can be started from the
        // dialogs.
        setBleScanRule()
        mBtAdapter = BluetoothAdapter.getDefaultAdapter()
        val pairedDevices = mBtAdapter!!.bondedDevices
        // When nothing is bonded a placeholder line is listed instead.
        if (pairedDevices.size > 0) {
            for (device in pairedDevices) {
                if (isNotNull(device.address)) {
                    // Falls back to the bare address when the name is empty or the literal string
                    // "null", so the last 17 characters are the MAC address either way, e.g.
                    // "Scale\n00:11:22:33:44:55".
                    var deviceStr: String = if (device.name.isNotNull()&&device.name != "null") {
                        device.name + "\n" + device.address
                    } else {
                        device.address
                    }
                    oldBlueToothList.add(deviceStr)
                }
            }
        } else {
            oldBlueToothList.add("No devices have been paired")
        }

        // Register for broadcasts when a device is discovered
        var filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        // Both actions share one receiver; both registrations are undone by the single
        // unregisterReceiver call in onDestroy.
        registerReceiver(mReceiver, filter)

        // Register for broadcasts when discovery has finished
        filter = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        registerReceiver(mReceiver, filter)

        tvStopBlue.click {
            (stopBindBluetoothService())
            stopBindBluetoothServiceTicket()

            if (mChatService != null) mChatService!!.stop()
            ivStatusElectronicBalance.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            ivStatusLabel.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            ivStatusLabelHPRT.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            ivCoder.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            ivStatusTicket.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            ivStatusUSB.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
            electronicBalanceStatus = false
            labelStatus = false
            coderStatus = false
            ticketStatus = false
            usbStatus = false
            HPRTLabelModel.getInstance().closeConnect()
            setResult(33)
            finish()
        }
        // Tapping a device row starts a fresh scan and opens the picker; tapping the address text
        // instead reconnects to the remembered address without picking.
        electronicBalanceLayout.click {
            doDiscovery()
            showBlueToothDialog("electronicBalanceLayout")
        }
        tvElectronicBalance.click {
            connectElectronic()
        }
        labelingMachineLayout.click {
            doDiscovery()
            showBlueToothDialog("labelingMachineLayout")
        }
        tvLabelingMachine.click {
            connectBleLabel()
        }

        labelingMachineLayoutHPRT.click {
            doDiscovery()
            showBlueToothDialog("labelingMachineLayoutHPRT")
        }
        tvLabelingMachineHPRT.click {
            connectHPRTPrint()
        }
        ticketMachineLayout.click {
            doDiscovery()
            showBlueToothDialog("ticketMachineLayout")
        }
        tvTicketMachine.click {
            ToastUtils.showShort(this, "正在连接")
            connectBleTicket()
        }
        coderLayout.click {
            // The scale and coder share mChatService, so the coder picker is refused while the
            // scale is marked connected.
            if (electronicBalanceStatus) {
                ToastUtils.showShort(this,"打码机，电子秤只能二选一")
                return@click
            }
            doDiscovery()
            showBlueToothDialog("coderLayout")
        }
        tvCoder.click {
            connectCodeMeter()
        }
        //电子称连接回调
        setBlueToothListener2(object : readBlueToothDataListener2 {
            override fun readData(pData: String) {
                Logger.d("read", "s:" + pData)
                if (electronicBalanceStatus) {
                    ivStatusElectronicBalance.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
                    tvElectronicBalance.text = addressElectronic
                    SPUtils.putString(KeyInterface.KEY_ADDRESS_ELECTRONIC, addressElectronic)
                }else {
                    ivStatusElectronicBalance.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
                }
            }
        })
        //打码机连接回调
        setCoderBlueToothListener2(object : CoderBlueToothDataListener2 {
            // Same idea for the coder: receiving data while coderStatus is set confirms the
            // connection and persists addressCoder.
            override fun readData(pData: String) {
                Logger.d("test", "大码单有数据：" + pData)
                if (coderStatus) {
                    ivCoder.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
                    tvCoder.text = addressCoder
                    SPUtils.putString(KeyInterface.KEY_ADDRESS_CODER, addressCoder)
                }else {
                    ivCoder.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
                }
            }
        })
        //USB
        usbLayout.click {
            // USB does not use Bluetooth discovery; the list is filled with the attached USB path
            // names, or left empty when the call returns null.
            val usbPathNames = PosPrinterDev.GetUsbPathNames(this)
            allBlueToothList.clear()
            if (null != usbPathNames) {
                allBlueToothList.addAll(usbPathNames)
            }
            showBlueToothDialog("USB")
        }

    }

    private fun connectBleTicket() {
        // blueType is set before the connect attempt, so it names the ticket printer even if the
        // attempt fails.
        blueType = BLUETYPE_TICKET
        Logger.d("label", "小票机状态addressTicket：" + addressTicket + "  ticketStatus: " + ticketStatus)
        // An empty address means no ticket printer was ever chosen, so no connect is tried and the
        // status is forced off.
        if (addressTicket == "") {
            ticketStatus = false
            ivStatusTicket?.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
        } else {
            // The result arrives asynchronously in UIExecuteTicket, which sets ticketStatus and
            // persists the address on success.
            uiexecuteTicket = UIExecuteTicket()
            binderTicket?.connectBtPort(addressTicket, uiexecuteTicket)
        }
    }

    private fun setBleScanRule() {
        //重试的间隔时间，单位ms
        //        设置连接超时时长
        BleManager.getInstance().init(application)
        // One reconnect attempt after 5000 ms, and a 5000 ms timeout for each BLE operation.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setOperateTimeout(5000)

        val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(10000)              // 扫描超时时间
                .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)

    }

    private fun showBlueToothDialog(type: String) {
        // type is a tag naming the row that opened the dialog; it decides which address field the
        // chosen item fills and which connect method runs.
        blueDialog = Dialog(this, R.style.add_dialog)

        blueDialog!!.setContentView(R.layout.layout_dialog_bluetooth)
        val tvRefresh = blueDialog!!.findViewById(R.id.tv_refresh) as TextView
        blueRecyclerView = blueDialog!!.findViewById(R.id.blue_recyclerview) as RecyclerView
        blueRecyclerView!!.layoutManager = LinearLayoutManager(this)
        // Non-USB dialogs share allBlueToothList itself, so the receiver's rebuilds show up live;
        // USB gets a copy so later discovery broadcasts cannot replace the path names on screen.
        val items: MutableList<String> = if (type == "USB") ArrayList(allBlueToothList) else allBlueToothList
        val adapter = BlueToothListAdapter(this, items)
        blueRecyclerView!!.adapter = adapter
        adapter.setOnItemClickLitener(object : BlueToothListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val str1 = (view as TextView).text.toString()

                // The MAC address is the last 17 characters of the item text
                when (type) {
                    "electronicBalanceLayout" -> {
                        addressElectronic = str1.substring(str1.length - 17)
                    }
                    "labelingMachineLayout" -> {
                        addressLabel = str1.substring(str1.length - 17)
                    }
                    "USB" -> {
                        // USB items are path names, not "name\nMAC" strings, so the whole item is
                        // used instead of a suffix.
                        addressUSB = items[position]
                    }
                    "labelingMachineLayoutHPRT" -> {
                        addressLabelHPRT = str1.substring(str1.length - 17)
                    }
                    "ticketMachineLayout" -> {
                        addressTicket = str1.substring(str1.length - 17)
                    }
                    "coderLayout" -> {
                        addressCoder = str1.substring(str1.length - 17)
                    }
                }
                Logger.d("bluetooth", "addressElectronic:" + addressElectronic)
                Logger.d("bluetooth", "addressLabel:" + addressLabel)
                Logger.d("bluetooth", "addressLabelHPRT:" + addressLabelHPRT)
                Logger.d("bluetooth", "addressTicket:" + addressTicket)
                Logger.d("bluetooth", "addressCoder:" + addressCoder)
                Logger.d("bluetooth", "addressUSB:" + addressUSB)

                // Connects immediately with the newly chosen address, then closes the picker.
                selectItemBlueTooth(type)
                blueDialog!!.dismiss()
            }
        })
        // Refresh restarts discovery; found devices flow in through mReceiver into the same list
        // this adapter shows.
        tvRefresh.setOnClickListener {
            doDiscovery()
        }
        blueDialog!!.show()
    }

    private fun selectItemBlueTooth(type: String) {
        // Any unknown tag falls through without connecting, but the chat service still receives
        // blueType below.
        when (type) {
            "electronicBalanceLayout" -> {
                connectElectronic()
            }
            "labelingMachineLayout" -> {
                connectBleLabel()
            }
            "USB" -> {
                connectUSB()
            }
            "labelingMachineLayoutHPRT" -> {
                connectHPRTPrint()
            }
            "ticketMachineLayout" -> {
                connectBleTicket()
            }
            "coderLayout" -> {
                connectCodeMeter()
            }
        }
        if (mChatService != null)
            // Passes the current blueType to the chat service. The scale and coder branches do not
            // assign blueType, so they pass whatever an earlier connect left.
            mChatService!!.setBlueType(blueType)
    }

    private fun connectCodeMeter() {
        // Cancel discovery before connecting
        mBtAdapter!!.cancelDiscovery()
        // A malformed or empty address skips the connect silently; the outcome of a real attempt
        // only shows when readings arrive at the coder listener.
        if (BluetoothAdapter.checkBluetoothAddress(addressCoder)) {
            val device = mBtAdapter!!.getRemoteDevice(addressCoder)
            // Attempt to connect to the device
            mChatService?.connect(device)
        }
    }

    private fun connectElectronic() {
        // Cancel discovery before connecting
        mBtAdapter!!.cancelDiscovery()
        if (BluetoothAdapter.checkBluetoothAddress(addressElectronic)) {
            val device = mBtAdapter!!.getRemoteDevice(addressElectronic)
            // Attempt to connect to the device
            mChatService?.connect(device)
        }
    }

    private fun connectHPRTPrint() {
        // The loading dialog closes after 5000 ms or when the connect attempt finishes, whichever
        // comes first.
        blueType = BLUETYPE_HPRT_BT
        showLoadingDialog()
        Handler().postDelayed(Runnable { closeLoadingDialog() }, 5000)
        Thread(Runnable {
            // connectBT runs on a worker thread, and its boolean result is applied to views on the
            // UI thread below.
            val connectBT = HPRTLabelModel.getInstance().connectBT(addressLabelHPRT);
            runOnUiThread(Runnable {
                tvLabelingMachineHPRT.text = addressLabelHPRT
                if (connectBT) {
                    // The view is looked up again by id inside the runnable; the local name
                    // shadows the Bluetooth label's synthetic ivStatusLabel.
                    val ivStatusLabel: ImageView? = findViewById(R.id.ivStatusLabelHPRT)
                    ivStatusLabel?.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
                    SPUtils.putString(KeyInterface.KEY_ADDRESS_LABEL_HPRT, addressLabelHPRT)
                    // A successful HPRT connect disconnects the other label printers.
                    mutexLabelBreak()
                } else {
                    val ivStatusLabel: ImageView? = findViewById(R.id.ivStatusLabelHPRT)
                    ivStatusLabel?.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
                }
                closeLoadingDialog()
            });
        }).start()
    }

    // Only one label printer stays connected; the other label connections are dropped
    internal fun mutexLabelBreak() {
        // Keeps the connection matching the current blueType: 4 drops USB and HPRT, 5 drops
        // Bluetooth XPRINT and HPRT, 6 drops both XPRINT connections. Any other value changes
        // nothing.
        when (blueType) {
            4 -> {
                breakUsbXPRINT()
                breakLabelHPRT()
            }
            5 -> {

                breakLabelXPRINT()
                breakLabelHPRT()
            }
            6 -> {

                breakLabelXPRINT()
                breakUsbXPRINT()
            }
        }
    }

    private fun breakLabelHPRT() {
        // Closes the HPRT link outright, while the two XPRINT variants below only clear their flag
        // and icon.
        HPRTLabelModel.getInstance().closeConnect()
        ivStatusLabelHPRT.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
    }

    private fun breakUsbXPRINT() {
        usbStatus = false
        ivStatusUSB.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
    }

    private fun breakLabelXPRINT() {
        labelStatus = false
        ivStatusLabel.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
    }

    private fun connectUSB() {
        blueType = BLUETYPE_XPRINT_USB
        // Connects over binder; the callbacks update the icon and flag, and both outcomes persist
        // the path so it is shown again next time.
        binder?.connectUsbPort(application, addressUSB, object : UiExecute {
            override fun onfailed() {
                Logger.d("test", "连接USB失败")
                ivStatusUSB.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
                tvLabelUSBxPrinter.text = addressUSB
                usbStatus = false
                SPUtils.putString(KeyInterface.KEY_ADDRESS_USB, addressUSB)
            }

            override fun onsucess() {
                Logger.d("test", "连接USB成功")
                toast("连接USB成功")
                ivStatusUSB.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
                usbStatus = true
                SPUtils.putString(KeyInterface.KEY_ADDRESS_USB, addressUSB)
            }
        })
        // Runs right after the request is issued, before either callback, so the other label
        // connections are dropped whatever the USB outcome.
        mutexLabelBreak()
    }

    /**
     * 连接蓝牙标签机
     */
    private fun connectBleLabel() {
        blueType = BLUETYPE_XPRINT_BT
        showLoadingDialog()
        // The loading dialog here only covers 1400 ms; the connection result arrives later in
        // UIExecute.
        Handler().postDelayed(Runnable { closeLoadingDialog() }, 1400)
        Logger.d("label", "标签机状态addressLabel：" + addressLabel + "  LabelStatus: " + labelStatus)
        // An empty address means no label printer was chosen yet, so the status is forced off
        // without trying.
        if (addressLabel == "") {
            labelStatus = false
            ivStatusLabel.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
        } else {
            uiexecute = UIExecute()
            binder?.connectBtPort(addressLabel, uiexecute)
        }
    }


    private fun doDiscovery() {
        // Indicate scanning in the title
        setProgressBarIndeterminateVisibility(true)

        // If we're already discovering, stop it
        if (mBtAdapter!!.isDiscovering) {
            // Cancelling first makes each call restart a full scan instead of joining a running
            // one.
            mBtAdapter!!.cancelDiscovery()
        }
        // Request discover from BluetoothAdapter
        mBtAdapter!!.startDiscovery()
    }

    /**
     * The BroadcastReceiver that listens for discovered devices and
     * refreshes the device list
     */
    private val mReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND == action) {
                // Get the BluetoothDevice object from the Intent
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // If it's already paired, skip it, because it's been listed already
                if (device.bondState != BluetoothDevice.BOND_BONDED && device.name.isNotNull() && device.address.isNotNull()) {
                    val deviceStr = device.name + "\n" + device.address
                    // Duplicate found events for the same device are ignored when its
                    // "name\naddress" entry is already listed.
                    if (!newBlueToothList.contains(deviceStr)) {
                        if (device.name.isNotNull() && device.name != "null") {
                            newBlueToothList!!.add(device.name + "\n" + device.address)
                        } else {
                            newBlueToothList!!.add(device.address)
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                setProgressBarIndeterminateVisibility(false)
            }
            // The combined list is rebuilt on both actions, keeping paired entries first, e.g.
            // paired [A] and found [B, C] gives [A, B, C]. "no devices found" is used only when
            // both lists are empty.
            allBlueToothList.clear()
            allBlueToothList.addAll(oldBlueToothList)
            allBlueToothList.addAll(newBlueToothList)
            if (allBlueToothList.size == 0) {
                allBlueToothList!!.add("no devices found")
            }
            // The adapter is only notified while the dialog is visible; a closed dialog gets a
            // fresh adapter on its next opening.
            if (blueRecyclerView != null) {
                if (blueDialog != null) {
                    if (blueDialog!!.isShowing) {
                        blueRecyclerView!!.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    // The Handler that gets information back from the BluetoothChatService
    private val blueHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_STATE_CHANGE -> {
                    Logger.d("test", "蓝牙类型blueType:" + blueType)
                    Logger.d("test", "状态msg.arg1：" + msg.arg1)
                }
                MESSAGE_WRITE -> {
                    // Builds the text from the whole buffer; the result is not used further.
                    val writeBuf = msg.obj as ByteArray
                    // construct a string from the buffer
                    val writeMessage = String(writeBuf)
                }
                MESSAGE_READ -> {
                    val readBuf = msg.obj as ByteArray
                    // construct a string from the valid bytes in the buffer
                    val readMessage = String(readBuf)
                    Logger.d("read", "读取readMessage:" + readMessage)
                    // While the scale is flagged connected, every reading goes to both scale
                    // listeners regardless of length.
                    if (electronicBalanceStatus) {         //电子秤
                        if (mReadBlueToothDataListener != null) {
                            mReadBlueToothDataListener!!.readData(readMessage)
                        }
                        if (mReadBlueToothDataListener2 != null) {
                            mReadBlueToothDataListener2!!.readData(readMessage)
                        }
                    }
                    // Coder data is told apart by length: a 12-character message reaches the coder
                    // listeners while coderStatus is set, a 35-character one never does.
                    if (readMessage.length < 30 && coderStatus) {                  //打码机
                        Logger.d("test", "MESSAGE_READ进入方法 获取到数据")
                        if (mCoderBlueToothDataListener != null) {
                            mCoderBlueToothDataListener!!.readData(readMessage)
                        }
                        if (mCoderBlueToothDataListener2 != null) {
                            mCoderBlueToothDataListener2!!.readData(readMessage)
                        }
                        Logger.d("test", "MESSAGE_READ进入方法 获取到数据2")
                    }
                }
                MESSAGE_DEVICE_NAME -> {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // setupChat runs only when the user actually enabled Bluetooth; a refusal leaves
            // mChatService unset.
            REQUEST_ENABLE_BT -> if (resultCode == Activity.RESULT_OK) {
                setupChat()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the two registerReceiver calls in initView; a receiver registered for several
        // filters needs only one unregister.
        unregisterReceiver(mReceiver)
    }

    /*************ticket status***************/
    inner class UIExecuteTicket : UiExecute {
        override fun onsucess() {    //启动成功状态返回
            Logger.d("label", "打印机状态1")
            // Success sets the shared flag, persists the address and then sends the printer
            // command built by openOrCloseAutoReturnPrintState(31); the write's own result is only
            // logged.
            ticketStatus = true
            ivStatusTicket.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            SPUtils.putString(KeyInterface.KEY_ADDRESS_TICKET, addressTicket)
            tvTicketMachine.text =addressTicket
            binderTicket!!.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31), object : UiExecute {
                override fun onfailed() {
                    Logger.d("label", "打印机状态3")
                }

                override fun onsucess() {
                    Logger.d("label", "打印机状态2")
                }
            })
        }

        override fun onfailed() {        //启动失败状态返回
            Logger.d("label", "标签机状态6")
            // Failure only clears the flag and icon; the address field keeps the choice, so
            // tapping the text retries it.
            ticketStatus = false
            ivStatusTicket?.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
        }
    }
    /*************label status***************/
    inner class UIExecute : UiExecute {
        override fun onsucess() {    //启动成功状态返回
            Logger.d("label", "打印机状态1")
            labelStatus = true
            ivStatusLabel.setImageDrawable(resources.getDrawable(R.drawable.img_selected_blue_right))
            SPUtils.putString(KeyInterface.KEY_ADDRESS_LABEL, addressLabel)
            tvLabelingMachine.text = addressLabel
            binder?.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31), object : UiExecute {
                override fun onsucess() {    //启动成功状态返回
                    Logger.d("label", "打印机状态2")
                }

                override fun onfailed() {        //启动失败状态返回
                    Logger.d("label", "打印机状态3")
                }
            })
            // Unlike the ticket callback, success here also disconnects the other label printers,
            // since only one label connection is kept.
            mutexLabelBreak()
        }

        override fun onfailed() {        //启动失败状态返回
            Logger.d("label", "标签机状态6")
            // Failure clears labelStatus and the icon but does not persist the address.
            labelStatus = false
            ivStatusLabel.setImageDrawable(resources.getDrawable(R.drawable.img_x_red_wrong))
        }
    }
}
