/*
 * Binds a list of order contracts into at most two home-page cards, each showing status, order
 * type, counterparty, up to two product lines, salesmen, creation date, deadline warning and a row
 * of process steps. The list passed to the constructor is read in onBindViewHolder, which fills
 * one MyViewHolder per position and builds two nested adapters per card: SalerCircleAdapter for
 * salesman names and FirstHomeProcessAdapter for flow steps. Every optional view is explicitly
 * shown or hidden on each bind, because recycled holders keep the visibility and text of the order
 * they showed before. A click callback registered through setOnItemClickLitener is attached only
 * to cards bound after it was set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * 首页 业务员订单列表
 *
 */

class FirstBySalerItemOrderAdapter(c: Context, list: List<OrderContractListBean>?) :
        RecyclerView.Adapter<FirstBySalerItemOrderAdapter.MyViewHolder>() {

    private val context = c
    /**
     * Nullable source list; when it is null, getItemCount reports zero, so no row is ever bound.
     */
    private val mList: List<OrderContractListBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Reassigned with a fresh list on every bind, so each card's SalerCircleAdapter gets its own
     * names and is not affected by later binds.
     */
    private var salerList: MutableList<String> = mutableListOf()


    /**
     * Receives the clicked card's RelativeLayout and the holder's current layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Must be called before rows are bound, because the click listener is only installed during
     * onBindViewHolder when this callback is already set.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Runs with the list as receiver; the `mList` read below still refers to the adapter
        // field.
        mList?.run {

            var bean = mList[position]


            if (bean.orderContractStatus.isNotNull()) { //订单状态
                // The status code is turned into display text by OrderDetailModel, and the same
                // text is compared again further down to decide whether the warning block is
                // shown.
                holder.tvStatus.text = OrderDetailModel.getOrderContractStatusShowWithIndex(bean.orderContractStatus)
                holder.tvStatus.visibility = View.VISIBLE

            } else {

                holder.tvStatus.visibility = View.GONE
            }


            if (bean.orderContractType.isNotNull()) {

                // Codes "1" to "5" map to spot order, trade order, purchase restock, production
                // stock-up and other; any other code sets no text here.
                when (bean.orderContractType) {

                    "1" -> {//现货
                        holder.tvOrderType.text = "订单类型：现货下单"
                    }
                    "2" -> {//贸易下单
                        holder.tvOrderType.text = "订单类型：贸易下单"
                    }
                    "3" -> {//采购
                        holder.tvOrderType.text = "订单类型：采购进货"
                    }
                    "4" -> {//生产
                        holder.tvOrderType.text = "订单类型：生产备货"
                    }
                    "5" -> {//其他
                        holder.tvOrderType.text = "订单类型：其他订单"
                    }

                }

                // The view is visible only when the code is one of the five known values, so a
                // card never shows a label left over from a recycled row.
                holder.tvOrderType.visibility = if (bean.orderContractType in listOf("1", "2", "3", "4", "5")) View.VISIBLE else View.GONE

            } else {

                holder.tvOrderType.visibility = View.GONE
            }


            if (bean.orderContractNo.isNotNull()) {//订单编号
                holder.tvOrderNo.text = "订单号：${bean.orderContractNo}"
                holder.tvOrderNo.visibility = View.VISIBLE

            } else {
                holder.tvOrderNo.visibility = View.GONE
            }


            // Types "1" and "2" show the customer, preferring the abbreviation over the full
            // company name. Type "3" shows the supplier from hostName. Every other type hides the
            // line.
            if (bean.orderContractType == "1" || bean.orderContractType == "2") {

                //客户
                if (bean.hostCompanyAbbreviation.isNotNull()) {
                    holder.tvCustomer.text = "客户：${bean.hostCompanyAbbreviation}"
                    holder.tvCustomer.visibility = View.VISIBLE
                } else if (bean.hostCompanyName.isNotNull()) {
                    holder.tvCustomer.text = "客户：${bean.hostCompanyName}"
                    holder.tvCustomer.visibility = View.VISIBLE
                } else {
                    holder.tvCustomer.visibility = View.GONE
                }

            } else if (bean.orderContractType == "3") {

                if (bean.hostName.isNotNull()) {
                    holder.tvCustomer.text = "供应商：${bean.hostName}"
                    holder.tvCustomer.visibility = View.VISIBLE

                } else {
                    holder.tvCustomer.visibility = View.GONE
                }
            } else {


                holder.tvCustomer.visibility = View.GONE

            }


            //产品
            var productName = ""
            // Both product lines start hidden, so an order with one or no products clears lines
            // left visible by an earlier bind.
            holder.tvProduct1.visibility = View.GONE
            holder.tvProduct2.visibility = View.GONE

            if (bean.productList != null && bean.productList.size != 0) {

                if (bean.productList.size > 0) {
                    holder.tvProduct1.visibility = View.VISIBLE

                    var productItem1 = bean.productList[0]

                    // Parts are appended only when present: number and name each get a trailing
                    // space, while weight and unit are joined directly. For example, number "A1",
                    // name "Steel", kgMeter "2.5" and unit "kg" give "产品1：A1 Steel 2.5kg".
                    productName = "产品1："
                    if (isNotNull(productItem1.productNo)) {
                        productName += "${productItem1.productNo} "
                    }
                    if (productItem1.productName.isNotNull()) {

                        productName += "${productItem1.productName} "
                    }

                    if (productItem1.kgMeter.isNotNull()) {
                        productName += "${productItem1.kgMeter}"
                    }
                    if (productItem1.unit.isNotNull()) {
                        productName += "${productItem1.unit}"
                    }

                    holder.tvProduct1.text = (productName)

                }
                // Only the first two products are shown; any further entries in productList are
                // ignored.
                if (bean.productList.size > 1) {
                    holder.tvProduct2.visibility = View.VISIBLE

                    var productItem1 = bean.productList[1]

                    productName = "产品2："
                    if (isNotNull(productItem1.productNo)) {
                        productName += "${productItem1.productNo} "
                    }
                    if (productItem1.productName.isNotNull()) {

                        productName += "${productItem1.productName} "
                    }

                    if (productItem1.kgMeter.isNotNull()) {
                        productName += "${productItem1.kgMeter}"
                    }
                    if (productItem1.unit.isNotNull()) {
                        productName += "${productItem1.unit}"
                    }
                    holder.tvProduct2.text = (productName)
                }

            }

            //业务员列表
            salerList = mutableListOf()
            // A comma-separated string such as "Li,Wang" becomes two names. An empty string is
            // skipped so it does not produce a single blank entry.
            if (bean.salesmanNames != "") {

                var salerArr: List<String>
                salerArr = bean.salesmanNames.split(",")
                salerList.addAll(salerArr)
            }

            // A new horizontal LinearLayoutManager and adapter are set on every bind, replacing
            // whatever the recycled holder carried.
            holder.rvSaler.layoutManager = LinearLayoutManager(context).also { it.orientation = LinearLayoutManager.HORIZONTAL }
            holder.rvSaler.adapter = SalerCircleAdapter(context, salerList)

            //日期
            if (bean.createTime.isNotNull()) {
                // The date text and its companion icon (tvDate is an ImageView) are shown or
                // hidden together.
                holder.tvTime.text = DateUtil.TimeYMD(bean.createTime)
                holder.tvTime.visibility = View.VISIBLE
                holder.tvDate.visibility = View.VISIBLE
            } else {
                holder.tvTime.visibility = View.GONE
                holder.tvDate.visibility = View.GONE

            }

            //预警天数
            if (bean.submitDateEarlyWarning < 0) {

                var day = Math.abs(bean.submitDateEarlyWarning)

                holder.tvSumProcessDay.text = "逾期${day}天"
                holder.tvSumProcessDay.setTextColor(context.resources.getColor(R.color.cFF0000))
                Glide.with(context).load(R.drawable.img_red_tixing).into(holder.ivWarning)

            } else {

                holder.tvSumProcessDay.text = "剩余${bean.submitDateEarlyWarning}天"
                holder.tvSumProcessDay.setTextColor(context.resources.getColor(R.color.cF7921B))
                Glide.with(context).load(R.drawable.img_yellow_tixing).into(holder.ivWarning)
            }

            // Completed orders hide the whole warning row, whatever the day count is.
            if (OrderDetailModel.getOrderContractStatusShowWithIndex(bean.orderContractStatus) == "已完成") {
                holder.warningDayLayout.visibility = View.GONE
            } else {
                holder.warningDayLayout.visibility = View.VISIBLE
            }

            //流程
            var mList: MutableList<SelectedBean> = mutableListOf() //流程步骤集合

            // When the contract status is "5", every step is marked done. Otherwise the first step
            // is always done and each later step is done only when its own status field equals
            // "5". For example, a type "2" order whose operateStatus alone is "5" gives 下单 and 采购
            // done and 生产, 出货 and 完成 pending. In the non-"5" branches the 完成 entry therefore
            // always evaluates to false.
            when (bean.orderContractType) {
                "1" -> {//现货

                    if (bean.orderContractStatus == "5") {

                        mList.add(SelectedBean("下单", true))
                        mList.add(SelectedBean("出货", true))
                        mList.add(SelectedBean("完成", true))

                    } else {

                        mList.add(SelectedBean("下单", true))
                        mList.add(SelectedBean("出货", bean.shippingStatus == "5"))
                        mList.add(SelectedBean("完成", bean.orderContractStatus == "5"))

                    }

                }
                "2" -> {//贸易下单

                    if (bean.orderContractStatus == "5") {

                        mList.add(SelectedBean("下单", true))
                        mList.add(SelectedBean("采购", true))
                        mList.add(SelectedBean("生产", true))
                        mList.add(SelectedBean("出货", true))
                        mList.add(SelectedBean("完成", true))

                    } else {

                        mList.add(SelectedBean("下单", true))
                        mList.add(SelectedBean("采购", bean.operateStatus == "5"))
                        mList.add(SelectedBean("生产", bean.orderBasicStatus == "5"))
                        mList.add(SelectedBean("出货", bean.shippingStatus == "5"))
                        mList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                    }


                }

                "3" -> {//采购进货

                    if (bean.orderContractStatus == "5") {

                        mList.add(SelectedBean("采购", true))
                        mList.add(SelectedBean("完成", true))

                    } else {

                        mList.add(SelectedBean("采购", true))
                        mList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                    }


                }

                "4" -> {//生产备货

                    if (bean.orderContractStatus == "5") {

                        mList.add(SelectedBean("计划", true))
                        mList.add(SelectedBean("采购", true))
                        mList.add(SelectedBean("生产", true))
                        mList.add(SelectedBean("完成", true))

                    } else {

                        mList.add(SelectedBean("计划", true))
                        mList.add(SelectedBean("采购", bean.operateStatus == "5"))
                        mList.add(SelectedBean("生产", bean.orderBasicStatus == "5"))
                        mList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                    }


                }

                "5" -> {

                    if (bean.orderContractStatus == "5") {
                        mList.add(SelectedBean("下单", true))
                        mList.add(SelectedBean("完成", true))
                    } else {
                        mList.add(SelectedBean("下单", true))
                        mList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                    }
                }

            }


            // Five columns match the longest flow (type "2", five steps), so every flow fits on a
            // single row.
            holder.rvProcess.layoutManager = NoScrollGridLayoutManager(context, 5)
            holder.rvProcess.adapter = FirstHomeProcessAdapter(context, mList)


            //组合点击事件
            if (mOnItemClickLitener != null) {
                // The listener is only attached when the layout exists; the holder's position is
                // read when the click happens rather than captured at bind time, so it stays
                // correct after items move.
                holder.clickLayout?.apply {
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
                        }
                    })
                }

            }

        }


    }

    override fun getItemCount(): Int {

        // Shows at most two rows: a list of five orders yields 2, a list of one yields 1, and null
        // yields 0.
        return if (mList == null) 0 else if (mList.size > 2) 2 else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstBySalerItemOrderAdapter.MyViewHolder {

        // Inflating with the parent but attachToRoot false gives correct layout params while
        // leaving RecyclerView to attach the view itself.
        var view = LayoutInflater.from(context).inflate(R.layout.item_rv_first_saler_item_order, parent, false)
        return MyViewHolder(view)
    }

    /**
     * 初始化ViewHolder
     *
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Nullable, so the click setup in onBindViewHolder is skipped when the layout has no such
         * view.
         */
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var rvSaler = view.findViewById<RecyclerView>(R.id.rvSaler)

        //订单类型
        var tvOrderType = view.findViewById<TextView>(R.id.tvOrderType)
        //客户
        var tvCustomer = view.findViewById<TextView>(R.id.tvCustomer)
        //产品1
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        //产品2
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)

        //订单日期
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvDate = view.findViewById<ImageView>(R.id.tvDate)

        /**
         * Views are looked up once per holder and reused on every later bind of that holder.
         */
        var rvProcess = view.findViewById<RecyclerView>(R.id.rvProcess)
        var tvSumProcessDay = view.findViewById<TextView>(R.id.tvSumProcessDay)
        var ivWarning = view.findViewById<ImageView>(R.id.ivWarning)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var warningDayLayout = view.findViewById<LinearLayout>(R.id.warningDayLayout)


    }


}
