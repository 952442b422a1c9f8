/*
 * Screen for creating or editing a fabric sample: an AddNewSampleBean passed in the intent extra
 * "intentBean" fills the form, and saving rebuilds that bean from the views and posts it as JSON
 * to ApiConfig.requestSaveSample. Picker results come back through PickerSucceed, which decides
 * which color, print, greige and dye fields are visible; executeAddColorPhoto, reShowData and
 * saveData then read or fill only the fields that are currently visible. Sub-screens started for a
 * result supply suppliers, factories, contacts, classifications and image lists, and
 * onActivityResult tells them apart by request and result code. Color entries, suppliers,
 * factories, remark rows and photos are held in lists here, shown by RecyclerView adapters that
 * are notified after every change. Tax and unit labels in use at a successful save are stored in
 * SPUtils and read back as defaults the next time initView runs.
 */
package com.talvanix.supersend.activity.view.sample

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.adapter.ColorStrPhotoAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.bean.SampleRemarkPriceListBean
import com.talvanix.supersend.bean.SampleSupplierProductsDTO
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SupplierBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.activity.presenter.AddNewSamplePresenter
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.CompanyAddNewSampleAdapter
import com.talvanix.supersend.adapter.Img2ColumnDeleteStringAdapter
import com.talvanix.supersend.adapter.SupplierAddNewSampleAdapter
import com.talvanix.supersend.adapter.TextDeleteSampleAdapter
import com.talvanix.supersend.adapter.TextDeleteSampleCustomContentAdapter
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import java.io.Serializable
import com.bumptech.glide.Glide
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.utils.Logger
import kotlinx.android.synthetic.main.activity_add_new_sample.*
import android.widget.Button
import android.widget.ImageView
import com.talvanix.supersend.activity.model.UpLoadImgModel
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddFactoryActivity
import com.talvanix.supersend.activity.view.processFactoryManager.UpLoadImgActivity
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.toast
import org.jetbrains.anko.find
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.google.gson.Gson
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import org.json.JSONObject
import android.support.v4.widget.NestedScrollView
import com.talvanix.supersend.bean.CustomClassificationBean
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

/**
 * View side of AddNewSampleContract; besides the screen logic it receives the presenter through
 * setPresenter and the picker, product-number and duplicate-check results through the overridden
 * callbacks.
 */
class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    /**
     * Assigned only in setPresenter; because it is lateinit, any use before that assignment throws
     * UninitializedPropertyAccessException, so initView builds AddNewSamplePresenter before the
     * first requestDefaultProductNo call.
     */
    lateinit var mPresenter: AddNewSampleContract.presenter

    /**
     * Sample being edited; null when the screen opens without "intentBean" until saveData creates
     * a fresh bean. A non-empty sampleId switches the screen into edit mode: the title, the
     * product-number handling and the duplicate-number check before saving all depend on it.
     */
    var commitBean: AddNewSampleBean? = null

    /**
     * Nullable because it is only created in initView; PickerSucceed pushes every materialType
     * change into it so the color grid can match the chosen product type.
     */
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null

    private val WHETHER_TAX_PRICE = "WHETHER_TAX_PRICE"

    private val WHETHER_TAX_PRICE_DOLLAR = "WHETHER_TAX_PRICE_DOLLAR"

    private val WHETHER_TAX_COST_PRICE = "WHETHER_TAX_COST_PRICE"

    private val WHETHER_TAX_MALL = "WHETHER_TAX_MALL"

    private val WHETHER_TAX_MALL_DOLLAR = "WHETHER_TAX_MALL_DOLLAR"

    private val WHETHER_TAX_COLLOR_CARD = "WHETHER_TAX_COLLOR_CARD"

    private val WHETHER_TAX_COLLOR_CARD_DOLLAR = "WHETHER_TAX_COLLOR_CARD_DOLLAR"

    //布种
    private val productList = mutableListOf("坯布", "半成品", "成品")

    //等级
    private val levelList = mutableListOf("一等品", "二等品", "次品")

    //布别
    private val clothTypeList = mutableListOf("净色", "印花")

    //幅宽要求
    private val widthRequireList = mutableListOf("包边", "有效")

    //坯
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")

    //加柔
    private val addSoftList = mutableListOf("是", "否")

    //底布颜色
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")

    //整纸板/彩卡底布颜色
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")

    //类型
    internal val classTypeList = mutableListOf("针织", "梭织")

    //含税价格
    internal val taxPriceTitle = mutableListOf("含税价格", "不含税价格")

    //含税成本
    internal val costPriceTaxPriceTitle = mutableListOf("含税成本", "不含税成本")

    //含税价格单位
    internal val taxPriceUnit = mutableListOf("元/公斤", "元/米", "元/码")

    //含税价格单位美元
    internal val taxPriceUnitDollar = mutableListOf("美元/公斤", "美元/米", "美元/码")

    internal val taxPriceSupplierFactoryUnit = mutableListOf("元/公斤", "元/米")

    //门幅
    private val selectWidthList = mutableListOf("135cm", "140cm", "145cm", "150cm", "155cm", "160cm", "165cm", "170cm", "175cm", "180cm", "185cm", "190cm")

    //克重
    private val selectGramsList = mutableListOf("80g/m²", "100g/m²", "130g/m²", "140g/m²", "160g/m²", "180g/m²", "200g/m²", "210g/m²", "220g/m²", "260g/m²", "280g/m²", "300g/m²", "330g/m²", "350g/m²", "380g/m²", "400g/m²", "420g/m²")

    //供应商含税单价
    private val isTaxSupplierList = mutableListOf("含税单价", "不含税单价")

    internal val isTaxFactoryList = mutableListOf("含税加工价格", "不含税加工价格")

    /**
     * Built in initView; reShowData and saveData read and write width and grams through it, which
     * is why both must run after initView.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * Used in saveDataSucceed to hand the picture data held by the photo base class to
     * getQiniuToken after the sample is saved.
     */
    private val basePresenter = BasePresenter(MyApplication.myApplicationContext)

    //全部供应商对象
    private val allSupplierList = mutableListOf<SupplierListBean>()

    //全部加工厂商对象
    private val allFactoryList = mutableListOf<FactoryListBean>()

    //供应商种类、品类标签（多选）
    private var supplierTypeList: List<SelectedBean> = mutableListOf()

    private var supplierProductTypeList: List<SelectedBean> = mutableListOf()

    /**
     * Supplier rows of this sample, shown in rvSupplier; onActivityResult appends or replaces rows
     * from AddNewSampleSupplierActivity and saveData sends the list as supplierList.
     */
    private val supplierList = mutableListOf<SupplierListBean>()

    /**
     * Factory rows of this sample, shown in rvCompany; executeAddCompany appends or replaces rows
     * and saveData sends the list as factoryList.
     */
    private val factoryList = mutableListOf<FactoryListBean>()

    private var selectedSupplier : SupplierListBean? = null

    /**
     * Factory picked through SelectAddHostAddFactoryActivity or by tapping a row;
     * executeAddCompany refuses to add without it and copies its factoryId and factoryCompanyId
     * into the new row.
     */
    private var selectedFactory : FactoryListBean? = null

    /**
     * Internal image names; saveData joins them with PhotoUtils.getPictureURL into internalImage
     * and reShowData splits that string on commas to refill the list.
     */
    private var insidePhoto: MutableList<String> = mutableListOf()

    /**
     * Technology image names, handled like insidePhoto but stored in technologyImage; its size
     * also limits how many more pictures UpLoadImgActivity may return.
     */
    private var gongYiPhoto: MutableList<String> = mutableListOf()

    //物料类型
    private var materialType = "3"

    /**
     * Row index passed to AddNewSampleSupplierActivity when a supplier row is tapped; the index
     * actually used on return is the one the result intent sends back.
     */
    private var editSupplierPosition : Int = -1

    /**
     * -1 means executeAddCompany appends a new factory row; any other value is the row being
     * edited, which is replaced in place and then reset to -1.
     */
    private var editCompanyPosition : Int = -1

    /**
     * -1 means executeAddColorPhoto appends a new color entry; a value set by editColorStrPhoto
     * makes the next add replace that entry instead.
     */
    private var editColorStrPosition : Int = -1

    //新增供应商报价参数
    private var remarkPriceList : MutableList<SampleRemarkPriceListBean> = mutableListOf()

    //新增备注参数
    private var customContentList : MutableList<SampleCustomizeRemarkDTO> = mutableListOf()

    //新增供应商产品参数
    private var supplierProductList : MutableList<SampleSupplierProductsDTO> = mutableListOf()

    //到付、包邮
    internal val deliveryList: MutableList<String> = mutableListOf("到付", "包邮")

    //用户数据
    private val user = UserDbService.getInstance(this).user

    /**
     * Order matters: getData loads commitBean, initView needs it for the title and default product
     * number and creates widthGramsMode and the adapters, and reShowData needs both before filling
     * the form from the bean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_sample)
        getData()
        initView()
        reShowData(commitBean)
        mPresenter.requestSupplier()
        mPresenter.requestFactory()
    }

    /**
     * A null bean, result or factoryCompanyList leaves allFactoryList unchanged.
     */
    override fun getFactorySucceed(bean: ProcessFactoryManagerBean?) {
        val factoryListBean = bean?.result
        factoryListBean?.factoryCompanyList?.let { allFactoryList.addAll(it) }
    }

    override fun getSupplierSucceed(bean: SupplierBean?) {
        //存储全部供应商对象
        val supplierListBean = bean?.result
        // A null bean, result or supplierList leaves allSupplierList unchanged.
        supplierListBean?.supplierList?.let { allSupplierList.addAll(it) }
    }

    /**
     * Runs right after setContentView, so the color block is first shown or hidden by whatever
     * colorStrPhotoList holds at that moment; reShowData later sets it again from the bean.
     */
    private fun getData(){
        setSpecial(true)
        if (colorStrPhotoList.size != 0){
            val colorStrPhotoLayout = findViewById<LinearLayout>(R.id.colorStrPhotoLayout)
            colorStrPhotoLayout.visibility = View.VISIBLE
        }else{
            val colorStrPhotoLayout = findViewById<LinearLayout>(R.id.colorStrPhotoLayout)
            colorStrPhotoLayout.visibility = View.GONE
        }
        if (intent == null) return
        // Only a non-null extra replaces commitBean, so opening without "intentBean" keeps the
        // screen in add mode.
        if (intent.getSerializableExtra("intentBean") != null){
            commitBean = intent.getSerializableExtra("intentBean") as AddNewSampleBean
        }
    }

    /**
     * Returns the lateinit width/grams model, so calling it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    fun getWGMode():WidthGramsModel{
        return widthGramsMode
    }

    lateinit var mContext: Context

    var muIdType: Int = AddNewSampleContract.GET_INSIDE_PHOTO_INT

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        initPhotoSetting(this,3)
        val context: Context = this
        // the presenter hooks itself up to this view
        AddNewSamplePresenter(context)
        // An existing sampleId means editing, which picks the title here and also suppresses the
        // default product-number request further down.
        if (isNotNull(commitBean?.sampleId)) {
            ToolbarUtil.settoolbar(this, "编辑样品")
        } else {
            ToolbarUtil.settoolbar(this, "添加新样品")
        }

        widthGramsMode = WidthGramsModel(this)
        // Width and grams are marked optional, so saveData posts whatever the model holds, empty
        // values included.
        widthGramsMode.widthMustFill=false
        widthGramsMode.gramsMustFill=false
        // The "no color card" option starts selected, so saveData sends whetherProvideColorCard
        // "0" unless the user picks yes or reShowData restores "1".
        findViewById<LinearLayout>(R.id.colorCardNoLayout).isSelected=true
        // Extra fields such as specification, ranges, classification, open remark and mall name
        // stay hidden until btEditMore is tapped.
        setShowMoreMsg(false)
        if(user.rightSampleHide){
            findViewById<RelativeLayout>(R.id.hideRemarkLayout).visibility=View.VISIBLE
            findViewById<View>(R.id.supplierLayout).visibility=View.VISIBLE
            findViewById<View>(R.id.companyLayout).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.insidePhotoLayout).visibility=View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.hideRemarkLayout).visibility=View.GONE
            findViewById<View>(R.id.supplierLayout).visibility=View.GONE
            findViewById<View>(R.id.companyLayout).visibility=View.GONE
            findViewById<LinearLayout>(R.id.insidePhotoLayout).visibility=View.GONE
        }
        if(user.rightShowSampleCost){
            findViewById<RelativeLayout>(R.id.CostPriceLayout).visibility=View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.CostPriceLayout).visibility=View.GONE
        }
        // The width requirement saved by saveDataSucceed becomes the default for the next sample.
        val widthRequirement = SPUtils.getString(KeyInterface.KEY_SAMPLE_WIDTH_REQUEMT)
        widthGramsMode.widthRequireMent=widthRequirement
        // The remembered kind is overridden by the bean's kind: "1" shows "梭织", any other
        // non-empty value shows "针织"; saveData writes these back as "1" and "2".
        var kind = SPUtils.getString(KeyInterface.KEY_KIND)
        if(isNotNull(commitBean?.kind)){
            kind = if("1"==commitBean?.kind){
                "梭织"
            }else{
                "针织"
            }
        }
        // Knit shows the needle-inch row with per-kilogram price units, woven shows the
        // yarn-density row with per-meter units; for a new sample the default product number is
        // requested with "2" for knit, "1" for woven, and "2" when no kind is known.
        if (isNotNull(kind)) {
            findViewById<TextView>(R.id.tvFenLei).setText(kind)
            if ("针织" == kind) {
                findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout).visibility=View.VISIBLE
                findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout).visibility=View.GONE
                findViewById<TextView>(R.id.tvPriceUnit).setText("元/公斤")
                findViewById<TextView>(R.id.tvPriceUnitDollar).setText("美元/公斤")
                findViewById<TextView>(R.id.tvPriceUnitCostPrice).setText("元/公斤")
                if(!isNotNull(commitBean?.sampleId)){
                    mPresenter.requestDefaultProductNo("2")
                }
            } else {
                findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout).visibility=View.GONE
                findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvPriceUnit).setText("元/米")
                findViewById<TextView>(R.id.tvPriceUnitDollar).setText("美元/米")
                findViewById<TextView>(R.id.tvPriceUnitCostPrice).setText("元/米")
                if(!isNotNull(commitBean?.sampleId)){
                    mPresenter.requestDefaultProductNo("1")
                }
            }
        }else{
            if(!isNotNull(commitBean?.sampleId)){
                mPresenter.requestDefaultProductNo("2")
            }
        }

        // Each tax label shows the text remembered from the last successful save; when none is
        // stored it falls back to its tax-exclusive wording, so the matching flag saves as "0" by
        // default.
        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_PRICE))) {
            findViewById<TextView>(R.id.tvTaxPrice).setText(SPUtils.getString(KeyInterface.WHETHER_TAX_PRICE))
        }else{
            findViewById<TextView>(R.id.tvTaxPrice).setText("不含税价格")
        }

        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_PRICE_DOLLAR))) {
            findViewById<TextView>(R.id.tvTaxPriceDollar).setText(SPUtils.getString(KeyInterface.WHETHER_TAX_PRICE_DOLLAR))
        }else{
            findViewById<TextView>(R.id.tvTaxPriceDollar).setText("不含税价格")
        }

        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_COST_PRICE))) {
            findViewById<TextView>(R.id.tvTaxPriceCostPrice).setText(SPUtils.getString(KeyInterface.WHETHER_TAX_COST_PRICE))
        }else{
            findViewById<TextView>(R.id.tvTaxPriceCostPrice).setText("不含税成本")
        }

        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_MALL))) {
            findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).setText(SPUtils.getString(KeyInterface.WHETHER_TAX_MALL))
        }else{
            findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).setText("样布不含税单价")
        }

        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_MALL_DOLLAR))) {
            findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).setText(SPUtils.getString(KeyInterface.WHETHER_TAX_MALL_DOLLAR))
        }else{
            findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).setText("样布不含税单价")
        }

        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_COLLOR_CARD))) {
            findViewById<TextView>(R.id.tvWhetherFaxColorCard).setText(SPUtils.getString(KeyInterface.WHETHER_TAX_COLLOR_CARD))
        }else{
            findViewById<TextView>(R.id.tvWhetherFaxColorCard).setText("色卡不含税单价")
        }

        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_COLLOR_CARD_DOLLAR))) {
            findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).setText(SPUtils.getString(KeyInterface.WHETHER_TAX_COLLOR_CARD_DOLLAR))
        }else{
            findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).setText("色卡不含税单价")
        }

        // Tapping a supplier row opens AddNewSampleSupplierActivity with the row and its index
        // under request code 34777; onActivityResult uses the returned index to replace that row.
        findViewById<RecyclerView>(R.id.rvSupplier).layoutManager= NoScrollLinearLayoutManager(context)
        val adapter = SupplierAddNewSampleAdapter(context,supplierList,true,true)
        findViewById<RecyclerView>(R.id.rvSupplier).adapter=adapter
        adapter.setOnItemClickLitener(object : SupplierAddNewSampleAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                editSupplierPosition=position
                val intent = Intent(this@AddNewSampleActivity, AddNewSampleSupplierActivity::class.java)
                intent.putExtra("editSupplierPosition", editSupplierPosition)
                intent.putExtra("bean", supplierList[position] as Serializable)
                startActivityForResult(intent,34777)
            }

        })

        // Tapping a factory row copies its values into the factory form and remembers the row, so
        // the next tap on the add button replaces this row instead of appending.
        findViewById<RecyclerView>(R.id.rvCompany).layoutManager= NoScrollLinearLayoutManager(context)
        val companyAdapter = CompanyAddNewSampleAdapter(context,factoryList,true,true)
        findViewById<RecyclerView>(R.id.rvCompany).adapter=companyAdapter
        companyAdapter.setOnItemClickLitener(object : CompanyAddNewSampleAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                ToastUtils.showShort(this@AddNewSampleActivity,"请编辑数据")
                val bean = factoryList[position]
                findViewById<TextView>(R.id.tvCompany).text=bean.factoryName
                findViewById<EditText>(R.id.etContract_factory).setText(bean.factoryContacts)
                findViewById<EditText>(R.id.etPhone_factory).setText(bean.tel)
                findViewById<EditText>(R.id.etTaxPrice_factory).setText(bean.price)
                // The unit is shown as "元/" plus factoryUnit, for example "元/公斤";
                // executeAddCompany turns the label back into a unit by checking which unit text
                // it contains.
                findViewById<TextView>(R.id.tvPriceUnitFactory).setText("元/"+bean.factoryUnit)
                // Only the ids and name are copied into selectedFactory; contact, phone and price
                // for the saved row are read from the form fields instead.
                if(selectedFactory==null){
                    selectedFactory= FactoryListBean()
                }
                selectedFactory?.factoryId=bean.factoryId
                selectedFactory?.factoryName=bean.factoryName
                selectedFactory?.factoryCompanyId=bean.factoryCompanyId

                findViewById<TextView>(R.id.tvAddFactory).text = "保存加工厂"
                editCompanyPosition=position
            }

        })

        // Color entries are shown in a two-column grid; the adapter also receives materialType so
        // it can be updated when the product type changes.
        findViewById<RecyclerView>(R.id.rvColorStrPhoto).layoutManager= NoScrollGridLayoutManager(context,2)
        colorStrPhotoAdapter = ColorStrPhotoAdapter(context, colorStrPhotoList, materialType,true)
        findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter=colorStrPhotoAdapter
        colorStrPhotoAdapter?.setEditDeleteAble(true)
        colorStrPhotoAdapter?.setOnItemClickLitener(object : ColorStrPhotoAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // The index is counted from the end of the list: with 3 entries, position 0 maps
                // to index 2 and position 2 to index 0. The delete and edit listeners below use
                // the same mapping.
                val i = colorStrPhotoList.size - 1 - position
                // The viewer opens only for entries that carry an image name; entries without one
                // ignore the tap.
                if (isNotNull(colorStrPhotoList[i].image)) {
                    //跳到查看页面
                    val intent = Intent(this@AddNewSampleActivity, ShowIvActivity::class.java)
                    intent.putExtra("flag", "url")
                    intent.putExtra("url", colorStrPhotoList[i].image)
                    startActivity(intent)
                }
            }

        })
        colorStrPhotoAdapter?.setOnItemDeleteListener(object : ColorStrPhotoAdapter.OnItemDeleteListener{
            override fun onItemCLick(view: View, position: Int) {
                // Same end-counted mapping as the click listener; after removal the section is
                // hidden when the list is empty and all edit flags are cleared before the grid is
                // redrawn.
                val i = colorStrPhotoList.size - 1 - position
                colorStrPhotoList.removeAt(i)
                if(colorStrPhotoList.size==0){
                    findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility=View.GONE
                }else{
                    findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility=View.VISIBLE
                }
                for (bean in colorStrPhotoList) {
                    bean.isShowEdit=false
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }

        })
        colorStrPhotoAdapter?.setOnItemEditLitener(object : ColorStrPhotoAdapter.OnItemEditListener{
            override fun onItemClick(view: View, position: Int) {
                // Loads the entry into the color form through editColorStrPhoto, which also sets
                // editColorStrPosition so the next add replaces this entry.
                val i = colorStrPhotoList.size - 1 - position
                editColorStrPhoto(i)
                for (bean in colorStrPhotoList) {
                    bean.isShowEdit=false
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }
        })

        findViewById<RecyclerView>(R.id.rvImg).layoutManager= NoScrollGridLayoutManager(context,3)
        val imgAdapter = Img2ColumnDeleteStringAdapter(context,insidePhoto,false)
        findViewById<RecyclerView>(R.id.rvImg).adapter= imgAdapter
        // Tapping an internal photo removes it at once, with no confirmation.
        imgAdapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                insidePhoto.removeAt(position)
                imgAdapter.notifyDataSetChanged()
            }

        })

        findViewById<RecyclerView>(R.id.rvImgGongYi).layoutManager= NoScrollGridLayoutManager(context,3)
        val gongYiAdapter = Img2ColumnDeleteStringAdapter(context,gongYiPhoto,false)
        findViewById<RecyclerView>(R.id.rvImgGongYi).adapter= gongYiAdapter
        gongYiAdapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener{
            // Removing a technology photo also updates the LineGongYi line, which is shown only
            // while at least one photo remains.
            override fun onItemClick(view: View, position: Int) {
                gongYiPhoto.removeAt(position)
                findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()
                if(gongYiPhoto.size>0){
                    findViewById<TextView>(R.id.LineGongYi).visibility=View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.LineGongYi).visibility=View.GONE
                }
            }

        })

        findViewById<RecyclerView>(R.id.rvRemarkPrice).layoutManager= NoScrollLinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvRemarkPrice).adapter= TextDeleteSampleAdapter(context,remarkPriceList)

        findViewById<RecyclerView>(R.id.rvCustomContent).layoutManager= NoScrollLinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rvCustomContent).adapter= TextDeleteSampleCustomContentAdapter(context,customContentList)

        // Listeners are attached last, after every RecyclerView and adapter above exists.
        clickListenerMethod()

    }

    /** 编辑颜色字段  */
    private fun editColorStrPhoto(position : Int){
        // Posting the scroll lets it run after the current layout pass, so the form top is
        // measured when the view scrolls to it.
        scrollView.post {
            scrollView.scrollTo(0,addNewSampleLayout.top)
        }
        editColorStrPosition = position
        // The add button icon switches to the confirm icon while an entry is being edited;
        // executeAddColorPhoto sets the add icon back after the edit is stored.
        addColorPhoto.setImageResource(R.drawable.img_right_blue)
        val bean = colorStrPhotoList[position] as ColorPrintImageListBean
        Logger.d("test", "编辑bean：" + bean.toString())

        //是否含税
        if (bean.whetherIncludeTax == "1") {
            tvTaxPrice.text = "含税价格"
        }else {
            tvTaxPrice.text = "不含税价格"
        }
        //单价
        if (isNotNull(bean.unitPrice)) {
            etTaxPrice.setText(bean.unitPrice)
        }
        //单位
        if (isNotNull(bean.unit)) {
            // The stored unit has no currency prefix, so "公斤" is shown as "元/公斤";
            // executeAddColorPhoto strips "元/" again when saving.
            tvPriceUnit.text = "元/" + bean.unit
        }

        //美元价格是否含税
        if (bean.dollarWhetherIncludeTax == "0") {
            tvTaxPriceDollar.text = "不含税价格"
        }else {
            tvTaxPriceDollar.text = "含税价格"
        }
        //美元单价
        if (isNotNull(bean.dollarUnitPrice)) {
            etTaxPriceDollar.setText(bean.dollarUnitPrice)
        }
        //美元单位
       if (isNotNull( bean.dollarUnit)){
           tvPriceUnitDollar.text = "美元/"+bean.dollarUnit
       }

        //成本是否含税
        if (bean.costWhetherIncludeTax == "1") {
            tvTaxPriceCostPrice.text = "含税成本"
        }else {
            tvTaxPriceCostPrice.text = "不含税成本"
        }
        //成本单价
        if (isNotNull(bean.costUnitPrice)){
            etTaxPriceCostPrice.setText(bean.costUnitPrice)
        }
        //成本单位
        if(isNotNull(bean.costUnit)) {
            tvPriceUnitCostPrice.text = "元/"+bean.costUnit
        }

        //材料类型
        if (isNotNull(commitBean?.materialType)){
            PickerSucceed("product",productList,commitBean!!.materialType!!.toInt()-1,0,0)
        }
        //布料类型
        if (isNotNull(commitBean?.clothKind)){
            PickerSucceed("cloth",clothTypeList,commitBean!!.clothKind!!.toInt()-1,0,0)
        }
        // Each nested check fills a field only when its row is visible, matching the rows
        // executeAddColorPhoto reads when the entry is stored again.
        if (layout_color_follower_no.visibility == View.VISIBLE){
            //色号 色牌（Color follower）
            if (ColorNoLayout.visibility == View.VISIBLE){
                if (isNotNull(bean.colorNo)) {
                    etColorNo.setText(bean.colorNo)
                }
            }
            //印花 稿号
            if (PrintNoLayout.visibility == View.VISIBLE){
                if (isNotNull(bean.printNo)) {
                    etPrintNo.setText(bean.printNo)
                }
                //印制底色
                if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE){
                    if (isNotNull(bean.backgroundColor)){
                        // Four preset colors are shown as picked; any other value is treated as a
                        // custom dye color, so the label becomes "染底" and the dye field holds the
                        // stored value.
                        if (mutableListOf("本白", "漂白", "麻灰", "坯底").contains(bean.backgroundColor)){
                            etBackgoundColor.text = bean.backgroundColor
                        }else{
                            etBackgoundColor.text = "染底"
                            DyeColorLayout.visibility = View.VISIBLE
                            tvDyeColor.setText(bean.backgroundColor)
                        }
                    }
                }
            }
        }
        //颜色/印花 印制底色
        if (yanseAllLayout.visibility == View.VISIBLE){
            if (isNotNull(bean.backgroundColor)){
                // Only "本白" and "漂白" are presets here; anything else shows "其他颜色" with the stored
                // value in the free-text field.
                if (mutableListOf("本白", "漂白").contains(bean.backgroundColor)){
                    etYanse.text = bean.backgroundColor
                }else{
                    etYanse.text = "其他颜色"
                    QiTaYanSelayout.visibility = View.VISIBLE
                    etQiTaYanSe.setText(bean.backgroundColor)
                }
            }
        }

        if(addSoftLayout.visibility == View.VISIBLE){
            if (isNotNull(bean.addSoft)){
                // Only "1" and "0" are mapped; any other addSoft value leaves the label as it was.
                if (bean.addSoft == "1"){
                    etAddSoft.text = "是"
                }else if (bean.addSoft == "0"){
                    etAddSoft.text = "否"
                }
            }
        }

        //灰色 比色
        if (mahuiSehaoLayout.visibility == View.VISIBLE){
            // This block runs only while the 麻灰/色号 row is visible; a "白坯" or empty greige color
            // then hides the row, any other greige color keeps it and fills the stored number.
            if (isNotNull(bean.grayColor)){
                tvPiType.text = bean.grayColor
                if (bean.grayColor == "白坯"){
                    mahuiSehaoLayout.visibility = View.GONE
                }else{
                    mahuiSehaoLayout.visibility = View.VISIBLE
                    etMahuiSehao.setText(bean.grayNo)

                }
            }else{
                mahuiSehaoLayout.visibility = View.GONE
            }
        }
        //图片
        if (isNotNull(bean.image)){
            // The image name is wrapped between KeyInterface.qiniuyun and KeyInterface.suolue to
            // build the load address; without a name the default picture is shown.
            Glide.with(this).load(KeyInterface.qiniuyun+bean.image+KeyInterface.suolue).into(ivAddPhoto)
        }else{
            Glide.with(this).load(R.mipmap.img_default_picture).into(ivAddPhoto)
        }
    }

    /**
     * Fills the form fields and lists from a saved sample bean.
     */
    private fun reShowData(commitBean: AddNewSampleBean?) {
        if(commitBean !=null){

            Logger.d("test","commitBean:"+commitBean.toString())
            if(commitBean.edgeType.isNotNull()){
                findViewById<TextView>(R.id.tvEdge).text = commitBean.edgeType
            }
            // Only "1" and "0" change the label; any other value keeps the default set in
            // initView.
            if(commitBean!!.sampleRmbPriceWhetherIncludeTax =="1"){
                findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布含税单价"
            }else if(commitBean!!.sampleRmbPriceWhetherIncludeTax =="0"){
                findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布不含税单价"
            }
            if(commitBean!!.sampleRmbPrice.isNotNull()){
                findViewById<EditText>(R.id.etSampleClothUnitPrice).setText(commitBean.sampleRmbPrice)
            }

            if(commitBean!!.sampleDollarPriceWhetherIncludeTax =="1"){
                findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布含税单价"
            }else if(commitBean!!.sampleDollarPriceWhetherIncludeTax =="0"){
                findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布不含税单价"
            }
            if(commitBean!!.sampleDollarPrice.isNotNull()){
                findViewById<EditText>(R.id.etSampleClothUnitPrice_dollar).setText(commitBean.sampleDollarPrice)
            }

            if(commitBean.sampleRemarkPriceList!=null){
                // Rows are appended, not replaced, so a second call with the same bean would list
                // them twice.
                remarkPriceList.addAll(commitBean.sampleRemarkPriceList)
                findViewById<RecyclerView>(R.id.rvRemarkPrice)?.adapter?.notifyDataSetChanged()
            }
            if(commitBean.grayColor.isNotNull()){
                findViewById<TextView>(R.id.tvPiType).text = commitBean.grayColor
            }
            if(commitBean.materialType.isNotNull()){
                // The field is set before the picker is replayed because PickerSucceed rewrites
                // materialType from the picked text; both agree for codes "1" to "3".
                materialType = commitBean.materialType!!
                PickerSucceed("product",productList,commitBean.materialType!!.toInt()-1,0,0)
            }
            if(commitBean.level.isNotNull()){
                PickerSucceed("level",levelList,commitBean.level!!.toInt()-1,0,0)
            }
            if(commitBean.clothKind.isNotNull()){
                PickerSucceed("cloth",clothTypeList,commitBean.clothKind!!.toInt()-1,0,0)
            }
            // Color and print numbers are filled only when their rows are visible after the cloth
            // picker has run; a hidden row keeps its field empty.
            if(findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE){
                if(findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE){
                    if(commitBean.colorNo.isNotNull()){
                        findViewById<EditText>(R.id.etColorNo).setText(commitBean.colorNo)
                    }
                }
                if(findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE){
                    if(commitBean.printNo.isNotNull()){
                        findViewById<EditText>(R.id.etPrintNo).setText(commitBean.printNo)
                    }
                    if(findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE){
                        if(commitBean.backgroundColor.isNotNull()){
                            if(mutableListOf("本白","漂白","麻灰","坯底").contains(commitBean.backgroundColor)){
                                findViewById<TextView>(R.id.etBackgoundColor).text = commitBean.backgroundColor
                            }else{
                                findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                                findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                                findViewById<EditText>(R.id.tvDyeColor).setText(commitBean.backgroundColor)
                            }
                        }
                    }
                }
            }
            if(findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE){
                if(commitBean.backgroundColor.isNotNull()){
                    if(mutableListOf("本白","漂白").contains(commitBean.backgroundColor)){
                        findViewById<TextView>(R.id.etYanse).text = commitBean.backgroundColor
                    }else{
                        findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                        findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.etQiTaYanSe).setText(commitBean.backgroundColor)
                    }
                }
            }

            //addsoft
            if(findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE){
                if(commitBean.addSoft.isNotNull()){
                    if(commitBean.addSoft == "1"){
                        findViewById<TextView>(R.id.etAddSoft).text = "是"
                    }else if(commitBean.addSoft == "0"){
                        findViewById<TextView>(R.id.etAddSoft).text = "否"
                    }
                }
            }
            //麻灰色号
            if(findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility == View.VISIBLE){
                if(commitBean.grayColor.isNotNull()){
                    findViewById<TextView>(R.id.tvPiType).text = commitBean.grayColor
                    // A "白坯" greige color hides the number row; any other value shows it with
                    // grayNo.
                    if(commitBean.grayColor!!.equals("白坯")){
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }else{
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                        findViewById<EditText>(R.id.etMahuiSehao).setText(commitBean.grayNo)
                    }
                }else{
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                }
            }

            //productNo
            if(commitBean.productNo.isNotNull()){
                findViewById<EditText>(R.id.etNo).setText(commitBean.productNo)
            }
            //productName
            if(commitBean.productName.isNotNull()){
                findViewById<EditText>(R.id.etProductName).setText(commitBean.productName)
            }
            //ingre
            if(commitBean.ingredient.isNotNull()){
                findViewById<EditText>(R.id.etComponent).setText(commitBean.ingredient)
            }
            //guige
            if(commitBean.specification.isNotNull()){
                findViewById<EditText>(R.id.etGuiGe).setText(commitBean.specification)
            }
            if(commitBean.width.isNotNull()){
                // Width and grams values are passed into the model first and their display types
                // afterwards.
                widthGramsMode.setWidth_CM(commitBean.width!!)
            }
            if(commitBean.minWidthInch.isNotNull()){
                widthGramsMode.setWidth_in_min(commitBean.minWidthInch!!)
            }
            if(commitBean.maxWidthInch.isNotNull()){
                widthGramsMode.setWidth_in_max(commitBean.maxWidthInch!!)
            }
            if(commitBean.widthRequirement.isNotNull()){
                widthGramsMode.setWidthRequireMent(commitBean.widthRequirement!!)
            }
            if(commitBean.grams.isNotNull()){
                widthGramsMode.setGrams_m2(commitBean.grams)
            }
            if(commitBean.gram.isNotNull()){
                widthGramsMode.setGrams_m(commitBean.gram)
            }
            if(commitBean.widthShowType.isNotNull()){
                widthGramsMode.setWidthUnitAndShow(commitBean.widthShowType!!)
            }
            if(commitBean.gramsShowType.isNotNull()){
                widthGramsMode.setGramsUnitAndShow(commitBean.gramsShowType!!)
            }
            if(commitBean.widthRemark.isNotNull()){
                findViewById<EditText>(R.id.etWidthRange).setText(commitBean.widthRemark)
            }
            if(commitBean.gramRemark.isNotNull()){
                findViewById<EditText>(R.id.etGramsRange).setText(commitBean.gramRemark)
            }
            if(commitBean.classification.isNotNull()){
                // Overrides the kind-based text set in initView: "1" shows "梭织", any other value
                // "针织".
                val classificationBean = if(commitBean.classification.equals("1")){
                    "梭织"
                }else{
                    "针织"
                }
                findViewById<TextView>(R.id.tvFenLei).text = classificationBean
            }
            // Set even when sampleType is null, unlike the guarded fields around it.
            findViewById<TextView>(R.id.tvCustomizedClassification).text = commitBean.sampleType
            if(commitBean.overtRemark.isNotNull()){
                findViewById<EditText>(R.id.etOpenRemark).setText(commitBean.overtRemark)
            }
            if(commitBean.samplePosition.isNotNull()){
                findViewById<EditText>(R.id.etSamplePosition).setText(commitBean.samplePosition)
            }

            // Custom rows are cleared first, so the bean's list replaces anything added before
            // this call.
            customContentList.clear()
            if(commitBean.customizeRemarkList!=null){
                customContentList.addAll(commitBean.customizeRemarkList!!)
            }
            findViewById<RecyclerView>(R.id.rvCustomContent)?.adapter?.notifyDataSetChanged()

            // The color entries are replaced by the bean's list, and the section is shown only
            // when at least one entry remains.
            colorStrPhotoList.clear()
            if(commitBean.colorPrintImageList != null){
                colorStrPhotoList.addAll(commitBean.colorPrintImageList!!)
            }
            if(colorStrPhotoList.size != 0){
                findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility = View.GONE
            }

            //工艺
            if(commitBean.shrinkage.isNotNull()){
                findViewById<EditText>(R.id.etSuoLv).setText(commitBean.shrinkage)
            }
            if(commitBean.technology.isNotNull()){
                findViewById<EditText>(R.id.etGongYi).setText(commitBean.technology)
            }
            if(commitBean.twist.isNotNull()){
                findViewById<EditText>(R.id.etNianDu).setText(commitBean.twist)
            }
            if(commitBean.needleInches.isNotNull()){
                findViewById<EditText>(R.id.etZhengShuCunShu).setText(commitBean.needleInches)
            }
            if(commitBean.gauzeDensity.isNotNull()){
                findViewById<EditText>(R.id.etShaZhiMiDu).setText(commitBean.gauzeDensity)
            }
            gongYiPhoto.clear()
            if(commitBean.technologyImage.isNotNull()){
                // The comma-joined string becomes one list entry per part, for example
                // "a.jpg,b.jpg" gives two photos; when technologyImage is empty, neither the list
                // nor LineGongYi is touched beyond the clear.
                gongYiPhoto.addAll(commitBean.technologyImage!!.split(","))
                if(gongYiPhoto.size>0){
                    findViewById<TextView>(R.id.LineGongYi).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.LineGongYi).visibility = View.GONE
                }
            }

            // Supplier and factory rows are replaced by the bean's lists; the adapter checks cover
            // the case of a RecyclerView that has no adapter yet.
            supplierList.clear()
            if(commitBean.supplierList!=null){
                supplierList.addAll(commitBean.supplierList!!)
            }
            if(findViewById<RecyclerView>(R.id.rvSupplier).adapter != null){
                findViewById<RecyclerView>(R.id.rvSupplier).adapter!!.notifyDataSetChanged()
            }
            factoryList.clear()
            if(commitBean.factoryList!=null){
                factoryList.addAll(commitBean.factoryList!!)
            }
            if(findViewById<RecyclerView>(R.id.rvCompany).adapter != null){
                findViewById<RecyclerView>(R.id.rvCompany).adapter!!.notifyDataSetChanged()
            }
            if(commitBean.hideRemark.isNotNull()){
                findViewById<EditText>(R.id.etHideRemark).setText(commitBean.hideRemark)
            }
            insidePhoto.clear()
            if(commitBean.internalImage.isNotNull()){
                // Internal photos come back from the same comma-joined format that saveData writes
                // with PhotoUtils.getPictureURL.
                val list = commitBean.internalImage!!.split(",")
                if(list != null && list.isNotEmpty()){
                    insidePhoto.addAll(list)
                }
            }
            if(findViewById<RecyclerView>(R.id.rvImg).adapter != null){
                findViewById<RecyclerView>(R.id.rvImg).adapter!!.notifyDataSetChanged()
            }
            if(commitBean.mallProductName.isNotNull()){
                findViewById<EditText>(R.id.etShippingMall).setText(commitBean.mallProductName)
            }
            // Only "1" selects the yes option; any other value, null included, selects no. The
            // color-card price rows keep their current visibility, since only the yes/no click
            // handlers change it.
            findViewById<LinearLayout>(R.id.ColorCardYesLayout).isSelected = commitBean.whetherProvideColorCard == "1"
            findViewById<LinearLayout>(R.id.colorCardNoLayout).isSelected =  commitBean.whetherProvideColorCard != "1"
        }
    }

    // Wires the click and focus listeners of the sample form
    private fun clickListenerMethod() {

        // The label toggles between the invoiced and non-invoiced fee texts; the add-fee handler
        // below reads this label to set each row's tax flag.
        click(find<LinearLayout>(R.id.remarkInvoice)) {
            if (find<TextView>(R.id.tvRemark).text.toString() == "不开票费用备注") {
                find<TextView>(R.id.tvRemark).text = "开票费用备注"
            } else {
                find<TextView>(R.id.tvRemark).text = "不开票费用备注"
            }
        }
        click(find<ImageView>(R.id.addCustomContent)) {
            // When checkEmpty returns false the handler stops, so no custom row is added and the
            // fields keep their text.
            if (!checkEmpty(find<EditText>(R.id.etCustomName), "自定义名称不能为空")) return@click
            if (!checkEmpty(find<EditText>(R.id.etCustomContent), "自定义内容不能为空")) return@click
            val item = SampleCustomizeRemarkDTO()
            item.name = find<EditText>(R.id.etCustomName).text.toString()
            item.content = find<EditText>(R.id.etCustomContent).text.toString()
            customContentList.add(item)
            find<RecyclerView>(R.id.rvCustomContent)?.adapter?.notifyDataSetChanged()
            find<EditText>(R.id.etCustomName).setText("")
            find<EditText>(R.id.etCustomContent).setText("")
        }
        click(find<ImageView>(R.id.addRemarkPrice)) {
            if (!checkEmpty(find<EditText>(R.id.etRemark_price), "备注不能为空")) return@click
            if (!checkEmpty(find<EditText>(R.id.etPrice_price), "金额不能为空")) return@click
            val item = SampleRemarkPriceListBean()

            // A row added while the label reads "不开票费用备注" is saved with whetherIncludeTax "0",
            // otherwise "1"; changing the label later does not alter rows already in the list.
            if (find<TextView>(R.id.tvRemark).text.toString() == "不开票费用备注") {
                item.whetherIncludeTax = "0"
            } else {
                item.whetherIncludeTax = "1"
            }

            item.remark = find<EditText>(R.id.etRemark_price).text.toString()
            item.price = find<EditText>(R.id.etPrice_price).text.toString()
            remarkPriceList.add(item)
            find<RecyclerView>(R.id.rvRemarkPrice)?.adapter?.notifyDataSetChanged()
            find<EditText>(R.id.etRemark_price).setText("")
            find<EditText>(R.id.etPrice_price).setText("")
        }
        click(find<ImageView>(R.id.ivContractFactory)) {
            it.isSelected = !it.isSelected
        }
        // Internal photos come back from UpLoadImgActivity under request code 34 and result code
        // 34, and are appended to insidePhoto in onActivityResult.
        click(find<TextView>(R.id.tvUpLoadImgMore)) {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "内部图片")
            intent.putExtra("prompt2", "")
            startActivityForResult(intent, 34)
        }
        //更多对外工艺
        click(find<TextView>(R.id.tvUpLoadImgMoreGongYi)) {
            //获取可以传递的最大值
            val maxLimit = UpLoadImgModel.instance().getMaxImgNum() - gongYiPhoto.size
            // The limit left is the maximum minus photos already held; if the maximum were 9 and 9
            // photos exist it is 0, and the picker is not opened.
            if (maxLimit == 0) {
                toast("图片数量已经达到上限")
                return@click
            }
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "工艺图片")
            intent.putExtra("prompt2", "限" + maxLimit + " 张")
            intent.putExtra("maxLimit", maxLimit)
            // Request code 3477 is paired in onActivityResult with result code 34, the same result
            // code the internal-photo request uses.
            startActivityForResult(intent, 3477)
        }

        click(find<RelativeLayout>(R.id.ProductTypeSelectLayout)) {
            // The picker opens only when no color entries exist; otherwise checkColorPhoto shows
            // its dialog and the user has to tap again after confirming.
            if (checkColorPhoto()) {
                mPresenter!!.initCustomOptionPicker(productList, "product").show()
            }
        }
        click(find<RelativeLayout>(R.id.LevelSelectLayout)) {
            mPresenter!!.initCustomOptionPicker(levelList, "level").show()
        }
        click(find<RelativeLayout>(R.id.clothTypeLayout)) {
            if (checkColorPhoto()) {
                // A semi-finished product keeps cloth type fixed at "净色", so the cloth picker is
                // not offered for it.
                if (find<TextView>(R.id.tvProductType).text.toString().trim() != "半成品") {
                    mPresenter!!.initCustomOptionPicker(clothTypeList, "cloth").show()
                }
            }
        }
        click(find<RelativeLayout>(R.id.PiTypeLayout)) {
            if (checkColorPhoto()) {
                mPresenter!!.initCustomOptionPicker(PiList, "pi").show()
            }
        }
        click(find<RelativeLayout>(R.id.addSoftLayout)) {
            mPresenter!!.initCustomOptionPicker(addSoftList, "addSoft").show()
        }
        click(find<RelativeLayout>(R.id.YanSeLayout)) {
            mPresenter!!.initCustomOptionPicker(colorList, "color").show()
        }

        click(find<RelativeLayout>(R.id.backgroundColorFlowerNoLayout)) {
            mPresenter!!.initCustomOptionPicker(backgroundColorList, "background").show()
        }
        // The quick component list is visible only while the component field has focus.
        find<EditText>(R.id.etComponent).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                find<View>(R.id.componentLayout).visibility = View.VISIBLE
            } else {
                find<View>(R.id.componentLayout).visibility = View.GONE
            }
        }
        click(find<TextView>(R.id.tvBatchAddColor)) {
            it.isSelected = !it.isSelected
        }
        click(find<RelativeLayout>(R.id.showMoreLayout)) {
            if (find<View>(R.id.moreMsgLayout).visibility == View.VISIBLE) {
                find<View>(R.id.moreMsgLayout).visibility = View.GONE
                find<ImageView>(R.id.ivMoreMSG).setImageResource(R.drawable.img_down_blue)
            } else {
                find<View>(R.id.moreMsgLayout).visibility = View.VISIBLE
                find<ImageView>(R.id.ivMoreMSG).setImageResource(R.drawable.img_up_blue)
            }
        }

        click(find<ImageView>(R.id.ivSelectSuoLv)) {
            it.isSelected = !it.isSelected
        }

        // No editSupplierPosition is sent, so the returned index is -1 and onActivityResult
        // appends the new supplier.
        click(find<RelativeLayout>(R.id.addSupplierLayout)) {
            val intent = Intent(this, AddNewSampleSupplierActivity::class.java)
            this.startActivityForResult(intent, 34777)
        }

        click(find<RelativeLayout>(R.id.taxPriceUnitLayoutFactory)) {
            it.isSelected = !it.isSelected
        }
        click(find<LinearLayout>(R.id.isTaxFactoryLayout)) {
            it.isSelected = !it.isSelected
        }

        // The picked factory comes back under request and result code 3434 and fills the factory
        // form through onActivityResult.
        click(find<RelativeLayout>(R.id.processFactoryLayout)) {
            val intent = Intent(this, SelectAddHostAddFactoryActivity::class.java)
            intent.putExtra("justSelect", true)
            this.startActivityForResult(intent, 3434)
        }
        click(find<RelativeLayout>(R.id.addFactoryLayout)) {
            executeAddCompany()
        }

        // An empty or blank number leaves the product name unchanged.
        click(find<TextView>(R.id.sameAsNo)) {
            val productNo = find<EditText>(R.id.etNo).text.toString().trim()
            if (productNo != "") {
                find<EditText>(R.id.etProductName).setText(productNo)
            }
        }
        click(find<LinearLayout>(R.id.taxPriceTitleLayout)) {
            it.isSelected = !it.isSelected
        }
        click(find<RelativeLayout>(R.id.taxPriceUnitLayout)) {
            it.isSelected = !it.isSelected
        }

        click(find<LinearLayout>(R.id.taxPriceTitleLayoutDollar)) {
            it.isSelected = !it.isSelected
        }
        click(find<RelativeLayout>(R.id.taxPriceUnitLayoutDollar)) {
            it.isSelected = !it.isSelected
        }

        //成本单价
        click(find<LinearLayout>(R.id.costPriceTaxPriceTitleLayout)) {
            it.isSelected = !it.isSelected
        }
        click(find<RelativeLayout>(R.id.CostPriceTaxPriceUnitLayout)) {
            it.isSelected = !it.isSelected
        }

        click(find<RelativeLayout>(R.id.fenleiLayout)) {
            it.isSelected = !it.isSelected
        }
        //自定义分类
        click(find<RelativeLayout>(R.id.customizedClassification)) {
            // Custom classification ("1") and edge type ("2") share request code 3455;
            // onActivityResult uses the returned "type" extra to decide which label receives the
            // content.
            val intent = Intent(this, CustomClassificationActivity::class.java)
            intent.putExtra("type", "1")
            this.startActivityForResult(intent, 3455)
        }

        click(find<RelativeLayout>(R.id.edgeLayout)) {
            val intent = Intent(this, CustomClassificationActivity::class.java)
            intent.putExtra("type", "2")
            this.startActivityForResult(intent, 3455)
        }

        click(find<TextView>(R.id.tvWhetherFaxSampleClothElement)) {
            // saveData compares this label's exact text with "样布不含税单价", so any other text is saved
            // as tax-inclusive.
            if (find<TextView>(R.id.tvWhetherFaxSampleClothElement).text.toString() == "样布不含税单价") {
                find<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布含税单价"
            } else {
                find<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布不含税单价"
            }
        }
        click(find<TextView>(R.id.tvWhetherFaxSampleClothDollar)) {
            if (find<TextView>(R.id.tvWhetherFaxSampleClothDollar).text.toString() == "样布不含税单价") {
                find<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布含税单价"
            } else {
                find<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布不含税单价"
            }
        }
        click(find<TextView>(R.id.tvWhetherFaxColorCard)) {
            // The color-card labels are read by saveData with contains("不"), so the exclusive
            // wording saves "0".
            if (find<TextView>(R.id.tvWhetherFaxColorCard).text.toString() == "色卡不含税单价") {
                find<TextView>(R.id.tvWhetherFaxColorCard).text = "色卡含税单价"
            } else {
                find<TextView>(R.id.tvWhetherFaxColorCard).text = "色卡不含税单价"
            }
        }
        click(find<TextView>(R.id.tvWhetherFaxColorCard_dollar)) {
            if (find<TextView>(R.id.tvWhetherFaxColorCard_dollar).text.toString() == "色卡不含税单价") {
                find<TextView>(R.id.tvWhetherFaxColorCard_dollar).text = "色卡含税单价"
            } else {
                find<TextView>(R.id.tvWhetherFaxColorCard_dollar).text = "色卡不含税单价"
            }
        }

        click(find<LinearLayout>(R.id.ColorCardYesLayout)) {
            // The yes option shows both color-card price rows; the no option hides them. saveData
            // still sends both price fields either way.
            find<RelativeLayout>(R.id.colorCardUnitPriceLayout).visibility = View.VISIBLE
            find<RelativeLayout>(R.id.colorCardUnitPriceLayoutDollar).visibility = View.VISIBLE
            find<LinearLayout>(R.id.ColorCardYesLayout).isSelected = true
            find<LinearLayout>(R.id.colorCardNoLayout).isSelected = false
        }
        click(find<LinearLayout>(R.id.colorCardNoLayout)) {
            find<RelativeLayout>(R.id.colorCardUnitPriceLayout).visibility = View.GONE
            find<RelativeLayout>(R.id.colorCardUnitPriceLayoutDollar).visibility = View.GONE
            find<LinearLayout>(R.id.ColorCardYesLayout).isSelected = false
            find<LinearLayout>(R.id.colorCardNoLayout).isSelected = true
        }
        click(find<RelativeLayout>(R.id.deliveryTypeLayout)) {
            it.isSelected = !it.isSelected
        }
        //添加图片
        click(find<ImageView>(R.id.ivAddPhoto)) {
            showImgDialog(this)
        }
        click(find<ImageView>(R.id.addColorPhoto)) {
            executeAddColorPhoto()
        }

        //更多其它信息
        click(find<RelativeLayout>(R.id.executeMoreOtherMsg)) {
            // The three expanders below each swap their content visibility, button text and arrow
            // selection together.
            if (find<LinearLayout>(R.id.moreOtherMsgContent).visibility == View.VISIBLE) {
                find<LinearLayout>(R.id.moreOtherMsgContent).visibility = View.GONE
                find<TextView>(R.id.tvMoreOtherMsg).text = "更多信息"
                find<ImageView>(R.id.ivMoreOtherMsg).isSelected = false
            } else {
                find<LinearLayout>(R.id.moreOtherMsgContent).visibility = View.VISIBLE
                find<TextView>(R.id.tvMoreOtherMsg).text = "收回信息"
                find<ImageView>(R.id.ivMoreOtherMsg).isSelected = true
            }
        }

        click(find<RelativeLayout>(R.id.executeMoreShoppingMall)) {
            if (find<LinearLayout>(R.id.moreShoppingMallMsg).visibility == View.VISIBLE) {
                find<LinearLayout>(R.id.moreShoppingMallMsg).visibility = View.GONE
                find<TextView>(R.id.tvMoreShoppingMall).text = "更多信息"
                find<ImageView>(R.id.ivMoreShoppingMall).isSelected = false
            } else {
                find<LinearLayout>(R.id.moreShoppingMallMsg).visibility = View.VISIBLE
                find<TextView>(R.id.tvMoreShoppingMall).text = "收回信息"
                find<ImageView>(R.id.ivMoreShoppingMall).isSelected = true
            }
        }

        click(find<RelativeLayout>(R.id.executeMorePhotoPrice)) {
            if (find<LinearLayout>(R.id.morePhotoPriceContent).visibility == View.VISIBLE) {
                find<LinearLayout>(R.id.morePhotoPriceContent).visibility = View.GONE
                find<TextView>(R.id.tvMorePhotoPrice).text = "更多信息"
                find<ImageView>(R.id.ivMorePhotoPrice).isSelected = false
            } else {
                find<LinearLayout>(R.id.morePhotoPriceContent).visibility = View.VISIBLE
                find<TextView>(R.id.tvMorePhotoPrice).text = "收回信息"
                find<ImageView>(R.id.ivMorePhotoPrice).isSelected = true
            }

        }

        //insert component selectClick
        componentSelectClick()

        //保存数据
        noDoubleClick(find<Button>(R.id.btSave)) {
            // For an edit with a typed product number, saving is left to the presenter's
            // duplicate-number check instead of calling saveData here; new samples and empty
            // numbers save straight away. false is passed, so a successful save closes the screen.
            val commitId = commitBean?.sampleId
            if (isNotNull(commitId)) {
                val inputMo = find<EditText>(R.id.etNo).text.toString().trim()
                if (inputMo != "") {
                    val sampleId = commitBean?.sampleId ?: ""
                    mPresenter!!.requestCheckWhetherHaveProductNo(inputMo, false, sampleId)
                } else saveData(false)
            } else saveData(false)
        }

        click(find<Button>(R.id.btEditMore)) {
            setShowMoreMsg(true)
        }

    }

    /**
     * 更多弹出
     */
    private fun setShowMoreMsg(flag: Boolean) {
        if (flag) {
            guigeLayout.visibility = View.VISIBLE
            widthRangeLayout.visibility = View.VISIBLE
            gramsRangeLayout.visibility = View.VISIBLE
            customizedClassification.visibility = View.VISIBLE
            openRemarkLayout.visibility = View.VISIBLE
            shippingMallLayout.visibility = View.VISIBLE
            moreMsgLayout.visibility = View.VISIBLE
            btEditMore.visibility = View.GONE
        } else {
            guigeLayout.visibility = View.GONE
            widthRangeLayout.visibility = View.GONE
            gramsRangeLayout.visibility = View.GONE
            customizedClassification.visibility = View.GONE
            openRemarkLayout.visibility = View.GONE
            shippingMallLayout.visibility = View.GONE
            moreMsgLayout.visibility = View.GONE
            btEditMore.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a factory row from the form, appends or replaces it according to editCompanyPosition,
     * then clears the form; selectedFactory is kept, so its ids are reused by the next add unless
     * another factory is picked.
     */
    private fun executeAddCompany() {
        if (selectedFactory == null || tvCompany.text.toString() == "") {
            ToastUtils.showShort(this, "请先选择加工厂")
            return
        }
        val factoryBean = FactoryListBean()
        factoryBean.factoryName = tvCompany.text.toString().trim()
        // The same contact text fills three bean fields and the phone fills two.
        factoryBean.contactsShow = etContract_factory.text.toString().trim()
        factoryBean.factoryContacts = etContract_factory.text.toString().trim()
        factoryBean.contractor = etContract_factory.text.toString().trim()
        factoryBean.tel = etPhone_factory.text.toString().trim()
        factoryBean.phoneShow = etPhone_factory.text.toString().trim()
        factoryBean.price = etTaxPrice_factory.text.toString().trim()
        // 判断是公斤还是米
        when {
            // The kilogram check comes first: "元/公斤" gives "公斤", "元/米" gives "米", and any other
            // label is stored as "码".
            tvPriceUnitFactory.text.toString().trim().contains("公斤") -> factoryBean.factoryUnit = "公斤"
            tvPriceUnitFactory.text.toString().trim().contains("米") -> factoryBean.factoryUnit = "米"
            else -> factoryBean.factoryUnit = "码"
        }

        if (isNotNull(selectedFactory?.factoryId)) {
            factoryBean.factoryId = selectedFactory?.factoryId ?: ""
        }
        if (isNotNull(selectedFactory?.factoryCompanyId)) {
            factoryBean.factoryCompanyId = selectedFactory?.factoryCompanyId
        }

        // Tax-exclusive wording contains "不", so "不含税加工价格" saves "0" and "含税加工价格" saves "1".
        if (tvTaxPrice_factory.text.toString().trim().contains("不")) {
            factoryBean.whetherIncludeTax = "0"
        } else {
            factoryBean.whetherIncludeTax = "1"
        }

        if (editCompanyPosition == -1) {
            factoryList.add(factoryBean)
            rvCompany.adapter!!.notifyDataSetChanged()
            ToastUtils.showShort(this@AddNewSampleActivity, "新增成功")
        } else {
            // The edited row is replaced at the same index, the button text is reset and the edit
            // index goes back to -1.
            factoryList.removeAt(editCompanyPosition)
            factoryList.add(editCompanyPosition, factoryBean)
            rvCompany.adapter!!.notifyDataSetChanged()
            tvAddFactory.text = "+ 添加加工厂"
            editCompanyPosition = -1
            ToastUtils.showShort(this@AddNewSampleActivity, "编辑成功")
        }

        tvCompany.text = ""
        etContract_factory.setText("")
        etPhone_factory.setText("")
        etTaxPrice_factory.setText("")

    }

    /**
     * For a new sample the number is only a hint, which saveData falls back to when the field is
     * left empty; for an edit it becomes the field's text.
     */
    override fun getSampleProductNoSucceed(result: String?) {
        if (!isNotNull(commitBean?.sampleId)) {
            etNo.hint = result ?: ""
        } else {
            etNo.setText(result ?: "")
        }

    }

    /**
     * Validates the visible color rows in order and stops at the first empty one with a toast,
     * leaving the form as it is; only a complete entry reaches the list.
     */
    private fun executeAddColorPhoto() {
        val bean = ColorPrintImageListBean()
        if ((findViewById(R.id.layout_color_follower_no) as LinearLayout).visibility == View.VISIBLE) {
            if ((findViewById(R.id.ColorNoLayout) as RelativeLayout).visibility == View.VISIBLE) {
                if (!isNotNull((findViewById(R.id.etColorNo) as EditText).text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入色号")
                    return
                }
                bean.colorNo = (findViewById(R.id.etColorNo) as EditText).text.toString().trim()
            }
            if ((findViewById(R.id.PrintNoLayout) as RelativeLayout).visibility == View.VISIBLE) {
                if (!isNotNull((findViewById(R.id.etPrintNo) as EditText).text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入花号")
                    return
                }
                bean.printNo = (findViewById(R.id.etPrintNo) as EditText).text.toString().trim()
                if ((findViewById(R.id.backgroundColorFlowerNoLayout) as RelativeLayout).visibility == View.VISIBLE) {
                    if (!isNotNull((findViewById(R.id.etBackgoundColor) as TextView).text.toString().trim())) {
                        ToastUtils.showShort(this, "请输入底色")
                        return
                    }
                    // The picked background label is stored first; when the dye row is visible,
                    // its text replaces it, so "染底" itself is never stored as the color.
                    bean.backgroundColor = (findViewById(R.id.etBackgoundColor) as TextView).text.toString().trim()
                    if ((findViewById(R.id.DyeColorLayout) as RelativeLayout).visibility == View.VISIBLE) {
                        if (!isNotNull((findViewById(R.id.tvDyeColor) as EditText).text.toString().trim())) {
                            ToastUtils.showShort(this, "请输入染底颜色")
                            return
                        }
                        bean.backgroundColor = (findViewById(R.id.tvDyeColor) as EditText).text.toString().trim()
                    }
                }
            }
        }
        if ((findViewById(R.id.yanseAllLayout) as LinearLayout).visibility == View.VISIBLE) {
            if (!isNotNull((findViewById(R.id.etYanse) as TextView).text.toString().trim())) {
                ToastUtils.showShort(this, "请输入颜色")
                return
            }
            // Likewise the picked color is replaced by the free text when the "其他颜色" row is
            // visible.
            bean.backgroundColor = (findViewById(R.id.etYanse) as TextView).text.toString().trim()
            if ((findViewById(R.id.QiTaYanSelayout) as RelativeLayout).visibility == View.VISIBLE) {
                if (!isNotNull((findViewById(R.id.etQiTaYanSe) as EditText).text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入其他颜色")
                    return
                }
                bean.backgroundColor = (findViewById(R.id.etQiTaYanSe) as EditText).text.toString().trim()
            }
        }
        if ((findViewById(R.id.addSoftLayout) as RelativeLayout).visibility == View.VISIBLE) {
            if ((findViewById(R.id.etAddSoft) as TextView).text.toString().trim() == "是") {
                bean.addSoft = "1"
            } else {
                bean.addSoft = "0"
            }
        }
        // Greige color and number are recorded only for product type "坯布"; other types leave them
        // unset on the entry.
        if (materialType == "1") {
            bean.grayColor = (findViewById(R.id.tvPiType) as TextView).text.toString().trim()
            if ((findViewById(R.id.mahuiSehaoLayout) as RelativeLayout).visibility == View.VISIBLE) {
                if (!isNotNull((findViewById(R.id.etMahuiSehao) as EditText).text.toString().trim())) {
                    ToastUtils.showShort(this, "请输入麻灰/色号")
                    return
                }
                bean.grayNo = (findViewById(R.id.etMahuiSehao) as EditText).text.toString().trim()
            }
        }
        // Labels containing "不" are the tax-exclusive ones, so "不含税价格" saves "0" and "含税价格" saves
        // "1".
        if (!(findViewById(R.id.tvTaxPrice) as TextView).text.contains("不")) {
            bean.whetherIncludeTax = "1"
        } else {
            bean.whetherIncludeTax = "0"
        }
        bean.unitPrice = (findViewById(R.id.etTaxPrice) as EditText).text.toString().trim()
        // The currency prefix is stripped, so "元/米" is stored as "米"; editColorStrPhoto puts the
        // prefix back.
        bean.unit = (findViewById(R.id.tvPriceUnit) as TextView).text.toString().trim().replace("元/", "")
        bean.dollarPriceUnit = "美元"
        if (!(findViewById(R.id.tvTaxPriceDollar) as TextView).text.contains("不")) {
            bean.dollarWhetherIncludeTax = "1"
        } else {
            bean.dollarWhetherIncludeTax = "0"
        }
        bean.dollarUnitPrice = (findViewById(R.id.etTaxPriceDollar) as EditText).text.toString().trim()
        bean.dollarUnit = (findViewById(R.id.tvPriceUnitDollar) as TextView).text.toString().trim().replace("美元/", "")

        if (!(findViewById(R.id.tvTaxPriceCostPrice) as TextView).text.contains("不")) {
            bean.costWhetherIncludeTax = "1"
        } else {
            bean.costWhetherIncludeTax = "0"
        }
        bean.costUnitPrice = (findViewById(R.id.etTaxPriceCostPrice) as EditText).text.toString().trim()
        bean.costUnit = (findViewById(R.id.tvPriceUnitCostPrice) as TextView).text.toString().trim().replace("元/", "")
        Logger.d("color", "type:" + materialType)
        Logger.d("color", "item:" + bean.toString())
        getPicture123()
        //新增颜色时，图片才有效，此判断完成后，图片的值即改为null
        if (editColorStrPosition == -1) {
            if (getPicture() != null) {
                bean.image = getPicture()
            }
            getColorStrPhotoList().add(bean)
            (findViewById(R.id.rvColorStrPhoto) as RecyclerView).adapter.notifyDataSetChanged()
            // The new entry's picture data is passed to getQiniuToken, then the preview goes back
            // to the default picture and the held picture is cleared for the next entry.
            BasePresenter(MyApplication.getMyApplicationContext()).getQiniuToken(getPicData(), null, null, getPicture(), null, null)
            (findViewById(R.id.ivAddPhoto) as ImageView).setImageResource(R.drawable.img_default_picture)
            setPicture(null)
        } else {
            // An edit index outside the list leaves the list unchanged, but the form and the edit
            // state are still reset below.
            if (editColorStrPosition > -1 && editColorStrPosition < getColorStrPhotoList().size) {
                // An edited entry keeps its earlier image unless a new picture was taken, in which
                // case the new one replaces it and is passed to getQiniuToken.
                bean.image = getColorStrPhotoList()[editColorStrPosition].image//先取出之前的图片URL
                if (getPicture() != null) {
                    bean.image = getPicture()!!
                    BasePresenter(MyApplication.getMyApplicationContext()).getQiniuToken(getPicData(), null, null, getPicture(), null, null)
                }
                getColorStrPhotoList().removeAt(editColorStrPosition)
                getColorStrPhotoList().add(editColorStrPosition, bean)
                (findViewById(R.id.rvColorStrPhoto) as RecyclerView).adapter.notifyDataSetChanged()
            }
            (findViewById(R.id.ivAddPhoto) as ImageView).setImageResource(R.drawable.img_default_picture)
            setPicture(null)
            editColorStrPosition = -1
            (findViewById(R.id.addColorPhoto) as ImageView).setImageResource(R.drawable.img_add_blue_circle)
        }
        // The section stays visible only while at least one entry exists.
        clearColor()
        if (getColorStrPhotoList().size == 0) {
            (findViewById(R.id.colorStrPhotoLayout) as LinearLayout).visibility = View.GONE
        } else {
            (findViewById(R.id.colorStrPhotoLayout) as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Clears only the typed color and price fields; picker labels such as tax, unit, product and
     * cloth type keep their values for the next entry.
     */
    private fun clearColor() {

        (findViewById(R.id.etColorNo) as EditText).setText("")
        (findViewById(R.id.etPrintNo) as EditText).setText("")
        (findViewById(R.id.etBackgoundColor) as TextView).setText("")
        (findViewById(R.id.tvDyeColor) as EditText).setText("")
        (findViewById(R.id.etQiTaYanSe) as EditText).setText("")
        (findViewById(R.id.etMahuiSehao) as EditText).setText("")
        (findViewById(R.id.etTaxPrice) as EditText).setText("")
        (findViewById(R.id.etTaxPriceDollar) as EditText).setText("")
        (findViewById(R.id.etTaxPriceCostPrice) as EditText).setText("")
    }

    /**
     * Returns true only with no color entries. Otherwise it offers to delete them all and returns
     * false, so even after confirming, the caller's picker is not opened by this tap.
     */
    private fun checkColorPhoto(): Boolean {
        if (getColorStrPhotoList().size > 0) {
            DialogModel(this@AddNewSampleActivity).showCommonDialog("您已添加样品颜色信息，如要修改样品品性，之前所添加的信息将被删除", object : CommonDialogInterface {
                override fun confirm() {
                    getColorStrPhotoList().clear()
                    colorStrPhotoAdapter?.notifyDataSetChanged()
                    clearColor()
                }
            })
            return false
        } else {
            return true
        }
    }

    /**
     * 提交存储
     */
    private fun saveData(isContinue: Boolean){
        if(commitBean == null)commitBean = AddNewSampleBean()
        val user = UserDbService.getInstance(this).user
        //判断商家链接
        if(etShippingMall.text.toString().trim().isNotEmpty()){
            commitBean?.mallProductName = etShippingMall.text.toString().trim()
        }else{
            commitBean?.mallProductName = etProductName.text.toString().trim()
        }
        //是否有提供色卡
        if(ColorCardYesLayout.isSelected){
            commitBean?.whetherProvideColorCard = "1"
        }else{
            commitBean?.whetherProvideColorCard = "0"
        }
        // Both color-card prices are copied whether or not a color card is provided.
        commitBean?.colorCardRmbPrice = etColorCardUnitPrice.text.toString().trim()
        if(tvWhetherFaxColorCard.text.toString().contains("不")){
            commitBean?.colorCardRmbPriceWhetherIncludeTax = "0"
        }else{
            commitBean?.colorCardRmbPriceWhetherIncludeTax = "1"
        }
        //美金
        commitBean?.colorCardDollarPrice = etColorCardUnitPrice_dollar.text.toString().trim()
        if(tvWhetherFaxColorCard_dollar.text.toString().contains("不")){
            commitBean?.colorCardDollarPriceWhetherIncludeTax = "0"
        }else{
            commitBean?.colorCardDollarPriceWhetherIncludeTax = "1"
        }
        //发货类型
        commitBean?.shipmentType = tvDeliveryType.text.toString().trim()
        commitBean?.customizeRemarkList = customContentList
        commitBean?.sampleRemarkPriceList = remarkPriceList
        //边
        commitBean?.edgeType = tvEdge.text.toString().trim()
        //basetoken
        commitBean?.baseToken = user.baseToken
        commitBean?.companyId = user.companyId
        commitBean?.operatingUserId = user.id.toLong().toString()
        commitBean?.materialType = materialType
        //级别
        val levelIndex = levelList.indexOf(tvLevel.text.toString().trim())
        if (levelIndex >= 0) {
            commitBean?.level = (levelIndex + 1).toString()
        }

        // clothKind is written only while the cloth row is visible; for greige cloth it keeps any
        // value loaded from the intent bean.
        if(clothTypeLayout.visibility == View.VISIBLE){
            if(tvClothType.text.trim().toString() == "净色"){
                commitBean?.clothKind = "1"
            }else{
                commitBean?.clothKind = "2"
            }

        }
        if(PiTypeLayout.visibility == View.VISIBLE){
            commitBean?.grayColor = tvPiType.text.toString().trim()
        }
        if(mahuiSehaoLayout.visibility == View.VISIBLE){
            commitBean?.grayNo = etMahuiSehao.text.toString().trim()
        }

        // An empty number field falls back to the hint, which getSampleProductNoSucceed sets for a
        // new sample.
        if(etNo.text.toString().trim() == ""){
            commitBean?.productNo =  etNo.hint.toString()
        }else{
            commitBean?.productNo = etNo.text.toString().trim()
        }
        if(etProductName.text.toString().trim() == ""){
            ToastUtils.showShort(this,"品名不能为空")
            return
        }
        commitBean?.productName = etProductName.text.toString().trim()
        commitBean?.ingredient = etComponent.text.toString().trim()
        commitBean?.specification = etGuiGe.text.toString().trim()
        //门幅，克重
        commitBean?.width = widthGramsMode.width_CM
        commitBean?.minWidthInch = widthGramsMode.width_in_min
        commitBean?.maxWidthInch = widthGramsMode.width_in_max
        commitBean?.widthRequirement = widthGramsMode.widthRequireMent
        commitBean?.widthShowType = widthGramsMode.widthShowType
        commitBean?.gram = widthGramsMode.grams_m
        commitBean?.grams = widthGramsMode.grams_m2
        commitBean?.gramsShowType = widthGramsMode.gramsShowType
        commitBean?.widthRemark = etWidthRange.text.toString().trim()
        commitBean?.gramRemark = etGramsRange.text.toString().trim()

        if(tvFenLei.text.toString().trim() == ""){
            ToastUtils.showShort(this,"分类不能为空")
            return
        }
        // "针织" saves classification and kind "2"; any other non-empty text saves "1".
        if(tvFenLei.text.toString().trim() == "针织"){
            commitBean?.classification = "2"
            commitBean?.kind = "2"
        }else{
            commitBean?.classification = "1"
            commitBean?.kind = "1"
        }

        commitBean?.sampleType = tvCustomizedClassification.text.toString().trim()
        //价格

        commitBean?.price = etTaxPrice.text.toString().trim()
        if(tvTaxPrice.text.toString().trim().contains("不")){
            commitBean?.whetherIncludeTax = "0"
        }else{
            commitBean?.whetherIncludeTax = "1"
        }
        // Only kilogram and meter labels set a unit; a "码" label leaves unit as it was.
        if(tvPriceUnit.text.toString().trim().contains("公斤")){
            commitBean?.unit = "公斤"
        }else if(tvPriceUnit.text.toString().trim().contains("米")){
            commitBean?.unit = "米"
        }
        commitBean?.overtRemark = etOpenRemark.text.toString().trim()
        commitBean?.samplePosition = etSamplePosition.text.toString().trim()
        //color  图片
        if(getColorStrPhotoList().size == 0){
            ToastUtils.showShort(this,"请添加图片")
            return
        }
        commitBean?.colorPrintImageList = getColorStrPhotoList()
        commitBean?.shrinkage = etSuoLv.text.toString().trim()
        commitBean?.technology = etGongYi.text.toString().trim()
        commitBean?.technologyImage = PhotoUtils.getPictureURL(gongYiPhoto)
        if(ZhengShuCunShulayout.visibility == View.VISIBLE){
            commitBean?.needleInches = etZhengShuCunShu.text.toString().trim()
        }
        if(ShaZhiMiDuLayout.visibility == View.VISIBLE){
            commitBean?.gauzeDensity = etShaZhiMiDu.text.toString().trim()
        }
        commitBean?.twist = etNianDu.text.toString().trim()
        commitBean?.supplierList = supplierList
        commitBean?.factoryList = factoryList
        commitBean?.hideRemark = etHideRemark.text.toString().trim()
        getPicture123()
        commitBean?.internalImage = PhotoUtils.getPictureURL(insidePhoto)
        // These two labels are matched by exact text, so only "样布不含税单价" saves "0".
        if(tvWhetherFaxSampleClothElement.text.toString() == "样布不含税单价"){
            commitBean?.sampleRmbPriceWhetherIncludeTax = "0"
        }else{
            commitBean?.sampleRmbPriceWhetherIncludeTax = "1"
        }
        commitBean?.sampleRmbPrice = etSampleClothUnitPrice.text.toString()
        if(tvWhetherFaxSampleClothDollar.text.toString() == "样布不含税单价"){
            commitBean?.sampleDollarPriceWhetherIncludeTax = "0"
        }else{
            commitBean?.sampleDollarPriceWhetherIncludeTax = "1"
        }
        commitBean?.sampleDollarPrice= etSampleClothUnitPrice_dollar.text.toString()
        // The loading dialog opened here is closed in both callbacks; only onSuccess continues to
        // saveDataSucceed.
        showLoadingDialog()
        val gson = Gson()
        val commitJson = gson.toJson(commitBean)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSample, commitJson.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("sample","data:$data")
                saveDataSucceed(isContinue)
            }
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("sample","error:$meg")
                ToastUtils.showShort(this@AddNewSampleActivity,KeyInterface.ERROR)
            }
        })
    }

    /**
     * 保存成功后记住所选项；继续添加时清空表单
     */
    private fun saveDataSucceed(isContinue: Boolean) {
        SPUtils.putString(KeyInterface.KEY_KIND, findViewById<TextView>(R.id.tvFenLei).text.toString().trim())
        SPUtils.putString(KeyInterface.KEY_SAMPLE_WIDTH_REQUEMT, widthGramsMode.getWidthRequireMent())
        SPUtils.putString(KeyInterface.WHETHER_TAX_PRICE, findViewById<TextView>(R.id.tvTaxPrice).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_PRICE_DOLLAR, findViewById<TextView>(R.id.tvTaxPriceDollar).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_COST_PRICE, findViewById<TextView>(R.id.tvTaxPriceCostPrice).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_MALL, findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_MALL_DOLLAR, findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_COLLOR_CARD, findViewById<TextView>(R.id.tvWhetherFaxColorCard).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_COLLOR_CARD_DOLLAR, findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text.toString().trim())
        basePresenter.getQiniuToken(datasPic, datasPic2, datasPic3, picture1, picture2, picture3)
        toast("保存成功")
        if (!isContinue) {
            finish()
        } else {
            findViewById<EditText>(R.id.etTaxPriceCostPrice).setText("") // 成本价格
            findViewById<TextView>(R.id.tvCustomizedClassification).text = ""//定制分类
            findViewById<EditText>(R.id.etNo).setText("")
            findViewById<EditText>(R.id.etProductName).setText("")       // 品名
            findViewById<EditText>(R.id.etComponent).setText("") //成分输入框
            findViewById<EditText>(R.id.etGuiGe).setText("") //规格
            widthGramsMode.clearWidthAndGrams()
            findViewById<TextView>(R.id.tvFenLei).text = ""      //分类
            findViewById<EditText>(R.id.etTaxPrice).setText("")  //含税报价
            findViewById<EditText>(R.id.etOpenRemark).setText("")    //备注
            findViewById<EditText>(R.id.etSamplePosition).setText("")    //样板位置

            // Color entries, technology photos, suppliers, factories and internal photos are all
            // emptied and their adapters notified.
            colorStrPhotoList.clear()
            findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter.notifyDataSetChanged()

            gongYiPhoto.clear()
            findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()
            findViewById<EditText>(R.id.etSuoLv).setText("") //梭率
            findViewById<EditText>(R.id.etGongYi).setText("")    //工艺

            findViewById<EditText>(R.id.etZhengShuCunShu).setText("")
            findViewById<EditText>(R.id.etShaZhiMiDu).setText("")

            // Both the needle-inch and yarn-density rows are hidden; nothing in this method shows
            // either again.
            findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout).visibility = View.GONE

            findViewById<EditText>(R.id.etNianDu).setText("")

            supplierList.clear()
            findViewById<RecyclerView>(R.id.rvSupplier).adapter.notifyDataSetChanged() //刷新供应商列表

            factoryList.clear()
            findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()   //刷新工厂列表

            findViewById<TextView>(R.id.tvCompany).text = ""
            findViewById<EditText>(R.id.etContract_factory).setText("")
            findViewById<EditText>(R.id.etPhone_factory).setText("")
            findViewById<EditText>(R.id.etTaxPrice_factory).setText("")
            findViewById<EditText>(R.id.etHideRemark).setText("") //隐藏备注
            clearColor()

            clearPhotoData()
            insidePhoto.clear()
            findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()

            // Scrolls back to the top so the cleared form starts at its first field.
            findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
        }
    }

    /**
     * 13个成分选择
     */
    private fun componentSelectClick() {

        findViewById<TextView>(R.id.tv1).click {
            selectCompnentResult(findViewById(R.id.tv1))
        }
        findViewById<TextView>(R.id.tv2).click {
            selectCompnentResult(findViewById(R.id.tv2))
        }
        findViewById<TextView>(R.id.tv3).click {
            selectCompnentResult(findViewById(R.id.tv3))
        }
        findViewById<TextView>(R.id.tv4).click {
            selectCompnentResult(findViewById(R.id.tv4))
        }
        findViewById<TextView>(R.id.tv5).click {
            selectCompnentResult(findViewById(R.id.tv5))
        }
        findViewById<TextView>(R.id.tv6).click {
            selectCompnentResult(findViewById(R.id.tv6))
        }
        findViewById<TextView>(R.id.tv7).click {
            selectCompnentResult(findViewById(R.id.tv7))
        }
        findViewById<TextView>(R.id.tv8).click {
            selectCompnentResult(findViewById(R.id.tv8))
        }
        findViewById<TextView>(R.id.tv9).click {
            selectCompnentResult(findViewById(R.id.tv9))
        }
        findViewById<TextView>(R.id.tv10).click {
            selectCompnentResult(findViewById(R.id.tv10))
        }

        findViewById<TextView>(R.id.tv11).click {
            selectCompnentResult(findViewById(R.id.tv11))
        }
        findViewById<TextView>(R.id.tv12).click {
            selectCompnentResult(findViewById(R.id.tv12))
        }
        findViewById<TextView>(R.id.tv13).click {
            selectCompnentResult(findViewById(R.id.tv13))
        }

    }

    /**
     * 选择成分和返回上级
     */
    private fun selectCompnentResult(tv: TextView) {
        etComponent.setText(tv.text.toString().trim())
        componentLayout.visibility = View.GONE
        etComponent.setSelection(etComponent.text.toString().trim().length)
    }

    /**
     * Every block checks its request code and, where given, its result code; a null data intent
     * returns from the whole method, which only matters for the block that matched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3434&& resultCode == 3434){
            if (data==null){
                return
            }
            // The picked factory fills name, contact and phone; the price field is left for the
            // user.
            selectedFactory = data.getSerializableExtra("bean") as FactoryListBean
            tvCompany.text = selectedFactory?.factoryName
            etContract_factory.setText(selectedFactory?.contactsShow)
            etPhone_factory.setText(selectedFactory?.phoneShow)
        }
        if (requestCode == 34777 && resultCode == 34777) {
            if (data==null){
                return
            }
            val bean = data.getSerializableExtra("bean") as SupplierListBean
            // -1 appends the returned supplier; any other index replaces that row.
            val index = data.getIntExtra("editSupplierPosition",-1)
            if (index ==-1){
                supplierList.add(bean)
            }else{
                supplierList.removeAt(index)
                supplierList.add(index, bean)
            }
            rvSupplier.adapter.notifyDataSetChanged()
        }
        // The camera and gallery branches check only the request code; the camera picture is
        // cropped square under CROP_IMAGE_U.
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            imageUriFromCamera?.let { cropImage(it, 1, 1, CROP_IMAGE_U) }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }
        if (requestCode == 34&&resultCode==34){
            if (data==null){
                return
            }
            if (data.getStringArrayListExtra("pictureList")!=null){
                val temp = data.getStringArrayListExtra("pictureList")
                // Returned internal photos are appended to those already held.
                insidePhoto.addAll(temp)
                rvImg?.adapter?.notifyDataSetChanged()
            }
        }
        // Technology photos return with result code 34, and LineGongYi is shown once at least one
        // photo exists.
        if (requestCode == 3477&&resultCode==34){

            if (data==null){
                return
            }
            if (data.getStringArrayListExtra("pictureList")!=null){
                val temp = data.getStringArrayListExtra("pictureList")
                gongYiPhoto .addAll(temp)
                rvImgGongYi.adapter.notifyDataSetChanged()
                if (gongYiPhoto.size>0){
                    LineGongYi.visibility =View.VISIBLE
                }else{
                    LineGongYi.visibility =View.GONE
                }

            }
        }
        // A returned person fills the factory contact and phone fields.
        if (requestCode == 77&& resultCode == 116) {
            if (data==null){
                return
            }
            val bean = data.getSerializableExtra("person")
            if (bean!=null){
                var person:Person = bean as Person
                etContract_factory.setText(person.name)
                etPhone_factory.setText(person.phone)
            }
        }
        if (requestCode == 3455&&resultCode==3455) {
            if (data==null){
                return
            }
            if (data.getSerializableExtra("bean")!=null){
                val bean = data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean
                // Type "1" fills the custom classification; any other type fills the edge type.
                if (data.getStringExtra("type") == "1") {//定制分类
                    tvCustomizedClassification.text = bean.content
                }else{//边部分类
                    tvEdge.text = bean.content
                }
            }
        }

    }

    /**
     * The presenter arrives as Any and is cast, so an object of another type throws
     * ClassCastException here.
     */
    override fun setPresenter(presenter: Any) {
            mPresenter=presenter as AddNewSampleContract.presenter
    }

    /**
     * Dispatches on the picker type and reads cardItem[options1], so an index outside the list
     * throws; reShowData and editColorStrPhoto call it too, with indices derived from stored
     * codes.
     */
    override fun PickerSucceed(type: String, cardItem: List<String>, options1: Int, options2: Int, options3: Int) { //回调观察者
        when (type) {
            "product" -> {
                findViewById<TextView>(R.id.tvProductType).text = cardItem[options1]

                when (cardItem[options1]) {
                    "坯布" -> {

                        // Greige cloth shows the greige picker and hides the color, print,
                        // soft-finish and cloth-type rows; the 麻灰/色号 row follows the current
                        // greige label.
                        materialType = "1"
                        colorStrPhotoAdapter?.setMaterialType(materialType)

                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.GONE

                        val tvPiType = findViewById<TextView>(R.id.tvPiType).text.toString()
                        if (tvPiType.trim() == "白坯") {
                            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE

                        } else {
                            findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                        }

                    }
                    "半成品" -> {

                        materialType = "2"
                        colorStrPhotoAdapter?.setMaterialType(materialType)

                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvClothType).text = "净色"
                        // Semi-finished forces "净色" by replaying the cloth picker with index 0
                        // before the rows below are set; that inner call also updates the
                        // batch-add button, and the outer call updates it again at the end.
                        PickerSucceed("cloth",clothTypeList, 0, 0, 0)

                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }
                    "成品" -> {

                        // Finished goods show the color/print section and the cloth-type row and
                        // hide the greige and soft-finish rows.
                        materialType = "3"
                        colorStrPhotoAdapter?.setMaterialType(materialType)

                        findViewById<RelativeLayout>(R.id.addSoftLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.clothTypeLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                    }
                }
                if (colorStrPhotoAdapter != null){
                    colorStrPhotoAdapter?.setMaterialType(materialType)
                }
            }
            "cloth" -> {
                findViewById<TextView>(R.id.tvClothType).text = cardItem[options1]

                findViewById<TextView>(R.id.tvClothType).text = cardItem[options1]

                when (cardItem[options1]) {
                    "净色" -> {
                        // Solid color shows the color-number row and hides the print rows;
                        // semi-finished switches to the plain color section instead, and greige
                        // leaves the color/print section as it is.
                        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE

                        val tvProductType = findViewById<TextView>(R.id.tvProductType).text.toString()
                        if (tvProductType.trim() == "半成品") {
                            findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.VISIBLE
                        } else {
                            if (tvProductType.trim() == "坯布") {

                            } else {
                                findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                            }
                            findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                        }

                    }
                    else -> {

                        // Print shows the print-number and background rows, and reopens the dye
                        // row when the background label already reads "染底".
                        findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility = View.GONE

                        val etBackgoundColor = findViewById<TextView>(R.id.etBackgoundColor).text.toString()
                        if (etBackgoundColor.trim() == "染底"){
                            findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                        }

                        findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yanseAllLayout).visibility = View.GONE
                    }
                }
            }
            "color" -> {
                findViewById<TextView>(R.id.etYanse).text = cardItem[options1]
                if (cardItem[options1] == "其他颜色") {
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
                }
            }
            "pi" -> {
                findViewById<TextView>(R.id.tvPiType).text = cardItem[options1]
                if (cardItem[options1] == "白坯") {
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.mahuiSehaoLayout).visibility = View.VISIBLE
                }
            }
            "addSoft" -> {
                findViewById<TextView>(R.id.etAddSoft).text = cardItem[options1]

            }
            "width" -> {
                findViewById<TextView>(R.id.tvMenfuType).text = cardItem[options1]

            }
            "level" -> {
                findViewById<TextView>(R.id.tvLevel).text = cardItem[options1]

            }
            "background" -> {

                findViewById<TextView>(R.id.etBackgoundColor).text = cardItem[options1]
                if (cardItem[options1] == "染底") {
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
                }
            }
            else -> {
            }
        }
        // Batch add is offered only while both the color/print section and the color-number row
        // are visible, which for the pickers here means "成品" with "净色".
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE && findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.tvBatchAddColor).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvBatchAddColor).visibility = View.GONE

        }

    }

    override fun whetherHaveProductNo(isHave: Boolean,isContinue: Boolean) {
        if (this == null) {
            return
        }
        // A duplicate number asks for confirmation, showing the trimmed number, before saving;
        // otherwise the save goes ahead directly.
        if (isHave){
            val editText = findViewById<EditText>(R.id.etNo).text.toString()
            val trim = editText.trim()
            ActionConfirmExplainDialog().build(this, "已经存在编号" + trim + "的样品\n" +
                            "还要重复添加吗?", "", "确认")
                    .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                        override fun onClick() {
                            saveData(isContinue)
                        }

                    })
                    .show()

        }else{
            saveData(isContinue)
        }
    }

    /**
     * Back is routed through a confirmation dialog, and the screen finishes only when the user
     * confirms.
     */
    override fun onBackPressed() {
        exitConfirmation()
    }

    private fun exitConfirmation() {//退出确认
        DialogModel(this).showCommonDialog("是否确认退出", object : CommonDialogInterface {
            override fun confirm() {
                finish()
            }

        })
    }
}
