/*
 * Binds a list of product items to rows of a RecyclerView, showing a name line, a Glide-loaded
 * image and a multi-line attribute text whose layout depends on hostType "1" or "2". Each
 * constructor stores the context, the list and optional flags, and reads the current user from
 * UserDbService once. setPriceUnit swaps the currency label that price lines use. onBindViewHolder
 * can map positions in reverse order, builds the text, shows or hides the edit and delete buttons
 * by editable, and wires click listeners that must be registered through the setters before rows
 * are bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

/**
 * 产品列表适配器
 */
class ProductListSalePurchaseContractAdapter : RecyclerView.Adapter<ProductListSalePurchaseContractAdapter.MyViewHolder> {
    /**
     * When false, onBindViewHolder hides the edit and delete buttons on every row.
     */
    private var editable: Boolean = true//是否可编辑
    /**
     * Selects the text layout in onBindViewHolder; a value other than "1" or "2" sets no attribute
     * text, so the row shows empty content.
     */
    private var hostType: String = "1"//主机类型
    private var user: User7? = null
    private var priceUnit: String = "人民币"
    /**
     * Suffix appended to unit prices and amounts; it only changes through setPriceUnit, so it
     * stays consistent with priceUnit.
     */
    private var priceUnitStr: String = "元"

    /**
     * Only updates the fields and does not refresh rows; rows bound afterwards use the new label,
     * so call notifyDataSetChanged or set it before the list is shown.
     */
    fun setPriceUnit(priceUnit: String) {
        this.priceUnit = priceUnit
        this.priceUnitStr = getPriceUnitStr(priceUnit)
    }

    /**
     * Each constructor fetches the user at construction time; later changes to the stored user are
     * not seen until a new adapter is built.
     */
    constructor(c: Context, list: List<ProductItemListBean>) {
        this.context = c
        user = UserDbService.getInstance(context).user
        this.mList = list
    }

    constructor(c: Context, list: List<ProductItemListBean>, editable: Boolean) {
        this.context = c
        user = UserDbService.getInstance(context).user
        this.mList = list
        this.editable = editable
    }

    constructor(c: Context, list: List<ProductItemListBean>, editable: Boolean, hostType: String) {
        this.context = c
        user = UserDbService.getInstance(context).user
        this.mList = list
        this.editable = editable
        this.hostType = hostType
    }

    /**
     * isReverse makes row 0 show the last list item; see the index mapping in onBindViewHolder.
     */
    constructor(c: Context, list: List<ProductItemListBean>, editable: Boolean, hostType: String, isReverse: Boolean) {
        this.context = c
        user = UserDbService.getInstance(context).user
        this.mList = list
        this.editable = editable
        this.hostType = hostType
        this.isReverse = isReverse
    }

    private val context: Context
    /**
     * The list is only read, never changed; rows reflect whatever the caller's list holds when
     * they are bound.
     */
    private val mList: List<ProductItemListBean>?//数据源
    private var isReverse: Boolean = false//是否倒序

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_product_list_sale_purchase_contract, parent, false)
        return MyViewHolder(view)
    }

    /**
     * 设置回调接口
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Used for the edit button, not the whole row.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * 设置删除接口
     */
    private var mOnItemDeleteListener: OnItemDeleteListener? = null

    /**
     * Fired from the delete button; the adapter does not remove the item itself, so the listener
     * must change the list and notify.
     */
    interface OnItemDeleteListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }


    /**
     * 绑定数据(将拿到的数据和控件绑定在一起)
     */
    override fun onBindViewHolder(holder: MyViewHolder, position1: Int) {
        // A null list binds nothing.
        if (mList == null) {
            return
        }

        var position = position1
        if (isReverse) {
            // For a list of 5 with isReverse, adapter position 0 maps to index 4 and position 4 to
            // index 0.
            position = mList!!.size - 1 - position1
        }

        // 获取数据
        val productItemListBean = mList!![position]

        //获取填充textView数据
        var tvName = ""
        // The name joins productNo and productName with "/" only when both are present, for
        // example "A01/Cotton"; with one of them present it shows just that value.
        if (isNotNull(productItemListBean.productNo)) {
            tvName = productItemListBean.productNo!!
        }
        if (isNotNull(productItemListBean.productName)) {
            if (tvName != "") {
                tvName += "/"
            }
            tvName += productItemListBean.productName
        }

        //设置textView
        holder.tvName.text = tvName

        //设置图片
        if (isNotNull(productItemListBean.image)) {
            // The stored image key is wrapped in the KeyInterface prefix and suffix constants to
            // form the load URL; without an image a bundled placeholder is loaded, so a recycled
            // row never keeps the previous image.
            Glide.with(context)
                    .load(KeyInterface.qiniuyun + productItemListBean.image + KeyInterface.suolue)
                    .into(holder.iv)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.iv)
        }

        var tvContent = ""
        //根据hostType以两种方式显示产品属性（hostType=1或hostType=2）
        if (hostType == "1") {
            if (isNotNull(productItemListBean.colorNo)) {
                tvContent = "色号：" + productItemListBean.colorNo
            }
            if (isNotNull(productItemListBean.printNo)) {
                tvContent = "花号：" + productItemListBean.printNo
                if (isNotNull(productItemListBean.backgroundColor)) {
                    tvContent = "底色/花号：" + productItemListBean.backgroundColor + "/" + productItemListBean.printNo
                }
            }
            // grayNo wins over grayColor; grayColor shows only a fixed string resource, not its
            // own value.
            if (isNotNull(productItemListBean.grayNo)) {
                tvContent = "麻灰/色号：" + productItemListBean.grayNo
            } else if (isNotNull(productItemListBean.grayColor)) {
                tvContent = context.resources.getString(R.string.grayColor1)
            }

            // When both addSoft and backgroundColor are set, this replaces any colour text built
            // above. Any addSoft value other than "1" is shown as not softened.
            if (isNotNull(productItemListBean.addSoft) && isNotNull(productItemListBean.backgroundColor)) {
                tvContent = "颜色：" + productItemListBean.backgroundColor
                if (productItemListBean.addSoft == "1") {//"1加软"
                    tvContent = "$tvContent 加软"
                } else {//"0未加软"
                    tvContent = "$tvContent 未加软"
                }
            }
            // The newline starts the composition and quantity line, even when the colour line is
            // empty.
            tvContent += "\n"
            if (isNotNull(productItemListBean.ingredient)) {
                tvContent += "成分：" + productItemListBean.ingredient + " "
            }

            //数量单位
            var u = ""
            if (isNotNull(productItemListBean.unit)) {
                u = productItemListBean.unit!!
            }

            // The volume and quantity are shown as stored strings; a missing quantity prints 0
            // with the unit, which may be empty.
            if (isNotNull(productItemListBean.volume)) {
                tvContent += "匹数：" + productItemListBean.volume + "匹 "
            }
            if (isNotNull(productItemListBean.kgMeter)) {
                tvContent += "数量：" + productItemListBean.kgMeter + u + " "
            } else {
                tvContent += "数量：0" + u + " "
            }
            tvContent += "\n"

            //如果用户有单价字段查看权
            if (user!!.rightSalePriceView) {
                // The price and amount lines appear only when the user has the sale price view
                // right; the user is read in the constructor.
                var p = ""
                if (isNotNull(productItemListBean.unit)) {
                    p = priceUnitStr + "/" + productItemListBean.unit!!
                }
                val s: String
                if ("1" == productItemListBean.whetherIncludeTax) {
                    s = "含税"
                } else {
                    s = "不含税"
                }
                if (isNotNull(productItemListBean.unitPrice)) {
                    tvContent += s + "单价：" + productItemListBean.unitPrice + p + " "
                } else {
                    tvContent += s + "单价：0" + p + " "
                }
                tvContent += "\n"

                //计算金额
                if (isNotNull(productItemListBean.kgMeter) && isNotNull(productItemListBean.unitPrice)) {
                    val f1 = productItemListBean.kgMeter!!.toDouble() * productItemListBean.unitPrice!!.toDouble()
                    tvContent += "金额：${StringUtil.addComma(f1.toString())}$priceUnitStr"
                } else {
                    tvContent += "金额：0" + priceUnitStr
                }
                tvContent += "\n"
            }

            //门幅
            var width = ""
            // widthShowType "1" with a width prints a single width in cm. Any other type value, or
            // "1" without a width, takes the inch-range path.
            if (isNotNull(productItemListBean.widthShowType)) {
                // A missing widthRequirement is written back into the bean as the default, so the
                // item itself is changed by binding.
                if (productItemListBean.widthShowType == "1" && isNotNull(productItemListBean.width)) {//单一门幅
                    if (!isNotNull(productItemListBean.widthRequirement)) {
                        productItemListBean.widthRequirement = "包边"
                    }
                    width = "门幅：" + productItemListBean.width + "cm(" + productItemListBean.widthRequirement + ") "
                } else {//range 范围门幅
                    // The min and max inch values are appended back to back, each followed by an
                    // inch mark, for example min 58 and max 60 give 门幅：58"60".
                    if (isNotNull(productItemListBean.minWidthInch) || isNotNull(productItemListBean.maxWidthInch)) {
                        width = "${width}门幅："
                        if (isNotNull(productItemListBean.minWidthInch)) {
                            width = "${width}${productItemListBean.minWidthInch}\""
                        }
                        if (isNotNull(productItemListBean.maxWidthInch)) {
                            width = "${width}${productItemListBean.maxWidthInch}\""
                        }
                    }
                }
            } else {//未设置显示类型
                // With no show type the inch range is preferred; the single cm width is used only
                // when neither inch bound is set.
                if (isNotNull(productItemListBean.minWidthInch) || isNotNull(productItemListBean.maxWidthInch)) {
                    width = "${width}门幅："
                    if (isNotNull(productItemListBean.minWidthInch)) {
                        width = "${width}${productItemListBean.minWidthInch}\""
                    }
                    if (isNotNull(productItemListBean.maxWidthInch)) {
                        width = "${width}${productItemListBean.maxWidthInch}\""
                    }
                } else if (isNotNull(productItemListBean.width)) {
                    if (!isNotNull(productItemListBean.widthRequirement)) {
                        productItemListBean.widthRequirement = "包边"
                    }
                    width = "门幅：" + productItemListBean.width + "cm(" + productItemListBean.widthRequirement + ") "
                }
            }
            // The width text ends with a space only in the cm form, so the weight text below adds
            // its own leading space.
            if (isNotNull(width)) {
                tvContent += width
            }

            //克重
            var gramWeight = ""
            // gramsShowType "1" prefers grams per square metre and falls back to grams per metre;
            // any other type shows only grams per metre.
            if (isNotNull(productItemListBean.gramsShowType)) {
                if (productItemListBean.gramsShowType == "1") {//克/平方米
                    if (isNotNull(productItemListBean.grams)) {
                        gramWeight = "克重：" + productItemListBean.grams + "g/m²"
                    } else if (isNotNull(productItemListBean.gram)) {
                        gramWeight = "克重：" + productItemListBean.gram + "g/m"
                    }
                } else {//克/米
                    if (isNotNull(productItemListBean.gram)) {
                        gramWeight = "克重：" + productItemListBean.gram + "g/m"
                    }
                }
            } else {//未设置显示类型
                if (isNotNull(productItemListBean.grams)) {
                    gramWeight = "克重：" + productItemListBean.grams + "g/m²"
                } else if (isNotNull(productItemListBean.gram)) {
                    gramWeight = "克重：" + productItemListBean.gram + "g/m"

                }
            }
            // The weight is appended only when one was found, so an item with no weight adds
            // nothing.
            if (gramWeight != "") {
                tvContent += " " + gramWeight
            }

            //edgeType
            if (isNotNull(productItemListBean.edgeType)) {
                // The edge type is appended without a separator after the weight or width.
                tvContent += "边类型：" + productItemListBean.edgeType
            }

            // The material number is used only by the hostType "2" layout, so it is hidden here to
            // clear what a recycled view showed before.
            holder.tvMaterialNo.visibility = View.GONE//不显示原料编号

        } else if (hostType == "2") {

            //显示原料编号
            holder.tvMaterialNo.visibility = View.VISIBLE
            // The visibility set above is overridden here by whether a material number exists.
            if (isNotNull(productItemListBean.materialNo)) {
                holder.tvMaterialNo.text = "原料编号：" + productItemListBean.materialNo
                holder.tvMaterialNo.visibility = View.VISIBLE
            } else {
                holder.tvMaterialNo.visibility = View.GONE
            }

            // Unlike hostType "1", this branch appends each colour part in turn, so several can
            // show together.
            if (isNotNull(productItemListBean.materialProperty)) {
                tvContent = "原料属性：" + productItemListBean.materialProperty + "  "
            }

            // colorPrintNo takes the place of all the individual colour fields.
            if (isNotNull(productItemListBean.colorPrintNo)) {
                tvContent = "${tvContent}颜色：${productItemListBean.colorPrintNo}"
            } else {
                if (isNotNull(productItemListBean.colorNo)) {
                    tvContent = "${tvContent}色号：${productItemListBean.colorNo}"
                }
                if (isNotNull(productItemListBean.printNo)) {
                    if (isNotNull(productItemListBean.backgroundColor)) {
                        tvContent = "${tvContent}底色/花号：${productItemListBean.backgroundColor}/${productItemListBean.printNo}"
                    } else {
                        tvContent = "${tvContent}花号：${productItemListBean.printNo}"
                    }
                }
                // grayNo wins over grayColor, which adds only a fixed string resource.
                if (isNotNull(productItemListBean.grayNo)) {
                    tvContent = "${tvContent}麻灰/色号：${productItemListBean.grayNo}"
                } else if (isNotNull(productItemListBean.grayColor)) {
                    tvContent = "${tvContent}${context.resources.getString(R.string.grayColor1)}"
                }

                if (isNotNull(productItemListBean.addSoft) && isNotNull(productItemListBean.backgroundColor)) {
                    tvContent = "${tvContent}颜色：${productItemListBean.backgroundColor}"
                    if (productItemListBean.addSoft == "1") {//"1加软"
                        tvContent = "$tvContent 加软"
                    } else {//"0未加软"
                        tvContent = "$tvContent 未加软"
                    }
                }
            }
            tvContent += "\n"
            if (isNotNull(productItemListBean.ingredient)) {
                tvContent += "成分：" + productItemListBean.ingredient + " "
            }

            //数量
            if (isNotNull(productItemListBean.kgMeter)) {
                // The quantity is scaled by shrinkage only when shrinkage is numeric, for example
                // 100 × 1.05 gives 105.0, formatted by StringUtil.doubleToString2.
                var nums = if (isNotNull(productItemListBean.shrinkage) && StringUtil.isNumber(productItemListBean.shrinkage!!)) {
                    productItemListBean.kgMeter!!.toDouble() * productItemListBean.shrinkage!!.toDouble()
                } else {
                    productItemListBean.kgMeter!!.toDouble()
                }
                // A null unit appends nothing, because the elvis operator supplies an empty
                // string.
                tvContent += "数量：" + StringUtil.doubleToString2(nums) + (productItemListBean.unit ?: "") + "  "
            } else {
                tvContent += "数量：0" + (productItemListBean.unit ?: "") + " "
            }
            tvContent += "\n"
            var p = ""
            if (isNotNull(productItemListBean.unit)) {
                p = priceUnitStr + "/" + productItemListBean.unit
            }
            val s: String
            if ("1" == productItemListBean.whetherIncludeTax) {
                s = "含税"
            } else {
                s = "不含税"
            }
            // This layout shows costPrice instead of unitPrice, with no permission check.
            if (isNotNull(productItemListBean.costPrice)) {
                tvContent = tvContent + s + "单价：" + productItemListBean.costPrice + p + "  "
            } else {
                tvContent = tvContent + s + "单价：0" + p + " "
            }
            tvContent += "\n"

            // The amount multiplies the raw kgMeter, not the shrinkage-adjusted quantity shown
            // above, by costPrice.
            if (isNotNull(productItemListBean.kgMeter) && isNotNull(productItemListBean.costPrice)) {

                val f1 = productItemListBean.kgMeter!!.toDouble() * productItemListBean.costPrice!!.toDouble()
                tvContent += "金额：" + StringUtil.addComma(f1.toString()) + priceUnitStr
            } else {
                tvContent += "金额：0$priceUnitStr"
            }

            // The remark is set only in this branch; hostType "1" leaves tvRemark as the layout or
            // a recycled row left it.
            if (isNotNull(productItemListBean.remark)) {
                holder.tvRemark.text = "备注：" + productItemListBean.remark!!
                holder.tvRemark.visibility = View.VISIBLE
            } else {
                holder.tvRemark.visibility = View.GONE
            }
        }

        // The text is assigned once, after the branches, so it replaces whatever a recycled holder
        // showed.
        holder.tvContent.text = tvContent

        //根据是否可编辑显示/隐藏编辑和删除按钮
        if (editable) {
            // Visibility is set in both cases because holders are recycled between rows.
            holder.tvEdit.visibility = View.VISIBLE
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvEdit.visibility = View.GONE
            holder.tvDelete.visibility = View.GONE
        }

        // 设置点击事件
        if (mOnItemClickLitener != null) {
            // The listener is attached only if one was registered before this bind; registering
            // later affects only rows bound after that.
            holder.tvEdit?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // layoutPosition is read at click time, so it reflects moves since binding. It
                    // is the adapter position, not the reversed list index when isReverse is set.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvEdit!!, pos)
                }
            })
        }
        // The same rule applies to the delete listener: it is attached only when registered before
        // binding.
        if (mOnItemDeleteListener != null) {
            holder.tvDelete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val pos = holder.layoutPosition
                    mOnItemDeleteListener!!.onItemClick(holder.tvDelete!!, pos)
                }
            })
        }
    }

    /**
     * 返回数量
     */
    override fun getItemCount(): Int {
        // This returns the list size read at each call, so the count follows changes made to the
        // caller's list after a notify.
        return mList?.size ?: throw NullPointerException()
    }

    /**
     * 自定义ViewHolder类(Item界面的所有控件)
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //点击布局
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        //Item界面的所有控件
        var tvName: TextView = view.findViewById(R.id.tvName)
        /**
         * Every view is looked up once when the holder is created, and each ID must exist in
         * item_rv_product_list_sale_purchase_contract.
         */
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var iv: ImageView = view.findViewById(R.id.iv)
        var tvEdit: TextView = view.findViewById(R.id.tvEdit)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)
        var tvMaterialNo: TextView = view.findViewById(R.id.tvMaterialNo)//原料编号
        var tvRemark: TextView = view.findViewById(R.id.tvRemark)//备注
    }
}
