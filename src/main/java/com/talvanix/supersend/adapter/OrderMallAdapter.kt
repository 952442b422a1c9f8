/*
 * Shows a list of mall orders in a RecyclerView, one row per order, with each row's products in a
 * nested list. onBindViewHolder turns each order's status, delivery type, order type, warning
 * level and read flag into labels, colours and visibility. The edit button is shown only when the
 * logged-in user, read from the local database once when the adapter is built, has the matching
 * right. Three callbacks report clicks on the row, the edit button and the address button. Set the
 * callbacks before rows are bound, because binding attaches a click handler only when its callback
 * is already set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.OrderMallBean
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull

class OrderMallAdapter(
    c: Context?,
    list: List<OrderMallBean.ListBean>?
) : RecyclerView.Adapter<OrderMallAdapter.MyViewHolder>() {
    /**
     * When context is null, binding skips every status colour change but still sets the text.
     */
    private val context: Context? = c
    private val mList: List<OrderMallBean.ListBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditLitener: OnItemEditLitener? = null
    private var mOnAcceptAddressLitener: OnAcceptAddressLitener? = null

    /**
     * Read once when the adapter is built, so rights changed later take effect only in a new
     * adapter. The status "1" and "2" branches use user!!, so with no stored user, binding those
     * rows throws a NullPointerException.
     */
    private var user: User7? = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemEditLitener(mOnItemEditLitener: OnItemEditLitener) {
        this.mOnItemEditLitener = mOnItemEditLitener
    }

    fun setOnAcceptAddressLitener(mOnAcceptAddressLitener: OnAcceptAddressLitener) {
        this.mOnAcceptAddressLitener = mOnAcceptAddressLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemEditLitener {
        fun onItemEdit(view: View, position: Int)
    }

    interface OnAcceptAddressLitener {
        fun onAcceptAddress(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so binding is not normally asked for a row when
        // the list is null.
        if (mList == null) {
            return
        }
        val bean = mList[position]

        holder.tvOrder.text = "订单编号：${bean.orderSn}"
        // Reset on every bind because status "2" replaces this label with another one, and a
        // recycled holder would otherwise keep that text.
        holder.tvEdit.text = "编辑"


        // Status codes "1" to "5" each set a label and colour. Statuses "3" and "4" choose between
        // two labels by deliveryType. For example, status "3" with deliveryType "自提" gives "待自提",
        // and any other delivery type gives "待收货".
        when (bean.status) {
            "1" -> {
                holder.tvStatus.text = "待付款"
                context?.let {
                    holder.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.cFFFB6B7F
                        )
                    )
                }
                // Edit is offered only to users with rightStoreOrderUpdate.
                if (user!!.rightStoreOrderUpdate) {
                    holder.tvEdit.visibility = View.VISIBLE
                } else {
                    holder.tvEdit.visibility = View.GONE
                }
            }
            "2" -> {
                holder.tvStatus.text = "备货中"
                context?.let {
                    holder.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.green_64bfbb
                        )
                    )
                }
                // In this status the same button gets a different action label, shown only with
                // rightStoreOrderShipping. The edit callback receives only the view and position,
                // so the listener must check the order's status to know which action was meant.
                if (user!!.rightStoreOrderShipping) {
                    holder.tvEdit.visibility = View.VISIBLE
                    holder.tvEdit.text = "备货完成"
                } else {
                    holder.tvEdit.visibility = View.GONE
                }
            }
            "3" -> {
                if (bean.deliveryType == "自提") {
                    holder.tvStatus.text = "待自提"
                } else {
                    holder.tvStatus.text = "待收货"
                }
                context?.let {
                    holder.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.green_64bfbb
                        )
                    )
                }
                holder.tvEdit.visibility = View.GONE

            }
            "4" -> {
                if (bean.deliveryType == "自提") {
                    holder.tvStatus.text = "已自提"
                } else {
                    holder.tvStatus.text = "已收货"
                }
                context?.let {
                    holder.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.green_64bfbb
                        )
                    )
                }
                holder.tvEdit.visibility = View.GONE
            }
            "5" -> {
                holder.tvStatus.text = "已关闭"
                context?.let {
                    holder.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.cFFFB6B7F
                        )
                    )
                }
                holder.tvEdit.visibility = View.GONE
            }
            else -> {
                // An unknown status clears the label but leaves the text colour and tvEdit
                // visibility from whatever row this holder showed before.
                holder.tvStatus.text = ""
            }
        }



        // The shop name is shown only when isNotNull accepts it, and is hidden otherwise.
        if (isNotNull(bean.shopMainName)) {
            holder.tvName.text = bean.shopMainName
            holder.tvName.visibility = View.VISIBLE
        } else {
            holder.tvName.visibility = View.GONE
        }



        if (isNotNull(bean.deliveryType)) {
            holder.tvSendType.text = "送货方式：${bean.deliveryType}"
            holder.tvSendType.visibility = View.VISIBLE
        } else {
            holder.tvSendType.visibility = View.GONE
        }

        // Order type codes "1" to "3" get a label. Any other value clears it.
        when (bean.orderType) {
            "1" -> {
                holder.tvOrderType.text = "色卡"
            }
            "2" -> {
                holder.tvOrderType.text = "样布"
            }
            "3" -> {
                holder.tvOrderType.text = "大货"
            }
            else -> {
                holder.tvOrderType.text = ""
            }
        }


        // A new layout manager and product adapter are built on every bind, so the nested list
        // always shows this order's omsOrderItemList.
        holder.rvProduct.layoutManager = LinearLayoutManager(context)
        val adapter = OrderMallProductItemAdapter(
            context,
            bean.omsOrderItemList
        )
        holder.rvProduct.adapter = adapter
        adapter.setOnItemClickLitener(object :
            OrderMallProductItemAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, pos: Int) {
                // A click on any product counts as a click on the whole order. The product's own
                // pos is ignored in favour of the outer row's position. The callback is read at
                // click time, so this works even if it was set after binding.
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        })


        // Only processLevel "1" shows the warning banner.
        if (bean.processLevel == "1") {
            holder.warningLayout.visibility = View.VISIBLE
        } else {
            holder.warningLayout.visibility = View.GONE
        }


        // While the merchant has not opened the order, the unread marker stays visible.
        if (bean.isMerchantClickFlag) {
            holder.ivRead.visibility = View.GONE
        } else {
            holder.ivRead.visibility = View.VISIBLE
        }


        //为ItemView设置监听器
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after rows above move.
                    val position = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
                }
            })
        }
        if (mOnItemEditLitener != null) {
            holder.tvEdit?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val position = holder.layoutPosition
                    mOnItemEditLitener?.onItemEdit(holder.tvEdit!!, position)
                }
            })
        }

        if (mOnAcceptAddressLitener != null) {
            // This method never changes the address button's visibility, so it stays as the layout
            // defines it.
            holder.tvEditAddress?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val position = holder.layoutPosition
                    mOnAcceptAddressLitener?.onAcceptAddress(holder.tvEditAddress!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // A null list is treated as empty.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_mall, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up each row's views once per inflated layout, and recycled holders reuse them.
     * findViewById returns null for an id that is missing from the layout.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvOrder = view.findViewById<TextView>(R.id.tvOrder)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
        var rvProduct = view.findViewById<RecyclerView>(R.id.rvProduct)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        var tvEditAddress = view.findViewById<TextView>(R.id.tvEditAddress)
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvSendType = view.findViewById<TextView>(R.id.tvSendType)
        var tvOrderType = view.findViewById<TextView>(R.id.tvOrderType)
        var warningLayout = view.findViewById<RelativeLayout>(R.id.warningLayout)
        var ivRead = view.findViewById<ImageView>(R.id.ivRead)
    }
}
