/*
 * Hosts the main screen: a bottom tab bar whose tabs swap fragments inside one container, with the
 * visible tabs and the starting tab chosen from the stored user's companyVersion. onCreate loads
 * the layout, wires the tab clicks and the presenter, preloads four fragments, picks the starting
 * tab, honours an optional targetFragment extra and fires the presenter's startup requests. Every
 * tab change goes through setTabFragment, which opens one FragmentTransaction, hides all created
 * fragments, lets a show helper add or show one, records the tab key and commits. Scan codes
 * arrive by broadcast or as activity results and end in scavengingResult; the presenter calls back
 * into the get... methods to refill filter lists, the message badge and the update prompt.
 */
package com.talvanix.supersend.activity.view.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.View
import com.google.gson.Gson
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.HomeContract
import com.talvanix.supersend.activity.presenter.HomePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.first_home.FirstHomeFragment
import com.talvanix.supersend.activity.view.home.factory_version.ApplicationFactoryFragment
import com.talvanix.supersend.activity.view.home.factory_version.WorkbenchFragment
import com.talvanix.supersend.activity.view.home.scan_price.ScanPriceActivity
import com.talvanix.supersend.activity.view.message.MessageHomeFragment
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.activity.view.sample.SampleRoomFragment
import com.talvanix.supersend.bean.CheckVersionBean
import com.talvanix.supersend.bean.FilterTaskBean
import com.talvanix.supersend.bean.OngoingOrderSalerFilterBean
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.ScanResultBean
import com.talvanix.supersend.bean.TaskDetailListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.AtyContainer
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getSampleDetailIntent
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.viewcustom.ActionBottomDistributeDialog2
import com.talvanix.supersend.viewcustom.ActionVersionUpdateDialog
import java.io.ByteArrayOutputStream
import kotlinx.android.synthetic.main.activity_home2.*
import org.json.JSONObject

/**
 * Acts as the HomeContract view, so the presenter reports results back through the overridden
 * get... methods; the public goTargetFragment, ShowBottomNavigationContainer, readAllMessage and
 * request...Number methods are entry points for other screens and fragments.
 */
class HomeActivity : BasePhotoActivity(), HomeContract.view {

    private lateinit var mActionBottomDistributeDialog: ActionBottomDistributeDialog2
    /**
     * Assigned only in setPresenter, so initView must run before any line that uses the presenter;
     * onCreate calls initView first for this reason.
     */
    private lateinit var mPresenter: HomeContract.presenter

    //管理Fragment
    private var mFragmentManager: FragmentManager? = null
    /**
     * Shared by switchToFragment and the show... helpers: each helper appends its add or show to
     * whatever transaction is open here, so they only work between beginTransaction and commit
     * inside switchToFragment.
     */
    private var mTransaction: FragmentTransaction? = null
    /**
     * Each fragment field stays null until its fragment is first created, and is then reused;
     * hideAllFragments and the show helpers test these fields for null to decide between add and
     * show.
     */
    private var mFirstHomeFragment: FirstHomeFragment? = null
    private var mineFragment: MineFragment? = null
    private var messageHomeFragment: MessageHomeFragment? = null
    private var applicationHomeFragment: ApplicationHomeFragment? = null
    private var mFindHomeFragment: FindHomeFragment? = null
    private var mSampleHomeFragment: SampleRoomFragment? = null
    private var mApplicationFactoryFragment: ApplicationFactoryFragment? = null
    private var mWorkbenchFragment: WorkbenchFragment? = null

    /**
     * Each TAB_ value does two jobs: it is the tag used when the fragment is added to the
     * FragmentManager, and it is the key kept in mCurrentIndex and passed to setTabFragment.
     */
    private val TAB_FOLLOW_TASK = "TAB_FOLLOW_TASK"//用于标记变量
    private val TAB_SAMPLE = "TAB_SAMPLE"//用于标记变量
    private val TAB_MINE = "TAB_MINE"//用于标记变量
    private val TAB_APPLICATION = "TAB_APPLICATION"//用于标记变量
    private val TAB_MESSAGE = "TAB_MESSAGE"//用于标记变量
    private val TAB_FIND = "TAB_FIND"//用于标记变量
    private val TAB_WORKBENCH = "TAB_WORKBENCH" //工作台用于标记变量
    private val TAB_APPLICATION_FACTORY = "TAB_APPLICATION_FACTORY"  //工厂版的应用用于标记变量
    /**
     * Starts empty so the first setTabFragment call, whatever its key, never equals it and always
     * performs a real switch.
     */
    private var mCurrentIndex = ""

    //随单
    private val salerList_order = mutableListOf<PublicStringSelectedBean>() //业务员的数据集合
    /**
     * These filter lists are val and are cleared and refilled in place by the getFilterSucceed...
     * callbacks, never reassigned.
     */
    private val salerList_purchase = mutableListOf<PublicStringSelectedBean>() //业务员的数据集合
    private val purchaseList_purchase = mutableListOf<PublicStringSelectedBean>() //采购员的数据集合

    //跟单
    private val salerList_product = mutableListOf<PublicStringSelectedBean>() //业务员的数据集合
    private val followerList_product = mutableListOf<PublicStringSelectedBean>() //跟单员的数据集合
    private val factoryList_product = mutableListOf<PublicStringSelectedBean>() //印染厂的数据集合
    private val washList_product = mutableListOf<PublicStringSelectedBean>() //水洗厂的数据集合

    //我的样布
    private val salerList = mutableListOf<PublicStringSelectedBean>() //业务员的数据集合
    private val followerList = mutableListOf<PublicStringSelectedBean>() //跟单员的数据集合


    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private var receiver: ScanBroadReceiver? = null
    private val ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED"
    private val DATA = "data"

    //当前用户
    private var user: User7? = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order of the following calls matters: initView creates the presenter that
        // showFlicker uses, preloadFragment sets up the fragment manager and fragments, and
        // targetFragment runs last so it can override the starting tab chosen just before it.
        setContentView(R.layout.activity_home2)
        fadeAnimal()
        initView()
        showFlicker()
        preloadFragment()
        showFragmentWithCompanyVersion()
        targetFragment()

        // These startup requests go out once per activity creation; their results come back
        // through the view callbacks.
        mPresenter.requestImgQiNiuYun() //获取七牛云图片token
        mPresenter.requestTokenQiQiuYun() //获取七牛云token
        mPresenter.requestSystem()
        mPresenter.requestBankCard() //所有支持的银行
        mPresenter.requestAllAddress()//获取地址数据

        // Scan codes broadcast with ACTION_DATA_CODE_RECEIVED are handled for the whole life of
        // the activity, between this registration and onDestroy.
        receiver = ScanBroadReceiver()
        val filter = IntentFilter()
        filter.addAction(ACTION_DATA_CODE_RECEIVED)
        registerReceiver(receiver, filter)
    }

    //接收扫码枪广播
    inner class ScanBroadReceiver : BroadcastReceiver() {

        /**
         * Ignores broadcasts with no intent or with an empty or missing "data" extra; anything
         * else is handed to scavengingResult, which checks itself whether this activity is on top.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val content = intent.getStringExtra(DATA)
            if (content.isNullOrEmpty()) return
            scavengingResult(content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because receiver is nullable; it is always set in onCreate, so in practice the
        // registered instance is released here.
        if (receiver!=null){ unregisterReceiver(receiver) }

    }

    /**
     * Runs each time the screen comes back to the front, so the unread badge and the update prompt
     * are refreshed on every return, not just at start.
     */
    override fun onResume() {
        super.onResume()
        //恢复的时候请求有无消息
        mPresenter.requestNewMessageNumber()
        mPresenter.requestVersionCheck()
        user= UserDbService.getInstance(MyApplication.getMyApplicationContext()).user

    }

    /**
     * Only acts when the launching intent carries a "targetFragment" extra; its value is a TAB_
     * key and the optional "category" extra defaults to 0, which selects no message sub-page.
     */
    private fun targetFragment() {
        if(intent ==null) return
        if (intent.getStringExtra("targetFragment")!=null){
            // The elvis fallback to TAB_MESSAGE can't take effect here because the extra was just
            // checked for null; the switch uses the extra as given.
            val defaultFragment = intent.getStringExtra("targetFragment") ?: TAB_MESSAGE
            Logger.d("targetFragment", " default:$defaultFragment")
            val category = intent.getIntExtra("category", 0)
            Logger.d("targetFragment", " category：$category")
            goTargetFragment(defaultFragment, category)
        }
    }

    //公共方法跳转到相应页面，以及携带参数
    //category 用于切换消息页面的子页
    fun goTargetFragment(targetFragmentTag: String, category: Int) {
        // Switches tabs first, then moves the message fragment to a sub-page: category 1 opens
        // page 0, 2 opens page 1 and 3 opens page 3; any other category leaves the page alone.
        setTabFragment(targetFragmentTag)
        when (category) {
            1 -> {
                // The null checks skip the page change before the message fragment exists; after
                // preloadFragment it always exists.
                if (messageHomeFragment != null) {
                    messageHomeFragment!!.setCurrentPage(0)
                }
            }
            2 -> {
                if (messageHomeFragment != null) {
                    messageHomeFragment!!.setCurrentPage(1)
                }
            }
            3 -> {
                if (messageHomeFragment != null) {
                    messageHomeFragment!!.setCurrentPage(3)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Adds four fragments in a single transaction before any tab is chosen, so they exist for
     * goTargetFragment and the callbacks; the first setTabFragment call then hides them all and
     * shows only the chosen one.
     */
    private fun preloadFragment() {
        mFragmentManager = supportFragmentManager
        mTransaction = mFragmentManager?.beginTransaction()
        // Each add is guarded by a null check so a fragment is never added twice under the same
        // tag.
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance()
            mTransaction?.add(R.id.placeview, mineFragment, TAB_MINE)
        }

        if (messageHomeFragment == null) {
            messageHomeFragment = MessageHomeFragment.newInstance()
            mTransaction?.add(R.id.placeview, messageHomeFragment, TAB_MESSAGE)
        }

        if (applicationHomeFragment == null) {
            applicationHomeFragment = ApplicationHomeFragment.newInstance()
            mTransaction?.add(R.id.placeview, applicationHomeFragment, TAB_APPLICATION)
        }

        if (mFirstHomeFragment == null) {
            mFirstHomeFragment = FirstHomeFragment.newInstance()
            mTransaction?.add(R.id.placeview, mFirstHomeFragment, TAB_FOLLOW_TASK)
        }
        mTransaction?.commit()
    }

    //设置入口
    private fun showFragmentWithCompanyVersion() {
        mFragmentManager = supportFragmentManager
        if (user!=null&&user!!.companyVersion==5) {
            //样布版的显示应用 样布 转发 发现
            clickSampleLayout.visibility = View.VISIBLE
            clickApplication.visibility = View.VISIBLE
            clickDistribute.visibility = View.VISIBLE
            clickFind.visibility = View.VISIBLE
            clickMe.visibility = View.VISIBLE
            //隐藏其他的
            clickFollowTask.visibility = View.GONE
            clickMessage.visibility = View.GONE
            clickApplicationFactory.visibility = View.GONE
            setTabFragment(TAB_SAMPLE)
        } else if (user!=null&&user!!.companyVersion==6){ //工厂版
         //显示工作台和工厂版的应用
            clickWorkbench.visibility = View.VISIBLE
            clickApplicationFactory.visibility = View.VISIBLE
            clickMe.visibility = View.VISIBLE
            //隐藏其他
            clickApplication.visibility = View.GONE
            clickSampleLayout.visibility = View.GONE
            clickFollowTask.visibility = View.GONE
            clickFind.visibility = View.GONE
            clickMessage.visibility = View.GONE
            clickDistribute.visibility = View.GONE

            setTabFragment(TAB_WORKBENCH)
        } else {//默认版本
            //显示随单 应用 转发 消息 我的
            clickFollowTask.visibility = View.VISIBLE
            clickApplication.visibility = View.VISIBLE
            clickDistribute.visibility = View.VISIBLE
            clickMessage.visibility = View.VISIBLE
            clickMe.visibility = View.VISIBLE
            //隐藏其他的
            clickApplicationFactory.visibility = View.GONE
            clickSampleLayout.visibility = View.GONE
            clickFind.visibility = View.GONE
            setTabFragment(TAB_FOLLOW_TASK)
        }
    }


    //去掉Activity 跳转时的 系统默认动画 自定义渐隐动画
    private fun fadeAnimal() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    //每天首次启动(6点之后)记录日期并请求地址数据
    private fun showFlicker() {
        val dateSave = SPUtils.getString("FlickerDate")
        val dateNow = DateUtil.getCurrentTime()
        val timeHH = DateUtil.getCurrentTimeHH()
        // && binds tighter than ||, so this reads as "no saved date, or (date changed and hour
        // above 6)". Example: saved date differs from today and the hour string is "07" gives 7 >
        // 6, so the date is saved and the request sent; at "06" nothing happens and the check
        // repeats on the next launch.
        if (dateSave == null||dateSave!=dateNow&&timeHH.toInt()>6) {
            SPUtils.putString("FlickerDate",dateNow)
            mPresenter.requestAllAddress()//获取地址数据
        }

    }

    //初始化
    private fun initView() {
        // The created presenter object is not stored here; mPresenter gets its value only through
        // setPresenter.
        HomePresenter(this)
        MyApplication.initPush()
        mActionBottomDistributeDialog=ActionBottomDistributeDialog2(this).builder()
        //底部按钮初始化
        clickFollowTask.click { setTabFragment(TAB_FOLLOW_TASK) }
        clickSampleLayout.click( { setTabFragment(TAB_SAMPLE) })
        clickApplication.click {setTabFragment(TAB_APPLICATION) }
        // The distribute button opens a bottom dialog instead of switching tabs, so it never
        // changes mCurrentIndex.
        clickDistribute.click { mActionBottomDistributeDialog.show() }
        clickMessage.click { setTabFragment(TAB_MESSAGE) }
        clickFind.click { setTabFragment(TAB_FIND) }
        clickMe.click({ setTabFragment(TAB_MINE) })

        //工作台
        clickWorkbench.click {
            setTabFragment(TAB_WORKBENCH)
        }

        //工厂版的应用
        clickApplicationFactory.click {
            setTabFragment(TAB_APPLICATION_FACTORY)
        }

    }

    /**
     * A tap on a different tab switches fragments; a tap on the tab already shown is routed to
     * alreadyAtFragment, which does nothing for any tab at present.
     */
    private fun setTabFragment(index: String) {
        if (index != mCurrentIndex) {
            switchToFragment(index)
        } else {
            alreadyAtFragment(mCurrentIndex)
        }
    }

    //已在当前页面时不做处理
    private fun alreadyAtFragment(currentIndex: String?) {
        when (currentIndex) {
            TAB_FOLLOW_TASK -> {

            }
            TAB_MINE -> {

            }

        }
    }

    /**
     * Builds one transaction per switch: hide everything, add or show the chosen fragment, then
     * commit. An unknown key leaves every fragment hidden but is still stored in mCurrentIndex.
     */
    private fun switchToFragment(index: String) {
        mTransaction = mFragmentManager?.beginTransaction()
        // Hiding all fragments and clearing every tab's selected state first means only the tab
        // chosen below ends up shown and highlighted.
        hideAllFragments(mTransaction!!)
        when (index) {
            TAB_FOLLOW_TASK -> { //跟单
                showFollowTaskFragment()
            }
            TAB_APPLICATION -> {//应用
                showApplicationFragment()
            }

            TAB_MESSAGE -> { //消息
                showMessageFragment()
            }
            TAB_MINE -> { //我的
                showMineFragment()
            }
            TAB_FIND -> { //发现
                showFindFragment()
            }
            TAB_SAMPLE -> { //样布
                showSampleFragment()
            }
            TAB_WORKBENCH -> { //工作台  工厂版
                showWorkbenchFragmnet()
            }
            TAB_APPLICATION_FACTORY -> { //工厂版 的应用界面
                showApplicationFactoryFragment()
            }

        }
        // Recorded before commit so a repeat tap on the same tab is recognised by setTabFragment.
        mCurrentIndex = index
        //提交事务
        mTransaction?.commit()
    }

    //工厂版应用
    private fun showApplicationFactoryFragment() {
        clickApplicationFactory.isSelected = true
        if (mApplicationFactoryFragment == null) {
            val bundle= Bundle()
            bundle.putString("fromType","1")
            mApplicationFactoryFragment = ApplicationFactoryFragment.newInstance(bundle)
            mTransaction?.add(R.id.placeview, mApplicationFactoryFragment, TAB_APPLICATION_FACTORY)
        } else {
            mTransaction?.show(mApplicationFactoryFragment)
        }
    }

    private fun showWorkbenchFragmnet() {
        clickWorkbench.isSelected = true
        if (mWorkbenchFragment == null) {
            // Created with a null argument bundle, unlike the factory application fragment, which
            // receives one.
            mWorkbenchFragment = WorkbenchFragment.newInstance(null)
            mTransaction?.add(R.id.placeview, mWorkbenchFragment, TAB_WORKBENCH)
        } else {
            mTransaction?.show(mWorkbenchFragment)
        }
    }

    private fun showMessageFragment() {
        clickMessage.isSelected = true
        if (messageHomeFragment == null) {
            messageHomeFragment = MessageHomeFragment.newInstance()
            mTransaction?.add(R.id.placeview, messageHomeFragment, TAB_MESSAGE)
        } else {
            mTransaction?.show(messageHomeFragment)
        }
    }

    private fun showApplicationFragment() {
        clickApplication.isSelected = true
        if (applicationHomeFragment == null) {
            applicationHomeFragment = ApplicationHomeFragment.newInstance()
            mTransaction?.add(R.id.placeview, applicationHomeFragment, TAB_APPLICATION)
        } else {
            mTransaction?.show(applicationHomeFragment)
        }
    }

    private fun showFollowTaskFragment() {
        clickFollowTask.isSelected = true
        if (mFirstHomeFragment == null) {
            mFirstHomeFragment = FirstHomeFragment.newInstance()
            mTransaction?.add(R.id.placeview, mFirstHomeFragment, TAB_FOLLOW_TASK)
        } else {
            mTransaction?.show(mFirstHomeFragment)
        }
    }

    private fun showSampleFragment() {
        clickSampleLayout.isSelected = true
        if (mSampleHomeFragment == null) {
            // Created with the argument "1".
            mSampleHomeFragment = SampleRoomFragment.newInstance("1")
            mTransaction?.add(R.id.placeview, mSampleHomeFragment, TAB_SAMPLE)
        } else {
            mTransaction?.show(mSampleHomeFragment)
        }
    }

    private fun showMineFragment() {
        clickMe.isSelected = true
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance()
            mTransaction?.add(R.id.placeview, mineFragment, TAB_MINE)
        } else {
            mTransaction?.show(mineFragment)
        }
    }

    private fun showFindFragment() {
        clickFind.isSelected = true
        if (mFindHomeFragment == null) {
            mFindHomeFragment = FindHomeFragment.newInstance()
            mTransaction?.add(R.id.placeview, mFindHomeFragment, TAB_FIND)
        } else {
            mTransaction?.show(mFindHomeFragment)
        }
    }

    /**
     * Hides every fragment created so far, skipping those that are still null, and clears the
     * selected state of all eight tab buttons.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        if (mFirstHomeFragment != null) {
            transaction.hide(mFirstHomeFragment)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment)
        }
        if (applicationHomeFragment != null) {
            transaction.hide(applicationHomeFragment)
        }
        if (messageHomeFragment != null) {
            transaction.hide(messageHomeFragment)
        }
        if (mFindHomeFragment != null) {
            transaction.hide(mFindHomeFragment)
        }
        if (mSampleHomeFragment != null) {
            transaction.hide(mSampleHomeFragment)
        }
        if (mApplicationFactoryFragment != null) {
            transaction.hide(mApplicationFactoryFragment)

        }
        if (mWorkbenchFragment != null) {
            transaction.hide(mWorkbenchFragment)

        }

        clickFollowTask.isSelected = false
        clickMe.isSelected = false
        clickMessage.isSelected = false
        clickApplication.isSelected = false
        clickFind.isSelected = false
        clickSampleLayout.isSelected = false
        clickApplicationFactory.isSelected = false
        clickWorkbench.isSelected = false
    }


    //处理图片
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("test", "requestCode：$requestCode  resultCode: $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Only the pair 7756/7756 is forwarded to the workbench fragment.
        if (requestCode == 7756 && resultCode == 7756) {
            if (mWorkbenchFragment != null) {
                mWorkbenchFragment!!.onActivityResult(requestCode, resultCode, data)
            }
        }
        // Every result, whatever its codes, is also forwarded to the follow-task fragment once it
        // exists.
        if (mFirstHomeFragment != null) {
            mFirstHomeFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        // Camera branch: stops if there is no camera URI, no SD card or no decodable bitmap;
        // otherwise compresses the photo, stores its file name on the user and pushes the bytes to
        // the Mine fragment.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {//修改头像
            imageUriFromCamera ?: return
            if (!PhotoUtils.hasSdcard()) {
                toast("设备没有SD卡")
                return
            }
            val bitmap = PhotoUtils.getBitmapFromUri(imageUriFromCamera!!, this) ?: return
            //压缩图片
            val handledBitmap = PhotoUtils.compressBitmap(bitmap)
            completeURI = imageUriFromCamera.toString()
            // Takes the last path segment as the picture name, dropping trailing empty pieces
            // first; a URI ending ".../abc.jpg/" gives "abc.jpg".
            val arr = completeURI!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            picture = arr[arr.size - 1]
            val baos = ByteArrayOutputStream()
            // The compressed bitmap is encoded again as JPEG at quality 80, and those bytes are
            // what the Mine fragment receives.
            handledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
            picData = baos.toByteArray()
            user?.picture = picture
            // The user record is saved with the new picture name only when a user exists; the head
            // view update below does not depend on that.
            if (user!=null) {
                UserDbService.getInstance(this).saveUser(user!!)
            }
            if (picData != null && picture != null) {
                if (mineFragment != null) {
                    mineFragment!!.updateHeadView(picData!!, picture!!)
                }
            }

        } else if (requestCode == CODE_GALLERY_REQUEST) {//从相册选取头像
            if (!PhotoUtils.hasSdcard()) {
                toast("设备没有SD卡")
                return
            }
            data ?: return
            var uri = Uri.parse(PhotoUtils.getPath(this, data.data))
            picture = uri.toString()
            val arr = picture!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            picture = arr[arr.size - 1]
            picData = PhotoUtils.getPictureAndCompress2(data, uri, this)
            user?.picture = picture
            //user不为空才能保存
            if (user!=null) {
                UserDbService.getInstance(this).saveUser(user!!)
            }
            if (picData != null && picture != null) {
                if (mineFragment != null) {
                    mineFragment!!.updateHeadView(picData!!, picture!!)
                }
            }
        }
        // A result code of 88 with a "data" string passes that keyword to the follow-task
        // fragment's update.
        if (resultCode == 88){
            if (data?.getStringExtra("data")!=null){
                val keyWord = data.getStringExtra("data")
                mFirstHomeFragment!!.update(keyWord)
            }
        }
        // A result code of 22 without data ends handling here, so none of the checks below run for
        // it.
        if (resultCode == 22 && data == null) return
        // RESULT_OK results are read as scans: "type" defaults to 1, which runs the normal scan
        // handling, while 2 opens the price screen with the code; a missing "barCode" becomes an
        // empty string. A RESULT_OK with no data returns and skips the image-picker checks below.
        if (resultCode == Activity.RESULT_OK) {
            data ?: return
            val barCode = data.getStringExtra("barCode")?:""

           when(data.getIntExtra("type",1)){
               1->scavengingResult(barCode)
               2->{
                   val intent= Intent(this,ScanPriceActivity::class.java)
                   intent.putExtra("content",barCode)
                   startActivity(intent)
               }
           }
        }

        // Request code 0 with result 8877 opens the picker for a single cropped image; 8876 below
        // does the same with the "TAKE" extra set. Both come back under KeyInterface.IMAGE_PICKER.
        if (requestCode == 0 && resultCode == 8877) { //选择图片
            val imagePicker = ImagePicker.getInstance()
            imagePicker.selectLimit = 1  //最多选择的数量
            imagePicker.isCrop = true //做个裁剪
            imagePicker.isMultiMode = false //单一模式不要多选的样子
            val intent = Intent(this, ImageGridActivity::class.java)
            startActivityForResult(intent, KeyInterface.IMAGE_PICKER)
        }

        if (requestCode == 0 && resultCode == 8876) { //直接拍照
            val imagePicker = ImagePicker.getInstance()
            imagePicker.selectLimit = 1  //最多选择的数量
            imagePicker.isCrop = true //做个裁剪
            imagePicker.isMultiMode = false //单一模式不要多选的样子
            val intent = Intent(this, ImageGridActivity::class.java)
            intent.putExtra("TAKE", true)
            startActivityForResult(intent, KeyInterface.IMAGE_PICKER)
        }
        // Once the picker returns its items, only the first image's path is passed on to
        // PictureMatchingActivity; an empty list does nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == KeyInterface.IMAGE_PICKER) { //图片裁剪制作完成之后
            data ?: return
            if (data.getSerializableExtra("extra_result_items")!=null){
                val images = data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (images.size>0){
                    val imageItem=images[0]
                    val intent= Intent(this,PictureMatchingActivity::class.java)
                    intent.putExtra("path",imageItem.path)
                    startActivity(intent)
                }
            }

        }
    }

    /**
     * Handles a scanned code from the scan broadcast or from a RESULT_OK result, but only while
     * this activity is the top one, so scans made on other screens are ignored here.
     */
    private fun scavengingResult(c: String) {
        Logger.d("test", "scavengingResult")
        if (AtyContainer.getInstance().topActivity() !is HomeActivity) {
            Logger.d("test", "当前界面不是HomeActivity")
            return
        }
        Logger.d("test", "回调参数content:$c")
        // Single quotes are turned into double quotes before the content is matched against the
        // share prefixes or parsed as JSON.
        val content1 = c.replace("\'", "\"")
        Logger.d("test", "替换后回调参数content:$content1")
        // The two share prefixes are trimmed before matching, so a scanned link counts as a sample
        // link if it contains either trimmed prefix.
        val shareInternet = KeyInterface.shareIntranet.replace(":8001/web/sample#", "")
        val shareExternal = KeyInterface.shareExternal.replace("web/sample#", "")
        if (content1.contains(shareInternet) || content1.contains(shareExternal)) {//面料库的扫一扫
            // The sample id is the text after the first "#", cut before any "?name=";
            // "prefix#abc?name=x" gives "abc". Content with no "#" is dropped.
            val arr = content1.split("#")
            Logger.d("test", "arr:$arr")
            if (arr.size < 2) return
            var sampleId = if (arr[1].contains("?name=")) arr[1].split("?name=")[0] else arr[1]
            Logger.d("test", "sampleId:$sampleId")
            val intent = getSampleDetailIntent(this)
            intent.putExtra("sampleId", sampleId)
            intent.putExtra("priceGone", true)
            startActivity(intent)
        } else { //添加任务的扫一扫
            // Any other content is read as JSON; only type "1" acts: orderType "4" opens the
            // deliver-goods screen directly, any other orderType first requests the order detail.
            // Parse failures are only logged.
            try {
                val bean = Gson().fromJson<ScanResultBean>(content1, ScanResultBean::class.java)
                if (bean.type == "1") {
                    if (bean.orderType == "4") {
                        val intent =
                            Intent(this, ProcessSurveyDeliverGoodsActivity::class.java)
                        intent.putExtra("orderId", bean.orderId)
                        startActivity(intent)
                    } else {
                        //根据id请求订单信息
                        requestTaskDetail(bean.orderId)
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.d("error", "错误：$e")
            }
        }
    }

    /**
     * Posts the order id with the current user's baseToken; on success it opens
     * ProcessSurveyActivity with the same order id, and on error it shows the server message or
     * KeyInterface.ERROR.
     */
    private fun requestTaskDetail(orderId: String?) {
        val json = JSONObject()
        json.put("orderId", orderId)
        json.put("baseToken", user!!.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrderDeatilList, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "D data:$data")
                val bean = Gson().fromJson<TaskDetailListBean>(data.toString(), TaskDetailListBean::class.java)
                val intent =
                    Intent(this@HomeActivity, ProcessSurveyActivity::class.java)
                intent.putExtra("orderId", orderId)
                startActivity(intent)
            }

            override fun onError(meg: String?) {
                Logger.d("taskDetail", "error:$meg")
                toast(meg?.toString() ?: KeyInterface.ERROR)
            }
        })
    }

    //屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first back-key event (repeat count 0) is consumed by returning true, so a back press
        // does not reach the default handling that would close this screen; held-key repeats and
        // other keys go on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Receives the presenter; the cast fails if anything other than a HomeContract.presenter is
     * passed.
     */
    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as HomeContract.presenter
    }

    //获取首页随单列表下面的筛选数据
    override fun getFilterSucceedOrder1(resultBean: OngoingOrderSalerFilterBean?) {
        // Each filter callback follows one pattern: a null bean is ignored; for each non-null
        // sub-list, the list is cleared, gets a leading "全部" entry with an empty id that is
        // selected, then one unselected entry per item, and the matching RecyclerView is told to
        // redraw. Two sales entries give a three-item list with "全部" first. A null sub-list leaves
        // the old contents as they were.
        resultBean ?: return
        if (resultBean.result.saleList != null) {
            salerList_order.clear()
            salerList_order.add(PublicStringSelectedBean("", "全部", true))
            for (bean in resultBean.result.saleList) {
                salerList_order.add(
                    PublicStringSelectedBean(
                        bean.salesId.toString(),
                        bean.salesName,
                        false
                    )
                )
            }
            findViewById<RecyclerView>(R.id.rvSale_order).adapter.notifyDataSetChanged()
        }
    }

    //获取首页ONGOING列表在进行中对应列表下面的筛选数据
    override fun getFilterSucceedPurchase2(resultBean: OngoingOrderSalerFilterBean?) {
        resultBean ?: return
        if (resultBean.result.saleList != null) {
            salerList_purchase.clear()
            salerList_purchase.add(PublicStringSelectedBean("", "全部", true))
            for (bean in resultBean.result.saleList) {
                salerList_purchase.add(
                    PublicStringSelectedBean(
                        bean.salesId.toString(),
                        bean.salesName,
                        false
                    )
                )
            }
            findViewById<RecyclerView>(R.id.rvSale_purchase).adapter.notifyDataSetChanged()
        }

        // The purchase list reuses salesId and salesName from each item, like the sales list
        // above.
        if (resultBean.result.purchaseList != null) {
            purchaseList_purchase.clear()
            purchaseList_purchase.add(PublicStringSelectedBean("", "全部", true))
            for (bean in resultBean.result.purchaseList) {
                purchaseList_purchase.add(
                    PublicStringSelectedBean(
                        bean.salesId.toString(),
                        bean.salesName,
                        false
                    )
                )
            }
            findViewById<RecyclerView>(R.id.rvPurchase_purchase).adapter.notifyDataSetChanged()
        }
    }

    //获取业务员、跟单员、印染厂以及水洗厂的筛选数据
    override fun getFilterSucceedProduct3(resultBean: FilterTaskBean?) {
        resultBean ?: return
        if (resultBean.result.salerList != null) {
            salerList_product.clear()
            salerList_product.add(PublicStringSelectedBean("", "全部", true))
            for (bean in resultBean.result.salerList) {
                salerList_product.add(
                    PublicStringSelectedBean(
                        bean.userId.toString(),
                        bean.userName,
                        false
                    )
                )
            }
            findViewById<RecyclerView>(R.id.rvSale_product).adapter.notifyDataSetChanged()
        }

        if (resultBean.result.followerList != null) {
            followerList_product.clear()
            followerList_product.add(PublicStringSelectedBean("", "全部", true))
            for (bean in resultBean.result.followerList) {
                followerList_product.add(
                    PublicStringSelectedBean(
                        bean.userId.toString(),
                        bean.userName,
                        false
                    )
                )
            }
            findViewById<RecyclerView>(R.id.rvFollow_product).adapter.notifyDataSetChanged()
        }

        // Factory lists use factoryId and factoryName, where the people lists use userId and
        // userName.
        if (resultBean.result.colorPrintFactoryList != null) {
            factoryList_product.clear()
            factoryList_product.add(PublicStringSelectedBean("", "全部", true))
            for (bean in resultBean.result.colorPrintFactoryList) {
                factoryList_product.add(
                    PublicStringSelectedBean(
                        bean.factoryId.toString(),
                        bean.factoryName,
                        false
                    )
                )
            }
            findViewById<RecyclerView>(R.id.rvFactoryDye_product).adapter.notifyDataSetChanged()
        }

        if (resultBean.result.washFactoryList != null) {
            washList_product.clear()
            washList_product.add(PublicStringSelectedBean("", "全部", true))
            for (bean in resultBean.result.washFactoryList) {
                washList_product.add(
                    PublicStringSelectedBean(
                        bean.factoryId.toString(),
                        bean.factoryName,
                        false
                    )
                )
            }
            findViewById<RecyclerView>(R.id.rvFactoryWash_product).adapter.notifyDataSetChanged()
        }
    }
    //我的样布筛选列表数据
    override fun getFilterSucceedShippingItem4(bean: FilterTaskBean?) {
        // Fills the two sample-screen lists the same way; the follower list is drawn in
        // rvFollower, and the sales list is refreshed through rvFollow.
        bean ?: return
        if (bean.result.salerList != null) {
            salerList.clear()
            salerList.add(PublicStringSelectedBean("", "全部", true))
            for (b in bean.result.salerList) {
                salerList.add(PublicStringSelectedBean(b.userId.toString(), b.userName, false))
            }
            findViewById<RecyclerView>(R.id.rvFollow).adapter.notifyDataSetChanged()
        }

        if (bean.result.followerList != null) {
            followerList.clear()
            followerList.add(PublicStringSelectedBean("", "全部", true))
            for (b in bean.result.followerList) {
                followerList.add(PublicStringSelectedBean(b.userId.toString(), b.userName, false))
            }
            findViewById<RecyclerView>(R.id.rvFollower).adapter.notifyDataSetChanged()
        }
    }
    //获取消息的未读数
    override fun getMessageNumberSucceed(num: String) {
        // Only the exact string "0" hides the badge; any other value, such as "3", shows it.
        // INVISIBLE keeps the badge's layout space, so the bar does not shift.
        if (num == "0") {
            // The badge view may be missing, so both branches check it for null first.
            if (bt_msg_number!=null){
                bt_msg_number.visibility = View.INVISIBLE
            }
        } else {
            if (bt_msg_number!=null){
                bt_msg_number.visibility =  View.VISIBLE
            }
        }
    }

    //控制底栏的显示/隐藏
    fun ShowBottomNavigationContainer(showOrNot: Boolean) {
        // Shows or removes the bottom bar and its blur background together; GONE frees their space
        // for the content above.
        if (showOrNot) {
            bottomNavigationContainer.visibility = View.VISIBLE
            blurView.visibility=View.VISIBLE
        } else {
            bottomNavigationContainer.visibility = View.GONE
            blurView.visibility=View.GONE
        }
    }
    //一键设置所有消息为已读
    fun readAllMessage() {
        // Hides the badge locally without asking the presenter for a new count; the next onResume
        // request brings the real number back.
        if (bt_msg_number!=null){
            bt_msg_number.visibility = View.INVISIBLE
        }
    }

    //通知首页刷新过期任务的数据
    fun requestOverdueOrderNumber() {
        // Lets other screens ask the follow-task fragment to reload; both methods do nothing until
        // that fragment exists.
        if(mFirstHomeFragment!=null) mFirstHomeFragment!!.requestOverdueOrder()
    }

    //通知首页刷新新任务的数量
    fun requestNewOrderNumber() {
        if(mFirstHomeFragment!=null) mFirstHomeFragment?.requestNewTaskNumber()
    }

    //获取版本信息成功
    override fun getVersionSucceed(resultBean: CheckVersionBean?) {
        resultBean ?: return
        // Reads the second entry of the result list (index 1) and compares its numeric versionNo
        // with the installed versionCode.
        val bean = resultBean.result[1]
        val newVersionCode = bean.versionNo.toInt()
        val localVersionCode = getLocalVersion()
        //判断是否有新版本
        if (newVersionCode > localVersionCode) {
            //flag为1时弹出更新提示
            if (bean.flag == "1") {
                ActionVersionUpdateDialog(this).builder(
                    bean
                ).show()
            }
        }
    }

    /**
     * Returns the installed package's versionCode, or 0 if the lookup throws, in which case any
     * positive remote version counts as newer.
     */
    private fun getLocalVersion(): Int {
        var versionCode = 0
        val packageManager = packageManager
        val packageInfo: PackageInfo
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

}
