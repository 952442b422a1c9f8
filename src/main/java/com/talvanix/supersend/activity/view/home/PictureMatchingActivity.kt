/*
 * Runs a search by picture and lists the matching samples. The activity reads an image path from
 * its intent, encodes the image as Base64, posts it with the user's token and company id, and
 * shows the returned samples in a RecyclerView. onCreate calls initData, then initView, then the
 * upload, so picBase64 is filled before the request is built and mList is bound to the adapter
 * before any results arrive. mList is the shared state: the search callback adds to it, delete
 * removes from it, and row clicks and the action dialog read sample ids from it by position. Edit
 * and copy both fetch a sample's details and open the sample screen with them.
 */
package com.talvanix.supersend.activity.view.home

import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Base64
import android.view.View
import android.widget.Button

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.PictureMatchAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.PictureMatchingBean
import com.talvanix.supersend.bean.SampleRoomDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getSampleDetailIntent
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog

import java.io.File
import java.io.Serializable

import kotlinx.android.synthetic.main.activity_picture_matching.*

import org.json.JSONObject

/**
 * 以图搜图结果
 */
class PictureMatchingActivity : BaseActivity() {
    /**
     * Base64 of the compressed image, with line breaks removed. It stays empty if no bitmap could
     * be read, and the search is still sent with that empty value.
     */
    private var picBase64: String = ""
    private var path: String = ""
    /**
     * The match count sent to the server. Nothing here changes it, so with 50 the num == 10 check
     * in the search callback never clears mList and results are appended.
     */
    private var num: Int = 50
    /**
     * The same list instance is handed to PictureMatchAdapter. Changes made here show on screen
     * only after notifyDataSetChanged.
     */
    private val mList = java.util.ArrayList<AddNewSampleBean>()

    /**
     * The order matters: initData must fill picBase64 before requestUploadImg reads it, and
     * initView must attach the adapter before the callback notifies it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_matching)
        initData()
        initView()
        requestUploadImg()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "以图搜图结果")
        recyclerView.layoutManager = LinearLayoutManager(this)
        val mAdapter = PictureMatchAdapter(this, mList)
        recyclerView.adapter = mAdapter
        // The row position indexes mList directly, so the adapter and mList must stay in the same
        // order.
        mAdapter.setOnItemClickLitener(object : PictureMatchAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                startActivityForResult(getSampleDetailIntent().apply {
                    putExtra("sampleId", mList[position].sampleId)
                }, 78)
            }
        })
        mAdapter.setOnItemClickMoreLitener(object : PictureMatchAdapter.OnItemMoreClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The dialog's item index follows the label list order: 0 edits, 1 copies, 2
                // deletes. The outer position is the row that was tapped.
                ActionBottomDialog(this@PictureMatchingActivity)
                        .builder( mutableListOf( "编辑", "复制", "删除"))
                        .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                            override fun onItemClick(btDialog: Button, pos: Int) {
                                when (pos) {
                                    0 -> {
                                        editSample(position)
                                    }
                                    1 -> {
                                        copySample(position)
                                    }
                                    2 -> {
                                        deleteSample(position)
                                    }
                                }
                            }
                        })
                        .show()
            }
        })
    }

    private fun requestUploadImg() {
        val json = JSONObject()
        json.apply {
            // The user record is read from the local store on each put. "filter" carries the
            // user's company id.
            put("baseToken", UserDbService.getInstance(this@PictureMatchingActivity).user.baseToken)
            put("filter", UserDbService.getInstance(this@PictureMatchingActivity).user.companyId)
            put("num", num)
            put("picBase64", picBase64)
        }
        // The token is left out of the log
        Logger.d("test", "上传图片json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        Logger.d("test", "图片大小：" + picBase64.length)

        // The loading dialog is closed in both onSuccess and onError, so every finished request
        // clears it.
        showLoadingDialog()
        OkHttpUtil.instance
                .postJson(ApiConfig.requestSearchByPic, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "上传图片data:" + data)
                        closeLoadingDialog()

                        // If the response has no result or no searchForSampleList, the safe-call
                        // chain adds nothing. The list then stays as it was.
                        val bean = Gson().fromJson(data.toString(), PictureMatchingBean::class.java)

                        if (num == 10) {
                            mList.clear()
                        }
                        bean?.result?.searchForSampleList?.let {
                            mList.addAll(it)
                        }

                        // The ?. calls skip the refresh if the synthetic view lookup gives null.
                        recyclerView?.adapter?.notifyDataSetChanged()
                        // The empty-result layout is shown only when the whole list is empty after
                        // this response is merged, for example 0 items. With 3 items it is hidden.
                        if (mList.size == 0) {
                            if (emptyResultLayout != null) emptyResultLayout.visibility = View.VISIBLE
                        } else {
                            if (emptyResultLayout != null) emptyResultLayout.visibility = View.GONE
                        }
                    }

                    override fun onError(meg: String?) {
                        closeLoadingDialog()
                        Logger.d("test", "上传图片error:" + meg)
                        // On failure the list and the empty layout are left as they were.
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    fun deleteSample(position :Int) {
        // The sample is captured before the request. The callback then removes that exact object,
        // not whatever sits at position later.
        val item = mList[position]
        val json = JSONObject()
        json.apply {
            put("baseToken", UserDbService.getInstance(this@PictureMatchingActivity).user.baseToken)
            put("sampleId", mList[position].sampleId)
        }
        // No loading dialog is shown for delete, so neither callback closes one.
        OkHttpUtil.instance
                .postJson(ApiConfig.requestDeleteSample, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("sample", "data:" + data.toString())
                        toast("删除成功")
                        // The row is removed only after the server reports success. The sample
                        // captured when the dialog was used is the one removed.
                        mList.remove(item)
                        recyclerView?.adapter?.notifyDataSetChanged()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("sample", "error:" + meg)
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Fetches the full sample detail, then opens the sample screen with it as a template for a new
     * sample.
     */
    fun copySample(position:Int){
        val json = JSONObject()
        json.apply {
            put("baseToken", UserDbService.getInstance(this@PictureMatchingActivity).user.baseToken)
            put("privateImageOperatorId", UserDbService.getInstance(this@PictureMatchingActivity).user.id)
            put("sampleId", mList[position].sampleId)
        }
        // The token is left out of the log
        Logger.d("sample", "json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.instance
                .postJson(ApiConfig.requestSampleDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("sample", "data:" + data.toString())
                        // The response is parsed without a null check on bean, unlike the search
                        // callback.
                        val bean = Gson().fromJson<SampleRoomDetailBean>(data.toString(), SampleRoomDetailBean::class.java)
                        val result = bean.result

                        var intent = getSampleIntent()
                        result?.apply {
                            // sampleId, the colour print images, and each supplier and factory
                            // link id are cleared. The sample screen then gets data with no ids
                            // from the source sample.
                            sampleId = null
                            colorPrintImageList = null
                            supplierList?.forEach{
                                it.sampleSupplierId = null
                            }
                            factoryList?.forEach{
                                it.sampleFactoryId = null
                            }
                        }
                        // If result is null, the cast to Serializable? passes a null extra.
                        intent?.putExtra("intentBean", result as Serializable?)
                        startActivity(intent)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("sample", "error:" + meg)
                        ToastUtils.showShort(this@PictureMatchingActivity, KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Like copySample, but the detail is passed unchanged, ids included, so the sample screen
     * receives the existing sample.
     */
    fun editSample(position:Int){
        val json = JSONObject()
        json.apply {
            put("baseToken", UserDbService.getInstance(this@PictureMatchingActivity).user.baseToken)
            put("sampleId", mList[position].sampleId)
            put("privateImageOperatorId", UserDbService.getInstance(this@PictureMatchingActivity).user.id)
        }
        // The token is left out of the log
        Logger.d("sample", "json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.instance
                .postJson(ApiConfig.requestSampleDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("sample", "data:" + data.toString())
                        val bean = Gson().fromJson<SampleRoomDetailBean>(data.toString(), SampleRoomDetailBean::class.java)
                        val result = bean.result

                        var intent = getSampleIntent()
                        // The intent from getSampleIntent may be null. putExtra is skipped in that
                        // case, but startActivity still gets the value.
                        intent?.putExtra("intentBean", result as Serializable?)
                        startActivity(intent)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("sample", "error:" + meg)
                        ToastUtils.showShort(this@PictureMatchingActivity, KeyInterface.ERROR)
                    }
                })
    }


    /**
     * Leaves path and picBase64 empty when the activity has no intent.
     */
    private fun initData() {
        if (intent == null){
            return
        }
        // A missing "path" extra becomes an empty string rather than null.
        path = intent.getStringExtra("path") ?: ""

        // The image is loaded through the application context. If the bitmap comes back null,
        // picBase64 is not set.
        var bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(File(path)), MyApplication.myApplicationContext)
        bitmap?.let {
            // The bitmap is compressed by PhotoUtils before encoding, so the upload size follows
            // that compression.
            picBase64 = Base64.encodeToString(PhotoUtils.BitMapToDatasWithCompress(it), Base64.DEFAULT)
            // Base64.DEFAULT breaks its output into lines. Removing \n and \r leaves a single-line
            // string for the JSON field.
            picBase64 = picBase64.replace("\n", "")
            picBase64 = picBase64.replace("\r", "")
        }
    }


}
