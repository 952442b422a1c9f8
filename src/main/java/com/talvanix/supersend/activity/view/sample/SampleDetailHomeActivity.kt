/*
 * Shows the full detail of one sample in a tabbed pager and offers copy, edit, delete, print and
 * share actions on it. onCreate runs initData first, which reads the intent and starts an
 * asynchronous fetch of the sample detail, and then initView, which builds the tabs from whatever
 * basicBean holds at that moment. When the fetch succeeds, basicBean is replaced and each tab
 * fragment that was created is refreshed through updateView. Every action reads the shared
 * basicBean, and the user's rights decide which tabs and menu entries exist.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.ImageView

import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.bean.SampleRoomDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionBottomSharedDialog
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.ActionShareDialog
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.minterface.CommonDialogInterface

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_sample_detail_home.*
import org.json.JSONObject

/**
 * Single screen for one sample; its state is basicBean plus the fragment references kept so the
 * detail response can push new data into the tabs.
 */
class SampleDetailHomeActivity : BaseActivity() {
    private var priceGone = false//代表不显示价格

    private var mSampleDetail_1BasicFragment: BaseFragment? = null
    private var mSampleDetail_2ColorFragment: BaseFragment? = null
    private var mSampleDetail_3MallFragment: BaseFragment? = null
    private var mSampleDetail_4RemarkFragment: BaseFragment? = null
    private var mSampleDetail_5OtherFragment: BaseFragment? = null
    /**
     * Starts as an empty bean and is swapped for the server result in getSampleDetail; copy, print
     * and share all read or change this one instance.
     */
    private var basicBean = AddNewSampleBean()

    private var defaultPage = 0

    /**
     * Read while the activity is being constructed and used for the rightSampleView and
     * rightSampleManage checks that shape the tabs and the menu.
     */
    private val user: User7 = UserDbService.getInstance(this).user

    /**
     * initData must run before initView so that priceGone is set before the color fragment
     * receives it; the detail request it starts finishes later and updates the views that initView
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_detail_home)
        initData()
        initView()
    }

    /**
     * Kept in the same order as titleList, because the pager adapter pairs them by index to label
     * each tab.
     */
    private var fragmentList: ArrayList<BaseFragment> = ArrayList()
    private val titleList: MutableList<String> = ArrayList()
    /**
     * Builds the toolbar title, the tab fragments, the pager and the click handlers from the
     * current basicBean, which is usually still the empty placeholder at this point.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this);
        val image_more = findViewById<ImageView>(R.id.ivMore)
        image_more.visibility = View.VISIBLE
        var title = ""
        // The title joins productNo and productName with no separator, for example "A01" and
        // "Shirt" give "A01Shirt"; an empty part is skipped.
        if (basicBean.productNo.isNotNull()) {
            title = title + basicBean.productNo
        }
        if (basicBean.productName.isNotNull()) {
            title = title + basicBean.productName
        }

        ToolbarUtil.settoolbar(this, title);

        // Each fragment is given the current bean instance, and getSampleDetail later passes the
        // new instance through updateView.
        mSampleDetail_1BasicFragment = SampleDetail_1BasicFragment.getInstance(basicBean)
        mSampleDetail_2ColorFragment = SampleDetail_2ColorFragment.getInstance(basicBean)
        (mSampleDetail_2ColorFragment as SampleDetail_2ColorFragment).setPriceGone(priceGone)
        // The mall tab is created only with the rightSampleView right, so
        // mSampleDetail_3MallFragment stays null otherwise, and both the list building and the
        // refresh step check for that.
        if (user.rightSampleView) {
            mSampleDetail_3MallFragment = SampleDetail_3MallFragment.getInstance(basicBean)
        }
        mSampleDetail_4RemarkFragment = SampleDetail_4RemarkFragment.getInstance(basicBean)
        mSampleDetail_5OtherFragment = SampleDetail_5OtherFragment.getInstance(basicBean)

        // Clearing the lists keeps a second call from adding the tabs twice.
        fragmentList.clear()
        titleList.clear()
        fragmentList.add(mSampleDetail_1BasicFragment!!)
        titleList.add("基本信息")
        fragmentList.add(mSampleDetail_2ColorFragment!!)
        titleList.add("样品颜色")
        if (user.rightSampleView) {
            fragmentList.add(mSampleDetail_3MallFragment!!)
            titleList.add("商城信息")
        }
        fragmentList.add(mSampleDetail_4RemarkFragment!!)
        titleList.add("备注信息")
        fragmentList.add(mSampleDetail_5OtherFragment!!)
        titleList.add("其他")
        //根据tab数量判断是否可以滑动
        if(titleList.size > 4){
            // With rightSampleView there are 5 tabs, so 5 > 4 makes the strip scrollable; without
            // it there are 4 tabs, which get fixed, equal-width mode.
            findViewById<TabLayout>(R.id.tabs).tabMode = TabLayout.MODE_SCROLLABLE
        }else{
            findViewById<TabLayout>(R.id.tabs).tabMode = TabLayout.MODE_FIXED
        }
        viewPager.adapter = PublicViewPagerAdapter2(supportFragmentManager, fragmentList, titleList)
        // With at most 5 pages, a limit of 4 keeps every page within range of any other, so no tab
        // fragment is destroyed while swiping.
        viewPager.offscreenPageLimit = 4
        // Binding after the adapter is set lets the TabLayout read its titles from the adapter.
        tabs.setupWithViewPager(viewPager)

        // Copy, edit and delete appear only for users with the rightSampleManage right; print and
        // share are not affected by it.
        if (user.rightSampleManage) {
            tvCopy.visibility = View.VISIBLE
            tvEditFunction.visibility = View.VISIBLE
            tvDeleteFunction.visibility = View.VISIBLE
        } else {
            tvCopy.visibility = View.GONE
            tvEditFunction.visibility = View.GONE
            tvDeleteFunction.visibility = View.GONE
        }

        //详情页面更多功能按钮
        ivMore.click {
            // Toggles the menu panel; each menu action hides it again before or as it acts.
            if (moreFunctionLayout.visibility == View.VISIBLE) {
                moreFunctionLayout.visibility = View.GONE
            } else {
                moreFunctionLayout.visibility = View.VISIBLE
            }
        }
        //点击更多功能--复制选项
        tvCopy.click {
            moreFunctionLayout.visibility = View.GONE
            // "Yes" copies together with the color numbers and images, while "No", which the
            // cancel listener handles, copies without them; both paths leave this screen.
            ActionConfirmExplainDialog.newInstance()
                    .build(this, "提示", "是否同时复制色号以及图片？", "是", "否")
                    .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                        override fun onClick() {
                            //点击是的话，复制色号以及图片
                            executeCopyWithPhoto(true)
                        }
                    })
                    .setOnCancelListener(object : ActionConfirmExplainDialog.OnCancelListener {
                        override fun onCancel() {
                            //点击否的话，不复制色号以及图片
                            executeCopyWithPhoto(false)
                        }
                    })
                    .show()
        }
        //点击更多功能--删除
        tvDeleteFunction.click {
            moreFunctionLayout.visibility = View.GONE
            // Deletion goes to the server only after the user confirms the common dialog.
            DialogModel(this).showCommonDialog("是否确认删除", object : CommonDialogInterface {
                override fun confirm() {
                    requestDelete()
                }
            })
        }
        //点击更多功能--编辑
        tvEditFunction.click {
            requestDataEdit()
        }
        //点击更多功能--打印
        tvPrint.click {
            executePrint()
        }
        //点击图标--打印
        ivPrint.click {
            executePrint()
        }
        //点击图标--分享
        ivShare.click {
            // Shares the one sample currently shown, so the size is 1 and the first color print
            // image is used as the picture.
            requestShareBatch(basicBean.sampleId, 1, basicBean.firstColorPrintImage)
        }
    }

    /**
     * Asks the server to create a share for the given sample ids, then opens the share dialog with
     * the returned result string, the count and the image.
     */
    private fun requestShareBatch(sampleIds: String?, size: Int, image: String?) {
        // Returns without any request when sampleIds fails isNotNull, for example while the detail
        // is still loading and the id may be missing.
        if (!sampleIds.isNotNull()) return
        // Reads the user again through the application context; this local value hides the field
        // of the same name inside this method.
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("operatorId", user.id.toString())
        json.put("operatorName", user.name.toString())
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("companyId", user.companyId.toString())
        json.put("companyName", user.companyName.toString())
        json.put("sampleIds", sampleIds)
        json.put("shareFrom", "1")
        json.put("whetherBatchShare", "1")
        // The log prints a copy parsed from the JSON text, so removing baseToken hides it from the
        // log while the body that is sent still contains it.
        Logger.d("test", "请求批量分享 json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShareBatch, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求批量分享 data:${data.toString()}")
                // optString gives an empty string when "result" is absent, so the dialog still
                // opens, just with empty content.
                val result = data.optString("result")
                showShareDialog(result, size, image)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求批量分享 error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun showShareDialog(s: String?, size: Int, image: String?) {
        ActionShareDialog().build(this, s, size, image).show()
    }

    private fun executeShare() {
        var content = if (ApiConfig.BASE_URL == "http://203.0.113.1") KeyInterface.shareExternal else KeyInterface.shareIntranet
        val username = UserDbService.getInstance(this).user.companyName
        val encodeName = Uri.encode(username)
        content = content + basicBean.sampleId + "?name=" + encodeName
        Logger.d("test", "分享地址：$content")
        ActionBottomSharedDialog(this).builder()
                .setWeChatListener(object : ActionBottomSharedDialog.WeChatOnClickItemListener {
                    override fun onClick() {
                        var msg = ""
                        if (isNotNull(basicBean?.productNo)) {
                            msg = msg + "产品编号：${basicBean?.productNo}\n"
                        }
                        if (isNotNull(basicBean?.productName)) {
                            msg = msg + "产品名称：${basicBean?.productName}"
                        }
                        val web = UMWeb(content)
                        web.title = username//标题
                        web.description = msg//描述
                        if (basicBean.colorPrintImageList.size > 0) {
                            val image = UMImage(this@SampleDetailHomeActivity, KeyInterface.qiniuyun + (basicBean.colorPrintImageList[0] as ColorPrintImageListBean).image)
                            web.setThumb(image)  //缩略图
                        }
                        ShareAction(this@SampleDetailHomeActivity)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .share()
                    }

                })
                .setQQListener(object : ActionBottomSharedDialog.QQOnClickItemListener {
                    override fun onClick() {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, content)
                        val cn = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
                        intent.component = cn
                        startActivity(Intent.createChooser(intent, "分享"))
                    }
                })
                .show()
    }

    /**
     * Opens the Bluetooth print screen with the whole bean; the first color entry's numbers and
     * colors are copied onto the bean so the print screen can find them at the top level.
     */
    private fun executePrint() {
        val intent = Intent(this, SampleBlueToothPrintCustomActivity::class.java)
        // Without a list, or with an empty one, the bean is sent as it is and keeps whatever
        // top-level color fields it already had.
        if (basicBean.colorPrintImageList != null) {
            if (basicBean.colorPrintImageList.size > 0) {
                basicBean.colorNo = (basicBean.colorPrintImageList[0] as ColorPrintImageListBean).colorNo
                basicBean.printNo = (basicBean.colorPrintImageList[0] as ColorPrintImageListBean).printNo
                basicBean.grayNo = (basicBean.colorPrintImageList[0] as ColorPrintImageListBean).grayNo
                basicBean.grayColor = (basicBean.colorPrintImageList[0] as ColorPrintImageListBean).grayColor
                basicBean.backgroundColor = (basicBean.colorPrintImageList[0] as ColorPrintImageListBean).backgroundColor
                basicBean.addSoft = (basicBean.colorPrintImageList[0] as ColorPrintImageListBean).addSoft
            }
        }
        // The bean is sent as a Serializable extra, so the print screen receives its own copy; the
        // values written above also stay on this screen's bean.
        intent.putExtra("bean", basicBean as Serializable)
        intent.putExtra("sampleId", basicBean.sampleId)
        startActivity(intent)
    }

    /**
     * Fetches the detail again with sortType "1" and hands the result to the edit screen,
     * replacing this screen instead of stacking it.
     */
    private fun requestDataEdit() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("privateImageOperatorId", UserDbService.getInstance(this).user.id)
        // A missing sampleId is sent as an empty string rather than leaving out the key.
        json.put("sampleId", basicBean.sampleId ?: "")
        json.put("sortType", "1")
        Logger.d("sample", "json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample", "data:$data")
                val modelListBean = Gson().fromJson(data.toString(), SampleRoomDetailBean::class.java)
                moreFunctionLayout?.visibility = View.GONE
                val intent = getSampleIntent(this@SampleDetailHomeActivity)
                intent.putExtra("intentBean", modelListBean.result as Serializable)
                // Passes the selected tab index, for example 1 for the color tab, so the edit
                // screen can open on the same page.
                intent.putExtra("defaultPage", viewPager.currentItem)
                startActivity(intent)
                // Finishing after the edit screen opens means returning from it does not land on
                // this stale detail.
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("sample", "error:$meg")
                ToastUtils.showShort(this@SampleDetailHomeActivity, KeyInterface.ERROR)
            }
        })
    }

    //点击更多功能--删除
    fun requestDelete() {
        // Deletes the sample on the server; on success it sets result code 34 for the caller that
        // started this screen and then closes.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("sampleId", basicBean.sampleId ?: "")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteSample, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample", "data:$data")
                ToastUtils.showShort(MyApplication.myApplicationContext, "删除成功")
                // The result code must be set before finish so the caller receives it.
                setResult(34)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("sample", "error:$meg")
                ToastUtils.showShort(this@SampleDetailHomeActivity, KeyInterface.ERROR)
            }
        })
    }

    //点击更多功能--复制
    fun executeCopyWithPhoto(isCopyPhoto: Boolean) {
        // Turns the current sample into a template for a new entry and opens the same screen that
        // editing uses.
        val intent = getSampleIntent(this)
        if (basicBean != null) {
            // Removing the sample id and the supplier and factory ids below means the copy carries
            // no ids of the existing records.
            basicBean.sampleId = null
            // When the user picks "No", the color and image list is dropped, so only the other
            // fields are copied.
            if (isCopyPhoto == false) {
                basicBean.colorPrintImageList = null
            }
            if (basicBean.supplierList != null) {
                for (bean in basicBean.supplierList) {
                    bean.sampleSupplierId = null
                }
            }
            if (basicBean.factoryList != null) {
                for (factoryList in basicBean.factoryList) {
                    factoryList.sampleFactoryId = null
                }
            }
        }
        // The changed bean is sent as a Serializable extra; this screen then finishes, so its own
        // changed bean is not shown again.
        intent.putExtra("intentBean", basicBean as Serializable)
        startActivity(intent)
        finish()
    }

    private fun initData() {
        // Missing from the intent means false, so prices stay visible.
        priceGone = intent.getBooleanExtra("priceGone", false)
        // The detail is fetched only when a sampleId extra exists; otherwise the screen stays on
        // the empty placeholder bean.
        if (intent.getSerializableExtra("sampleId") != null) {
            getSampleDetail(intent.getStringExtra("sampleId"))
        }
    }

    //获取单个详情
    private fun getSampleDetail(id: String) {
        // Loads the sample with sortType "2" while a loading dialog is shown, then replaces
        // basicBean and refreshes the title and every tab that was created.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("privateImageOperatorId", UserDbService.getInstance(this).user.id)
        json.put("sampleId", id)
        json.put("sortType", "2")
        Logger.d("sample", "json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
        // Both callbacks close this dialog first, so it does not stay open after either an answer
        // or an error.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("sample", "data:$data")
                val modelListBean = Gson().fromJson(data.toString(), SampleRoomDetailBean::class.java)
                // Assigning a new instance here does not change the beans the fragments already
                // hold, so each fragment must be given this one through updateView below.
                basicBean = modelListBean.result
                var title = ""
                if (isNotNull(basicBean?.productNo)) {
                    title = title + "${basicBean?.productNo}"
                }
                if (isNotNull(basicBean?.productName)) {
                    title = title + "${basicBean?.productName}"
                }
                ToolbarUtil.settoolbar(this@SampleDetailHomeActivity, title);
                // Each refresh is guarded because a fragment may not have been created; the mall
                // fragment, for example, exists only with rightSampleView.
                if (mSampleDetail_1BasicFragment != null) {
                    (mSampleDetail_1BasicFragment as SampleDetail_1BasicFragment).updateView(basicBean)
                }
                if (mSampleDetail_2ColorFragment != null) {
                    (mSampleDetail_2ColorFragment as SampleDetail_2ColorFragment).updateView(basicBean)
                }
                if (mSampleDetail_3MallFragment != null) {
                    (mSampleDetail_3MallFragment as SampleDetail_3MallFragment).updateView(basicBean)
                }
                if (mSampleDetail_4RemarkFragment != null) {
                    (mSampleDetail_4RemarkFragment as SampleDetail_4RemarkFragment).updateView(basicBean)
                }
                if (mSampleDetail_5OtherFragment != null) {
                    (mSampleDetail_5OtherFragment as SampleDetail_5OtherFragment).updateView(basicBean)
                }
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("sample", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

}
