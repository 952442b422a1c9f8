/*
 * Robolectric tests of MineStoreFactoryActivity, the own-stock screen reached from store
 * management. Each test saves a signed-in user with company c1 and registers answers with StandIn
 * for the stock paths the screen and its tabs request. It then builds the activity and checks the
 * requests it sends and the views it fills. The first test follows the whole path: open the screen
 * from StoreManagerActivity, pick a warehouse in the store filter, read the by-vat totals and
 * rows, and open one vat's detail. The other two tests check a saved search setting and the
 * factory variant opened with type 2.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.store.MineStoreGreyDetailDetailActivity
import com.talvanix.supersend.activity.view.store.StoreFilterActivity
import com.talvanix.supersend.activity.view.store.StoreManagerActivity
import com.talvanix.supersend.bean.AreaListBean
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J34: the own store, opened from store management, lists the chosen warehouse's stock by vat with its totals, and a vat opens its detail. */
@RunWith(RobolectricTestRunner::class)
class MineStoreFactoryActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun ownStockByVatIsListedWithTotalsAndAVatOpens() {
        // Stored users are cleared before one is saved, so the screen's requests carry this user's
        // companyId c1 and token.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // StoreManagerActivity is built first below, and its factory-stock path is answered with
        // zero totals and an empty list.
        StandIn.put("factory/stock/getFactoryNamesInFactoryStock", """{"stockStatistic":{"sumVolume":"0","sumKg":"0","sumMeter":"0","sumY":"0"},"result":[]}""")
        // the default warehouse is not known here; the user picks one in the store filter
        StandIn.putError("my/stock/getDefaultWarehouseByCompanyId", "1", "no default")
        // The other my/stock paths answer with empty results, so only the by-vat tab, fed by
        // stockGetTotal, has rows to check.
        StandIn.put("my/stock/getMyStockByProduct", """{"result":[]}""")
        StandIn.put("my/stock/get", """{"result":[]}""")
        StandIn.put("my/stock/getByContractNo", """{"result":{"stockContractList":[]}}""")
        // this screen reads the stand-in's envelope itself (OkHttpUtil2): what is put here is its "data"
        StandIn.put("my/stock/stockGetTotal", """{"total":{"sumVolume":"5","sumKg":"65.5","sumMeter":"30"},"list":[
            {"id":"m1","productNo":"P1","productName":"Cotton","materialType":"3","colorNo":"C-1","vatNo":"V1"},
            {"id":"m2","productNo":"P2","productName":"Linen","materialType":"3","colorNo":"C-2","vatNo":"V2"}]}""")
        // Opening through the rlMineStore click and the next started intent runs the screen with
        // the extras StoreManagerActivity puts, not hand-made ones.
        val store = Robolectric.buildActivity(StoreManagerActivity::class.java).setup().get()
        store.findViewById<View>(R.id.rlMineStore).performClick()
        val mine = Robolectric.buildActivity(MineStoreFactoryActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        // The test waits until the default-warehouse request has gone out, so its error answer is
        // handled before the filter result below arrives.
        StandIn.awaitRequests("my/stock/getDefaultWarehouseByCompanyId")
        mine.findViewById<View>(R.id.selectStoreAreaLayout).performClick()
        // The area layout starts the filter for a result, and the returned record keeps the intent
        // that receiveResult needs.
        val filter = shadowOf(mine).nextStartedActivityForResult
        assertEquals(StoreFilterActivity::class.java.name, filter.intent.component!!.className)
        // The warehouse has area A区 selected and B区 not, so the label asserted below joins the
        // warehouse name with only the selected area: 二仓A区.
        val picked = arrayListOf(StoreFilterBean.ResultBean().apply {
            warehouseId = "w2"; name = "二仓"; isSelected = true
            areaList = listOf(AreaListBean().apply { name = "A区"; isSelected = true }, AreaListBean().apply { name = "B区" })
        })
        // The result comes back under request code 3478, carrying warehouse w2 and area a1.
        shadowOf(mine).receiveResult(filter.intent, 3478, Intent().putExtra("wareIdList", arrayListOf("w2"))
            .putExtra("areaIdList", arrayListOf("a1")).putExtra("mList", picked))
        assertEquals("二仓A区", mine.findViewById<TextView>(R.id.tvStoreArea).text.toString().trim())

        // The last stockGetTotal request is the one sent after the filter result, and it must
        // carry stockType 1 with the picked ids w2 and a1.
        val sent = StandIn.awaitRequests("my/stock/stockGetTotal").last().body
        assertEquals("1", sent.get("stockType").asString)
        assertEquals("w2", sent.getAsJsonArray("wareIdList")[0].asString)
        assertEquals("a1", sent.getAsJsonArray("areaIdList")[0].asString)
        val tab = mine.supportFragmentManager.fragments.filterIsInstance<StoreFactoryByVatFragment>().first().view!!
        val rv = tab.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 3 } } // two vats and the footer
        // The totals come from the total object: sumVolume 5 becomes 5匹, and sumKg 65.5 with
        // sumMeter 30 becomes 65.5公斤 +30米. Each keeps a trailing space that the exact comparison
        // depends on.
        assertEquals("5匹 ", tab.findViewById<TextView>(R.id.tvAllStoreVolume_order).text.toString())
        assertEquals("65.5公斤 +30米 ", tab.findViewById<TextView>(R.id.tvAllStoreNumber_order).text.toString())
        // A measure and layout pass attaches view holders; without it
        // findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // The scroll only asks for a position, so a second measure and layout pass is needed
        // before row 1 is attached.
        rv.scrollToPosition(1)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView
        // The vat row joins productNo, productName and colorNo of item m2, with vatNo on a second
        // line.
        assertEquals("P2 Linen 色号：C-2\n缸号V2", second.findViewById<TextView>(R.id.tv_vat_batch).text.toString())
        second.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(mine).nextStartedActivity
        assertEquals(MineStoreGreyDetailDetailActivity::class.java.name, next.component!!.className)
        // Tapping the row opens the detail screen with the item's id, m2, not its vat number.
        assertEquals("m2", next.getStringExtra("id"))
    }

    @Test
    fun aSavedAccurateSearchIsUsedForTheVatList() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // With this saved value of 1 under the screen's KEY_WHETHERACCUTATE key, the vat-list
        // request must send like as false.
        SPUtils.putString(app, "KEY_WHETHERACCUTATE_MINEStoreFactoryByVatFragment", "1")
        StandIn.put("factory/stock/getFactoryNamesInFactoryStock", """{"stockStatistic":{"sumVolume":"0","sumKg":"0","sumMeter":"0","sumY":"0"},"result":[]}""")
        StandIn.putError("my/stock/getDefaultWarehouseByCompanyId", "1", "no default")
        StandIn.put("my/stock/getMyStockByProduct", """{"result":[]}""")
        StandIn.put("my/stock/get", """{"result":[]}""")
        StandIn.put("my/stock/getByContractNo", """{"result":{"stockContractList":[]}}""")
        StandIn.put("my/stock/stockGetTotal", """{"list":[]}""")
        // This time the screen is built straight from an intent with type 1 and an empty id,
        // instead of through StoreManagerActivity.
        val mine = Robolectric.buildActivity(MineStoreFactoryActivity::class.java, Intent(app, MineStoreFactoryActivity::class.java)
            .putExtra("type", "1").putExtra("id", "")).setup().get()
        StandIn.awaitRequests("my/stock/getDefaultWarehouseByCompanyId")
        mine.findViewById<View>(R.id.selectStoreAreaLayout).performClick()
        val picked = arrayListOf(StoreFilterBean.ResultBean().apply { warehouseId = "w2"; name = "二仓"; isSelected = true; areaList = listOf() })
        shadowOf(mine).receiveResult(shadowOf(mine).nextStartedActivityForResult.intent, 3478, Intent().putExtra("wareIdList", arrayListOf("w2"))
            .putExtra("areaIdList", arrayListOf<String>()).putExtra("mList", picked))
        // The filter result triggers a new stockGetTotal request, and that request's like flag
        // carries the saved setting.
        assertFalse(StandIn.awaitRequests("my/stock/stockGetTotal").last().body.get("like").asBoolean)
    }

    @Test
    fun aFactorysStockOpensAndAsksForThatFactory() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // With type 2 the screen uses the factory/stock paths, so those are answered; no
        // default-warehouse answer is registered.
        StandIn.put("factory/stock/getByProduct", """{"result":[]}""")
        StandIn.put("factory/stock/getFactoryStockByFactoryId", """{"result":[]}""")
        StandIn.put("factory/stock/getListByContractNo", """{"result":{"stockContractList":[]}}""")
        StandIn.put("my/stock/stockGetTotal", """{"list":[]}""")
        val factory = Robolectric.buildActivity(MineStoreFactoryActivity::class.java, Intent(app, MineStoreFactoryActivity::class.java)
            .putExtra("type", "2").putExtra("id", "f1").putExtra("factoryAbbreviation", "F1")).setup().get()
        // The area label shows the factoryAbbreviation extra in place of a warehouse name.
        assertEquals("F1", factory.findViewById<TextView>(R.id.tvStoreArea).text.toString())
        // The id extra f1 is sent as factoryId in the factory-stock request.
        assertEquals("f1", StandIn.awaitRequests("factory/stock/getFactoryStockByFactoryId").last().body.get("factoryId").asString)
    }
}
