/*
 * Renders a shipment detail table as a RecyclerView list with a header row, one row per
 * ProductItemVatBean and a summary footer. getItemCount adds two slots around the list,
 * getItemViewType maps each position to header, body or footer, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills body rows using a position offset of one. The footer
 * is built from deliverBean plus the address, phone, other, bank and hostType state, which setMsg
 * and setHostType update before refreshing every row. Each body row hosts its own nested
 * five-column grid of SeaDetailTableItemAdapter rows.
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

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * The constructor list becomes the body rows; deliverBean is read only when the footer is bound.
 */
class SeaDetailTableAdapter(c: Context, private var deliverBean: SaleShipmentCommitBean?, mList: List<ProductItemVatBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mList: List<ProductItemVatBean>? = null
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var remark: String? = null
    /**
     * View type codes: 0 is the header at position 0, and also the type returned when mList is
     * null; 1 is a body row; 2 is the footer.
     */
    private var typeTop_Bottom = 0
    private val typeNormal = 1
    private val typeBottom = 2

    private var address="" //地址
    private var phone="" //电话
    private var other="" //其他
    private var bank="" //银行账户
    private var hostType="" //主体


    private var user = UserDbService.getInstance(context).user

    /**
     * hostType picks the footer's amount label; "1", "2" and "3" are handled, and any other value,
     * including the initial empty string, adds no amount text.
     */
    fun setHostType(hostType: String) {
        this.hostType=hostType
        notifyDataSetChanged()
    }

    /**
     * These values only feed the footer contact and bank lines; each one that isNotNull rejects is
     * left out.
     */
    fun setMsg(address: String, phone: String, other: String, bank: String) {
        this.address=address
        this.phone=phone
        this.other=other
        this.bank=bank
        notifyDataSetChanged()
    }

    init {
        this.mList = mList
    }


    /**
     * clickLayout is the only nullable view here, and binding checks it before attaching the click
     * listener.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout: LinearLayout? = null
        var tvNo: TextView
        var tvVatNo: TextView
        var tvColor: TextView
        var tvVolume: TextView
        var tvKgMeter: TextView
        var tvUnitPrice: TextView
        var tvPrice: TextView
        var ivPicture: ImageView
        var rvSea:RecyclerView
        var unitPriceLayout: RelativeLayout
        var priceLayout: RelativeLayout

        init {

            clickLayout = view.findViewById(R.id.item_click_layout)
            tvNo = view.findViewById(R.id.tvNo)
            tvColor = view.findViewById(R.id.tvColor)
            tvVolume = view.findViewById(R.id.tvVolume)
            tvKgMeter = view.findViewById(R.id.tvKgMeter)
            tvUnitPrice = view.findViewById(R.id.tvUnitPrice)
            tvPrice = view.findViewById(R.id.tvPrice)
            ivPicture = view.findViewById(R.id.ivPicture)
            tvVatNo = view.findViewById(R.id.tvVatNo)
            rvSea = view.findViewById(R.id.rvSea)

            unitPriceLayout = view.findViewById(R.id.unitPriceLayout)
            priceLayout = view.findViewById(R.id.priceLayout)

        }
    }

    class TopHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * The contact and bank layouts are shown or hidden as a whole, depending on whether their text
     * exists.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var remarkLayout: RelativeLayout
        var tvAllCount: TextView
        var tvRemark: TextView
        var msgLayout: RelativeLayout
        var tvMsg: TextView
        var bankLayout: RelativeLayout
        var tvBank: TextView

        init {
            remarkLayout = view.findViewById(R.id.remarkLayout)
            tvAllCount = view.findViewById(R.id.tvAllCount)
            tvRemark = view.findViewById(R.id.tvRemark)
            msgLayout = view.findViewById(R.id.msgLayout)
            tvMsg = view.findViewById(R.id.tvMsg)
            bankLayout = view.findViewById(R.id.bankLayout)
            tvBank = view.findViewById(R.id.tvBank)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * The listener is only attached when body rows are bound, so set it before the rows are first
     * shown.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (mList == null) {
            return
        }
        if (holder is MyViewHolder) {
            // Position 0 is the header, so body position p reads index p-1; for example, position
            // 1 shows the first bean.
            val bean = mList!![position - 1]
            holder.tvNo.text = bean.productNo ?: ""//编号
            // Later checks overwrite earlier ones. grayNo, or the gray-color string, comes first,
            // then colorNo, then printNo. With a backgroundColor, printNo shows as
            // "background/print". When addSoft and backgroundColor are both present, the result is
            // replaced with backgroundColor plus a softened or not-softened label. Example:
            // colorNo "C1", printNo "P2" and backgroundColor "B" give "B/P2", and adding addSoft
            // "1" gives "B 加软".
            var colorStr = ""//颜色
            if (isNotNull(bean.grayNo)) colorStr = bean.grayNo
            else if (isNotNull(bean.grayColor)) colorStr = context.resources.getString(R.string.grayColor1)
            if(isNotNull(bean.colorNo))  colorStr = bean.colorNo
            if(isNotNull(bean.printNo))  {
                colorStr = bean.printNo
                if(isNotNull(bean.backgroundColor)){
                    colorStr = bean.backgroundColor+"/"+bean.printNo
                }
            }
            if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
                colorStr = bean.backgroundColor
                colorStr += if (bean.addSoft == "1") " 加软" else " 未加软"
            }
            if (isNotNull(colorStr)) holder.tvColor.text = colorStr
            else holder.tvColor.text = ""
            if (isNotNull(bean.vatNo)) holder.tvVatNo.text = bean.vatNo
            else holder.tvVatNo.text = ""
            if (isNotNull(bean.volume)) holder.tvVolume.text = bean.volume
            else holder.tvVolume.text = ""
            // The unit is appended only when kgMeter exists; for example, "12.5" and "kg" give
            // "12.5kg".
            var km: String=""
            if (isNotNull(bean.kgMeter)) {
                km = bean.kgMeter
                if (isNotNull(bean.unit)) km += bean.unit
            }
            holder.tvKgMeter.text =km
            if (isNotNull(bean.unitPrice)) holder.tvUnitPrice.text = "${bean.unitPrice}"
            else holder.tvUnitPrice.text = ""
            if ((isNotNull(bean.unitPrice)) && (isNotNull(bean.kgMeter))) {
                holder.tvPrice.text = StringUtil.doubleToString2(bean.unitPrice.toDouble() * bean.kgMeter.toDouble())
            } else
                holder.tvPrice.text = ""
            // A fresh layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous bean's nested list.
            holder.rvSea.layoutManager= NoScrollGridLayoutManager(context, 5)
            holder.rvSea.adapter= SeaDetailTableItemAdapter(context,bean.seaShipmentList)

            if (mOnItemClickLitener != null) {
                if (holder.clickLayout != null)
                    holder.clickLayout!!.setOnClickListener{
                        // layoutPosition is read at click time, so it reflects the row's current
                        // slot and still includes the header offset of one.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
            }
        }
        if (holder is TopHolder) {
        }
        if (holder is FootHolder) {
            // Totals use productItemList when it is non-empty and otherwise returnProductItemList;
            // if both are absent, the method returns and the footer text is not updated.
            val productItemList: List<ProductItemListBean>? = if (deliverBean?.productItemList != null && deliverBean!!.productItemList.size > 0) {
                deliverBean!!.productItemList
            }else{
                deliverBean?.returnProductItemList
            }
            if (productItemList == null) return
            var sumKg=0.0
            var sumM=0.0
            var sumY=0.0
            var sumVolume=0
            // An item without vatList contributes its own volume and quantity; otherwise only its
            // vats are summed and the item's own fields are skipped. Units match in English or
            // Chinese, and an unparsable kgMeter adds 0.
            for (bean1 in productItemList) {
                if(bean1.vatList==null||bean1.vatList.size==0){
                    if (isNotNull(bean1.volume) && StringUtil.isNumber(bean1.volume)) sumVolume += bean1.volume.toInt()
                    if (bean1.unit=="kg"||bean1.unit=="公斤") sumKg+= bean1.kgMeter?.toDoubleOrNull() ?: 0.0
                    if (bean1.unit=="m"||bean1.unit=="米") sumM+= bean1.kgMeter?.toDoubleOrNull() ?: 0.0
                    if (bean1.unit=="y"||bean1.unit=="码") sumY+= bean1.kgMeter?.toDoubleOrNull() ?: 0.0
                }else for (bean in bean1.vatList) {
                    if (isNotNull(bean.volume) && StringUtil.isNumber(bean.volume)) sumVolume += bean.volume.toInt()
                    if (bean.unit=="kg"||bean.unit=="公斤") sumKg+=bean.kgMeter?.toDoubleOrNull() ?: 0.0
                    if (bean.unit=="m"||bean.unit=="米") sumM+=bean.kgMeter?.toDoubleOrNull() ?: 0.0
                    if (bean.unit=="y"||bean.unit=="码") sumY+= bean.kgMeter?.toDoubleOrNull() ?: 0.0
                }
            }
            // Each total is rounded through doubleToString2 and parsed back, so the text below
            // prints the rounded value.
            sumKg=StringUtil.doubleToString2(sumKg).toDouble()
            sumM=StringUtil.doubleToString2(sumM).toDouble()
            sumY=StringUtil.doubleToString2(sumY).toDouble()

            // Zero totals are skipped and the trailing plus sign is trimmed; for example, 10.5 kg,
            // 0 m and 3 y give "10.5公斤+3.0码".
            var kgMeter:String=""
            if(sumKg!=0.0) kgMeter += "${sumKg}公斤+"
            if(sumM!=0.0) kgMeter += "${sumM}米+"
            if(sumY!=0.0) kgMeter += "${sumY}码+"
            if(kgMeter!="")kgMeter=kgMeter.substring(0,kgMeter.length-1)

            var stringAll = "总匹数：$sumVolume" + "  总数量：" + kgMeter+" "

            // Numbering restarts at 1 for each list, so fees from priceDisFeeList and
            // priceOtherList can share the same numbers.
            if(deliverBean?.priceDisFeeList!=null&&deliverBean!!.priceDisFeeList.size>0) {
                for (i in 0 until deliverBean!!.priceDisFeeList.size){
                    val bean=deliverBean!!.priceDisFeeList[i]
                    stringAll+="费用${i+1}："+bean.priceRemark+bean.price+"元"+"  "
                }
            }
            if(deliverBean?.priceOtherList!=null&&deliverBean!!.priceOtherList.size>0) {
                for (i in 0 until deliverBean!!.priceOtherList.size){
                    val bean=deliverBean!!.priceOtherList[i]
                    stringAll+="费用${i+1}："+bean.priceRemark+bean.price+"元"+"  "
                }
            }
            if(deliverBean?.priceDiscountList!=null&&deliverBean!!.priceDiscountList.size>0) {//优惠
                for (i in 0 until deliverBean!!.priceDiscountList.size){
                    val bean=deliverBean!!.priceDiscountList[i]
                    stringAll+="优惠${i+1}："+bean.priceDiscountRemark+bean.priceDiscount+"元"+"  "
                }
            }
            if(deliverBean?.priceReturnList!=null&&deliverBean!!.priceReturnList.size>0) {//退货
                for (i in 0 until deliverBean!!.priceReturnList.size){
                    val bean=deliverBean!!.priceReturnList[i]
                    stringAll+="退货${i+1}："+bean.priceReturnRemark+bean.priceReturn+"元"+"  "
                }
            }

           // The amount is priceReceivable when orderType or financeOrderType is "1", and
           // returnPriceReceivable otherwise. orderType "2" is always labelled as a refund,
           // hostType "1" as receivable, and hostTypes "2" and "3" as payable.
           val sumMount=if(deliverBean?.orderType=="1"||deliverBean?.financeOrderType=="1") deliverBean?.priceReceivable else deliverBean?.returnPriceReceivable
            when(hostType){
                "1"->{ if(deliverBean?.orderType=="2") stringAll += "应退款：${sumMount}  "
                else   stringAll += "应收款：${sumMount}  "  }
                "2"->{ if(deliverBean?.orderType=="2") stringAll += "应退款：${sumMount}  "
                else  stringAll += "应付款：${sumMount}  " }
                "3"->{ if(deliverBean?.orderType=="2") stringAll += "应退款：${sumMount}  "
                else   stringAll += "应付款：${sumMount}  " }

            }

            holder.tvAllCount.text = stringAll


            // Present parts are joined in order, and the whole line is hidden when none of them
            // exist.
            var msg=""
            if(isNotNull(address)) msg = "地址：$address "
            if(isNotNull(phone)) msg += "电话：$phone "
            if(isNotNull(other)) msg += "其他：$other "
            if(isNotNull(msg)){
                holder.tvMsg.text=msg
                holder.msgLayout.visibility=View.VISIBLE
            }else holder.msgLayout.visibility=View.GONE
            if(isNotNull(bank)){
                holder.tvBank.text=bank
                holder.bankLayout.visibility=View.VISIBLE
            }else holder.bankLayout.visibility=View.GONE


            // The remark text comes from deliverBean.doc.
            if (isNotNull(deliverBean?.doc)){
                holder.tvRemark.text = "备注：${deliverBean?.doc}"
                holder.remarkLayout.visibility = View.VISIBLE
            } else {
                holder.remarkLayout.visibility = View.GONE
            }


        }
    }

    override fun getItemCount(): Int {
        // Two extra slots hold the header and footer; a null list gives zero rows, with no header
        // either.
        return if (mList != null) mList!!.size + 2 else 0
    }

    /**
     * With three beans, position 0 is the header, positions 1 to 3 are body rows and position 4 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList == null) {
            return typeTop_Bottom
        }
        return if (position == 0) {
            typeTop_Bottom
        } else if (position == mList!!.size + 1) {
            typeBottom
        } else typeNormal
    }

    /**
     * Any type other than body or header inflates the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sea_detail_table, parent, false)
            holder = MyViewHolder(view)
        } else if (viewType == typeTop_Bottom) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sea_detail_table_top_view, parent, false)
            holder = TopHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sea_detail_table_foot_view, parent, false)
            holder = FootHolder(view)
        }
        return holder
    }

    fun setRemark(remark: String?) {
        this.remark = remark
    }
}
