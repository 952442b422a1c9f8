package com.talvanix.supersend.activity.view.sample

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J20: the sample room lists the samples the server answers, and a search sends the typed filter. */
@RunWith(RobolectricTestRunner::class)
class SampleRoomActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightSampleManage = true
        })
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun listsTheAnsweredSamplesAndSearchesByTheTypedFilter() {
        StandIn.put("sample/getList", """{"result":{"totalPage":"1","sampleList":[
            {"sampleId":"s1","productName":"雪纺","productNo":"A01","ingredient":"涤纶"},
            {"sampleId":"s2","productName":"牛仔","productNo":"B02","ingredient":"棉"}]}}""")
        val activity = Robolectric.buildActivity(SampleRoomActivity::class.java).setup().get()
        val first = StandIn.awaitRequests("sample/getList").first().body
        assertEquals("c1", first.get("companyId").asString)
        assertEquals(1, first.get("page").asInt)

        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        val adapter = StandIn.idleUntil { rv.adapter!!.takeIf { it.itemCount == 2 } }
        val rows = (0 until 2).map { i ->
            adapter.createViewHolder(rv, 0).also { adapter.bindViewHolder(it, i) }.itemView.let { texts(it).joinToString("\n") }
        }
        assertTrue(rows[0], rows[0].contains("雪纺(A01)") && rows[0].contains("成分：涤纶"))
        assertTrue(rows[1], rows[1].contains("牛仔(B02)"))

        val search = activity.findViewById<EditText>(R.id.etSearch)
        search.setText("牛仔")
        search.onEditorAction(3)
        val sent = StandIn.awaitRequests("sample/getList", 2).last().body
        assertEquals("牛仔", sent.get("filter").asString)
    }
}
