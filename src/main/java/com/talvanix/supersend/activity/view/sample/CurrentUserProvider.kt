/*
 * Acts as a no-argument function that returns the user held by the UserDbService instance for the
 * application context, and reads it again on each call.
 */
package com.talvanix.supersend.activity.view.sample

import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService

internal object CurrentUserProvider : () -> User7 {
    public override fun invoke(): User7 = UserDbService.getInstance(MyApplication.myApplicationContext).user
}
