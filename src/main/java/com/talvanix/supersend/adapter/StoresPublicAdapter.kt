/*
 * A RecyclerView adapter that shows a merchant's stores as rows, with an optional header holding
 * the merchant's details and a blank footer row at the end. getItemCount and getItemViewType lay
 * out positions as header, data rows, then footer, and onCreateViewHolder and onBindViewHolder
 * inflate and fill them. The fields isShowHeader, status and detailBean make up the shared state,
 * and each setter redraws the whole list. Row clicks go to the registered listener interfaces or
 * open store activities. requestUpDown flips a store's listing status on the bean itself, then
 * posts the full store JSON to the server.
 */
package com.talvanix.supersend.adapter

import android.content.Intent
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
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.mall.StoresDetailActivity
import com.talvanix.supersend.activity.view.mall.StoresNewAddActivity
import com.talvanix.supersend.activity.view.mall.StoresSampleListActivity
import com.talvanix.supersend.bean.MerchantsHomeBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.CircleImageView
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity passed in is used for inflating, loading images and starting activities for a
 * result. A null list gives a count of 0, and onBindViewHolder then returns at once.
 */
class StoresPublicAdapter(c: BaseActivity, mList: List<StoresHomeResultBean.ListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //用户数据
    private var user: User7 = UserDbService.getInstance(c).user
    private val context: BaseActivity
    private val mList: List<StoresHomeResultBean.ListBean>?
    private var status = "0"
    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them. Any value
     * other than top or foot inflates a normal store row.
     */
    private var typeTop = 0
    private val typeNormal = 1
    private val typeFoot = 2
    /**
     * While true, every data index is shifted by one, so adapter position 1 maps to mList[0].
     */
    private var isShowHeader = true
    /**
     * setMerchantsDetail only ever stores a non-null bean. Until one arrives, the header keeps the
     * text and image it was inflated with.
     */
    private var detailBean: MerchantsHomeBean.ListBean? = null

    /**
     * A full redraw is needed because both the item count and the type at every position change.
     */
    fun setShowHeader(b: Boolean) {
        isShowHeader = b
        notifyDataSetChanged()
    }

    fun setStatus(status: String) {
        this.status = status
        notifyDataSetChanged()
    }

    /**
     * A null bean is ignored, so detail that was shown earlier is not cleared.
     */
    fun setMerchantsDetail(bean: MerchantsHomeBean.ListBean?) {
        if (bean == null) return
        detailBean = bean
        notifyDataSetChanged()
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: CircleImageView = view.findViewById(R.id.ivIcon)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val merchantsDetailLayout: LinearLayout = view.findViewById(R.id.merchantsDetailLayout)
        val titleListLayout: RelativeLayout = view.findViewById(R.id.titleListLayout)
        val headerLayout: LinearLayout = view.findViewById(R.id.headerLayout)
        val tvEditMer: TextView = view.findViewById(R.id.tvEditMer)
        val tvSure: TextView = view.findViewById(R.id.tvSure)
    }

    /**
     * Receives the clicked view and the data index, which is already adjusted for the header, not
     * the adapter position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemEditLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemUpDownLitener {
        @Throws(JSONException::class)
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Fired by the header's edit-merchant text. OnSureListener is fired by the header's confirm
     * text, which shows only when status is "1".
     */
    interface OnEditListener {
        fun onClick()
    }

    interface OnSureListener {
        fun onClick()
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditLitener: OnItemEditLitener? = null
    private var mOnItemUpDownLitener: OnItemUpDownLitener? = null
    private var mOnEditListener: OnEditListener? = null
    private var mOnSureListener: OnSureListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemEditLitener(mOnItemEditLitener: OnItemEditLitener) {
        this.mOnItemEditLitener = mOnItemEditLitener
    }

    fun setOnItemUpDownLitener(mOnItemUpDownLitener: OnItemUpDownLitener) {
        this.mOnItemUpDownLitener = mOnItemUpDownLitener
    }

    fun setOnEditListener(mOnEditListener: OnEditListener) {
        this.mOnEditListener = mOnEditListener
    }

    fun setOnSureListener(mOnSureListener: OnSureListener) {
        this.mOnSureListener = mOnSureListener
    }

    /**
     * Holds the views of one store row. Which actions are visible depends on status.
     */
    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvStoreName: TextView = view.findViewById(R.id.tvStoreName)
        var tvPhone: TextView = view.findViewById(R.id.tvPhone)
        var tvAddress: TextView = view.findViewById(R.id.tvAddress)
        var tvTime: TextView = view.findViewById(R.id.tvTime)
        var ivImg: RoundedImageView = view.findViewById(R.id.ivImg)
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        var ivUpDown: ImageView = view.findViewById(R.id.ivUpDown)
        var tvUpDown: TextView = view.findViewById(R.id.tvUpDown)
        var ivDelete: ImageView = view.findViewById(R.id.ivDelete)
        var ivHaveDown: ImageView = view.findViewById(R.id.ivHaveDown)
        var tvEdit: TextView = view.findViewById(R.id.tvEdit)
        var ivSelect: ImageView = view.findViewById(R.id.ivSelect)
        var ivMore: ImageView = view.findViewById(R.id.ivMore)
        var newFlag: TextView = view.findViewById(R.id.newFlag)
        var tvProduct: TextView = view.findViewById(R.id.tvProduct)
    }

    /**
     * Binds nothing; it only adds an empty trailing row after the data.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Guards the mList reads below, although getItemCount already returns 0 for a null list.
         */
        if (mList == null) return
        if (holder is HeaderHolder) {
            if (isShowHeader) {
                holder.headerLayout.visibility = View.VISIBLE
            } else {
                holder.headerLayout.visibility = View.GONE
            }

            if (status == "1") {
                holder.tvSure.visibility = View.VISIBLE
            } else {
                holder.tvSure.visibility = View.GONE
            }
            // Listeners are attached again on every bind. Because the null check runs at click
            // time, a listener registered after binding still receives the click.
            holder.tvSure.click {
                if (mOnSureListener != null) {
                    mOnSureListener!!.onClick()
                }
            }

            if (detailBean != null) {
                //显示header数据
                val logoUrl: String = KeyInterface.qiniuyun + detailBean!!.logo
                Glide.with(MyApplication.myApplicationContext)
                        .load(logoUrl)
                        .error(R.drawable.img_default_no_img3)
                        .into(holder.ivIcon)
                if (isNotNull(detailBean?.name)) {
                    holder.tvName.text = detailBean!!.name
                } else {
                    holder.tvName.text = "商户名称"
                }

                // Example: management "A" with no description gives "主要经营：A\n", which keeps the
                // trailing newline.
                var contentText = ""
                if (isNotNull(detailBean?.management)) {
                    contentText += "主要经营：" + detailBean!!.management + "\n"
                }
                if (isNotNull(detailBean?.descriptionText)) {
                    contentText += "品牌介绍：" + detailBean!!.descriptionText
                }
                holder.tvContent.text = contentText
            }

            // Only the list title hides. The header still shows for an empty list because the
            // count is then 0 + 2, a header plus a footer.
            if (mList.isEmpty()){
                holder.titleListLayout.visibility=View.GONE
            }else{
                holder.titleListLayout.visibility=View.VISIBLE
            }

            //编辑商户资料
            holder.tvEditMer.click {
                if (mOnEditListener != null) {
                    mOnEditListener!!.onClick()
                }
            }
        }


        if (holder is NormalViewHolder) {
            // Example: with the header shown, position 3 reads mList[2]. The footer position never
            // reaches this branch, so pos stays below mList.size.
            val pos = if (isShowHeader) {
                position - 1
            } else {
                position
            }
            val bean = mList[pos]
            holder.newFlag.visibility = if (bean.newFlag) View.VISIBLE else View.GONE

            if (isNotNull(bean.name)) {
                holder.tvStoreName.text = bean.name
            } else {
                holder.tvStoreName.text = "门店"
            }
            // The phone label stays even when the number is missing, unlike the address and time
            // rows, which hide.
            if (isNotNull(bean.phoneNumber)) {
                holder.tvPhone.text = "电话：" + bean.phoneNumber
            } else {
                holder.tvPhone.text = "电话："
            }
            // The parts are joined with no separator, in the order province, city, country,
            // detail. For example, city "X" and detail "Y" give "地址：XY". If all four are empty,
            // the row is hidden.
            var addressText = ""
            if (isNotNull(bean.province)) {
                addressText += bean.province
            }
            if (isNotNull(bean.city)) {
                addressText += bean.city
            }
            if (isNotNull(bean.country)) {
                addressText += bean.country
            }
            if (isNotNull(bean.detailAddress)) {
                addressText += bean.detailAddress
            }
            if (addressText != "") {
                addressText = "地址：" + addressText
                holder.tvAddress.text = addressText
                holder.tvAddress.visibility = View.VISIBLE
            } else {
                holder.tvAddress.visibility = View.GONE
            }

            var timeText = ""
            // The time is set only when isNotNull accepts both values. For example, "09:00" and
            // "18:00" give "营业时间：09:00 - 18:00".
            if (isNotNull(bean.workTimeBegin, bean.workTimeEnd)) {
                timeText = bean.workTimeBegin + " - " + bean.workTimeEnd
            }
            if (timeText != "") {
                timeText = "营业时间：" + timeText
                holder.tvTime.text = timeText
                holder.tvTime.visibility = View.VISIBLE
            } else {
                holder.tvTime.visibility = View.GONE
            }

            // The thumbnail URL is the base plus the logo plus the KeyInterface.suolue suffix.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.logo + KeyInterface.suolue)
                    .placeholder(R.drawable.img_default_no_img3)
                    .into(holder.ivImg)

            //上架/下架状态
            if (bean.status == "1") {
                // Status "1" hides the ivHaveDown marker and labels the button "门店下架". Any other
                // status shows the marker and labels it "门店上架", so the button always names the
                // opposite of the current state.
                holder.ivHaveDown.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_up_img_text).into(holder.ivUpDown)
                holder.tvUpDown.text = "门店下架"
            } else {
                holder.ivHaveDown.visibility = View.VISIBLE
                Glide.with(context).load(R.drawable.img_down_img_text).into(holder.ivUpDown)
                holder.tvUpDown.text = "门店上架"
            }

            // The delete click is wired only if an item listener was already set at bind time. It
            // passes the data index pos.
            if (mOnItemClickLitener != null) {
                holder.ivDelete?.setOnClickListener { mOnItemClickLitener?.onItemClick(holder.ivDelete, pos) }
            }
            // Opens the edit screen with the bean and its id. Request code 34 routes the result to
            // the hosting activity's onActivityResult.
            holder.tvEdit?.setOnClickListener {
                val intent = Intent(context, StoresNewAddActivity::class.java)

                val beanBundle = mList[pos] as Serializable
                intent.putExtra("bean", beanBundle)
                intent.putExtra("shopMainId",mList[pos].id)
                context.startActivityForResult(intent, 34)
            }
            // Passes the data index, which requestUpDown uses directly on mList.
            holder.tvUpDown?.setOnClickListener { requestUpDown(pos) }

            holder.tvProduct.click {
                val intent = Intent(context, StoresSampleListActivity::class.java)
                intent.putExtra("shopMainId", bean.id)
                context.startActivity(intent)
            }

            if (status == "1") {
                // Selection is kept on the bean objects, not the views, so it survives recycling.
                // The click below flips it and redraws the list to update this icon.
                holder.ivSelect.isSelected=bean.isSeleted
                holder.ivSelect.visibility = View.VISIBLE
                holder.tvEdit.visibility = View.GONE
                holder.tvUpDown.visibility = View.GONE
                holder.tvProduct.visibility = View.GONE

                holder.clickLayout.click {
                    bean.isSeleted = !bean.isSeleted
                    notifyDataSetChanged()
                }
            } else {
                holder.ivSelect.visibility = View.GONE
                holder.tvEdit.visibility = View.VISIBLE
                holder.tvUpDown.visibility = View.VISIBLE
                holder.tvProduct.visibility = View.VISIBLE

                holder.clickLayout.click {
                    // Clearing newFlag on the bean keeps the badge hidden on later binds. Hiding
                    // the view here updates the screen without a redraw.
                    bean.newFlag = false
                    holder.newFlag.visibility = View.GONE
                    val intent = Intent(context, StoresDetailActivity::class.java)
                    intent.putExtra("bean", bean as Serializable)
                    intent.putExtra("shopMainId",bean.id)
                    context.startActivity(intent)
                }

            }
        }
    }

    /**
     * Example: with the header shown and 3 items, position 0 is top, 1 to 3 are normal and 4 is
     * foot. Without the header, 0 to 2 are normal and 3 is foot.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList == null) {
            return typeTop
        }
        if (isShowHeader) {
            return if (position == 0) {
                typeTop
            } else if (position == mList.size + 1) {
                typeFoot
            } else {
                typeNormal
            }
        } else {
            return if (position == mList.size) {
                typeFoot
            } else {
                typeNormal
            }
        }
    }

    /**
     * The count is the size plus the header and footer (size + 2), or the size plus the footer
     * (size + 1). A null list gives 0, so no header is shown either.
     */
    override fun getItemCount(): Int {
        return if (isShowHeader) {
            if (mList != null) {
                mList.size + 2
            } else {
                0
            }
        } else {
            if (mList != null) {
                mList.size + 1
            } else {
                0
            }
        }
    }

    /**
     * Kotlin runs initializers and init blocks in the order they are written. The user initializer
     * above therefore runs before this block, which is why it reads the parameter c rather than
     * context.
     */
    init {
        context = c
        this.mList = mList
    }

    /**
     * The parent is passed with attachToRoot false, so RecyclerView attaches each row itself and
     * the row keeps its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            typeTop -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_rv_merchants_detail_header, parent, false)
                HeaderHolder(view)
            }

            typeFoot -> {
                FootHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false))
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stores_public, parent, false)
                NormalViewHolder(view)
            }
        }
    }

    /**
     * 商家商品 门店条目的一键上下架
     * 更新本列表 notifyDataSetChanged()
     */
    private fun requestUpDown(position: Int) {
        // The full store fields are sent to the edit endpoint with only the status inverted. The
        // bean is changed before the request, and oldStatus is kept so onError can roll it back.
        val bean = mList!![position]
        val json = JSONObject()
        json.put("id", bean.id)
        json.put("detailAddress", bean.detailAddress)
        json.put("descriptionText", bean.descriptionText)
        json.put("logo", bean.logo)
        json.put("name", bean.name)
        json.put("phoneNumber", bean.phoneNumber)
        val oldStatus = bean.status
        if (bean.status == "1") {
            bean.status = "0"
            json.put("status", "0")
        } else {
            bean.status = "1"
            json.put("status", "1")
        }
        json.put("workTimeBegin", bean.workTimeBegin)
        json.put("workTimeEnd", bean.workTimeEnd)
        json.put("recommendFlag", bean.recommendFlag)
        json.put("city", bean.city)
        json.put("country", bean.country)
        json.put("province", bean.province)
        Logger.d("test", "上架，下架 json:$json")
        // Until the response arrives, the bean already holds the new status but the screen still
        // shows the old one. The redraw on success makes the row reflect the change.
        OkHttpUtil.instance.postJson(ApiConfig.requestEidtStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "上架，下架 data:$data")
                notifyDataSetChanged()
            }

            // On error, the previous status is restored and a toast is shown; the list is not redrawn.
            override fun onError(meg: String?) {
                Logger.d("test", "上架，下架 error:$meg")
                bean.status = oldStatus
                KeyInterface.ERROR.toast()
            }
        })
    }
}
