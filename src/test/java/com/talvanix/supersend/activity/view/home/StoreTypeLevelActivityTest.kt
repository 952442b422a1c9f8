/*
 * Checks StoreTypeLevelActivity for the own store, type mine with id c1. It asks for the default
 * warehouse and shows its name joined with the selected area names. Each StoreTypeLevelFragment
 * tab asks my/stock/get for that warehouse. Tapping a filter re-asks with a narrower materialType
 * or level, and a row opens MineStoreGreyDetailActivity with that row's bean. Every test stores
 * one user and sets the warehouse and stock answers before building the screen. awaitRequests
 * counts include both tabs' start-up requests.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.talvanix.supersend.activity.view.store.MineStoreGreyDetailActivity
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J36: the stock-level screen names the default warehouse and its chosen areas, asks each tab's stock of it, and its material tab (StoreTypeLevelFragment) lists the stock and opens a product's vats. */
@RunWith(RobolectricTestRunner::class)
class StoreTypeLevelActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun namesTheDefaultWarehouseAndQueriesItsStockInBothTabs() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("my/stock/getDefaultWarehouseByCompanyId", """{"result":{"warehouseId":"w1","name":"总仓",
            "areaList":[{"name":"A区","isSelected":true},{"name":"B区","isSelected":false}]}}""")
        StandIn.put("my/stock/get", """{"result":[]}""")
        val intent = Intent(app, StoreTypeLevelActivity::class.java).putExtra("type", "mine").putExtra("id", "c1")
        val activity = Robolectric.buildActivity(StoreTypeLevelActivity::class.java, intent).setup().get()

        val area = activity.findViewById<TextView>(R.id.tvStoreArea)
        StandIn.idleUntil { area.text.toString().takeIf { it.isNotEmpty() } }
        // Only areas with isSelected true are added: A区 is joined to 总仓, and B区 is left out.
        assertEquals("总仓A区", area.text.toString())
        // Each of the two tabs asks once on start.
        val asked = StandIn.awaitRequests("my/stock/get", 2).map { it.body }
        asked.forEach {
            // Both start-up requests name the default warehouse w1 in wareIdList and carry
            // materialType 1,2,3.
            assertEquals("w1", it.getAsJsonArray("wareIdList")[0].asString)
            assertEquals("1,2,3", it.get("materialType").asString)
        }
    }

    @Test
    fun theFinishedTabListsItsStockAndAProductOpensItsVats() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("my/stock/getDefaultWarehouseByCompanyId", """{"result":{"warehouseId":"w1","name":"总仓","areaList":[]}}""")
        StandIn.put("my/stock/get", """{"result":[
            {"myStockId":"ms1","productNo":"P1","productName":"Cotton","colorNo":"C-1","volume":"2","kgMeter":"20","unit":"kg"},
            {"myStockId":"ms2","productNo":"P2","productName":"Linen","printNo":"F-9","volume":"3","kgMeter":"45.5","unit":"kg"}]}""")
        val intent = Intent(app, StoreTypeLevelActivity::class.java).putExtra("type", "mine").putExtra("id", "c1")
        val activity = Robolectric.buildActivity(StoreTypeLevelActivity::class.java, intent).setup().get()
        // The first StoreTypeLevelFragment is the material tab whose filters are tapped below.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<StoreTypeLevelFragment>().first().view!!
        StandIn.awaitRequests("my/stock/get", 2)
        tab.findViewById<View>(R.id.tvFinish_1).performClick()
        // Tapping the finished filter makes a third request narrowed to materialType 3.
        assertEquals("3", StandIn.awaitRequests("my/stock/get", 3).last().body.get("materialType").asString)

        val rv = tab.findViewById<RecyclerView>(R.id.ridView)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // The list is measured and laid out so rows get created. The scroll to position 1 only
        // applies at the next layout, which is why the measure and layout are done a second time.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.scrollToPosition(1)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView
        // The title joins productNo and productName with a space.
        assertEquals("P2 Linen", second.findViewById<TextView>(R.id.tvProductName).text.toString())
        // This row has a printNo, so it shows the print number in the colour line.
        assertEquals("花号：F-9", second.findViewById<TextView>(R.id.tvColor).text.toString())
        // Volume and kgMeter with its unit are separated by two spaces, and 45.5 is shown as it
        // was given.
        assertEquals("3匹  45.5kg", second.findViewById<TextView>(R.id.tvNum).text.toString())
        second.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MineStoreGreyDetailActivity::class.java.name, next.component!!.className)
        // The started intent carries the tapped row's bean, so the detail screen gets myStockId
        // ms2 from the second row.
        assertEquals("ms2", (next.getSerializableExtra("bean") as FactoryStoreInfoBean.ResultBean).myStockId)
    }

    @Test
    fun theGradeTabTotalListsTheStockOfThatGrade() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1"; rightGlobalDistribute = true })
        StandIn.put("my/stock/getDefaultWarehouseByCompanyId", """{"result":{"warehouseId":"w1","name":"总仓","areaList":[]}}""")
        StandIn.put("my/stock/get", """{"result":[]}""")
        val intent = Intent(app, StoreTypeLevelActivity::class.java).putExtra("type", "mine").putExtra("id", "c1")
        val activity = Robolectric.buildActivity(StoreTypeLevelActivity::class.java, intent).setup().get()
        // The grade tab is the fragment whose type argument is "2".
        val grades = activity.supportFragmentManager.fragments.filterIsInstance<StoreTypeLevelFragment>()
            .first { it.arguments!!.getString("type") == "2" }.view!!
        StandIn.awaitRequests("my/stock/get", 2)
        // Picking the second grade makes the third request.
        grades.findViewById<View>(R.id.tvLevelTwo_2).performClick()
        StandIn.awaitRequests("my/stock/get", 3)
        grades.findViewById<View>(R.id.AllStoreLayout).performClick()
        // The list screen is built from the intent the whole-store entry started, so the level it
        // sends must come from that intent. It must match the grade picked, 2.
        Robolectric.buildActivity(CountQueryStoreListActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertEquals("2", StandIn.awaitRequests("my/stock/get", 4).last().body.get("level").asString)
    }

    @Test
    fun theInOutRecordEntryIsStillThereAfterReturning() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("my/stock/getDefaultWarehouseByCompanyId", """{"result":{"warehouseId":"w1","name":"总仓","areaList":[]}}""")
        StandIn.put("my/stock/get", """{"result":[]}""")
        val intent = Intent(app, StoreTypeLevelActivity::class.java).putExtra("type", "mine").putExtra("id", "c1")
        val controller = Robolectric.buildActivity(StoreTypeLevelActivity::class.java, intent).setup()
        val entry = controller.get().findViewById<View>(R.id.tvInOutRecord)
        entry.performClick()
        assertEquals(StoreRecordActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // Pausing, stopping, restarting, starting and resuming plays a return from the records
        // screen, and the same entry view must still be visible afterwards.
        controller.pause().stop().restart().start().resume()
        assertEquals(View.VISIBLE, entry.visibility)
    }
}
