/*
 * Hosts a tabbed editor for creating a new sample or editing an existing one, all built around a
 * single AddNewSampleBean held in basicBean. Each page fragment is given that bean when it is
 * created, and syncBean later replaces basicBean with whatever that fragment's updateBasicBean
 * returns. Switching pages syncs the page being left and the page being shown. Saving first syncs
 * every page, then checks that the name and colours are present. For a new sample with a product
 * number, it asks the server whether that number already exists before it posts the whole bean as
 * JSON.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.presenter.SystemPresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleDefaultBean
import com.talvanix.supersend.bean.SampleRoomDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import kotlinx.android.synthetic.main.activity_sample_new_add_home.*

import org.json.JSONObject

class SampleNewAddHomeActivity : BaseActivity() {

    private var mSampleNewAdd_1BasicFragment: BaseFragment? = null
    private var mSampleNewAdd_2ColorFragment: BaseFragment? = null
    private var mSampleNewAdd_3MallFragment: BaseFragment? = null
    private var mSampleNewAdd_4RemarkFragment: BaseFragment? = null
    private var mSampleNewAdd_5OtherFragment: BaseFragment? = null

    /**
     * Read once when the activity is built; its rightSampleView flag decides whether the mall tab
     * exists, and its token, company and id are stamped onto every request.
     */
    private val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user

    private val fragmentList = ArrayList<BaseFragment>()
    private val titleList = mutableListOf<String>()

    /**
     * The one shared model for all tabs; it starts empty in add mode and is replaced each time a
     * fragment's updateBasicBean result is written back.
     */
    private var basicBean: AddNewSampleBean = AddNewSampleBean()
    /**
     * Used as a raw pager position, so it means a different tab depending on whether the mall tab
     * is present.
     */
    private var defaultPage: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_new_add_home)
        initData()
        initView()
    }

    private fun getSampleDetail(sampleId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("privateImageOperatorId", UserDbService.getInstance(this).user.id)
        json.put("sampleId", sampleId)
        json.put("sortType", "2")
        Logger.d("sample", "json:$json")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("sample", "data:${data.toString()}")
                basicBean = Gson().fromJson(data.toString(), SampleRoomDetailBean::class.java).result
                if (basicBean.colorPrintImageList == null) basicBean.colorPrintImageList = ArrayList()
                initViewPager()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("sample", "error:$meg")
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun initData() {

        //是否是修改
        if (intent.getSerializableExtra("intentBean") != null) {
            // Edit mode: the intent bean replaces the empty one before any fragment is created, so
            // every tab starts from the stored values.
            basicBean = intent.getSerializableExtra("intentBean") as AddNewSampleBean
            // The list is made non-null here, so an empty list, not null, is what checkEmptyData
            // sees as "no colour added".
            if (basicBean.colorPrintImageList == null) basicBean.colorPrintImageList = ArrayList()
        }

        defaultPage = intent.getIntExtra("defaultPage", 0)


    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        // A non-empty sampleId is what marks edit mode, here for the title and later in the save
        // branch.
        if (basicBean.sampleId.isNotNull()) {
            ToolbarUtil.settoolbar(this, "编辑样品")
        } else {
            ToolbarUtil.settoolbar(this, "添加新样品")
        }

        btNext.setText("保存")

        initViewPager()

        btNext.click {

            // Fragments may still hold edits not yet written into basicBean, so every page is
            // synced before validation reads it.
            syncAllBean()

            if (!checkEmptyData()) {
                return@click
            }

            // An existing sample saves directly. A new one with a product number first checks for
            // duplicates, and a new one without a product number saves directly.
            if (basicBean.sampleId.isNotNull()) {
                executeSave()
            } else if (basicBean.productNo != "") {
                // In this branch sampleId is empty or null, so a null is sent as "".
                requestCheckWhetherHaveProductNo(basicBean.productNo, basicBean.sampleId ?: "")
            } else {
                executeSave()
            }
        }


    }

    private fun initViewPager() {
        mSampleNewAdd_1BasicFragment = SampleNewAdd_1BasicFragment.getInstance(basicBean)
        mSampleNewAdd_2ColorFragment = SampleNewAdd_2ColorFragment.getInstance(basicBean)
        // Without the right, the mall fragment is never created and its field stays null, which
        // syncBean and onActivityResult both tolerate.
        if (user.rightSampleView) mSampleNewAdd_3MallFragment = SampleNewAdd_3MallFragment.getInstance(basicBean)
        mSampleNewAdd_4RemarkFragment = SampleNewAdd_4RemarkFragment.getInstance(basicBean)
        mSampleNewAdd_5OtherFragment = SampleNewAdd_5OtherFragment.getInstance(basicBean)

        // Clearing first keeps a rebuild of the pager from appending a second copy of every page.
        fragmentList.clear()
        titleList.clear()

        fragmentList.add(mSampleNewAdd_1BasicFragment!!)
        titleList.add("基本信息")

        fragmentList.add(mSampleNewAdd_2ColorFragment!!)
        titleList.add("样品颜色")

        if (user.rightSampleView) {
            fragmentList.add(mSampleNewAdd_3MallFragment!!)
            titleList.add("商城信息")
        }

        fragmentList.add(mSampleNewAdd_4RemarkFragment!!)
        titleList.add("备注信息")

        fragmentList.add(mSampleNewAdd_5OtherFragment!!)
        titleList.add("其他")

        // With the mall tab there are 5 titles, so the tabs scroll; without it there are 4 and
        // they share a fixed width.
        if (titleList.size > 4) {
            tabs.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tabs.tabMode = TabLayout.MODE_FIXED
        }

        viewPager.adapter = PublicViewPagerAdapter2(supportFragmentManager, fragmentList, titleList)
        // With at most 5 pages, a limit of 4 keeps every page fragment alive from any position, so
        // syncing a far-away page still reaches a live fragment.
        viewPager.offscreenPageLimit = 4
        viewPager.currentItem = defaultPage
        tabs.setupWithViewPager(viewPager)

        viewPager.post {

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Only the page just left and the newly selected page are synced, so edits reach
                // basicBean without walking every tab on each swipe.
                override fun onPageSelected(position: Int) {

                    //只同步上一个和当前
                    syncBean(lastPosition)
                    syncBean(position)
                    lastPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    /**
     * Holds a pager position, not a logical tab index; syncBean does the mapping.
     */
    var lastPosition = 0

    /**
     * Stops at the first problem, shows a toast and jumps to the tab that must be fixed; the name
     * is checked before the colours.
     */
    private fun checkEmptyData(): Boolean {

        if (!basicBean.productName.isNotNull()) {
            toast("品名不能为空")
            viewPager.currentItem = 0
            if (mSampleNewAdd_1BasicFragment != null) (mSampleNewAdd_1BasicFragment as SampleNewAdd_1BasicFragment).scrollToTop()
            return false
        } else if (basicBean.colorPrintImageList == null || basicBean.colorPrintImageList!!.size == 0) {
            toast("请添加样品颜色")
            // The colour tab is position 1 whether or not the mall tab exists, because the mall
            // tab comes after it.
            viewPager.currentItem = 1
            return false
        } else {
            return true
        }
    }

    //校验是否存在产品编号
    private fun requestCheckWhetherHaveProductNo(productNo: String, sampleId: String) {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("productNo", productNo)
        json.put("sampleId", sampleId)

        Logger.d("test", "检测是否已经有此产品编号json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherHaveProductNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "检测是否已经有此产品编号data:$data")
                // A true result means the number is already used. The save then runs only if the
                // user confirms in the dialog; otherwise nothing is posted.
                if (data.optBoolean("result")) {
                    ActionConfirmExplainDialog().build(this@SampleNewAddHomeActivity, "已经存在编号" + productNo + "的样品\n还要重复添加吗?", "", "确认").setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                        override fun onClick() {
                            executeSave()
                        }
                    }).show()
                } else {
                    executeSave()
                }
            }

            // No loading dialog was opened for this check, so on failure only a toast is shown and
            // nothing is saved.
            override fun onError(meg: String?) {
                Logger.d("test", "检测是否已经有此产品编号error:$meg")
                toast(KeyInterface.ERROR)
            }

        })
    }


    fun executeSave() {
        // Session fields are written onto the bean just before serialising, so the whole bean,
        // including them, becomes the request body.
        basicBean.baseToken = user.baseToken
        basicBean.companyId = user.companyId
        basicBean.operatingUserId = user.id.toString()

        val json = Gson().toJson(basicBean)
        Logger.d("sampleHome", "json:$json")

        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSample, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                //存储是否含有税点再商城
                SPUtils.putString(KeyInterface.WHETHER_TAX_MALL, basicBean.sampleRmbPriceWhetherIncludeTax)
                SPUtils.putString(KeyInterface.WHETHER_TAX_MALL_DOLLAR, basicBean.sampleDollarPriceWhetherIncludeTax)
                SPUtils.putString(KeyInterface.KEY_KIND, basicBean.kind)

                //存储
                Logger.d("test", "色卡收费保存：" + basicBean.whetherColorCardToll)
                // Six flags from the saved sample are copied into a SampleDefaultBean and stored
                // under "sample:defaultSetting" through SystemPresenter.setDefault.
                val bean = SampleDefaultBean()
                bean.whetherColorCardToll = basicBean.whetherColorCardToll
                bean.whetherOpenBulk = basicBean.whetherOpenBulk
                bean.whetherShowStock = basicBean.whetherShowStock
                bean.whetherProvideColorCard = basicBean.whetherProvideColorCard
                bean.whetherBatchSharing = basicBean.whetherBatchSharing
                bean.whetherShowMall = basicBean.whetherShowMall
                SystemPresenter.setDefault("sample:defaultSetting", bean)


                // The dialog is closed only after the local writes, and finish() then closes the
                // screen.
                closeLoadingDialog()
                Logger.d("sampleHome", "data:$data")
                toast("保存成功")
                finish()
            }

            // On failure the activity stays open with basicBean intact, so the user can press save
            // again.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("sampleHome", "error:$meg")
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * Loops over pager positions, not logical indexes; with 4 pages it calls syncBean for 0 to 3
     * and lets syncBean remap them.
     */
    private fun syncAllBean() {
        val size = fragmentList.size
        for (i in 0 until size) {
            syncBean(i)
        }
    }

    fun syncBean(pos: Int) {
        // without the mall tab, the pages after the colour tab sit one position lower
        val index = if (!user.rightSampleView && pos >= 2) pos + 1 else pos
        // For example, without the mall tab, pager position 2 becomes index 3 (remark) and
        // position 3 becomes index 4 (other); with it, positions map unchanged. Each branch skips
        // a null fragment and casts the field to its concrete type.
        when (index) {
            0 -> {
                if (mSampleNewAdd_1BasicFragment != null) {
                    basicBean = (mSampleNewAdd_1BasicFragment as SampleNewAdd_1BasicFragment).updateBasicBean(basicBean)
                }
            }
            1 -> {
                if (mSampleNewAdd_2ColorFragment != null)
                    basicBean = (mSampleNewAdd_2ColorFragment as SampleNewAdd_2ColorFragment).updateBasicBean(basicBean)
            }
            2 -> {
                if (mSampleNewAdd_3MallFragment != null)
                    basicBean = (mSampleNewAdd_3MallFragment as SampleNewAdd_3MallFragment).updateBasicBean(basicBean)
            }
            3 -> {
                if (mSampleNewAdd_4RemarkFragment != null)
                    basicBean = (mSampleNewAdd_4RemarkFragment as SampleNewAdd_4RemarkFragment).updateBasicBean(basicBean)
            }
            4 -> {
                if (mSampleNewAdd_5OtherFragment != null)
                    basicBean = (mSampleNewAdd_5OtherFragment as SampleNewAdd_5OtherFragment).updateBasicBean(basicBean)
            }
        }
    }

    /**
     * Every result is passed to each fragment that exists, whatever the requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mSampleNewAdd_1BasicFragment?.onActivityResult(requestCode, resultCode, data)
        mSampleNewAdd_2ColorFragment?.onActivityResult(requestCode, resultCode, data)
        mSampleNewAdd_3MallFragment?.onActivityResult(requestCode, resultCode, data)
        mSampleNewAdd_4RemarkFragment?.onActivityResult(requestCode, resultCode, data)
        mSampleNewAdd_5OtherFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The fragment references are dropped after destruction so the activity no longer holds them.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentList.clear()
        mSampleNewAdd_1BasicFragment = null
        mSampleNewAdd_2ColorFragment = null
        mSampleNewAdd_3MallFragment = null
        mSampleNewAdd_4RemarkFragment = null
        mSampleNewAdd_5OtherFragment = null
    }

}
