/*
 * Binds a list of order records into RecyclerView rows and appends one extra footer row after the
 * data. onBindViewHolder turns each order's type, status and shipping fields into labels, button
 * visibility, a status colour and a small horizontal tag strip. It also wires click listeners that
 * report the row position to callbacks the caller supplies. The cancel/delete button goes through
 * ClickListener, which shows a confirmation dialog and then posts the order id with the stored
 * user token. On success the shared list is changed in place, either by setting the status or by
 * removing the order, and the whole adapter is redrawn.
 */
package com.talvanix.supersend.adapter

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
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
import com.talvanix.supersend.utils.ToastUtils
import org.json.JSONObject

class MineTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes. getItemViewType returns footType only for the position equal to the list
     * size; every other position gets normalType.
     */
    private val normalType = 1
    private var footType = 0

    private var context: Context? = null
    /**
     * The caller's list is kept as is, not copied, so a successful delete removes the order from
     * the caller's list too. Row positions index this list directly.
     */
    private var mList: MutableList<WithTheTaskBean.ResultBean.OrderListBean>? = null  //数据源
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemSendAgainListener: OnItemSendAgainListener? = null
    private var mOnItemOnClickSendListener: OnItemOneClickSendListener? = null

    /**
     * Replaced with a fresh list on every bind before it is filled, so this initial entry is never
     * shown.
     */
    private var itemList = mutableListOf("大货生产")
    /**
     * Set only by the three-argument constructor. When it is "1,2,3", the resend button also
     * depends on the user's rightSupplierVisible permission.
     */
    private var type = ""

    constructor(context: Context, list: MutableList<WithTheTaskBean.ResultBean.OrderListBean>) {
        this.context = context
        this.mList = list
    }
    constructor(context: Context, list: MutableList<WithTheTaskBean.ResultBean.OrderListBean>, t:String){
        this.context = context
        this.mList = list
        this.type = t
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemSendAgainListener(mOnItemSendAgainListener: OnItemSendAgainListener) {
        this.mOnItemSendAgainListener = mOnItemSendAgainListener
    }

    fun setOnItemOneClickSendListener(mOnItemOnClickSendListener: OnItemOneClickSendListener) {
        this.mOnItemOnClickSendListener = mOnItemOnClickSendListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MineTaskAdapter.MyViewHolder) {
            // Only data rows reach this point, because the footer's holder is a FootHolder, so
            // position is a valid list index here.
            val bean = mList!![position] ?: return
            // With recycling turned off, RecyclerView does not reuse this holder for another
            // position, so each row keeps the views it was bound with.
            holder.setIsRecyclable(false)
            // Types 4, 5 and 6 show the contract number on the first line and the product numbers
            // on the grey line.
            if (bean.orderType == "4" || bean.orderType == "5" || bean.orderType == "6") {
                holder.tvProductNo?.text = "合同号：" +  mList!![position].contractNo
                var progress = "产品："
                if (bean.shippingList != null) {
                    for (i in mList!![position].shippingList) {
                        progress += "${i.productNo}、"
                    }
                }
                // Drops the last character to remove the trailing separator. For example, products
                // A1 and B2 build "产品：A1、B2、", which becomes "产品：A1、B2".
                val num = progress.length - 1
                progress = progress.substring(0, num)
                holder.tvGreyName?.text = progress
                holder.tvGreyName?.visibility = View.VISIBLE
                // The return icon is shown only when whetherArrival is "1" or "99".
                if (bean.whetherArrival == "1" || bean.whetherArrival == "99"){
                    holder.ivReturn!!.visibility = View.VISIBLE
                }else{
                    holder.ivReturn!!.visibility = View.GONE
                }
            } else {
                // Every other type hides the grey line and the return icon and builds one text
                // from whichever fields are present.
                holder.tvGreyName!!.text = ""
                holder.tvGreyName?.visibility = View.GONE
                holder.ivReturn!!.visibility = View.GONE
                var progress = ""
                if (isNotNull(bean.contractNo)) {
                    progress += "合同号：" + bean.contractNo + "\n"
                }
                if (isNotNull(bean.productNo)) {
                    progress += bean.productNo + " "
                }
                if (isNotNull(bean.productName)) {
                    progress += bean.productName + " "
                }
                // Totals of "0" are skipped. For example, volume "12", kg/meter "300" and kind "1"
                // give "12匹 300米". A null kind appends the number without a unit.
                if (isNotNull(bean.sumProductVolume) && bean.sumProductVolume != "0") {
                    progress += bean.sumProductVolume + "匹 "
                }
                if (isNotNull(bean.sumProductKgMeter) && bean.sumProductKgMeter != "0") {
                    progress += bean.sumProductKgMeter
                    if (bean.kind != null)
                        progress += if (bean.kind == "1") ("米") else "公斤"
                }
                holder.tvProductNo!!.text = progress
            }

            // The salesman line always stays visible with its prefix, while the customer line
            // below is hidden when there is no abbreviation.
            if (isNotNull(bean.salesmanNames)){
                holder.tvSaler!!.text = "业务：${bean.salesmanNames}"
            } else {
                holder.tvSaler!!.text = "业务："
            }

            if (isNotNull(bean.customerCompanyAbbreviation)){
                holder.tvCustomer!!.text = "客户：${bean.customerCompanyAbbreviation}"
                holder.tvCustomer!!.visibility = View.VISIBLE
            } else{
                holder.tvCustomer!!.text = "客户："
                holder.tvCustomer!!.visibility = View.GONE
            }

            //"3"打样生产时才显示一键发货
            if (bean.orderType == "3")
                holder.btOneClickSend!!.visibility = View.VISIBLE
            else
                holder.btOneClickSend!!.visibility = View.GONE

            //退货入仓、扫码出货、草稿，或"1,2,3"类型下无供应商可见权限时不能再发
            if ((bean.orderType == "5" || bean.orderType == "6") || bean.orderStatus == "1" || ((this.type == "1,2,3") && !(UserDbService.getInstance(context!!).user.rightSupplierVisible))){
                holder.btSendAgain!!.visibility = View.GONE
            }else {
                holder.btSendAgain!!.visibility = View.VISIBLE
            }

            if (isNotNull(bean.orderStatus)) {
                holder.tvStatus!!.text = getOrderStatusStr(bean.orderStatus)
            } else {
                holder.tvStatus!!.text = ""
            }

            // The colour is picked from the displayed label, not the raw code. Codes that share a
            // label share a colour, and a label matching no branch ("删除" or empty) leaves the
            // colour unchanged.
            when (holder.tvStatus!!.text.toString().trim()) {      //根据任务目前状态改变文字颜色
                "进行中" -> holder.tvStatus!!.setTextColor(context!!.resources.getColor(R.color.colorPrimary))
                "未开始" -> holder.tvStatus!!.setTextColor(context!!.resources.getColor(R.color.cF8799A))
                "已完成" -> holder.tvStatus!!.setTextColor(context!!.resources.getColor(R.color.c71BC4E))
                "草稿" -> holder.tvStatus!!.setTextColor(context!!.resources.getColor(R.color.ff646464))
                "已取消" -> holder.tvStatus!!.setTextColor(context!!.resources.getColor(R.color.cEB985E))
                "已撤单" -> holder.tvStatus!!.setTextColor(context!!.resources.getColor(R.color.cff5a00))
            }

            //草稿状态时显示删除订单，点击后接口删除订单
            if (bean.orderStatus == "1") {
                holder.btCancelTask!!.visibility = View.VISIBLE
                holder.btCancelTask!!.text = "删除订单"
            } else if (bean.orderStatus == "2" || bean.orderStatus == "3") {
                holder.btCancelTask!!.visibility = View.VISIBLE
                holder.btCancelTask!!.text = "取消订单"
            } else if (bean.orderStatus == "10" || bean.orderStatus == "11") {
                holder.btCancelTask!!.visibility = View.VISIBLE
                holder.btCancelTask!!.text = "删除订单"
            } else {
                holder.btCancelTask!!.visibility = View.GONE
            }

            //点进去到详情
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
            //重新发送
            if (mOnItemSendAgainListener != null) {
                holder.btSendAgain?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemSendAgainListener!!.onItemClick(holder.btSendAgain!!, pos)
                }
            }
            if (mOnItemOnClickSendListener != null) {
                holder.btOneClickSend?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemOnClickSendListener!!.onItemClick(holder.btOneClickSend!!, pos)
                }
            }
            // The button's current label decides the action in ClickListener. The position passed
            // is the one from this bind.
            holder.btCancelTask!!.setOnClickListener(ClickListener(holder.btCancelTask!!.text.toString().trim(),position))

            itemList = mutableListOf()
            var str = ""
            //1-大货，2-匹样，3-打样，4-发货，5-退货入仓，6-扫码出货
            when (bean.orderType) {
                "1" -> str = "大货生产"
                "2" -> str = "匹样生产"
                "3" -> str = "打样生产"
                "4" -> when (bean.shippingType) {
                    "1" -> str = "批量发货"
                    "2" -> str = "仓库调度"
                    "3" -> str = "细码发货"
                }
                "5" -> str = "退货入仓"
                "6" -> str = "扫码出货"
            }

            // Adds the product kind as a suffix. For example, type "4", shippingType "1" and
            // shippingProductType "2" give "批量发货/寄样". With no type label the result is just "寄样".
            if (bean.shippingProductType == "1") {
                if (str != "")
                    str += "/大货"
                else
                    str += "大货"
            } else if (bean.shippingProductType == "2") {
                if (str != "")
                    str += "/寄样"
                else
                    str += "寄样"
            }
            // The type label is added even when it is empty. The send date is added only if
            // present.
            itemList.add(str)
            if (isNotNull(bean.sendDate)) itemList.add(bean.sendDate)
            // A new horizontal layout manager and SmallTextItemAdapter are created on every bind.
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            holder.rvItem?.layoutManager = linearLayoutManager
            holder.rvItem?.adapter = SmallTextItemAdapter(context!!, itemList)

            // The "log uploaded" label shows only when logisticsImage is neither null nor empty.
            if (bean.logisticsImage == null || bean.logisticsImage == ""){
                holder.tvLogHaveUpload!!.visibility = View.GONE
            } else {
                holder.tvLogHaveUpload!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Several codes share a label: 2 and 3 map to 未开始, 5 and 8 to 已完成, and 4, 16 and 17 to 进行中.
     * Unknown codes give an empty string.
     */
    private fun getOrderStatusStr(orderStatus: String): String {
        return when (orderStatus) {
            "-1" -> "删除"
            "1" -> "草稿"
            "2" -> "未开始"
            "3" -> "未开始"
            "4" -> "进行中"
            "5" -> "已完成"
            "8" -> "已完成"
            "10" -> "已取消"
            "11" -> "已撤单"
            "16" -> "进行中"
            "17" -> "进行中"
            else -> ""
        }
    }

    override fun getItemCount(): Int {
        // One extra row is counted for the footer. A null list gives zero rows and no footer.
        return mList?.size?.plus(1) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList != null && position == mList!!.size) {
            footType
        } else {
            normalType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer inflates layout_empty_foot into a FootHolder that holds no views, so binding
        // leaves it untouched.
        val holder = if (viewType == normalType) {
            val normalView = LayoutInflater.from(context).inflate(R.layout.item_rv_mine_task, parent, false)
            MineTaskAdapter.MyViewHolder(normalView)
        } else {
            val normalView = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            MineTaskAdapter.FootHolder(normalView)
        }

        return holder
    }

    //删除订单
    private fun requestDeleteOrder(position: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        // The bean is captured before the request, so the callback removes this exact order
        // object, not whatever sits at the position later.
        val bean = mList!![position]
        json.put("orderId", bean.id)
        OkHttpUtil().postJson(ApiConfig.requestDeleteOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("MineAdapter", "data:" + data.toString())

                ToastUtils.showShort(MyApplication.myApplicationContext, "删除订单成功")
                // The status is set to "-1" (删除) before the order is removed from the list, and
                // notifyDataSetChanged then redraws every row.
                bean.orderStatus = "-1"
                mList!!.remove(bean)
                notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("MineAdapter", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }

    //取消/删除订单按钮点击
    inner class ClickListener(private val content: String, private val position: Int): View.OnClickListener {
        /**
         * The listener is only attached to btCancelTask, so the id check passes for its clicks.
         * content is the label captured at bind time.
         */
        override fun onClick(v: View?) {
            if (v!!.id == R.id.btCancelTask){
                // 取消订单先弹窗确认，否则确认后删除订单
                if (content == "取消订单") {
                    showCancelTaskDialog(position)
                } else {
                    // Deleting asks for confirmation through DialogModel, and the request is sent
                    // only from confirm().
                    DialogModel(context!!).showCommonDialog("确认删除订单", object : CommonDialogInterface {
                        override fun confirm() {
                            requestDeleteOrder(position)
                        }
                    })
                }
            }
        }
    }

    private fun showCancelTaskDialog(position: Int) {
        // Builds the cancel confirmation from the cloth-kind dialog layout by replacing its title
        // text.
        val dialog = Dialog(context!!, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_cloth_kind_distribute)
        val tvDecide: TextView = dialog.findViewById(R.id.my_tishi_dialog_decide)
        val tvCancel: TextView = dialog.findViewById(R.id.my_tishi_dialog_cancle)
        val tvTitle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_title)
        tvTitle.text = "已和跟单/仓管沟通，确认取消订单"
        // The dialog is dismissed right after the request is sent, without waiting for the
        // server's reply.
        tvDecide.setOnClickListener {

            requestCancelTask(position)
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun requestCancelTask(position: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        // As with delete, the order is captured up front, so the success callback updates this
        // same object.
        val bean = mList!![position]
        json.put("orderId", bean.id)

        OkHttpUtil.instance.postJson(ApiConfig.requestCancelTask, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("MineAdapter", "data:" + data.toString())
                // "10" maps to 已取消. On rebind the row therefore shows 删除订单 with the cancelled
                // colour. A failed cancel is logged and a toast is shown, and the row is left as it was.
                bean.orderStatus = "10"
                notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("MineAdapter", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })
    }


    /**
     * Every view is looked up once, when the holder is created. A view missing from the layout
     * would be null, and the bind code's !! calls would throw on it.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNo: TextView? = view.findViewById(R.id.tv_tech)
        var tvStatus: TextView? = view.findViewById(R.id.tv_status)
        var tvGreyName: TextView? = view.findViewById(R.id.tv_process)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var btSendAgain: Button? = view.findViewById(R.id.btSendAgain)
        var btOneClickSend: Button? = view.findViewById(R.id.btOneClickSend)
        var btCancelTask: Button? = view.findViewById(R.id.btCancelTask)
        var rvItem: RecyclerView? = view.findViewById(R.id.item_rv_select_material)
        var tvSaler: TextView? = view.findViewById(R.id.tvSaler)
        var ivReturn: ImageView? = view.findViewById(R.id.ivReturn)
        var tvCustomer: TextView? = view.findViewById(R.id.tvCustomer)
        var tvLogHaveUpload: TextView? = view.findViewById(R.id.tvLogHaveUpload)
    }


    /**
     * Holds no views, and onBindViewHolder's type check skips it entirely.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Each of the three callbacks receives the clicked view and its layoutPosition. The footer is
     * the last row, so these positions match indexes in the caller's list.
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
