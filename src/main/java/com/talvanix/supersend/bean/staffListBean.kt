package com.talvanix.supersend.bean

import com.talvanix.supersend.greendao.User7

class staffListBean{
    var result = Result()

    class Result{
        // Defaults to an empty list, so a fresh bean yields no users; mutable, as its callers cast it.
        var userList  = mutableListOf<User7>()
    }
}
