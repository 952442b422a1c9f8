package com.talvanix.supersend.activity.view.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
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

/** J23: connect the label printer on the connect screen, then print a sample's label with the label the server offers. */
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
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, PosprinterService::class.java),
            ComponentName(app, PosprinterService::class.java), PosprinterService.MyBinder())
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, TicketService::class.java),
            ComponentName(app, TicketService::class.java), PosprinterService.MyBinder())
        PosprinterService.printed.clear()
    }

    @Test
    fun connectsTheLabelPrinterAndPrintsTheSampleData() {
        SPUtils.putString(KeyInterface.KEY_ADDRESS_LABEL, "AA:BB:CC:DD:EE:FF")
        val connect = Robolectric.buildActivity(BlueToothConnectActivity::class.java).setup().get()
        StandIn.idleUntil { com.talvanix.supersend.top.binder }
        connect.findViewById<View>(R.id.tvLabelingMachine).performClick()
        assertTrue(com.talvanix.supersend.top.printStatus)

        StandIn.put("label/customize/getGroupBySize", """{"result":[{"size":"70*55","labelCustomizeList":[
            {"labelCustomizeId":"L1","tagName":"样品标签","tagLang":"中文","chooseTagItemsList":[
              {"correspondAttributes":"productName","chinese":"品名"},{"correspondAttributes":"productNo","chinese":"编号"}]}]}]}""")
        val bean = AddNewSampleBean().apply { sampleId = "s1"; productName = "雪纺"; productNo = "A01" }
        val intent = Intent(connect, SampleBlueToothPrintCustomActivity::class.java).putExtra("bean", bean).putExtra("sampleId", "s1")
        val print = Robolectric.buildActivity(SampleBlueToothPrintCustomActivity::class.java, intent).setup().get()
        val rv = print.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it > 0 } }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val inner = rv.getChildAt(0).findViewById<RecyclerView>(R.id.item_recyclerview)
        inner.measure(0, 0); inner.layout(0, 0, 1080, 300)
        val label = inner.getChildAt(0).findViewById<Button>(R.id.bt_label_item)
        assertEquals("样品标签", label.text.toString())
        label.performClick()
        print.findViewById<View>(R.id.btNext).performClick()

        val printed = StandIn.idleUntil { PosprinterService.printed.takeIf { it.size > 4 }?.toList() }
        val text = printed.joinToString("") { String(it, Charset.forName("gbk")) }
        assertTrue(text, text.contains("品名：雪纺") && text.contains("编号：A01"))
    }
}
