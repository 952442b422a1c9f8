/*
 * Turns a list of order contract beans into order cards in a RecyclerView and adds one extra
 * footer row at the end. For each card, onBindViewHolder fills in the order number, a type label
 * picked from the orderContractType codes "1" to "5", a customer or supplier line, up to two
 * product lines, the salesmen (in a nested horizontal list), the submit date, a status, a badge
 * counting overdue or remaining days, and a grid of process steps. getItemCount reports one more
 * row than the list holds, and getItemViewType sends that last position to the footer layout. The
 * click and "more" listeners are attached at bind time only if they are already set. The cached
 * user and salerList are shared by every binding.
 */
package com.talvanix.supersend.adapter

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlin.math.absoluteValue

/**
 * context must really be a FragmentActivity, because it is cast to one for Glide, and the cast
 * throws if it isn't. A null mList gives an empty adapter with no footer.
 */
class FirstByOrderAdapter(private val context: BaseActivity, private val mList: List<OrderContractListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val normalType = 1 //第一种ViewType，正常的item
    /**
     * footType (0) and normalType (1) are the only two view types, and onCreateViewHolder picks
     * between them.
     */
    private var footType = 0 //第二种ViewType，底部
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemMoreListener: OnItemMoreListener? = null
    /**
     * Loaded from UserDbService the first time a type "1" order is bound, then reused for every
     * later binding on this adapter.
     */
    private var user: User7? = null
    /**
     * Cleared and refilled on each bind. A copy goes to each SalerCircleAdapter, so clearing it
     * later does not change lists already handed to earlier rows.
     */
    private var salerList:MutableList<String> = mutableListOf()
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnitemMoreListener(mOnItemMoreListener: OnItemMoreListener) {
        this.mOnItemMoreListener = mOnItemMoreListener
    }
    /**
     * Only MyViewHolder rows are filled. The footer holder gets nothing, and a null list returns
     * before any view is touched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) return
        if (holder is MyViewHolder) {
            //订单号
            val bean = mList[position]
            // When the order number is missing, the label keeps only its prefix.
            val orderNo = if (bean.orderContractNo.isNotNull()) "订单号：${bean.orderContractNo}" else "订单号："
            holder.tvOrderNo.text = orderNo
            // The detail line belongs only to type "5". It must be hidden again for other types,
            // or a recycled holder would keep the previous order's remark.
            if (bean.orderContractType == "5"){
                holder.tvOtherOrderDetail.visibility = View.VISIBLE
                 var othercontent = if (bean.remark.isNotNull()) "详情：${bean.remark}" else "详情："
                holder.tvOtherOrderDetail.text = othercontent
            }else{
                holder.tvOtherOrderDetail.visibility = View.GONE
            }
            //订单类型
            var ordertype = if (bean.orderContractType.isNotNull()) {
                // Type "1" needs the user: a companyVersion of 2 or 3 shows one label and any
                // other value shows the second. An unrecognised code yields null.
                when (bean.orderContractType) {
                    "1" -> {
                        if (user == null) user = UserDbService.getInstance(context).getUser()
                        if (user?.companyVersion == 3 || user?.companyVersion == 2) {
                            "订单类型：客户下单"
                        } else {
                            "订单类型：现货下单"
                        }
                    }
                    "2" -> {
                        "订单类型：贸易下单"
                    }
                    "3" -> {
                        "订单类型：采购进货"
                    }
                    "4" -> {
                        "订单类型：生产备货"
                    }
                    "5" -> {
                        //如果是其他订单，则显示订单类型的内容
                        "订单类型：${bean.otherOrderType}"
                    }
                    else->{
                        null
                    }
                }
            } else null
            // The text is written only when a label was produced. The view is shown only when
            // a label was produced.
            if (ordertype != null) holder.tvOrderType.text = ordertype
            // Hiding the view on null matters because a recycled holder would still show the old
            // label text.
            holder.tvOrderType.visibility = if (ordertype != null) View.VISIBLE else View.GONE

            //依据不同的订单类型展示是否展示供应商或客户
            if (bean.orderContractType == "1" || bean.orderContractType == "2"){
                //现货下单，贸易下单显示客户名称
                if (bean.hostCompanyAbbreviation.isNotNull()){
                    holder.tvCustomer.text = "客户：${bean.hostCompanyAbbreviation}"
                    holder.tvCustomer.visibility = View.VISIBLE
                } else if (bean.hostCompanyName.isNotNull()){
                    holder.tvCustomer.text = "客户：${bean.hostCompanyName}"
                    holder.tvCustomer.visibility = View.VISIBLE
                }else{
                    holder.tvCustomer.visibility = View.GONE
                }
            } else if (bean.orderContractType =="3"){
                //采购进货订单，显示供应商
                if (bean.hostName.isNotNull()){
                    holder.tvCustomer.text = "供应商：${bean.hostName}"
                    holder.tvCustomer.visibility = View.VISIBLE
                }else{
                    holder.tvCustomer.visibility = View.GONE
                }
            } else if (bean.orderContractType == "4" ){
                //生产备货隐藏供应商
                holder.tvCustomer.visibility = View.GONE
            } else if (bean.orderContractType == "5" ){
                //其他类型订单隐藏供应商
                holder.tvCustomer.visibility = View.GONE
            } else {
                // Any unrecognised type code also hides the customer/supplier line.
                holder.tvCustomer.visibility = View.GONE
            }


            //设置产品信息
            holder.tvProduct1.visibility = View.GONE
            holder.tvProduct2.visibility = View.GONE
            if (bean.productList==null || bean.productList.size==0){
            }else{
              if (bean.productList.size>0){
                  holder.tvProduct1.visibility = View.VISIBLE
                  var product1 = "产品1："
                  val pro: ProductItemListBean =  bean.productList[0]
                  // The line is built by appending in order: productNo and productName each
                  // followed by a space, then kgMeter and unit joined directly. For example "A1",
                  // "Steel", "2.5", "kg" gives "产品1：A1 Steel 2.5kg".
                  product1 = if (isNotNull(pro.productNo)) "产品1：${pro.productNo} " else product1
                  product1 = if (pro.productName.isNotNull()) "$product1${pro.productName} " else product1
                  product1 = if (pro.kgMeter.isNotNull()) "$product1${pro.kgMeter}" else product1
                  product1 = if (pro.unit.isNotNull()) "$product1${pro.unit}" else product1
                  holder.tvProduct1.text = product1
              }
                // This block repeats the same build for the second product. Any products after
                // index 1 are not shown.
                if (bean.productList.size>1 ){
                    holder.tvProduct2.visibility = View.VISIBLE
                    var product1 = "产品2："
                    val pro: ProductItemListBean =  bean.productList[1]
                    product1 = if (isNotNull(pro.productNo)) "产品2：${pro.productNo} " else product1
                    product1 = if (pro.productName.isNotNull()) "$product1${pro.productName} " else product1
                    product1 = if (pro.kgMeter.isNotNull()) "$product1${pro.kgMeter}" else product1
                    product1 = if (pro.unit.isNotNull()) "$product1${pro.unit}" else product1
                    holder.tvProduct2.text = product1
                }

            }

            //设置业务员
            salerList.clear()
            // The names are split on commas with no trimming. For example "Li, Wang" gives "Li"
            // and " Wang", keeping the leading space.
            if (bean.salesmanNames.isNotNull()){
                val list = bean.salesmanNames.split(",")
                salerList.addAll(list)
            }
            // A new layout manager and adapter are created on every bind, so the nested list
            // always matches the current bean.
            val salermanager = LinearLayoutManager(context)
            salermanager.orientation = LinearLayoutManager.HORIZONTAL
            holder.rvSaler.layoutManager = salermanager
            holder.rvSaler.adapter = SalerCircleAdapter(context,salerList.toMutableList())

            //时间
            if (bean.submitDate.isNotNull()){
                holder.tvTime.text = DateUtil.TimeYMD(bean.submitDate)
                holder.tvTime.visibility =  View.VISIBLE
                holder.tvDate.visibility = View.VISIBLE
            }else{
                holder.tvTime.visibility = View.GONE
                holder.tvDate.visibility = View.GONE
            }

            //状态
            if (bean.orderContractStatus.isNotNull()){
                // The status code is turned into display text by OrderDetailModel.
                holder.tvStatus.text =OrderDetailModel.getOrderContractStatusShowWithIndex(bean.orderContractStatus)
                holder.tvStatus.visibility =  View.VISIBLE
            }else{
                holder.tvStatus.visibility = View.GONE
            }
            //提醒天数小于0时显示逾期天数，其他情况显示剩余天数
            if (bean.submitDateEarlyWarning < 0){
                val warnDay = bean.submitDateEarlyWarning.absoluteValue
                holder.tvSumProcessDay.text = "逾期${warnDay}天"
                holder.tvSumProcessDay.setTextColor(context.resources.getColor(R.color.cFF0000))
                Glide.with(context as FragmentActivity).load(R.drawable.img_red_tixing).into(holder.ivWarning)
            }else{
                var warnDay = bean.submitDateEarlyWarning
                holder.tvSumProcessDay.text = "剩余${warnDay}天"
                holder.tvSumProcessDay.setTextColor(context.resources.getColor(R.color.cF7921B))
                Glide.with(context as FragmentActivity).load(R.drawable.img_yellow_tixing).into(holder.ivWarning)
            }
            // This compares the displayed status text, not the code, so changing the text
            // OrderDetailModel returns for a finished order would change whether the badge hides.
            if (OrderDetailModel.getOrderContractStatusShowWithIndex(bean.orderContractStatus) == "已完成"){
                //已完成
                holder.warningDayLayout.visibility = View.GONE
            }else{
                holder.warningDayLayout.visibility = View.VISIBLE
            }

            //流程进度
            var processList:MutableList<SelectedBean> = mutableListOf()
            //1 现货下单
            //2 贸易下单
            //3 采购进货
            //4 生产备货
            //5 其他订单（下单，完成）
            when(bean.orderContractType){
                "1"->{
                    //如果已完成了，就都完成isSelected = true
                    if (bean.orderContractStatus == "5"){
                        processList.add(SelectedBean("下单",true))
                        processList.add(SelectedBean("出货",true))
                        processList.add(SelectedBean("完成",true))
                    }else{
                        processList.add(SelectedBean("下单",true))
                        processList.add(SelectedBean("出货",bean.shippingStatus == "5"))
                        processList.add(SelectedBean("完成",bean.orderContractStatus == "5"))
                    }
                }
                "2"->{
                    if (bean.orderContractStatus == "5"){
                        processList.add(SelectedBean("下单",true))
                        processList.add(SelectedBean("采购",true))
                        processList.add(SelectedBean("生产",true))
                        processList.add(SelectedBean("出货",true))
                        processList.add(SelectedBean("完成",true))
                    }else{
                        processList.add(SelectedBean("下单",true))
                        processList.add(SelectedBean("采购",bean.operateStatus == "5"))
                        processList.add(SelectedBean("生产",bean.orderBasicStatus == "5"))
                        processList.add(SelectedBean("出货",bean.shippingStatus == "5"))
                        processList.add(SelectedBean("完成",bean.orderContractStatus == "5"))
                    }
                }
                "3"->{
                    if (bean.orderContractStatus == "5"){
                        processList.add(SelectedBean("采购",true))
                        processList.add(SelectedBean("完成",true))
                    }else{
                        processList.add(SelectedBean("采购",true))
                        processList.add(SelectedBean("完成",bean.orderContractStatus == "5"))
                    }
                }
                "4"->{
                    if (bean.orderContractStatus == "5"){
                        processList.add(SelectedBean("计划",true))
                        processList.add(SelectedBean("采购",true))
                        processList.add(SelectedBean("生产",true))
                        processList.add(SelectedBean("完成",true))
                    }else{
                        processList.add(SelectedBean("计划",true))
                        processList.add(SelectedBean("采购",bean.operateStatus == "5"))
                        processList.add(SelectedBean("生产",bean.orderBasicStatus == "5"))
                        processList.add(SelectedBean("完成",bean.orderContractStatus == "5"))
                    }
                }
                "5"->{
                    if (bean.orderContractStatus == "5"){
                        processList.add(SelectedBean("下单",true))
                        processList.add(SelectedBean("完成",true))
                    }else{
                        processList.add(SelectedBean("下单",true))
                        processList.add(SelectedBean("完成",bean.orderContractStatus == "5"))
                    }
                }
            }
            // Five columns fit the longest sequence, type "2" with five steps, in a single row.
            holder.rvProcess.layoutManager = NoScrollGridLayoutManager(context,5)
            holder.rvProcess.adapter = FirstHomeProcessAdapter(context,processList)
            // The position is read from layoutPosition when the click happens, not captured at
            // bind time, so a row that has moved reports its current place. The listener is
            // attached only if one was set before this bind.
            if (mOnItemMoreListener != null) {
                holder.ivMore?.setOnClickListener {
                    val position: Int = holder.layoutPosition
                    mOnItemMoreListener!!.onItemClick(holder.ivMore!!, position)
                }
            }
            // The same rule applies to the card click: the listener must be set before rows are
            // bound, or already bound rows stay without it until rebound.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val position: Int = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            }
        }
    }

    /**
     * The extra slot is the footer. Because a null list returns 0, no footer appears without data.
     */
    override fun getItemCount(): Int {
        if (mList == null) return 0
        return mList.size + 1
    }
    /**
     * The position one past the last bean, equal to mList.size, is the footer. Every other
     * position is a normal card.
     */
    override fun getItemViewType(position: Int): Int {
        // 最后一个item设置为FootView
        return if (mList != null && position == mList.size) {
            footType
        } else {
            normalType
        }
    }

    /**
     * Any view type other than normalType inflates the empty footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_first_order, parent, false)
            return MyViewHolder(view)
        } else {
            //底部
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot_100, parent, false)
            return FootHolder(view)
        }
    }

    /**
     * The views are looked up once when the holder is created and reused on every bind. ivMore and
     * clickLayout are accessed with safe calls during binding.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var rvSaler = view.findViewById<RecyclerView>(R.id.rvSaler)
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var tvOrderType = view.findViewById<TextView>(R.id.tvOrderType)
        var tvCustomer = view.findViewById<TextView>(R.id.tvCustomer)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvDate = view.findViewById<ImageView>(R.id.tvDate)
        var rvProcess = view.findViewById<RecyclerView>(R.id.rvProcess)

        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        var tvSumProcessDay = view.findViewById<TextView>(R.id.tvSumProcessDay)
        var ivWarning = view.findViewById<ImageView>(R.id.ivWarning)
        var tvOtherOrderDetail = view.findViewById<TextView>(R.id.tvOtherOrderDetail)
        var warningDayLayout = view.findViewById<LinearLayout>(R.id.warningDayLayout)
    }

    /**
     * Holds the footer view only and is never bound with data.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * position is the holder's layout position, which indexes into mList for card rows.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    /**
     * Same signature as OnItemClickLitener, but fired from the ivMore view instead of the whole
     * card layout.
     */
    interface OnItemMoreListener {
        fun onItemClick(view: View, position: Int)
    }
}
