/*
 * Round-trips the signed-in user through UserDbService. Starting from an emptied table, where user
 * is null, a saved user is read back with its token. Saving the same object again after changing
 * its token still leaves one row, now holding the new token. deleteAllUser then empties the table,
 * so user is null again.
 */
package com.talvanix.supersend.greendao

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserDbServiceTest {

    @Test
    fun signedInUserIsStoredAndReadBackThenLoggedOut() {
        val db = UserDbService.getInstance(RuntimeEnvironment.getApplication())
        db.deleteAllUser()
        assertNull(db.user)

        val user = User7()
        user.id = 7L
        user.name = "Li Lei"
        user.baseToken = "token-7"
        db.saveUser(user)

        // as OkHttpUtil's interceptor reads it
        assertEquals("token-7", db.user.baseToken)
        assertEquals(1, db.loadAllUser().size)

        user.baseToken = "token-8"
        db.saveUser(user)
        assertEquals(1, db.loadAllUser().size)
        assertEquals("token-8", db.user.baseToken)

        db.deleteAllUser()
        assertNull(db.user)
    }
}
