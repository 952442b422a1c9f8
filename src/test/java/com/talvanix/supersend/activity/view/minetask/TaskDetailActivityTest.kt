/*
 * Robolectric test that goes from ProcessSurveyActivity's detail area into TaskDetailActivity. It
 * builds the detail screen from the intent the survey started, so the orderId extra arrives just
 * as the app passes it. It then checks that order/getTaskDetail carries that order, and reads the
 * labels of the material and process lists. Last, it checks that tapping a process starts
 * TaskDetailTechActivity with that process's id, type and name. The rows helper binds every
 * adapter position, so the lists can be read without layout.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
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

/** J14: the task detail a progress overview opens shows the order's materials, processes and followers, and opens a process's requirements. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * A new holder is created and bound for each position on every call, so the views returned
     * show the adapter's data at that moment.
     */
    private fun rows(rv: RecyclerView): List<View> {
        val adapter = rv.adapter!!
        return (0 until adapter.itemCount).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }.itemView }
    }

    @Test
    fun showsTheOrdersTaskDetailAndOpensAProcess() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // The progress overview is answered with empty tech and destination lists, which is enough
        // for the survey screen to open.
        StandIn.put("follower/progressOverview", """{"result":{"contractNo":"SC-5","orderType":"1","orderStatus":"1","unit":"米","techList":[],"destinationList":[]}}""")
        val survey = Robolectric.buildActivity(ProcessSurveyActivity::class.java, Intent().putExtra("orderId", "o5")).setup().get()
        survey.findViewById<View>(R.id.detailLayout).performClick()
        val toDetail = shadowOf(survey).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, toDetail.component!!.className)

        StandIn.put("order/getTaskDetail", """{"result":{
            "productionRequire":{"materialList":[{"materialType":"1"},{"materialType":"3"}],
              "techList":[{"technologyId":"t1","technologyType":"1","techName":"Dye"},{"technologyId":"t2","technologyType":"3","techName":"Wash"}]},
            "factoryList":[],"destinationList":[],"followerList":[]}}""")
        // The screen is built from the intent the survey started, not from a new one.
        val detail = Robolectric.buildActivity(TaskDetailActivity::class.java, toDetail).setup().get()
        assertEquals("o5", StandIn.awaitRequests("order/getTaskDetail").first().body.get("orderId").asString)
        val tech = detail.findViewById<RecyclerView>(R.id.rvTaskDetailTech)
        // The block waits until both processes are bound. The material list comes from the same
        // answer, so it is read after this point.
        StandIn.idleUntil { tech.adapter!!.itemCount.takeIf { it == 2 } }
        // materialType "1" and "3" produce two different labels under the same prefix.
        assertEquals(listOf("原料-坯布", "原料-成品"),
            rows(detail.findViewById(R.id.rvTaskDetailMaterial)).map { it.findViewById<TextView>(R.id.tvContent).text.toString() })
        val techRows = rows(tech)
        // The label for technologyType "1" does not come from techName ("Dye"), while type "3"
        // shows techName "Wash".
        assertEquals(listOf("流程-染色", "流程-Wash"), techRows.map { it.findViewById<TextView>(R.id.tvContent).text.toString() })

        // The tap goes to the second row, process t2.
        techRows[1].findViewById<View>(R.id.item_click_layout).performClick()
        val toTech = shadowOf(detail).nextStartedActivity
        assertEquals(TaskDetailTechActivity::class.java.name, toTech.component!!.className)
        assertEquals("t2", toTech.getStringExtra("technologyId"))
        // The type extra carries technologyType exactly as the answer gave it.
        assertEquals("3", toTech.getStringExtra("type"))
        assertEquals("Wash", toTech.getStringExtra("techName"))
    }
}
