/*
 * Binds a list of orders plus one trailing footer row into a RecyclerView, turning each order's
 * status codes into labels, colours and visible buttons. The adapter keeps the caller's list and
 * reads it on every bind, so a server action on a row changes that list in place and then calls
 * notifyDataSetChanged to redraw. Row and button taps go out through three optional listeners,
 * which are attached only to rows bound after they are set. The cancel/delete button is handled
 * here: a confirm dialog, then a JSON POST with the user's baseToken and the order id. On success
 * the order is marked cancelled ("10") or removed from the list.
 */
package com.talvanix.supersend.adapter

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.bean.WithTheTaskBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import org.json.JSONObject
import kotlin.math.abs

/**
 * Has no primary constructor, so property initializers run before either secondary constructor's
 * body.
 */
class TaskManagerShippingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private var context: Context
    /**
     * View type returned for the footer position; normalType (1) is used for every order row.
     */
    private var footType = 0
    /**
     * The list object passed in, not a copy, so deleting an order here also removes it from the
     * caller's list.
     */
    private var mList: MutableList<WithTheTaskBean.ResultBean.OrderListBean>
    private val itemList = mutableListOf<String>("大货生产")
    constructor(c: Context, list: MutableList<WithTheTaskBean.ResultBean.OrderListBean>) {
        this.context = c
        this.mList = list
    }
    /**
     * orderType is assigned in the body, which runs after the initializer at its declaration, so
     * the passed value is the one kept. The value "1,2,3" is compared in onBindViewHolder when
     * deciding whether to show the resend button.
     */
    constructor(c: Context, list: MutableList<WithTheTaskBean.ResultBean.OrderListBean>, t: String) {
        this.context = c
        this.mList = list
        orderType = t
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Empty unless the three-argument constructor supplied a value.
     */
    private var orderType: String = ""

    private var mOnItemSendAgainListener: TaskManagerShippingAdapter.OnItemSendAgainListener? = null
    fun setOnItemSendAgainListener(mOnItemSendAgainListener: TaskManagerShippingAdapter.OnItemSendAgainListener) {
        this.mOnItemSendAgainListener = mOnItemSendAgainListener
    }

    private var mOnItemOnClickSendListener: TaskManagerShippingAdapter.OnItemOneClickSendListener? = null
    fun setOnItemOneClickSendListener(mOnItemOnClickSendListener: TaskManagerShippingAdapter.OnItemOneClickSendListener) {
        this.mOnItemOnClickSendListener = mOnItemOnClickSendListener
    }

    /**
     * Indexed directly by the numeric shippingStatus string, e.g. "2" gives "出厂" and "7" gives
     * "已发货"; index 0 is never used because only values above 0 reach the lookup.
     */
    val shippingStatusList = mutableListOf("未开始", "进行中", "出厂", "已完成", "已接受", "出码单", "增减数量", "已发货", "确认撤单", "待确认", "确认发货", "物流单", "撤单")
    /**
     * Only order rows are filled in; the footer holder has nothing to bind. Each branch sets both
     * text and visibility so that every field is decided by the current bean.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            val bean = mList[position]?:return
            // Stops the RecyclerView from reusing this holder for other positions.
            holder.setIsRecyclable(false)

            if (bean.logisticsImage.isNotNull()){
                holder.ivLogistic.visibility = View.VISIBLE
            } else {
                holder.ivLogistic.visibility = View.GONE
            }

            // currentProcess takes priority over the numeric shippingStatus. A zero or non-numeric
            // status falls through to the grey "暂无进度" label.
            if (bean.currentProcess.isNotNull()){
                holder.tvShippingStatus.text = bean.currentProcess
                holder.tvShippingStatus.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }else {
                if (StringUtil.isNumber(bean.shippingStatus) && bean.shippingStatus.toInt() > 0){
                    holder.tvShippingStatus.text = shippingStatusList[bean.shippingStatus.toInt()]
                    holder.tvShippingStatus.setTextColor(context.resources.getColor(R.color.colorPrimary))
                } else {
                    holder.tvShippingStatus.text = "暂无进度"
                    holder.tvShippingStatus.setTextColor(context.resources.getColor(R.color.ff646464))
                }
            }
            if (bean.shippingProgressRate.isNotNull()) {
                holder.tvShippingRate.text = "已发货${bean.shippingProgressRate}%"
                holder.tvShippingRate.visibility = View.VISIBLE
            } else {
                holder.tvShippingRate.visibility = View.GONE
            }


            // Order types 4, 5 and 6 show the contract number and a joined product list, while the
            // other types build a single combined description in tvProductNo.
            if (bean.orderType == "4" || bean.orderType == "5" || bean.orderType == "6") {
                holder.tvProductNo?.text = "合同号：${mList[position].contractNo}"

                var productNos = "产品："
                if (bean.shippingList != null) {
                    bean.shippingList.forEach {
                        productNos += "${it.productNo}、"
                    }
                }
                // Drops the last character, which is the trailing separator, so products "A" and
                // "B" become "产品：A、B".
                val subString = productNos.subSequence(0, productNos.length - 1).toString()
                holder.tvGreyName?.text = subString
                holder.tvGreyName?.visibility = View.VISIBLE

                // The return icon appears only for these two arrival codes and only for order
                // types 4 to 6.
                if (bean.whetherArrival == "1" || bean.whetherArrival == "99") {
                    holder.ivReturn.visibility = View.VISIBLE
                } else {
                    holder.ivReturn.visibility = View.GONE
                }
            } else {
                holder.tvGreyName.text = ""
                holder.tvGreyName?.visibility = View.GONE
                holder.ivReturn.visibility = View.GONE
                // Parts are appended only when present. For example, contract "C1", product "P1",
                // name "N", volume "5", kgMeter "100" and kind "1" give "合同号：C1\nP1 N 5匹 100米". A
                // volume or kgMeter of "0" is left out.
                var greyName = ""
                if (bean.contractNo.isNotNull()) {
                    greyName = "合同号：${bean.contractNo}\n"
                }
                if (bean.productNo.isNotNull()) {
                    greyName += "${bean.productNo} "
                }
                if (bean.productName.isNotNull()) {
                    greyName += "${bean.productName} "
                }
                if (bean.sumProductVolume.isNotNull() && bean.sumProductVolume != "0") {
                    greyName += "${bean.sumProductVolume}匹 "
                }
                if (bean.sumProductKgMeter.isNotNull() && bean.sumProductKgMeter != "0") {
                    greyName += "${bean.sumProductKgMeter}"
                    // Kind "1" means metres; any other non-null kind is shown as kilograms, and a
                    // null kind adds no unit.
                    if (bean.kind != null) {
                        greyName += if (bean.kind == "1") "米" else "公斤"
                    }
                }
                holder.tvProductNo.text = greyName
            }

            if (bean.isMallOrderFlag()) {
                holder.tvMallOrderFlag.visibility = View.VISIBLE
            }else{
                holder.tvMallOrderFlag.visibility = View.GONE

            }


            //到货单是否填价格
            if (bean.whetherArrivalHavePrice == "1") {
                holder.tvPrice.text = "(价格已填)"
                holder.tvPrice.visibility = View.VISIBLE
            } else if (bean.whetherArrivalHavePrice == "0") {
                holder.tvPrice.text = "(价格未填)"
                holder.tvPrice.visibility = View.VISIBLE
            } else {
                holder.tvPrice.visibility = View.GONE


            }

            if (bean.salesmanNames.isNotNull()) {

                holder.tvSaler.text = "业务：${bean.salesmanNames}"
            } else {
                holder.tvSaler.text = "业务："

            }
            if (bean.sendDate.isNotNull()) {
                holder.tvTime.text = "(${bean.sendDate})"
            } else {
                holder.tvTime.text = ""
            }
            if (bean.customerCompanyAbbreviation.isNotNull()) {
                holder.tvCustomer.text = "客户：${bean.customerCompanyAbbreviation}"
                holder.tvCustomer.visibility = View.VISIBLE

            } else {
                holder.tvCustomer.text = "客户："
                holder.tvCustomer.visibility = View.GONE

            }

            if (bean.orderType == "3"){
                holder.btOneClickSend.visibility = View.VISIBLE
            } else {
                holder.btOneClickSend.visibility = View.GONE

            }
            // The resend button is hidden for types 5 and 6, drafts (status "1"), or lists opened
            // with orderType "1,2,3" when the stored user lacks rightSupplierVisible. The user
            // lookup runs only when the earlier checks are false.
            if (bean.orderType == "5" || bean.orderType == "6" || bean.orderStatus == "1" || (orderType == "1,2,3" && !UserDbService.getInstance(context).getUser().rightSupplierVisible)) {
                holder.btSendAgain.visibility = View.GONE
            } else {
                holder.btSendAgain.visibility = View.VISIBLE

            }

            if (bean.orderStatus.isNotNull()) {
                holder.tvStatus.text = getOrderStatusStr(bean.orderStatus)
            } else {
                holder.tvStatus.text = ""
            }
            // The colour is chosen from the label text produced by getOrderStatusStr. Labels with
            // no case here, such as "删除" or an empty label, keep the colour the view already has.
            when (holder.tvStatus.text.toString().trim()) {
                "草稿" -> {
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.ff646464))
                }
                "已取消" -> {
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cEB985E))

                }
                "已完成" -> {
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))

                }
                "已撤单" -> {
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cff5a00))

                }
                "未开始" -> {
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cF8799A))

                }
                "进行中" -> {
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.colorPrimary))

                }
            }
            // Completed (5, 8), cancelled (10) and withdrawn (11) orders hide the deadline text.
            if (bean.orderStatus == "5"||bean.orderStatus == "8"||bean.orderStatus == "11"||bean.orderStatus == "10") {
                holder.tvTimeRemaining.visibility = View.GONE
            }else {
                //如果str是一个正负数
                if (StringUtil.isNumber(bean.submitDateEarlyWarning)) {
                    holder.tvTimeRemaining.visibility = View.VISIBLE

                    // A negative value counts overdue days, so "-3" shows "逾期3天" with the view
                    // selected. Zero or positive values show the days left, with the view not
                    // selected.
                    if (bean.submitDateEarlyWarning.toInt() < 0) {
                        val abs = abs(bean.submitDateEarlyWarning.toInt())
                        holder.tvTimeRemaining.text = "逾期${abs}天"
                        holder.tvTimeRemaining.isSelected = true
                        //逾期
                    } else {
                        holder.tvTimeRemaining.text = "剩交期${bean.submitDateEarlyWarning}天"
                        holder.tvTimeRemaining.isSelected = false
                        //否则展示剩余交期多少天

                    }
                }

            }



            // Drafts and cancelled or withdrawn orders offer deletion, statuses 2 and 3 offer
            // cancellation, and every other status hides the button.
            when (bean.orderStatus) {
                "1" -> {
                    holder.btCancelTask.visibility=View.VISIBLE
                    holder.btCancelTask.text="删除订单"

                }
                "2","3" ->{
                    holder.btCancelTask.visibility=View.VISIBLE
                    holder.btCancelTask.text="取消订单"
                }
                "10","11" ->{
                    holder.btCancelTask.visibility=View.VISIBLE
                    holder.btCancelTask.text="删除订单"

                }
                else ->{
                    holder.btCancelTask.visibility = View.GONE
                }
            }

            // Each tap reads layoutPosition at tap time rather than the bound position, so the
            // listener receives the row's current place in the layout.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(
                        holder.clickLayout,
                        pos
                    )
                }
            }

            if (mOnItemSendAgainListener != null) {
                holder.btSendAgain?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemSendAgainListener!!.onItemClick(
                        holder.btSendAgain,
                        pos
                    )
                }
            }

            if (mOnItemOnClickSendListener != null) {
                holder.btOneClickSend?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemOnClickSendListener!!.onItemClick(
                        holder.btOneClickSend,
                        pos
                    )
                }
            }

            // The button text chosen above decides what a later tap does, because ClickListener
            // branches on this captured string together with the bind-time position.
            val content = holder.btCancelTask.text.toString().trim()
            holder.btCancelTask.setOnClickListener(ClickListener(content, position))


            itemList.clear()
            // Builds a base label from orderType, or from shippingType for type 4, then appends
            // the product kind. For example, type "4", shippingType "1" and shippingProductType
            // "2" give "批量发货/寄样". With no base label, only "大货" or "寄样" is shown.
            var typeStr = ""
            when (bean.orderType) {
                "1" -> {
                    typeStr = "大货生产"
                }
                "2" -> {
                    typeStr = "匹样生产"
                }
                "3" -> {
                    typeStr = "打样生产"
                }
                "4" -> {
                    when (bean.shippingType) {
                        "1" -> {
                            typeStr = "批量发货"
                        }
                        "2" -> {
                            typeStr = "仓库调度"
                        }
                        "3" -> {
                            typeStr = "细码发货"
                        }
                    }
                }
                "5" -> {
                    typeStr = "退货入仓"
                }
                "6" -> {
                    typeStr = "扫码出货"
                }
            }
            if (bean.shippingProductType == "1") {
                typeStr = if (typeStr != "") {
                    "$typeStr/大货"
                } else {
                    "${typeStr}大货"
                }
            } else if (bean.shippingProductType == "2") {
                typeStr = if (typeStr != "") {
                    "$typeStr/寄样"
                } else {
                    "${typeStr}寄样"
                }
            }
            holder.tvType.text = typeStr

        }
    }

    /**
     * Branches on the view id, so it only reacts when attached to btCancelTask. "取消订单" opens the
     * cancel dialog; any other captured text asks to confirm deletion.
     */
    inner class ClickListener(private val content: String, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.btCancelTask -> {

                    if (content == "取消订单"){
                        showCancelTaskDialog(position)
                    } else {
                        val dialogModel = DialogModel(context)
                        dialogModel.showCommonDialog("确认删除订单",object :
                            CommonDialogInterface {
                            override fun confirm() {
                                requestDeleteOrder(position)
                            }
                        })
                    }





                }
            }
        }
    }


    /**
     * Maps server status codes to display labels; statuses 2 and 3 share "未开始", and 4, 16 and 17
     * share "进行中". Unknown codes give an empty string.
     */
    private fun getOrderStatusStr(orderStatus: String): String {
        var result = ""
        when (orderStatus) {
            "1" -> //草稿
                result = "草稿"
            "2" -> result = "未开始"
            "3" -> result = "未开始"
            "4" -> result = "进行中"
            "5", "8" -> result = "已完成"
            "10" -> result = "已取消"
            "11" -> result = "已撤单"
            "16" -> result = "进行中"
            "17" -> result = "进行中"
            "-1" -> result = "删除"
        }
        return result

    }


    /**
     * One extra slot is reserved for the footer, so three orders give a count of 4. That footer
     * also appears when the list is empty, giving a count of 1.
     */
    override fun getItemCount(): Int {
        return if (mList == null) {
            0
        } else mList.size + 1
    }


    /**
     * Only the index equal to the list size is the footer; all lower indexes are order rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList != null && position == mList.size) {
            footType
        } else normalType

    }

    private val normalType = 1
    /**
     * Picks the layout from the view type: order rows get the item layout with MyViewHolder, and
     * anything else gets the empty footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == normalType) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_task_manager_shipping, parent,false)
            viewHolder = MyViewHolder(view)

        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent,false)
            viewHolder = FootHolder(view)
        }
        return viewHolder
    }


    /**
     * Reads the order at the position captured at bind time, then sends the user's baseToken and
     * that order's id.
     */
    private fun requestDeleteOrder(position: Int) {
        val requestParam = JSONObject()
        requestParam.put("baseToken", UserDbService.getInstance(context).getUser().baseToken)
        val order = mList[position]
        requestParam.put("orderId", order.id)
        OkHttpUtil().postJson(ApiConfig.requestDeleteOrder,requestParam.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("MineAdapter","data:$data")
                ToastUtils.showShort(MyApplication.myApplicationContext,"删除订单成功")
                // The order is removed by object rather than by index, and the whole list is
                // redrawn so the positions captured by later binds match again.
                order.orderStatus = "-1"
                mList.remove(order)
                notifyDataSetChanged()

            }

            override fun onError(meg: String?) {
                Logger.d("MineAdapter","error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)

            }

        })
    }


    /**
     * Builds a confirm dialog from a shared layout; only the decide button sends the cancel
     * request, and both buttons close the dialog.
     */
    private fun showCancelTaskDialog(position: Int) {
        val dialogSure = Dialog(context, R.style.add_dialog)
        dialogSure.setContentView(R.layout.layout_dialog_cloth_kind_distribute)
        val my_tishi_dialog_decide = dialogSure.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val my_tishi_dialog_cancle = dialogSure.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val my_tishi_dialog_title = dialogSure.findViewById<TextView>(R.id.my_tishi_dialog_title)
        my_tishi_dialog_title.text = "已和跟单/仓管沟通，确认取消订单"
        my_tishi_dialog_decide.setOnClickListener {
            requestCancelTask(position)
            dialogSure.dismiss()
        }
        my_tishi_dialog_cancle.setOnClickListener { dialogSure.dismiss() }
        dialogSure.show()
    }

    /**
     * Sends the same token and order id as requestDeleteOrder, but to the cancel endpoint. The row
     * stays in the list.
     */
    private fun requestCancelTask(position: Int) {
        val requestParam = JSONObject()
        requestParam.put("baseToken", UserDbService.getInstance(context).getUser().baseToken)
        val order = mList[position]
        requestParam.put("orderId", order.id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCancelTask,requestParam.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("MineAdapter","data:$data")
                // Marking the row "10" makes the rebind show "已取消", swap the button to "删除订单" and
                // hide the deadline text. On error, a short error message is shown.
                order.orderStatus = "10"
                notifyDataSetChanged()


            }

            override fun onError(meg: String?) {
                Logger.d("MineAdapter","error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)

            }

        })
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Looks up every child view once, when the holder is created, so binding only sets values on
     * these references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNo = view.findViewById<TextView>(R.id.tv_tech)
        var tvStatus = view.findViewById<TextView>(R.id.tv_status)
        var tvGreyName = view.findViewById<TextView>(R.id.tv_process)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var btSendAgain = view.findViewById<Button>(R.id.btSendAgain)
        var btOneClickSend = view.findViewById<Button>(R.id.btOneClickSend)
        var btCancelTask = view.findViewById<Button>(R.id.btCancelTask)

        var rvItem = view.findViewById<RecyclerView>(R.id.item_rv_select_material)
        var tvSaler = view.findViewById<TextView>(R.id.tvSaler)
        var ivReturn = view.findViewById<ImageView>(R.id.ivReturn)

        var tvCustomer = view.findViewById<TextView>(R.id.tvCustomer)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var tvShippingStatus = view.findViewById<TextView>(R.id.tvShippingStatus)
        var tvShippingRate = view.findViewById<TextView>(R.id.tvShippingRate)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var tvTimeRemaining = view.findViewById<TextView>(R.id.tvTimeRemaining)
        var tvMallOrderFlag = view.findViewById<TextView>(R.id.tvMallOrderFlag)
        var ivLogistic = view.findViewById<ImageView>(R.id.ivLogistic)

    }

    /**
     * Each of the three callbacks receives the tapped view and the holder's layoutPosition at the
     * time of the tap.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemSendAgainListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemOneClickSendListener {
        fun onItemClick(view: View, position: Int)
    }


}
