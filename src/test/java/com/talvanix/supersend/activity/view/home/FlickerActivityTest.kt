/*
 * Starts the quick-start screen for a user with staff management but without attendance query,
 * after giving the location SDK its privacy consent. It then builds every grid tile through the
 * adapter and compares their labels in order. Clicking the second tile must start store
 * management.
 */
package com.talvanix.supersend.activity.view.home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.store.StoreManagerActivity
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

/** J36: the quick-start grid shows the tiles the user's rights allow and its store tile opens store management. */
@RunWith(RobolectricTestRunner::class)
class FlickerActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun tilesFollowTheRightsAndTheStoreTileOpensStoreManagement() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            // rightStaffManagement true brings 员工管理 into the grid, while rightAttendanceQuery
            // false keeps the attendance tile out.
            id = 1L; baseToken = "t"; companyId = "c1"; rightStaffManagement = true; rightAttendanceQuery = false
        })
        // as SplashActivity reports it to the location SDK once the user has agreed
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true)
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true)
        val activity = Robolectric.buildActivity(FlickerActivity::class.java).setup().get()

        val rv = activity.findViewById<RecyclerView>(R.id.rvFlicker)
        val a = rv.adapter!!
        // Each tile is created and bound through the adapter, so all of them exist whatever the
        // list lays out.
        val tiles = (0 until a.itemCount).map { i -> a.createViewHolder(rv, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }
        assertEquals(listOf("任务管理", "仓储管理", "员工管理", "下大货", "下匹样", "仓库发货", "草稿箱"),
            tiles.map { it.findViewById<TextView>(R.id.item_textnote).text.toString() })

        // Index 1 is 仓储管理 in the expected list above.
        tiles[1].findViewById<View>(R.id.item_click_layout).performClick()
        assertEquals(StoreManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
