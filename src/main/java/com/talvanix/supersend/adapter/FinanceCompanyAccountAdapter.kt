/*
 * Shows one company's finance accounts in a RecyclerView, with a summary header at position 0 and
 * each later position bound to mList[position-1]. A single isEye flag decides whether the header
 * and every row show real amounts or their hidden counterparts, and the header's eye icon flips it
 * and rebinds everything. isDistribute puts rows into selection mode, where each choice is stored
 * on the bean's isSelected. A row's more menu either opens the edit screen for a result or
 * confirms and posts a delete, after which the host activity is told to reload from page 1.
 */
package com.talvanix.supersend.adapter

import android.content.Intent
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.accounts.FinanceCompanyDetailActivity
import com.talvanix.supersend.activity.view.finance.accounts.FinanceCompanyRecordDetailActivity
import com.talvanix.supersend.activity.view.finance.accounts.FinanceNewBuildAccountActivity
import com.talvanix.supersend.bean.FinanceAccountCompanyListBean
import com.talvanix.supersend.bean.FinanceAccountListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

import org.json.JSONObject

/**
 * The host activity is kept as context and is also called directly: finish, startActivity,
 * startActivityForResult, and its page field and requestAccountList after a delete.
 */
class FinanceCompanyAccountAdapter(c:FinanceCompanyDetailActivity,list:MutableList<FinanceAccountListBean>?,resultBean: FinanceAccountCompanyListBean?,eye:Boolean):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list by reference, so a change the caller makes appears after the next
     * notify call; when null, getItemCount is 0 and not even the header is drawn.
     */
    private var mList: MutableList<FinanceAccountListBean>? = null
    /**
     * getItemViewType returns headType for position 0 and normalType for all others.
     */
    private val headType = 1
    private val normalType = 2
    private val footType = 3
    val context: FinanceCompanyDetailActivity
    private var headBean:FinanceAccountCompanyListBean?=null
    /**
     * Starts from the constructor argument and is changed only by the header's eye icon;
     * onBindViewHolder reads it for the header and for every row.
     */
    private var isEye=false
    /**
     * Selection mode flag; when true, rows show the selector and a wider name indent.
     */
    private var isDistribute=false
    init {
        context=c
        mList=list
        headBean=resultBean
        isEye=eye
    }

    /**
     * A null bean is ignored, so the previous header data stays on screen.
     */
    fun setHeadBean(bean: FinanceAccountCompanyListBean?){
        if (bean!=null) {
            headBean = bean
            notifyDataSetChanged()
        }
    }
    /**
     * Rebinds every item, because the flag changes the selector, indent and blue line on each row.
     */
    fun setDistribute(b:Boolean){
        isDistribute=b
        notifyDataSetChanged()
    }
    /**
     * Both listeners are wired at bind time only if already set, so setting one later takes effect
     * on the next bind.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnTransferAccountListener: OnTransferAccountListener? = null
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    interface OnTransferAccountListener {
        fun onClick(view: View)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnTransferAccountListener(mOnTransferAccountListener: OnTransferAccountListener) {
        this.mOnTransferAccountListener = mOnTransferAccountListener
    }

    /**
     * Binds the header or an account row depending on the holder type; clicks that change shared
     * state call notifyDataSetChanged, which runs this method again for all items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) return
        if (holder is HeadHolder){
            click(holder.ivBack){
                context.finish()
            }
            // Fallback texts keep a recycled header from showing an old company's name or count.
            if (isNotNull(headBean?.accountCompanyName)){
                holder.tvCompanyName.text=headBean?.accountCompanyName
            }else{
                holder.tvCompanyName.text="公司"
            }
            if (isNotNull(headBean?.accountCount)){
                holder.tvAccountCount.text="账户数："+headBean?.accountCount
            }else{
                holder.tvAccountCount.text="账户数：0"
            }
            // The branch depends on isNotNullAndZero for each currency; for example, when both
            // checks pass with RMB "100" and dollar "20", the text is "总金额：100元 + 20美元", and when
            // neither passes it is "总金额：0".
            holder.tvPriceCount.text=if (isNotNullAndZero(headBean?.priceReceivableRMB)&&isNotNullAndZero(headBean?.priceReceivableDollar)) {
                "总金额：" +
                    headBean?.priceReceivableRMB + "元 + " +
                "" + headBean?.priceReceivableDollar + "美元"
            } else if (isNotNullAndZero(headBean?.priceReceivableRMB)) {
                "总金额：" +
                    headBean?.priceReceivableRMB + "元"
            } else if (isNotNullAndZero(headBean?.priceReceivableDollar)) {
                "总金额：" +
                   headBean?.priceReceivableDollar + "美元"
            } else{
                "总金额：0"
            }
            // Flipping isEye rebinds all items, so the header and every row switch between real
            // and hidden amounts together.
            click(holder.ivEye){
                isEye = !isEye
                notifyDataSetChanged()
            }
            // Hiding is done by swapping two views; tvPriceCountNoEye is never given text here.
            if (isEye) {
                holder.ivEye.isSelected = true
                holder.tvPriceCount.visibility = View.VISIBLE
                holder.tvPriceCountNoEye.visibility = View.GONE
            } else {
                holder.ivEye.isSelected = false
                holder.tvPriceCount.visibility = View.GONE
                holder.tvPriceCountNoEye.visibility = View.VISIBLE
            }

            // The record screen receives the company id and priceUnit from headBean, which may be
            // null if no header bean was ever set.
            click(holder.tvRecordDetail){
                val intent=Intent(context, FinanceCompanyRecordDetailActivity::class.java)
                intent.putExtra("financeAccountCompanyId",headBean?.financeAccountCompanyId)
                intent.putExtra("priceUnit",headBean?.priceUnit)
                context.startActivity(intent)
            }
            if (mOnTransferAccountListener != null) {
                // tvTransferAccount is looked up as nullable, so when the view is missing no
                // listener is attached.
                holder.tvTransferAccount?.setOnClickListener {
                    mOnTransferAccountListener?.onClick(holder.tvTransferAccount!!)
                }
            }
        }
        // Header occupies position 0, so an empty list yields only the header and this branch is
        // skipped.
        if (holder is MyViewHolder &&mList!!.size!=0) {
            // position 0 is the header row
            val bean=mList!![position-1]
            // Unit suffix appended to both amounts; for example, priceReceivable "500" gives
            // "余额：500" followed by this suffix, and a missing value gives "余额：0" with the suffix.
            val dot=getPriceUnitStr(bean.priceUnit)
            if (isNotNull(bean.openName)){
                holder.tvName.text=bean.openName
            }else holder.tvName.text=""
            if (isNotNull(bean.priceInitReceivable)){
                holder.tvStartPrice.text="期初："+bean.priceInitReceivable+dot
            }else holder.tvStartPrice.text="期初：0"+dot
            if (isNotNull(bean.priceReceivable)){
                holder.tvPrice.text="余额："+bean.priceReceivable+dot
            }else holder.tvPrice.text="余额：0"+dot
            if (isEye) {
                holder.tvStartPrice.visibility = View.VISIBLE
                holder.tvStartPriceNoEye.visibility = View.GONE
                holder.tvPrice.visibility = View.VISIBLE
                holder.tvPriceNoEye.visibility = View.GONE
            } else {
                holder.tvStartPrice.visibility = View.GONE
                holder.tvStartPriceNoEye.visibility = View.VISIBLE
                holder.tvPrice.visibility = View.GONE
                holder.tvPriceNoEye.visibility = View.VISIBLE
            }
            // Both branches set the margin and visibility, so a recycled row never keeps the
            // layout from its previous mode; 37dp leaves room for the selector, 25dp does not.
            if (isDistribute){
                holder.viewLineBlue.visibility=View.GONE
                // In selection mode, accounts with status "-1" get no selector and cannot be
                // chosen.
                if (bean.status!="-1"){
                    holder.ivSelected.visibility=View.VISIBLE
                }else{
                    holder.ivSelected.visibility=View.GONE
                }
                // The params object is changed and then assigned back so the TextView applies the
                // new margin.
                val layoutParams=holder.tvName.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin= DensityUtils.dp2px(context,37.0f)
                holder.tvName.layoutParams=layoutParams
            }else{
                holder.viewLineBlue.visibility=View.VISIBLE
                holder.ivSelected.visibility=View.GONE
                val layoutParams=holder.tvName.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin= DensityUtils.dp2px(context,25.0f)
                holder.tvName.layoutParams=layoutParams
            }
            // Selection lives on the bean, so it survives view recycling; a click flips it and
            // rebinds every item.
            holder.ivSelected.isSelected=bean.isSelected
            holder.ivSelected.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    bean.isSelected=!bean.isSelected
                    notifyDataSetChanged()
                }
            })
            holder.tvName.paint.isAntiAlias=true
            holder.tvStartPrice.paint.isAntiAlias=true
            holder.tvStartPriceNoEye.paint.isAntiAlias=true
            holder.tvPrice.paint.isAntiAlias=true
            holder.tvPriceNoEye.paint.isAntiAlias=true
            // status "-1": account is struck through and cannot be edited
            if (bean.status=="-1"){
                // Flags are assigned rather than combined, so the else branch, which sets only
                // ANTI_ALIAS_FLAG, removes strike-through left over on a recycled view.
                holder.tvName.paint.flags=Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                holder.tvStartPrice.paint.flags=Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                holder.tvStartPriceNoEye.paint.flags=Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                holder.tvPrice.paint.flags=Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                holder.tvPriceNoEye.paint.flags=Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                holder.viewLineBlue.setBackgroundColor(context.resources.getColor(R.color.f0f0f0))
                // With ivMore hidden, a struck-through account offers neither edit nor delete.
                holder.ivMore.visibility=View.GONE
            }else{
                holder.tvName.paint.flags=Paint.ANTI_ALIAS_FLAG
                holder.tvStartPrice.paint.flags=Paint.ANTI_ALIAS_FLAG
                holder.tvStartPriceNoEye.paint.flags=Paint.ANTI_ALIAS_FLAG
                holder.tvPrice.paint.flags=Paint.ANTI_ALIAS_FLAG
                holder.tvPriceNoEye.paint.flags=Paint.ANTI_ALIAS_FLAG
                holder.viewLineBlue.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                holder.ivMore.visibility=View.VISIBLE
            }
            // The menu is rebuilt on each click; index 0 is always edit, and index 1 exists only
            // when whetherCanDelete is "1", so the delete branch below is reachable only then.
            click(holder.ivMore){

                var list=ArrayList<String>()
                if (bean.whetherCanDelete=="1"){
                    list.add("修改")
                    list.add("删除")
                }else{
                    list.add("修改")
                }
                // The dialog builder takes a BaseActivity, so the host activity is cast to it.
                ActionBottomDialog(context as BaseActivity?).builder(list)
                    .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            when (pos) {
                                0 -> {
                                    // Edit opens the account form prefilled with the company id,
                                    // account id, name, opening amount and unit; the result
                                    // returns to the host activity under request code 34.
                                    val intent=Intent(context,FinanceNewBuildAccountActivity::class.java)
                                    intent.putExtra("financeAccountCompanyId",bean.financeAccountCompanyId)
                                    intent.putExtra("id",bean.id)
                                    intent.putExtra("openName",bean.openName)
                                    intent.putExtra("priceInitReceivable",bean.priceInitReceivable)
                                    intent.putExtra("priceUnit",bean.priceUnit)
                                    context.startActivityForResult(intent,34)
                                }
                                1 -> {
                                    // Delete is sent only after the user confirms in this dialog.
                                    ActionConfirmExplainDialog.newInstance().build(context,"提示","确认删除","确定").setOnClickListener(object :ActionConfirmExplainDialog.OnClickListener{
                                        override fun onClick() {
                                            requestDelete(bean.id)
                                        }

                                    }).show()
                                }
                                else -> {
                                }
                            }
                        }
                    })
                    .show()
            }
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // layoutPosition counts the header, so the listener gets 1 for mList[0];
                    // callers must subtract one to index the list.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }
    /**
     * Posts the delete with the stored user's baseToken, the device constant and the account id.
     * The local list is not changed; on success the host resets page to 1 and reloads, while on
     * error only a generic toast is shown.
     */
    private fun requestDelete(s:String?){
        val userdb =UserDbService.getInstance(context)
        val userBean=userdb.user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", userBean.baseToken)
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("financeAccountId", s)
        Logger.d("test","删除financeAccountId:"+s)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteAccount,jsonObject.toString(),object:OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","删除data:"+data)
                toast("删除成功")
                context.page = 1
                context.requestAccountList()
            }
            override fun onError(meg: String?) {
                Logger.d("test","error:"+meg)
                toast(KeyInterface.ERROR)
            }

        })
    }
    /**
     * One extra item for the header; for example, 3 accounts give 4 items, positions 0 to 3.
     */
    override fun getItemCount(): Int {
        if (mList == null) return 0
        return mList!!.size + 1
    }
    override fun getItemViewType(position: Int): Int {
        return when(position){
            0 -> headType
            else -> normalType
        }
    }

    /**
     * Any view type other than headType inflates the account row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            headType -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_rv_company_account_head, parent, false)
                return HeadHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_rv_company_account, parent, false)
                return MyViewHolder(view)
            }
        }
    }

    /**
     * Row views; clickLayout is nullable, and the item click listener is attached only when it is
     * found.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvName= view.findViewById<TextView>(R.id.tvName)
        var tvStartPrice= view.findViewById<TextView>(R.id.tvStartPrice)
        var tvStartPriceNoEye= view.findViewById<TextView>(R.id.tvStartPriceNoEye)
        var tvPrice= view.findViewById<TextView>(R.id.tvPrice)
        var tvPriceNoEye= view.findViewById<TextView>(R.id.tvPriceNoEye)
        var ivMore= view.findViewById<ImageView>(R.id.ivMore)
        var viewLineBlue= view.findViewById<View>(R.id.viewLineBlue)
        var ivSelected= view.findViewById<ImageView>(R.id.ivSelected)

    }
    /**
     * Header views; tvTransferAccount is nullable and is always accessed through a safe call.
     */
    class HeadHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCompanyName = view.findViewById<TextView>(R.id.tvCompanyName)
        val tvRecordDetail = view.findViewById<TextView>(R.id.tvRecordDetail)
        val tvAccountCount = view.findViewById<TextView>(R.id.tvAccountCount)
        val tvPriceCount = view.findViewById<TextView>(R.id.tvPriceCount)
        val tvPriceCountNoEye = view.findViewById<TextView>(R.id.tvPriceCountNoEye)
        val ivEye = view.findViewById<ImageView>(R.id.ivEye)
        val ivBack = view.findViewById<ImageView>(R.id.ivBack)
        val tvTransferAccount: TextView? = view.findViewById(R.id.tvTransferAccount)
    }
}
