/*
 * Binds a list of order records into RecyclerView rows that show contract number, order number, up
 * to two product lines, creation date and, for some host types, a "booked" badge. The list and the
 * optional hostType are fixed when the adapter is built, while the two listeners are set
 * afterwards. onCreateViewHolder inflates the row layout, MyViewHolder looks up its views once,
 * and onBindViewHolder fills them for each position. Product lines come from shippingList for
 * order types "4" and "6" and from techInfoList for every other type. Which status field drives
 * the badge depends on hostType and on the locally stored user's rightCompanyFinanceSale flag.
 */
package com.talvanix.supersend.adapter

import android.content.Context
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectContractNoBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class SelectContractNoAdapter(c: Context, list: List<SelectContractNoBean.ResultBean.OrderListBean>) : RecyclerView.Adapter<SelectContractNoAdapter.MyViewHolder>() {

    /**
     * Receives taps on a row's click layout; while it is null, no row click handler is attached
     * during binding.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Receives taps on the badge; while it is null, the badge gets no click handler.
     */
    private var mOnItemWhetherSaleListener: OnItemWhetherSaleListener? = null
    private val context = c
    /**
     * Declared nullable although the constructor takes a non-null list, so getItemCount and
     * onBindViewHolder both guard against null.
     */
    private val mList: List<SelectContractNoBean.ResultBean.OrderListBean>? = list
    /**
     * Stays empty when the primary constructor is used, which sends every row to the branch that
     * hides the badge; only "1" and "3" can show it.
     */
    private var hostType: String = ""

    constructor(c: Context, list: List<SelectContractNoBean.ResultBean.OrderListBean>, hostType: String) : this(c, list) {
        this.hostType = hostType
    }

    /**
     * Handlers are attached only inside onBindViewHolder, so rows that are already bound pick up a
     * newly set listener only when they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemWhetherSaleListener(mOnItemWhetherSaleListener: OnItemWhetherSaleListener) {
        this.mOnItemWhetherSaleListener = mOnItemWhetherSaleListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (mList == null) {
            return
        }
        val bean = mList!![position]
        // The label is cleared when there is no contract number, so a recycled holder does not
        // keep the previous row's text.
        if (isNotNull(bean.contractNo)) {
            holder.tvContractNo.text = "合同号：" + bean.contractNo
        } else {
            holder.tvContractNo.text = ""
        }

        // This has no else branch, so when id fails isNotNull the view keeps whatever text the
        // holder last showed.
        if (isNotNull(bean.id)) {
            holder.tvOrderNo.text = "订单号：" + bean.id
        }

        // Both product lines are hidden first, and only as many as the current record has are
        // shown again, so a recycled row never shows leftover products.
        holder.tvProduct1.visibility = View.GONE
        holder.tvProduct2.visibility = View.GONE
        // Types "4" and "6" take their products from shippingList; every other type, including
        // null, uses techInfoList with the same formatting.
        if ("4" == bean.orderType || "6" == bean.orderType) {
            if (bean.shippingList != null) {
                if (bean.shippingList.size > 0) {
                    val bean1 = bean.shippingList[0]
                    holder.tvProduct1.visibility = View.VISIBLE
                    var showSt = "产品1：" + bean1.productNo
                    if (isNotNull(bean1.productName)) {
                        showSt = showSt + "  " + bean1.productName
                    }
                    // Each later check overwrites color, so precedence runs: the gray values or
                    // the grayColor1 resource, then colorNo, then printNo, then addSoft. For
                    // example, grayNo "G1" with colorNo "C2" and nothing else set ends as "色号：C2".
                    var color = ""
                    if (isNotNull(bean1.grayNo)) {
                        color = "麻灰/色号：" + bean1.grayNo
                    } else {
                        // When neither grayNo nor grayColor is set, the text falls back to the
                        // grayColor1 string resource.
                        color = if (isNotNull(bean1.grayColor)) bean1.grayColor else context.resources.getString(R.string.grayColor1)
                    }
                    if (isNotNull(bean1.colorNo)) {
                        color = "色号：" + bean1.colorNo
                    }
                    // printNo replaces any colour number, and when backgroundColor is also present
                    // both are shown as background/print.
                    if (isNotNull(bean1.printNo)) {
                        color = "花号：" + bean1.printNo
                        if (isNotNull(bean1.backgroundColor)) {
                            color = "底色/花号：" + bean1.backgroundColor + "/" + bean1.printNo
                        }
                    }
                    // addSoft counts only when backgroundColor is present, and it then replaces
                    // everything before it. For example, addSoft "0" with backgroundColor "Red"
                    // gives "颜色：Red 未加软". Only "1" gives the 加软 suffix.
                    if (isNotNull(bean1.addSoft)) {
                        if (isNotNull(bean1.backgroundColor)) {
                            color = "颜色：" + bean1.backgroundColor
                            color = if ("1" == bean1.addSoft) "$color 加软" else "$color 未加软"
                        }
                    }
                    // For example, productNo "P01", productName "Tee" and colorNo "C2" give
                    // "产品1：P01  Tee 色号：C2".
                    holder.tvProduct1.text = "$showSt $color"
                }
                // Only the first two entries are ever shown; a list of five still fills just
                // tvProduct1 and tvProduct2.
                if (bean.shippingList.size >= 2) {
                    holder.tvProduct2.visibility = View.VISIBLE
                    val bean1 = bean.shippingList[1]
                    var showSt = "产品2：" + bean1.productNo
                    if (isNotNull(bean1.productName)) {
                        showSt = showSt + "  " + bean1.productName
                    }
                    var color = ""
                    if (isNotNull(bean1.grayNo)) {
                        color = "麻灰/色号：" + bean1.grayNo
                    } else {
                        color = if (isNotNull(bean1.grayColor)) bean1.grayColor else context.resources.getString(R.string.grayColor1)
                    }
                    if (isNotNull(bean1.colorNo)) {
                        color = "色号：" + bean1.colorNo
                    }
                    if (isNotNull(bean1.printNo)) {
                        color = "花号：" + bean1.printNo
                        if (isNotNull(bean1.backgroundColor)) {
                            color = "底色/花号：" + bean1.backgroundColor + "/" + bean1.printNo
                        }
                    }
                    if (isNotNull(bean1.addSoft)) {
                        if (isNotNull(bean1.backgroundColor)) {
                            color = "颜色：" + bean1.backgroundColor
                            color = if ("1" == bean1.addSoft) "$color 加软" else "$color 未加软"
                        }
                    }
                    holder.tvProduct2.text = "$showSt $color"
                }
            }
        } else {
            // Same rules as the shippingList branch, applied to techInfoList entries.
            if (bean.techInfoList != null) {
                if (bean.techInfoList.size > 0) {
                    val bean1 = bean.techInfoList[0]
                    holder.tvProduct1.visibility = View.VISIBLE
                    var showSt = "产品1：" + bean1.productNo
                    if (isNotNull(bean1.productName)) {
                        showSt = showSt + "  " + bean1.productName
                    }
                    var color = ""
                    if (isNotNull(bean1.grayNo)) {
                        color = "麻灰/色号：" + bean1.grayNo
                    } else {
                        color = if (isNotNull(bean1.grayColor)) bean1.grayColor else context.resources.getString(R.string.grayColor1)
                    }
                    if (isNotNull(bean1.colorNo)) {
                        color = "色号：" + bean1.colorNo
                    }
                    if (isNotNull(bean1.printNo)) {
                        color = "花号：" + bean1.printNo
                        if (isNotNull(bean1.backgroundColor)) {
                            color = "底色/花号：" + bean1.backgroundColor + "/" + bean1.printNo
                        }
                    }
                    if (isNotNull(bean1.addSoft)) {
                        if (isNotNull(bean1.backgroundColor)) {
                            color = "颜色：" + bean1.backgroundColor
                            color = if ("1" == bean1.addSoft) "$color 加软" else "$color 未加软"
                        }
                    }
                    holder.tvProduct1.text = "$showSt $color"
                }
                if (bean.techInfoList.size >= 2) {
                    holder.tvProduct2.visibility = View.VISIBLE
                    val bean1 = bean.techInfoList[1]
                    var showSt = "产品2：" + bean1.productNo
                    if (isNotNull(bean1.productName)) {
                        showSt = showSt + "  " + bean1.productName
                    }
                    var color = ""
                    if (isNotNull(bean1.grayNo)) {
                        color = "麻灰/色号：" + bean1.grayNo
                    } else {
                        color = if (isNotNull(bean1.grayColor)) bean1.grayColor else context.resources.getString(R.string.grayColor1)
                    }
                    if (isNotNull(bean1.colorNo)) {
                        color = "色号：" + bean1.colorNo
                    }
                    if (isNotNull(bean1.printNo)) {
                        color = "花号：" + bean1.printNo
                        if (isNotNull(bean1.backgroundColor)) {
                            color = "底色/花号：" + bean1.backgroundColor + "/" + bean1.printNo
                        }
                    }
                    if (isNotNull(bean1.addSoft)) {
                        if (isNotNull(bean1.backgroundColor)) {
                            color = "颜色：" + bean1.backgroundColor
                            color = if ("1" == bean1.addSoft) "$color 加软" else "$color 未加软"
                        }
                    }
                    holder.tvProduct2.text = "$showSt $color"
                }
            }
        }

        holder.tvDate.text = "日期：" + DateUtil.TimeYMD(bean.createTime)

        if ("1" == hostType) {
            // The user record is read through UserDbService on every bind of a row with this host
            // type.
            val user = UserDbService.getInstance(context).user
            var rightSaleStatus: String? = ""
            // Users with rightCompanyFinanceSale read the company-level status, and everyone else
            // reads the order's own status.
            if (user.rightCompanyFinanceSale) {
                rightSaleStatus = bean.companyWhetherFinanceSale
            } else {
                rightSaleStatus = bean.whetherFinanceSale
            }
            // A null status hides the badge, just as any value other than "1" or "99" does.
            if (rightSaleStatus != null) {
                // "1" and "99" both show the order as already booked
                when (rightSaleStatus) {
                    "1" -> {
                        Glide.with(context).load(R.drawable.img_lock_close).into(holder.ivLockStatus)
                        holder.tvLockStatus.text = "已做账"
                        holder.lockStatusLayout.visibility = View.VISIBLE
                    }
                    "99" -> {
                        Glide.with(context).load(R.drawable.img_lock_close).into(holder.ivLockStatus)
                        holder.tvLockStatus.text = "已做账"
                        holder.lockStatusLayout.visibility = View.VISIBLE
                    }
                    else -> holder.lockStatusLayout.visibility = View.GONE
                }
            } else {
                holder.lockStatusLayout.visibility = View.GONE
            }

        } else if ("3" == hostType) {
            val user = UserDbService.getInstance(context).user
            var rightSaleStatus: String? = ""
            if (user.rightCompanyFinanceSale) {
                rightSaleStatus = bean.companyWhetherFactoryFinancePay
            } else {
                rightSaleStatus = bean.whetherFactoryFinancePay
            }
            if (rightSaleStatus != null) {
                when (rightSaleStatus) {
                    "1" -> {
                        Glide.with(context).load(R.drawable.img_lock_close).into(holder.ivLockStatus)
                        holder.tvLockStatus.text = "已做账"
                        holder.lockStatusLayout.visibility = View.VISIBLE
                    }
                    "99" -> {
                        Glide.with(context).load(R.drawable.img_lock_close).into(holder.ivLockStatus)
                        holder.tvLockStatus.text = "已做账"
                        holder.lockStatusLayout.visibility = View.VISIBLE
                    }
                    else -> holder.lockStatusLayout.visibility = View.GONE
                }
            } else {
                holder.lockStatusLayout.visibility = View.GONE
            }
        } else {
            // Any other hostType, including the empty default, hides the badge.
            holder.lockStatusLayout.visibility = View.GONE
        }

        // The position is read from layoutPosition when the tap happens, not captured at bind
        // time, so it matches the row's current place after items move. The listener receives the
        // badge layout and its text, not the tapped view.
        if (mOnItemClickLitener != null) {
            // clickLayout is nullable, so when the inflated row has no item_click_layout, no row
            // click is wired.
            if (holder.clickLayout != null) {
                holder.clickLayout!!.click {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.lockStatusLayout, holder.tvLockStatus, pos)
                }
            }
        }
        // The handler is attached whether or not the badge is visible, and it hands over the badge
        // icon and text so the listener can change them for that position.
        if (mOnItemWhetherSaleListener != null) {
            holder.lockStatusLayout.click {
                val pos = holder.layoutPosition
                mOnItemWhetherSaleListener!!.onItemClick(holder.ivLockStatus, holder.tvLockStatus, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 when the list is null.
        return if (mList != null) mList!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_contract_no,
                parent, false)
        return MyViewHolder(view)
    }

    /**
     * Holds the row's views, found once per inflated layout and reused each time the holder is
     * bound to a new position.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable because findViewById returns null when the layout has no view with this id.
         */
        var clickLayout: RelativeLayout?
        var tvContractNo: TextView
        var tvOrderNo: TextView
        var tvProduct1: TextView
        var tvProduct2: TextView
        var tvDate: TextView

        var tvLockStatus: TextView
        var ivLockStatus: ImageView
        var lockStatusLayout: LinearLayout

        init {
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvContractNo = view.findViewById(R.id.tvContractNo)
            tvOrderNo = view.findViewById(R.id.tvOrderNo)
            tvProduct1 = view.findViewById(R.id.tvProduct1)
            tvProduct2 = view.findViewById(R.id.tvProduct2)
            tvDate = view.findViewById(R.id.tvDate)
            lockStatusLayout = view.findViewById(R.id.lockStatusLayout)
            tvLockStatus = view.findViewById(R.id.tvLockStatus)
            ivLockStatus = view.findViewById(R.id.ivLockStatus)
        }
    }

    /**
     * In the adapter's calls, view is lockStatusLayout and tv is tvLockStatus, and position is the
     * row's layoutPosition.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, tv: TextView, position: Int)
    }

    /**
     * In the adapter's calls, view is the badge's ImageView and tv its text, so the listener can
     * update both.
     */
    interface OnItemWhetherSaleListener {
        fun onItemClick(view: ImageView, tv: TextView, position: Int)
    }
}
