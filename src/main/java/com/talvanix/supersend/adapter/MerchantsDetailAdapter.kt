/*
 * Feeds a RecyclerView with a merchant header, one row per store and an empty footer. Position 0
 * is the header, positions 1 to mList.size map to mList[position - 1], and the last position is
 * the footer. getItemViewType, getItemCount and onCreateViewHolder share this layout, and
 * onBindViewHolder fills the header and store rows. The store list is fixed at construction, while
 * the header data arrives later through setMerchantsDetail, which triggers a full rebind. Logos
 * load through Glide from KeyInterface.qiniuyun joined with the bean's logo path, with a default
 * drawable on error.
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
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.MerchantsHomeBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.CircleImageView

class MerchantsDetailAdapter//商铺
    (private val context: Context?, private val mList: List<StoresHomeResultBean.ListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Header data stays null until setMerchantsDetail receives a non-null bean, and until then the
    // header rows keep whatever the layout holds.
    private var detailBean: MerchantsHomeBean.ListBean? = null
    private val typeNormal = 1
    // typeTop is also returned for every position when mList is null.
    private val typeTop = 0
    private val typeFoot = 2

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    // The early return matches getItemCount, which reports 0 rows for a null list, so no holder is
    // bound in that case.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (mList == null)
            return

        //头部
        if (holder is HeaderHolder) {

            //商铺信息
            if (detailBean != null) {
                Glide.with(MyApplication.myApplicationContext).load(KeyInterface.qiniuyun + detailBean!!.logo).error(R.drawable.img_default_no_img3).into(holder.ivIcon)

                if (!isNotNull(detailBean?.name)) {//商家名字
                    holder.tvName.setText("商户名称")
                } else {
                    holder.tvName.setText(detailBean!!.name)
                }

                // Lines are only added for fields that pass isNotNull, so management "Coffee" with
                // no description gives "主要经营：Coffee\n" with a trailing newline, and both missing
                // gives an empty text.
                var strContent = ""
                if (!isNotNull(detailBean?.management)) {//主要经营类别
                } else {
                    strContent += "" + "主要经营：" + detailBean!!.management + "\n"
                }

                if (!isNotNull(detailBean?.descriptionText)) {//商家描述

                } else {
                    strContent += "品牌介绍：" + detailBean!!.descriptionText
                }
                holder.tvContent.setText(strContent)
            }

            //商铺列表
            if (mList.size == 0) {
                holder.titleListLayout.setVisibility(View.GONE)
            } else {
                holder.titleListLayout.setVisibility(View.VISIBLE)
            }

        }

        //门店列表
        if (holder is NormalViewHolder) {
            // The header occupies position 0, so position 1 reads mList[0] and the last store row
            // reads mList[size - 1].
            val bean = mList[position - 1]

            // Only the exact string "1" counts as open, and any other value, including null, shows
            // the closed marker.
            if (bean.status == "1") {//营业中
                holder.ivHaveDown.setVisibility(View.GONE)
            } else {//已打烊
                holder.ivHaveDown.setVisibility(View.VISIBLE)
            }

            if (!isNotNull(bean.name))
                holder.tvStoreName.setText("门店")
            else
                holder.tvStoreName.setText(bean.name)

            if (!isNotNull(bean.phoneNumber))
                holder.tvPhone.setText("电话：")
            else
                holder.tvPhone.setText("电话：" + bean.phoneNumber)

            // Parts are joined with no separator, so province "A", city "B" and detail "C" give
            // "地址：ABC", and the text view hides when none pass isNotNull.
            var strAddress = ""
            if (isNotNull(bean.province))
                strAddress += bean.province
            if (isNotNull(bean.city))
                strAddress += bean.city
            if (isNotNull(bean.country))
                strAddress += bean.country
            if (isNotNull(bean.detailAddress))
                strAddress += bean.detailAddress

            if (strAddress != "") {
                strAddress = "地址：" + strAddress
                holder.tvAddress.setText(strAddress)
                holder.tvAddress.setVisibility(View.VISIBLE)
            } else {
                holder.tvAddress.setVisibility(View.GONE)
            }

            var strTime: String? = ""
            // Hours appear only when the two-argument isNotNull check passes for the begin and end
            // times, otherwise strTime stays empty and the row hides.
            if (isNotNull(bean.workTimeBegin, bean.workTimeEnd)) {
                strTime = bean.workTimeBegin + " - " + bean.workTimeEnd
            }

            if ("" != strTime) {
                strTime = "营业时间：" + strTime
                holder.tvTime.setText(strTime)
                holder.tvTime.setVisibility(View.VISIBLE)
            } else {
                holder.tvTime.setVisibility(View.GONE)
            }

            Glide.with(MyApplication.myApplicationContext).load(KeyInterface.qiniuyun + bean.logo).error(R.drawable.img_default_no_img3).into(holder.ivImg)

        }

    }

    // With three stores, position 0 is typeTop, positions 1 to 3 are typeNormal, and position 4 is
    // typeFoot.
    override fun getItemViewType(position: Int): Int {
        return if (mList == null)
            typeTop
        else {
            if (position == 0) {
                typeTop
            } else if (position == mList.size + 1) {
                typeFoot
            } else {
                typeNormal
            }
        }
    }

    // The two extra rows are the header and the footer around the stores.
    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size + 2
        } else
            0
    }

    // Any view type other than top or foot inflates a store row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == typeTop) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_merchants_detail_header, parent, false)
            holder = HeaderHolder(view)
        } else if (viewType == typeFoot) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            holder = FootHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_merchants_detail, parent, false)
            holder = NormalViewHolder(view)
        }

        return holder
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

     // Fields are looked up once per inflated header and reused on every bind;
     // merchantsDetailLayout is not read by onBindViewHolder.
     class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon = view.findViewById<CircleImageView>(R.id.ivIcon)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)

        val merchantsDetailLayout = view.findViewById<LinearLayout>(R.id.merchantsDetailLayout)
        val titleListLayout = view.findViewById<RelativeLayout>(R.id.titleListLayout)

    }

    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImg = view.findViewById<RoundedImageView>(R.id.ivImg)
        val tvStoreName = view.findViewById<TextView>(R.id.tvStoreName)
        val tvPhone = view.findViewById<TextView>(R.id.tvPhone)
        val tvAddress = view.findViewById<TextView>(R.id.tvAddress)
        val tvTime = view.findViewById<TextView>(R.id.tvTime)
        val ivHaveDown = view.findViewById<ImageView>(R.id.ivHaveDown)

    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * 商家详情信息
     *
     * @param bean
     */
    fun setMerchantsDetail(bean: MerchantsHomeBean.ListBean?) {
        // A null bean is ignored, so the earlier header data stays and no refresh happens.
        if (bean == null)
            return

        detailBean = bean

        // The whole list is rebound even though only the header row depends on detailBean.
        notifyDataSetChanged()
    }


}
