/*
 * Shows a list of contracts as cards in a RecyclerView, followed by one extra footer row. Each
 * card gets its contract number, up to two product lines, the salesman, the purchaser and a
 * colored status. The contractType and hostType strings decide which of these fields and which
 * buttons appear. The cancel/delete button opens a confirm dialog, then posts a status change to
 * the server through OkHttpUtil. On success it updates or removes the bean in the shared list and
 * rebinds every row.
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
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

/**
 * mList is kept as the same list object the caller passed in, so a removal after a successful
 * delete also changes the caller's list.
 */
class OrderManagerOrderAdapter(c: Context, list: MutableList<ContractListBean>?, private val contractType: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = c
    private val mList: MutableList<ContractListBean>? = list

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemSendAgainListener: OnItemSendAgainListener? = null
    private var mOnItemOnClickSendListener: OnItemOneClickSendListener? = null

    /**
     * These are the view-type codes returned by getItemViewType and tested in onCreateViewHolder,
     * so they must stay different: 0 is the footer and 1 is a contract card.
     */
    private var footType = 0
    private var itemList: MutableList<String> = mutableListOf()
    private val normalType = 1
    /**
     * Stays "2" unless the four-argument constructor is used. The value "1" hides both the cancel
     * and the send-again buttons in every row.
     */
    private var hostType: String = "2"

    /**
     * Same as the primary constructor, but also sets hostType, which changes which buttons
     * onBindViewHolder shows.
     */
    constructor(c: Context, list: MutableList<ContractListBean>?, contractType: String, hostType: String) : this(c, list, contractType) {
        this.hostType = hostType
    }

    /**
     * The listeners are only checked inside onBindViewHolder. Rows already on screen get a newly
     * set listener only after they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemSendAgainListener(mOnItemSendAgainListener: OnItemSendAgainListener) {
        this.mOnItemSendAgainListener = mOnItemSendAgainListener
    }

    fun setOnItemOneClickSendListener(mOnItemOnClickSendListener: OnItemOneClickSendListener) {
        this.mOnItemOnClickSendListener = mOnItemOnClickSendListener
    }


    /**
     * All three callbacks share one shape: the clicked view and the holder's layoutPosition read
     * at click time.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemOneClickSendListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemSendAgainListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        //当为正常的holder时,进行设置数据
        if (mList == null) return
        // The footer holder fails this check and gets no data; a null list has already returned
        // above.
        if (holder is MyViewHolder) {
            val bean = mList[position]
            holder.tvProductNo?.text = "合同号：" + mList[position].contractNo

            // The purchase contract number appears only for contractType "2" and only when
            // isNotNull() holds for copyContractPayContractNo. Every other case sets GONE, so
            // recycled rows don't keep an old value.
            if (contractType == "2") {
                if (mList[position].copyContractPayContractNo.isNotNull()) {
                    holder.tvPurchaseContractNo.text = "采购合同号：" + bean.copyContractPayContractNo
                    holder.tvPurchaseContractNo.visibility = View.VISIBLE
                } else {
                    holder.tvPurchaseContractNo.visibility = View.GONE

                }
            } else {
                holder.tvPurchaseContractNo.visibility = View.GONE
            }
            // Only the first two product items are ever shown. A list of five fills tvProduct1 and
            // tvProduct2 and drops the other three, and an empty list hides both lines.
            when (bean.productItemsList.size) {
                0 -> {
                    holder.tvProduct1.visibility = View.GONE
                    holder.tvProduct2.visibility = View.GONE
                }
                1 -> {
                    holder.tvProduct1.visibility = View.VISIBLE
                    holder.tvProduct2.visibility = View.GONE

                    // The line is built piece by piece, and the unit is added only when kgMeter is
                    // present. For productNo "A1", name "X", kgMeter "20" and unit "kg", the text
                    // is "产品1：A1 X 20kg".
                    val bean = bean.productItemsList[0] as ProductItemListBean

                    var medicineStr = "产品1："
                    if (arrayOf(bean.productNo).isNotNull()) {
                        medicineStr = "产品1：" + bean.productNo + " "
                    }
                    if (bean.productName.isNotNull()) {
                        medicineStr += "${bean.productName} "
                    }
                    if (bean.kgMeter.isNotNull()) {
                        medicineStr += bean.kgMeter
                        if (bean.unit.isNotNull()) {
                            medicineStr += bean.unit
                        }
                    }
                    holder.tvProduct1.text = medicineStr
                }
                else -> {
                    // This branch covers every size of two or more, and it builds each line the
                    // same way as the single-item branch.
                    holder.tvProduct1.visibility = View.VISIBLE
                    holder.tvProduct2.visibility = View.VISIBLE

                    val item1 = bean.productItemsList[0] as ProductItemListBean
                    var medicineStr1 = "产品1："
                    if (arrayOf(item1.productNo).isNotNull()) {
                        medicineStr1 = "产品1：" + item1.productNo + " "
                    }
                    if (item1.productName.isNotNull()) {
                        medicineStr1 += "${item1.productName} "
                    }
                    if (item1.kgMeter.isNotNull()) {
                        medicineStr1 += item1.kgMeter
                        if (item1.unit.isNotNull()) {
                            medicineStr1 += item1.unit
                        }
                    }
                    holder.tvProduct1.text = medicineStr1
                    val bean2 = bean.productItemsList[1] as ProductItemListBean

                    var medicineStr2 = "产品2："
                    if (arrayOf(bean2.productNo).isNotNull()) {
                        medicineStr2 = "产品2：" + bean2.productNo + " "
                    }
                    if (bean2.productName.isNotNull()) {
                        medicineStr2 += "${bean2.productName} "
                    }
                    if (bean2.kgMeter.isNotNull()) {
                        medicineStr2 += bean2.kgMeter
                        if (bean2.unit.isNotNull()) {
                            medicineStr2 += bean2.unit
                        }
                    }
                    holder.tvProduct2.text = medicineStr2
                }
            }

            // The label is always reset, even when the name is missing, so a recycled row never
            // shows another contract's salesman.
            if (bean.salesmanName.isNotNull()) {
                holder.tvSaler.text = "业务：" + bean.salesmanName
            } else {
                holder.tvSaler.text = "业务："
            }
            // The purchaser line is never shown for contractType "1". For other types it is
            // visible only when copyOperatorName passes isNotNull().
            if (contractType == "1") {
                holder.tvPurchase.visibility = View.GONE
            } else {
                if (bean.copyOperatorName.isNotNull()) {
                    holder.tvPurchase.text = "采购：" + bean.copyOperatorName
                    holder.tvPurchase.visibility = View.VISIBLE
                } else {
                    holder.tvPurchase.text = "采购："
                    holder.tvPurchase.visibility = View.GONE
                }
            }
            // getOrderStatusStr returns "" for unknown codes, and the color table below is matched
            // against that text. Any new status label must be added to both tables.
            if (bean.operatorStatus.isNotNull()) {
                holder.tvStatus!!.text = getOrderStatusStr(bean.operatorStatus)
            } else {
                holder.tvStatus!!.text = ""
            }

            // Empty status text matches no branch, so no color is set for it here.
            when (holder.tvStatus!!.text.toString().trim()) {
                "未开始" -> {
                    holder.tvStatus!!.setTextColor(context.resources.getColor(R.color.cF8799A))
                }
                "进行中" -> {
                    holder.tvStatus!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
                }
                "已完成" -> {
                    holder.tvStatus!!.setTextColor(context.resources.getColor(R.color.c71BC4E))
                }
                "已取消" -> {
                    holder.tvStatus!!.setTextColor(context.resources.getColor(R.color.cEB985E))
                }
                "退回" -> {
                    holder.tvStatus!!.setTextColor(context.resources.getColor(R.color.cEB985E))
                }
            }


            // The button is hidden in three cases: hostType "1"; hostType "2" with
            // orderContractType "3"; and any status other than "2", "3" or "10". Its label decides
            // what ClickListener does later.
            if (hostType == "1") {
                holder.btCancelTask!!.visibility = View.GONE
            } else if (hostType == "2" && bean.orderContractType == "3") {
                holder.btCancelTask!!.visibility = View.GONE
            } else {
                holder.btCancelTask!!.visibility = View.VISIBLE
                when (bean.operatorStatus) {
                    "2", "3" -> holder.btCancelTask!!.text = "取消订单"
                    "10" -> holder.btCancelTask!!.text = "删除订单"
                    else -> holder.btCancelTask!!.visibility = View.GONE

                }
            }



            //添加Item点击事件
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // layoutPosition is read when the click happens, not at bind time, so it
                    // reflects the row's current place in the layout.
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                }
            }

            // Send-again is shown only when hostType is not "1" and contractType is "1".
            if (hostType == "1") {
                holder.btSendAgain.visibility = View.GONE
            } else {
                if (contractType == "1") {
                    holder.btSendAgain.visibility = View.VISIBLE
                } else {
                    holder.btSendAgain.visibility = View.GONE
                }
            }

            if (mOnItemSendAgainListener != null) {
                holder.btSendAgain?.setOnClickListener {
                    val layoutPosition = holder.layoutPosition
                    mOnItemSendAgainListener!!.onItemClick(holder.btSendAgain!!, layoutPosition)
                }
            }


            // Both the label and the bound position are captured now. A status change takes effect
            // only after notifyDataSetChanged rebinds the row with a new ClickListener.
            holder.btCancelTask!!.setOnClickListener(ClickListener(holder.btCancelTask!!.text.toString().trim(), position = position))

            // The customer line appears only for contractType "1" and only when
            // hostCompanyAbbreviation passes isNotNull().
            if (contractType == "1") {
                if (mList[position].hostCompanyAbbreviation.isNotNull()) {
                    holder.tvCustom.visibility = View.VISIBLE
                    holder.tvCustom.text = "客户：" + bean.hostCompanyAbbreviation
                } else {
                    holder.tvCustom.visibility = View.GONE
                }
            } else {
                holder.tvCustom.visibility = View.GONE
            }

            // A new list is made on each bind so it holds just this row's date. The date
            // includes minutes for contractType "1" and is day-only otherwise.
            val itemList: MutableList<String> = mutableListOf()
            if (contractType == "1") {
                if (bean.createTime.isNotNull()) itemList.add(DateUtil.TimeYMDHM(bean.createTime))
            } else {
                if (bean.createTime.isNotNull()) itemList.add(DateUtil.TimeYMD(bean.createTime))
            }
            // A fresh horizontal manager and a fresh SmallTextItemAdapter are attached on every
            // bind, so each bind replaces the inner list's old state.
            val manager = LinearLayoutManager(context)

            // 设置布局管理器
            manager.orientation = LinearLayoutManager.HORIZONTAL
            holder.rvItem?.layoutManager = manager
            holder.rvItem?.adapter = SmallTextItemAdapter(context, itemList)
            //添加Item点击事件
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                }
            }

        }
    }

    /**
     * Maps server status codes to display labels: "2" and "3" mean not started, "4" and "12" in
     * progress, "5" and "13" done, "10" cancelled, and "14" and "15" returned. Any other code
     * gives "".
     */
    private fun getOrderStatusStr(orderStatus: String): String {
        when (orderStatus) {
            "2", "3" -> {
                return "未开始"
            }
            "4", "12" -> {
                return "进行中"
            }
            "5", "13" -> {
                return "已完成"
            }
            "10" -> {
                return "已取消"
            }
            "14", "15" -> {
                return "退回"
            }
            else -> return ""
        }

    }

    /**
     * c holds the button label and p the adapter position, both captured when the row was bound.
     */
    inner class ClickListener constructor(content: String, position: Int) : View.OnClickListener {

        private var c = ""

        var p = 0

        init {
            this.c = content
            this.p = position

        }

        /**
         * Reacts only to the btCancelTask id. "取消订单" opens the cancel dialog, and any other label
         * goes to the delete confirmation, which sends "-1".
         */
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.btCancelTask -> {
                    if (c == "取消订单") {
                        showCancelTaskDialog(p)
                    } else {
                        // The delete request is sent only from confirm().
                        DialogModel(context).showCommonDialog("确认删除订单", object : CommonDialogInterface {
                            override fun confirm() {
                                requestEditContractStatus(p, "-1")
                            }
                        })
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for the footer, so 3 contracts give a count of 4. A null list gives 0 and
        // so no footer either.
        return if (mList == null) 0 else mList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is the position equal to the list size; with 3 contracts that is position 3.
        return if (mList != null && position == mList.size) {
            footType
        } else {
            normalType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than normalType gets the footer layout.
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_manager_order, parent, false)
            return MyViewHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
        return FootHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) { // 子项视图缓存

        var tvProductNo = view.findViewById<TextView>(R.id.tv_tech)

        var tvStatus = view.findViewById<TextView>(R.id.tv_status)

        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)

        var btSendAgain = view.findViewById<Button>(R.id.btSendAgain)

        var btCancelTask = view.findViewById<Button>(R.id.btCancelTask)


        var rvItem = view.findViewById<RecyclerView>(R.id.item_rv_select_material)

        var tvSaler = view.findViewById<TextView>(R.id.tvSaler)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvPurchase = view.findViewById<TextView>(R.id.tvPurchase)
        var tvPurchaseContractNo = view.findViewById<TextView>(R.id.tvPurchaseContractNo)
        var tvCustom = view.findViewById<TextView>(R.id.tvCustom)

    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) // 底部视图缓存

    /**
     * Sends baseToken, contractId and operateStatus as a JSON POST. s is "10" for cancel and "-1"
     * for delete.
     */
    private fun requestEditContractStatus(p: Int, s: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        /**
         * The bean is read now and used in the callback, so the removal on success targets this
         * object rather than whatever sits at index p by then.
         */
        val bean = mList!![p]
        json.put("contractId", bean.contractId)

        json.put("operateStatus", s)

        Logger.d("test", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractStatus, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:$data")
                        // After a delete, the bean is removed from mList. After a cancel, it stays
                        // with status "10", so on rebind it reads "已取消" and its button becomes
                        // "删除订单".
                        if (s == "-1") {
                            bean.operatorStatus = "-1"
                            mList.remove(bean)
                            toast("删除成功")
                        } else if (s == "10") {
                            bean.operatorStatus = "10"
                            toast("取消成功")
                        }
                        // Rebinds all rows so labels, colors and button listeners follow the
                        // changed data.
                        this@OrderManagerOrderAdapter.notifyDataSetChanged()
                    }

                    // On failure nothing in mList changes; only the message is logged and shown.
                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast("$meg")
                    }

                })

    }

    /**
     * The dialog's confirm view sends the cancel request and its cancel view only closes the
     * dialog.
     */
    private fun showCancelTaskDialog(p: Int) {
        val picDialog = Dialog(context, R.style.add_dialog)
        picDialog.setContentView(R.layout.layout_dialog_cloth_kind_distribute)

        val tvAll = picDialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancel = picDialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val tvTips = picDialog.findViewById<TextView>(R.id.my_tishi_dialog_title)

        tvTips.text = "确认取消订单"

        // The dialog closes right after the request is started, without waiting for the server's
        // answer.
        tvAll.setOnClickListener {
            requestEditContractStatus(p, "10")
            picDialog.dismiss()
        }
        tvCancel.setOnClickListener {
            picDialog.dismiss()
        }

        picDialog.show()

    }

}
