package com.talvanix.supersend.activity.view.home.wallet

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.wallet.BankCardLogoResponse
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J39: the wallet shows the balance and income rows, and leads to the bank cards, listed by their last digits. */
@RunWith(RobolectricTestRunner::class)
class WalletHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    private fun RecyclerView.bound(position: Int): View = adapter!!.let { a ->
        a.createViewHolder(this, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }.itemView
    }

    /** the bank logo list that HomePresenter caches when the app starts */
    private fun bankLogosCached() = SPUtils.putData(KeyInterface.BANK_CARD, Gson().fromJson(
        """{"suppport":[{"bank":"ICBC","name":"工商银行"},{"bank":"CCB","name":"建设银行"}]}""", BankCardLogoResponse::class.java))

    @Test
    fun showsTheBalanceThenListsTheBankCards() {
        bankLogosCached()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("supermanmall/pay/merchant/getTotal",
            """{"incomeDay":"10.5","incomeWeek":"20","incomeMonth":"30","incomeLastMonth":"40","availableBalanceCny":"1234.56"}""")
        StandIn.put("supermanmall/pay/BankCardWithdraw/findPage", """{"list":[
            {"id":"b1","bank":"ICBC","cardType":"DC","cardNo":"6222020200001111"},
            {"id":"b2","bank":"CCB","cardType":"CC","cardNo":"6217000000002222"}]}""")
        val wallet = Robolectric.buildActivity(WalletHomeActivity::class.java).setup().get()

        StandIn.awaitRequests("supermanmall/pay/merchant/getTotal")
        val price = wallet.findViewById<TextView>(R.id.tvPrice)
        StandIn.idleUntil { price.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("1234.56", price.text.toString())
        val detail = wallet.findViewById<RecyclerView>(R.id.rvDetail)
        assertEquals(4, detail.adapter!!.itemCount)
        assertEquals("20", detail.bound(1).findViewById<TextView>(R.id.tvContent).text.toString())

        wallet.findViewById<View>(R.id.ttvCard).findViewById<View>(R.id.rootLayout).performClick()
        val toCards = shadowOf(wallet).nextStartedActivity
        assertEquals(BankCardHomeActivity::class.java.name, toCards.component!!.className)
        val cards = Robolectric.buildActivity(BankCardHomeActivity::class.java, toCards).setup().get()
        StandIn.awaitRequests("supermanmall/pay/BankCardWithdraw/findPage")
        val rv = cards.findViewById<RecyclerView>(R.id.rvBankCard)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 3 } }
        val second = rv.bound(1)
        assertEquals("2222", second.findViewById<TextView>(R.id.tvCardNo).text.toString())
        assertEquals("建设银行", second.findViewById<TextView>(R.id.tvNmae).text.toString())
        assertEquals("信用卡", second.findViewById<TextView>(R.id.tvType).text.toString())
        rv.bound(1).findViewById<View>(R.id.item_click_layout).performClick()
        assertEquals("b2", shadowOf(cards).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun anEmptyBankCardFormIsRefusedBeforeAnythingIsSent() {
        bankLogosCached()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Li Lei"; phone = "13800000001"
        })
        StandIn.put("supermanmall/pay/BankCardWithdraw/findPage", """{"list":[]}""")
        val cards = Robolectric.buildActivity(BankCardHomeActivity::class.java).setup().get()
        val rv = cards.findViewById<RecyclerView>(R.id.rvBankCard)
        rv.bound(0).findViewById<View>(R.id.FootLayout).performClick()
        val toAdd = shadowOf(cards).nextStartedActivity
        assertEquals(BankCardAddActivity::class.java.name, toAdd.component!!.className)

        val add = Robolectric.buildActivity(BankCardAddActivity::class.java, toAdd).setup().get()
        add.findViewById<View>(R.id.btNext).performClick()
        assertEquals("开户行不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(StandIn.requests("supermanmall/pay/declare/withdraw/saveBankCard").isEmpty())
    }
}
