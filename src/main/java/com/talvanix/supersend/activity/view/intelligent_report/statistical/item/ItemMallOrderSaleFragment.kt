/*
 * Shows a paged order-product sales report with date-range chips, sort chips, a result list and a
 * totals row, and can open a fuller report screen. onCreateView reads the page size and date range
 * from the arguments, and onActivityCreated then builds the views before it sends the first
 * request. Any change to a filter, sort or date resets page to 1 and calls requestData. Scrolling
 * to the bottom increments page and appends results. requestSeq marks each page-1 query as a new
 * generation, so responses from an older query are dropped.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical.item

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementMoreActivity
import com.talvanix.supersend.adapter.SortDataAdapter
import com.talvanix.supersend.adapter.StatisticalRankSaleMallOrderAdapter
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
import kotlinx.android.synthetic.main.layout_item_mall_order_sale_fragment.*

import org.json.JSONObject

/**
 *订单产品报表
 */
class ItemMallOrderSaleFragment : BaseFragment() {
    /**
     * Date chip states, rebuilt in initViewSale. The chip order (today, yesterday, this month,
     * custom) maps positions 0 to 3 onto dateType values -1 to 2.
     */
    var filterDataSaleList= mutableListOf<SelectedBean>()
    private var sortDataSaleList= mutableListOf<SortDataBean>()
    /**
     * The same list instance is handed to the rvFollow adapter, so requestData fills it in place
     * and then calls notifyDataSetChanged.
     */
    private val SaleList= mutableListOf<MallOrderSaleResultBean.PageBean.Content>()
    /**
     * Either bound is left out of the query when it holds the placeholder text "选择日期".
     */
    var minDateSale = ""
    var maxDateSale = ""
    //初始化
    var page=1
    /**
     * Generation counter. Only a page-1 request increments it, and a response is applied only
     * while its captured value still matches.
     */
    private var requestSeq=0
    /**
     * A size of 4 means the preview mode, which shows the "more" link. Any other value hides that
     * link.
     */
    private var size=4
    /**
     * Takes one of -1, 0, 1 or 2, matching the date chip positions. The value is forwarded to the
     * more screen.
     */
    var dateType="-1"//时间
    //筛选条件
    private var name=""
    private var storeId=""
    private var typeId=""
    private var statusId=""
    private var tId=""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to 4 when the arguments are missing or have no "size" entry.
        size=arguments?.getInt("size",4)?:4
        dateType=arguments?.getString("dateType")?:"-1"

        // Starts from today's range. The following lets replace each bound only when that argument
        // is present.
        minDateSale = DateUtil.getMinDate("今日")
        maxDateSale = DateUtil.getMaxDate("今日")
        arguments?.getString("minDate")?.let {
            minDateSale =arguments?.getString("minDate")?:""
        }
        arguments?.getString("maxDate")?.let {
            maxDateSale =arguments?.getString("maxDate")?:""
        }
        return inflater.inflate(R.layout.layout_item_mall_order_sale_fragment, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViewSale must run first, because it fills sortDataSaleList (read by requestData) and
        // attaches the list adapter that the response handler notifies.
        initViewSale()
        requestData()
    }
    /**
     * Only stores the value. It takes effect on the next requestData call.
     */
    fun setSize(size:Int){
        this.size=size
    }


    //刷新
    fun setFilter(
        name :String,
        storeId :String,
        typeId :String,
        statusId :String,
        tId :String,
        minDate:String,
        maxDate:String
    ){
        this.name=name
        this.storeId=storeId
        this.typeId=typeId
        this.statusId=statusId
        this.tId=tId
        minDateSale=minDate
        maxDateSale=maxDate
        // Uses a safe call so the fragment can accept a filter before its view exists. The request
        // is sent anyway.
        tvDateSale?.text = minDateSale + "至" + maxDateSale
        page=1
        requestData()
    }


    fun requestData(){


        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val listBean = MallOrderSSBean()
        val requestPage=page
        // A new page-1 query gets a fresh generation, and load-more pages reuse the current one.
        // For example, page 1 gets seq 3 and the scroll loads for pages 2 and 3 also carry 3.
        // After a filter change gives seq 4, any late seq 3 response is ignored.
        val seq=if (requestPage==1) ++requestSeq else requestSeq
        listBean.page=requestPage.toString()
        listBean.size=size.toString()

        val bean = MallOrderSSBean.OrderByListBean()
        listBean.orderByList= mutableListOf()
        // The fields are set from whichever chips are selected, and the last selected chip wins.
        // Chip labels map to field codes as 米→1, 码→2, 公斤→3 and 金额→4. Order is "0" when isPositive
        // is true and "1" when it is false.
        sortDataSaleList.forEach {
            if (it.isSelected){
                bean.order=if (it.isPositive)"0" else "1"
                when(it.content){
                    "米"->{bean.filed="1"}
                    "码"->{bean.filed="2"}
                    "公斤"->{bean.filed="3"}
                    "金额"->{bean.filed="4"}
                }
            }
        }
        // One sort entry is always added, even when no chip is selected. In that case its fields
        // stay unset.
        listBean.orderByList.add(bean)

        listBean.query=MallOrderSSBean.QueryBean()

        if (minDateSale!="选择日期"){
            listBean.query.createTimeBegin=minDateSale
        }
        if (maxDateSale!="选择日期"){
            listBean.query.createTimeEnd=maxDateSale
        }

        listBean.query.companyId=user.companyId


        // Fixed at "1" for this report. The other query fields come from setFilter, and each is an
        // empty string until it is set.
        listBean.query.totalType="1"
        listBean.query.shopMainId=this.storeId
        listBean.query.category=this.typeId
        listBean.query.status=this.statusId
        listBean.query.orderType=this.tId
        listBean.query.productName=this.name

        val json= Gson().toJson(listBean)
        Logger.d("test", "order产品报表json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMallOrderTotal,json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "order产品报表data:" + data)
                // Only requests of the current query update the list.
                if (seq!=requestSeq) return
                val bean = Gson().fromJson(data.toString(), MallOrderSaleResultBean::class.java)
                // A page-1 result replaces the list, and later pages append to it.
                if (requestPage==1){
                    SaleList.clear()
                }
                if (bean.page!=null){
                    SaleList.addAll(bean.page.list)
                }
                rvFollow?.adapter?.notifyDataSetChanged()
                // Joins the total amount and the product total on two lines. The row is hidden
                // only when both render as empty text, so that the string is a bare newline.
                val str="${bean.totalAmount}\n${bean.productTotal}"
                if (str!="\n"){
                    tvCount?.text=str
                    countLayout?.visibility=View.VISIBLE
                }else{
                    countLayout?.visibility=View.GONE
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "order 产品报表error:" + meg)
                // Rolls back a failed load-more so the next scroll to the bottom asks for the same
                // page again. For example, if page 3 fails while page is still 3, page becomes 2.
                // Page 1 failures and failures from superseded queries leave page unchanged.
                if (seq==requestSeq && requestPage>1 && page==requestPage){
                    page=requestPage-1
                }
                toast(KeyInterface.ERROR)
            }

        })
    }
    private fun initViewSale() {
        // The "more" link is shown only in the size-4 preview.
        if (size==4){
            tvMore.visibility= View.VISIBLE
        }else{
            tvMore.visibility= View.GONE
        }
        // Armed whenever the view scrolls away from the bottom, so that reaching the bottom loads
        // one page rather than one per scroll event.
        var isPullDown=false
        scrollView.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                //滑动到底加载
                var contentHeight:Int = childLayout.measuredHeight
                var scrollViewHeight=scrollView.height
                Logger.d("scrollViewHeight","scrollY:"+scrollY)
                Logger.d("scrollViewHeight","height:"+scrollViewHeight)
                Logger.d("scrollViewHeight","measuredHeight:"+contentHeight)
                // Counts as the bottom only when the scroll offset plus the viewport height
                // exactly equals the measured content height.
                if (scrollY+scrollViewHeight==contentHeight) {
                    Logger.d("scrollView","显示")
                    if (isPullDown) {
                        page++
                        requestData()
                        isPullDown=false
                    }
                }else{
                    Logger.d("scrollView","隐藏")
                    isPullDown=true
                }
            }
        })
        val text=minDateSale + "至" + maxDateSale
        tvDateSale.text = text

        filterDataSaleList.clear()
        // The preselected chip follows dateType, whose default of "-1" is today.
        filterDataSaleList.add(SelectedBean("今日", dateType == "-1"))
        filterDataSaleList.add(SelectedBean("昨日", dateType == "0"))
        filterDataSaleList.add(SelectedBean("本月", dateType == "1"))
        filterDataSaleList.add(SelectedBean("自定义", dateType == "2"))
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        rvFilterDate.layoutManager = layoutManager
        val defaultDateAdapter = StatisticalStatementFilterDateAdapter(
            activity!!,
            filterDataSaleList
        )
        rvFilterDate.adapter = defaultDateAdapter

        defaultDateAdapter.setOnItemClickLitener(object :
            StatisticalStatementFilterDateAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Converts the chip position to dateType. For example, position 3 (custom) gives
                // "2".
                dateType=(position - 1).toString()
                for (bean in filterDataSaleList){
                    bean.selected=false
                }
                filterDataSaleList[position].selected=true
                rvFilterDate?.adapter?.notifyDataSetChanged()
                val date=filterDataSaleList[position].content
                // Custom asks for a range in a dialog and requests only after it is confirmed. The
                // other chips compute their range from the label immediately.
                if (date=="自定义"){
                    ActionRangeTimeDialog(
                        activity as BaseActivity,
                        minDateSale, maxDateSale
                    ).build().setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                        override fun onClick(startDate: String, endDate: String) {
                            Logger.d("ActionRangeTimeDialog", "startDate$startDate endDate$endDate")
                            minDateSale = startDate
                            maxDateSale = endDate
                            tvDateSale.text = minDateSale + "至" + maxDateSale
                            page=1
                            requestData()
                        }
                    }).show()
                }else{
                    minDateSale = DateUtil.getMinDate(date)
                    maxDateSale = DateUtil.getMaxDate(date)
                    tvDateSale.text =minDateSale + "至" + maxDateSale
                    page=1
                    requestData()
                }
            }
        })

        sortDataSaleList.clear()
        // Amount starts selected with isPositive false, so the first request orders by field "4"
        // with order "1".
        sortDataSaleList.add(SortDataBean("金额", true,false))
        sortDataSaleList.add(SortDataBean("米", false,false))
        sortDataSaleList.add(SortDataBean("公斤", false,false))
        sortDataSaleList.add(SortDataBean("码", false,false))

        rvSort.layoutManager = NoScrollGridLayoutManager(activity, 4)
        val sortSaleAdapter = SortDataAdapter(
            activity!!,
            sortDataSaleList
        )
        rvSort.adapter = sortSaleAdapter
        sortSaleAdapter.setOnItemClickLitener(object :
            SortDataAdapter.OnItemClickLitener{
            override fun onItemClick(v: View, position: Int) {
                // Tapping the selected chip flips its direction. Tapping another chip clears every
                // chip, resets all directions to false and selects the new one.
                if (sortDataSaleList[position].isSelected){
                    sortDataSaleList[position].isPositive=!sortDataSaleList[position].isPositive//不变
                }else{
                    for (bean in sortDataSaleList){
                        bean.isSelected=false
                        bean.isPositive=false
                    }
                    sortDataSaleList[position].isSelected=true//变化
                }
                sortSaleAdapter?.notifyDataSetChanged()

                // Any change to the sort restarts at page 1 under a new query generation.
                page=1
                requestData()
            }
        })



        rvFollow.layoutManager = NoScrollLinearLayoutManager(activity)
        val adapterFollow = StatisticalRankSaleMallOrderAdapter(
            activity!!,
            SaleList
        )
        rvFollow.adapter = adapterFollow
        //跳转更多
        tvMore.click {
            // Opens the full report with the current date chip and range, and does not pass the
            // name, store, type, status or order filters.
            val intent = Intent(activity, StatisticalStatementMoreActivity::class.java)
            intent.putExtra("fragmentType","sale_order")
            intent.putExtra("dateType",dateType) //时间
            intent.putExtra("minDate",minDateSale) //时间
            intent.putExtra("maxDate",maxDateSale ) //时间
            startActivity(intent)
        }
    }



    companion object{
        /**
         * Passes size and both dates, so onCreateView uses these dates instead of today's range.
         */
        fun newInstance(size:Int, minDate:String, maxDate:String) =ItemMallOrderSaleFragment().apply {
                arguments = Bundle().apply {
                    putInt("size",size)
                    putString("minDate",minDate)
                    putString("maxDate",maxDate)
                }
            }
        /**
         * Without dates the fragment starts on today's range.
         */
        fun newInstance(size:Int) =ItemMallOrderSaleFragment().apply {
                arguments = Bundle().apply {
                    putInt("size",size)
                }
            }
        /**
         * The empty bundle leaves size at 4, which is the preview mode with the "more" link, and
         * the dates at today's range.
         */
        fun newInstance() =ItemMallOrderSaleFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }


}
