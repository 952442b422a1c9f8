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

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {
    override lateinit var mPresenter: AddNewSampleContract.presenter
    var commitBean: AddNewSampleBean? = null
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
    /**
     * Unlike taxPriceUnit, this list offers per-kilogram and per-metre units but no per-yard unit.
     */
    internal val taxPriceSupplierFactoryUnit = mutableListOf("元/公斤", "元/米")
    //门幅
    private val selectWidthList = mutableListOf("135cm", "140cm", "145cm", "150cm", "155cm", "160cm", "165cm", "170cm", "175cm", "180cm", "185cm", "190cm")
    //克重
    private val selectGramsList = mutableListOf("80g/m²", "100g/m²", "130g/m²", "140g/m²", "160g/m²", "180g/m²", "200g/m²", "210g/m²", "220g/m²", "260g/m²", "280g/m²", "300g/m²", "330g/m²", "350g/m²", "380g/m²", "400g/m²", "420g/m²")
    //供应商含税单价
    private val isTaxSupplierList = mutableListOf("含税单价", "不含税单价")

    internal val isTaxFactoryList = mutableListOf("含税加工价格", "不含税加工价格")


    private var widthGramsMode: WidthGramsModel? = null

    private val basePresenter = BasePresenter(MyApplication.myApplicationContext)
    //全部供应商对象
    private val allSupplierList = mutableListOf<SupplierListBean>()
    //全部加工厂商对象
    private val allFactoryList = mutableListOf<FactoryListBean>()

    //供应商种类、品类标签（多选）
    private var supplierTypeList: List<SelectedBean> = mutableListOf()
    private var supplierProductTypeList: List<SelectedBean> = mutableListOf()

    /**
     * These hold working subsets, separate from allSupplierList and allFactoryList, which keep the
     * full results returned by the presenter.
     */
    private val supplierList = mutableListOf<SupplierListBean>()
    private val factoryList = mutableListOf<FactoryListBean>()
    private var selectedSupplier : SupplierListBean? = null
    private var selectedFactory : FactoryListBean? = null


    private var insidePhoto: List<String> = mutableListOf()
    private var gongYiPhoto: List<String> = mutableListOf()

    //物料类型
    private var materialType = "3"
    private var editSupplierPosition : Int = -1
    private var editCompanyPosition : Int = -1
    private var editColorStrPosition : Int = -1
    //新增供应商报价参数
    private var remarkPriceList : MutableList<SampleRemarkPriceListBean> = mutableListOf()
    //新增备注参数
    private var customContentList : MutableList<SampleCustomizeRemarkDTO> = mutableListOf()
    //新增供应商产品参数
    private var supplierProductList : MutableList<SampleSupplierProductsDTO> = mutableListOf()
    //到付、包邮
    internal val deliveryList: List<String> = mutableListOf("到付", "包邮")
    //用户数据
    private val user = UserDbService.getInstance(this).user

    /**
     * Order matters here. getData fills commitBean from the intent before reShowData reads it. If
     * there is no intent or no "intentBean" extra, reShowData receives null.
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
     * Appends to allFactoryList without clearing it first. A null bean, result or
     * factoryCompanyList leaves the list unchanged.
     */
    override fun getFactorySucceed(bean: ProcessFactoryManagerBean?) {
        val factoryListBean = bean?.result
        factoryListBean?.factoryCompanyList?.let { allFactoryList.addAll(it) }
    }

    /**
     * Appends to allSupplierList without clearing it first. A null bean, result or supplierList
     * leaves the list unchanged.
     */
    override fun getSupplierSucceed(bean: SupplierBean?) {
        //存储全部供应商对象
        val supplierListBean = bean?.result
        supplierListBean?.supplierList?.let { allSupplierList.addAll(it) }
    }

    private fun getData(){
        setSpecial(true)
        // The colour photo block is shown only when colorStrPhotoList already has entries at this
        // point. Otherwise it is removed from the layout with GONE rather than just hidden.
        if (colorStrPhotoList.size != 0){
            val colorStrPhotoLayout = findViewById<LinearLayout>(R.id.colorStrPhotoLayout)
            colorStrPhotoLayout.visibility = View.VISIBLE
        }else{
            val colorStrPhotoLayout = findViewById<LinearLayout>(R.id.colorStrPhotoLayout)
            colorStrPhotoLayout.visibility = View.GONE
        }
        // With no intent, commitBean stays null. The colorStrPhotoLayout visibility set above
        // still applies.
        if (intent == null) return
        // An extra of any other Serializable type makes this cast throw ClassCastException.
        if (intent.getSerializableExtra("intentBean") != null){
            commitBean = intent.getSerializableExtra("intentBean") as AddNewSampleBean
        }
    }


}
