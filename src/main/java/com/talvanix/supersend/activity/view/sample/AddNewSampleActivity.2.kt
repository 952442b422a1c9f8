package com.talvanix.supersend.activity.view.sample

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.presenter.AddNewSamplePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.ColorStrPhotoAdapter
import com.talvanix.supersend.adapter.CompanyAddNewSampleAdapter
import com.talvanix.supersend.adapter.Img2ColumnDeleteStringAdapter
import com.talvanix.supersend.adapter.SupplierAddNewSampleAdapter
import com.talvanix.supersend.adapter.TextDeleteSampleAdapter
import com.talvanix.supersend.adapter.TextDeleteSampleCustomContentAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.bean.SampleRemarkPriceListBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {
    override lateinit var mPresenter: AddNewSampleContract.presenter

    private val supplierList = mutableListOf<SupplierListBean>()
    private val factoryList = mutableListOf<FactoryListBean>()
    override lateinit var widthGramsMode: WidthGramsModel
    override  fun getWGMode():WidthGramsModel{
        return widthGramsMode
    }

    override  var commitBean: AddNewSampleBean?= null
    override var insidePhoto: MutableList<String> = mutableListOf()
    override var gongYiPhoto: MutableList<String> = mutableListOf()
    override  lateinit var mContext: Context
    override var muIdType: Int = AddNewSampleContract.GET_INSIDE_PHOTO_INT

    private var materialType: String? = null
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null

    override var editSupplierPosition: Int=-1
    override var editCompanyPosition: Int=-1

    override var selectedFactory: FactoryListBean?=null
    override var remarkPriceList: MutableList<SampleRemarkPriceListBean> = mutableListOf()
    override var customContentList: MutableList<SampleCustomizeRemarkDTO> = mutableListOf()
    private lateinit var user: User7

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        initPhotoSetting(this,3)
        val context: Context = this
        // the presenter hooks itself up to this view
        AddNewSamplePresenter(context)
        // A non-empty sampleId means an existing sample is being edited. The same check below
        // skips requesting a default product number for it.
        if (isNotNull(commitBean?.sampleId)) {
            ToolbarUtil.settoolbar(this, "编辑样品")
        } else {
            ToolbarUtil.settoolbar(this, "添加新样品")
        }

        // widthGramsMode is lateinit. getWGMode throws if it is called before this line runs.
        widthGramsMode = WidthGramsModel(this)
        // Width and grams start optional here.
        widthGramsMode.widthMustFill=false
        widthGramsMode.gramsMustFill=false
        findViewById<LinearLayout>(R.id.colorCardNoLayout).isSelected=true
        setShowMoreMsg(false)
        // user is lateinit and must be assigned before initView runs, or this read throws. It
        // decides whether the hidden-remark, supplier, company and inside-photo sections are
        // shown.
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
        val widthRequirement = SPUtils.getString(KeyInterface.KEY_SAMPLE_WIDTH_REQUEMT)
        widthGramsMode.widthRequireMent=widthRequirement
        var kind = SPUtils.getString(KeyInterface.KEY_KIND)
        // A kind stored on commitBean overrides the saved default: "1" maps to woven, and any
        // other non-empty value maps to knit.
        if(isNotNull(commitBean?.kind)){
            kind = if("1"==commitBean?.kind){
                "梭织"
            }else{
                "针织"
            }
        }
        // Kind drives the layout and the price units. Knit shows the count row and prices per
        // kilogram, and requests product-number type "2". Woven shows the yarn-density row and
        // prices per metre, and requests type "1".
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
            // With no kind at all, a new sample still gets a default product number of type "2".
            if(!isNotNull(commitBean?.sampleId)){
                mPresenter.requestDefaultProductNo("2")
            }
        }

        // Each label shows the text saved under its key and falls back to the fixed default when
        // that text is empty.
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

        findViewById<RecyclerView>(R.id.rvSupplier).layoutManager= NoScrollLinearLayoutManager(context)
        val adapter = SupplierAddNewSampleAdapter(context,supplierList,true,true)
        findViewById<RecyclerView>(R.id.rvSupplier).adapter=adapter
        adapter.setOnItemClickLitener(object : SupplierAddNewSampleAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // The position is stored on the activity and also sent as an extra with the bean.
                // 34777 is the request code the edit result returns under.
                editSupplierPosition=position
                val intent = Intent(this@AddNewSampleActivity, AddNewSampleSupplierActivity::class.java)
                intent.putExtra("editSupplierPosition", editSupplierPosition)
                intent.putExtra("bean", supplierList[position] as Serializable)
                startActivityForResult(intent,34777)
            }

        })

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
                findViewById<TextView>(R.id.tvPriceUnitFactory).setText("元/"+bean.factoryUnit)
                // selectedFactory is a separate object, not the list entry. Only its id, name and
                // company id are copied in, so editing it leaves factoryList[position] unchanged.
                // It is created on first use and reused afterwards.
                if(selectedFactory==null){
                    selectedFactory= FactoryListBean()
                }
                selectedFactory?.factoryId=bean.factoryId
                selectedFactory?.factoryName=bean.factoryName
                selectedFactory?.factoryCompanyId=bean.factoryCompanyId

                // The button label switches to save mode, and editCompanyPosition records which
                // factoryList entry the form now holds.
                findViewById<TextView>(R.id.tvAddFactory).text = "保存加工厂"
                editCompanyPosition=position
            }

        })


        findViewById<RecyclerView>(R.id.rvColorStrPhoto).layoutManager= NoScrollGridLayoutManager(context,2)
        colorStrPhotoAdapter = ColorStrPhotoAdapter(context, colorStrPhotoList, materialType,true)
        findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter=colorStrPhotoAdapter
        colorStrPhotoAdapter?.setEditDeleteAble(true)
        colorStrPhotoAdapter?.setOnItemClickLitener(object : ColorStrPhotoAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // The item at adapter position p is colorStrPhotoList[size - 1 - p], so positions
                // count from the end of the list. With 4 items, position 0 is index 3 and position
                // 3 is index 0. The delete and edit listeners below use the same mapping and must
                // stay in step with it.
                val i = colorStrPhotoList.size - 1 - position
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
                val i = colorStrPhotoList.size - 1 - position
                // Removing an item shifts the index of every later item, which is why the whole
                // list is refreshed below rather than a single row. An empty list hides the
                // section entirely.
                colorStrPhotoList.removeAt(i)
                if(colorStrPhotoList.size==0){
                    findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility=View.GONE
                }else{
                    findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility=View.VISIBLE
                }
                // Every item's edit controls are closed after a delete, so none stay open on a row
                // whose index has just changed.
                for (bean in colorStrPhotoList) {
                    bean.isShowEdit=false
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }

        })
        colorStrPhotoAdapter?.setOnItemEditLitener(object : ColorStrPhotoAdapter.OnItemEditListener{
            override fun onItemClick(view: View, position: Int) {
                // editColorStrPhoto takes the list index, not the adapter position.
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
        imgAdapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Unlike the colour photos, these grids use the adapter position directly as the
                // list index.
                insidePhoto.removeAt(position)
                imgAdapter.notifyDataSetChanged()
            }

        })

        findViewById<RecyclerView>(R.id.rvImgGongYi).layoutManager= NoScrollGridLayoutManager(context,3)
        val gongYiAdapter = Img2ColumnDeleteStringAdapter(context,gongYiPhoto,false)
        findViewById<RecyclerView>(R.id.rvImgGongYi).adapter= gongYiAdapter
        gongYiAdapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                gongYiPhoto.removeAt(position)
                findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()
                // The LineGongYi row is shown only while at least one craft photo remains.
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

        // Click listeners are attached last, after the presenter, widthGramsMode and every adapter
        // exist.
        clickListenerMethod()


    }

}
