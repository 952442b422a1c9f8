package com.talvanix.supersend.top

/**
 * Callbacks for one permission request. onFinish marks the end of the request, whatever the result
 * was.
 */
interface RequestPermissionListener {
    fun onGuarantee()//同意

    fun onDeny()//拒绝

    fun close()//去掉或者已设定

    fun onFinish()//申请结束
}
