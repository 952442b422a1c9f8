/*
 * Shows a paged, sortable ranking of mall-order products for a chosen date range, fetched from one
 * POST endpoint. onCreateView reads the page size, report type and dates from the arguments, and
 * onActivityCreated then wires the views and sends the first request. Any change of date chip,
 * sort column or external filter resets page to 1 and calls requestData, which builds a
 * MallOrderSSBean from the fragment's fields. Reaching the bottom of the scroll view increments
 * page instead. Responses fill productList, which the product adapter shares, and queryGen lets
 * stale answers be dropped.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical.item

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementMoreActivity
import com.talvanix.supersend.adapter.SortDataAdapter
import com.talvanix.supersend.adapter.StatisticalRankProductMallOrderAdapter
import com.talvanix.supersend.adapter.StatisticalStatementFilterDateAdapter
import com.talvanix.supersend.bean.MallOrderSSBean
import com.talvanix.supersend.bean.MallOrderSaleResultBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SortDataBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionRangeTimeDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

class ItemMallOrderProductFragment : BaseFragment() {
    /**
     * Chip models for the date filter; index 0 to 3 line up with dateType "-1" to "2".
     */
    var filterDataProductList = mutableListOf<SelectedBean>()
    private var sortDataProductList = mutableListOf<SortDataBean>()
    private val productList = mutableListOf<MallOrderSaleResultBean.PageBean.Content>()
    /**
     * Date bounds sent as createTimeBegin and createTimeEnd; the literal "选择日期" means no bound is
     * sent.
     */
    var minDateProduct = ""
    var maxDateProduct = ""
    private var type = ""
    /**
     * Page to request next; scrolling raises it, every filter or sort change puts it back to 1,
     * and a failed later page lowers it again.
     */
    var page = 1
    private var size = 4
    /**
     * Code of the selected date chip, always the chip position minus one, and forwarded to the
     * "more" screen.
     */
    var dateType = "-1"

    private var name = ""
    private var storeId = ""
    private var typeId = ""
    private var statusId = ""
    private var tId = ""
    /**
     * Counts page-1 requests; a response carrying an older count arrives after a newer query and
     * is ignored.
     */
    private var queryGen = 0

    companion object {
        /**
         * Passes a page size and a fixed date range; type stays empty, so no title is set in
         * initViewProduct.
         */
        fun newInstance(size: Int, minDate: String, maxDate: String): ItemMallOrderProductFragment {
            val bundle = Bundle()
            bundle.putInt("size", size)
            bundle.putString("minDate", minDate)
            bundle.putString("maxDate", maxDate)
            val fragment = ItemMallOrderProductFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Passes a report type, which picks the title and tips, and a page size; the dates default
         * to the "今日" range.
         */
        fun newInstance(type: String, size: Int): ItemMallOrderProductFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("size", size)
            val fragment = ItemMallOrderProductFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(): ItemMallOrderProductFragment {
            val bundle = Bundle()
            val fragment = ItemMallOrderProductFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads arguments before the view exists, so initViewProduct and the first request already see
     * the final size, type and dates.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        size = arguments?.getInt("size", 4) ?: 4
        type = arguments?.getString("type") ?: ""
        dateType = arguments?.getString("dateType") ?: "-1"
        // Defaults to the "今日" range, replaced below only by a date passed in the arguments.
        minDateProduct = DateUtil.getMinDate("今日")
        maxDateProduct = DateUtil.getMaxDate("今日")
        arguments?.getString("minDate")?.let {
            minDateProduct = it
        }
        arguments?.getString("maxDate")?.let {
            maxDateProduct = it
        }
        return inflater.inflate(R.layout.layout_item_mall_order_product_fragment, container, false)
    }

    /**
     * Runs after onCreateView has returned the layout, so requireView in initViewProduct has a
     * view to return.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewProduct()
        requestData()
    }

    /**
     * Affects only later requests; tvMore visibility was decided from size when the view was set
     * up and is not updated.
     */
    fun setSize(size: Int) {
        this.size = size;
    }

    /**
     * Builds the whole query from the current fields each time; the caller chooses page beforehand
     * (1 for a new query, larger to append).
     */
    fun requestData() {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val bean = MallOrderSSBean()
        bean.setPage(page.toString())
        bean.setSize(size.toString())
        bean.setOrderByList(mutableListOf())
        // Added to the list even when no sort column is selected, in which case its order and
        // field stay unset.
        val orderByListBean = MallOrderSSBean.OrderByListBean()
        // Map the selected sort column to the server's field code
        sortDataProductList.forEach {
            if (it.isSelected) {
                // Example: after tapping "米" once it is selected and not positive, giving order
                // "1" and field "1"; a second tap flips it to positive and order "0".
                orderByListBean.setOrder(if (it.isPositive()) "0" else "1")
                when (it.content) {
                    "米" -> {
                        orderByListBean.setFiled("1")
                    }
                    "码" -> {
                        orderByListBean.setFiled("2")
                    }
                    "公斤" -> {
                        orderByListBean.setFiled("3")
                    }
                    "金额" -> {
                        orderByListBean.setFiled("4")
                    }
                }
            }
        }
        bean.getOrderByList().add(orderByListBean)
        bean.setQuery(MallOrderSSBean.QueryBean())
        // The placeholder check lets a caller of setFilter pass that text to leave the range open
        // at either end.
        if (minDateProduct != "选择日期") {
            bean.getQuery().setCreateTimeBegin(minDateProduct)
        }
        if (maxDateProduct != "选择日期") {
            bean.getQuery().setCreateTimeEnd(maxDateProduct)
        }
        bean.getQuery().setCompanyId(user.companyId)
        bean.getQuery().setTotalType("1")
        // These filters stay empty strings until setFilter supplies values, and are sent as they
        // are.
        bean.getQuery().setShopMainId(storeId)
        bean.getQuery().setCategory(typeId)
        bean.getQuery().setStatus(statusId)
        bean.getQuery().setOrderType(tId)
        bean.getQuery().setProductName(name)
        val json = Gson().toJson(bean)
        Logger.d("test", "order产品报表json:$json")
        // Only a fresh query starts a new generation; later pages share the generation of the
        // page-1 query they extend.
        if (page == 1) {
            queryGen++
        }
        // Captured now because page and queryGen may change before the callback runs.
        val requestGen = queryGen
        val requestPage = page
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMallOrderTotal, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "order产品报表data:${data}")
                val resultBean = Gson().fromJson<MallOrderSaleResultBean>(data.toString(), MallOrderSaleResultBean::class.java)
                // Example: page 2 is sent under generation 3, then a date change sends page 1
                // under generation 4; the late page-2 reply sees 3 != 4 and is dropped.
                if (requestGen != queryGen) {
                    return
                }
                // A page-1 reply replaces the list and any later page appends to it, so pages must
                // come back in order to stay ranked.
                if (requestPage == 1) {
                    productList.clear()
                }
                if (resultBean.getPage() != null) {
                    productList.addAll(resultBean.getPage().getList())
                }
                // The view is looked up with safe calls, so a reply that arrives after the view is
                // destroyed updates nothing.
                view?.findViewById<RecyclerView>(R.id.rvProduct)?.adapter?.notifyDataSetChanged()
                // Total amount and product total go on two lines of one TextView.
                val str = StringBuilder()
                        .append(resultBean.getTotalAmount())
                        .append("\n")
                        .append(resultBean.getProductTotal())
                        .toString()
                // The count row is hidden only when both values render as empty text, leaving just
                // the newline.
                if (str != "\n") {
                    view?.findViewById<TextView>(R.id.tvCount)?.setText(str.toString())
                    view?.findViewById<LinearLayout>(R.id.countLayout)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<LinearLayout>(R.id.countLayout)?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "order 产品报表error:${meg}")
                // Example: page 3 fails while page is still 3 and no new query has begun, so page
                // goes back to 2 and the next bottom hit asks for page 3 again.
                if (requestGen == queryGen && requestPage > 1 && page == requestPage) {
                    page--
                }
                KeyInterface.ERROR.toast()
            }
        })
    }

    private fun initViewProduct() {
        // Sets the title for types "1" to "6"; any other type keeps the title the layout defines.
        when (type) {
            "1" -> {
                requireView().findViewById<TextView>(R.id.tvName).text = "销售排行（产品）"
            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.tvName).text = "采购排行（产品）"
            }
            "3" -> {
                requireView().findViewById<TextView>(R.id.tvName).text = "生产排行（成品）"
            }
            "4" ->
                requireView().findViewById<TextView>(R.id.tvName).text = "退货排行（产品）"
            "5" -> {
                requireView().findViewById<TextView>(R.id.tvName).text = "销售排行（产品）"
            }
            "6" -> {
                requireView().findViewById<TextView>(R.id.tvName).text = "退货排行（产品）"
            }
            else -> {

            }
        }
        // The tips line shows only for types "5" and "6".
        if (type == "5" || type == "6") {
            requireView().findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvTips).visibility = View.GONE
        }
        // Only the default preview size of 4 shows the link to the full list.
        if (size == 4) {
            requireView().findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvMore).visibility = View.GONE
        }
        // Loads the next page once the scroll view reaches the bottom after having left it
        var lock = false
        // Adds one page per arrival at the bottom: lock is false at first and after each load, so
        // further events at the bottom do nothing until the view scrolls away and sets it true.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { _: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val measuredHeight = requireView().findViewById<LinearLayout>(R.id.childLayout).measuredHeight
            val height = requireView().findViewById<NestedScrollView>(R.id.scrollView).height
            Logger.d("scrollViewHeight", "scrollY:$scrollY")
            Logger.d("scrollViewHeight", "height:$height")
            Logger.d("scrollViewHeight", "measuredHeight:$measuredHeight")
            // The bottom is detected by exact equality of scroll offset plus viewport height with
            // the content height.
            if ((scrollY + height) == measuredHeight) {
                Logger.d("scrollView", "显示")
                if (lock) {
                    page++
                    requestData()
                    lock = false
                }
            } else {
                Logger.d("scrollView", "隐藏")
                lock = true
            }
        }

        requireView().findViewById<TextView>(R.id.tvDateProduct).setText(minDateProduct + "至" + maxDateProduct)
        filterDataProductList.clear()
        filterDataProductList.add(SelectedBean("今日", dateType == "-1"))
        filterDataProductList.add(SelectedBean("昨日", dateType == "0"))
        filterDataProductList.add(SelectedBean("本月", dateType == "1"))
        filterDataProductList.add(SelectedBean("自定义", dateType == "2"))
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rvFilterDateProduct).layoutManager = manager
        val adapter = StatisticalStatementFilterDateAdapter(activity!!, filterDataProductList)
        requireView().findViewById<RecyclerView>(R.id.rvFilterDateProduct).adapter = adapter
        adapter.setOnItemClickLitener(object : StatisticalStatementFilterDateAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Position 0 gives "-1", position 3 ("自定义") gives "2", matching how the chips were
                // first marked.
                dateType = (position - 1).toString()
                filterDataProductList.forEach {
                    it.setSelected(false)
                }
                filterDataProductList[position].setSelected(true)
                requireView().findViewById<RecyclerView>(R.id.rvFilterDateProduct)?.adapter?.notifyDataSetChanged()
                when (filterDataProductList[position].content) {
                    "自定义" -> {
                        // Opens with the current dates; the chip is already selected here, but
                        // dates change and a request is sent only when the dialog reports a range.
                        ActionRangeTimeDialog(activity as BaseActivity, minDateProduct, maxDateProduct).build()
                                .setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                                    override fun onClick(startDate: String, endDate: String) {
                                        Logger.d("ActionRangeTimeDialog", "startDate${startDate} endDate${endDate}")
                                        minDateProduct = startDate
                                        maxDateProduct = endDate
                                        requireView().findViewById<TextView>(R.id.tvDateProduct).setText(minDateProduct + "至" + maxDateProduct)
                                        page = 1
                                        requestData()
                                    }
                                }).show()
                    }
                    else -> {
                        // The chip's own text is what DateUtil turns into the range.
                        minDateProduct = DateUtil.getMinDate(filterDataProductList.get(position).content)
                        maxDateProduct = DateUtil.getMaxDate(filterDataProductList.get(position).content)
                        requireView().findViewById<TextView>(R.id.tvDateProduct).setText(minDateProduct + "至" + maxDateProduct)
                        page = 1
                        requestData()
                    }
                }
            }
        })

        sortDataProductList.clear()
        sortDataProductList.add(SortDataBean("金额", true, false))
        sortDataProductList.add(SortDataBean("米", false, false))
        sortDataProductList.add(SortDataBean("公斤", false, false))
        sortDataProductList.add(SortDataBean("码", false, false))
        requireView().findViewById<RecyclerView>(R.id.rvSortProduct).layoutManager = NoScrollGridLayoutManager(activity, 4)
        val sortProductAdapter = SortDataAdapter(activity!!, sortDataProductList)
        requireView().findViewById<RecyclerView>(R.id.rvSortProduct).adapter = sortProductAdapter
        sortProductAdapter.setOnItemClickLitener(object : SortDataAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping the selected column flips the order; tapping another selects it
                if (sortDataProductList[position].isSelected) {
                    sortDataProductList[position].setPositive(!sortDataProductList[position].isPositive)
                } else {
                    // Switching columns clears every direction flag, so a newly chosen column
                    // always starts not positive, which requestData sends as order "1".
                    sortDataProductList.forEach {
                        it.setSelected(false)
                        it.setPositive(false)
                    }
                    sortDataProductList[position].setSelected(true)
                }
                sortProductAdapter.notifyDataSetChanged()
                page = 1
                requestData()
            }
        })

        // Opens the full list with the same type and dates, plus "product_order" to say which list
        // to show.
        requireView().findViewById<TextView>(R.id.tvMore).click {
            val intent = Intent(activity, StatisticalStatementMoreActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("fragmentType", "product_order")
            intent.putExtra("dateType", dateType)
            intent.putExtra("minDate", minDateProduct)
            intent.putExtra("maxDate", maxDateProduct)
            startActivity(intent)
        }

        // The adapter holds productList itself, so requestData can refill it in place and just
        // notify.
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager = NoScrollLinearLayoutManager(activity)
        val adapter2 = StatisticalRankProductMallOrderAdapter(activity!!, productList)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter = adapter2

    }

    /**
     * Can be called before or after the view exists; the date label update is skipped without a
     * view, and the new query always starts again at page 1.
     */
    fun setFilter(name: String, storeId: String, typeId: String, statusId: String, tId: String, minDate: String, maxDate: String) {
        this.name = name
        this.storeId = storeId
        this.typeId = typeId
        this.statusId = statusId
        this.tId = tId
        this.minDateProduct = minDate
        this.maxDateProduct = maxDate
        view?.findViewById<TextView>(R.id.tvDateProduct)?.setText(minDateProduct + "至" + maxDateProduct)
        page = 1
        requestData()
    }
}
