/*
 * Shows one feedback entry and the reply to it, fetched by the id of the list item passed in the
 * intent. onCreate first reads the intent, then builds both image lists, then requests the detail.
 * This order means bean.id is set before the request and both adapters exist before the success
 * path refreshes them. The two mutable URL lists are shared between the adapters, the click
 * handlers and getDataSucceed, which appends to them.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.TDIMGAdapter
import com.talvanix.supersend.bean.FeedBackDetailBean
import com.talvanix.supersend.bean.FeedBackListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

/**
 * 反馈详情
 */
class FeedBackDetailActivity : BaseActivity() {
    /**
     * Starts as an empty ResultBean and is replaced only when the intent carries a "bean" extra.
     * Only its id is used, as the key of the detail request.
     */
    private var bean : FeedBackListBean.ResultBean = FeedBackListBean.ResultBean()

    /**
     * URLs of the feedback's own pictures, shown in rvImg and indexed by its click handler.
     */
    private var img : MutableList<String> = ArrayList()
    /**
     * URLs of the reply's pictures, shown in rvImg2.
     */
    private var imgReply : MutableList<String> = ArrayList()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back_detail)
        getData();
        initView()
        requestData()
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("id", bean.id)
        // On success the whole response body is mapped onto FeedBackDetailBean by Gson. On error
        // the failure is only logged and the views stay empty.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFeedBackDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data:JSONObject) {
                Logger.d("FeedBackDetailActivity", "data:" + data.toString())
                val detail = Gson().fromJson(data.toString(),FeedBackDetailBean::class.java)
                getDataSucceed(detail)

            }
            override fun onError(meg: String?) {
                Logger.d("FeedBackDetailActivity", "error:" + meg)
            }


        })
    }

    private fun getDataSucceed(resultBean: FeedBackDetailBean?) {
        if (resultBean == null){
            return
        }
        // This local bean shadows the field; from here on it means the fetched result, not the
        // intent's list item.
        val bean = resultBean.result
        this.findViewById<TextView>(R.id.tvContent).text = bean.content
        // Null and empty strings are skipped because "".split(",") would yield one empty entry. A
        // value such as "a.jpg,b.jpg" adds two URLs.
        if (bean.picture != null && bean.picture != ""){
            img.addAll(bean.picture.split(","))
        }
        this.findViewById<TextView>(R.id.tvTime).text = bean.createTimeStr
        // The rvImg adapter set up in initView is told to redraw now that img has been filled.
        this.findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()



        // A missing reply hides the whole reply section; an empty but non-null reply still shows
        // it.
        if (bean.replyContent == null){
            val replyLayou = this.findViewById<LinearLayout>(R.id.replyLayout)
            replyLayou.visibility = View.GONE
        }else{
            this.findViewById<TextView>(R.id.tvReplyContent).text = bean.replyContent
            if (bean.replyPicture != null && bean.replyPicture != ""){
                imgReply.addAll(bean.replyPicture.split(","))
            }
            this.findViewById<TextView>(R.id.tvTimeReply).text = bean.replyTimeStr

            this.findViewById<RecyclerView>(R.id.rvImg2).adapter.notifyDataSetChanged()

        }





    }

    private fun getData() {
        // Without a Serializable "bean" extra the default bean is kept, and the request then goes
        // out with its id.
        if (intent != null){
            if(intent.getSerializableExtra("bean") != null){
                bean = intent.getSerializableExtra("bean") as FeedBackListBean.ResultBean
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "反馈详情")


        // Each image list gets its own NoScrollLinearLayoutManager and TDIMGAdapter over the
        // matching URL list.
        this.findViewById<RecyclerView>(R.id.rvImg).layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = TDIMGAdapter(this, img)
        this.findViewById<RecyclerView>(R.id.rvImg).adapter = adapter
        adapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Opens ShowIvActivity in "url" mode with the tapped picture's URL.
                val intent = Intent(this@FeedBackDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag","url")
                intent.putExtra("url", img[position])
                startActivity(intent)
            }
        })



        this.findViewById<RecyclerView>(R.id.rvImg2).layoutManager = NoScrollLinearLayoutManager(this)
        val adapter2 = TDIMGAdapter(this, imgReply)
        this.findViewById<RecyclerView>(R.id.rvImg2).adapter = adapter2
        adapter2.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Same viewer as above, but indexes imgReply so a tap on a reply picture opens
                // that picture.
                val intent = Intent(this@FeedBackDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag","url")
                intent.putExtra("url", imgReply[position])
                startActivity(intent)
            }
        })

    }
}
