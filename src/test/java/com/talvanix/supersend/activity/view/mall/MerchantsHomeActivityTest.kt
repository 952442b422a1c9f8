/*
 * Drives MerchantsHomeActivity and MerchantsNewAddActivity with a stored user of company c1 and
 * server replies queued per path. The home screen asks for the last payment application, the
 * merchant page and the store page. The application's review status becomes the apply button's
 * text, and tapping it passes the requestId and status on to ApplyForPayActivity. The edit screen
 * loads a merchant by the id extra and sends its recommendation flag to buinessShop/update.
 */
package com.talvanix.supersend.activity.view.mall

import android.support.v7.widget.RecyclerView
import android.view.View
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
import org.robolectric.Shadows.shadowOf

/** J40: the merchant screen shows the payment review state, the merchant and its stores, and reopens the application. */
@RunWith(RobolectricTestRunner::class)
class MerchantsHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Creates and binds a holder for one position straight through the adapter, so a row can be
     * read without laying out the list; each call builds a fresh view from the adapter's current
     * data.
     */
    private fun RecyclerView.bound(position: Int): View = adapter!!.let { a ->
        a.createViewHolder(this, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun showsReviewStateMerchantAndStoresAndReopensTheRefusedApplication() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("supermanmall/pay/declare/getLastRecordByCompanyId", """{"reviewStatus":"NO_PASS","requestId":"r9"}""")
        StandIn.put("supermanmall/buinessShop/findPage", """{"list":[{"id":"m1","name":"Silk House"}]}""")
        StandIn.put("supermanmall/shopMain/findPage", """{"list":[
            {"id":"s1","name":"North Store","phoneNumber":"021-1111"},
            {"id":"s2","name":"South Store","phoneNumber":"021-2222"}]}""")
        val activity = Robolectric.buildActivity(MerchantsHomeActivity::class.java).setup().get()

        val apply = activity.findViewById<TextView>(R.id.tvApplyFor)
        // The button text changes once the NO_PASS reply has been handled.
        StandIn.idleUntil { apply.text.toString().takeIf { it == "审核不通过" } }
        // The store page query carries the companyId of the stored user.
        assertEquals("c1", StandIn.awaitRequests("supermanmall/shopMain/findPage").last().body
            .getAsJsonObject("query").get("companyId").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        // One merchant and two stores give 4 rows; position 0 binds the merchant and position 2
        // the second store.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 4 } }
        StandIn.awaitRequests("supermanmall/buinessShop/findPage")
        // Position 0 is rebound on each try until the merchant name from the buinessShop reply
        // appears.
        StandIn.idleUntil { rv.bound(0).findViewById<TextView>(R.id.tvName).text.toString().takeIf { it == "Silk House" } }
        assertEquals("South Store", rv.bound(2).findViewById<TextView>(R.id.tvStoreName).text.toString())
        // The phone is shown with a prefix before the number from the reply.
        assertEquals("电话：021-2222", rv.bound(2).findViewById<TextView>(R.id.tvPhone).text.toString())

        apply.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ApplyForPayActivity::class.java.name, next.component!!.className)
        assertEquals("r9", next.getStringExtra("requestId"))
        assertEquals("NO_PASS", next.getStringExtra("reviewStatus"))
    }

    @Test
    fun anEditedMerchantIsSavedWithTheRecommendationPicked() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("supermanmall/buinessShop/findById", """{"id":"m1","name":"Silk House","recommendFlag":"1"}""")
        // the extra that the merchant's edit tap puts
        val edit = Robolectric.buildActivity(MerchantsNewAddActivity::class.java,
            android.content.Intent().putExtra("id", "m1")).setup().get()
        val name = edit.findViewById<TextView>(R.id.etName)
        StandIn.idleUntil { name.text.toString().takeIf { it == "Silk House" } }

        // The merchant loads with recommendFlag "1"; picking activityFalse and saving sends "0" in
        // the update body.
        edit.findViewById<View>(R.id.activityFalse).performClick()
        edit.findViewById<View>(R.id.tvSave).performClick()
        val sent = StandIn.awaitRequests("supermanmall/buinessShop/update").single().body
        assertEquals("0", sent.get("recommendFlag").asString)
    }
}
