/*
 * Exercises BlueToothConnectActivity against Robolectric's Bluetooth shadows: the label printer,
 * the ticket printer through TicketService's binder, the scale link through BluetoothChatService,
 * and the scale picker's empty list, plus the copies dialog of SampleBlueToothPrintCustomActivity.
 * setUp registers the binders that bindService hands back and clears shared fields in the top
 * package, because those fields outlive one screen and one test. Each connecting test first stores
 * a device address with SPUtils, so the screen has an address to show and connect to.
 * printSampleLabel drives the print screen and reads back what PosprinterService recorded, decoded
 * as GBK.
 */
package com.talvanix.supersend.activity.view.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.sample.SampleBlueToothPrintCustomActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.printutils.TicketService
import net.posprinter.service.PosprinterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.charset.Charset
import android.Manifest
import android.bluetooth.BluetoothSocket
import com.talvanix.supersend.activity.view.bluetooth.BluetoothChatService
import net.posprinter.utils.DataForSendToPrinterPos80
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** J23/J44: on the connect screen, connect the label printer or the ticket printer (TicketService) and print a sample's label on it; connect the scale over BluetoothChatService, which takes its readings and carries what the app sends. */
@RunWith(RobolectricTestRunner::class)
class BlueToothConnectActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun setUp() {
        StandIn.ensureStarted()
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1"; companyName = "华纺" })
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // bindService for PosprinterService is answered with a fresh MyBinder, and for
        // TicketService with the binder a created TicketService returns from onBind, so both
        // printer paths bind with no real service running.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, PosprinterService::class.java),
            ComponentName(app, PosprinterService::class.java), PosprinterService.MyBinder())
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, TicketService::class.java),
            ComponentName(app, TicketService::class.java), Robolectric.buildService(TicketService::class.java).create().get().onBind(Intent()))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // printed is held on the class and not per instance, so it is emptied before each test to
        // keep bytes from earlier tests out of the counts.
        PosprinterService.printed.clear()
        // the app keeps the printer binders and the serial link in top-level singletons that outlive one screen
        com.talvanix.supersend.top.binderTicket = null
        com.talvanix.supersend.top.mChatService = null
    }

    /**
     * Opens the print screen for a sample with two fields, taps the one template in the answered
     * group and presses btNext. It then returns every recorded print chunk decoded as GBK and
     * joined, so the caller can look for the sample's field lines.
     */
    private fun printSampleLabel(from: BlueToothConnectActivity): String {
        // One size group holds one template, whose chooseTagItemsList maps productName and
        // productNo to the captions the printed text is searched for.
        StandIn.put("label/customize/getGroupBySize", """{"result":[{"size":"70*55","labelCustomizeList":[
            {"labelCustomizeId":"L1","tagName":"样品标签","tagLang":"中文","chooseTagItemsList":[
              {"correspondAttributes":"productName","chinese":"品名"},{"correspondAttributes":"productNo","chinese":"编号"}]}]}]}""")
        val bean = AddNewSampleBean().apply { sampleId = "s1"; productName = "雪纺"; productNo = "A01" }
        val intent = Intent(from, SampleBlueToothPrintCustomActivity::class.java).putExtra("bean", bean).putExtra("sampleId", "s1")
        val print = Robolectric.buildActivity(SampleBlueToothPrintCustomActivity::class.java, intent).setup().get()
        val rv = print.findViewById<RecyclerView>(R.id.recyclerView)
        // The outer list fills only after its answer arrives, so the test idles until it has a row
        // before laying it out.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it > 0 } }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        // Each outer row carries its own inner list of templates, which needs its own layout pass
        // before its first button exists.
        val inner = rv.getChildAt(0).findViewById<RecyclerView>(R.id.item_recyclerview)
        inner.measure(0, 0); inner.layout(0, 0, 1080, 300)
        val label = inner.getChildAt(0).findViewById<Button>(R.id.bt_label_item)
        assertEquals("样品标签", label.text.toString())
        label.performClick()
        print.findViewById<View>(R.id.btNext).performClick()
        // Waits until more than four chunks are recorded and copies them, so a later send cannot
        // change the list while it is being joined.
        val printed = StandIn.idleUntil { PosprinterService.printed.takeIf { it.size > 4 }?.toList() }
        return printed.joinToString("") { String(it, Charset.forName("gbk")) }
    }

    @Test
    fun connectsTheLabelPrinterAndPrintsTheSampleData() {
        SPUtils.putString(KeyInterface.KEY_ADDRESS_LABEL, "AA:BB:CC:DD:EE:FF")
        val connect = Robolectric.buildActivity(BlueToothConnectActivity::class.java).setup().get()
        // The tap waits for binder in the top package to be set by the screen's bind, and
        // printStatus is checked true after it.
        StandIn.idleUntil { com.talvanix.supersend.top.binder }
        connect.findViewById<View>(R.id.tvLabelingMachine).performClick()
        assertTrue(com.talvanix.supersend.top.printStatus)

        val text = printSampleLabel(connect)
        assertTrue(text, text.contains("品名：雪纺") && text.contains("编号：A01"))
    }

    @Test
    fun connectsTheTicketPrinterThroughTicketServiceAndPrintsOnIt() {
        SPUtils.putString(KeyInterface.KEY_ADDRESS_TICKET, "11:22:33:44:55:66")
        val connect = Robolectric.buildActivity(BlueToothConnectActivity::class.java).setup().get()
        // The saved ticket address is shown on the ticket row before any connection is made.
        assertEquals("11:22:33:44:55:66", connect.findViewById<TextView>(R.id.tvTicketMachine).text.toString())
        StandIn.idleUntil { com.talvanix.supersend.top.binderTicket }
        connect.findViewById<View>(R.id.tvTicketMachine).performClick()
        // Tapping the row toasts, sets ticketStatus and the blue tick, and records exactly one
        // command, byte for byte equal to openOrCloseAutoReturnPrintState(31).
        assertEquals("正在连接", ShadowToast.getTextOfLatestToast())
        assertTrue(com.talvanix.supersend.top.ticketStatus)
        assertEquals(R.drawable.img_selected_blue_right, shadowOf(connect.findViewById<ImageView>(R.id.ivStatusTicket).drawable).createdFromResId)
        assertTrue(PosprinterService.printed.single().contentEquals(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31)))

        // Clearing the record drops that command, so printSampleLabel sees only the label.
        PosprinterService.printed.clear()
        val text = printSampleLabel(connect)
        assertTrue(text, text.contains("品名：雪纺") && text.contains("编号：A01"))
    }

    @Test
    fun theScaleLinkTakesReadingsAndCarriesWhatTheAppSends() {
        SPUtils.putString(KeyInterface.KEY_ADDRESS_ELECTRONIC, "AA:BB:CC:00:11:22")
        val connect = Robolectric.buildActivity(BlueToothConnectActivity::class.java).setup().get()
        val link = com.talvanix.supersend.top.mChatService!!
        // The scale link already exists once the screen is set up, and it is listening before any
        // tap.
        assertEquals(BluetoothChatService.STATE_LISTEN, link.state)
        connect.findViewById<View>(R.id.tvElectronicBalance).performClick()
        // Connecting happens asynchronously, so the test idles until the link reports
        // STATE_CONNECTED.
        StandIn.idleUntil { link.state.takeIf { it == BluetoothChatService.STATE_CONNECTED } }
        assertTrue(com.talvanix.supersend.top.electronicBalanceStatus)
        // A socket to the same address and service UUID gives access to the shadow streams that
        // the assertions below rely on.
        val socket: BluetoothSocket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:11:22")
            .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))

        shadowOf(socket).inputStreamFeeder.write("12.50kg".toByteArray())
        val status = connect.findViewById<ImageView>(R.id.ivStatusElectronicBalance)
        // A reading fed into the socket's input turns the scale's status icon to the blue tick;
        // idleUntil waits for that because the reading is handled asynchronously.
        StandIn.idleUntil { status.drawable?.let { shadowOf(it).createdFromResId }?.takeIf { it == R.drawable.img_selected_blue_right } }

        com.talvanix.supersend.top.sendMessage("1B40")
        val sink = shadowOf(socket).outputStreamSink
        // sendMessage takes a hex string: 1B40 arrives on the socket as the two bytes 0x1B and
        // 0x40.
        assertEquals(0x1B, sink.read())
        assertEquals(0x40, sink.read())

        connect.findViewById<View>(R.id.coderLayout).performClick()
        // While the scale is connected, the coder row is refused with a toast.
        assertEquals("打码机，电子秤只能二选一", ShadowToast.getTextOfLatestToast())
        connect.findViewById<View>(R.id.tvStopBlue).performClick()
        // The stop row stops the link and clears electronicBalanceStatus.
        assertEquals(BluetoothChatService.STATE_NONE, link.state)
        assertFalse(com.talvanix.supersend.top.electronicBalanceStatus)
    }

    @Test
    fun tappingTheNoPairedDevicesEntryInTheScalePickerConnectsNothing() {
        val connect = Robolectric.buildActivity(BlueToothConnectActivity::class.java).setup().get()
        connect.findViewById<View>(R.id.electronicBalanceLayout).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // With no paired devices, the end of discovery leaves the picker with one placeholder row;
        // idling the main looper lets the broadcast be handled first.
        connect.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = picker.findViewById<RecyclerView>(R.id.blue_recyclerview)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val entry = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("No devices have been paired", entry.text.toString())
        entry.performClick()
        // Tapping the placeholder closes the picker without setting electronicBalanceStatus.
        assertFalse(picker.isShowing)
        assertFalse(com.talvanix.supersend.top.electronicBalanceStatus)
    }

    @Test
    fun aCopyCountThatIsNotAWholeNumberAboveZeroIsRefusedInTheCopiesDialog() {
        // An empty template answer keeps the print screen's list empty, since only the copies
        // dialog is used.
        StandIn.put("label/customize/getGroupBySize", """{"result":[]}""")
        val intent = Intent().putExtra("bean", AddNewSampleBean().apply { sampleId = "s1" })
        val print = Robolectric.buildActivity(SampleBlueToothPrintCustomActivity::class.java, intent).setup().get()
        val tvNum = print.findViewById<TextView>(R.id.tvNum)
        val before = tvNum.text.toString()
        print.findViewById<View>(R.id.selectNumber).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // abc is not a number and 00 parses to zero, so both leave tvNum unchanged, while 3 is
        // accepted; the toast asserted after the loop is the latest one left by a refused entry.
        for (typed in listOf("abc", "00", "3")) {
            dialog.findViewById<EditText>(R.id.etPrintNumber).setText(typed)
            dialog.findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
            if (typed != "3") assertEquals(typed, before, tvNum.text.toString())
        }
        assertEquals("请输入打印份数", ShadowToast.getTextOfLatestToast())
        assertEquals("3", tvNum.text.toString())
    }
}
