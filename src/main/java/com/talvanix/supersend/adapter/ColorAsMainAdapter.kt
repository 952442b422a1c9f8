/*
 * Binds a list of ColorPrintImageListBean items into RecyclerView rows in reverse order. Each row
 * gets a Glide-loaded image, a multi-line text block and a set of action buttons.
 * onCreateViewHolder inflates item_rv_color_as_main, and MyViewHolder looks up its child views
 * once. onBindViewHolder maps the row position to a list index, builds the text from materialType
 * and the RMB, dollar and cost prices, and picks which buttons show. The flags, materialType and
 * the listeners are shared state read on every bind, so they must be set before rows are bound or
 * followed by a notify call.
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
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull

/**
 * The primary constructor leaves every button flag false and prices shown. mList is read on each
 * bind, so later changes to it appear only after the adapter is notified.
 */
class ColorAsMainAdapter(
        private val context: Context,
        private val mList: List<ColorPrintImageListBean>,
        private var materialType: String?) : RecyclerView.Adapter<ColorAsMainAdapter.MyViewHolder>() {

    // 是否显示删除商品按钮
    private var deleteAble = false

    /**
     * When true, shows the print button and hides the delete button, whatever deleteAble says.
     */
    private var printAble = false
    /**
     * When true, shows the edit/delete section and hides both the delete and print buttons,
     * overriding the other two flags.
     */
    private var editDeleteAble = false
    private var priceGone = false  // 价格是否隐藏

    /**
     * Each listener stays null until its setter is called. A listener that is still null when a
     * row binds leaves that row's view with no click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditListener: OnItemEditListener? = null
    private var mOnItemPrintListener: OnItemPrintListener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null

    constructor(context: Context, mList: List<ColorPrintImageListBean>, materialType: String?,
                deleteAble: Boolean) : this(context, mList, materialType) {
        this.deleteAble = deleteAble
        this.materialType = materialType
    }

    constructor(context: Context, mList: List<ColorPrintImageListBean>, materialType: String?,
                deleteAble: Boolean, printAble: Boolean, priceGone: Boolean) : this(context, mList, materialType) {
        this.deleteAble = deleteAble
        this.printAble = printAble
        this.priceGone = priceGone
        this.materialType = materialType
    }

    // 设置是否隐藏价格
    fun setPriceGone(priceGone: Boolean) {
        // Takes effect only at the next bind; unlike setMaterialType, this setter does not notify
        // the adapter, so visible rows keep the old state until the caller refreshes them.
        this.priceGone = priceGone
    }

    // 设置是否显示印花按钮
    fun setPrintAble(printAble: Boolean) {
        this.printAble = printAble
    }

    // 编辑、删除. 和 删除二选一
    fun setEditDeleteAble(editDeleteAble: Boolean) {
        this.editDeleteAble = editDeleteAble
    }

    interface OnItemEditListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemEditLitener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    interface OnItemPrintListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemPrintLitener(mOnItemPrintLitener: OnItemPrintListener) {
        this.mOnItemPrintListener = mOnItemPrintLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemDeleteListener {
        fun onItemCLick(view: View, position: Int)
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (mList == null) {
            return
        }

        // A non-recyclable holder is not handed to another item, so the listeners and visibility
        // set below stay with this row, but every row scrolled in needs a fresh inflation.
        holder.setIsRecyclable(false)

        // 列表倒序显示
        val index = mList.size - 1 - position

        // 主图
        if (mList[index].image.isNotNull()) {
            // The image path is placed between two KeyInterface constants, and the placeholder
            // drawable is shown if the load fails; an image that fails isNotNull loads the
            // placeholder directly.
            Glide.with(context).load(KeyInterface.qiniuyun + mList[index].image + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivPhoto!!)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivPhoto!!)
        }

        // 主体
        var tech: String? = ""

        val mHolder = mList[index]

        /*
          materialType
          1-麻灰   (显示色号)
          2-底色   (显示颜色)
          3-印花   (显示花号)
          4-辅料
         */
        if (materialType != null)
            // Type "1" writes text only when grayColor is set, then picks the gray number line or
            // the white-base line. Type "2" appends a softening suffix: addSoft "1" gives "加软",
            // any other present value "未加软", and a missing one nothing. For example,
            // backgroundColor "红" with addSoft "1" gives "颜色：红加软". In type "3", printNo replaces
            // the colorNo text. Type "4" and unknown types leave tech empty.
            when (materialType) {
                "1" -> if (mHolder.grayColor.isNotNull())
                    if (mHolder.grayNo.isNotNull())
                        tech = "麻灰/色号：" + mHolder.grayNo
                    else
                        tech = "坯底：白坯"
                "2" -> if (mHolder.backgroundColor.isNotNull()) {
                    var addSoft: String? = ""
                    if (mHolder.addSoft.isNotNull()) {
                        addSoft = if (mHolder.addSoft == "1") "加软" else "未加软"
                    }
                    tech = "颜色：" + mHolder.backgroundColor + addSoft
                }
                "3" -> {
                    if (mHolder.colorNo.isNotNull()) {
                        tech = "色号：" + mHolder.colorNo
                    }
                    if (mHolder.printNo.isNotNull()) {
                        tech = if (mHolder.backgroundColor.isNotNull()) {
                            "底色：" + mHolder.backgroundColor + "\n花号：" + mHolder.printNo
                        } else {
                            "花号：" + mHolder.printNo
                        }
                    }
                }
                "4" -> {
                }
            }

        // 人民币价格
        var priceRenminbi = ""

        // A missing tax flag defaults to the tax-excluded label. A flag that is neither "1" nor
        // "0" leaves the label empty.
        if (mHolder.whetherIncludeTax.isNotNull()) {
            if ("1" == mHolder.whetherIncludeTax) {
                priceRenminbi = "含税价格："
            } else if ("0" == mHolder.whetherIncludeTax) {
                priceRenminbi = "不含税价格："
            }
        } else {
            priceRenminbi = "不含税价格："
        }

        // For example, tax flag "1", unitPrice "12" and unit "米" give "含税价格：12元/米". Without
        // unitPrice only the label remains, and it still shows.
        if (mHolder.unitPrice.isNotNull()) {
            if (mHolder.unitPrice.isNotNull()) {
                priceRenminbi += mHolder.unitPrice
            }
            if (mHolder.unit.isNotNull()) {
                priceRenminbi += "元/" + mHolder.unit
            }
        }

        // 美元价格
        var priceMeiyuan = ""

        // Unlike the RMB label, the dollar label has no default, so a missing flag leaves just the
        // price and unit.
        if (mHolder.dollarWhetherIncludeTax.isNotNull()) {
            if ("1" == mHolder.dollarWhetherIncludeTax) {
                priceMeiyuan = "含税价格："
            } else if ("0" == mHolder.dollarWhetherIncludeTax) {
                priceMeiyuan = "不含税价格："
            }
        }
        if (mHolder.dollarUnitPrice.isNotNull()) {
            if (mHolder.dollarUnitPrice.isNotNull()) {
                priceMeiyuan += mHolder.dollarUnitPrice
            }
            if (mHolder.dollarUnit.isNotNull()) {
                priceMeiyuan += "美元/" + mHolder.dollarUnit
            }
        }

        // 成本价格
        var priceChengben = ""

        // Cost is added only when the stored user's rightShowSampleCost is true; the user is
        // fetched from UserDbService on every bind.
        if (UserDbService.getInstance(context).user.rightShowSampleCost) {
            if (mHolder.costWhetherIncludeTax.isNotNull()) {
                if ("1" == mHolder.costWhetherIncludeTax) {
                    priceChengben = "含税成本："
                } else if ("0" == mHolder.costWhetherIncludeTax) {
                    priceChengben = "不含税成本："
                }
            } else {
                priceChengben = "不含税成本："
            }

            if (mHolder.costUnitPrice.isNotNull()) {
                if (mHolder.costUnitPrice.isNotNull()) {
                    priceChengben += mHolder.costUnitPrice
                }
                if (mHolder.costUnit.isNotNull()) {
                    priceChengben += "元/" + mHolder.costUnit
                }
            }
        }

        tech = if (tech == "") "" else tech

        // Each part gets a leading newline only if text already precedes it. For example, empty
        // tech with both RMB and cost set gives "rmb\ncost". When priceGone is true, only the
        // material text shows.
        if (!priceGone) {
            tech = if (tech != "" && priceRenminbi != "") "$tech\n" else tech
            tech = if (priceRenminbi != "") "$tech$priceRenminbi" else tech
            tech = if (tech != "" && priceMeiyuan != "") "$tech\n" else tech
            tech = if (priceMeiyuan != "") "$tech$priceMeiyuan" else tech
            tech = if (tech != "" && priceChengben != "") "$tech\n" else tech
            tech = if (priceChengben != "") "$tech$priceChengben" else tech
        }
        holder.tv!!.text = tech

        holder.ivSelect!!.isSelected = mList[index].selected

        // Visibility follows a precedence order: editDeleteAble over printAble over deleteAble.
        // Each block may hide what an earlier block showed.
        if (deleteAble) {
            holder.ivDelete!!.visibility = View.VISIBLE
        } else {
            holder.ivDelete!!.visibility = View.GONE
        }

        if (printAble) {
            holder.ivDelete!!.visibility = View.GONE
            holder.ivPrint!!.visibility = View.VISIBLE
        } else {
            holder.ivPrint!!.visibility = View.GONE
        }

        if (editDeleteAble) {
            holder.editDelete!!.visibility = View.VISIBLE
            holder.ivDelete!!.visibility = View.GONE
            holder.ivPrint!!.visibility = View.GONE
        } else {
            holder.editDelete!!.visibility = View.GONE
        }
        // The callback gets holder.layoutPosition, which counts rows from the top and not the
        // reversed list index. The item is mList[size - 1 - pos]. The view passed is ivPhoto, not
        // the clicked layout.
        if (mOnItemClickLitener != null && holder.clickLayout != null)
            holder.clickLayout!!.setOnClickListener { view ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivPhoto!!, pos)
            }

        if (mOnItemPrintListener != null && holder.ivPrint != null)
            holder.ivPrint!!.setOnClickListener { view ->
                val pos = holder.layoutPosition
                mOnItemPrintListener!!.onItemClick(holder.ivPrint!!, pos)
            }

        // The expanded state is stored on the item, so it survives rebinding. The toggle flips
        // that flag and updates this holder directly, without notifying the adapter.
        val isShowEdit = mList[index].isShowEdit
        if (isShowEdit) {
            holder.ivEdit!!.setImageResource(R.drawable.img_edit_up_blue)
            holder.editDeleteContent!!.visibility = View.VISIBLE
        } else {
            holder.ivEdit!!.setImageResource(R.drawable.img_edit_down_blue)
            holder.editDeleteContent!!.visibility = View.GONE
        }
        holder.ivEdit!!.setOnClickListener(View.OnClickListener {
            mList[index].isShowEdit = !mList[index].isShowEdit
            val isShowEdit = mList[index].isShowEdit

            if (isShowEdit) {
                holder.ivEdit!!.setImageResource(R.drawable.img_edit_up_blue)
                holder.editDeleteContent!!.visibility = View.VISIBLE
            } else {
                holder.ivEdit!!.setImageResource(R.drawable.img_edit_down_blue)
                holder.editDeleteContent!!.visibility = View.GONE
            }
        })

        // Edit and delete callbacks receive layoutPosition in the same way as the row click, so
        // callers must reverse it to reach the item.
        if (mOnItemEditListener != null && holder.tvEditEdit != null) {
            holder.tvEditEdit!!.setOnClickListener(View.OnClickListener { view ->
                val pos = holder.layoutPosition
                mOnItemEditListener!!.onItemClick(holder.tvEditEdit!!, pos)
            })
        }

        if (mOnItemDeleteListener != null && holder.tvEditDelete != null)
            holder.tvEditDelete!!.setOnClickListener(View.OnClickListener { view ->
                val pos = holder.layoutPosition
                mOnItemDeleteListener!!.onItemCLick(holder!!.tvEditDelete!!, pos)
            })
    }

    /**
     * The count matches the list size, so each position maps to exactly one reversed index.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_color_as_main, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Unlike the flag setters, this setter refreshes every row, because the text of each row
     * depends on materialType.
     */
    fun setMaterialType(materialType: String) {
        this.materialType = materialType
        this.notifyDataSetChanged()
    }

    /**
     * findViewById returns null when an id is missing from the layout, hence the nullable fields.
     * The bind code dereferences most of them with !!, so a missing id throws there.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto: ImageView? = null
        var clickLayout: RelativeLayout? = null
        var tv: TextView? = null
        var ivDelete: ImageView? = null
        var tvEditEdit: TextView? = null    // 编辑
        var ivPrint: ImageView? = null
        var editDelete: RelativeLayout? = null
        var tvEditDelete: TextView? = null  // 删除

        var editDeleteContent: LinearLayout? = null
        var ivEdit: ImageView? = null
        var ivSelect: ImageView? = null

        init {
            ivPhoto = view.findViewById(R.id.ivPhoto)
            clickLayout = view.findViewById(R.id.item_click_layout)
            tv = view.findViewById(R.id.tv_tech)
            ivDelete = view.findViewById(R.id.ivDelete)
            tvEditEdit = view.findViewById(R.id.tvEditEdit)
            ivPrint = view.findViewById(R.id.ivPrint)
            // editDelete is the whole edit/delete section controlled by editDeleteAble, while
            // editDeleteContent is the inner panel opened and closed by ivEdit.
            editDelete = view.findViewById(R.id.editDelete)
            tvEditDelete = view.findViewById(R.id.tvEditDelete)
            editDeleteContent = view.findViewById(R.id.editDeleteContent)
            ivEdit = view.findViewById(R.id.ivEdit)
            ivSelect = view.findViewById(R.id.ivSelect)
        }

    }
}
