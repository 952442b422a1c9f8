/*
 * Backs the profile fragment. It posts a new head-picture name and loads the user's details, each
 * as a JSON post via OkHttpUtil whose result goes back to MineFragment or to a toast. Token and
 * user id come from UserDbService at call time. Picture bytes go to the inherited getQiniuToken
 * only after the server accepts the new name.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context
import com.google.gson.Gson
import com.talvanix.supersend.activity.controller.MineContract
import com.talvanix.supersend.activity.view.home.MineFragment
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONException
import org.json.JSONObject

class MinePresenter(var mView: MineFragment) : BasePresenter(mView.context!!), MineContract.presenter {

    /**
     * Taken again from the fragment with !!, so construction throws if the fragment has no
     * context.
     */
    var context : Context = mView.context!!//上下文

    init {
        // Registers with the fragment during construction, so the fragment holds this presenter
        // before any request runs.
        mView.setPresenter(this)
    }

    override fun start() {

    }

    /**
     * Only the picture name is posted; picData stays local until the server confirms.
     */
    override fun updateIconImg(picData: ByteArray, picture: String) {
        val json = JSONObject()
        val user = UserDbService.getInstance(context).user
        json.put("baseToken",user.baseToken)
        json.put("headPicture",picture)
        json.put("userId",user.id)
        Logger.d("mine","json:"+JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.updateHeadView, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("mine","更新头像成功")
                // The view is updated first with the local bytes and name. The same bytes then go
                // to getQiniuToken in the first picture slot, with the other two slots null.
                mView.updateHeadViewSucceed(picData,picture)
                getQiniuToken(picData, null, null, picture, null, null)
            }

            override fun onError(meg: String?) {
                Logger.d("mine","更新头像失败"+meg)
                toast( KeyInterface.ERROR)
            }
        })
    }

    /***
     * 获取用户信息
     */
    @Throws(JSONException::class)
    override fun requestMineData() {
        val json = JSONObject()
        // The user is read from UserDbService twice, once per field, and both reads must find a
        // stored user.
        json.put("baseToken",UserDbService.getInstance(context).user.baseToken)
        json.put("userId",UserDbService.getInstance(context).user.id)
        Logger.d("test","更新个人信息json:"+JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","更新个人信息data:"+data.toString())
                // Only the result member of the response is mapped to User7, so the detail fields
                // must sit under that key.
                val user = Gson().fromJson(data.opt("result").toString(), User7::class.java)
                mView.getUserDetailSucceed(user)
            }

            override fun onError(meg: String?) {
                Logger.d("test","更新个人信息error:"+meg)
                toast( KeyInterface.ERROR)
            }
        })
    }

}
