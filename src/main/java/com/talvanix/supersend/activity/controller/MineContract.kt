/*
 * Declares the presenter and view for the personal page: loading the user's data, delivered as a
 * nullable User7, and uploading a new avatar.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.greendao.User7

import org.json.JSONException

interface MineContract {
    interface presenter : IFBasePresenter {
        //请求个人数据
        @Throws(JSONException::class)
        fun requestMineData()
        //更新头像
        fun updateIconImg(bitmap: ByteArray, strPath: String)
    }

    /**
     * updateHeadViewSucceed takes the same image bytes and path parameters as the presenter's
     * updateIconImg.
     */
    interface view : IFBaseView<Any> {
        //获取个人数据
        fun getUserDetailSucceed(userBean: User7?)
        //更新头像回调
        fun updateHeadViewSucceed(bitmap: ByteArray, strPath: String)
    }
}
