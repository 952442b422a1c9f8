/*
 * Drives DistributeActivity and its sub-screens in Robolectric through materials, processes,
 * destinations and sending. The activity is opened from the stock-order screen that saves an order
 * and opens distribution, from the drafts box, and from a plain intent with fromType 4. Every
 * answer is put on StandIn before the screen that asks for it is built. Each sub-screen is built
 * by hand from the intent its caller started, and its result is fed back through receiveResult.
 * ToastView drops toasts that come within a second of the previous one, so lastTime is reset
 * before each toast a test reads.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.contract.NewBuildProductStockActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J08/J09: the stock order hands over to the distribute form, which saves what was entered (requirements added on their sub-screens too), lists materials and destinations, and sends. */
@RunWith(RobolectricTestRunner::class)
class DistributeActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Walks a view tree depth first and collects the text of every TextView, EditText included, in
     * child order; a view that is neither a group nor a TextView adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun stockOrderIsDistributedSavedWithItsFieldsAndSent() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        val app = RuntimeEnvironment.getApplication()
        StandIn.put("company/getCompanyCustomizeList", """{"result":[]}""")
        val stock = Robolectric.buildActivity(NewBuildProductStockActivity::class.java,
            Intent(app, NewBuildProductStockActivity::class.java).putExtra("orderContractType", "4")).setup().get()
        // the user copies the product to himself: the order goes straight on to be distributed
        stock.findViewById<View>(R.id.copyProductLayout).performClick()
        val copy = shadowOf(stock).nextStartedActivityForResult
        // The copy picker answers with code 101 and the signed-in user's own salesman id 15, which
        // makes this the copy-to-himself case named in the comment above.
        shadowOf(stock).receiveResult(copy.intent, 101, Intent().putExtra("salerName", "Wang").putExtra("salerId", "15"))
        stock.findViewById<View>(R.id.tvAddProduct).performClick()
        val pick = shadowOf(stock).nextStartedActivityForResult
        // The product picker answers with code 77 and a bean whose name and number reach
        // sampleInfoList in the save below.
        shadowOf(stock).receiveResult(pick.intent, 77,
            Intent().putExtra("bean", ProductItemListBean().apply { productName = "Twill"; productNo = "T-01" }))
        stock.findViewById<EditText>(R.id.etWidth_CM).setText("150")
        stock.findViewById<EditText>(R.id.etGrams_m2).setText("200")
        // Drains the activities started so far, so the next nextStartedActivity read after saving
        // is the one that opens DistributeActivity.
        while (shadowOf(stock).nextStartedActivity != null) Unit // pickers started so far
        StandIn.put("orderContract/productStock", """{"result":"oc9"}""")
        StandIn.put("order/save", """{"orderId":"o1"}""")
        // The order/save checked next carries the contract id oc9 that productStock answered, so
        // the contract is fetched before the order is saved.
        stock.findViewById<View>(R.id.btNext).performClick()
        // The first order/save also carries the typed width and the picked product.
        val first = StandIn.idleUntil { StandIn.requests("order/save").lastOrNull() }.body
        assertEquals("oc9", first.get("orderContractId").asString)
        assertEquals("150", first.get("width").asString)
        assertEquals("Twill", first.getAsJsonArray("sampleInfoList")[0].asJsonObject.get("productName").asString)
        val toDistribute = StandIn.idleUntil { shadowOf(stock).nextStartedActivity }
        assertEquals(DistributeActivity::class.java.name, toDistribute.component!!.className)
        assertEquals("o1", toDistribute.getStringExtra("orderId"))

        // The order that the distribute screen loads; its basic fields reappear in the automatic
        // save checked next.
        StandIn.put("order/getById", """{"result":{"id":"o1","orderType":"1","kind":"1","sendType":"1",
            "salesmanNames":"Wang","salesmanIds":"15","submitDate":"2026-12-20","width":"150","grams":"200",
            "remark":"缸号一致","lightRequired":"D65","packingRequired":"打卷","handRequired":"较软","sampleInfoList":[{"productName":"Twill","productNo":"T-01"}]}}""")
        StandIn.put("order/material/get", """{"result":{"orderId":"o1","materialList":[
            {"id":"m1","materialType":"1","name":"全棉坯布"},{"id":"m2","materialType":"3","name":"染色成品"}]}}""")
        StandIn.put("order/validateOrder", """{"result":{"validateBasicInfo":"3","validateMaterial":"3","validateTech":"3","validateDestination":"3"}}""")
        StandIn.put("order/tech/process/getByOrderId", """{"result":{"orderId":"o1","techList":[]}}""")
        StandIn.put("order/destination/getByOrderId", """{"result":[]}""")
        StandIn.put("order/send", """{}""")

        val d = Robolectric.buildActivity(DistributeActivity::class.java, toDistribute).setup().get()
        // opened from the stock order (fromType 6), the loaded basic info is saved at once and page 2 shows
        val saved = StandIn.awaitRequests("order/save", 2).last().body
        assertEquals("o1", saved.get("orderId").asString)
        assertEquals("缸号一致", saved.get("remark").asString)
        assertEquals("Wang", saved.get("salesmanNames").asString)
        assertEquals("2026-12-20", saved.get("submitDate").asString)
        assertEquals("D65", saved.get("lightRequired").asString)
        assertEquals("打卷", saved.get("packingRequired").asString)
        val rv = d.findViewById<ViewGroup>(R.id.AddMaterialRV)
        // The material list fills after its answer, so each try lays it out again; each line shows
        // its type's caption, a full-width colon and the name, with materialType 1 as 坯布 and 3 as
        // 成品.
        val shown = StandIn.idleUntil {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1080, 1920)
            texts(rv).takeIf { it.contains("成品：染色成品") }
        }
        assertTrue(shown.contains("坯布：全棉坯布"))
        // with a contract matched, 更多信息 shows the order's kind and send type
        d.findViewById<View>(R.id.writeMoreMSG).performClick()
        val more = shadowOf(d).nextStartedActivityForResult
        val moreScreen = Robolectric.buildActivity(DistributeMoreMessageActivity::class.java, more.intent).setup().get()
        // The more-info screen renders kind 1 and sendType 1 as the captions asserted here.
        assertEquals("布类：梭织", moreScreen.findViewById<TextView>(R.id.tvMoreMsgKind).text.toString())
        assertEquals("派单方式：派单并跟单", moreScreen.findViewById<TextView>(R.id.tvMoreMsgSendType).text.toString())
        moreScreen.findViewById<View>(R.id.btMoreMsgSure).performClick()
        // The more-info screen's own result code and intent are handed back just as it set them.
        shadowOf(d).receiveResult(more.intent, shadowOf(moreScreen).resultCode, shadowOf(moreScreen).resultIntent)

        val next = d.findViewById<Button>(R.id.btNext2)
        next.performClick() // to processes
        StandIn.awaitRequests("order/tech/process/getByOrderId")
        // Each press of btNext2 loads the next tab and calls validateOrder again, and the count of
        // those calls shows when the move has finished.
        StandIn.idleUntil { StandIn.requests("order/validateOrder").size.takeIf { it >= 2 } }
        next.performClick() // to destinations
        StandIn.awaitRequests("order/destination/getByOrderId")
        // On the destinations tab the button's text becomes 派单, and the next press sends.
        StandIn.idleUntil { next.text.toString().takeIf { it == "派单" } }
        StandIn.idleUntil { StandIn.requests("order/validateOrder").size.takeIf { it >= 3 } }
        // Runs pending main-thread work so the send press is not taken before the screen has
        // settled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ToastView.lastTime = 0L // toasts closer than 1 s to the last one are dropped
        next.performClick() // send
        val send = StandIn.awaitRequests("order/send").last().body
        assertEquals("o1", send.get("orderId").asString)
        // A first send is not a resend, and the success toast comes as the screen finishes.
        assertEquals(false, send.get("whetherResend").asBoolean)
        StandIn.idleUntil { d.isFinishing.takeIf { it } }
        assertEquals("派单成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDraftFromTheDraftsBoxReopensAndIsKeptAsDraftOnLeaving() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        // Two drafts, the second with orderType 2 and a contract number; each row shows its
        // product number and name followed by a trailing space.
        StandIn.put("order/get", """{"result":{"totalPage":1,"orderList":[
            {"id":"d1","orderType":"1","productNo":"T-01","productName":"Twill","updateTime":1765000000000},
            {"id":"d2","orderType":"2","productNo":"S-02","productName":"Satin","contractNo":"HT-9","updateTime":1765000000000}]}}""")
        val drafts = Robolectric.buildActivity(com.talvanix.supersend.activity.view.drafts.DraftsActivity::class.java).setup().get()
        val rv = drafts.findViewById<android.support.v7.widget.RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        assertTrue(texts(rv).containsAll(listOf("产品：T-01 Twill ", "产品：S-02 Satin ")))
        // Tapping the second draft opens DistributeActivity with orderId d2.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.clickLayout).performClick()
        val open = shadowOf(drafts).nextStartedActivity
        assertEquals(DistributeActivity::class.java.name, open.component!!.className)
        assertEquals("d2", open.getStringExtra("orderId"))

        StandIn.put("order/getById", """{"result":{"id":"d2","orderType":"2","kind":"1","sendType":"1","salesmanNames":"Wang",
            "salesmanIds":"15","submitDate":"2026-12-20","remark":"旧草稿","lightRequired":"","packingRequired":"","handRequired":""}}""")
        StandIn.put("order/basic/updateCreateTime", """{}""")
        StandIn.put("order/material/get", """{"result":{"orderId":"d2","materialList":[]}}""")
        StandIn.put("order/tech/process/getByOrderId", """{"result":{"orderId":"d2","techList":[]}}""")
        StandIn.put("order/destination/getByOrderId", """{"result":[]}""")
        val d = Robolectric.buildActivity(DistributeActivity::class.java, open).setup().get()
        StandIn.idleUntil { d.findViewById<EditText>(R.id.remark).text.toString().takeIf { it == "旧草稿" } }
        // Leaving asks in a dialog, and confirming calls updateCreateTime for the open order,
        // which keeps it as a draft, before the screen finishes.
        d.onBackPressed()
        android.widget.TextView::class.java.cast(ShadowDialog.getLatestDialog().findViewById(R.id.my_tishi_dialog_decide)).performClick()
        assertEquals("d2", StandIn.awaitRequests("order/basic/updateCreateTime").last().body.get("orderId").asString)
        StandIn.idleUntil { d.isFinishing.takeIf { it } }
    }

    @Test
    fun requirementsEnteredOnTheirSubScreensAreSavedWithTheOrder() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        StandIn.put("order/getById", """{"result":{"id":"d3","orderType":"1","kind":"1","sendType":"1","salesmanNames":"Wang",
            "salesmanIds":"15","submitDate":"2026-12-20","width":"150","grams":"200","remark":"","lightRequired":"","packingRequired":"","handRequired":"",
            "sampleInfoList":[{"productName":"Twill","productNo":"T-01"}]}}""")
        StandIn.put("order/basic/updateCreateTime", """{}""")
        StandIn.put("order/material/get", """{"result":{"orderId":"d3","materialList":[]}}""")
        StandIn.put("order/tech/process/getByOrderId", """{"result":{"orderId":"d3","techList":[]}}""")
        StandIn.put("order/destination/getByOrderId", """{"result":[]}""")
        StandIn.put("order/validateOrder", """{"result":{"validateBasicInfo":"2","validateMaterial":"1","validateTech":"1","validateDestination":"1"}}""")
        // as the drafts box opens a draft
        val intent = Intent(RuntimeEnvironment.getApplication(), DistributeActivity::class.java)
            .putExtra("orderId", "d3").putExtra("orderTypeEnum", "1").putExtra("fromType", "4")
        val d = Robolectric.buildActivity(DistributeActivity::class.java, intent).setup().get()
        // Waiting for the loaded salesman on etSaler makes sure the order's answer has been
        // applied before anything is tapped.
        StandIn.idleUntil { d.findViewById<TextView>(R.id.etSaler).text.toString().takeIf { it == "Wang" } }

        ToastView.lastTime = 0L
        d.findViewById<View>(R.id.writeMoreMSG).performClick()
        // Without a matched contract, the more-info entry shows a toast and does not open.
        assertEquals("请先匹配合同", ShadowToast.getTextOfLatestToast())

        // Opens one requirement sub-screen, checks that it names the signed-in user as committer,
        // saves the text and feeds the result back, so the entry is held on the distribute screen
        // until the next save.
        fun enter(button: Int, screen: Class<out android.app.Activity>, text: String) {
            d.findViewById<View>(button).performClick()
            val started = shadowOf(d).nextStartedActivityForResult
            assertEquals(screen.name, started.intent.component!!.className)
            val sub = Robolectric.buildActivity(screen, started.intent).setup().get()
            assertEquals("填写人：Wang", sub.findViewById<TextView>(R.id.tvAddRequireCommitter).text.toString())
            sub.findViewById<EditText>(R.id.etAddRequireContent).setText(text)
            sub.findViewById<View>(R.id.btAddRequireSave).performClick()
            assertTrue(sub.isFinishing)
            shadowOf(d).receiveResult(started.intent, shadowOf(sub).resultCode, shadowOf(sub).resultIntent)
        }
        // an empty requirement is refused on its screen
        d.findViewById<View>(R.id.btAddLightRequire).performClick()
        // An empty save shows a toast and leaves this screen open; its start request has been
        // read, so enter below starts a fresh one.
        val light = Robolectric.buildActivity(AddLightRequireActivity::class.java, shadowOf(d).nextStartedActivityForResult.intent).setup().get()
        ToastView.lastTime = 0L
        light.findViewById<View>(R.id.btAddRequireSave).performClick()
        assertEquals("请输入耐光要求", ShadowToast.getTextOfLatestToast())
        assertTrue(!light.isFinishing)

        enter(R.id.btAddLightRequire, AddLightRequireActivity::class.java, "D50")
        enter(R.id.btAddPackRequire, AddPackRequireActivity::class.java, "纸箱")
        enter(R.id.btHandRequire, AddHandRequireActivity::class.java, "滑爽")
        val lightRv = d.findViewById<ViewGroup>(R.id.rvLightRequire)
        lightRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        lightRv.layout(0, 0, 1080, 1920)
        // The light requirement appears in its own list once the result returns.
        assertTrue(texts(lightRv).contains("D50"))

        StandIn.put("order/save", """{"orderId":"d3"}""")
        // btNext saves the basic page, and the three requirements go out as the lightRequired,
        // packingRequired and handRequired fields.
        d.findViewById<View>(R.id.btNext).performClick()
        val saved = StandIn.awaitRequests("order/save").last().body
        assertEquals("D50", saved.get("lightRequired").asString)
        assertEquals("纸箱", saved.get("packingRequired").asString)
        assertEquals("滑爽", saved.get("handRequired").asString)
    }

    @Test
    fun theOrdersDestinationsAreListedOpenedAndDeleted() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        StandIn.put("order/getById", """{"result":{"id":"d4","orderType":"1","kind":"1","sendType":"1","salesmanNames":"Wang",
            "salesmanIds":"15","submitDate":"2026-12-20","remark":"","lightRequired":"","packingRequired":"","handRequired":""}}""")
        StandIn.put("order/basic/updateCreateTime", """{}""")
        StandIn.put("order/material/get", """{"result":{"orderId":"d4","materialList":[]}}""")
        StandIn.put("order/tech/process/getByOrderId", """{"result":{"orderId":"d4","techList":[]}}""")
        StandIn.put("order/validateOrder", """{"result":{"validateBasicInfo":"3","validateMaterial":"3","validateTech":"3","validateDestination":"3"}}""")
        StandIn.put("order/destination/getByOrderId", """{"result":[
            {"destinationId":"w1","destinationType":"2","factoryAbbreviation":"本厂仓"},
            {"destinationId":"w2","destinationType":"4","factoryId":"32","factoryAbbreviation":"华南"}]}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), DistributeActivity::class.java)
            .putExtra("orderId", "d4").putExtra("orderTypeEnum", "1").putExtra("fromType", "4")
        val d = Robolectric.buildActivity(DistributeActivity::class.java, intent).setup().get()
        val rv = d.findViewById<com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV)
        // Both destinations load; as asserted below, destinationType 2 is captioned 仓库 and 4 is
        // captioned 其他.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        fun layout() {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1080, 1920)
        }
        layout()
        assertEquals(listOf("仓库", "其他"), (0 until 2).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_whereabout).text.toString() })

        // Tapping the second row opens WhereAboutsDetailActivity for a result, with that row's
        // destinationId.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.addMaterialItemClickLayout).performClick()
        val open = shadowOf(d).nextStartedActivityForResult
        assertEquals(com.talvanix.supersend.activity.view.distribute.whereabouts.WhereAboutsDetailActivity::class.java.name, open.intent.component!!.className)
        assertEquals("w2", open.intent.getStringExtra("destinationId"))
        StandIn.put("order/destination/getById", """{"result":{"destinationId":"w2","destinationType":"4","orderId":"d4",
            "factoryId":"32","factoryName":"华南印花厂","factoryAbbreviation":"华南","followerIds":"15","followerNames":"Wang","selectProduct":[]}}""")
        val detail = Robolectric.buildActivity(com.talvanix.supersend.activity.view.distribute.whereabouts.WhereAboutsDetailActivity::class.java, open.intent).setup().get()
        assertEquals("w2", StandIn.awaitRequests("order/destination/getById").single().body.get("destinationId").asString)
        // The detail screen fetches the destination by id and shows its factory abbreviation, not
        // its full name.
        StandIn.idleUntil { detail.findViewById<TextView>(R.id.etSelectFactory).text.toString().takeIf { it == "华南" } }

        // the row's swipe menu deletes it
        StandIn.put("order/destination/delete", """{}""")
        layout() // the screen's other answers may have rebound the list meanwhile
        // smoothOpenRightMenu animates, so the looper is advanced in 100 ms steps and the list is
        // drawn each time until the menu's buttons are laid out.
        rv.smoothOpenRightMenu(0)
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(5) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); rv.draw(canvas) } // the menu slides open
        // swipe_right is the menu container from the swipe library's own resources, and its first
        // child is the delete action, which asks for confirmation in a dialog.
        val menu = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)
        menu.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btDelete).performClick()
        // Deleting row 0 sends w1's id, and the list drops to one row once the answer comes back.
        assertEquals("w1", StandIn.awaitRequests("order/destination/delete").single().body.get("destinationId").asString)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }
    }

    @Test
    fun theGreyRequirementScreenOpensAndItsUnitPickerCancels() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        val app = RuntimeEnvironment.getApplication()
        // as DistributeActivity's 坯布 entry opens it
        val grey = Robolectric.buildActivity(GreyRequireActivity::class.java, Intent(app, GreyRequireActivity::class.java)
            .putExtra("orderTypeEnum", "1").putExtra("orderBean", SaveOrderRequest()).putExtra("contractId", "c1")).setup().get()
        // The unit row opens a picker dialog, and its cancel icon dismisses it without a choice.
        grey.findViewById<View>(R.id.llGreyNumType).performClick()
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker.isShowing)
        picker.findViewById<View>(R.id.iv_cancel).performClick()
        assertFalse(picker.isShowing)
    }

    @Test
    fun aNewOrderRefusesTheProcessTabBeforeItsBasicInfoIsSaved() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        // products handed over set the kind, but no orderId exists until page 1 is saved
        val intent = Intent(RuntimeEnvironment.getApplication(), DistributeActivity::class.java)
            .putExtra("productItemsList", arrayListOf(ProductItemListBean().apply { productName = "Twill"; kind = "1" }))
        val d = Robolectric.buildActivity(DistributeActivity::class.java, intent).setup().get()
        ToastView.lastTime = 0L
        // title_click3 leads to the process tab, and here it only shows the toast.
        d.findViewById<View>(R.id.title_click3).performClick()
        assertEquals("请先保存基础信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDyeRequirementSavesTheUnitOfItsGreyCloth() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        StandIn.put("order/material/get", """{"result":{"orderId":"o1","materialList":[
            {"id":"m1","materialType":"1","name":"全棉坯布","number":"50","unit":"公斤"}]}}""")
        StandIn.put("order/tech/process/init", """{"result":{"technologyId":7}}""")
        StandIn.put("order/tech/coloring/save", """{"result":{"technologyId":"7"}}""")
        // The order's own unit is 米 while its only material is counted in 公斤, and the save is
        // checked to carry the material's unit, not the order's.
        val dye = Robolectric.buildActivity(DyeRequireActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DyeRequireActivity::class.java)
            .putExtra("orderTypeEnum", "1").putExtra("orderBean", SaveOrderRequest().apply { orderId = "o1"; kind = "1"; unit = "米" })).setup().get()
        // etThrowNum is filled from the material's number, so waiting for 50 means the material
        // answer has been applied.
        StandIn.idleUntil { dye.findViewById<EditText>(R.id.etThrowNum).text.toString().takeIf { it == "50" } }
        dye.findViewById<EditText>(R.id.etColorNum).setText("C-1")
        dye.findViewById<EditText>(R.id.etProductNum).setText("100")
        dye.findViewById<View>(R.id.btNext).performClick()
        assertEquals("公斤", StandIn.awaitRequests("order/tech/coloring/save").single().body.get("materialUnit").asString)
    }

    @Test
    fun anEditedGreyRequirementKeepsItsSupplier() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 15L; name = "Wang"; baseToken = "t"; companyId = "7"
        })
        StandIn.put("order/material/getById", """{"result":{"id":"m1","materialType":"1","name":"全棉坯布","number":"100","unit":"米",
            "supplier":"华纺贸易","supplierId":"s9"}}""")
        StandIn.put("order/material/save", """{}""")
        val grey = Robolectric.buildActivity(GreyRequireActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GreyRequireActivity::class.java)
            .putExtra("orderTypeEnum", "1").putExtra("orderBean", SaveOrderRequest().apply { orderId = "o1" })
            .putExtra("bean", com.talvanix.supersend.bean.distribute.SaveMaterialRequest().apply { id = "m1" })).setup().get()
        // Editing the existing material m1 loads it by id, and waiting for the supplier text means
        // the loaded bean is in place before saving.
        StandIn.idleUntil { grey.findViewById<TextView>(R.id.etSupplier).text.toString().takeIf { it == "华纺贸易" } }
        grey.findViewById<View>(R.id.btNext).performClick()
        // The supplierId from the loaded material is sent unchanged, although only the supplier
        // name is shown.
        assertEquals("s9", StandIn.awaitRequests("order/material/save").single().body.get("supplierId").asString)
    }
}
