/*
 * Tests the own-stock detail of one product colour: built from the intent the store fragment
 * sends, it loads the vats of the bean's myStockId and shows one row per vat. Tapping a vat row
 * starts MineStoreGreyDetailDetailActivity with that vat's myStockMoreId.
 */
package com.talvanix.supersend.activity.view.store

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J34: the own-stock detail of one product colour lists its vats and opens a vat's detail. */
@RunWith(RobolectricTestRunner::class)
class MineStoreGreyDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun listsTheVatsOfTheProductColourAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        // Clears stored users and saves the signed-in one before the screen reads it.
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("my/stock/more/getByMyStockId", """{"result":[
            {"myStockMoreId":"m1","vatNo":"V1","volume":"2","kgMeter":"20","unit":"kg"},
            {"myStockMoreId":"m2","vatNo":"V2","volume":"3","kgMeter":"45.5","unit":"kg"}]}""")
        // as StoreFactoryByProductColorFragment builds it for the own store (type "1")
        val intent = Intent(app, MineStoreGreyDetailActivity::class.java)
            .putExtra("bean", FactoryStoreInfoBean.ResultBean().apply { myStockId = "ms7"; productName = "Cotton" } as java.io.Serializable)
            .putExtra("id", "c1").putExtra("type", "1")
        // The intent carries the bean with myStockId ms7 as a Serializable, the company id as id,
        // and type "1".
        val activity = Robolectric.buildActivity(MineStoreGreyDetailActivity::class.java, intent).setup().get()

        // The vat request uses the bean's myStockId, not the id extra.
        assertEquals("ms7", StandIn.awaitRequests("my/stock/more/getByMyStockId").last().body.get("myStockId").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.rvGreyVatList)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        val a = rv.adapter!!
        // Row 1 is bound into a fresh holder, without laying out the list.
        val second = a.createViewHolder(rv, a.getItemViewType(1)).also { a.bindViewHolder(it, 1) }.itemView
        // The row shows vatNo with a vat suffix, volume with a piece suffix, then kgMeter directly
        // followed by the unit.
        assertEquals("V2缸  3匹 45.5kg", second.findViewById<TextView>(R.id.tv_Num).text.toString())
        second.findViewById<View>(R.id.clickLayout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MineStoreGreyDetailDetailActivity::class.java.name, next.component!!.className)
        // The next screen gets the vat's myStockMoreId as its id extra.
        assertEquals("m2", next.getStringExtra("id"))
    }
}
