/*
 * Drives a screen that creates a mall sample template, or edits one when the intent carries a
 * sampleTemplateId. initData reads the id. initView sets up every form control: paired yes/no
 * layouts whose state lives in View.isSelected, the parameter list, the stock-unit picker, the
 * store picker and the colour-card tax labels. In edit mode, requestDetail fetches the saved
 * template and updateView copies it into those same widgets. On save, requestSaveTemplate reads
 * the widget state back, folds in commodityParameterList and selectedStoreList, and posts it as
 * JSON. Those two lists are shared by the dialogs, the adapter, the store-picker result, the
 * detail load and the save.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.mall.StoresSelectActivity
import com.talvanix.supersend.adapter.SampleCommodityParameterAdapter
import com.talvanix.supersend.bean.SampleMallTemplateDetailBean
import com.talvanix.supersend.bean.SampleProductParameterDTO
import com.talvanix.supersend.bean.SampleTemplateDTO
import com.talvanix.supersend.bean.SaveSampleMallTemplateRequest
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionAddSampleCommodityParameterDialog
import com.talvanix.supersend.viewcustom.ProductTypeImageColorView
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import org.json.JSONObject
import java.io.Serializable

/**
 * 制作商城模板
 */
class AddSampleMallTemplateActivity : BaseActivity() {

    /** 模板id，不为空则编辑模板，为空则制作模板 */
    private var sampleTemplateId: String? = null
    /** 选取好的数据 */
    private var selectedStoreList : MutableList<StoresHomeResultBean.ListBean>? = null

    /** 商品参数集合 */
    val commodityParameterList = ArrayList<SampleProductParameterDTO>()
    /** 用户 */
    private val user: User7 by lazy { UserDbService.getInstance(MyApplication.getMyApplicationContext()).user }

    /**
     * initData must run before initView, because the toolbar title depends on sampleTemplateId.
     * initView must run before requestDetail, because updateView writes into views and an adapter
     * that initView has already wired up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_sample_mall_template)
        initData()
        initView()
        // The detail is fetched only when isNotNull accepts the id. Otherwise the form keeps the
        // defaults set in initView, and a save sends a null sampleTemplateId.
        if(isNotNull(sampleTemplateId))
            requestDetail()
    }

    /**
     * A missing intent or a missing extra leaves sampleTemplateId null, which puts the screen in
     * create mode.
     */
    private fun initData(){
        if(intent==null) return
        val sampleTemplateId = intent.getStringExtra("sampleTemplateId")
        this.sampleTemplateId = sampleTemplateId
    }
    /**
     * 初始化界面
     */
    private fun initView(){
        StatusBarUtil.setTransparent(this)
        // The title reflects the mode: edit when an id is present, create otherwise.
        if(isNotNull(sampleTemplateId)){
            ToolbarUtil.settoolbar(this,"编辑模板")
        }else{
            ToolbarUtil.settoolbar(this,"制作模板")
        }
        // btNext is the shared toolbar-area button. Its label is replaced here, and its click
        // handler at the end of initView triggers validation and save.
        var btNext:Button = findViewById(R.id.btNext) as Button
        btNext.setText("保存")
        val imageColorView = findViewById(R.id.imageColorView) as ProductTypeImageColorView
        imageColorView.setShowIPV(false)

        /*商品参数部分*/
        val rvCommodityParameter = findViewById(R.id.rvCommodityParameter) as RecyclerView
        // NoScrollLinearLayoutManager is used because the list sits inside the NestedScrollView
        // that the dialog callbacks scroll.
        rvCommodityParameter.layoutManager = NoScrollLinearLayoutManager(this)
        //创建适配器，并且设置
        val adapter = SampleCommodityParameterAdapter(this, commodityParameterList)
        // The adapter is built over the commodityParameterList field itself, so the dialogs and
        // updateView change the list in place and then call notifyDataSetChanged instead of
        // handing the adapter a new list.
        val rvCommodityParameterView = findViewById(R.id.rvCommodityParameter) as RecyclerView
        rvCommodityParameterView.adapter = adapter
        // Tapping a row opens the parameter dialog prefilled with that row's name and content and
        // its position. The dialog returns the position in onClick, so the edit lands on the row
        // that was tapped.
        adapter.setOnItemClickLitener(object : SampleCommodityParameterAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //编辑
                ActionAddSampleCommodityParameterDialog.newInstance().build(this@AddSampleMallTemplateActivity,
                    commodityParameterList.get(position).getName(),commodityParameterList.get(position).getContent(),position)
                    .setOnClickListener(object : ActionAddSampleCommodityParameterDialog.OnClickListener {
                        override fun onClick(name: String,content: String,pos:Int) {
                            // The row is replaced at the same index, so order and size are kept.
                            // For example, editing position 1 of a three-row list leaves three
                            // rows with the new values at index 1.
                            commodityParameterList.removeAt(pos)
                            commodityParameterList.add(pos,SampleProductParameterDTO(name,content))
                            adapter.notifyDataSetChanged()
                            // After 200 ms, the NestedScrollView is scrolled so that the top of
                            // commodityParameterLayout sits at the top of the viewport. The
                            // Handler is created on the UI thread, so the scroll runs later on
                            // that thread, after this callback returns. The same block recurs in
                            // all four dialog callbacks.
                            Handler().postDelayed({
                                val scrollView = findViewById(R.id.scrollView) as NestedScrollView?
                                if(scrollView!=null) {
                                    val commodityParameterLayout = findViewById(R.id.commodityParameterLayout) as RelativeLayout?
                                    scrollView.scrollTo(0, commodityParameterLayout!!.top)
                                }
                            }, 200)
                        }
                    })
                    .setOnCancelListener(object : ActionAddSampleCommodityParameterDialog.OnCancelListener {
                        // Cancelling changes nothing in the list, but it still scrolls back to the
                        // parameter section, the same way a confirm does.
                        override fun onCancel() {
                            Handler().postDelayed({
                                val scrollView = findViewById(R.id.scrollView) as NestedScrollView?
                                if(scrollView!=null) {
                                    val commodityParameterLayout = findViewById(R.id.commodityParameterLayout) as RelativeLayout?
                                    scrollView.scrollTo(0, commodityParameterLayout!!.top)
                                }
                            }, 200)
                        }
                    })
                    .show()
            }
        })
        val addCommodityParameter = findViewById(R.id.addCommodityParameter) as TextView
        // A new parameter uses the dialog without a name, content or position. The pos passed to
        // onClick is ignored, and the item is appended to the end of the list.
        addCommodityParameter.click {
            //新增
            ActionAddSampleCommodityParameterDialog.newInstance().build(this@AddSampleMallTemplateActivity)
                .setOnClickListener(object : ActionAddSampleCommodityParameterDialog.OnClickListener {
                    override fun onClick(name: String,content: String,pos:Int) {
                        commodityParameterList.add(SampleProductParameterDTO(name,content))
                        adapter.notifyDataSetChanged()
                        Handler().postDelayed({
                            val scrollView = findViewById(R.id.scrollView) as NestedScrollView?
                            if(scrollView!=null) {
                                val commodityParameterLayout = findViewById(R.id.commodityParameterLayout) as RelativeLayout?
                                scrollView.scrollTo(0, commodityParameterLayout!!.top)
                            }
                        }, 200)
                    }
                })
                .setOnCancelListener(object : ActionAddSampleCommodityParameterDialog.OnCancelListener {
                    override fun onCancel() {
                        Handler().postDelayed({
                            val scrollView = findViewById(R.id.scrollView) as NestedScrollView?
                            if(scrollView!=null) {
                                val commodityParameterLayout = findViewById(R.id.commodityParameterLayout) as RelativeLayout?
                                scrollView.scrollTo(0, commodityParameterLayout!!.top)
                            }
                        }, 200)
                    }
                })
                .show()
        }
        val llGreyNumType = findViewById(R.id.llGreyNumType) as RelativeLayout
        // The stock-unit picker offers a fixed list of three units. The chosen text goes into
        // tvGreyNumType, which requestSaveTemplate later sends as stockUnit.
        llGreyNumType.click {
            //库存单位选择器

            val mOptionPickerModel = OptionPickerModel(this@AddSampleMallTemplateActivity)
            val mStringList2 = mutableListOf("公斤","米","码")

            mOptionPickerModel.initCustomOptionPicker(mStringList2,"",object  :  OptionPickerInterface{
                override fun onOptionsSelect(s: String,cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, view: View?) {
                    val tvGreyNumType = findViewById(R.id.tvGreyNumType) as TextView
                    // options1 indexes into the list given to the picker. For example, choosing
                    // the second entry gives options1 = 1, which writes the second unit into the
                    // label.
                    tvGreyNumType.setText(cardItem.get(options1))
                }
            }).show()
        }

        /*库存部分*/
        val StoreOpenTrue = findViewById(R.id.StoreOpenTrue) as LinearLayout
        // Each yes/no pair starts with the yes layout selected. Each click selects one member and
        // deselects the other, so one member of the pair ends up selected. requestSaveTemplate
        // reads only the yes member.
        StoreOpenTrue.setSelected(true)
        StoreOpenTrue.click {
            val StoreOpenTrue = findViewById(R.id.StoreOpenTrue) as LinearLayout
            StoreOpenTrue.setSelected(true)

            val StoreOpenFalse = findViewById(R.id.StoreOpenFalse) as LinearLayout
            StoreOpenFalse.setSelected(false)

        }
        val StoreOpenFalse = findViewById(R.id.StoreOpenFalse) as LinearLayout
        // Choosing "no" for bulk opening makes StoreOpenTrue unselected, which saves as
        // whetherOpenBulk "0".
        StoreOpenFalse.click {
            val StoreOpenTrue = findViewById(R.id.StoreOpenTrue) as LinearLayout
            StoreOpenTrue.setSelected(false)

            val StoreOpenFalse = findViewById(R.id.StoreOpenFalse) as LinearLayout
            StoreOpenFalse.setSelected(true)

        }
        val StoreShowTrue = findViewById(R.id.StoreShowTrue) as LinearLayout
        StoreShowTrue.setSelected(true)
        // The show-stock pair follows the same one-of-two rule and is sent as whetherShowStock.
        StoreShowTrue.click {
            val StoreShowTrue = findViewById(R.id.StoreShowTrue) as LinearLayout
            StoreShowTrue.setSelected(true)

            val StoreShowFalse = findViewById(R.id.StoreShowFalse) as LinearLayout
            StoreShowFalse.setSelected(false)

        }
        val StoreShowFalse = findViewById(R.id.StoreShowFalse) as LinearLayout
        // Choosing "no" here saves as whetherShowStock "0".
        StoreShowFalse.click {
            val StoreShowTrue = findViewById(R.id.StoreShowTrue) as LinearLayout
            StoreShowTrue.setSelected(false)

            val StoreShowFalse = findViewById(R.id.StoreShowFalse) as LinearLayout
            StoreShowFalse.setSelected(true)

        }

        /*色卡部分*/
        val colorCardTrue = findViewById(R.id.colorCardTrue) as LinearLayout
        colorCardTrue.setSelected(true)
        // The colour-card pair is sent as whetherProvideColorCard.
        colorCardTrue.click {
            val colorCardTrue = findViewById(R.id.colorCardTrue) as LinearLayout
            colorCardTrue.setSelected(true)

            val colorCardFalse = findViewById(R.id.colorCardFalse) as LinearLayout
            colorCardFalse.setSelected(false)

        }
        val colorCardFalse = findViewById(R.id.colorCardFalse) as LinearLayout
        colorCardFalse.click {
            val colorCardTrue = findViewById(R.id.colorCardTrue) as LinearLayout
            colorCardTrue.setSelected(false)

            val colorCardFalse = findViewById(R.id.colorCardFalse) as LinearLayout
            colorCardFalse.setSelected(true)

        }
        val batchShareTrue = findViewById(R.id.batchShareTrue) as LinearLayout
        batchShareTrue.setSelected(true)
        // The batch-share pair is sent as whetherBatchSharing.
        batchShareTrue.click {
            val batchShareTrue = findViewById(R.id.batchShareTrue) as LinearLayout
            batchShareTrue.setSelected(true)

            val batchShareFalse = findViewById(R.id.batchShareFalse) as LinearLayout
            batchShareFalse.setSelected(false)

        }
        val batchShareFalse = findViewById(R.id.batchShareFalse) as LinearLayout
        batchShareFalse.click {
            val batchShareTrue = findViewById(R.id.batchShareTrue) as LinearLayout
            batchShareTrue.setSelected(false)

            val batchShareFalse = findViewById(R.id.batchShareFalse) as LinearLayout
            batchShareFalse.setSelected(true)

        }

        // The RMB tax label is restored from the text saved by the last requestSaveTemplate call.
        // When nothing is stored, it falls back to the without-tax label. This must run before the
        // label's click handler, which compares against the current text.
        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_COLLOR_CARD))) {
            val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard) as TextView
            tvWhetherColorCard.setText(SPUtils.getString(KeyInterface.WHETHER_TAX_COLLOR_CARD))
        }else{
            val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard) as TextView
            tvWhetherColorCard.setText("色卡不含税单价")
        }
        // The dollar tax label is restored from its own key in the same way, independent of the
        // RMB one.
        if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_COLLOR_CARD_DOLLAR))) {
            val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard_dollar) as TextView
            tvWhetherColorCard.setText(SPUtils.getString(KeyInterface.WHETHER_TAX_COLLOR_CARD_DOLLAR))
        }else{
            val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard_dollar) as TextView
            tvWhetherColorCard.setText("色卡不含税单价")
        }
        /*商城部分*/
        val showMallTrue = findViewById(R.id.showMallTrue) as LinearLayout
        // The show-mall pair also shows or hides StoreLayout, so the store picker can only be
        // reached while "show mall" is selected. updateView applies the same rule when loading a
        // template.
        showMallTrue.setSelected(true)
        showMallTrue.click {
            val StoreLayout = findViewById(R.id.StoreLayout) as RelativeLayout
            StoreLayout.visibility = View.VISIBLE

            val showMallTrue = findViewById(R.id.showMallTrue) as LinearLayout
            showMallTrue.setSelected(true)

            val showMallFalse = findViewById(R.id.showMallFalse) as LinearLayout
            showMallFalse.setSelected(false)

        }
        val showMallFalse = findViewById(R.id.showMallFalse) as LinearLayout
        showMallFalse.click {
            val StoreLayout = findViewById(R.id.StoreLayout) as RelativeLayout
            StoreLayout.visibility = View.GONE

            val showMallTrue = findViewById(R.id.showMallTrue) as LinearLayout
            showMallTrue.setSelected(false)

            val showMallFalse = findViewById(R.id.showMallFalse) as LinearLayout
            showMallFalse.setSelected(true)

        }

        val storeLayout = findViewById(R.id.StoreLayout) as RelativeLayout
        // Tapping the store row opens StoresSelectActivity with request code 667. The current
        // selection is passed as a Serializable extra when one exists. The reply is handled in
        // onActivityResult.
        storeLayout.click {

            val intent = Intent(this@AddSampleMallTemplateActivity, StoresSelectActivity::class.java)
            if(selectedStoreList!=null) {
                intent.putExtra("selectedStoreList", selectedStoreList as Serializable?)
            }
            startActivityForResult(intent, 667)

        }
        val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard) as TextView

        tvWhetherColorCard.click {

            // Clicking swaps between the two label texts by exact string match. Any other text,
            // such as an unexpected value restored from SPUtils, becomes the without-tax label on
            // the first click.
            if (tvWhetherColorCard.getText().toString() == ("色卡不含税单价")){

                val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard) as TextView
                tvWhetherColorCard.setText("色卡含税单价")

            }else{

                val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard) as TextView
                tvWhetherColorCard.setText("色卡不含税单价")
            }

        }
        val tvWhetherColorCard_dollar = findViewById(R.id.tvWhetherFaxColorCard_dollar) as TextView

        // The dollar label toggles in the same way. Its state is separate from the RMB label.
        tvWhetherColorCard_dollar.click {

            if (tvWhetherColorCard_dollar.text.toString() == ("色卡不含税单价")){

                val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard_dollar) as TextView
                tvWhetherColorCard.setText("色卡含税单价")

            }else{

                val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard_dollar) as TextView
                tvWhetherColorCard.setText("色卡不含税单价")
            }

        }

        /*色卡部分*/
        val colorCardMoneyYesLayout = findViewById(R.id.ColorCardMoneyYesLayout) as LinearLayout
        // The charge pair starts on "yes". Switching it also shows or hides both price rows, RMB
        // and dollar, together.
        colorCardMoneyYesLayout.setSelected(true)
        colorCardMoneyYesLayout.click {

            val colorCardUnitPriceLayout = findViewById(R.id.colorCardUnitPriceLayout) as RelativeLayout
            colorCardUnitPriceLayout.visibility = View.VISIBLE

            val colorCardUnitPriceLayoutd = findViewById(R.id.colorCardUnitPriceLayoutDollar) as RelativeLayout
            colorCardUnitPriceLayoutd.visibility = View.VISIBLE

            val colorCardMoneyYesLayout = findViewById(R.id.ColorCardMoneyYesLayout) as LinearLayout
            colorCardMoneyYesLayout.setSelected(true)

            val colorCardMoneyNo = findViewById(R.id.colorCardMoneyNoLayout) as LinearLayout
            colorCardMoneyNo.setSelected(false)

        }
        val colorCardMoneyNo = findViewById(R.id.colorCardMoneyNoLayout) as LinearLayout
        // Choosing "no charge" hides both price rows, but their EditText contents are kept. The
        // save simply skips the prices while this member is selected.
        colorCardMoneyNo.click {

            val colorCardUnitPriceLayout = findViewById(R.id.colorCardUnitPriceLayout) as RelativeLayout
            colorCardUnitPriceLayout.visibility = View.GONE

            val colorCardUnitPriceLayoutd = findViewById(R.id.colorCardUnitPriceLayoutDollar) as RelativeLayout
            colorCardUnitPriceLayoutd.visibility = View.GONE

            val colorCardMoneyYesLayout = findViewById(R.id.ColorCardMoneyYesLayout) as LinearLayout
            colorCardMoneyYesLayout.setSelected(false)

            val colorCardMoneyNo = findViewById(R.id.colorCardMoneyNoLayout) as LinearLayout
            colorCardMoneyNo.setSelected(true)

        }

        // A name that is empty or only whitespace is rejected with a toast. Any other name
        // proceeds to requestSaveTemplate. No other field is checked first.
        btNext.click {
            //保存模板
            val etName = findViewById(R.id.etName) as EditText
            if(etName.text.toString().trim() == ""){
                toast("模板名称不能为空")
            }else{
                requestSaveTemplate()
            }
        }
    }

    /**
     * Builds the whole request from the current widget state. Nothing is cached between edits, so
     * the save reflects the screen as it is at the moment of the click.
     */
    private fun requestSaveTemplate(){
        val request = SaveSampleMallTemplateRequest()
        request.setSampleTemplateId(sampleTemplateId)
        val etName = findViewById(R.id.etName) as EditText
        request.setTemplateName(etName.text.toString().trim())
        val imageColorView = findViewById(R.id.imageColorView) as ProductTypeImageColorView


        // The show types and mall image come from ProductTypeImageColorView, which also receives
        // the image-pick results in onActivityResult.
        request.setSampleShowType(imageColorView.getSampleShowType())
        request.setImageShowType(imageColorView.getImageShowType())
        request.setMallImage(imageColorView.getMallImage())
        request.setProductParameterList(commodityParameterList)
        // Reading user here triggers the lazy load from UserDbService the first time. The token,
        // company, operator id and name are all taken from that one record.
        request.setBaseToken(user.baseToken)
        request.setCompanyId(user.companyId)
        request.setOperatorId(user.id.toString())
        request.setOperatorName(user.name)
        request.setEquipment(KeyInterface.EQUIPMENT)

        val storeOpenTrue = findViewById(R.id.StoreOpenTrue) as LinearLayout
        // Each yes/no pair is sent as the string "1" when the yes layout is selected, and "0"
        // otherwise.
        request.setWhetherOpenBulk(if(storeOpenTrue.isSelected()) "1" else "0")
        val storeShowTrue = findViewById(R.id.StoreShowTrue) as LinearLayout
        request.setWhetherShowStock(if(storeShowTrue.isSelected())"1" else "0")
        val etStoreNumber = findViewById(R.id.etStoreNumber) as EditText
        // Stock and bulk numbers are sent as trimmed raw text. An empty field is sent as an empty
        // string.
        request.setStockNumber(etStoreNumber.text.toString().trim())

        val etStoreMinNumber = findViewById(R.id.etStoreMinNumber) as EditText
        request.setBulkNumber(etStoreMinNumber.text.toString().trim())
        val tvGreyNumType = findViewById(R.id.tvGreyNumType) as TextView
        request.setStockUnit(tvGreyNumType.text.toString().trim())

        val colorCardTrue = findViewById(R.id.colorCardTrue) as LinearLayout
        if(colorCardTrue.isSelected()) {
            request.setWhetherProvideColorCard("1")
        }else{
            request.setWhetherProvideColorCard("0")
        }
        val batchShareTrue = findViewById(R.id.batchShareTrue) as LinearLayout
        if(batchShareTrue.isSelected()) {
            request.setWhetherBatchSharing("1")
        }else{
            request.setWhetherBatchSharing("0")
        }
        val showMallTrue = findViewById(R.id.showMallTrue) as LinearLayout
        if(showMallTrue.isSelected()) {
            request.setWhetherShowMall("1")
        }else{
            request.setWhetherShowMall("0")
        }

        // Store ids and names are joined with commas, and the trailing comma is then cut off. For
        // example, stores (3, A) and (7, B) produce "3," and "A," then "3,7" and "A,B". A null or
        // empty selection sends "" for both.
        var id = ""
        var name = ""
        if(selectedStoreList!=null && selectedStoreList!!.size>0) {
            for (bean in selectedStoreList!!.iterator()) {
                id += bean.id.toString() + ","
                name += bean.name + ","
            }

        }
        if(id.length>0)id = id.substring(0,id.length-1)
        if(name.length>0)name = name.substring(0,name.length-1)
        request.setStoreId(id)
        request.setStoreName(name)

        // Both tax label texts are stored before the request is sent, whether or not the save
        // succeeds. initView reads them back the next time this screen opens.
        SPUtils.putString(KeyInterface.WHETHER_TAX_COLLOR_CARD, (findViewById(R.id.tvWhetherFaxColorCard)  as TextView).getText().toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_COLLOR_CARD_DOLLAR, (findViewById(R.id.tvWhetherFaxColorCard_dollar)  as TextView).getText().toString().trim())

        val colorCardMoneyYesLayout = findViewById(R.id.ColorCardMoneyYesLayout) as LinearLayout
        // The prices and tax flags are filled only when "charge" is selected. With "no charge",
        // only whetherColorCardToll "0" is set, and the price fields are left unset.
        if(colorCardMoneyYesLayout.isSelected()){
            request.setWhetherColorCardToll("1")
            val etColorCardUnitPrice = findViewById(R.id.etColorCardUnitPrice) as EditText
            request.setColorCardRmbPrice(etColorCardUnitPrice.text.toString().trim())
            val tvWhetherColorCard = findViewById(R.id.tvWhetherFaxColorCard) as TextView
            // The without-tax label contains the character 不 and the with-tax label does not, so
            // the flag is "0" for without-tax and "1" for with-tax. updateView maps "0" back to
            // the without-tax label.
            if(tvWhetherColorCard.getText().toString().contains("不")){
                request.setColorCardRmbPriceWhetherIncludeTax("0")
            }else{
                request.setColorCardRmbPriceWhetherIncludeTax("1")
            }

            val etColorCardUnitPriceDollar = findViewById(R.id.etColorCardUnitPrice_dollar) as EditText
            request.setColorCardDollarPrice(etColorCardUnitPriceDollar.text.toString().trim())
            val tvWhetherColorCard_dollar = findViewById(R.id.tvWhetherFaxColorCard_dollar) as TextView
            if(tvWhetherColorCard_dollar.getText().toString().contains("不")){
                request.setColorCardDollarPriceWhetherIncludeTax("0")
            }else{
                request.setColorCardDollarPriceWhetherIncludeTax("1")
            }

        }else{
            request.setWhetherColorCardToll("0")
        }


        // On success, the screen sets result code 5567 and closes. On error, it shows a toast and
        // stays open, so the user can retry with the form intact.
        val json = Gson().toJson(request)
        Logger.d("test","保存模板 json:"+ json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSampleTemplate, json,object : OkHttpUtil.HttpCallBack{

            override fun onSuccess(data: JSONObject) {
                Logger.d("test","保存模板 data:"+ data)

                toast("保存成功")
                setResult(5567)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test","保存模板 error:"+ meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求模板详情
     */
    private fun requestDetail(){
        // The detail request carries the user's token, the equipment constant and the template id
        // being edited.
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("sampleTemplateId",sampleTemplateId)
        Logger.d("test","模板详情 json:"+ json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteSampleTemplateDetail, json.toString(),object : OkHttpUtil.HttpCallBack{

            override fun onSuccess(data: JSONObject) {
                Logger.d("test","模板详情 data:"+ data)

                // The whole response is parsed into SampleMallTemplateDetailBean, and its result
                // is passed on. A null result makes updateView return without touching the form.
                val bean = Gson().fromJson(data.toString(), SampleMallTemplateDetailBean::class.java)
                updateView(bean.result)

            }

            override fun onError(meg: String?) {
                Logger.d("test","模板详情 error:"+ meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 显示模板详情
     */
    private fun updateView(basicBean: SampleTemplateDTO?){
        // For every yes/no pair, the yes layout is selected only when the stored value is exactly
        // "1". Any other value, including null, selects the no layout. This matches the "1"/"0"
        // values requestSaveTemplate sends.
        if(basicBean==null) return

        (findViewById(R.id.etName) as EditText).setText(basicBean.getTemplateName())
        (findViewById(R.id.showMallTrue) as LinearLayout).setSelected(basicBean.getWhetherShowMall() == "1") //是否显示商城(1:是 0:否)
        (findViewById(R.id.showMallFalse) as LinearLayout).setSelected(basicBean.getWhetherShowMall() != "1") //是否显示商城(1:是 0:否)
        (findViewById(R.id.StoreOpenTrue) as LinearLayout).setSelected(basicBean.getWhetherOpenBulk() == "1") //是否开启整匹起批
        (findViewById(R.id.StoreOpenFalse) as LinearLayout).setSelected(basicBean.getWhetherOpenBulk() != "1") //是否开启整匹起批
        (findViewById(R.id.StoreShowTrue) as LinearLayout).setSelected(basicBean.getWhetherShowStock() == "1") //是否展示库存(1:是 0:否)
        (findViewById(R.id.StoreShowFalse) as LinearLayout).setSelected(basicBean.getWhetherShowStock() != "1") //是否展示库存(1:是 0:否)
        (findViewById(R.id.etStoreNumber) as EditText).setText(basicBean.getStockNumber()?:"") //库存
        (findViewById(R.id.etStoreMinNumber) as EditText).setText(basicBean.getBulkNumber()?:"") //起批数
        (findViewById(R.id.colorCardTrue) as LinearLayout).setSelected(basicBean.getWhetherProvideColorCard() == "1") //是否提供色卡
        (findViewById(R.id.colorCardFalse) as LinearLayout).setSelected(basicBean.getWhetherProvideColorCard() != "1") //是否提供色卡
        (findViewById(R.id.batchShareTrue) as LinearLayout).setSelected(basicBean.getWhetherBatchSharing() == "1") //是否批量分享
        (findViewById(R.id.batchShareFalse) as LinearLayout).setSelected(basicBean.getWhetherBatchSharing() != "1") //是否批量分享

        // Store row visibility follows the show-mall flag, in the same way as the showMall click
        // handlers.
        if(basicBean.getWhetherShowMall() == "1"){
            (findViewById(R.id.StoreLayout) as RelativeLayout).visibility = View.VISIBLE
        }else{
            (findViewById(R.id.StoreLayout) as RelativeLayout).visibility = View.GONE
        }

        (findViewById(R.id.tvGreyNumType) as TextView).setText(basicBean.getStockUnit()?:"公斤")  //库存单位

        // selectedStoreList is rebuilt from the comma-joined id and name strings that
        // requestSaveTemplate produced. This lets a later save without reopening the picker send
        // the same stores again.
        if( isNotNull(basicBean.getStoreId()) && isNotNull(basicBean.getStoreName())){

            (findViewById(R.id.tvStore) as TextView).setText(basicBean.getStoreName())
            val id = basicBean.getStoreId().split(",")
            val name = basicBean.getStoreName().split(",")

            // Ids and names are paired by index only when their counts match. For example, "3,7"
            // with "A,B" gives two beans. On a mismatch, the list is left as it was, while tvStore
            // still shows the names.
            if(id.size == name.size){
                selectedStoreList = ArrayList<StoresHomeResultBean.ListBean>()
                // 0..id.size-1 is inclusive, so each index from 0 to the last is visited once.
                for (i in 0..id.size-1){

                    var bean = StoresHomeResultBean.ListBean()
                    bean.id = id.get(i)
                    bean.name = name.get(i)
                    selectedStoreList?.add(bean)
                }
            }
        }

        (findViewById(R.id.ColorCardMoneyYesLayout) as LinearLayout).setSelected(basicBean.getWhetherColorCardToll() == "1") //是否收费
        (findViewById(R.id.colorCardMoneyNoLayout) as LinearLayout).setSelected(basicBean.getWhetherColorCardToll() != "1") //是否收费

        // The price rows' visibility follows the charge flag, matching the click handlers on the
        // charge pair.
        if(basicBean.getWhetherColorCardToll() == "1"){
            (findViewById(R.id.colorCardUnitPriceLayout) as RelativeLayout).visibility = View.VISIBLE
            (findViewById(R.id.colorCardUnitPriceLayoutDollar) as RelativeLayout).visibility = View.VISIBLE
        }else{
            (findViewById(R.id.colorCardUnitPriceLayout) as RelativeLayout).visibility = View.GONE
            (findViewById(R.id.colorCardUnitPriceLayoutDollar) as RelativeLayout).visibility = View.GONE
        }
        // Only "0" shows the without-tax label. Any other value, including null, shows the
        // with-tax label.
        if (basicBean.getColorCardRmbPriceWhetherIncludeTax() =="0") {
            (findViewById(R.id.tvWhetherFaxColorCard) as TextView).setText("色卡不含税单价")
        }else{
            (findViewById(R.id.tvWhetherFaxColorCard) as TextView).setText("色卡含税单价")
        }
        // The dollar tax label uses the same rule, read from its own field.
        if (basicBean.getColorCardDollarPriceWhetherIncludeTax() =="0") {
            (findViewById(R.id.tvWhetherFaxColorCard_dollar) as TextView).setText("色卡不含税单价")
        }else{
            (findViewById(R.id.tvWhetherFaxColorCard_dollar) as TextView).setText("色卡含税单价")
        }


        (findViewById(R.id.etColorCardUnitPrice) as EditText).setText(basicBean.getColorCardRmbPrice()?:"") //色卡单价
        (findViewById(R.id.etColorCardUnitPrice_dollar) as EditText).setText(basicBean.getColorCardDollarPrice()?:"") //色卡单价

        // A null parameter list keeps the current rows. Otherwise, the same list object passed to
        // the adapter in initView is cleared and refilled, and the adapter is then notified.
        if(basicBean.getProductParameterList()!=null){
            commodityParameterList.clear()
            commodityParameterList.addAll(basicBean.getProductParameterList())
            (findViewById(R.id.rvCommodityParameter) as RecyclerView?)?.adapter?.notifyDataSetChanged()
        }

        (findViewById(R.id.imageColorView) as ProductTypeImageColorView).setDataUpdateView(basicBean.getSampleShowType(),basicBean.getImageShowType(),basicBean.getMallImage())



    }

    /**
     * Every result is forwarded to the image view first, so image picks are handled whatever the
     * request code. Store selection is handled only when both the request code and the result code
     * are 667.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (findViewById(R.id.imageColorView)  as ProductTypeImageColorView).selectImgCallBack(requestCode, resultCode, data)

        if(requestCode == 667 && resultCode == 667){

            // A null data intent returns early and keeps the previous selection and label.
            if(data == null)return
            // The returned list replaces the selection outright. The label joins the names with
            // commas, dropping the last comma. An empty list gives an empty label.
            selectedStoreList = data.getSerializableExtra("list") as MutableList<StoresHomeResultBean.ListBean>
            var storeName = ""
            if(selectedStoreList!=null && selectedStoreList!!.size>0) {
                for (bean in selectedStoreList!!) {
                    storeName += bean.name + ","
                }
                if(storeName.length>0)storeName = storeName.substring(0,storeName.length-1)
            }
            // The lookup uses a safe call, so if tvStore cannot be found, the label is simply not
            // updated.
            findViewById<View>(R.id.tvStore)?.let {
                (it as TextView).text = storeName }
        }

    }
}
