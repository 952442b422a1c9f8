/*
 * Tests the signed-in home screen across company editions. SignedInHome.home(version) gives a
 * started home for an edition, and the tests check which tab fragment is visible by tag, which
 * bottom entries show, and what a click starts. Tiles and dialog entries are read by building
 * every adapter row through allItems. A started screen is then launched with the same intent
 * through opened, which idles in short steps so that its first answers arrive. Tests that need
 * particular rights put a user/getById answer before building HomeActivity themselves.
 */
package com.talvanix.supersend.activity.view.home

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.distribute.contract.NewBuildProductStockActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.activity.view.distribute.other_order.AddOtherOrderActivity
import com.talvanix.supersend.activity.view.finance.FinanceManagerActivity
import com.talvanix.supersend.activity.view.finance.account.sale.SaleAccountHomeActivity
import com.talvanix.supersend.activity.view.home.order_manager.OrderManagerActivity
import com.talvanix.supersend.activity.view.home.scan_price.ScanPriceActivity
import com.talvanix.supersend.activity.view.home.wallet.WalletHomeActivity
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementActivity
import com.talvanix.supersend.activity.view.mall.MerchantsHomeActivity
import com.talvanix.supersend.activity.view.mall.OrderStoreHomeActivity
import com.talvanix.supersend.activity.view.sample.SampleRoomActivity
import com.talvanix.supersend.activity.view.staff.StaffManagerActivity
import com.talvanix.supersend.activity.view.store.StoreManagerActivity
import com.talvanix.supersend.activity.view.supply_demand_manager.SupplyDemandManagerActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.printutils.TicketService
import net.posprinter.service.PosprinterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J03: the bottom tabs follow the user's edition (find tab of the sample edition), the app tiles, the unread count and the distribute dialog's entries. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Going by the tests, 1 gives the default edition, 5 the sample edition and 6 the factory
     * edition.
     */
    private fun home(version: Int) = SignedInHome.home(version)

    /** The list's items as its adapter builds and binds them (the stand-in layouts leave the grid little room). */
    private fun RecyclerView.allItems(): List<View> = adapter!!.let { a ->
        (0 until a.itemCount).map { a.createViewHolder(this, a.getItemViewType(it)).also { h -> a.bindViewHolder(h, it) }.itemView }
    }

    /** Starts [screen] with the intent the app built and lets the answers to its first requests arrive. */
    private fun opened(screen: Class<out Activity>, intent: Intent): Activity =
        Robolectric.buildActivity(screen, intent).setup().get().also {
            // Four rounds of idling 100 ms of main-looper time plus a real 30 ms sleep let answers
            // handled off the main thread post their callbacks and run them.
            repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        }

    @Test
    fun theDefaultEditionShowsFollowOrdersAndTheUnreadCount() {
        val home = home(1)
        // The default edition opens on the follow-task tab, with messages shown and the factory
        // application entry hidden.
        assertTrue(home.supportFragmentManager.findFragmentByTag("TAB_FOLLOW_TASK")!!.isVisible)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.clickMessage).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.clickApplicationFactory).visibility)
        // The unread badge only becomes visible after the message count answer arrives, hence the
        // wait.
        StandIn.idleUntil { home.findViewById<View>(R.id.bt_msg_number).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun theDistributeButtonOffersTheEditionsNewOrderKinds() {
        val home = home(1)
        home.findViewById<View>(R.id.clickDistribute).performClick()
        val distribute = ShadowDialog.getLatestDialog()
        assertTrue(distribute.isShowing)
        // Idling lets the dialog's list be set up before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val rv = distribute.findViewById<RecyclerView>(R.id.rvTitle)
        val adapter = rv.adapter!!
        val labels = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
        }
        // The default edition offers these four kinds, in this order.
        assertEquals(listOf("订单", "现货", "生产", "其他"), labels)
        // getChildAt(0) needs the list to have laid out its first row. Clicking 订单 starts the
        // contract screen with orderContractType "2".
        rv.getChildAt(0).findViewById<View>(R.id.item_click_layout).performClick()
        val order = shadowOf(home).nextStartedActivity
        assertEquals(SalePurchaseContractActivity::class.java.name, order.component!!.className)
        assertEquals("2", order.getStringExtra("orderContractType"))
    }

    @Test
    fun theFactoryEditionOpensOnTheWorkbench() {
        val home = home(6)
        // The factory edition opens on the workbench tab, hides follow task and shows the factory
        // application entry.
        assertTrue(home.supportFragmentManager.findFragmentByTag("TAB_WORKBENCH")!!.isVisible)
        assertEquals(View.GONE, home.findViewById<View>(R.id.clickFollowTask).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.clickApplicationFactory).visibility)
    }

    @Test
    fun theSampleEditionsFindTabSearchesByAPickedPhoto() {
        val home = home(5)
        // The sample edition opens on the sample tab and hides messages.
        assertTrue(home.supportFragmentManager.findFragmentByTag("TAB_SAMPLE")!!.isVisible)
        assertEquals(View.GONE, home.findViewById<View>(R.id.clickMessage).visibility)
        home.findViewById<View>(R.id.clickFind).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val find = home.supportFragmentManager.findFragmentByTag("TAB_FIND")!!
        assertTrue(find.isVisible)
        // Camera and storage permissions are granted before the take and select photo clicks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        find.view!!.findViewById<View>(R.id.tvFindTakePhoto).performClick()
        // Taking a photo starts an activity for result whose intent carries TAKE true.
        assertTrue(shadowOf(home).nextStartedActivityForResult.intent.getBooleanExtra("TAKE", false))
        find.view!!.findViewById<View>(R.id.tvFindSelectPhoto).performClick()
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(ImageGridActivity::class.java.name, picker.intent.component!!.className)
        val photo = ImageItem().apply { path = "/sdcard/DCIM/fabric.jpg" }
        // Returning RESULT_CODE_ITEMS with one ImageItem must make home start picture matching
        // with that item's path.
        shadowOf(home).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
            Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, arrayListOf(photo)))
        val matching = shadowOf(home).nextStartedActivity
        assertEquals(PictureMatchingActivity::class.java.name, matching.component!!.className)
        assertEquals("/sdcard/DCIM/fabric.jpg", matching.getStringExtra("path"))
    }

    @Test
    fun eachAppTileTheUsersRightsShowOpensItsScreen() {
        SignedInHome.signIn(1)
        // Each right goes into the user answer as the string "1".
        val rights = listOf("rightFinanceSale", "rightSaleReport", "rightStaffManagement", "rightAttendanceQuery",
            "rightStoreView", "rightStoreOrderView").joinToString(",") { "\"$it\":\"1\"" }
        StandIn.put("user/getById", """{"result":{"id":1,"name":"王小明","phone":"13800138000","companyId":"c1","companyVersion":1,"createTime":0,"mallWallet":"1",$rights}}""")
        StandIn.put("finance/order/pay/getFinanceOrderSaleStatistics", """{"result":{"daySaleMoney":"0","monthSaleMoney":"0","reportProfit":"0"}}""")
        // Unlike the other answers, the wallet total is not wrapped in result.
        StandIn.put("supermanmall/pay/merchant/getTotal", """{"incomeDay":"0","incomeWeek":"0","incomeMonth":"0","incomeLastMonth":"0","availableBalanceCny":"0"}""")
        val app = RuntimeEnvironment.getApplication() // the printer services the connect screen binds
        // Both services are answered with the same PosprinterService.MyBinder.
        for (service in listOf(PosprinterService::class.java, TicketService::class.java)) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, service), ComponentName(app, service), PosprinterService.MyBinder())
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.clickApplication).performClick()
        val rv = home.supportFragmentManager.findFragmentByTag("TAB_APPLICATION")!!.view!!.findViewById<RecyclerView>(R.id.rvAll)
        // More than four items means the tiles that depend on rights have arrived.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it > 4 } }
        // linkedMapOf keeps insertion order, which must match the tile order, since the tile at
        // index i is clicked for entry i.
        val screens = linkedMapOf(
            "订单管理" to OrderManagerActivity::class.java, "仓储管理" to StoreManagerActivity::class.java,
            "样品管理" to SampleRoomActivity::class.java, "供需管理" to SupplyDemandManagerActivity::class.java,
            "财务管理" to FinanceManagerActivity::class.java, "统计报表" to StatisticalStatementActivity::class.java,
            "系统设置" to StaffManagerActivity::class.java, "连接设备" to BlueToothConnectActivity::class.java,
            "商家管理" to MerchantsHomeActivity::class.java, "小程序订单" to OrderStoreHomeActivity::class.java,
            "商城钱包" to WalletHomeActivity::class.java)
        val tiles = rv.allItems()
        // Empty labels are dropped only from the comparison, so the named tiles must come first
        // for the indexes below to line up.
        assertEquals(screens.keys.toList(), tiles.map { it.findViewById<TextView>(R.id.tv_tech).text.toString() }.filter { it.isNotEmpty() })
        for ((i, screen) in screens.values.withIndex()) {
            tiles[i].findViewById<View>(R.id.item_click_layout).performClick()
            val started = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Each screen is launched with the intent the click built and must not finish itself;
            // its name labels a failure.
            assertFalse(screen.simpleName, opened(screen, started).isFinishing)
        }
    }

    @Test
    fun theTilesFollowTheRightsAndAttendanceAloneOpensTheAttendanceCheck() {
        SignedInHome.signIn(1)
        // Only rightAttendanceQuery is granted, and mallWallet is "0".
        StandIn.put("user/getById", """{"result":{"id":1,"name":"王小明","companyId":"c1","companyVersion":1,"createTime":0,"mallWallet":"0","rightAttendanceQuery":"1"}}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.clickApplication).performClick()
        val rv = home.supportFragmentManager.findFragmentByTag("TAB_APPLICATION")!!.view!!.findViewById<RecyclerView>(R.id.rvAll)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it > 4 } }
        val tiles = rv.allItems()
        // the wallet tile stays while the app runs against a set base address (KeyInterface.isOnline() false)
        assertEquals(listOf("订单管理", "仓储管理", "样品管理", "供需管理", "系统设置", "连接设备", "商城钱包", ""),
            tiles.map { it.findViewById<TextView>(R.id.tv_tech).text.toString() })
        // Location permission is granted before the tile click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Index 4 is 系统设置 in the list above; with attendance as the only right, it opens the
        // attendance check.
        tiles[4].findViewById<View>(R.id.item_click_layout).performClick()
        assertEquals(AttendanceCheckActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachDistributeEntryOpensWhatItNames() {
        // signIn returns the stored user. The purchase and company finance-sale rights are saved
        // back, which adds 采购 and 开单 to the dialog.
        val user = SignedInHome.signIn(1).apply { rightPurchase = true; rightCompanyFinanceSale = true }
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(user)
        // An empty customize list is put before home starts.
        StandIn.put("company/getCompanyCustomizeList", """{"result":[]}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screens = linkedMapOf(
            "订单" to (SalePurchaseContractActivity::class.java to "新建订单（贸易下单）"),
            "现货" to (ShipmentActivity::class.java to "出货"),
            "采购" to (SalePurchaseContractActivity::class.java to "新建订单（采购进货）"),
            "生产" to (NewBuildProductStockActivity::class.java to "新建订单(生产备货)"),
            "其他" to (AddOtherOrderActivity::class.java to "新建订单（其他订单）"),
            "开单" to (SaleAccountHomeActivity::class.java to "销售做账"))
        // The dialog is opened again each round, and entry i is found by its index among the
        // rebuilt rows.
        for ((i, entry) in screens.entries.withIndex()) {
            home.findViewById<View>(R.id.clickDistribute).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val item = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvTitle).allItems()[i]
            assertEquals(entry.key, item.findViewById<TextView>(R.id.tvTitle).text.toString())
            item.findViewById<View>(R.id.item_click_layout).performClick()
            val started = shadowOf(home).nextStartedActivity
            val (screen, title) = entry.value
            assertEquals(screen.name, started.component!!.className)
            val opened = opened(screen, started)
            assertFalse(entry.key, opened.isFinishing)
            // The toolbar title tells apart the two entries that both open
            // SalePurchaseContractActivity.
            assertEquals(title, opened.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        }
    }

    @Test
    fun aScannedPriceCodeOpensScanPrice() {
        val home = home(1)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The scan button lives on the follow-task tab's view and starts an activity for result.
        home.supportFragmentManager.findFragmentByTag("TAB_FOLLOW_TASK")!!.view!!.findViewById<View>(R.id.scavenging_layout).performClick()
        val scan = shadowOf(home).nextStartedActivityForResult
        // nextType is set before the capture screen starts, so the result it builds comes from
        // that setting.
        CaptureActivity.nextType = 2
        // The capture screen gets home's scan intent with scan_text "s1" added.
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scan.intent.putExtra("scan_text", "s1")).setup().get()
        // Capture's own result code and intent are handed back to home as the result of its scan
        // request.
        shadowOf(home).receiveResult(scan.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        val price = shadowOf(home).nextStartedActivity
        assertEquals(ScanPriceActivity::class.java.name, price.component!!.className)
        // The scanned text reaches the price screen as its content extra.
        assertEquals("s1", price.getStringExtra("content"))
    }
}
