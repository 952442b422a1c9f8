/*
 * Shows a list of ColorPrintImageListBean rows, each as a thumbnail plus a multi-line text block,
 * and reports taps on the row, delete, print, edit and expand controls through the callback
 * interfaces. onCreateViewHolder inflates the row layout, MyViewHolder looks up its views once,
 * and onBindViewHolder loads the image with Glide, builds a description chosen by materialType,
 * appends price lines unless priceGone is set, and sets icon visibility from the three mode flags.
 * The flags and listeners are only read during binding, so listeners must be set before rows bind
 * and most setters only affect rows bound afterwards. The open or closed state of each row's edit
 * panel lives in the bean's isShowEdit field, not in the holder.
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
 * Each of the three constructors sets the list, context and material type; any flag that a
 * constructor does not take stays false.
 */
class ColorStrPhotoAdapter: RecyclerView.Adapter<ColorStrPhotoAdapter.MyViewHolder> {

    /**
     * The type allows null, but every constructor assigns a non-null list; getItemCount and
     * onBindViewHolder still check for null and treat it as empty.
     */
    private val mList: List<ColorPrintImageListBean>?
    private val context: Context
    /**
     * A value other than "1", "2" or "3", or null, leaves the description empty, so a row shows
     * only its price lines.
     */
    private var materialType:String?=""   //  1：面料，2：辅料，3：印花配色
    private var deleteAble = false
    private var printAble = false
    private var priceGone = false   //是否完全不显示客户报价、成本价格
    /**
     * This flag is checked after deleteAble and printAble in onBindViewHolder, so when it is true
     * both the delete and print icons are hidden.
     */
    private var editDeleteAble = false  //是否是左右滑动时是的编辑删除状态

    //点击的监听回调
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    private var mOnItemEditListener: OnItemEditListener? = null
    private var mOnItemPrintListener: OnItemPrintListener? = null

    constructor(c: Context, list: List<ColorPrintImageListBean>,type: String?) {
        this.mList = list
        this.context = c
        this.materialType = type
    }
    //可删除的构造
    constructor(c: Context, list: List<ColorPrintImageListBean>,type: String?,deleteAble: Boolean) {
        this.mList = list
        this.context = c
        this.deleteAble = deleteAble
        this.materialType = type
    }

    //可删除、打印的构造
    constructor(c: Context, list: List<ColorPrintImageListBean>,type: String?,delete: Boolean,print: Boolean,priceGone:Boolean) {
        this.mList = list
        this.context = c
        this.printAble = print
        this.deleteAble = delete
        this.priceGone = priceGone
        this.materialType = type
    }

    /**
     * None of these three setters notifies the adapter, so rows already on screen keep their old
     * look until they are bound again.
     */
    fun setPriceGone(isGone: Boolean) {
        this.priceGone = isGone
    }
    fun setPrintAble(printAble: Boolean) {
        this.printAble = printAble
    }
    fun setEditDeleteAble(editDeleteAble: Boolean) {
        this.editDeleteAble = editDeleteAble
    }

    /**
     * item点击监听器
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    interface OnItemDeleteListener {
        fun onItemCLick(view: View, position: Int)
    }
    interface OnItemEditListener {
        fun onItemClick(view: View, position: Int)
    }
    interface OnItemPrintListener {
        fun onItemClick(view: View, position: Int)
    }
    fun setOnItemEditLitener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }
    fun setOnItemPrintLitener(mOnItemPrintLitener: OnItemPrintListener) {
        this.mOnItemPrintListener = mOnItemPrintLitener
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList==null){ return }
        // Keeps this holder out of the recycle pool, so it is never rebound to another position;
        // the ivEdit listener below relies on this because it uses the position captured at bind
        // time, not layoutPosition.
        holder.setIsRecyclable(false)

        // The URL is KeyInterface.qiniuyun, then the image value, then KeyInterface.suolue; a
        // missing image and a failed load both show the same default drawable.
        if (mList[position].image.isNotNull()){
            Glide.with(context).load(KeyInterface.qiniuyun + mList[position].image+KeyInterface.suolue)      //面料缩略图
                    .error(R.drawable.img_default_no_img3).into(holder.ivPhoto)
        }else{
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivPhoto)      //面料缩略图
        }
        var textStr = ""
        val bean = mList[position]

        if (materialType!=null){
            when (materialType) {
                "1" -> {        //面料
                    // For fabric: if grayColor is set and grayNo is "A12", the text is
                    // "麻灰/色号：A12"; if grayColor is set but grayNo is not, it is "坯底：白坯"; if
                    // grayColor is not set, nothing is shown.
                    if (bean.grayColor.isNotNull()){
                        textStr = if (bean.grayNo.isNotNull()){
                            "麻灰/色号："+bean.grayNo
                        }else{
                            "坯底：白坯"
                        }
                    }
                }
                "2" -> {        //辅料
                    if (bean.backgroundColor.isNotNull()){
                        // The softening word is joined with no separator: backgroundColor "红" and
                        // addSoft "1" give "颜色：红加软"; any other set value gives "未加软", and an unset
                        // value adds nothing.
                        val addSoft = if (bean.addSoft.isNotNull()){if (bean.addSoft=="1"){ "加软"}else{ "未加软"}}else{""}
                        textStr = "颜色：${bean.backgroundColor}$addSoft"
                    }
                }
                "3" -> {        //印花配色
                    if (bean.colorNo.isNotNull()){
                        textStr = "色号："+bean.colorNo
                    }
                    // When printNo is set it replaces the colour-number text built just above, so
                    // the colour number never appears together with a print number.
                    if (bean.printNo.isNotNull()){
                        textStr = if (bean.backgroundColor.isNotNull()){
                            "底色："+bean.backgroundColor+ "\n花号："+bean.printNo
                        }else{
                            "花号："+bean.printNo
                        }
                    }
                }
            }
        }

        var priceStr = ""
        // Tax label: "1" means tax included and "0" means tax excluded; any other set value gives
        // no label; an unset flag defaults to the tax-excluded label, so this label can appear
        // even when no unit price follows.
        priceStr = if (bean.whetherIncludeTax.isNotNull()){
            if ("1" == bean.whetherIncludeTax) { "含税价格：" } else if ("0" == bean.whetherIncludeTax) { "不含税价格：" } else { "" }
        }else{
            "不含税价格："
        }
        // Example: with the flag "1", unitPrice "12.5" and unit "米", priceStr becomes
        // "含税价格：12.5元/米"; without a unit, the "元/" part is left off as well.
        if (bean.unitPrice.isNotNull()){
            if (bean.unitPrice.isNotNull()){
                priceStr += bean.unitPrice
            }
            if (bean.unit.isNotNull()){
                priceStr += "元/" + bean.unit
            }
        }

        var dollarPriceStr = ""
        // Unlike the RMB price, an unset dollar tax flag gives no default label, so with no dollar
        // price at all this part stays empty.
        if (bean.dollarWhetherIncludeTax.isNotNull()){
            dollarPriceStr = if ("1" == bean.dollarWhetherIncludeTax) { "含税价格：" } else if ("0" == bean.dollarWhetherIncludeTax) { "不含税价格：" } else { "" }
        }
        if (bean.dollarUnitPrice.isNotNull()){
            if (bean.dollarUnitPrice.isNotNull()){
                dollarPriceStr += bean.dollarUnitPrice
            }
            if (bean.dollarUnit.isNotNull()){
                dollarPriceStr += "美元/" + bean.dollarUnit
            }
        }

        var costPriceStr = ""
        // The current user is read from UserDbService on every bind, and cost text is built only
        // when that user has rightShowSampleCost; otherwise costPriceStr stays empty.
        if(UserDbService.getInstance(context).user.rightShowSampleCost){
            costPriceStr = if (bean.costWhetherIncludeTax.isNotNull()){
                if ("1" == bean.costWhetherIncludeTax) { "含税成本：" } else if ("0" == bean.costWhetherIncludeTax) { "不含税成本：" } else { "" }
            }else{
                "不含税成本："
            }
            if (bean.costUnitPrice.isNotNull()){
                if (bean.costUnitPrice.isNotNull()){
                    costPriceStr += bean.costUnitPrice
                }
                if (bean.costUnit.isNotNull()){
                    costPriceStr += "元/" + bean.costUnit
                }
            }
        }

        textStr = if (textStr==""){ "" }  else{ textStr }
        // Parts are joined with a newline only between non-empty pieces: description "色号：5", price
        // "含税价格：10元/米" and empty dollar and cost parts give "色号：5\n含税价格：10元/米".
        if (!priceGone){
            if (textStr!="" && priceStr!=""){
                textStr+="\n"
            }
            if (priceStr != "") {
                textStr += priceStr
            }
            if (textStr!="" && dollarPriceStr!=""){
                textStr+="\n"
            }
            if (dollarPriceStr != "") {
                textStr += dollarPriceStr
            }
            if (textStr!="" && costPriceStr!=""){
                textStr+="\n"
            }
            if (costPriceStr != "") {
                textStr += costPriceStr
            }
        }

        holder.tv.text = textStr

        // The delete click listener is attached only if a delete listener was set before this
        // bind; it reads layoutPosition when tapped, so it reports the row's current position.
        if (deleteAble){
            holder.ivDelete.visibility = View.VISIBLE
            if (mOnItemDeleteListener != null) {
                holder.ivDelete.setOnClickListener {
                    val position = holder.layoutPosition
                    mOnItemDeleteListener!!.onItemCLick(holder.ivDelete, position)
                }
            }
        }else{
            holder.ivDelete.visibility = View.GONE
        }
        if (printAble){
            holder.ivDelete.visibility = View.GONE
            holder.ivPrint.visibility = View.VISIBLE
        }else{
            holder.ivPrint.visibility = View.GONE
        }
        if (editDeleteAble){
            holder.editDelete.visibility = View.VISIBLE
            holder.ivDelete.visibility = View.GONE
            holder.ivPrint.visibility = View.GONE
        }else{
            holder.editDelete.visibility = View.GONE
        }
        //平时的点击
        if (mOnItemClickLitener != null && holder.clickLayout!=null) {
            holder.clickLayout.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivPhoto!!, position)
            }
        }
        //打印机的点击
        if (mOnItemPrintListener != null && holder.ivPrint!=null) {
            holder.ivPrint.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemPrintListener!!.onItemClick(holder.ivPrint, position)
            }
        }
        // The expand state is restored from the bean, so a rebound row keeps its edit panel open
        // or closed.
        val isShowEdit = mList[position].isShowEdit
        if (isShowEdit){
            holder.ivEdit.setImageResource(R.drawable.img_edit_up_blue)
            holder.editDeleteContent.visibility = View.VISIBLE
        }else{
            holder.ivEdit.setImageResource(R.drawable.img_edit_down_blue)
            holder.editDeleteContent.visibility = View.GONE
        }
        // This toggles the bean's flag and updates this row's icon and panel directly, with no
        // adapter notify; it uses the bind-time position captured in the closure.
        holder.ivEdit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                mList[position].isShowEdit = !mList[position].isShowEdit
                val isShowEdit = mList[position].isShowEdit
                if (isShowEdit){
                    holder.ivEdit.setImageResource(R.drawable.img_edit_up_blue)
                    holder.editDeleteContent.visibility = View.VISIBLE
                }else{
                    holder.ivEdit.setImageResource(R.drawable.img_edit_down_blue)
                    holder.editDeleteContent.visibility = View.GONE
                }
            }

        })
        if (mOnItemEditListener != null && holder.tvEditEdit!=null) {
            holder.tvEditEdit.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemEditListener!!.onItemClick(holder.tvEditEdit, position)
            }
        }
        // The text button in the edit panel and the delete icon report to the same delete
        // listener; callers can tell them apart only by the view passed in.
        if (mOnItemDeleteListener != null && holder.tvEditDelete!=null) {
            holder.tvEditDelete.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemDeleteListener!!.onItemCLick(holder.tvEditDelete, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_colorstr_photo, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder (view: View) : RecyclerView.ViewHolder(view){

        var clickLayout: RelativeLayout
        var ivPhoto: ImageView
        var tv: TextView
        var ivDelete: ImageView
        var tvEditEdit: TextView
        var ivPrint: ImageView
        var editDelete: RelativeLayout
        var tvEditDelete: TextView
        var editDeleteContent:LinearLayout
        var ivEdit: ImageView

        init {
            ivPhoto = view.findViewById(R.id.ivPhoto)
            clickLayout = view.findViewById(R.id.item_click_layout)
            tv = view.findViewById(R.id.tv_tech)
            ivDelete = view.findViewById(R.id.ivDelete)
            tvEditEdit = view.findViewById(R.id.tvEditEdit)
            ivPrint = view.findViewById(R.id.ivPrint)
            editDelete = view.findViewById(R.id.editDelete)
            tvEditDelete = view.findViewById(R.id.tvEditDelete)
            editDeleteContent = view.findViewById(R.id.editDeleteContent)
            ivEdit = view.findViewById(R.id.ivEdit)
        }
    }

    /**
     * Unlike the other setters, this one redraws every row, so a new material type applies at
     * once.
     */
    fun setMaterialType(type:String){
        this.materialType=type
        this.notifyDataSetChanged()   //刷新布局
    }
}
