package com.talvanix.supersend.activity.view.home

import android.content.Intent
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

/** J36: the stock-level screen names the default warehouse and its chosen areas, and asks each tab's stock of it. */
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
        assertEquals("总仓A区", area.text.toString())
        val asked = StandIn.awaitRequests("my/stock/get", 2).map { it.body }
        asked.forEach {
            assertEquals("w1", it.getAsJsonArray("wareIdList")[0].asString)
            assertEquals("1,2,3", it.get("materialType").asString)
        }
    }
}
