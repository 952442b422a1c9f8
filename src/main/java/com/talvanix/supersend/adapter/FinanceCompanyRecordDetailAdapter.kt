/*
 * Shows one company account's ledger in a RecyclerView: a summary header at adapter position 0,
 * then one row per journal entry, where adapter position n shows mList[n - 1]. The isEye flag is
 * shared by the header and every row. Tapping the header's eye icon flips it and rebinds
 * everything, so all amounts switch between their visible and masked views together. The setters
 * for the header data and the filter state only store values, and rows show them at their next
 * bind. The start-price request posts a new initial balance and, on success, has the hosting
 * activity reload from page 1.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.finance.accounts.FinanceCompanyRecordDetailActivity
import com.talvanix.supersend.bean.FinanceAccountRecordResult
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

/**
 * The eye argument gives the starting amount visibility. A null mList makes the item count 0, so
 * not even the header is shown.
 */
class FinanceCompanyRecordDetailAdapter(
    private val context: FinanceCompanyRecordDetailActivity, private val mList: List<FinanceAccountRecordResult.ResultBean.FinanceAccountJournalListBean>?, eye: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes: getItemViewType returns headType only for position 0 and normalType for
     * every other position.
     */
    private val headType = 1
    private val normalType = 2

    /**
     * Supplies the header's labels and totals, and the two account ids sent by the start-price
     * request. While it is null, the header falls back to its default labels.
     */
    private var headBean: FinanceAccountRecordResult.ResultBean? = null
    /**
     * Read by the header and by every journal row when they bind; only the header's eye icon
     * changes it.
     */
    private var isEye = false
    /**
     * Mirrored into the filter icon's selected state each time the header binds.
     */
    private var haveFilter = false

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnFilterClickListener: OnFilterClickListener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnFilterClickListener {
        fun OnClick(view: View)
    }

    /**
     * Stores the bean without any refresh; the header shows it the next time position 0 is bound.
     */
    fun setHeadBean(bean: FinanceAccountRecordResult.ResultBean?) {
        headBean = bean
    }

    /**
     * Also refreshes nothing; the filter icon picks up the new state at the next header bind.
     */
    fun updateFilterView(b: Boolean) {
        haveFilter = b
    }

    init {
        isEye = eye
    }

    fun setOnItemClickLitener(listener: OnItemClickLitener) {
        mOnItemClickLitener = listener
    }

    fun setOnFilterClickListener(listener: OnFilterClickListener) {
        mOnFilterClickListener = listener
    }

    /**
     * The null-list guard returns before anything binds, including the header, which matches
     * getItemCount returning 0 in that case.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mList ?: return
        if (holder is HeadHolder) {

            holder.ivFilter.isSelected = haveFilter
            // The back icon closes the hosting activity rather than navigating within the list.
            holder.ivBack.click {
                context.finish()
            }

            if (arrayOf(headBean?.accountCompanyName).isNotNull()) {
                holder.tvAccountName.text = headBean?.accountCompanyName
            } else {
                holder.tvAccountName.text = "账户"
            }

            val priceStartStr = if (arrayOf(headBean?.priceInitReceivable).isNotNull()) {
                headBean?.priceInitReceivable
            } else null
            val priceStartUnit = getPriceUnitStr(headBean?.priceUnit)
            val operatorName = if (arrayOf(headBean?.operatorName).isNotNull()) {
                "(${headBean?.operatorName})"
            } else null

            if (arrayOf(headBean?.accountCount).isNotNull()) {
                holder.tvAccountCount.text = "账户数：${headBean?.accountCount}"
            } else {
                holder.tvAccountCount.text = "账户数：0"
            }

            // Builds the total from whichever currency totals pass isNotNullAndZero. If both pass,
            // the text reads "总金额：<RMB>元 + <dollar>美元". If only one passes, only that one is
            // shown, and if neither passes the text falls back to "总金额：0".
            val priceCount = when {
                headBean?.priceReceivableRMBCompany.isNotNullAndZero() && headBean?.priceReceivableDollarCompany.isNotNullAndZero() -> {
                    "总金额：${headBean?.priceReceivableRMBCompany}元 + ${headBean?.priceReceivableDollarCompany}美元"
                }

                headBean?.priceReceivableRMBCompany.isNotNullAndZero() -> {
                    "总金额：${headBean?.priceReceivableRMBCompany}元"
                }
                headBean?.priceReceivableDollarCompany.isNotNullAndZero() -> {
                    "总金额：${headBean?.priceReceivableDollarCompany}美元"
                }
                else -> {
                    "总金额：0"
                }
            }


            holder.tvPriceCount.text = priceCount
            // Flipping the shared flag and calling notifyDataSetChanged rebinds the header and
            // every row, so they all change visibility together. The two activity-level count
            // views are switched by hand because they sit outside the adapter.
            holder.ivEye.click {
                isEye = !isEye
                notifyDataSetChanged()
                if (isEye) {
                    context.findViewById<TextView>(R.id.tvCount).visibility = View.VISIBLE
                    context.findViewById<TextView>(R.id.tvCountNoEye).visibility = View.GONE
                } else {
                    context.findViewById<TextView>(R.id.tvCount).visibility = View.GONE
                    context.findViewById<TextView>(R.id.tvCountNoEye).visibility = View.VISIBLE
                }
            }


            // This is applied on every bind because holders are recycled, so a reused header could
            // otherwise keep the previous state.
            if (isEye) {
                holder.ivEye.isSelected = true
                holder.tvPriceCount.visibility = View.VISIBLE
                holder.tvPriceCountNoEye.visibility = View.GONE
            } else {
                holder.ivEye.isSelected = false
                holder.tvPriceCount.visibility = View.GONE
                holder.tvPriceCountNoEye.visibility = View.VISIBLE
            }

            // The click handler is attached only if a filter listener was already set when the
            // header binds. A listener set afterwards takes effect only after the header is
            // rebound.
            if (mOnFilterClickListener != null) {
                holder.ivFilter.setOnClickListener {
                    mOnFilterClickListener?.OnClick(holder.ivFilter)
                }
            }

        }
        if (holder is MyViewHolder) {

            // The minus one skips the header, so adapter position 1 shows mList[0].
            val bean = mList[position - 1]

            holder.clickLayout.setOnClickListener {
                // The listener receives the index into mList, not the adapter position.
                mOnItemClickLitener?.onItemClick(holder.itemView, position - 1)
            }

            if (bean.openName.isNotNull()) {
                holder.tvName.text = "账户：${bean.openName}"
            } else {
                holder.tvName.text = "账户"
            }

            // An accountSource of "7" or "8" (transfer in or out) takes precedence over hostType.
            // An unrecognised hostType gives an empty label, so with a host name present the text
            // begins with "：".
            val hostTypeStr = when {
                bean.accountSource == "7" -> "转入账户"
                bean.accountSource == "8" -> "转出账户"
                else -> when(bean.hostType){
                    "1" -> "客户"
                    "2" -> "供应商"
                    "3" -> "加工厂"
                    else -> ""
                }
            }
            if (bean.hostName.isNotNull()) {
                holder.tvCustomer.text = "${hostTypeStr}：${bean.hostName}"
            } else {
                holder.tvCustomer.text = hostTypeStr
            }


            val priceUnit = getPriceUnitStr(bean.priceUnit)
            // A missing or zero amount is shown as "0" followed by the unit, for example "收支金额：0"
            // plus the unit string.
            if (bean.pricePlus.isNotNullAndZero()) {
                holder.tvRecordPrice.text = "收支金额：${bean.pricePlus}${priceUnit}"
            } else {
                holder.tvRecordPrice.text = "收支金额：0${priceUnit}"
            }

            if (bean.priceEndReceivable.isNotNullAndZero()) {
                holder.tvPrice.text = "卡内余额：${bean.priceEndReceivable}${priceUnit}"
            } else {
                holder.tvPrice.text = "卡内余额：0${priceUnit}"
            }

            // Both values are inserted with a string template, so a null value appears as the text
            // "null".
            holder.tvOperator.text = "操作人：${bean.operatorName}  |  交易日期：${bean.saleDate}"

            // This mirrors the header's masking, and it must run on every bind for the same
            // reason: holders are recycled.
            if (isEye) {
                holder.tvRecordPrice.visibility = View.VISIBLE
                holder.tvRecordPriceNoEye.visibility = View.GONE
                holder.tvPrice.visibility = View.VISIBLE
                holder.tvPriceNoEye.visibility = View.GONE
            } else {
                holder.tvRecordPrice.visibility = View.GONE
                holder.tvRecordPriceNoEye.visibility = View.VISIBLE
                holder.tvPrice.visibility = View.GONE
                holder.tvPriceNoEye.visibility = View.VISIBLE
            }

            when {
                // Types "3" and "5" show the income marker, "4" and "6" show the expense marker,
                // and any other value hides both.
                bean.accountType == "3" -> {
                    holder.tvTypeIn.visibility = View.VISIBLE
                    holder.tvTypeOut.visibility = View.GONE
                }
                bean.accountType == "4" -> {
                    holder.tvTypeIn.visibility = View.GONE
                    holder.tvTypeOut.visibility = View.VISIBLE
                }
                bean.accountType == "5" -> {
                    holder.tvTypeIn.visibility = View.VISIBLE
                    holder.tvTypeOut.visibility = View.GONE
                }
                bean.accountType == "6" -> {
                    holder.tvTypeIn.visibility = View.GONE
                    holder.tvTypeOut.visibility = View.VISIBLE
                }
                else -> {
                    holder.tvTypeIn.visibility = View.GONE
                    holder.tvTypeOut.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Sends content as the new initial receivable, together with the stored user's token, name and
     * id. With org.json, putting a null value removes the key, so a null headBean leaves both
     * account ids out of the request.
     */
    private fun requestUpdateStartPrice(content: String) {
        val user = UserDbService.getInstance(context).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("operatorName", user.name)
        jsonObject.put("initReceivableOperatorId", user.id)
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("priceInitReceivable", content)
        jsonObject.put("financeAccountCompanyId", headBean?.financeAccountCompanyId)
        jsonObject.put("financeAccountId", headBean?.financeAccountId)

        Logger.d("test", "更新账户期初金额json:$jsonObject")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateAccountStartPrice, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "更新账户期初金额data:$data")
                toast("设置成功")
                // The page is reset before reloading so the refreshed list starts from the first
                // page instead of appending to the current one.
                context.page = 1
                context.requestRecordList()
            }

            // Only the generic error toast is shown; the message is logged and nothing is retried.
            override fun onError(meg: String?) {
                Logger.d("test", "更新账户期初金额error:$meg")
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Adds one slot for the header, so a list of 3 entries gives 4 items.
     */
    override fun getItemCount(): Int {
        return mList?.size?.plus(1) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headType else normalType
    }

    /**
     * Each view type has its own layout, and the holder class chosen here is what the type checks
     * in onBindViewHolder rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_company_record_detail_head, parent, false)
            HeadHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_finance_company_record_detail, parent, false)
            MyViewHolder(view)
        }
    }

    /**
     * Each amount field comes with a NoEye twin, and binding shows exactly one of each pair
     * according to isEye.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.clickLayout)
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvRecordPrice = view.findViewById<TextView>(R.id.tvRecordPrice)
        var tvRecordPriceNoEye = view.findViewById<TextView>(R.id.tvRecordPriceNoEye)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var tvPriceNoEye = view.findViewById<TextView>(R.id.tvPriceNoEye)
        var tvOperator = view.findViewById<TextView>(R.id.tvOperator)
        var tvCustomer = view.findViewById<TextView>(R.id.tvCustomer)

        var tvTypeIn = view.findViewById<TextView>(R.id.tvTypeIn)
        var tvTypeOut = view.findViewById<TextView>(R.id.tvTypeOut)

    }

    /**
     * Holds the summary texts plus the eye, back and filter icons that onBindViewHolder attaches
     * its handlers to.
     */
    class HeadHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAccountName = view.findViewById<TextView>(R.id.tvAccountName)
        val tvAccountCount = view.findViewById<TextView>(R.id.tvAccountCount)
        val tvPriceCount = view.findViewById<TextView>(R.id.tvPriceCount)
        val tvPriceCountNoEye = view.findViewById<TextView>(R.id.tvPriceCountNoEye)
        val ivEye = view.findViewById<ImageView>(R.id.ivEye)
        val ivBack = view.findViewById<ImageView>(R.id.ivBack)
        val ivFilter = view.findViewById<ImageView>(R.id.ivFilter)
    }
}
