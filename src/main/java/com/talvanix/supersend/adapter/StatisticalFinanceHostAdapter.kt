/*
 * Shows a ranked list of per-host finance totals in a RecyclerView. The constructor's type picks
 * receivable or payable wording and whether the reminder icon shows, and setPayType picks which
 * amount each row displays. Each row's phone icon dials the host's number. Its reminder icon asks
 * for confirmation, then posts the host's unpaid amount to the server. setOnItemClickLitener must
 * be called before rows are bound for their layouts to get the click handler.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FinanceReportBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainOnlySureDialog

import java.math.BigDecimal
import java.text.DecimalFormat

import org.json.JSONObject

/**
 * A null mList counts as an empty list. A type of "1" selects the receivable labels and shows the
 * reminder icon; any other value selects the payable labels and hides it.
 */
class StatisticalFinanceHostAdapter(c: Context, private val mList: MutableList<FinanceReportBean.ResultBean.HostStatisticListBean>?,private val type:String) : RecyclerView.Adapter<StatisticalFinanceHostAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    /**
     * Defaults to "1", which shows unpaid amounts. setPayType only stores the value, so the caller
     * must notify a data change before rows already on screen show the new column.
     */
    private var payType:String = "1"

    fun setPayType(payType: String) {
        this.payType = payType
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }
    //创建View，被LayoutManager所用
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_finance_host, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList==null){
            return
        }

        // Every branch sets both rank views' visibility because holders are recycled. Positions 0
        // to 2 get medal images and a hidden number. Later rows show position+1 as text, so
        // position 3 reads "4".
        when (position){
            0->{
                holder.ivRank.visibility = View.VISIBLE
                holder.tvRank.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_rank1).into(holder.ivRank)
            }
            1->{
                holder.ivRank.visibility = View.VISIBLE
                holder.tvRank.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_rank2).into(holder.ivRank)
            }
            2->{
                holder.ivRank.visibility = View.VISIBLE
                holder.tvRank.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_rank3).into(holder.ivRank)
            }
            else->{
                holder.ivRank.visibility = View.GONE
                holder.tvRank.visibility = View.VISIBLE
                holder.tvRank.text = (position+1).toString()
            }
        }

        val bean = mList[position]
        holder.tvProductNameNo.text = bean.hostName
        var title = ""
        var price = ""
        // Both the label and the amount follow payType: "1" gives unReceived, "2" gives
        // alreadyReceived, and anything else gives sumReceivable. The label's wording then depends
        // on type.
        when (payType){
            //1是未收款
            "1"->{
                title = if (type == "1") "未收：" else "未付："
                price = bean.unReceived
            }
            "2"->{
                title = if (type == "1") "已收：" else "已付："
                price = bean.alreadyReceived
            }
            else->{
                title = if (type == "1") "总应收：" else "总应付："
                price = bean.sumReceivable
            }
        }
        // The amount string is parsed as a BigDecimal and formatted to two decimals, so "12.5"
        // becomes "12.50" followed by the yuan character.
        holder.tvMoney.text = title+ DecimalFormat("0.00").format(BigDecimal(price))+"元"

        // With no phone number the icon only shows a toast and starts nothing.
        holder.ivPhone.click {
            if (isNotNull(bean.phone)){
                callPhone(bean.phone)
            }else{
                toast("手机号为空")
            }
        }

        // Visibility is set in both branches so a recycled holder never keeps the previous row's
        // state.
        if (type=="1"){
            holder.ivWechat.visibility = View.VISIBLE
        }else{
            holder.ivWechat.visibility = View.GONE
        }

        holder.ivWechat.click {
            ActionConfirmExplainOnlySureDialog()
                    .build(context, "确定给客户推送未付款提醒吗？","", "确定")
                    .setOnClickListener(object : ActionConfirmExplainOnlySureDialog.OnClickListener {
                        // The reminder always sends unReceived, whichever payType the row is
                        // currently showing.
                        override fun onClick() {
                            val financeHostId = bean.financeHostId
                            val unReceived = bean.unReceived
                            requestPush(financeHostId,unReceived.toDouble())
                        }
                    })
                    .show()
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    private fun requestPush(financeHostId: Int, priceInitReceivable: Double) {
        val jsonObject = JSONObject()
        // The request body carries the stored user's baseToken alongside the host id and the
        // amount.
        jsonObject.put("baseToken",UserDbService.getInstance(context).user.baseToken)
        jsonObject.put("financeHostId",financeHostId)
        jsonObject.put("priceInitReceivable",priceInitReceivable)
        // Either result only logs and shows a toast; the list is not refreshed after a push.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShowReceiveNoPushMsg,jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                toast( "提醒成功")
            }
            override fun onError(meg: String?) {
                Logger.d("test","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder
    //绑定ViewHolder
        (view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNameNo: TextView = view.findViewById(R.id.tvProductNameNo)
        var tvRank: TextView = view.findViewById(R.id.tvRank)
        var ivRank: ImageView = view.findViewById(R.id.ivRank)
        // Held as nullable, so the safe call at click setup simply skips a layout that lacks this
        // view.
        var clickLayout : RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvMoney :TextView=view.findViewById(R.id.tvMoney)
        var ivWechat:ImageView=view.findViewById(R.id.ivWechat)
        var ivPhone:ImageView=view.findViewById(R.id.ivPhone)
    }

    /**
     * 拨打电话
     */
    private fun callPhone(phoneNum: String){
        // ACTION_CALL starts the call directly instead of opening the dialer with the number
        // filled in.
        val intent1= Intent(Intent.ACTION_CALL)
        intent1.data= Uri.parse("tel:$phoneNum")
        context.startActivity(intent1)
    }

}
