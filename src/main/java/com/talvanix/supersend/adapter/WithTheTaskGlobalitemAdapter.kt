/*
 * Binds a list of order beans into RecyclerView rows. onCreateViewHolder inflates the row layout
 * and MyViewHolder caches its views. onBindViewHolder then fills the message, order type, status,
 * current progress, deadline warning and customer name. For shipping orders (type "4") it also
 * fills a product line and a proportional progress bar. The list is held by reference and never
 * modified here, and a click callback registered through setOnItemClickLitener is attached to each
 * row when that row is bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.WithTheTaskGlobalBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.ProcessEnum
import com.talvanix.supersend.utils.StringUtil

class WithTheTaskGlobalitemAdapter (c: Context, list : List<WithTheTaskGlobalBean.ResultBean.OrderListBean>) : RecyclerView.Adapter<WithTheTaskGlobalitemAdapter.MyViewHolder>(){
    /**
     * Held as passed in, so the row count and contents follow whatever the caller later does to
     * this list.
     */
    private val mList : List<WithTheTaskGlobalBean.ResultBean.OrderListBean> = list
    /**
     * Stays null until setOnItemClickLitener is called, and rows bound while it is null get no
     * click listener from this adapter.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c


    /**
     * The views declared with non-null types get a null check when assigned, so the holder fails
     * at creation if the layout lacks those ids.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var tvMsg : TextView ?= view.findViewById(R.id.tv_msg)
        var tvName : TextView ?= view.findViewById(R.id.tv_name)
        var tvReminding : TextView ?= view.findViewById(R.id.tv_reminding)
        var tvStatus : TextView ?= view.findViewById(R.id.tv_status)
        var tvCurrentProcess : TextView ?= view.findViewById(R.id.tv_current_process)//当前进度节点
        var tvProducts : TextView ?= view.findViewById(R.id.tvProducts) //产品列表
        var clickLayout : RelativeLayout ?= view.findViewById(R.id.item_click_layout) //点击组件

        var processLayout : RelativeLayout = view.findViewById(R.id.processLayout) //进度条布局
        var tvPercentProcess : TextView = view.findViewById(R.id.tvPercentProcess) //进度
        var tvProcess : TextView ?= view.findViewById(R.id.tvProcess) //进度布局
        var tvPercent : TextView = view.findViewById(R.id.tvPercent) //百分比

        var tvCustomerName : TextView = view.findViewById(R.id.tv_customer_name) //客户名字

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean: WithTheTaskGlobalBean.ResultBean.OrderListBean = mList[position]
        // Type "4" rows show the contract number plus a product line, while all other types build
        // a single summary string and hide the product line.
        if (bean.orderType == "4") {
            holder.tvMsg!!.setText("合同号：" + bean.contractNo)
            holder.tvProducts?.setVisibility(View.VISIBLE)
            var product = "产品：";
            if (mList.get(position).shippingList != null) {
                for (kgBean: WithTheTaskGlobalBean.ResultBean.OrderListBean.ShippingListBean in mList.get(position).shippingList) {
                    product += kgBean.productNo + "、"
                }
            }
            //去掉末尾的一个字符
            product = product.substring(0, product.length - 1)
            holder.tvProducts?.setText(product)

        } else {
            // Each non-empty field is appended in turn, so a bean with only productNo "X1" and
            // productName "Y" shows "X1 Y ".
            var s = ""
            if (isNotNull(bean.contractNo)) {
                s += "合同号：" + bean.contractNo + "\n"
            }
            if (bean.productNo != null && bean.productNo != "") {
                s = s + bean.productNo + " "
            }
            if (bean.productName != null && bean.productName != "") {
                s = s + bean.productName + " "
            }
            if (bean.sumProductVolumeStr != null && bean.sumProductVolumeStr != "") {
                s = s + bean.sumProductVolumeStr + "匹 "
            }
            if (bean.sumProductKgMeterStr != null && bean.sumProductKgMeterStr != "") {
                s = s + bean.sumProductKgMeterStr
                // The unit is appended only when kind is non-null, so "120" with kind "1" gives
                // "120米", any other kind gives "120公斤", and a null kind gives just "120".
                if (bean.kind != null) {
                    s += if (bean.kind!!.equals("1")) {
                        "米"
                    } else {
                        "公斤"
                    }
                }
            }
            holder.tvMsg!!.setText(s)
            holder.tvProducts?.setVisibility(View.GONE)
        }

        // Example: factory "A" with an empty process gives "当前进度：A-无", and an empty factory with
        // process "P" gives "当前进度：P".
        var processStr = "当前进度："
        if (bean.currentFactoryName != null && bean.currentFactoryName != "") {
            processStr = "当前进度：" + bean.currentFactoryName + "-"
        }
        if (bean.currentProcess != null && bean.currentProcess != "") {
            processStr += bean.currentProcess
        } else {
            processStr += "无"
        }
        holder.tvCurrentProcess!!.setText(processStr)

        if (bean.shippingStatus != null && bean.shippingStatus != "") {
            // toInt throws NumberFormatException if shippingStatus is non-empty but not an
            // integer.
            val status = ProcessEnum.index(bean.shippingStatus!!.toInt())
            holder.tvStatus!!.setText(status.getName())
        } else {
            holder.tvStatus!!.setText("")
        }

        // Types outside "1" to "4" leave tvName untouched, so a recycled row keeps the previous
        // item's text.
        when (mList.get(position).orderType) {
            "1" -> holder.tvName!!.setText("大货生产")
            "2" -> holder.tvName!!.setText("匹样生产")
            "3" -> holder.tvName!!.setText("打样生产")
            "4" -> holder.tvName!!.setText("出货")
            else -> {
            }
        }

        if (isNotNull(mList.get(position).customerCompanyAbbreviation)) {
            holder.tvCustomerName.setText(mList.get(position).customerCompanyAbbreviation)
            holder.tvCustomerName.setVisibility(View.VISIBLE)
        } else {
            holder.tvCustomerName.setVisibility(View.GONE)
        }

        if (isNotNull(mList.get(position).submitDateEarlyWarning)) {
            holder.tvReminding!!.setVisibility(View.VISIBLE)
            // A warning that is present but not numeric hides the reminder, the same as an absent
            // one.
            if (StringUtil.isNumber(mList.get(position).submitDateEarlyWarning)) {
                val dayNum = mList.get(position).submitDateEarlyWarning!!.toInt()
                if (dayNum == 0) {
                    holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                    holder.tvReminding!!.setText("今日到期")
                } else if (dayNum > 0) {
                    holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                    holder.tvReminding!!.setText("剩交期" + dayNum + "天 ")
                } else {
                    // Here dayNum is negative, so -3 becomes 3 and the text reads "逾期3天 " in red.
                    var iii = dayNum
                    //取绝对值
                    iii = if (iii < 0) -iii else iii
                    holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.ff0000))
                    holder.tvReminding!!.setText("逾期" + iii + "天 ")
                }
            } else {
                holder.tvReminding!!.setVisibility(View.GONE)
            }
        } else {
            holder.tvReminding!!.setVisibility(View.GONE)
        }

        if (bean.orderType == "4") {
            holder.processLayout?.visibility = View.VISIBLE
            var percent : Int = 0
            // The zero-width, "0%" branch runs only when isNotNull reports false and the rate is
            // not "0". Every other value goes to the parse below.
            if (!isNotNull(bean.shippingProgressRate) && !bean.shippingProgressRate.equals("0")) {
                holder.tvPercent?.text = "0%"
                val layoutParams = holder.tvPercentProcess?.layoutParams
                layoutParams?.width = 0
                holder.tvPercentProcess?.layoutParams = layoutParams
            } else {
                // Example: a rate of "12.6" rounds to 13, the label shows "13%", and the bar width
                // is raised to 18 percent. A rate of "150" is labelled "150%" but the bar is
                // capped at 100.
                percent = Math.round(bean.shippingProgressRate!!.toDouble()).toInt()
                //进度条显示用的百分比，非零时至少18，最多100
                var widthPercent = percent
                if (widthPercent < 18 && widthPercent != 0) {
                    widthPercent = 18
                }
                if (widthPercent > 100) {
                    widthPercent = 100
                }
                //按百分比换算进度条宽度，满格为76dp
                val processWidth = (widthPercent.toDouble() * (DensityUtils.dp2px(context,76.0f).toDouble()) / 100).toInt()

                //设置当前定义进度条的宽度。注意是px
                val layoutParams = holder.tvPercentProcess?.layoutParams
                layoutParams?.width = processWidth
                holder.tvPercentProcess?.layoutParams = layoutParams
                holder.tvPercent?.text = percent.toString() + "%"
            }
        } else {
            holder.processLayout?.visibility = View.GONE
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.apply {
                setOnClickListener(View.OnClickListener {
                    // The position is read when the click happens rather than at bind time, so it
                    // reflects the row's current layout position.
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!,layoutPosition)
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is read from the shared list on every call.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        val view : View = LayoutInflater.from(context).inflate(
            R.layout.item_rv_with_task_global_item,
            parent, false
        )
        return MyViewHolder(view)
    }

}
