package com.talvanix.supersend.activity.presenter

import com.talvanix.supersend.activity.controller.ShowIvContract
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.utils.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ShowIvPresenter(mView: ShowIvContract.View, activity: ShowIvActivity) : ShowIvContract.Presenter {
    var activity: ShowIvActivity? = activity
    var mView: ShowIvContract.View? = mView

    init {
        mView.setPresenter(this)
    }

    override fun start() {
    }

    override fun requestBitmap(url: String) {
        Logger.d("ShowIv", "url:$url")

        val client = OkHttpClient()
        val request = Request.Builder()
                .get()
                .url(url)
                .build()

        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // Network failures are printed, and the handler gets message 0.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                activity?.handler?.sendEmptyMessage(0)

            }

            // Runs on an OkHttp worker thread. The result goes to the activity's handler: what 1
            // carries the body bytes, and 0 means a non-2xx status or a network failure. Nothing is sent if the
            // activity or its handler is null.
            override fun onResponse(call: Call, response: Response) {
                val msg = activity?.handler?.obtainMessage()
                if (response.isSuccessful) {
                    msg?.what = 1
                    // bytes() reads the whole image body into memory.
                    msg?.obj = response.body()!!.bytes()
                    activity?.handler?.sendMessage(msg)
                } else {
                    response.close()
                    activity?.handler?.sendEmptyMessage(0)
                }
            }

        })
    }

}
