/*
 * Binds a list of stock batches to rows and ends the list with one empty footer row.
 * onBindViewHolder builds text for each row from the batch fields: a batch line, quantity, tags,
 * contract number, width and weight. It hides each view that gets no text and sets its visibility
 * on every bind, so a recycled row does not keep another row's state. The tags go to a nested
 * horizontal RecyclerView with its own adapter. Row clicks reach the listener set through
 * setOnItemClickLitener, and only rows bound after it was set get a click handler.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreVatListResponse
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.utils.ColorPrintNoUtils

class MineStoreByVatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val context: Context
    /**
     * Stored as given. getItemCount reports 0 only when this is null, and bind reads it by
     * position.
     */
    private val mList: List<StoreVatListResponse.DataBean.ListBean>?
    private var whoType: String = ""

    /**
     * Rebuilt from empty on each bind, so tags from the previous row never carry over.
     */
    private var itemList: MutableList<String> = arrayListOf()

    constructor(c: Context, list: List<StoreVatListResponse.DataBean.ListBean>) {
        this.context = c
        this.mList = list
    }

    /**
     * Keeps w for bind, which passes whoType == "1" to the tag adapter; with the two-argument
     * constructor whoType stays "".
     */
    constructor(c: Context, list: List<StoreVatListResponse.DataBean.ListBean>, w: String) : this(c, list) {
        whoType = w.toString()
    }

    /**
     * Receives the clicked row's layout and its position at click time.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Fills only MyViewHolder rows, so the footer row is skipped; every field shown is read from
     * the bean at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            val bean = mList?.get(position)
            var batchStr = ""

            // The first line joins product number, product name and the color/print text, each
            // followed by a space. A newline then starts the batch line.
            if (bean!!.productNo.isNotNull()){
                batchStr += "${bean.productNo} "
            }

            if (bean.productName.isNotNull()){
                batchStr += "${bean.productName} "
            }

            // The text is built by ColorPrintNoUtils from the grey cloth, color, print,
            // background, softening and material fields, and is appended only if isNotNull accepts
            // it.
            val str = ColorPrintNoUtils.getInstance().getColorStr(bean.greyClothNo,bean.greyCloth,bean.colorNo,bean.printNo,bean.backgroundColor,bean.addSoft,bean.materialType)
            if (str.isNotNull()){ batchStr += str }
            batchStr += "\n"

            // Only one identifier is shown, and the batch number wins over the vat number. For
            // example, batchNo "B7" with billingGap "2" gives "批号B7(已加空差2)".
            if (bean.batchNo.isNotNull()){ batchStr += "批号${bean.batchNo}" }else if(bean.vatNo.isNotNull()){ batchStr += "缸号${bean.vatNo}" }
            if (bean.billingGap.isNotNull()){ batchStr += "(已加空差${bean.billingGap})" }

            holder.tvVatBatch!!.text = batchStr


            // "99" shows the full-check label and "1" the sampling label; any other value hides
            // the label.
            if (bean.whetherQuality == "99") {
                holder.tvCompleteTest.text = "全检"
                holder.tvCompleteTest.visibility = View.VISIBLE
            } else if (bean.whetherQuality == "1") {
                holder.tvCompleteTest.text = "抽检"
                holder.tvCompleteTest.visibility = View.VISIBLE
            } else {
                holder.tvCompleteTest.visibility = View.GONE
            }

            // Writes "" back into the bean so the quantity templates below do not print "null"
            // after the amount.
            if (bean.billingUnit == null) {
                bean.billingUnit = ""
            }
            // When both quantities pass isNotNullAndZero, two lines are shown, with and without
            // code sheet. When only one passes, that one is shown, and when neither does, the
            // whole number layout is hidden.
            if (bean.sumBillingVolume.isNotNullAndZero() && bean.noSeaShipmentSumBillingVolume.isNotNullAndZero()) {
                holder.tvNum!!.text = "有码单：${bean.sumBillingVolume}匹 ${bean.sumBillingKgMeter}${bean.billingUnit}" +
                        "\n无码单：${bean.noSeaShipmentSumBillingVolume}匹 ${bean.noSeaShipmentSumBillingKgMeter}${bean.billingUnit}"

                holder.numberLayout.visibility = View.VISIBLE
            } else if (bean.sumBillingVolume.isNotNullAndZero()) {
                holder.tvNum!!.text =
                    "有码单：${bean.sumBillingVolume}匹 ${bean.sumBillingKgMeter}${bean.billingUnit}"

                holder.numberLayout.visibility = View.VISIBLE
            } else if (bean.noSeaShipmentSumBillingVolume.isNotNullAndZero()) {
                holder.tvNum!!.text =
                    "无码单：${bean.noSeaShipmentSumBillingVolume}匹 ${bean.noSeaShipmentSumBillingKgMeter}${bean.billingUnit}"

                holder.numberLayout.visibility = View.VISIBLE
            }else{
                holder.tvNum!!.text = ""

                holder.numberLayout.visibility = View.GONE
            }

            if (bean.whetherAllShipping == "1") {//勾选全部匹
                holder.ivSelectedReady?.visibility = View.VISIBLE
                // Glide loads the icon with the application context rather than this adapter's
                // context. "1" and "0" pick different icons, and any other value hides the view.
                Glide.with(MyApplication.getMyApplicationContext())
                    .load(R.drawable.img_selected_ready_all)
                    .into(holder.ivSelectedReady)

            } else if(bean.whetherAllShipping == "0") {//勾选单匹
                holder.ivSelectedReady?.visibility = View.VISIBLE
                Glide.with(MyApplication.getMyApplicationContext())
                    .load(R.drawable.img_selected_ready)
                    .into(holder.ivSelectedReady)
            }else{//未勾选
                holder.ivSelectedReady?.visibility = View.GONE
            }

            // The handler is only attached while a listener exists, so rows bound before
            // setOnItemClickLitener have no click handler.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Read at click time rather than captured from the bind position, so the
                        // reported position follows later layout changes.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }

            itemList = arrayListOf()

            var wareHouseAreaStr = ""
            // Warehouse and area are joined by one space, and either may be missing. For example,
            // "W1" and "A3" give the tag "W1 A3 ", with a trailing space.
            if (bean.wareName.isNotNull()){ wareHouseAreaStr = "${bean.wareName}" }
            if (bean.areaName.isNotNull()){
                if (bean.wareName.isNotNull()){ wareHouseAreaStr += " " }
                wareHouseAreaStr += "${bean.areaName}"
            }
            if (wareHouseAreaStr.isNotNull()){ itemList.add("$wareHouseAreaStr ") }

            if(bean.position!=null&&bean.position!="") {//一级仓位
                itemList.add("仓位${bean.position}")
            }


            if (bean.sourceWay != null && bean.sourceWay != "") {//入仓类型
                // Only "1" is an order entry, and any other non-empty value counts as a direct
                // entry.
                if(bean.sourceWay=="1"){//订单入仓
                    itemList.add("订单入仓")
                }else{
                    itemList.add("直接入仓")
                }
            }
            //产品海关信息是否完整
            when (mList!![position].whetherHaveSeaShipping) {
                "1" -> itemList.add("有码单")
                "2" -> itemList.add("码单不全")
                "3" -> itemList.add("无码单")
            }
            if (bean.kind == "1") {
                itemList.add("梭织")
            } else if (bean.kind == "2") {
                itemList.add("针织")
            }
            if (bean.addSoft != null && bean.addSoft != "") {//是否加软
                // Only "0" means not softened, and any other non-empty value is shown as softened.
                if (bean.addSoft == "0") {
                    itemList.add("未加软")
                } else {
                    itemList.add("加软")
                }
            }

            if (bean.wareDate.isNotNull()){ itemList.add(bean.wareDate) }

            // A new layout manager and a new child adapter are made on each bind, holding this
            // row's freshly built itemList.
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            holder.rvItem?.layoutManager = manager
            holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(
                context,
                itemList,
                whoType == "1"
            )

            if (mList?.get(position)?.whetherArrange == "1") {//是否在派车单中
                holder.tvArranging.visibility = View.VISIBLE
            } else {
                holder.tvArranging.visibility = View.GONE
            }

            // The contract line is shown only when orderId passes isNotNull, and it is hidden
            // otherwise.
            if (bean?.orderId.isNotNull()){
                holder.tvContractNo.text = "合同号：${bean?.orderId}"
                holder.tvContractNo.visibility = View.VISIBLE
            }else{
                holder.tvContractNo.visibility = View.GONE
            }

            /**
             * 1代表取单一值，0代表取区间值
             */

            /**门幅**/
            var widthStr = ""
            //先判断1是否是取单一值widthShowType(1单一值，0区间值)
            if (bean?.widthShowType.isNotNull()){
                // With widthShowType "1", the single width in cm is shown first, falling back to
                // the inch range. With any other non-empty type, only the inch range is used. With
                // no type, the inch range comes first and the single width is the fallback.
                if (bean?.widthShowType == "1") {
                    //是否为单一值
                    if (bean?.width.isNotNull()) {//有门幅数据
                        // Writes the default requirement into the bean, so it stays set on later
                        // binds of this bean.
                        if (!bean?.widthRequirement.isNotNull()) {
                            bean?.widthRequirement = "包边"
                        }
                        widthStr = "门幅：${bean?.width}cm(${bean?.widthRequirement}) "
                    }else{
                        // Each inch value present is appended with an inch mark and no separator.
                        // For example, min 58 and max 60 give 门幅：58"60", and a lone max gives
                        // 门幅：60".
                        if (bean?.minWidthInch.isNotNull()||bean?.maxWidthInch.isNotNull()){
                            widthStr += "门幅："
                            if (bean?.minWidthInch.isNotNull()){ widthStr += "${bean?.minWidthInch}\"" }
                            if (bean?.maxWidthInch.isNotNull()) widthStr += "${bean?.maxWidthInch}\""
                        }
                    }
                }else{
                    //是否为区间左右值
                    if (bean?.minWidthInch.isNotNull()||bean?.maxWidthInch.isNotNull()){
                        widthStr += "门幅："
                        if (bean?.minWidthInch.isNotNull()){ widthStr += "${bean?.minWidthInch}\"" }
                        if (bean?.maxWidthInch.isNotNull()) widthStr += "${bean?.maxWidthInch}\""
                    }
                }
            }else{
                //是否为区间左右值
                if (bean?.minWidthInch.isNotNull()||bean?.maxWidthInch.isNotNull()){
                    widthStr += "门幅："
                    if (bean?.minWidthInch.isNotNull()){ widthStr += "${bean?.minWidthInch}\"" }
                    if (bean?.maxWidthInch.isNotNull()) widthStr += "${bean?.maxWidthInch}\""
                }else{
                    if (bean?.width.isNotNull()) {
                        if (!bean?.widthRequirement.isNotNull()) {
                            bean?.widthRequirement = "包边"
                        }
                        widthStr = "门幅：${bean?.width}cm(${bean?.widthRequirement}) "
                    }
                }
            }

            if (widthStr.isNotNull()) {
                holder.tvWidthRange.text = widthStr
                holder.tvWidthRange.visibility = View.VISIBLE
            } else {
                holder.tvWidthRange.visibility = View.GONE
            }


            /**克重**/
            var gramsStr = ""
            // Mirrors the width logic. With type "1", grams (g/m²) is used, falling back to gram
            // (g/m). With any other non-empty type, only gram is used. With no type, grams comes
            // first and gram is the fallback.
            if (bean?.gramsShowType.isNotNull()){
                //是否为单一值gramsShowType(1单一值，0区间值)
                if (bean?.gramsShowType == "1") {
                    //是否为单一值grams(克重)value克重
                    if (bean?.grams.isNotNull()) {//有克重数据
                        gramsStr = "克重：${bean?.grams}g/m²"
                    }else{
                        if (bean?.gram.isNotNull()){ gramsStr += "克重：${bean?.gram}g/m" }
                    }
                }else{
                    if (bean?.gram.isNotNull()){ gramsStr += "克重：${bean?.gram}g/m" }
                }
            }else{
                if (bean?.grams.isNotNull()){
                    gramsStr += "克重：${bean?.grams}g/m²"
                }else{
                    if (bean?.gram.isNotNull()){ gramsStr += "克重：${bean?.gram}g/m" }
                }
            }
            if (gramsStr.isNotNull()) {
                holder.tvGramsRange.text = gramsStr

                holder.tvGramsRange.visibility = View.VISIBLE
            } else {
                holder.tvGramsRange.visibility = View.GONE
            }

            // Depends on the two visibilities set just above, so it must run after both the width
            // and weight blocks.
            if (holder.tvWidthRange.visibility == View.GONE && holder.tvGramsRange.visibility == View.GONE) {
                holder.widthGramsRangeLayout.visibility = View.GONE
            } else {
                holder.widthGramsRangeLayout.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Adds one slot for the footer. For example, 3 batches give 4 items, and an empty list still
     * gives 1, which is the footer alone.
     */
    override fun getItemCount(): Int {
        return if (mList == null) {
            0
        } else {
            mList!!.size + 1
        }
    }


    /**
     * The position just past the last batch is the footer. With 3 batches, positions 0–2 are
     * normal and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        //进行判断显示类型，来创建返回不同的View
        if (mList != null && position == mList!!.size) {
            return footType
        }
        return normalType
    }

    /**
     * These view-type codes are shared by getItemViewType and onCreateViewHolder.
     */
    private val footType = 0
    private val normalType = 1
    /**
     * Only normalType inflates a batch row, and every other view type inflates the empty footer
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == normalType) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_rv_mine_store_by_vat, parent, false)
            return MyViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

    /**
     * Looks up each row view by id once when the holder is created, and bind then reuses these
     * references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVatBatch = view.findViewById<TextView>(R.id.tv_vat_batch)
        var tvNum = view.findViewById<TextView>(R.id.tv_num)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var rvItem = view.findViewById<RecyclerView>(R.id.item_rv_select_material)
        var iv = view.findViewById<ImageView>(R.id.iv)

        var tvWidthRange = view.findViewById<TextView>(R.id.tvWidthRange)
        var tvGramsRange = view.findViewById<TextView>(R.id.tvGramsRange)
        var widthGramsRangeLayout = view.findViewById<LinearLayout>(R.id.widthGramsRangeLayout)

        var ivSelectedReady = view.findViewById<ImageView>(R.id.ivSelectedReady)

        var tvCompleteTest = view.findViewById<TextView>(R.id.tvCompleteTest)

        var tvArranging = view.findViewById<TextView>(R.id.tvArranging)

        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)

        var numberLayout = view.findViewById<LinearLayout>(R.id.numberLayout)
    }

    /**
     * Holds the footer layout and has nothing to bind.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
