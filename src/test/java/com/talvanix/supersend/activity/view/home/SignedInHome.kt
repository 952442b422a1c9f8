/*
 * Shared fixture for the home tests. signIn replaces any stored user with one fixed user of the
 * given companyVersion. It also sets StandIn's answers for the calls the home tabs make when they
 * start. home does the same and then builds HomeActivity through setup. signIn must run before any
 * screen that reads the stored user is built.
 */
package com.talvanix.supersend.activity.view.home

import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Test fixture: a signed-in user of the given edition and the answers HomeActivity's tabs ask for on start. */
object SignedInHome {

    fun signIn(version: Int = 1): User7 {
        StandIn.ensureStarted()
        val user = User7().apply { id = 1L; baseToken = "t"; companyId = "c1"; name = "王小明"; phone = "13800138000"; companyVersion = version }
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).run {
            // Deleting first leaves exactly this one user stored, whatever an earlier test saved.
            deleteAllUser()
            saveUser(user)
        }
        StandIn.put("version/get", """{"result":[{"versionNo":"1"},{"versionNo":"1","flag":"0"}]}""")
        // companyVersion in the answer is filled in from version, so the answer agrees with the
        // stored user.
        StandIn.put("user/getById", """{"result":{"id":1,"name":"王小明","phone":"13800138000","companyName":"华纺","companyVersion":$version,"createTime":0}}""")
        StandIn.put("message/getCountNotRead", """{"result":"3"}""")
        StandIn.put("orderContract/getOrderContractOnline", """{"result":{"tradeOrderCount":1,"spotOrder":2,"productPurchase":0,"productionStock":0,"otherOrder":0}}""")
        return user
    }

    fun home(version: Int = 1): HomeActivity {
        signIn(version)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }
}
