/*
 * Shows the user's ongoing tasks as a tabbed pager of child list fragments: orders, purchases
 * (only for users with the purchase right), production and shipping. The shared filter panel and
 * the search keyword are passed down to those children. initData creates the children, the tab
 * titles, the filter callback and the page listener, then initView wires the buttons. The filter
 * model always counts in four logical pages (0 to 3), so with three tabs the pager positions are
 * remapped. Each resume asks the server for the new-task count and redraws the new-task button.
 */
package com.talvanix.supersend.activity.view.ongoing_task

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.PublicFilterModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.base.BaseWithTheTaskFragment
import com.talvanix.supersend.activity.view.home.HomeActivity
import com.talvanix.supersend.activity.view.purchase.NewTaskActivity
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.PublicFilterInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

class OngoingTaskHomeFragment : BaseFragment() {

    companion object {
        /**
         * The bundle is empty, so the fragment reads no arguments and everything is set up from
         * the stored user.
         */
        fun newInstance(): OngoingTaskHomeFragment {
            val bundle = Bundle()
            val fragment = OngoingTaskHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null

    private var fragmentList: ArrayList<BaseFragment>? = null

    /**
     * All four are created in initData even when the purchase tab is hidden, so filter and keyword
     * calls can still reach the purchase list.
     */
    private var mOngoingOrderFragment: BaseWithTheTaskFragment? = null
    private var mOngoingPurchaseFragment: BaseWithTheTaskFragment? = null
    private var mOngoingProductionFragment: BaseWithTheTaskFragment? = null
    private var mOngoingShippingFragment: BaseWithTheTaskFragment? = null

    /**
     * Assigned in initData; the pager listener and the filter callback read it, so it must not be
     * used before onActivityCreated.
     */
    private lateinit var filterModel: PublicFilterModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ongoing_task_home, container, false)
    }

    /**
     * initData must run before initView. Both call requireView, which works here because
     * onCreateView has already returned the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
    }

    /**
     * Runs on every resume, so the new-task button refreshes whenever the user returns to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        requestNewTaskNumber()
    }

    private fun initData() {
        // The user comes from the local database; activity!! throws if the fragment is detached.
        val user = UserDbService.getInstance(activity!!).user
        val isRightGlobalDistribute = user.rightGlobalDistribute
        // With the global distribute right, the lists are built without a user id. Otherwise
        // production and shipping get the user's id as well as their status strings, "1,2,3" and
        // "4".
        if (isRightGlobalDistribute){
            mOngoingOrderFragment = OngoingOrderGlobalDistributeFragment.newInstance("")
            mOngoingPurchaseFragment = OngoingPurchaseGlobalDistributeFragment.newInstance("")
            mOngoingProductionFragment = WithTheTaskGlobalDistributeFragment.newInstance("1,2,3")
            mOngoingShippingFragment = WithTheTaskGlobalDistributeFragment.newInstance("4")
        }else{
            mOngoingOrderFragment = OngoingOrderNormalFragment.newInstance("")
            // The purchase list is the same class in both branches.
            mOngoingPurchaseFragment = OngoingPurchaseGlobalDistributeFragment.newInstance("")
            mOngoingProductionFragment = WithTheTaskItemFragment.newInstance("1,2,3",user.id.toString())
            mOngoingShippingFragment = WithTheTaskItemFragment.newInstance("4",user.id.toString())
        }
        // The tab order is fixed: order, then purchase only when rightPurchase is true, then
        // production and shipping. So the list always holds 3 or 4 items.
        fragmentList = ArrayList()
        fragmentList!!.add(mOngoingOrderFragment!!)
        if (user.rightPurchase) {
            fragmentList!!.add(mOngoingPurchaseFragment!!)
        }
        fragmentList!!.add(mOngoingProductionFragment!!)
        fragmentList!!.add(mOngoingShippingFragment!!)
        // The right-hand side still reads Fragment.resources, because the new local is not in
        // scope in its own initializer. The string array is later used as the tab titles.
        val resources = if (fragmentList!!.size == 4){
            resources.getStringArray(R.array.ongoing_task)
        }else{
            resources.getStringArray(R.array.ongoing_task2)
        }
        filterModel = PublicFilterModel(activity as BaseActivity)
        val iv_Filter = requireView().findViewById<ImageView>(R.id.ivFilter)
        filterModel.setSwitch(iv_Filter)
        filterModel.setType("1")
        filterModel.setCallBack(object : PublicFilterInterface {
            override fun executeFilter(productNo:String, productName:String, contractNo:String, filter:String, salerId:String, followerId:String, status:String, minDate:String, maxDate:String, custom:String, shipmentType:String, orderType:String, whetherArrival:String) {
                // Converts the pager position into the filter model's four-page index. For
                // example, with no purchase tab and the user on position 1 (production), the index
                // is 2 and filterUpdateProduct runs. The final else branch cannot be reached while
                // the list has 3 or 4 items.
                var mViewPagerIndex = if (fragmentList!!.size == 4){
                    requireView().findViewById<ViewPager>(R.id.vp_with_task).currentItem
                }else if (fragmentList!!.size == 3){
                    when(requireView().findViewById<ViewPager>(R.id.vp_with_task).currentItem){
                        0->0
                        1->2
                        2->3
                        else -> 0
                    }
                }else{
                    0
                }
                when (mViewPagerIndex){
                    // Order and purchase receive salerId, in the first and second argument slots.
                    // Production and shipping receive followerId in the second slot, and every
                    // other id slot gets an empty string.
                    0 -> filterUpdateOrder(salerId,"","",minDate, maxDate,
                        productNo, productName, contractNo,status, filter)
                    1 -> filterUpdatePurchase("",salerId,"",minDate,maxDate,
                        productNo, productName, contractNo,status, filter)
                    2 -> filterUpdateProduct("",followerId,"", minDate, maxDate,
                        productNo, productName, contractNo,status, filter)
                    3 ->filterUpdateShipping("",followerId,"",minDate, maxDate,
                        productNo, productName, contractNo,status, filter)
                }
                // Applying a filter shows the bottom navigation again, but only when the host is
                // HomeActivity.
                if (activity is HomeActivity){
                    (activity as HomeActivity).ShowBottomNavigationContainer(true)
                }
            }
        })
        // childFragmentManager makes the list pages children of this fragment rather than of the
        // activity.
        mAdapter = PublicViewPagerAdapter(childFragmentManager, fragmentList!!,resources)
        requireView().findViewById<ViewPager>(R.id.vp_with_task).adapter = mAdapter
        // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are still
        // created ahead of time.
        requireView().findViewById<ViewPager>(R.id.vp_with_task).offscreenPageLimit = 0
        requireView().findViewById<ViewPager>(R.id.vp_with_task).currentItem = 0
        // setupWithViewPager creates one tab per adapter page and takes the titles from the
        // adapter.
        requireView().findViewById<TabLayout>(R.id.sliding_tabs).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_with_task))
        requireView().findViewById<TabLayout>(R.id.sliding_tabs).tabMode = TabLayout.MODE_FIXED

        requireView().findViewById<ViewPager>(R.id.vp_with_task).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the filter panel style matched to the visible page, using the same remapping
            // as the filter callback. Each of the three when blocks handles only one position.
            override fun onPageSelected(position: Int) {
                Logger.d("test", "当前页面：$position")
                if (fragmentList!!.size == 4){
                    filterModel.updateFilterView(position)
                }else if (fragmentList!!.size == 3){
                    when(position){
                        0->filterModel.updateFilterView(0)
                    }
                    when(position){
                        1->filterModel.updateFilterView(2)
                    }
                    when(position){
                        2->filterModel.updateFilterView(3)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        //默认切换过滤器到显示订单样式
        filterModel.updateFilterView(0)
    }

    /**
     * The scan layout starts the QR capture screen with request code 0.
     */
    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvVersion).text = versionName
        click(requireView().findViewById<Button>(R.id.btNewTask)){
            startActivity(Intent(activity, NewTaskActivity::class.java))
        }
        click(requireView().findViewById<RelativeLayout>(R.id.scavenging_layout)){
            val intent = Intent(context, CaptureActivity::class.java)
            startActivityForResult(intent, 0)
        }
    }

    /**
     * Posts the user's token, company id and id as copyOperatorId, with status "2", to read how
     * many new tasks there are.
     */
    private fun requestNewTaskNumber() {
        val user = UserDbService.getInstance(activity!!).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("copyOperatorId", user.id)
        json.put("status", "2")
        Logger.d("OngoingTaskHomeFragment", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestNewTaskNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("OngoingTaskHomeFragment", "data:" + data.toString())
                // The response can arrive after the fragment is detached or its view is destroyed,
                // and requireView would then throw, so the update is skipped.
                if (!isAdded || this@OngoingTaskHomeFragment.view == null) return
                // optInt gives 0 when "result" is missing. The button is shown only for users with
                // the purchase right and a non-zero count; for example, a result of 3 shows
                // "3个\n新任务".
                val c = data.optInt("result")
                val  btNewTask = requireView().findViewById<Button>(R.id.btNewTask)
                btNewTask.text = c.toString() + "个\n新任务"
                //判断是否具有采购权
                val user = UserDbService.getInstance(activity!!).user
                if (user.rightPurchase && c !=0){
                    btNewTask.visibility = View.VISIBLE
                }else{
                    btNewTask.visibility = View.GONE
                }

            }
            // On failure only a generic toast is shown, and the button keeps its previous text and
            // visibility.
            override fun onError(meg: String?) {
                Logger.d("OngoingTaskHomeFragment", "error$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 过滤器点击事件回调到此处，更新订单列表中内容
     */
    fun filterUpdateOrder(salerId:String, purchaseId:String, factoryId:String, minDate:String, maxDate:String, productNo:String, productName:String, contractNo:String, status:String, filter:String) {
        // The safe call does nothing if initData has not yet assigned the child list.
        mOngoingOrderFragment?.filterUpdate(salerId, purchaseId, factoryId, minDate, maxDate, productNo, productName, contractNo, status, filter)
    }

    /**
     * 过滤器点击事件回调到此处，更新采购单列表中内容
     */
    fun filterUpdatePurchase(salerId:String, purchaseId:String, factoryId:String, minDate:String, maxDate:String, productNo:String, productName:String, contractNo:String, status:String, filter:String) {
        // This reaches the purchase list even when its tab is not shown.
        mOngoingPurchaseFragment?.filterUpdate(salerId, purchaseId, factoryId, minDate, maxDate, productNo, productName, contractNo, status, filter)
    }

    /**
     * 过滤器点击事件回调到此处，更新生产单列表中内容
     */
    fun filterUpdateProduct(salerId:String, followerId:String, factoryId:String, minDate:String, maxDate:String, productNo:String, productName:String, contractNo:String, status:String, filter:String) {
        // The second slot carries the follower id here, unlike the purchase call.
        mOngoingProductionFragment?.filterUpdate(salerId, followerId, factoryId, minDate, maxDate, productNo, productName, contractNo, status, filter)
    }

    /**
     * 过滤器点击事件回调到此处，更新发货单列表中内容
     */
    fun filterUpdateShipping(saleId:String, followerId:String, factoryId:String, minDate:String, maxDate:String, productNo:String, productName:String, contractNo:String, status:String, filter:String) {
        // Same forwarding as the other three, aimed at the shipping list.
        mOngoingShippingFragment?.filterUpdate(saleId, followerId, factoryId, minDate, maxDate, productNo, productName, contractNo, status, filter)
    }

    /**
     * Shows the keyword in the search field and sets the hint text when it is empty. It then sends
     * the keyword to all four child lists, including a hidden purchase list. requireView throws if
     * this is called while the fragment has no view.
     */
    fun update(keyWord: String) {
        requireView().findViewById<TextView>(R.id.tv_search).text = keyWord
        if (keyWord == ""){
            requireView().findViewById<TextView>(R.id.tv_search).hint = SpannableString("搜索成品名、编号、合同号")
        }
        mOngoingOrderFragment?.setKeyWord(keyWord)
        mOngoingPurchaseFragment?.setKeyWord(keyWord)
        mOngoingProductionFragment?.setKeyWord(keyWord)
        mOngoingShippingFragment?.setKeyWord(keyWord)
    }

}
