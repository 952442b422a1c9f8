/*
 * Shows the detail screen of one order contract. The intent supplies its type, id and status, and
 * the type decides which tabs, fragments, process text and step count appear. Each time the screen
 * resumes, the detail is posted as JSON and parsed with Gson, and the result is passed to the
 * header views, the two progress bars and every fragment in the pager. currentPosition is the
 * single index shared by the two title lists, the ViewPager, fragmentList and text_list. initData
 * must run before initView, and initView before any response arrives. Actions such as finishing,
 * hiding or deleting go through OrderDetailModel, whose listener returns result 3434 and closes
 * the screen.
 */
package com.talvanix.supersend.activity.view.first_home

import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.OrderDetailTitleAdapter
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.top.getVersionName
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.ViewPagerForScrollView

import org.json.JSONObject

/**
 * function：订单详情页面
 */
class OrderDetailActivity : BaseActivity() {
    /**
     * Pager adapter built from fragmentList and text_list, so page i shows fragment i under label
     * i.
     */
    private lateinit var mAdapter: PublicViewPagerAdapter2<BaseFragment>
    private lateinit var fragmentList: ArrayList<BaseFragment>
    /**
     * Tab labels in pager order; updateNewBuildShow and the new-build click compare these exact
     * strings, so renaming a label here also requires changing those checks and initTitle.
     */
    private lateinit var text_list: List<String>
    /**
     * All four fragments are created whatever the type; getDataSucceed still feeds the purchase,
     * shipment and product ones even when they are not in the pager.
     */
    private lateinit var mSaleFragment: OrderDetailBaseFragment
    private lateinit var mPurchaseFragment: OrderDetailBaseFragment
    private lateinit var mProductFragment: OrderDetailBaseFragment
    private lateinit var mShipmentFragment: OrderDetailBaseFragment
    /**
     * Title items kept parallel to text_list; only the item at currentPosition has isSelected set.
     */
    private val titleList = mutableListOf<SelectedBean>()
    /**
     * Index into titleList, fragmentList and text_list; it is valid for all of them only because
     * initTitle and initFragment add the same number of entries for each type.
     */
    private var currentPosition = 0
    /**
     * Falls back to "1" when the intent carries no type, so the screen then shows spot-order tabs.
     */
    private var orderContractType = "1"
    var orderContractId = ""//订单id
    /**
     * Starts from the intent value and is replaced by the server value in getDataSucceed;
     * updateNewBuildShow reads it to decide whether tasks may be created.
     */
    private var orderContractStatus=""//订单状态
    lateinit var mOrderDetailModel:OrderDetailModel//操作类
    /**
     * Stays null until the first usable response, so the click handlers check it before acting.
     */
    var resultBean: OrderPurchaseDetailBean? =null//订单详情
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // initData must come first, because initTitle and initFragment branch on orderContractType
        // and the fragments receive orderContractId.
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The detail is fetched again on every resume, so the screen is refreshed when the user
        // returns from another screen.
        requestDetail()
    }
    /**
     * 获取数据成功
     */
    private fun getDataSucceed(resultBean: OrderPurchaseDetailBean?) {
        // A null bean or a missing result leaves the screen and the stored resultBean unchanged.
        if (resultBean==null||resultBean.result==null){
            return
        }
        this.resultBean=resultBean
        val result = resultBean.result
        // The model keeps the result and the type; its more-dialog, finish check and task creation
        // rely on them later.
        mOrderDetailModel.setData(result)
        mOrderDetailModel.setOrderContractType(orderContractType)

        (mPurchaseFragment as OrderDetailPurchaseFragment).setOrderContractNo(result.orderContractNo?:"")
        (mPurchaseFragment as OrderDetailPurchaseFragment).setPlanProductList(result.productItemsList)
        (mShipmentFragment as OrderDetailShipmentFragment).setOrderContractNo(result.orderContractNo?:"")
        (mShipmentFragment as OrderDetailShipmentFragment).setPlanProductList(result.productItemsList)

        (mProductFragment as OrderDetailProductFragment).setPlanProductList(result.productItemsList)
        // Without an order number the header shows only the label, with no colon.
        if (result.orderContractNo.isNotNull()){
            findViewById<TextView>(R.id.tvOrderNo)?.text="订单号："+result.orderContractNo
        }else{
            findViewById<TextView>(R.id.tvOrderNo)?.text="订单号"
        }
        // An unknown type leaves the type text as the layout defines it.
        when(orderContractType){
            "1"->findViewById<TextView>(R.id.tvOrderType)?.text="现货下单"
            "2"->findViewById<TextView>(R.id.tvOrderType)?.text="贸易下单"
            "3"->findViewById<TextView>(R.id.tvOrderType)?.text="采购进货"
            "4"->findViewById<TextView>(R.id.tvOrderType)?.text="生产备货"
        }

        //生产备货
        if (orderContractType=="4"){
            // The planned-stock panel is shown only for type "4" (生产备货).
            findViewById<LinearLayout>(R.id.productStockMsgLayout)?.visibility=View.VISIBLE
            //时间
            findViewById<TextView>(R.id.tvCreateTime)?.text="下单时间："+ DateUtil.TimeYMD(result.createTime)
            findViewById<TextView>(R.id.tvSubmitTime)?.text="交货时间："+ result.submitDate
            //计划成品
            var productStr="计划成品："
            // Only the first product item names the planned product; an empty or null list leaves
            // tvPlayProduct untouched.
            if (result.productItemsList!=null&& result.productItemsList.size>0){
                val productItemsListBean = result.productItemsList[0]
                if( arrayOf(productItemsListBean.productName).isNotNull()){
                    productStr="计划成品："+productItemsListBean.productName
                }
                if (productItemsListBean.productNo.isNotNull()){
                    productStr+="("+productItemsListBean.productNo+")"
                }
                findViewById<TextView>(R.id.tvPlayProduct).setText(productStr)
            }
            //色号、匹数、
            var allProductColorNo=""
            var allColorCount=""//颜色
            if (result.productItemsList!=null){
                // For each item the later checks override the earlier ones. Example: colorNo "A1",
                // printNo "P2", backgroundColor "B" and addSoft "1" give "A1", then "B/P2", and
                // finally "B 加软".
                result.productItemsList.forEach { productItemsListBean ->
                    var colorNoStr=""
                    //灰色
                    if( arrayOf(productItemsListBean.grayNo).isNotNull()){
                        colorNoStr=productItemsListBean.grayNo
                    }else if(productItemsListBean.grayColor.isNotNull()){
                        colorNoStr=getResources().getString(R.string.grayColor1)
                    }
                    //单色
                    if(productItemsListBean.colorNo.isNotNull()){
                        colorNoStr=productItemsListBean.colorNo
                    }
                    //印花
                    if(productItemsListBean.printNo.isNotNull()){
                        colorNoStr=productItemsListBean.printNo
                        if(productItemsListBean.backgroundColor.isNotNull()){
                            colorNoStr=productItemsListBean.backgroundColor+"/"+productItemsListBean.printNo
                        }
                    }
                    //底色
                    if( productItemsListBean.addSoft.isNotNull()
                         && productItemsListBean.backgroundColor.isNotNull()){
                        val backgroundColor=productItemsListBean.backgroundColor
                        if(productItemsListBean.addSoft.equals("1")){
                            colorNoStr=backgroundColor+" 加软"
                        }else{
                            colorNoStr=backgroundColor+" 未加软"
                        }
                    }
                    allProductColorNo=allProductColorNo+colorNoStr+","
                    // Builds one line per item: colour, then volume with 匹, then kgMeter followed
                    // by unit. Example: "R1 10匹 20kg".
                    allColorCount=allColorCount+colorNoStr+" "
                    if (productItemsListBean.volume.isNotNull()){
                        allColorCount=allColorCount+productItemsListBean.volume+"匹 "
                    }
                    if (productItemsListBean.kgMeter.isNotNull()){
                        allColorCount=allColorCount+productItemsListBean.kgMeter
                        if (productItemsListBean.unit.isNotNull()){
                            allColorCount=allColorCount+productItemsListBean.unit
                        }
                    }
                    allColorCount=allColorCount+"\n"
                }
                // This guard stops substring from running on an empty string.
                if(allProductColorNo.length>0){
                    allProductColorNo=allProductColorNo.substring(0,allProductColorNo.length-1)
                }
                findViewById<TextView>(R.id.tvPlayColorNo)?.text="计划色号："+allProductColorNo
                findViewById<TextView>(R.id.tvPlayNumber)?.text=allColorCount+""
            }
        }else{
            findViewById<LinearLayout>(R.id.productStockMsgLayout)?.visibility=View.GONE
        }
        //流程
        var orderProcess=""
        // An unknown type leaves the process text blank.
        if(orderContractType=="1"){
            orderProcess="订单流程：下单 > 出货 > 完成"
        }
        if(orderContractType=="2"){
            orderProcess="订单流程：下单 > 采购 > 生产 > 出货 > 完成"
        }
        if(orderContractType=="3"){
            orderProcess="订单流程：采购 > 完成"
        }
        if(orderContractType=="4"){
            orderProcess="订单流程：计划 > 采购 > 生产 > 完成"
        }
        findViewById<TextView>(R.id.tvOrderProcess)?.text=orderProcess

        //流程总步数
        val processTotalStep=when(orderContractType){
            "1"-> 3
            "2"-> 5
            "3"-> 2
            "4"-> 4
            else -> {
                // An unknown type counts as one step, so the percentage below never divides by
                // zero.
                1
            }
        }
        findViewById<TextView>(R.id.tvProcessFinishStep).text="完成"+ result.finishProcessCount+"步"
        findViewById<TextView>(R.id.tvProcessTotalStep).text="/总"+processTotalStep+"步"
        val layoutParams=findViewById<RelativeLayout>(R.id.processTotalPercentView).layoutParams
        // The filled bar width is the width in the total bar's layout params multiplied by
        // finished/total. Example: 300 px with 2 of 5 steps gives 120 px.
        val processPercent=layoutParams.width*result.finishProcessCount*1.0/processTotalStep
        val percentLayoutParams= findViewById<View>(R.id.processPercentView).layoutParams
        if(percentLayoutParams!=null){
            percentLayoutParams.width=processPercent.toInt()
        }
        // The params are set back on the view so the new width is applied.
        findViewById<View>(R.id.processPercentView)?.setLayoutParams(percentLayoutParams)
        //剩余时间
        findViewById<TextView>(R.id.tvTimeFinishStep)?.text="剩余"+ result.orderContractSubmitDateEarlyWarning+"天"
        findViewById<TextView>(R.id.tvTimeTotalStep)?.text="/总"+ result.sumProcessDay+"天"
        val layoutParams2=findViewById<RelativeLayout>(R.id.timeTotalPercentView).layoutParams
        // The same scaling is used for days remaining over total days. Example: 300 px with 3 of
        // 10 days gives 90 px.
        val timePercent=layoutParams2.width*result.orderContractSubmitDateEarlyWarning*1.0/ result.sumProcessDay
        val percentLayoutParams2= findViewById<View>(R.id.timePercentView).layoutParams
        percentLayoutParams2.width=timePercent.toInt()
        findViewById<View>(R.id.timePercentView)?.setLayoutParams(percentLayoutParams2)

        // Every fragment in the pager receives the result; each one is cast to
        // OrderDetailBaseFragment.
        for (fragment in fragmentList){
            (fragment as OrderDetailBaseFragment).requestDataSucceed(result)
        }
        //订单状态
        val orderContractStatus = result.orderContractStatus
        //状态为5时隐藏操作按钮，显示去发货和发货完成
        if ( orderContractStatus=="5") {
            // Status "5" replaces the operation buttons with the go-ship and shipping-finished
            // panel.
            findViewById<LinearLayout>(R.id.buttonLayout)?.visibility=View.GONE
            findViewById<RelativeLayout>(R.id.sendAgainst_Finish)?.visibility=View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.buttonLayout)?.visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.sendAgainst_Finish)?.visibility=View.GONE
        }
        // The stored status is updated before updateNewBuildShow runs, because the new-build
        // decision depends on it.
        this.orderContractStatus=result.orderContractStatus
        updateNewBuildShow()
    }

    /**
     * 初始数据
     */
    private fun initData() {
        // Missing extras fall back to type "1", an empty id and an empty status.
        orderContractType=intent.getStringExtra("orderContractType")?:"1"
        orderContractId=intent.getStringExtra("orderContractId")?:""
        orderContractStatus=intent.getStringExtra("orderContractStatus")?:""
    }

    /**
     * 初始View
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<TextView>(R.id.tvVersion).text= getVersionName()
        findViewById<ImageView>(R.id.ivBack).click {
            finish()
        }
        //初始类
        mOrderDetailModel=OrderDetailModel(this)
        initTitle()
        initFragment()
        // Marks tab 0 as selected and moves the pager to it.
        updateCurrentTitle()
        scrollViewListener()
        initClick()
        // Re-runs the new-build check 500 ms later on the main looper; getDataSucceed also calls
        // it once data arrives.
        Handler().postDelayed(Runnable { updateNewBuildShow() },500)
    }
    /**
     * The checks run in order: a blocked status, then type "3", then the sales tab, then the
     * supplier right, then the factory right. The first match hides both the icon and the
     * fragment's empty-state button.
     */
    private fun updateNewBuildShow() {
        val user = UserDbService.getInstance(this).user
        // With no fragment at the current position, nothing changes.
        val currentFragment = getCurrentFragment()
        if(currentFragment!=null){
            Logger.d("updateNewBuildShow","orderContractStatus:"+orderContractStatus)
            Logger.d("updateNewBuildShow","text_list:"+text_list[currentPosition])
            //订单状态为10或5时不可新建
            if( orderContractStatus=="10"||  orderContractStatus=="5"){
                findViewById<ImageView>(R.id.ivNewBuild)?.visibility=View.GONE
                currentFragment.updateVisibleEmptyNewBuild(false)
            }else{//可以新建
                //采购进货
                if(orderContractType=="3"){
                    findViewById<ImageView>(R.id.ivNewBuild)?.visibility=View.GONE
                    currentFragment.updateVisibleEmptyNewBuild(false)
                    return
                }
                //如果Tab是销售
                if(text_list[currentPosition]=="销售"){
                    findViewById<ImageView>(R.id.ivNewBuild)?.visibility=View.GONE
                    currentFragment.updateVisibleEmptyNewBuild(false)
                    return
                }
                //采购
                if(!user.rightSupplierVisible){
                    if(text_list[currentPosition]=="采购"
                        ||text_list[currentPosition]=="生产"){
                        findViewById<ImageView>(R.id.ivNewBuild)?.visibility=View.GONE
                        currentFragment.updateVisibleEmptyNewBuild(false)
                        return
                    }
                }
                //生产
                if(!user.rightFactoryVisible){
                    if(text_list[currentPosition]=="生产"){
                        findViewById<ImageView>(R.id.ivNewBuild)?.visibility=View.GONE
                        currentFragment.updateVisibleEmptyNewBuild(false)
                        return
                    }
                }
                // Reached only when no rule above applied.
                findViewById<ImageView>(R.id.ivNewBuild)?.visibility=View.VISIBLE
                currentFragment.updateVisibleEmptyNewBuild(true)
            }
        }
    }
    private fun initClick() {
        //更多按钮
        findViewById<RelativeLayout>(R.id.moreOperationsLayout).click {
            // Passes the server status, not the intent one; it is null before the first response.
            mOrderDetailModel.showMoreDialog(orderContractType,resultBean?.result?.orderContractStatus,orderContractId)
        }
        //结束请求
        mOrderDetailModel.setFinishRequestListener(object :OrderDetailModel.OnFinishRequestListener{
            //隐藏
            override fun hiddenFinish() {
                // All four outcomes set result 3434 and close the screen, so the caller can tell
                // that the order changed.
                setResult(3434)
                finish()
            }
            //取消
            override fun cancelFinish() {
                setResult(3434)
                finish()
            }
            //删除
            override fun deleteFinish() {
                setResult(3434)
                finish()
            }

            //完成
            override fun completeFinish() {
                setResult(3434)
                finish()
            }
        })
        //添加任务
        findViewById<ImageView>(R.id.ivNewBuild).click {
            // Guards against an unknown type with no tabs; the sales tab has no branch, but the
            // icon is hidden there anyway.
            if(text_list.size==0){
                return@click
            }
            when(text_list[currentPosition]){
                "采购"->{
                    mOrderDetailModel.createPurchaseTask()
                }
                "生产"->{
                    mOrderDetailModel.createProductTask()
                }
                "出货"->{
                    mOrderDetailModel.createShipmentTask()
                }
            }
        }
        //完成订单
        findViewById<TextView>(R.id.tvFinishOrder).click {
            if(resultBean?.result==null){
                return@click
            }
            //是否结束全部流程
            if(mOrderDetailModel.checkFinishAllProcess()){
                ActionConfirmExplainDialog().build(this,
                    "确认完成订单","","确认").setOnClickListener(
                    object : ActionConfirmExplainDialog.OnClickListener{
                        override fun onClick() {
                            mOrderDetailModel.requestFinishOrder(orderContractId)
                        }
                    }).show()
            }else{
                toast("还有流程没有完成")
            }

        }
        //去发货
        findViewById<Button>(R.id.btNext).click {
            // The go-ship button is shown only in the status "5" panel.
            mOrderDetailModel.requestSendAgainOrder()
        }
    }

    /**
     * 滑动
     */
    private fun scrollViewListener() {
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The sticky topLayout appears once the scroll passes topView's height plus 10dp.
                // Example: at density 3, a 400 px topView gives a threshold of scrollY 430.
                if(scrollY>=findViewById<LinearLayout>(R.id.topView).height+DensityUtils.dp2px(this@OrderDetailActivity,10f)){
                    Logger.d("scrollView","显示")
                    findViewById<RelativeLayout>(R.id.topLayout).visibility=View.VISIBLE
                }else{
                    Logger.d("scrollView","隐藏")
                    findViewById<RelativeLayout>(R.id.topLayout).visibility=View.GONE
                }
            }
        })
    }

    /**
     * 初始title
     */
    private fun initTitle() {
        // These titles must stay in the same order as text_list in initFragment, because they
        // share currentPosition.
        when(orderContractType){
            "1"->{//现货下单
                titleList.add(SelectedBean("销售"))
                titleList.add(SelectedBean("出货"))
            }
            "2"->{//贸易下单
                titleList.add(SelectedBean("销售"))
                titleList.add(SelectedBean("采购"))
                titleList.add(SelectedBean("生产"))
                titleList.add(SelectedBean("出货"))
            }
            "3"->{//采购进货
                titleList.add(SelectedBean("采购"))
            }
            "4"->{//生产备货
                titleList.add(SelectedBean("采购"))
                titleList.add(SelectedBean("生产"))
            }
        }
        // One adapter instance serves both RVtitle and the sticky RVtitle_top, so a selection
        // change appears in both.
        var adapter=OrderDetailTitleAdapter(this,titleList)
        var linearLayoutManager = LinearLayoutManager(this);
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL;
        findViewById<RecyclerView>(R.id.RVtitle).layoutManager=linearLayoutManager
        findViewById<RecyclerView>(R.id.RVtitle).adapter=adapter

        var linearLayoutManager2 = LinearLayoutManager(this);
        linearLayoutManager2.orientation = LinearLayoutManager.HORIZONTAL;
        findViewById<RecyclerView>(R.id.RVtitle_top).layoutManager=linearLayoutManager2
        findViewById<RecyclerView>(R.id.RVtitle_top).adapter=adapter
        // A tab click moves the pager; when the page actually changes, onPageSelected also
        // refreshes the new-build state.
        adapter!!.setOnItemClickLitener(object : OrderDetailTitleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                currentPosition=position
                updateCurrentTitle()
            }
        })
    }

    /**
     * Clears every selection and then marks only the current item; an out-of-range index leaves
     * nothing selected.
     */
    private fun updateCurrentTitle() {
        for(item in titleList){
            item.isSelected=false
        }
        if(currentPosition<titleList.size){
            titleList[currentPosition].isSelected=true
        }
        findViewById<RecyclerView>(R.id.RVtitle)?.adapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.RVtitle_top)?.adapter?.notifyDataSetChanged()
        // Setting the same item again does not fire onPageSelected.
        findViewById<ViewPagerForScrollView>(R.id.viewPager).setCurrentItem(currentPosition)
    }

    /**
     * 初始Fragment
     */
    private fun initFragment() {
        // Both lists are reset to empty, so an unknown type gives an empty pager.
        fragmentList= arrayListOf()
        text_list= listOf()
        // orderContractId is already set at this point, because initData ran first.
        mSaleFragment=OrderDetailSalerFragment.newInstance(orderContractId)
        mPurchaseFragment=OrderDetailPurchaseFragment.newInstance(orderContractId)
        mProductFragment=OrderDetailProductFragment.newInstance(orderContractId)
        mShipmentFragment=OrderDetailShipmentFragment.newInstance(orderContractId)
        when(orderContractType){
            "1"->{//现货下单
                fragmentList.add(mSaleFragment)
                fragmentList.add(mShipmentFragment)
                text_list= listOf("销售", "出货")
            }
            "2"->{//贸易下单
                fragmentList.add(mSaleFragment)
                fragmentList.add(mPurchaseFragment)
                fragmentList.add(mProductFragment)
                fragmentList.add(mShipmentFragment)
                text_list= listOf("销售", "采购", "生产", "出货")
            }
            "3"->{//采购进货
                fragmentList.add(mPurchaseFragment)
                text_list= listOf("采购")
            }
            "4"->{//生产备货
                fragmentList.add(mPurchaseFragment)
                fragmentList.add(mProductFragment)
                text_list= listOf("采购", "生产")
            }
        }


        mAdapter= PublicViewPagerAdapter2(supportFragmentManager,fragmentList,text_list)
        findViewById<ViewPagerForScrollView>(R.id.viewPager).adapter=mAdapter
        // A limit of 3 on each side keeps all four pages of a type "2" order alive once created.
        findViewById<ViewPagerForScrollView>(R.id.viewPager).offscreenPageLimit=3
        findViewById<ViewPagerForScrollView>(R.id.viewPager).setCurrentItem(currentPosition)
        findViewById<ViewPagerForScrollView>(R.id.viewPager).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            // A swipe keeps the title lists and the new-build state in step with the page.
            override fun onPageSelected(position: Int) {
                currentPosition=position
                updateCurrentTitle()
                updateNewBuildShow()
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
    /**
     * Returns null when the list is empty or the index is out of range; callers then skip their
     * update.
     */
    private fun getCurrentFragment(): OrderDetailBaseFragment? {
        if(fragmentList.size==0)return null
        if(currentPosition<fragmentList.size){
            return fragmentList[currentPosition] as OrderDetailBaseFragment
        }
        return null
    }
    /**
     * 获取详情
     */
    private fun requestDetail() {
        // The request body carries the logged-in user's token and this order's id.
        val apiConfig = JSONObject()
        apiConfig.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        apiConfig.put("orderContractId",orderContractId)
        Logger.d("processSurvey","获取详情 json:" + apiConfig)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractDetailWithOrderAndPurchase,apiConfig.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("processSurvey","获取详情 data:"+data)
                // The whole response JSON is mapped onto OrderPurchaseDetailBean before it is
                // passed to getDataSucceed.
                val resultBean =Gson().fromJson<OrderPurchaseDetailBean>(data.toString(),OrderPurchaseDetailBean::class.java)
                getDataSucceed(resultBean)
            }
            override fun onError(meg: String?) {
                Logger.d("processSurvey","获取详情 error:"+meg)
                // On error only a generic toast is shown, and any previously loaded data stays on
                // screen.
                toast(KeyInterface.ERROR)
            }
        })
    }

}
