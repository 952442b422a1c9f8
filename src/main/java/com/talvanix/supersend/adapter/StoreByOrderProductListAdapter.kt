/*
 * Shows one row per stock record of a contract: a title line, a line with vat, pieces and
 * quantity, a horizontal strip of grade tags and a four-column photo grid. Each bind creates new
 * layout managers and child adapters for both nested lists, so a recycled row never keeps the
 * previous record's tags or photos.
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

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.MineFactoryGreyDetailListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * Stock rows of one contract: product and colour, vat with pieces and quantity, tags and photos.
 */
class StoreByOrderProductListAdapter(
    private val context: Context,
    private val mList: MutableList<MineFactoryGreyDetailListBean.ResultBean>,
    type: String,
    filter: String,
    id: String
) : RecyclerView.Adapter<StoreByOrderProductListAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        // Product number, name and colour text are joined by spaces, with blank parts dropped. The
        // last stockColorText argument is null here, where the return cart passes grayColor.
        val title = listOf(bean.productNo, bean.productName,
            stockColorText(context, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, null))
            .filter { isNotNull(it) }.joinToString(" ")
        holder.tvMaterialName?.text = title
        holder.iv?.setImageResource(R.drawable.img_select_product_grey)
        // A vat number gets the 缸 suffix. Without one, the line starts with just the two spaces.
        val vat = if (isNotNull(bean.vatNo)) bean.vatNo + "缸" else ""
        // A missing volume or kgMeter shows as "0" and a missing unit shows as nothing. For
        // example, vatNo "A12", volume "3", kgMeter "60.5" and unit "米" give "A12缸  3匹 60.5米".
        holder.tvNum?.text = vat + "  " + (bean.volume ?: "0") + "匹 " + (bean.kgMeter ?: "0") + (bean.unit ?: "")

        val tags = mutableListOf<String>()
        // Level codes 1, 2 and 3 become first-grade, second-grade and defective tags, and any
        // other level leaves the strip empty.
        when (bean.level) {
            "1" -> tags.add("一等品")
            "2" -> tags.add("二等品")
            "3" -> tags.add("次品")
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = manager
        holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, tags)

        // images is a comma-separated string, so "a.jpg,b.jpg" gives two photos. The whole photo
        // section is hidden when there are none.
        val photos = if (isNotNull(bean.images)) bean.images.split(",").toMutableList() else mutableListOf()
        holder.photoLayout?.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        holder.rvPhoto?.layoutManager = NoScrollGridLayoutManager(context, 4)
        holder.rvPhoto?.adapter = PhotoShow4Adapter(context, photos)

        // The listener is checked at bind time, so rows bound before it is set have no tap handler
        // until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_factory_by_order_product_list, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_MaterialName)
        var tvNum: TextView? = view.findViewById(R.id.tv_Num)
        var clickLayout: LinearLayout? = view.findViewById(R.id.clickLayout)
        var photoLayout: LinearLayout? = view.findViewById(R.id.photoLayout)
        var rvItem: RecyclerView? = view.findViewById(R.id.rv_Item)
        var rvPhoto: RecyclerView? = view.findViewById(R.id.rv_Photo)
        var iv: ImageView? = view.findViewById(R.id.iv)
    }
}
