/*
 * Binds a list of receipt and payment journal entries to RecyclerView rows. onCreateViewHolder
 * inflates one row layout, and MyViewHolder looks up its views once. onBindViewHolder then fills
 * those views from the entry at that position. Journal type "5" rows switch to a wipe-zero layout;
 * all other rows show contract number, type label, closing balance, increase and take-back.
 * hostType chooses receive ("1") or pay wording throughout. The click listener is attached during
 * binding, so setOnItemClickLitener must be called before rows bind for them to respond.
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
import com.talvanix.supersend.bean.ReceiveCheckListBean
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StringUtil

/**
 *     desc   : 收/付-资金流水列表
 */
class ReceiveCheckListAdapter(c: Context, list: MutableList<ReceiveCheckListBean.ResultBean.JournalListBean>, hostType: String) : RecyclerView.Adapter<ReceiveCheckListAdapter.MyViewHolder>() {

    private val context: Context = c
    /**
     * Holds the caller's list itself rather than a copy, so later changes show only after the
     * caller notifies the adapter.
     */
    private val mList: MutableList<ReceiveCheckListBean.ResultBean.JournalListBean>? = list
    /**
     * Only "1" counts as the receive side; any other value, including empty, gives pay wording.
     */
    private val hostType = hostType
    /**
     * Null until setOnItemClickLitener is called, and binding skips the click hookup while it
     * stays null.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // mList is assigned from a non-null parameter, so this return only guards the nullable
        // declaration.
        if (null == mList) {
            return
        }
        // Example: hostType "1" gives labels like "期末应收：", and any other value gives "期末应付：".
        val hostTypeStr: String = if (hostType == "1") "收" else "付"
        // Rows are recycled, so both branches must set visibility; the top cover and margin appear
        // only above the first row.
        if (position == 0) {
            holder.tvTopLineCover.visibility = View.VISIBLE
            holder.tv_margin10.visibility = View.VISIBLE
        } else {
            holder.tvTopLineCover.visibility = View.GONE
            holder.tv_margin10.visibility = View.GONE
        }
        val bean: ReceiveCheckListBean.ResultBean.JournalListBean = mList[position]
        // Unit suffix appended to every amount shown in this row.
        val mPriceUnitStr: String = getPriceUnitStr(bean.priceUnit)
        //创建日期
        if (isNotNull(bean.createTime)) {
            holder.tvTime.text = DateUtil.TimeYMD(bean.createTime)
        } else {
            // Cleared explicitly so a recycled row does not keep a previous date.
            holder.tvTime.text = ""
        }
        //备注
        if (isNotNull(bean.remark)) {
            holder.tvRemark.text = "备注：" + bean.remark
            holder.remarkLayout.visibility = View.VISIBLE
        } else {
            holder.tvRemark.text = "备注："
            // Text is reset even though the layout is hidden, so showing the view again never
            // brings back an old remark.
            holder.remarkLayout.visibility = View.GONE
        }

        //对账单抹零
        if ("5" == bean.journalType) {
            // Type "5" rows swap the contract, type and balance views for the wipe-zero layout;
            // the normal branch below reverses each of these visibilities.
            Glide.with(context).load(R.drawable.img_ellipse_gray2).into(holder.iv_ellipse)

            //订单合同号
            holder.tvContractNo.visibility = View.GONE
            // 订单类型：订单/退货单/收款单；5-对账单抹零 6-采购单 7-采购退货单 8-供应商付款 9-供应商退款（付款）
            holder.tvJournalType.visibility = View.GONE
            //期末应收应付
            holder.endReceivableLayout.visibility = View.GONE

            holder.wipeZeroLayout.visibility = View.VISIBLE

            //抹零
            if (bean.priceWipeZeroTotal != null) {
                // Only the magnitude is shown; for example, a total of -3.5 displays as 3.5
                // followed by the unit.
                val priceZero = Math.abs(bean.priceWipeZeroTotal)
                holder.tvWipeZero.text = "抹零：" + StringUtil.addComma(priceZero.toString()) + mPriceUnitStr
            } else {
                holder.tvWipeZero.text = "抹零："
            }
            //抹零后的期末应收应付
            holder.tvEndReceivable_wipeZero.text = "期末应" + hostTypeStr + "：" + StringUtil.addComma(bean.priceEndReceivable) + mPriceUnitStr
        } else {
            //订单合同号
            holder.tvContractNo.visibility = View.VISIBLE
            // 订单类型：订单/退货单/收款单；6-采购单 7-采购退货单 8-供应商付款 9-供应商退款（付款）
            holder.tvJournalType.visibility = View.VISIBLE
            //期末应收应付
            holder.endReceivableLayout.visibility = View.VISIBLE

            // Hidden here because the wipe-zero branch shows it, and holders are reused across
            // journal types.
            holder.wipeZeroLayout.visibility = View.GONE

            //订单合同号
            if (isNotNull(bean.orderContract)) holder.tvContractNo.text = "合同号：" + bean.orderContract else holder.tvContractNo.text = "合同号："
            //订单类型：订单/退货单/收款单；1-销售单 2-退货单 3-收款单 4-退款单
            if (isNotNull(bean.journalType)) {
                // Each listed type sets a label and a dot colour: green for sales, purchase and
                // processing, red for returns, blue for money movements. An unlisted type leaves
                // the label and dot from the holder's previous binding.
                when (bean.journalType) {
                    "1" -> {
                        //订单类型 订单
                        holder.tvJournalType.text = "销售单"
                        Glide.with(context).load(R.drawable.img_ellipse_green).into(holder.iv_ellipse)
                    }
                    "2" -> {
                        // 退货单
                        holder.tvJournalType.text = "退货单"
                        Glide.with(context).load(R.drawable.img_ellipse_red).into(holder.iv_ellipse)
                    }
                    "3" -> {
                        // 收款单
                        holder.tvJournalType.text = "收款单"
                        Glide.with(context).load(R.drawable.img_ellipse_blue).into(holder.iv_ellipse)
                    }
                    "4" -> {
                        // 退款单
                        holder.tvJournalType.text = "退款单"
                        Glide.with(context).load(R.drawable.img_ellipse_blue).into(holder.iv_ellipse)
                    }
                    "6" -> {
                        // 采购单
                        holder.tvJournalType.text = "供应商采购"
                        Glide.with(context).load(R.drawable.img_ellipse_green).into(holder.iv_ellipse)
                    }
                    "7" -> {
                        // 采购退货单
                        holder.tvJournalType.text = "供应商退货"
                        Glide.with(context).load(R.drawable.img_ellipse_red).into(holder.iv_ellipse)
                    }
                    "8" -> {
                        // 供应商付款
                        if ("1" == hostType) {
                            // For types 8, 9, 12 and 13 the label depends on hostType as well as
                            // the type. For type 8, the receive side shows 供应商收款 and the pay side
                            // 供应商付款.
                            holder.tvJournalType.text = "供应商收款"
                        } else {
                            holder.tvJournalType.text = "供应商付款"
                        }
                        Glide.with(context).load(R.drawable.img_ellipse_blue).into(holder.iv_ellipse)
                    }
                    "9" -> {
                        // 供应商退款
                        if ("1" == hostType) {
                            holder.tvJournalType.text = "供应商退款"
                        } else {
                            holder.tvJournalType.text = "供应商收款"
                        }
                        Glide.with(context).load(R.drawable.img_ellipse_blue).into(holder.iv_ellipse)
                    }
                    "10" -> {
                        // 加工厂加工
                        holder.tvJournalType.text = "加工厂加工"
                        Glide.with(context).load(R.drawable.img_ellipse_green).into(holder.iv_ellipse)
                    }
                    "11" -> {
                        //加工厂退货
                        holder.tvJournalType.text = "加工厂退货"
                        Glide.with(context).load(R.drawable.img_ellipse_red).into(holder.iv_ellipse)
                    }
                    "12" -> {
                        //加工厂收款
                        if ("1" == hostType) {
                            holder.tvJournalType.text = "加工厂收款"
                        } else {
                            holder.tvJournalType.text = "加工厂付款"
                        }
                        Glide.with(context).load(R.drawable.img_ellipse_blue).into(holder.iv_ellipse)
                    }
                    "13" -> {
                        //加工厂退款
                        if ("1" == hostType) {
                            holder.tvJournalType.text = "加工厂退款"
                        } else {
                            holder.tvJournalType.text = "加工厂收款"
                        }
                        Glide.with(context).load(R.drawable.img_ellipse_blue).into(holder.iv_ellipse)
                    }
                }
            }

            //期末应收应付
            if (isNotNull(bean.priceEndReceivable)) {
                // Set only when a balance is present.
                holder.tvEndReceivable.text = "期末应" + hostTypeStr + "：" + StringUtil.addComma(bean.priceEndReceivable) + mPriceUnitStr
            }

            //增加
            if (isNotNull(bean.pricePlus)) {
                holder.tvPlusAdd.text = "增加：" + StringUtil.addComma(bean.pricePlus) + mPriceUnitStr
            } else {
                // A missing increase is shown as zero rather than left blank.
                holder.tvPlusAdd.text = "增加：" + StringUtil.addComma("0") + mPriceUnitStr
            }
            //收回/支出
            if (isNotNull(bean.priceTakeBack)) {
                // The receive side labels this amount 收回, and the pay side 支出.
                val backText: String = if (hostType == "1") "收回" else "支出"
                holder.tvPlusTakeBack.text = backText + "：" + StringUtil.addComma(bean.priceTakeBack) + mPriceUnitStr
            } else {
                // With no take-back amount, the label is hostTypeStr itself, so the text reads 收：0
                // or 付：0 plus the unit.
                holder.tvPlusTakeBack.text = hostTypeStr + "：" + StringUtil.addComma("0") + mPriceUnitStr
            }
        }

        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous binding.
        if (null != mOnItemClickLitener) {
            //点击时取holder当前的位置，而不是绑定时的position
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // layoutPosition is read at click time, so the callback gets the row's current
                    // place even after inserts or removals since binding.
                    val pos: Int = holder.layoutPosition
                    // clickLayout is non-null here because the safe call above registers the
                    // listener only when the view was found.
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // Zero when the list is null.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself; parent is still
        // passed so the layout's params are applied.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_receive_check_list, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up every row view once at creation, so binding does no findViewById work.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //item点击
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)

        var tvTopLineCover = view.findViewById<TextView>(R.id.tvTopLineCover)
        var tv_margin10 = view.findViewById<TextView>(R.id.tv_margin10)
        //订单合同号
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        //订单类型：订单/退货单/收款单；
        var tvJournalType = view.findViewById<TextView>(R.id.tvJournalType)
        //期末应收应付
        var tvEndReceivable = view.findViewById<TextView>(R.id.tvEndReceivable)
        //创建时间
        var tvTime = view.findViewById<TextView>(R.id.tvTime)

        //期末应收应付
        var endReceivableLayout = view.findViewById<RelativeLayout>(R.id.endReceivableLayout)
        //抹零
        var wipeZeroLayout = view.findViewById<RelativeLayout>(R.id.wipeZeroLayout)

        //备注
        var remarkLayout = view.findViewById<RelativeLayout>(R.id.remarkLayout)
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)

        //抹零
        var tvWipeZero = view.findViewById<TextView>(R.id.tvWipeZero)
        //抹零后的期末应收应付
        var tvEndReceivable_wipeZero = view.findViewById<TextView>(R.id.tvEndReceivable_wipeZero)

        //小圆点
        var iv_ellipse = view.findViewById<ImageView>(R.id.iv_ellipse)

        //增加
        var tvPlusAdd = view.findViewById<TextView>(R.id.tvPlusAdd)
        //收回/支出
        var tvPlusTakeBack = view.findViewById<TextView>(R.id.tvPlusTakeBack)
    }

    /**
     * Implemented by the caller. view is the row's click layout, and position is the holder's
     * layout position at click time.
     */
    interface OnItemClickLitener {
        //item点击回调
        fun onItemClick(view: View, position: Int)
    }

}
