/*
 * Shows stock contracts as RecyclerView rows, each with a contract number, up to two product
 * summaries and a latest-stock-in date, followed by one extra footer row. getItemCount reports one
 * more than the list size, getItemViewType marks that last position as the footer type, and
 * onCreateViewHolder inflates either the row layout or an empty footer layout based on that type.
 * onBindViewHolder fills only MyViewHolder rows, so the footer stays as inflated. A listener
 * registered through setOnItemClickLitener is attached to a row's clickLayout only when that row
 * is bound, so it must be set before rows bind for them to respond to clicks.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreProductByOrderBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class StoreFactoryByOrderTaskAdapter(private val context: Context, private val mList: List<StoreProductByOrderBean.ResultBean.StockContractListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var whoType = ""

    /**
     * Footer view type; it must differ from normalType so that onCreateViewHolder can tell the two
     * kinds of row apart.
     */
    private var footType = 0
            private val normalType = 1

    /**
     * Optional listener; while it is null, bound rows get no click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Secondary constructor; it stores w in whoType on top of the primary constructor's fields.
     */
    constructor(context: Context, mList: List<StoreProductByOrderBean.ResultBean.StockContractListBean>,  w: String): this(context, mList) {
        this.whoType = w
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null)
            return
        if (holder is MyViewHolder) {
            val bean = mList[position]
            // The label is set in both branches so that a recycled row never keeps the previous
            // contract's number.
            if (bean.contractNo.isNotNull()) {
                holder.tvContractNo.text = "合同号：" + bean.contractNo
            } else {
                holder.tvContractNo.text = "合同号："
            }
            if (bean.stockList != null) {
                // At most the first two stock entries are shown, so a list of three or more still
                // fills only tvProduct1 and tvProduct2. Visibility is set in every branch because
                // recycled holders keep whatever state they were last given.
                when (bean.stockList.size) {
                    0 -> {
                        holder.tvProduct1.visibility = View.GONE
                        holder.tvProduct2.visibility = View.GONE
                    }
                    1 -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.GONE
                        bean.stockList[0].let {bean1 ->
                            var product = "产品1："
                            if (isNotNull(bean1.productNo)) {
                                product = "产品1：" + bean1.productNo + " "
                            }
                            if (bean1.productName.isNotNull()) {
                                product += bean1.productName + " "
                            }
                            var colorNo = ""
                            if (bean1.colorNo.isNotNull()) {
                                colorNo = bean1.colorNo
                            }
                            // A print number replaces the colour number. The background colour is
                            // added, with a slash, only when a print number is present.
                            if (bean1.printNo.isNotNull()) {
                                colorNo = bean1.printNo
                                if (bean1.backgroundColor.isNotNull()) {
                                    colorNo = bean1.backgroundColor + "/" + bean1.printNo
                                }
                            }
                            if (colorNo.isNotNull()) product += colorNo
                            holder.tvProduct1.text = product
                        }
                    }
                    else -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.VISIBLE
                        bean.stockList[0].let {bean1 ->
                            var product = "产品1："
                            if (isNotNull(bean1.productNo)) {
                                product = "产品1：" + bean1.productNo + " "
                            }
                            if (bean1.productName.isNotNull()) {
                                product += bean1.productName + " "
                            }
                            var colorNo = ""
                            if (bean1.colorNo.isNotNull()) {
                                colorNo = bean1.colorNo
                            }
                            if (bean1.printNo.isNotNull()) {
                                colorNo = bean1.printNo
                                if (bean1.backgroundColor.isNotNull()) {
                                    colorNo = bean1.backgroundColor + "/" + bean1.printNo
                                }
                            }
                            if (colorNo.isNotNull()) product += colorNo
                            holder.tvProduct1.text = product
                        }
                        // Builds the second entry the same way as the first, with the 产品2 prefix,
                        // and writes it to tvProduct2.
                        bean.stockList[1].let {bean2 ->
                            var product = "产品2："
                            if (isNotNull(bean2.productNo)) {
                                product = "产品2：" + bean2.productNo + " "
                            }
                            if (bean2.productName.isNotNull()) {
                                product += bean2.productName + " "
                            }
                            var colorNo = ""
                            if (bean2.colorNo.isNotNull()) {
                                colorNo = bean2.colorNo
                            }
                            if (bean2.printNo.isNotNull()) {
                                colorNo = bean2.printNo
                                if (bean2.backgroundColor.isNotNull()) {
                                    colorNo = bean2.backgroundColor + "/" + bean2.printNo
                                }
                            }
                            if (colorNo.isNotNull()) product += colorNo
                            holder.tvProduct2.text = product
                        }
                    }
                }
            } else {
                holder.tvProduct1.visibility = View.GONE
                holder.tvProduct2.visibility = View.GONE
            }
            // createTime is turned into a string before it goes to DateUtil.TimeYMD, and the date
            // format shown comes from that helper.
            holder.tvDate.text = "最新入仓：" + DateUtil.TimeYMD(bean.createTime.toString())
            //如果mOnItemClickLitener不为空
            if (mOnItemClickLitener != null) {
                // clickLayout is nullable, so a row whose layout lacks that view gets no handler.
                holder.clickLayout?.setOnClickListener {
                    // The position is read when the click happens, not when the row is bound, so
                    // after insertions or removals the callback receives the row's current layout
                    // position.
                    val layoutPosition = holder.getLayoutPosition()
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 contracts the count is 4, positions 0 to 2 are normal rows and position
        // 3 is the footer.
        if (mList != null && position == mList.size) {
            return footType
        } else {
            return normalType
        }
    }

    override fun getItemCount(): Int {
        if (mList == null)
            return 0
        //末尾多出的一项用于显示底部占位
        return mList.size + 1
    }

    /**
     * 点击了某项
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Any view type other than normalType, meaning footType here, gets the empty footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_factory_by_order_task, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

    /**
     * Each view is looked up once when the holder is created and then reused on every bind of that
     * holder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var btBackStore = view.findViewById<Button>(R.id.bt_back_store)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.clickLayout)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)
}
