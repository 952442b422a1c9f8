package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.TitleEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J40: reapplying for payment after a refusal loads the earlier application by its id and shows it again. */
@RunWith(RobolectricTestRunner::class)
class ApplyForPayActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun aRefusedApplicationIsShownAgainForReapplying() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("supermanmall/pay/declare/findById", """{"requestId":"r9",
            "baseInfo":{"signedName":"Silk House Ltd","signedShorthand":"Silk House","contactName":"Chen","contactPhone":"13700000000"},
            "certificateInfo":{"cerNo":"91330000","legalPersonName":"Chen Jie"},
            "bankCardInfo":{"accountName":"Silk House Ltd","bankCardNo":"6222020200001111"}}""")
        // as MerchantsHomeActivity opens it for a refused application
        val intent = Intent(app, ApplyForPayActivity::class.java).putExtra("requestId", "r9").putExtra("reviewStatus", "NO_PASS")
        val activity = Robolectric.buildActivity(ApplyForPayActivity::class.java, intent).setup().get()

        assertEquals("r9", StandIn.awaitRequests("supermanmall/pay/declare/findById").last().body.get("requestId").asString)
        val name = activity.findViewById<TitleEditText>(R.id.tetName)
        StandIn.idleUntil { name.getContent().takeIf { it.isNotEmpty() } }
        assertEquals("Silk House Ltd", name.getContent())
        assertEquals("Silk House", activity.findViewById<TitleEditText>(R.id.tetNameAbbreviation).getContent())
    }
}
