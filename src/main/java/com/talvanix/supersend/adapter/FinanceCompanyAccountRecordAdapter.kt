/*
 * RecyclerView adapter that shows a finance account's journal entries below one header row.
 * Position 0 is always the header, built from headBean: account name, opening and current balance,
 * a filter button, an eye toggle and a button that opens a dialog to set the opening balance.
 * Positions 1 and up map to mList[position - 1]. The isEye flag is shared by the header and every
 * row: toggling it in the header re-binds the whole list so each amount switches between its
 * visible and hidden view. A successful opening-balance update makes the owning activity reload
 * its list from page 1.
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
import com.talvanix.supersend.activity.view.finance.accounts.FinanceAccountDetailActivity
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
import com.talvanix.supersend.viewcustom.ActionFinanceAccountSetStartPriceDialog

import org.json.JSONObject

/**
 * The context must be the detail activity itself, because the adapter calls its finish, page,
 * requestRecordList and findViewById. A null mList gives an empty adapter with no header.
 */
class FinanceCompanyAccountRecordAdapter(
    private val context: FinanceAccountDetailActivity,
    private val mList: List<FinanceAccountRecordResult.ResultBean.FinanceAccountJournalListBean>?,
    private var isEye: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; only position
     * 0 uses headType.
     */
    private val headType = 1
    private val normalType = 2
    /**
     * Shown as the selected state of the header's filter icon on each bind.
     */
    private var haveFilter = false
    /**
     * Source of every header value; while null the header falls back to default texts and zero
     * amounts.
     */
    private var headBean: FinanceAccountRecordResult.ResultBean? = null

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnFilterClickListener: OnFilterClickListener? = null
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Only stores the bean; the caller must notify the adapter before the header shows it.
     */
    fun setHeadBean(result: FinanceAccountRecordResult.ResultBean?) {
        headBean = result
    }

    /**
     * Only stores the flag; the icon changes on the next bind of the header.
     */
    fun updateFilterView(haveFilter: Boolean) {
        this.haveFilter = haveFilter
    }


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnFilterClickListener {
        fun OnClick(view: View)
    }

    fun setOnFilterClickListener(mOnFilterClickListener: OnFilterClickListener) {
        this.mOnFilterClickListener = mOnFilterClickListener
    }

    /**
     * Each amount has a plain view and a NoEye twin, and binding keeps exactly one of the pair
     * visible.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout
        var tvName: TextView
        var tvRecordPrice: TextView
        var tvRecordPriceNoEye: TextView
        var tvPrice: TextView
        var tvPriceNoEye: TextView
        var tvOperator: TextView
        var tvTypeIn: TextView
        var tvTypeOut: TextView

        init {
            clickLayout = view.findViewById(R.id.clickLayout)
            tvName = view.findViewById(R.id.tvName)
            tvRecordPrice = view.findViewById(R.id.tvRecordPrice)
            tvRecordPriceNoEye = view.findViewById(R.id.tvRecordPriceNoEye)
            tvPrice = view.findViewById(R.id.tvPrice)
            tvPriceNoEye = view.findViewById(R.id.tvPriceNoEye)
            tvOperator = view.findViewById(R.id.tvOperator)
            tvTypeIn = view.findViewById(R.id.tvTypeIn)
            tvTypeOut = view.findViewById(R.id.tvTypeOut)
        }
    }

    class HeadHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAccountName: TextView
        val tvStartPrice: TextView
        val tvStartPriceNoEye: TextView
        val tvSetStartPrice: TextView
        val tvAccountPrice: TextView
        val tvAccountPriceNoEye: TextView
        val ivEye: ImageView
        val ivBack: ImageView
        val ivFilter: ImageView

        init {
            tvAccountName = view.findViewById(R.id.tvAccountName)
            tvStartPrice = view.findViewById(R.id.tvStartPrice)
            tvStartPriceNoEye = view.findViewById(R.id.tvStartPriceNoEye)
            tvSetStartPrice = view.findViewById(R.id.tvSetStartPrice)
            tvAccountPrice = view.findViewById(R.id.tvAccountPrice)
            tvAccountPriceNoEye = view.findViewById(R.id.tvAccountPriceNoEye)
            ivEye = view.findViewById(R.id.ivEye)
            ivBack = view.findViewById(R.id.ivBack)
            ivFilter = view.findViewById(R.id.ivFilter)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemCount already returns 0 in this case, so this only guards against a stray bind.
        if (mList == null) {
            return
        }

        if (holder is HeadHolder) {
            holder.ivFilter.isSelected = haveFilter
            // Listeners are set again on every bind, replacing the ones from the view's last use.
            holder.ivBack.click {
                context.finish()
            }

            // An accountStatus of "-1" hides the set-opening-balance button; any other value, or a
            // null headBean, shows it.
            if (headBean?.accountStatus == "-1") {
                holder.tvSetStartPrice.visibility = View.GONE
            } else {
                holder.tvSetStartPrice.visibility = View.VISIBLE
            }


            if (isNotNull(headBean?.openName)) {
                holder.tvAccountName.text = headBean?.openName
            } else {
                holder.tvAccountName.text = "账户"
            }

            // Missing values fall back to "0", and the operator name is added in brackets only
            // when present, so "100", a unit text and operator "Wang" give the prefix, then "100",
            // the unit, then "(Wang)".
            val startPrice = (if (isNotNull(headBean?.priceInitReceivable)) headBean?.priceInitReceivable else "0")
            val unitStr = headBean?.priceUnit.getPriceUnitStr()
            val staffName = (if (isNotNull(headBean?.operatorName)) "(" + headBean?.operatorName + ")" else "")
            holder.tvStartPrice.text = "期初：" + startPrice + "" + unitStr + staffName
            // A null or zero balance is written as a literal 0 followed by the unit text.
            if (headBean?.priceReceivable.isNotNullAndZero()) {
                holder.tvAccountPrice.text = "余额：" + headBean?.priceReceivable + "" + headBean?.priceUnit.getPriceUnitStr()
            } else {
                holder.tvAccountPrice.text = "余额：0" + headBean?.priceUnit.getPriceUnitStr()
            }

            holder.tvSetStartPrice.click {
                var dialog = ActionFinanceAccountSetStartPriceDialog()
                // The dialog hands back its entered text unchanged, and that text is sent as the
                // new opening balance.
                dialog.build(context, "设置期初：", headBean?.priceUnit.getPriceUnitStr(), "确定")
                    .setOnClickListener(object : ActionFinanceAccountSetStartPriceDialog.OnClickListener {
                        override fun onClick(content: String) {
                            requestUpdateStartPrice(content)
                        }
                    })
                    .show()
            }

            holder.ivEye.click {
                // notifyDataSetChanged re-binds the header and all rows so they read the new
                // isEye. The count views live in the activity layout, outside the list, so they
                // are switched here directly.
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

            if (isEye) {
                holder.ivEye.setSelected(true)
                holder.tvStartPrice.visibility = View.VISIBLE
                holder.tvStartPriceNoEye.visibility = View.GONE
                holder.tvAccountPrice.visibility = View.VISIBLE
                holder.tvAccountPriceNoEye.visibility = View.GONE
            } else {
                holder.ivEye.setSelected(false)
                holder.tvStartPrice.visibility = View.GONE
                holder.tvStartPriceNoEye.visibility = View.VISIBLE
                holder.tvAccountPrice.visibility = View.GONE
                holder.tvAccountPriceNoEye.visibility = View.VISIBLE
            }

            // The filter listener is attached only if it was registered before this bind; one
            // registered later takes effect on the next bind of the header.
            if (mOnFilterClickListener != null) {
                holder.ivFilter.setOnClickListener {
                    mOnFilterClickListener?.OnClick(holder.ivFilter)
                }
            }
        }

        if (holder is MyViewHolder) {
            // The header takes position 0, so row positions are shifted down by one: position 1
            // reads mList[0].
            val bean = mList[position - 1]
            holder.clickLayout.setOnClickListener {
                // The position captured at bind time is passed on, which includes the header
                // offset.
                mOnItemClickLitener?.onItemClick(holder.clickLayout, position)
            }
            // For account sources 7 and 8 the name joins the target company and target account
            // with "-". Company "A" and account "B" give "A-B", only one of them gives that one
            // alone, and neither gives an empty text.
            if (bean.accountSource == "7" || bean.accountSource == "8") {
                var name = ""
                if (bean.transferTargetCompanyName.isNotNull()) {
                    name = bean.transferTargetCompanyName
                }
                if (bean.transferAccountName.isNotNull()) {
                    if (bean.transferTargetCompanyName.isNotNull()) {
                        name = name + "-"
                    }
                    name = name + bean.transferAccountName
                }
                holder.tvName.text = name
            } else {
                var name = ""
                // Host types 1, 2 and 3 get a fixed label. Any other value leaves the label empty,
                // so the text starts with the separator followed by the host name.
                when (bean.hostType) {
                    "1" -> name = "客户"
                    "2" -> name = "供应商"
                    "3" -> name = "加工厂"
                }
                if (bean.hostName.isNotNull()) {
                    holder.tvName.text = name + "：" + bean.hostName
                } else {
                    holder.tvName.text = name
                }
            }

            val priceUnitStr = bean.priceUnit.getPriceUnitStr()
            // Null or zero amounts are shown as a literal 0 so that a label is never followed by
            // an empty value.
            if (bean.pricePlus.isNotNullAndZero()) {
                holder.tvRecordPrice.text = "收支金额：" + bean.pricePlus + priceUnitStr
            } else {
                holder.tvRecordPrice.text = "收支金额：0" + priceUnitStr
            }

            if (bean.priceEndReceivable.isNotNullAndZero()) {
                holder.tvPrice.text = "卡内余额：" + bean.priceEndReceivable + priceUnitStr
            } else {
                holder.tvPrice.text = "卡内余额：0" + priceUnitStr
            }
            holder.tvOperator.text = "操作人：" + bean.operatorName + "  |  交易日期：" + bean.saleDate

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

            // Types 3 and 5 show the income tag, types 4 and 6 show the expense tag, and any other
            // type hides both tags.
            if (bean.accountType == "3") {
                holder.tvTypeIn.visibility = View.VISIBLE
                holder.tvTypeOut.visibility = View.GONE
            } else if (bean.accountType == "4") {
                holder.tvTypeIn.visibility = View.GONE
                holder.tvTypeOut.visibility = View.VISIBLE
            } else if (bean.accountType == "5") {
                holder.tvTypeIn.visibility = View.VISIBLE
                holder.tvTypeOut.visibility = View.GONE
            } else if (bean.accountType == "6") {
                holder.tvTypeIn.visibility = View.GONE
                holder.tvTypeOut.visibility = View.VISIBLE
            } else {
                holder.tvTypeIn.visibility = View.GONE
                holder.tvTypeOut.visibility = View.GONE
            }
        }
    }


    //更新期初金额
    private fun requestUpdateStartPrice(content: String) {
        // Sends the new opening balance with the stored user's token and identity, the equipment
        // constant and the account ids from headBean.
        var user = UserDbService.getInstance(context).getUser()
        var json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("operatorName", user.name)
        json.put("initReceivableOperatorId", user.id)//操作员id
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("priceInitReceivable", content)//期初金额
        json.put("financeAccountCompanyId", headBean?.financeAccountCompanyId)//公司账户Id
        json.put("financeAccountId", headBean?.financeAccountId)
        // The log line is built from a copy with baseToken removed; the request body still carries
        // the token.
        Logger.d("test", "更新账户期初金额json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateAccountStartPrice, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "更新账户期初金额data:" + data)
                toast("设置成功")
                // On success the activity goes back to page 1 and fetches again, so the list and
                // header pick up the new balance. On error only a toast is shown.
                context.page = 1
                context.requestRecordList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "更新账户期初金额error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    override fun getItemCount(): Int {
        if (mList == null) {
            return 0
        }
        // One slot is added for the header, so an empty but non-null list still shows the header.
        return mList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return headType
        } else {
            return normalType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headType) {
            // Inflated with the parent but not attached to it, as RecyclerView attaches the view
            // itself.
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_company_account_record_head, parent, false)
            return HeadHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_finance_company_account_record, parent, false)
            return MyViewHolder(view)
        }
    }

}
