/*
 * Builds an order home screen that hosts one or three child list fragments in a ViewPager, with a
 * row of order-type toggles above them and a filter model, and keeps all of them in step.
 * onCreateView reads the "type" argument and the stored user. onActivityCreated then runs
 * initView, which creates the toggles, the fragments and the filter model before anything pushes
 * parameters into them. Toggle clicks, filter callbacks and page changes all send the same
 * parameters to every existing child fragment and then ask each one to reload. onResume refreshes
 * counts through up to three JSON POSTs (new tasks, overdue orders, per-type order totals), and
 * their callbacks update the header views only while the view still exists.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.mmin18.widget.RealtimeBlurView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.FirstHomeFilterModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.minetask.task_manager.TaskManagerActivity
import com.talvanix.supersend.activity.view.purchase.NewTaskActivity
import com.talvanix.supersend.adapter.FirstHomeTitleAdapter
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.bean.OrderNumberOnLineBean
import com.talvanix.supersend.bean.OverdueOrderNumberBean
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.cameraPermission
import com.talvanix.supersend.top.requestPermission
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.TabLayoutUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity

import me.leolin.shortcutbadger.ShortcutBadger
import me.weyye.hipermission.PermissionItem

import org.json.JSONObject

/**
 * Owns the child list fragments and forwards every type, status and filter change to them, because
 * the children hold the actual query parameters.
 */
class FirstHomeFragment : BaseFragment() {
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    /**
     * Holds one entry, or three when user.rightGlobalDistribute is true, in the order
     * order/customer/saler; the list order fixes the tab positions and the title array picked in
     * initFragment.
     */
    private lateinit var fragmentList: ArrayList<BaseFragment>
    /**
     * Shared by the toggle adapter and requestOrderOnLine, which clears and refills this same list
     * object rather than replacing it, then notifies the RecyclerView adapter so the new entries
     * and counts show.
     */
    private var titleList: MutableList<PublicStringSelectedBean> = mutableListOf()
    /**
     * Assigned in onCreateView, so it is ready before initView branches on companyVersion,
     * rightPurchase and rightGlobalDistribute.
     */
    private lateinit var user: User7
    /**
     * Created in initFilter; initOrderManager, the first filterOrderContractType call and the
     * toggle and page listeners all read it, so initFilter must run before them.
     */
    private lateinit var filterModel: FirstHomeFilterModel
    private lateinit var mFirstByOrderFragment: BaseFirstByFragment
    /**
     * The customer and saler fragments are assigned only when rightGlobalDistribute is true, and
     * every use of them is behind that same flag; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFirstByCustomerFragment: BaseFirstByFragment
    private lateinit var mFirstBySalerFragment: BaseFirstByFragment
    /**
     * "1" is the normal home; "2" switches to an order-management layout (title text, back button,
     * no status bar spacer, no toggle row, no scan entry, different status set) and skips the
     * new-task and overdue requests.
     */
    private var type = "1"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing bundle or missing key, as from the no-argument newInstance, falls back to "1".
        type = arguments?.getString("type") ?: "1"
        user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        return inflater.inflate(R.layout.activity_first_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs here rather than in onCreateView because it dereferences getView()!!,
        // which is only non-null once onCreateView has returned the inflated layout.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // onResume fires on every return to this screen, so the badge and overdue counts are
        // refreshed each time the user comes back.
        if (type == "1") {
            requestNewTaskNumber()
            requestOverdueOrder()
        } else {
            // Hidden explicitly because only requestNewTaskNumber, which runs only for type "1",
            // decides this button's visibility.
            getView()!!.findViewById<Button>(R.id.btNewTask).visibility = View.GONE
        }

        // An empty orderType makes the rebuilt toggles all appear unselected, since no id is
        // contained in "".
        requestOrderOnLine("")
    }


    fun initView() {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        // The cast assumes the statusBar view sits in a LinearLayout; any other parent type makes
        // it throw ClassCastException. The height is set to the system status bar height so the
        // content starts below it.
        val layoutParams = getView()!!.findViewById<View>(R.id.statusBar).layoutParams as LinearLayout.LayoutParams
        layoutParams.height = statusBarHeight
        getView()!!.findViewById<View>(R.id.statusBar).layoutParams = layoutParams
        getView()!!.findViewById<TextView>(R.id.tvVersion).setText(versionName)

        // Order matters: initFragment creates the lateinit child fragments and initFilter creates
        // filterModel, and initOrderManager and filterOrderContractType read both, so those two
        // must come first.
        initTopFilter()
        initFragment()

        initFilter()
        initOrderManager()
        //刚进首页
        filterOrderContractType(filterModel.allType)

        // Triggers the first load in every existing child fragment, after the type, status and
        // order-management settings have been pushed into them.
        requestFragmentData()

        getView()!!.findViewById<ImageView>(R.id.ivTask).click {
            startActivity(Intent(activity!!, TaskManagerActivity::class.java))
        }

        getView()!!.findViewById<Button>(R.id.btNewTask).click {
            startActivity(Intent(activity!!, NewTaskActivity::class.java))
        }

        // The scanner opens only through the onFinish callback of the camera permission request;
        // onDeny, close and onGuarantee do nothing, so a refusal simply leaves the screen as it
        // is.
        getView()!!.findViewById<RelativeLayout>(R.id.scavenging_layout).click {
            val requestList: ArrayList<PermissionItem> = ArrayList()
            requestList.add(cameraPermission)

            requestPermission("扫一扫", "需要您同意相机权限", requestList,
                object : RequestPermissionListener {
                    override fun onDeny() {

                    }

                    override fun onFinish() {
                        val intent = Intent(context, CaptureActivity::class.java)
                        // Started from the activity with request code 0, so the scan result goes
                        // to the host activity's onActivityResult and not directly to this
                        // fragment.
                        activity!!.startActivityForResult(intent, 0)
                    }

                    override fun close() {
                    }

                    override fun onGuarantee() {
                    }
                }
            )
        }

        getView()!!.findViewById<ImageView>(R.id.ivHidden).click {
            // Request code 34 is also routed through the activity, so the result reaches the host
            // activity first.
            val intent = Intent(activity, HiddenOrderActivity::class.java)
            activity?.startActivityForResult(intent, 34)
        }

        //OverdueOrderActivity
        getView()!!.findViewById<RelativeLayout>(R.id.overdueLayout).click {
            val intent = Intent(context, OverdueOrderActivity::class.java)
            activity!!.startActivity(intent)
        }
    }

    /**
     * 订单管理
     */
    private fun initOrderManager() {
        // Runs after initFilter, so these "" status values replace the "2,3,4" defaults that
        // initFilter set just before.
        if (type == "2") {
            getView()!!.findViewById<TextView>(R.id.tvTitle).text = "订单管理"
            getView()!!.findViewById<View>(R.id.statusBar).visibility = View.GONE
            getView()!!.findViewById<RecyclerView>(R.id.rvTitle).visibility = View.GONE
            getView()!!.findViewById<RelativeLayout>(R.id.scavenging_layout).visibility = View.GONE
            getView()!!.findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
            getView()!!.findViewById<ImageView>(R.id.ivBack).click {
                activity!!.finish()
            }
            filterModel.updateStatusFilterListData("")
            filterModel.setDefaultStatus("")

            if (user.rightGlobalDistribute) {
                // Every existing child fragment receives the same all-status list; without the
                // global right only the order fragment exists.
                mFirstByOrderFragment.setAllStatus("2,3,4,5,10,14")
                mFirstByCustomerFragment.setAllStatus("2,3,4,5,10,14")
                mFirstBySalerFragment.setAllStatus("2,3,4,5,10,14")
            } else {
                mFirstByOrderFragment.setAllStatus("2,3,4,5,10,14")
            }
        }
    }

    private fun initFilter() {
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        filterModel = FirstHomeFilterModel(activity as BaseActivity)
        filterModel.setSwitch(getView()!!.findViewById<ImageView>(R.id.ivFilter))
        //默认状态
        filterModel.updateStatusFilterListData("2,3,4")
        filterModel.setDefaultStatus("2,3,4")
        filterModel.setType("1")
        filterModel.isHaveFilter()
        // On each filter submission the callback moves to the page named by showType, refreshes
        // the toggle counts with orderType so matching toggles show as selected, pushes all ten
        // parameters into the children and reloads them, in that order.
        filterModel.setCallBack(object : FirstHomeFilterModel.FirstHomeFilterInterface {
            override fun executeFilter(
                productNo: String,
                productName: String,
                contractNo: String,
                hostName: String,
                salerId: String,
                followerId: String,
                status: String,
                minDate: String,
                maxDate: String,
                orderType: String,
                showType: String
            ) {
                //位置设置
                getView()!!.findViewById<ViewPager>(R.id.viewPager).currentItem = showType.toInt()

                requestOrderOnLine(orderType)

                filterAllParameter(
                    productNo,
                    productName,
                    contractNo,
                    hostName,
                    salerId,
                    followerId,
                    status,
                    minDate,
                    maxDate,
                    orderType
                )
                requestFragmentData()
            }
        })
    }

    private fun initFragment() {
        // Fragments are added in a fixed order, so page index 0 is always the order fragment,
        // which is the only fragment when the global right is missing.
        fragmentList = ArrayList()
        if (user.rightGlobalDistribute) {
            mFirstByOrderFragment = FirstByOrderFragment.newInstance()
            fragmentList.add(mFirstByOrderFragment)
            mFirstByCustomerFragment = FirstByCustomerFragment.newInstance()
            fragmentList.add(mFirstByCustomerFragment)
            mFirstBySalerFragment = FirstBySalerFragment.newInstance()
            fragmentList.add(mFirstBySalerFragment)
        } else {
            mFirstByOrderFragment = FirstByOrderFragment.newInstance()
            fragmentList.add(mFirstByOrderFragment)
        }

        val titles: Array<String>
        // A size of 3 means the global right is present; the first_home3 titles must then have one
        // entry per page.
        if (fragmentList.size == 3) {
            titles = resources.getStringArray(R.array.first_home3)
        } else {
            titles = resources.getStringArray(R.array.first_home1)
        }

        // With a single page the tab strip is hidden, because there is nothing to switch between.
        if (fragmentList.size == 3) {
            getView()!!.findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
        } else {
            getView()!!.findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
        }
        mAdapter = PublicViewPagerAdapter(childFragmentManager, fragmentList, titles)
        getView()!!.findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
        // size - 1 keeps every other page alive (3 pages give 2), so the children this fragment
        // calls directly are not torn down when off screen; with one page the value is 0, which
        // ViewPager raises to its minimum of 1.
        getView()!!.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragmentList.size - 1
        getView()!!.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        getView()!!.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(getView()!!.findViewById<ViewPager>(R.id.viewPager))
        getView()!!.findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
        // Must follow the fragmentList setup, because setTabLayoutLine divides the screen width by
        // fragmentList.size.
        setTabLayoutLine()


        getView()!!.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Tells the filter model which page is showing, then re-fetches counts with an empty
            // orderType, so the rebuilt toggles all appear unselected after a page switch.
            override fun onPageSelected(position: Int) {
                filterModel.setFilterShow(position)

                requestOrderOnLine("")
            }
        })
    }

    private fun initTopFilter() {
        // Ids "1" to "5" stand for order types; id "3" is added only with rightPurchase. Version 1
        // and the else branch build the same list: with rightPurchase that is 2,1,3,4,5 (five
        // entries), without it 2,1,4,5.
        getView()!!.findViewById<RecyclerView>(R.id.rvTitle).visibility = View.VISIBLE
        when (user.companyVersion) {
            1 -> {
                titleList.add(PublicStringSelectedBean("2", "贸易下单", false))
                titleList.add(PublicStringSelectedBean("1", "现货下单", false))
                if (user.rightPurchase) {
                    titleList.add(PublicStringSelectedBean("3", "采购进货", false))
                }
                titleList.add(PublicStringSelectedBean("4", "生产备货", false))
                titleList.add(PublicStringSelectedBean("5", "其他订单", false))
            }
            2 -> {
                titleList.add(PublicStringSelectedBean("1", "客户下单", false))
                if (user.rightPurchase) {
                    titleList.add(PublicStringSelectedBean("3", "采购进货", false))
                }
                titleList.add(PublicStringSelectedBean("5", "其他订单", false))
            }
            3 -> {
                titleList.add(PublicStringSelectedBean("1", "客户下单", false))
                if (user.rightPurchase) {
                    titleList.add(PublicStringSelectedBean("3", "采购进货", false))
                }
                titleList.add(PublicStringSelectedBean("4", "生产备货", false))
                titleList.add(PublicStringSelectedBean("5", "其他订单", false))
            }
            4 -> {
                titleList.add(PublicStringSelectedBean("2", "贸易下单", false))
                titleList.add(PublicStringSelectedBean("5", "其他订单", false))
            }
            else -> {
                titleList.add(PublicStringSelectedBean("2", "贸易下单", false))
                titleList.add(PublicStringSelectedBean("1", "现货下单", false))
                if (user.rightPurchase) {
                    titleList.add(PublicStringSelectedBean("3", "采购进货", false))
                }
                titleList.add(PublicStringSelectedBean("4", "生产备货", false))
                titleList.add(PublicStringSelectedBean("5", "其他订单", false))
            }
        }


        // The span count equals the number of titles, so every toggle fits in one row with equal
        // width.
        getView()!!.findViewById<RecyclerView>(R.id.rvTitle).layoutManager =
            NoScrollGridLayoutManager(activity, titleList.size)
        val titleAdapter = FirstHomeTitleAdapter(activity!!, titleList)
        getView()!!.findViewById<RecyclerView>(R.id.rvTitle).adapter = titleAdapter
        titleAdapter.setOnItemClickLitener(object : FirstHomeTitleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Flips the tapped toggle, then joins the ids of all selected toggles in list
                // order; for example, with titles 2,1,4,5 and 2 and 4 selected the result is
                // "2,4". The filter model gets the raw string, while the children get allType when
                // nothing is selected, and then every child reloads.
                val publicStringSelectedBean = titleList[position]
                if (publicStringSelectedBean.isSelected) {
                    publicStringSelectedBean.isSelected = false
                    titleAdapter.notifyDataSetChanged()
                    val numbers =
                        titleList.filter { it.isSelected }.map { it.id }.joinToString(",")
                    filterModel.updateTypeFilterListData(numbers)
                    filterModel.isHaveFilter()
                    // no type selected means all types
                    val numbersLast = if (numbers == "") filterModel.allType else numbers
                    filterOrderContractType(numbersLast)
                    requestFragmentData()
                } else {
                    publicStringSelectedBean.isSelected = true
                    titleAdapter.notifyDataSetChanged()
                    val numbers =
                        titleList.filter { it.isSelected }.map { it.id }.joinToString(",")
                    filterModel.updateTypeFilterListData(numbers)
                    filterModel.isHaveFilter()
                    // no type selected means all types
                    val numbersLast = if (numbers == "") filterModel.allType else numbers
                    filterOrderContractType(numbersLast)
                    requestFragmentData()
                }
            }
        })

        updateRvTitleShow()
    }


    /**
     * Rebuilds the grid manager so the span always matches the current list size after
     * requestOrderOnLine refills the list; exactly five entries hides the row, so version 1 with
     * rightPurchase and showType "0" hides it, while four entries show it.
     */
    fun updateRvTitleShow() {
        getView()!!.findViewById<RecyclerView>(R.id.rvTitle)?.layoutManager = NoScrollGridLayoutManager(activity, titleList.size)
        if (titleList.size == 5) {
            getView()!!.findViewById<RecyclerView>(R.id.rvTitle)?.visibility = View.GONE
        } else {
            getView()!!.findViewById<RecyclerView>(R.id.rvTitle)?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置拉取订单接口的订单类型
     */
    private fun filterOrderContractType(orderContractType: String) {
        // Only sets the order types on the children; the callers follow this with
        // requestFragmentData so the new value takes effect.
        if (user.rightGlobalDistribute) {
            mFirstByOrderFragment.setOrderContractType(orderContractType)
            mFirstByCustomerFragment.setOrderContractType(orderContractType)
            mFirstBySalerFragment.setOrderContractType(orderContractType)
        } else {
            mFirstByOrderFragment.setOrderContractType(orderContractType)
        }
    }

    /**
     * Forwards the same ten filter values to each existing child; showType is not among them,
     * because executeFilter uses it only to move the ViewPager.
     */
    private fun filterAllParameter(
        productNo: String,
        productName: String,
        contractNo: String,
        hostName: String,
        salerId: String,
        followerId: String,
        status: String,
        minDate: String,
        maxDate: String,
        orderType: String
    ) {
        if (user.rightGlobalDistribute) {
            mFirstByOrderFragment.filterAllParameter(
                productNo,
                productName,
                contractNo,
                hostName,
                salerId,
                followerId,
                status,
                minDate,
                maxDate,
                orderType
            )
            mFirstByCustomerFragment.filterAllParameter(
                productNo,
                productName,
                contractNo,
                hostName,
                salerId,
                followerId,
                status,
                minDate,
                maxDate,
                orderType
            )
            mFirstBySalerFragment.filterAllParameter(
                productNo,
                productName,
                contractNo,
                hostName,
                salerId,
                followerId,
                status,
                minDate,
                maxDate,
                orderType
            )
        } else {
            mFirstByOrderFragment.filterAllParameter(
                productNo,
                productName,
                contractNo,
                hostName,
                salerId,
                followerId,
                status,
                minDate,
                maxDate,
                orderType
            )
        }
    }

    /**
     * Every child reloads with the same arguments (1, 10), so any filter change starts each list
     * over from the same position rather than where the user had scrolled to.
     */
    private fun requestFragmentData() {
        if (user.rightGlobalDistribute) {
            mFirstByOrderFragment.requestData(1, 10)
            mFirstByCustomerFragment.requestData(1, 10)
            mFirstBySalerFragment.requestData(1, 10)
        } else {
            mFirstByOrderFragment.requestData(1, 10)
        }
    }

    /**
     * Computes the padding on each side of a tab as half of what is left when 40dp is taken from
     * each tab's share of the screen width. For example, width 1080 with 3 fragments and dp2px
     * giving 120 yields (360 - 120) / 2 = 120.
     */
    private fun setTabLayoutLine() {
        val wm = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val padding = (width / fragmentList.size - DensityUtils.dp2px(activity, 40f)) / 2
        TabLayoutUtils.setTabWidth(getView()!!.findViewById<TabLayout>(R.id.tabLayout), padding)
    }


    /**
     * Posts the token, company, the user id as copyOperatorId and a fixed status "2"; the reply's
     * "result" becomes the button label, the button's visibility and the launcher badge count.
     */
    fun requestNewTaskNumber() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("copyOperatorId", user.id)
        json.put("status", "2")
        Logger.d("OngoingTaskHomeFragment", "json:" + json)
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestNewTaskNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("OngoingTaskHomeFragment", "data:" + data)
                    // optInt returns 0 when "result" is missing or not numeric, which hides the
                    // button.
                    val number = data.optInt("result")
                    // Safe calls are needed because the reply can arrive after the view has been
                    // destroyed.
                    getView()?.findViewById<Button>(R.id.btNewTask)?.setText("${number}个\n新任务")
                    if (number != 0) {
                        getView()?.findViewById<Button>(R.id.btNewTask)?.visibility = View.VISIBLE
                    } else {
                        getView()?.findViewById<Button>(R.id.btNewTask)?.visibility = View.GONE
                    }

                    // The launcher badge gets the same count as the button.
                    ShortcutBadger.applyCount(MyApplication.getMyApplicationContext(), number)
                }

                override fun onError(meg: String?) {
                    Logger.d("OngoingTaskHomeFragment", "error" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }


    fun requestOverdueOrder() {
        // Returns without any request when no user row is stored, and it re-reads the user from
        // the database instead of using the cached field.
        if (UserDbService.getInstance(MyApplication.getMyApplicationContext()).loadAllUser().isEmpty()) {
            return
        }

        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        if (!user.rightGlobalDistribute) {
            // Without the global right the count is limited to orders received by this user, and a
            // null id is sent as "".
            json.put("receivedId", user.id ?: "")
        }
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestOverdueOrderNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "请求逾期订单数量data:" + data)
                    val bean = Gson().fromJson(data.toString(), OverdueOrderNumberBean::class.java)
                    // A missing result or missing counts become 0, which leads to the hidden
                    // branch below.
                    val overdueNumber = bean?.result?.expiredCount ?: 0
                    val overdueSoonNumber = bean?.result?.comingSoonCount ?: 0
                    // Checked after parsing and before any view access, because the reply may come
                    // back after the view is gone.
                    if (getView() == null) return
                    // The overdue banner and its blur overlay are shown or hidden together.
                    if (overdueNumber == 0 && overdueSoonNumber == 0) {
                        getView()!!.findViewById<RelativeLayout>(R.id.overdueLayout)?.visibility = View.GONE
                        getView()!!.findViewById<RealtimeBlurView>(R.id.blurViewFirstHome)?.visibility = View.GONE
                    } else {
                        getView()!!.findViewById<RelativeLayout>(R.id.overdueLayout)?.visibility = View.VISIBLE
                        getView()!!.findViewById<RealtimeBlurView>(R.id.blurViewFirstHome)?.visibility = View.VISIBLE
                        // The message is built from whichever counts are non-zero; for example,
                        // expired 3 and due-soon 2 give "您有3个订单已经逾期，2个订单即将逾期", and expired 0 with
                        // due-soon 2 gives "您有2个订单即将逾期".
                        var overDueNumberString = ""
                        if (overdueNumber != 0) {
                            overDueNumberString = "您有" + overdueNumber + "个订单已经逾期"
                        }
                        if (overdueSoonNumber != 0) {
                            overDueNumberString = if (overDueNumberString == "") {
                                "您有" + overdueSoonNumber + "个订单即将逾期"
                            } else {
                                overDueNumberString + "，" + overdueSoonNumber + "个订单即将逾期"
                            }
                        }
                        getView()!!.findViewById<TextView>(R.id.tvOverDueCount)?.text = overDueNumberString
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "获取逾期订单error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }


    /**
     * orderType is not sent in the request; it is used only in the reply to mark toggles as
     * selected through a character match, so "1,3" selects ids 1 and 3. Without the global right
     * the totals are limited to this user's sales.
     */
    private fun requestOrderOnLine(orderType: String) {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        if (!user.rightGlobalDistribute) {
            json.put("salesManId", user.id) //	销售id
        }
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestGetOrderContractOnLine, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "获取在线订单总量data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), OrderNumberOnLineBean::class.java)
                    val result = bean.result
                    // The list is cleared and rebuilt from the reply's per-type counts, in the
                    // same order as initTopFilter for the same companyVersion; any previous
                    // selection is lost unless orderType repeats it.
                    titleList.clear()

                    when (user.companyVersion) {
                        1 -> {
                            val isSelected2 = orderType.contains("2")
                            val count2 = result.tradeOrderCount
                            titleList.add(PublicStringSelectedBean("2", "贸易下单", isSelected2, count2))

                            val isSelected1 = orderType.contains("1")
                            val count1 = result.spotOrder
                            titleList.add(PublicStringSelectedBean("1", "现货下单", isSelected1, count1))

                            if (user.rightPurchase) {
                                val isSelected3 = orderType.contains("3")
                                val count3 = result.productPurchase
                                titleList.add(PublicStringSelectedBean("3", "采购进货", isSelected3, count3))
                            }

                            val isSelected4 = orderType.contains("4")
                            val count4 = result.productionStock
                            titleList.add(PublicStringSelectedBean("4", "生产备货", isSelected4, count4))

                            // Id "5" is added only when the filter model's show type is "0", so on
                            // the other pages a version 1 list with rightPurchase drops to four
                            // entries and the row becomes visible.
                            if (filterModel.getShowType() == "0") {
                                val isSelected5 = orderType.contains("5")
                                val count5 = result.otherOrder
                                titleList.add(PublicStringSelectedBean("5", "其他订单", isSelected5, count5))
                            }
                        }
                        2 -> {
                            val isSelected1 = orderType.contains("1")
                            val count1 = result.spotOrder
                            titleList.add(PublicStringSelectedBean("1", "客户下单", isSelected1, count1))
                            if (user.rightPurchase) {
                                val isSelected3 = orderType.contains("3")
                                val count3 = result.productPurchase
                                titleList.add(PublicStringSelectedBean("3", "采购进货", isSelected3, count3))
                            }
                            if (filterModel.getShowType() == "0") {
                                val isSelected5 = orderType.contains("5")
                                val count5 = result.otherOrder
                                titleList.add(PublicStringSelectedBean("5", "其他订单", isSelected5, count5))
                            }
                        }
                        3 -> {
                            val isSelected1 = orderType.contains("1")
                            val count1 = result.spotOrder
                            titleList.add(PublicStringSelectedBean("1", "客户下单", isSelected1, count1))
                            if (user.rightPurchase) {
                                val isSelected3 = orderType.contains("3")
                                val count3 = result.productPurchase
                                titleList.add(PublicStringSelectedBean("3", "采购进货", isSelected3, count3))
                            }
                            val isSelected4 = orderType.contains("4")
                            val count4 = result.productionStock
                            titleList.add(PublicStringSelectedBean("4", "生产备货", isSelected4, count4))
                            if (filterModel.getShowType() == "0") {
                                val isSelected5 = orderType.contains("5")
                                val count5 = result.otherOrder
                                titleList.add(PublicStringSelectedBean("5", "其他订单", isSelected5, count5))
                            }
                        }
                        4 -> {
                            val isSelected2 = orderType.contains("2")
                            val count2 = result.tradeOrderCount
                            titleList.add(PublicStringSelectedBean("2", "贸易下单", isSelected2, count2))
                            if (filterModel.getShowType() == "0") {
                                val isSelected5 = orderType.contains("5")
                                val count5 = result.otherOrder
                                titleList.add(PublicStringSelectedBean("5", "其他订单", isSelected5, count5))
                            }
                        }
                        else -> {
                            val isSelected2 = orderType.contains("2")
                            val count2 = result.tradeOrderCount
                            titleList.add(PublicStringSelectedBean("2", "贸易下单", isSelected2, count2))

                            val isSelected1 = orderType.contains("1")
                            val count1 = result.spotOrder
                            titleList.add(PublicStringSelectedBean("1", "现货下单", isSelected1, count1))
                            if (user.rightPurchase) {
                                val isSelected3 = orderType.contains("3")
                                val count3 = result.productPurchase
                                titleList.add(PublicStringSelectedBean("3", "采购进货", isSelected3, count3))
                            }
                            val isSelected4 = orderType.contains("4")
                            val count4 = result.productionStock
                            titleList.add(PublicStringSelectedBean("4", "生产备货", isSelected4, count4))
                            if (filterModel.getShowType() == "0") {
                                val isSelected5 = orderType.contains("5")
                                val count5 = result.otherOrder
                                titleList.add(PublicStringSelectedBean("5", "其他订单", isSelected5, count5))
                            }
                        }
                    }

                    // The list data has already been refilled by this point; only the adapter
                    // notify and the layout refresh are skipped when the view no longer exists.
                    if (getView() == null) return
                    // Tells the title adapter to redraw from the refilled titleList before
                    // updateRvTitleShow resets the span count and visibility.
                    getView()!!.findViewById<RecyclerView>(R.id.rvTitle)?.adapter?.notifyDataSetChanged()
                    updateRvTitleShow()

                }

                override fun onError(meg: String?) {
                    Logger.d("test", "获取在线订单总量error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    fun update(keyWord: String) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the children by hand; the order fragment always exists, so it
        // always receives them.
        mFirstByOrderFragment.onActivityResult(requestCode, resultCode, data)
        // customer and saler tabs only exist with the global distribute right
        if (user.rightGlobalDistribute) {
            mFirstByCustomerFragment.onActivityResult(requestCode, resultCode, data)
            mFirstBySalerFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Creates an empty argument bundle, so the fragment starts in type "1".
         */
        fun newInstance() = FirstHomeFragment().apply {
            arguments = Bundle().apply {
            }
        }

        /**
         * Stores the mode under "type", which onCreateView reads; "2" selects the order-management
         * layout.
         */
        fun newInstance(type: String) = FirstHomeFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }
}
