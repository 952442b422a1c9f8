/*
 * Edits the mall-listing part of an AddNewSampleBean: up to five mall photos, product parameters,
 * yes/no toggle pairs, price units and tax labels, colour-card pricing, sales stores, custom
 * remarks and a template. The bean arrives through getInstance's arguments. onActivityCreated
 * wires the widgets, loads templates, shows the content only for editable users, then fills unset
 * flags from server defaults and pushes the bean into the widgets through updateView.
 * updateBasicBean does the reverse and reads the widgets back into the bean. Toggle state lives
 * only in the isSelected flags of paired layouts.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.presenter.SystemPresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.mall.StoresSelectActivity
import com.talvanix.supersend.activity.view.processFactoryManager.UpLoadImgActivity
import com.talvanix.supersend.adapter.SampleCommodityParameterAdapter
import com.talvanix.supersend.adapter.ShowPhotoColumn4Adapter
import com.talvanix.supersend.adapter.TextDeleteSampleCustomContentAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.bean.PublicDefaultBean
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.bean.SampleDefaultBean
import com.talvanix.supersend.bean.SampleProductParameterDTO
import com.talvanix.supersend.bean.SampleTemplateDTO
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.receiver.UpdatePhotoReceiver
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.viewcustom.ActionSelectSampleTemplateDialog
import com.talvanix.supersend.viewcustom.ProductTypeImageColorView
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import org.json.JSONObject

/**
 * The photo, parameter, remark and template lists are handed to their adapters or dialog once, in
 * initView. After that they are only changed with clear, addAll, add or removeAt, each followed by
 * a notify or setData call, and the list fields themselves are never reassigned.
 */
class SampleNewAdd_3MallFragment : BaseFragment() {
    private val WHETHER_TAX_MALL = "WHETHER_TAX_MALL"
    private val WHETHER_TAX_MALL_DOLLAR = "WHETHER_TAX_MALL_DOLLAR"
    private val WHETHER_TAX_COLLOR_CARD = "WHETHER_TAX_COLLOR_CARD"
    private val WHETHER_TAX_COLLOR_CARD_DOLLAR = "WHETHER_TAX_COLLOR_CARD_DOLLAR"
    /**
     * Null until a stored storeId/storeName pair or the store picker fills it. updateBasicBean
     * joins its ids and names with commas, and the store picker receives it as the preselection.
     */
    private var selectedStoreList: MutableList<StoresHomeResultBean.ListBean> ?= null //销售门店数据
    /**
     * Non-null exactly while this fragment has registered it. onResume checks it to avoid a second
     * registration, and onStop clears it after unregistering.
     */
    private var receiver: UpdatePhotoReceiver ?= null
    private val deliveryList :MutableList<String> = mutableListOf("物流","快递","自提")
    /**
     * Holds the remarks added through addCustomContent. updateView refills it from
     * mallCustomizeRemarkList, and updateBasicBean stores it back as mallCustomizeRemarkList.
     */
    private var customContentList : MutableList<SampleCustomizeRemarkDTO> ?= mutableListOf()
    /**
     * Set from the arguments in onCreateView, and replaced whenever updateBasicBean receives a
     * non-null bean. Defaults, templates and widget reads all go through this one object.
     */
    private var basicBean : AddNewSampleBean = AddNewSampleBean()
    /**
     * Photo paths or URLs shown in the four-column grid. The upload and colour-as-main flows ask
     * for at most 5 minus the current size, and updateButtonWithPhoto hides both add buttons when
     * the size is exactly 5.
     */
    private var mallPhoto :MutableList<String> ?= mutableListOf()  //商城图片
    /**
     * The delete click removes rows by adapter position, addCommodityParameter appends a blank
     * SampleProductParameterDTO, and a template or bean with a parameter list replaces the
     * contents.
     */
    var commodityParameterList :MutableList<SampleProductParameterDTO> = mutableListOf()
    /**
     * Filled by requestTemplateListData and passed to the template dialog. The position the dialog
     * reports on a click indexes straight into this list.
     */
    private var templateList : MutableList<SampleTemplateDTO> ?= mutableListOf()
    private var actionActionSelectSampleTemplateDialog : ActionSelectSampleTemplateDialog ?= null
    /**
     * Loaded from the local user database on first access, which is the first
     * requestTemplateListData call, and reused afterwards for baseToken and companyId.
     */
    private val user : User7 by lazy { UserDbService.getInstance(MyApplication.getMyApplicationContext()).user }
    private var colorAsMainList : MutableList<ColorPrintImageListBean> ?= mutableListOf()
    /**
     * Read once, when the fragment object is built, from the user's rightSampleUpdate. False hides
     * contentLayout and makes most click handlers return before changing anything.
     */
    val editable : Boolean = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.rightSampleUpdate
    companion object {
        /**
         * Stores the bean, which may be null, as a Serializable under "bean". onCreateView casts
         * it back to AddNewSampleBean.
         */
        fun getInstance(bean: AddNewSampleBean ?): SampleNewAdd_3MallFragment{
            val instance = SampleNewAdd_3MallFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            instance.arguments = bundle
            return instance
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Runs each time the view is created, so basicBean is reset from the arguments whenever
        // the view is rebuilt.
        basicBean = arguments?.getSerializable("bean") as AddNewSampleBean
        return inflater.inflate(R.layout.layout_sample_new_add_3_mall, container, false)
    }

    /**
     * Order matters here. initView attaches the adapters, listeners and template dialog that the
     * later calls notify or fill, and updateEditableView needs the inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // Asynchronous, so the template list may arrive before or after the defaults below are
        // applied.
        requestTemplateListData()
        updateEditableView()

        //获取默认设置
        val type = "sample:defaultSetting"
        // Server defaults only fill flags the bean leaves empty, so a sample's own values win.
        // Example: a bean with whetherShowMall "0" keeps "0" even when the default is "1", while a
        // bean with none takes the default.
        SystemPresenter.getDefault(type, object : SystemPresenter.DefaultListener {
            override fun get(json: String) {
                try {
                    val gson = Gson()
                    // The JSON is parsed with SampleDefaultBeanTypeToken's type. Each value below
                    // is then cast to SampleDefaultBean, so any parse or cast failure lands in the
                    // catch block.
                    val bean = gson.fromJson<PublicDefaultBean<*>>(json, SampleDefaultBeanTypeToken().type)
                    Logger.d("test", "默认参数： bean:$bean")
                    // A flag is copied only when isNotNull rejects the bean's current value. The
                    // same pattern repeats for the six flags.
                    if (!isNotNull(basicBean.whetherColorCardToll)) {
                        basicBean.whetherColorCardToll =
                            (bean.value as SampleDefaultBean).whetherColorCardToll
                    }
                    if (!isNotNull(basicBean.whetherOpenBulk)) {
                        basicBean.whetherOpenBulk =
                            (bean.value as SampleDefaultBean).whetherOpenBulk
                    }
                    if (!isNotNull(basicBean.whetherShowStock)) {
                        basicBean.whetherShowStock =
                            (bean.value as SampleDefaultBean).whetherShowStock
                    }
                    if (!isNotNull(basicBean.whetherProvideColorCard)) {
                        basicBean.whetherProvideColorCard =
                            (bean.value as SampleDefaultBean).whetherProvideColorCard
                    }
                    if (!isNotNull(basicBean.whetherBatchSharing)) {
                        basicBean.whetherBatchSharing =
                            (bean.value as SampleDefaultBean).whetherBatchSharing
                    }
                    if (!isNotNull(basicBean.whetherShowMall)) {
                        basicBean.whetherShowMall =
                            (bean.value as SampleDefaultBean).whetherShowMall
                    }
                    // updateView runs on both the success and the exception path, so the form is
                    // filled from the bean even when the defaults cannot be read.
                    updateView(basicBean)
                }catch (e :Exception) {
                    Logger.e("test", "e:$e")
                    updateView(basicBean)
                }
            }
        })
    }

    /**
     * Switches between contentLayout and emptyLayout only. The widgets inside contentLayout are
     * still wired by initView and filled by updateView either way.
     */
    private fun updateEditableView() {
        if (editable) {
            view!!.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.GONE
        }else{
            view!!.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Sets focusable, focusable-in-touch-mode, enabled and clickable together to one value.
     * initView applies it only to the dollar sample-price field.
     */
    private fun setEditable(et : EditText, editable: Boolean) {
        if (editable) {
            et.isFocusable = true
            et.isFocusableInTouchMode = true
            et.isEnabled = true
            et.isClickable = true
        }else{
            et.isFocusable = false
            et.isFocusableInTouchMode = false
            et.isEnabled = false
            et.isClickable = false
        }
    }

    override fun onResume() {
        super.onResume()
        // A new receiver is created on resume unless one is still registered, tied to the photo
        // grid, for the "ImageUploadService" broadcast.
        if (receiver != null) return
        receiver = UpdatePhotoReceiver(view!!.findViewById<RecyclerView>(R.id.rvMallPhoto))
        val filter = IntentFilter()
        filter.addAction("ImageUploadService")
        context?.registerReceiver(receiver, filter)
    }

    /**
     * Unregisters in onStop, not onPause, and nulls the field so that the next onResume creates
     * and registers a new receiver.
     */
    override fun onStop() {
        super.onStop()
        if (receiver != null) {
            context?.unregisterReceiver(receiver)
            receiver = null
        }
    }

    /**
     * Wires every widget once. Each yes/no pair starts with its yes side selected, and updateView
     * or updateTemplateView later overwrite that when the bean or template carries a value.
     */
    private fun initView() {
        //样布参数
        val commodityParameterAdapter = SampleCommodityParameterAdapter(activity!!, commodityParameterList!!)
        // Both parameter rows and custom remarks use no-scroll layout managers, so the lists
        // expand inside the surrounding form instead of scrolling on their own.
        view!!.findViewById<RecyclerView>(R.id.rvCommodityParameter).layoutManager = NoScrollLinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rvCommodityParameter).adapter = commodityParameterAdapter
        // A click on a row removes it by position and redraws the whole list. This handler, like
        // the add handler below, does not check editable.
        commodityParameterAdapter.setOnItemClickLitener(object :SampleCommodityParameterAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                commodityParameterList!!.removeAt(position)
                commodityParameterAdapter.notifyDataSetChanged()
            }
        })
        // Appends a blank parameter row. updateBasicBean writes every row back into the bean,
        // including rows that were added but never filled in.
        view!!.findViewById<TextView>(R.id.addCommodityParameter).click {
            commodityParameterList!!.add(SampleProductParameterDTO())
            commodityParameterAdapter.notifyDataSetChanged()
        }

        //商城图片
        val adapter = ShowPhotoColumn4Adapter(activity!!, mallPhoto!!,false)
        view!!.findViewById<RecyclerView>(R.id.rvMallPhoto).layoutManager = NoScrollGridLayoutManager(activity,4)
        view!!.findViewById<RecyclerView>(R.id.rvMallPhoto).adapter = adapter
        // Removing a photo sets isHadManualOperation, so updateBasicBean saves the grid's list
        // instead of reloading productImages. It then re-runs updateButtonWithPhoto so the add
        // buttons can reappear below five photos.
        adapter.setOnItemClickLitener(object : ShowPhotoColumn4Adapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                mallPhoto?.removeAt(position)
                basicBean.isHadManualOperation = true
                this@SampleNewAdd_3MallFragment.view!!.findViewById<RecyclerView>(R.id.rvMallPhoto).adapter?.notifyDataSetChanged()
                updateButtonWithPhoto()
            }
        })

        // Asks for only the free slots. Example: with 3 photos max is 2, so the upload screen gets
        // maxLimit 2 and the prompt shows the limit 2. With 5 photos, max is 0, so a toast is
        // shown and nothing starts.
        view!!.findViewById<TextView>(R.id.tvUpLoadMallPhoto).click {
            if (!editable) return@click
            val max = 5 - mallPhoto!!.size
            if (max == 0) {
                toast("图片数量已经达到上限")
                return@click
            }
            // Started through the activity, so the result goes to the activity's onActivityResult.
            // The 1234/34 branch below runs only when the activity passes the result on to this
            // fragment.
            val intent = Intent(activity, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "商城图片")
            intent.putExtra("prompt2", "限"+max + " 张")
            intent.putExtra("maxLimit", max)
            activity?.startActivityForResult(intent, 1234)
        }

        //库存单位
        view!!.findViewById<RelativeLayout>(R.id.llGreyNumType).click {
            // The stock-unit menu reuses menu_grey_grade. The chosen title is written unchanged to
            // tvGreyNumType, which updateBasicBean stores as stockUnit.
            val popupMenu = PopupMenu(context, view!!.findViewById<RelativeLayout>(R.id.llGreyNumType))
            popupMenu.menuInflater.inflate(R.menu.menu_grey_grade, popupMenu.menu);
            popupMenu.setOnMenuItemClickListener { item ->
                view!!.findViewById<TextView>(R.id.tvGreyNumType).text = item.title
                true
            }
            popupMenu.show()
        }

        //是否开启批发
        view!!.findViewById<LinearLayout>(R.id.StoreOpenTrue).isSelected = true
        // Each yes/no pair keeps exactly one side selected. updateBasicBean turns
        // StoreOpenTrue.isSelected into whetherOpenBulk "1" or "0".
        view!!.findViewById<LinearLayout>(R.id.StoreOpenTrue).click{
            if (!editable) return@click
            view!!.findViewById<LinearLayout>(R.id.StoreOpenTrue).isSelected = true
            view!!.findViewById<LinearLayout>(R.id.StoreOpenFalse).isSelected = false
        }
        view!!.findViewById<LinearLayout>(R.id.StoreOpenFalse).click {
            if (!editable) return@click
            view!!.findViewById<LinearLayout>(R.id.StoreOpenTrue).isSelected = false
            view!!.findViewById<LinearLayout>(R.id.StoreOpenFalse).isSelected = true
        }
        //是否展示库存
        view!!.findViewById<LinearLayout>(R.id.StoreShowTrue).isSelected = true
        // This pair maps to whetherShowStock the same way: a selected StoreShowTrue gives "1",
        // otherwise "0".
        view!!.findViewById<LinearLayout>(R.id.StoreShowTrue).click{
            if (!editable) return@click
            view!!.findViewById<LinearLayout>(R.id.StoreShowTrue).isSelected = true
            view!!.findViewById<LinearLayout>(R.id.StoreShowFalse).isSelected = false
        }
        view!!.findViewById<LinearLayout>(R.id.StoreShowFalse).click {
            if (!editable) return@click
            view!!.findViewById<LinearLayout>(R.id.StoreShowTrue).isSelected = false
            view!!.findViewById<LinearLayout>(R.id.StoreShowFalse).isSelected = true
        }

        //是否提供色卡
        view!!.findViewById<LinearLayout>(R.id.colorCardTrue).isSelected = true
        // This pair maps to whetherProvideColorCard: a selected colorCardTrue gives "1", otherwise
        // "0".
        view!!.findViewById<LinearLayout>(R.id.colorCardTrue).click{
            if (!editable) return@click
            view!!.findViewById<LinearLayout>(R.id.colorCardTrue).isSelected = true
            view!!.findViewById<LinearLayout>(R.id.colorCardFalse).isSelected = false
        }
        view!!.findViewById<LinearLayout>(R.id.colorCardFalse).click {
            if (!editable) return@click
            view!!.findViewById<LinearLayout>(R.id.colorCardTrue).isSelected = false
            view!!.findViewById<LinearLayout>(R.id.colorCardFalse).isSelected = true
        }

        //是否批次分享
        view!!.findViewById<LinearLayout>(R.id.batchShareTrue).isSelected = true
        // This pair maps to whetherBatchSharing: a selected batchShareTrue gives "1", otherwise
        // "0".
        view!!.findViewById<LinearLayout>(R.id.batchShareTrue).click{
            if (!editable) return@click
            view!!.findViewById<LinearLayout>(R.id.batchShareTrue).isSelected = true
            view!!.findViewById<LinearLayout>(R.id.batchShareFalse).isSelected = false
        }
        view!!.findViewById<LinearLayout>(R.id.batchShareFalse).click {
            if (!editable) return@click
            view!!.findViewById<LinearLayout>(R.id.batchShareTrue).isSelected = false
            view!!.findViewById<LinearLayout>(R.id.batchShareFalse).isSelected = true
        }

        //自定义内容
        val customerContentAdapter = TextDeleteSampleCustomContentAdapter(activity!!, customContentList!!)
        // The adapter shows customContentList. Rows are appended by addCustomContent below, and
        // updateView clears and refills the list.
        view!!.findViewById<RecyclerView>(R.id.rvCustomContent).layoutManager = NoScrollLinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rvCustomContent).adapter = customerContentAdapter

        //样布单价是否含税
        view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).click {
            // The label text is the state. updateBasicBean compares it with 样布不含税单价 to set
            // sampleRmbPriceWhetherIncludeTax to "0", and any other text counts as "1".
            if (!editable) return@click
            if (view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text.toString() == "样布不含税单价") {
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布含税单价"
            }else{
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布不含税单价"
            }
        }

        //样布人民币单位
        view!!.findViewById<LinearLayout>(R.id.samplePriceUnitLayout).click {
            // The chosen unit is shown after a 元/ prefix. updateBasicBean strips that prefix to
            // get sampleRmbUnit, so 元/米 gives 米. Like the stock-unit menu, it uses menu_grey_grade
            // and does not check editable.
            PopupMenu(context, view!!.findViewById<LinearLayout>(R.id.samplePriceUnitLayout)).apply {
                menuInflater.inflate(R.menu.menu_grey_grade, menu);
                setOnMenuItemClickListener {
                    view!!.findViewById<TextView>(R.id.tvSamplePriceUnit).text = "元/" + it.title
                    true
                }
                show()
            }
        }

        view!!.findViewById<EditText>(R.id.etSampleClothUnitPrice_dollar).apply {
            // Only the dollar sample-price field gets its focus and enabled flags from editable.
            // The RMB field keeps whatever the layout defines.
            setEditable(this, editable)
        }

        //外币是否含税单价
        view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).click {
            // Same toggle as the RMB label. updateBasicBean compares this text with 样布不含税单价 to set
            // sampleDollarPriceWhetherIncludeTax.
            if (!editable) return@click
            if (view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text.toString() == "样布不含税单价") {
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布含税单价"
            }else{
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布不含税单价"
            }
        }

        //样布美元单位
        view!!.findViewById<LinearLayout>(R.id.samplePriceDollarUnitLayout).click {
            // The dollar unit is shown after a 美元/ prefix, and updateBasicBean removes that prefix
            // when it reads sampleDollarUnit back.
            PopupMenu(context, view!!.findViewById<LinearLayout>(R.id.samplePriceDollarUnitLayout)).apply {
                menuInflater.inflate(R.menu.menu_grey_grade, menu);
                setOnMenuItemClickListener {
                    view!!.findViewById<TextView>(R.id.tvSamplePriceDollarUnit).text = "美元/" + it.title
                    true
                }
                show()
            }
        }

        //模板列表
        view!!.findViewById<RelativeLayout>(R.id.selectTemplateLayout).click {
            // tvAddTemplate is visible only when requestTemplateListData got an empty list, so the
            // selector does nothing until at least one template exists.
            if (!editable) return@click
            if (view!!.findViewById<TextView>(R.id.tvAddTemplate).visibility == View.VISIBLE) return@click //没有模板
            actionActionSelectSampleTemplateDialog?.show()
        }
        // Started through the activity with request 5567. A 5567 result that reaches this
        // fragment's onActivityResult reloads the template list.
        view!!.findViewById<TextView>(R.id.tvAddTemplate).click {
            if (!editable) return@click
            activity?.startActivityForResult(Intent(context, AddSampleMallTemplateActivity::class.java),5567)
        }

        //色卡是否含税
        view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).click {
            // updateBasicBean reads this label only when colour cards are charged. It tests
            // whether the text contains 不, so the excluded label maps to "0".
            if (!editable) return@click
            if (view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).text.toString() == "色卡不含税单价") {
                view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).text = "色卡含税单价"
            }else{
                view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).text = "色卡不含税单价"
            }
        }

        //色卡是否含税
        view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).click {
            // The dollar colour-card label follows the same rule and sets
            // colorCardDollarPriceWhetherIncludeTax.
            if (!editable) return@click
            if (view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text.toString() == "色卡不含税单价") {
                view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text = "色卡含税单价"
            }else{
                view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text = "色卡不含税单价"
            }
        }

        //是否上架商城
        view!!.findViewById<LinearLayout>(R.id.showMallTrue).isSelected = true
        // Yes shows the store-picker row and no hides it. selectedStoreList is kept either way,
        // and updateBasicBean still writes it out.
        view!!.findViewById<LinearLayout>(R.id.showMallTrue).click{
            if (!editable) return@click
            view!!.findViewById<RelativeLayout>(R.id.StoreLayout).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.showMallTrue).isSelected = true
            view!!.findViewById<LinearLayout>(R.id.showMallFalse).isSelected = false
        }
        // Hiding StoreLayout does not clear selectedStoreList or tvStore, so switching back to yes
        // shows the earlier selection again.
        view!!.findViewById<LinearLayout>(R.id.showMallFalse).click {
            if (!editable) return@click
            view!!.findViewById<RelativeLayout>(R.id.StoreLayout).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.showMallTrue).isSelected = false
            view!!.findViewById<LinearLayout>(R.id.showMallFalse).isSelected = true

        }

        //销售门店选择
        view!!.findViewById<RelativeLayout>(R.id.StoreLayout).click {
            // Uses the fragment's own startActivityForResult, so request 667 comes back to this
            // fragment's onActivityResult.
            if (!editable) return@click
            val intent = Intent(activity, StoresSelectActivity::class.java)
            // Passes the current selection, when there is one, under "selectedStoreList" so the
            // picker can start from it.
            if (selectedStoreList != null) intent.putExtra("selectedStoreList",selectedStoreList as Serializable)
            startActivityForResult(intent, 667)
        }


        //色卡是否收费
        view!!.findViewById<LinearLayout>(R.id.ColorCardMoneyYesLayout).isSelected = true
        // Yes shows both the RMB and dollar colour-card price rows. updateBasicBean reads those
        // prices only while this side is selected.
        view!!.findViewById<LinearLayout>(R.id.ColorCardMoneyYesLayout).click{
            if (!editable) return@click
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayout).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayoutDollar).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ColorCardMoneyYesLayout).isSelected = true
            view!!.findViewById<LinearLayout>(R.id.colorCardMoneyNoLayout).isSelected = false
        }
        // With no selected, updateBasicBean sets whetherColorCardToll to "0" and leaves the bean's
        // earlier colour-card prices and tax flags as they were.
        view!!.findViewById<LinearLayout>(R.id.colorCardMoneyNoLayout).click {
            if (!editable) return@click
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayout).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayoutDollar).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ColorCardMoneyYesLayout).isSelected = false
            view!!.findViewById<LinearLayout>(R.id.colorCardMoneyNoLayout).isSelected = true
        }


        // Builds one SampleCustomizeRemarkDTO from the two inputs, appends it, then clears both
        // inputs for the next remark.
        view!!.findViewById<ImageView>(R.id.addCustomContent).click {
            if (!editable) return@click
            // checkEmpty is given the message for each empty field, and the handler stops unless
            // both checks return true.
            if (!view!!.findViewById<EditText>(R.id.etCustomName).checkEmpty("自定义名称不能为空")) return@click
            if (!view!!.findViewById<EditText>(R.id.etCustomContent).checkEmpty("自定义内容不能为空")) return@click
            val bean = SampleCustomizeRemarkDTO()
            bean.name = view!!.findViewById<EditText>(R.id.etCustomName).text.toString()
            bean.content = view!!.findViewById<EditText>(R.id.etCustomContent).text.toString()
            customContentList!!.add(bean)
            view!!.findViewById<RecyclerView>(R.id.rvCustomContent)?.adapter?.notifyDataSetChanged()
            view!!.findViewById<EditText>(R.id.etCustomName).setText("")
            view!!.findViewById<EditText>(R.id.etCustomContent).setText("")
        }

        //商城预览
        view!!.findViewById<TextView>(R.id.previewMall).click {
            // Calls updateBasicBean first, so opening the preview also writes the form into
            // basicBean. That may also fill in default units and reload photos.
            val intent = Intent(activity, SamplePreviewMallActivity::class.java)
            intent.putExtra("basicBean", updateBasicBean(basicBean) as Serializable)
            startActivity(intent)
        }
        // Built while templateList is still empty. The dialog gets the entries later, when
        // requestTemplateListData calls setData.
        initTemplateDialog()

        // Uses the fragment's own startActivityForResult, so request 5566 returns here. The
        // selected images are then appended to mallPhoto.
        view!!.findViewById<TextView>(R.id.tvSelectColorAsMain).click {
            if (!editable) return@click

            // The limit is the number of free slots: with 2 photos already shown, the colour
            // screen is told 3.
            val limit = 5 - mallPhoto!!.size
            val intent = Intent(activity, ColorAsMainActivity::class.java).apply {
                putExtra("basicBean", basicBean as Serializable)
                putExtra("limit", limit)
            }
            startActivityForResult(intent, 5566)
        }
    }

    /**
     * At exactly five photos both add buttons are hidden. Otherwise upload is shown, and
     * colour-as-main appears only if some colorPrintImageList entry has an image. Example: 3
     * photos and one colour with an image shows both buttons.
     */
    private fun updateButtonWithPhoto() {
        if (mallPhoto?.size == 5) {
            view!!.findViewById<TextView>(R.id.tvUpLoadMallPhoto).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tvSelectColorAsMain).visibility = View.GONE
        }else{
            view!!.findViewById<TextView>(R.id.tvUpLoadMallPhoto).visibility = View.VISIBLE
            // A null colorPrintImageList hides the colour-as-main button and returns early, so the
            // scan below never runs.
            basicBean.colorPrintImageList ?: kotlin.run {
                view!!.findViewById<TextView>(R.id.tvSelectColorAsMain).visibility = View.GONE
                return
            }

            // The loop does not stop at the first hit: have ends true if any entry passes
            // isNotNull on its image.
            var have = false
            for (item in basicBean.colorPrintImageList!!) {
                if (isNotNull(item.image)) have = true
            }

            if (have) {
                view!!.findViewById<TextView>(R.id.tvSelectColorAsMain).visibility = View.VISIBLE
            }else{
                view!!.findViewById<TextView>(R.id.tvSelectColorAsMain).visibility = View.GONE
            }
        }



    }

    /**
     * Links the dialog's events back to this fragment. Choosing a row fills the form from that
     * template, the add entry opens the template editor, and a delete reloads the list from the
     * server.
     */
    private fun initTemplateDialog() {
        actionActionSelectSampleTemplateDialog = ActionSelectSampleTemplateDialog()
            .build((activity as BaseActivity?), templateList!!)
            .setOnClickListener(object :ActionSelectSampleTemplateDialog.OnClickListener{
                override fun onClick(position: Int) {
                    // The position comes from the dialog and is used directly as an index into
                    // templateList, which setData keeps in step with the dialog.
                    updateTemplateView(templateList!![position])
                }
            })
            .setOnNewAddListener(object :ActionSelectSampleTemplateDialog.OnNewAddListener{
                override fun onClick() {
                    // Same request code 5567 as tvAddTemplate, so a saved template triggers the
                    // same list reload in onActivityResult.
                    activity?.startActivityForResult(Intent(context, AddSampleMallTemplateActivity::class.java),5567)
                }

            })
            .setOnDeleteListener(object :ActionSelectSampleTemplateDialog.OnDeleteListener{
                override fun onClick() {
                    // After a delete, the whole list is fetched again. The selector icon or add
                    // prompt is then toggled by the new size.
                    requestTemplateListData()
                }
            })
    }

    /**
     * Unlike updateView, a template sets every toggle pair unconditionally, so any value but "1",
     * including null, selects no. It leaves photos, sample-cloth prices, units, tax labels and
     * remarks alone.
     */
    private fun updateTemplateView(basicBean: SampleTemplateDTO ?) {
        basicBean ?: return
        view!!.findViewById<ProductTypeImageColorView>(R.id.imageColorView).apply {
            setDataUpdateView(basicBean.sampleShowType,basicBean.imageShowType,basicBean.mallImage)
        }
        view!!.findViewById<TextView>(R.id.tvTemplateName).text = basicBean.templateName ?: ""
        // Sample show type, image show type and mall image go to imageColorView first, and
        // updateBasicBean reads them back from that view.
        view!!.findViewById<LinearLayout>(R.id.showMallTrue).isSelected = basicBean.whetherShowMall == "1"  //是否上架商城 1 yes 0 no
        view!!.findViewById<LinearLayout>(R.id.showMallFalse).isSelected = basicBean.whetherShowMall != "1"  //是否上架商城 1 yes 0 no
        view!!.findViewById<LinearLayout>(R.id.StoreOpenTrue).isSelected = basicBean.whetherOpenBulk == "1"  //是否开启批发
        view!!.findViewById<LinearLayout>(R.id.StoreOpenFalse).isSelected = basicBean.whetherOpenBulk != "1"  //是否开启批发
        view!!.findViewById<LinearLayout>(R.id.StoreShowTrue).isSelected = basicBean.whetherShowStock == "1"  //是否展示库存
        view!!.findViewById<LinearLayout>(R.id.StoreShowFalse).isSelected = basicBean.whetherShowStock != "1"  //是否展示库存
        view!!.findViewById<EditText>(R.id.etStoreNumber).setText(basicBean.stockNumber ?: "")  //库存
        view!!.findViewById<EditText>(R.id.etStoreMinNumber).setText(basicBean.bulkNumber ?: "")  //批发起批
        view!!.findViewById<LinearLayout>(R.id.colorCardTrue).isSelected = basicBean.whetherProvideColorCard == "1"  //是否提供色卡
        view!!.findViewById<LinearLayout>(R.id.colorCardFalse).isSelected = basicBean.whetherProvideColorCard != "1"  //是否提供色卡
        view!!.findViewById<LinearLayout>(R.id.batchShareTrue).isSelected = basicBean.whetherBatchSharing  == "1"  //是否批次分享
        view!!.findViewById<LinearLayout>(R.id.batchShareFalse).isSelected = basicBean.whetherBatchSharing  != "1"  //是否批次分享
        // StoreLayout visibility follows the template's whetherShowMall, like the showMall click
        // handlers.
        if (basicBean.whetherShowMall == "1") {
            view!!.findViewById<RelativeLayout>(R.id.StoreLayout).visibility = View.VISIBLE
        }else{
            view!!.findViewById<RelativeLayout>(R.id.StoreLayout).visibility = View.GONE
        }
        // A missing stockUnit falls back to 公斤 here and in updateView.
        view!!.findViewById<TextView>(R.id.tvGreyNumType).text = basicBean.stockUnit ?: "公斤"
        // Stores are kept as two parallel comma lists. tvStore shows the raw names before the
        // lengths are compared.
        if (isNotNull(basicBean.storeId) && isNotNull(basicBean.storeName)) {
            view!!.findViewById<TextView>(R.id.tvStore).text = basicBean.storeName
            val storeIds = basicBean.storeId!!.split(",")  //门店数
            val storeNames = basicBean.storeName!!.split(",")  //门店数

            // The selection is rebuilt only when the counts match, pairing by index. Example: ids
            // "3,8" and names "A,B" give two stores, while ids "3,8" with names "A" keep the
            // earlier selection.
            if (storeIds.size == storeNames.size) {
                selectedStoreList = mutableListOf()
                for (i in storeIds.indices) {
                    val theBean = StoresHomeResultBean.ListBean()
                    theBean.id = storeIds[i]
                    theBean.name = storeNames[i]
                    selectedStoreList!!.add(theBean)
                }
            }
        }


        // Colour-card charging sets both the toggle pair and the visibility of the two price rows
        // from the same "1" test.
        view!!.findViewById<LinearLayout>(R.id.ColorCardMoneyYesLayout).isSelected = basicBean.whetherColorCardToll == "1"
        view!!.findViewById<LinearLayout>(R.id.colorCardMoneyNoLayout).isSelected = basicBean.whetherColorCardToll != "1"
        if (basicBean.whetherColorCardToll == "1") {
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayout).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayoutDollar).visibility = View.VISIBLE
        }else{
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayout).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayoutDollar).visibility = View.GONE
        }
        // Only an explicit "0" selects the tax-excluded label. Null or any other value shows the
        // tax-included label.
        if (basicBean.colorCardRmbPriceWhetherIncludeTax == "0") {
            view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).text = "色卡不含税单价"
        }else {
            view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).text = "色卡含税单价"
        }

        // The dollar colour-card label uses the same rule: "0" gives the excluded label, and
        // everything else the included one.
        if (basicBean.colorCardDollarPriceWhetherIncludeTax == "0") {
            view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text = "色卡不含税单价"
        }else {
            view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text = "色卡含税单价"
        }

        // Colour-card prices are always overwritten, with an empty string when the template has
        // none.
        view!!.findViewById<EditText>(R.id.etColorCardUnitPrice).setText(basicBean.colorCardRmbPrice ?: "")
        view!!.findViewById<EditText>(R.id.etColorCardUnitPrice_dollar).setText(basicBean.colorCardDollarPrice ?: "")

        // A template with parameters replaces the rows and shows the list. Without them the list
        // is hidden, but its old rows stay and are still saved by updateBasicBean.
        if (basicBean.productParameterList != null) {
            commodityParameterList!!.clear()
            commodityParameterList!!.addAll(basicBean.productParameterList!!)
            view!!.findViewById<RecyclerView>(R.id.rvCommodityParameter)?.adapter?.notifyDataSetChanged()
            view!!.findViewById<RecyclerView>(R.id.rvCommodityParameter)?.visibility = View.VISIBLE
        }else{
            view!!.findViewById<RecyclerView>(R.id.rvCommodityParameter)?.visibility = View.GONE
        }
    }

    /**
     * Pushes a bean into the widgets. Most fields are applied only when isNotNull accepts them, so
     * otherwise initView's starting state remains.
     */
    private fun updateView(basicBean: AddNewSampleBean) {
        // The unit labels are rebuilt with their 元/ and 美元/ prefixes, which updateBasicBean strips
        // again.
        if (isNotNull(basicBean.sampleRmbUnit)) {
            view!!.findViewById<TextView>(R.id.tvSamplePriceUnit).text = "元/"+basicBean.sampleRmbUnit
        }
        if (isNotNull(basicBean.sampleDollarUnit)) {
            view!!.findViewById<TextView>(R.id.tvSamplePriceDollarUnit).text = "美元/"+basicBean.sampleDollarUnit
        }
        view!!.findViewById<TextView>(R.id.tvTemplateName).text = basicBean.templateName ?: "" //模板名称
        view!!.findViewById<ProductTypeImageColorView>(R.id.imageColorView).apply {
            setDataUpdateView(basicBean.sampleShowType,basicBean.imageShowType,basicBean.mallImage)
        }

        // Stock and bulk numbers are always written, with null becoming an empty field.
        view!!.findViewById<EditText>(R.id.etStoreNumber).setText(basicBean.stockNumber ?: "")  //库存
        view!!.findViewById<EditText>(R.id.etStoreMinNumber).setText(basicBean.bulkNumber ?: "")  //批发起批
        //是否上架商城 1 yes 0 no
        if (isNotNull(basicBean.whetherShowMall)) {
            if (basicBean.whetherShowMall == "1") {
                view!!.findViewById<RelativeLayout>(R.id.StoreLayout).visibility = View.VISIBLE
            }else{
                view!!.findViewById<RelativeLayout>(R.id.StoreLayout).visibility = View.GONE
            }
        }
        // tvStore and selectedStoreList are rebuilt here exactly as in updateTemplateView,
        // including the rule that the counts must match.
        view!!.findViewById<TextView>(R.id.tvGreyNumType).text = basicBean.stockUnit ?: "公斤"
        if (isNotNull(basicBean.storeId) && isNotNull(basicBean.storeName)) {
            view!!.findViewById<TextView>(R.id.tvStore).text = basicBean.storeName
            val storeIds = basicBean.storeId!!.split(",")  //门店数
            val storeNames = basicBean.storeName!!.split(",")  //门店数

            if (storeIds.size == storeNames.size) {
                selectedStoreList = mutableListOf()
                for (i in storeIds.indices) {
                    val theBean = StoresHomeResultBean.ListBean()
                    theBean.id = storeIds[i]
                    theBean.name = storeNames[i]
                    selectedStoreList!!.add(theBean)
                }
            }
        }
        // An empty mall product name leaves the field untouched. updateBasicBean then falls back
        // to productName.
        if (isNotNull(basicBean.mallProductName)) {
            view!!.findViewById<EditText>(R.id.etShippingMall).setText(basicBean.mallProductName)
        }

        // Sample price tax label: the bean's value comes first, then the stored preference under
        // KeyInterface.WHETHER_TAX_MALL, then tax-excluded. Example: with the bean empty and the
        // preference "1", the label shows 样布含税单价.
        if (isNotNull(basicBean.sampleRmbPriceWhetherIncludeTax)) {
            if (basicBean.sampleRmbPriceWhetherIncludeTax == "1") {
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布含税单价"
            }else{
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布不含税单价"
            }
        }else{
            if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_MALL))) {
                if (SPUtils.getString(KeyInterface.WHETHER_TAX_MALL) == "1") {
                    view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布含税单价"
                }else{
                    view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布不含税单价"
                }
            }else{
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text = "样布不含税单价"
            }
        }
        // Same three-step fallback for the dollar label, using
        // KeyInterface.WHETHER_TAX_MALL_DOLLAR.
        if (isNotNull(basicBean.sampleDollarPriceWhetherIncludeTax)) {
            if (basicBean.sampleDollarPriceWhetherIncludeTax == "1") {
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布含税单价"
            }else{
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布不含税单价"
            }
        }else{
            if (isNotNull(SPUtils.getString(KeyInterface.WHETHER_TAX_MALL_DOLLAR))) {
                if (SPUtils.getString(KeyInterface.WHETHER_TAX_MALL_DOLLAR) == "1") {
                    view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布含税单价"
                }else{
                    view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布不含税单价"
                }
            }else{
                view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text = "样布不含税单价"
            }

        }

        // Sample prices are always written, with an empty string standing for null.
        view!!.findViewById<EditText>(R.id.etSampleClothUnitPrice).setText(basicBean.sampleRmbPrice ?: "")
        view!!.findViewById<EditText>(R.id.etSampleClothUnitPrice_dollar).setText(basicBean.sampleDollarPrice ?: "")


        // Each toggle pair below is set only when its flag is non-empty, so a missing flag keeps
        // initView's yes selection.
        if (isNotNull(basicBean.whetherColorCardToll)) {
            view!!.findViewById<LinearLayout>(R.id.ColorCardMoneyYesLayout).isSelected = basicBean.whetherColorCardToll == "1"
            view!!.findViewById<LinearLayout>(R.id.colorCardMoneyNoLayout).isSelected = basicBean.whetherColorCardToll != "1"
        }
        if (isNotNull(basicBean.whetherOpenBulk)) {
            view!!.findViewById<LinearLayout>(R.id.StoreOpenTrue).isSelected = basicBean.whetherOpenBulk == "1"
            view!!.findViewById<LinearLayout>(R.id.StoreOpenFalse).isSelected = basicBean.whetherOpenBulk != "1"
        }
        if (isNotNull(basicBean.whetherShowStock)) {
            view!!.findViewById<LinearLayout>(R.id.StoreShowTrue).isSelected = basicBean.whetherShowStock == "1"
            view!!.findViewById<LinearLayout>(R.id.StoreShowFalse).isSelected = basicBean.whetherShowStock != "1"
        }
        if (isNotNull(basicBean.whetherProvideColorCard)) {
            view!!.findViewById<LinearLayout>(R.id.colorCardTrue).isSelected = basicBean.whetherProvideColorCard == "1"
            view!!.findViewById<LinearLayout>(R.id.colorCardFalse).isSelected = basicBean.whetherProvideColorCard != "1"
        }

        if (isNotNull(basicBean.whetherBatchSharing)) {
            view!!.findViewById<LinearLayout>(R.id.batchShareTrue).isSelected = basicBean.whetherBatchSharing == "1"
            view!!.findViewById<LinearLayout>(R.id.batchShareFalse).isSelected = basicBean.whetherBatchSharing != "1"
        }

        if (isNotNull(basicBean.whetherShowMall)) {
            view!!.findViewById<LinearLayout>(R.id.showMallTrue).isSelected = basicBean.whetherShowMall == "1"
            view!!.findViewById<LinearLayout>(R.id.showMallFalse).isSelected = basicBean.whetherShowMall != "1"
        }
        // Price-row visibility is set even when whetherColorCardToll is empty, and any value but
        // "1" hides the rows.
        if (basicBean.whetherColorCardToll == "1") {
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayout).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayoutDollar).visibility = View.VISIBLE
        }else{
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayout).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.colorCardUnitPriceLayoutDollar).visibility = View.GONE
        }
        // The colour-card tax labels use the "0" test as in updateTemplateView, so a missing value
        // shows the tax-included label.
        if (basicBean.colorCardRmbPriceWhetherIncludeTax == "0") {
            view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).text = "色卡不含税单价"
        }else {
            view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).text = "色卡含税单价"
        }

        if (basicBean.colorCardDollarPriceWhetherIncludeTax == "0") {
            view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text = "色卡不含税单价"
        }else {
            view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text = "色卡含税单价"
        }

        view!!.findViewById<EditText>(R.id.etColorCardUnitPrice).setText(basicBean.colorCardRmbPrice ?: "")
        view!!.findViewById<EditText>(R.id.etColorCardUnitPrice_dollar).setText(basicBean.colorCardDollarPrice ?: "")

        // The remark list is always cleared, even when the bean has none, so it ends up matching
        // mallCustomizeRemarkList exactly.
        customContentList!!.clear()
        if (basicBean.mallCustomizeRemarkList != null) customContentList!!.addAll(basicBean.mallCustomizeRemarkList!!)
        view!!.findViewById<RecyclerView>(R.id.rvCustomContent)?.adapter?.notifyDataSetChanged()
        Logger.d("test" , "商城主图："  + basicBean.productImages)
        // productImages is one comma-separated string. An empty value leaves the photos already in
        // the grid unchanged.
        if (isNotNull(basicBean.productImages)) {
            mallPhoto!!.clear()
            mallPhoto!!.addAll(basicBean.productImages!!.split(","))
            view!!.findViewById<RecyclerView>(R.id.rvMallPhoto)?.adapter?.notifyDataSetChanged()
            updateButtonWithPhoto()
        }

        // The parameter list is replaced only when the bean has a list. Otherwise rows already
        // added here stay.
        if (basicBean.productParameterList != null) {
            commodityParameterList!!.clear()
            commodityParameterList!!.addAll(basicBean.productParameterList!!)
            view!!.findViewById<RecyclerView>(R.id.rvCommodityParameter)?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reads the form back into basicBean and returns it. The preview click calls it too. It can
     * also write to the view, filling default units and reloading default photos.
     */
    fun updateBasicBean(basic : AddNewSampleBean ?) : AddNewSampleBean{
        // A non-null argument replaces the fragment's bean before anything is read, and null keeps
        // the current one.
        if (basic != null) this.basicBean = basic
        // With a unit already set, the label is read back without its 元/ prefix, unless the label
        // is blank.
        if (isNotNull(basicBean.sampleRmbUnit)) {
            if (view!!.findViewById<TextView>(R.id.tvSamplePriceUnit).text.toString().trim() != "") {
                basicBean.sampleRmbUnit = view!!.findViewById<TextView>(R.id.tvSamplePriceUnit).text.toString().trim().replace("元/","")
            }
        }else{
            // With no unit, the default depends on kind: "1" gives 米 and anything else 公斤. The
            // label is updated to match, so kind "1" shows 元/米.
            if (basicBean.kind == "1") {
                basicBean.sampleRmbUnit = "米"
                view!!.findViewById<TextView>(R.id.tvSamplePriceUnit).text = "元/米"
            }else{
                basicBean.sampleRmbUnit = "公斤"
                view!!.findViewById<TextView>(R.id.tvSamplePriceUnit).text = "元/公斤"
            }
        }

        // The dollar unit follows the same kind rule. When a unit exists, the label is read back
        // without the blank check used for the RMB unit.
        if (isNotNull(basicBean.sampleDollarUnit)) {
            basicBean.sampleDollarUnit = view!!.findViewById<TextView>(R.id.tvSamplePriceDollarUnit).text.toString().trim().replace("美元/","")
        }else{
            if (basicBean.kind == "1") {
                basicBean.sampleDollarUnit = "米"
                view!!.findViewById<TextView>(R.id.tvSamplePriceDollarUnit).text = "美元/米"
            }else{
                basicBean.sampleDollarUnit = "公斤"
                view!!.findViewById<TextView>(R.id.tvSamplePriceDollarUnit).text = "美元/公斤"
            }
        }

        // Show types and mall image come from imageColorView, which onActivityResult also feeds
        // with image picks.
        basicBean.sampleShowType = view!!.findViewById<ProductTypeImageColorView>(R.id.imageColorView).getSampleShowType()
        basicBean.imageShowType = view!!.findViewById<ProductTypeImageColorView>(R.id.imageColorView).getImageShowType()
        basicBean.mallImage = view!!.findViewById<ProductTypeImageColorView>(R.id.imageColorView).getMallImage()

        //只有普通新增的时候；才回读取默认的第一张商城图片
        if (isNotNull(basicBean.sampleId) || basicBean.isHadManualOperation) {
            //编辑的时候
            basicBean.productImages = PhotoUtils.getPictureURL(mallPhoto!!)
        }else{
            //新增的时候，读取默认的商城图片
            Logger.d("test" , "商城主图："  + basicBean.productImages)
            // For a new sample with no manual photo changes, the grid is reloaded from
            // productImages rather than saved into it, so productImages stays as it was.
            if (isNotNull(basicBean.productImages)) {
                mallPhoto!!.clear()
                mallPhoto!!.addAll(basicBean.productImages!!.split(","))
                view!!.findViewById<RecyclerView>(R.id.rvMallPhoto)?.adapter?.notifyDataSetChanged()
                updateButtonWithPhoto()
            }
        }

        // The rows go back as they are, blank ones included, and no field of a row is checked
        // here.
        basicBean.productParameterList = commodityParameterList
        // Each toggle pair becomes "1" or "0" from its yes side's isSelected flag.
        basicBean.whetherOpenBulk = if (view!!.findViewById<LinearLayout>(R.id.StoreOpenTrue).isSelected) "1" else "0" //是否开启批发 1 yes 0 no
        basicBean.whetherShowStock = if (view!!.findViewById<LinearLayout>(R.id.StoreShowTrue).isSelected) "1" else "0" //是否展示库存 1 yes 0 no
        // Stock and bulk numbers are trimmed text, so an empty field gives an empty string, never
        // null.
        basicBean.stockNumber = view!!.findViewById<EditText>(R.id.etStoreNumber).text.toString().trim()  //库存
        basicBean.bulkNumber = view!!.findViewById<EditText>(R.id.etStoreMinNumber).text.toString().trim()  //批发起批
        // stockUnit is the trimmed label, either the menu title or the 公斤 fallback set by
        // updateView.
        basicBean.stockUnit = view!!.findViewById<TextView>(R.id.tvGreyNumType).text.toString().trim()
        if (view!!.findViewById<LinearLayout>(R.id.colorCardTrue).isSelected) {
            basicBean.whetherProvideColorCard = "1"
        } else {
            basicBean.whetherProvideColorCard = "0"
        }

        if (view!!.findViewById<LinearLayout>(R.id.batchShareTrue).isSelected) {
            basicBean.whetherBatchSharing = "1"
        } else {
            basicBean.whetherBatchSharing = "0"
        }

        if (view!!.findViewById<LinearLayout>(R.id.showMallTrue).isSelected) {
            basicBean.whetherShowMall = "1"
        } else {
            basicBean.whetherShowMall = "0"
        }
        // Ids and names are each joined with commas.
        var storeIds = ""
        var storeNames = ""
        if (selectedStoreList != null && selectedStoreList!!.size > 0) {
            selectedStoreList?.forEach {
                storeIds += it.id + ","
                storeNames += it.name + ","
            }
        }
        // The trailing comma is cut, so stores (3,A) and (8,B) give "3,8" and "A,B".
        if(storeIds.length > 0){
            storeIds = storeIds.substring(0, storeIds.length - 1)
        }
        if(storeNames.length > 0){
            storeNames = storeNames.substring(0, storeNames.length - 1)
        }
        // An empty or null selection stores empty strings, which clears any earlier storeId and
        // storeName in the bean.
        basicBean.storeId = storeIds
        basicBean.storeName = storeNames

        if (basic != null) this.basicBean = basic

        // A blank mall product name falls back to the bean's productName.
        if (view!!.findViewById<EditText>(R.id.etShippingMall).text.toString().trim() != "") {
            basicBean.mallProductName = view!!.findViewById<EditText>(R.id.etShippingMall).text.toString().trim()
        }else{
            basicBean.mallProductName = basicBean.productName
        }
        // The tax flags come only from the label text: the exact 样布不含税单价 label gives "0", and
        // anything else gives "1".
        if (view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text.toString() == "样布不含税单价") {  //是否有含税
            basicBean.sampleRmbPriceWhetherIncludeTax = "0"
        }else {
            basicBean.sampleRmbPriceWhetherIncludeTax = "1"
        }
        // Prices are stored untrimmed, unlike the stock fields above.
        basicBean.sampleRmbPrice = view!!.findViewById<EditText>(R.id.etSampleClothUnitPrice).text.toString()  //样布单价
        if (view!!.findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text.toString() == "样布不含税单价") {  //是否有含税
            basicBean.sampleDollarPriceWhetherIncludeTax = "0"
        }else {
            basicBean.sampleDollarPriceWhetherIncludeTax = "1"
        }
        basicBean.sampleDollarPrice = view!!.findViewById<EditText>(R.id.etSampleClothUnitPrice_dollar).text.toString()  //样布单价
        // Colour-card prices and tax flags are read only while charging is selected.
        if (view!!.findViewById<LinearLayout>(R.id.ColorCardMoneyYesLayout).isSelected) {
            basicBean.whetherColorCardToll = "1"

            basicBean.colorCardRmbPrice = view!!.findViewById<EditText>(R.id.etColorCardUnitPrice).text.toString().trim()  //色卡单价
            // Any label text containing 不 counts as tax-excluded and gives "0".
            if (view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard).text.toString().contains("不")) {  //是否有含税
                basicBean.colorCardRmbPriceWhetherIncludeTax = "0"
            }else {
                basicBean.colorCardRmbPriceWhetherIncludeTax = "1"
            }

            basicBean.colorCardDollarPrice = view!!.findViewById<EditText>(R.id.etColorCardUnitPrice_dollar).text.toString().trim()  //色卡单价
            if (view!!.findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text.toString().contains("不")) {  //是否有含税
                basicBean.colorCardDollarPriceWhetherIncludeTax = "0"
            }else {
                basicBean.colorCardDollarPriceWhetherIncludeTax = "1"
            }
        }else{
            // Only the charging flag changes here. The earlier prices and tax flags stay in the
            // bean.
            basicBean.whetherColorCardToll = "0"
        }

        // Remarks are written back as the fragment's current list, including remarks loaded from
        // the bean and remarks added here.
        basicBean.mallCustomizeRemarkList = customContentList
        // Refreshes the add buttons, since mallPhoto may have been reloaded above.
        updateButtonWithPhoto()
        return this.basicBean
    }

    /**
     * Posts a request for page 1 with size 100 for the user's company, using the lazily loaded
     * user's token.
     */
    private fun requestTemplateListData() {
        val jsonObject = JSONObject()
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        // Only this first page is requested, so at most 100 templates reach the dialog if the
        // server honours size.
        jsonObject.put("page", 1)
        jsonObject.put("size", 100)
        Logger.d("test", "请求模板列表 json:$jsonObject")
        // The callback may run after the view is gone, which is why the view lookups below use
        // safe calls.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleTemplateList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求模板列表 data:$data")
                val bean = Gson().fromJson(data.toString(), SampleTemplateListBean::class.java)
                // The list is refilled in place and then handed to the dialog with setData. An
                // empty or missing result leaves it empty.
                templateList!!.clear()
                if (bean?.result?.sampleTemplateList != null ) templateList!!.addAll(bean.result?.sampleTemplateList ?: mutableListOf())
                actionActionSelectSampleTemplateDialog?.setData(templateList!!)
                // No templates shows the add prompt and hides the selector. The
                // selectTemplateLayout click handler reads that prompt's visibility to decide
                // whether to open the dialog.
                if (templateList!!.size == 0) {
                    view?.findViewById<ImageView>(R.id.selectTemplate)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tvAddTemplate)?.visibility = View.VISIBLE
                }else{
                    view?.findViewById<ImageView>(R.id.selectTemplate)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tvAddTemplate)?.visibility = View.GONE
                }

            }

            // Errors only log and show KeyInterface.ERROR, and the list, dialog and icons keep
            // their previous state.
            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Each branch below runs only when both the request and result codes match the pair the
     * launching screen uses.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to imageColorView first, whatever its codes, so it can handle its own
        // image picks.
        view!!.findViewById<ProductTypeImageColorView>(R.id.imageColorView).selectImgCallBack(requestCode, resultCode, data)
        Logger.d("onActivityResult", "requestCode:$requestCode resultCode:$resultCode")
        // 5567 for both codes means the template editor finished, and the list is reloaded from
        // the server.
        if (requestCode == 5567 && resultCode == 5567) {
            //刷新模板列表
            requestTemplateListData()
        }

        // Colour-as-main images come back as one comma-separated string and are appended, not
        // replacing. The manual flag stops updateBasicBean from reloading productImages over them.
        if (requestCode == 5566 && resultCode == 5566) {
            if (data == null) return
            // A missing "image" extra becomes an empty string, which isNotNull rejects, so nothing
            // is added.
            val images = data.getStringExtra("image") ?: ""
            if (isNotNull(images)) {
                mallPhoto!!.addAll(images.split(","))
                view!!.findViewById<RecyclerView>(R.id.rvMallPhoto)?.adapter?.notifyDataSetChanged()
                updateButtonWithPhoto()
                basicBean.isHadManualOperation = true
            }
        }


        // Upload results need result code 34 and a non-null "pictureList". The pictures are
        // appended and the manual flag is set.
        if (requestCode == 1234 && resultCode == 34) {
            if (data == null) return
            // The extra is read twice: once for the null check and again to get the list.
            if (data.getStringArrayListExtra("pictureList") != null) {
                val pictureList = data.getStringArrayListExtra("pictureList")
                mallPhoto!!.addAll(pictureList)
                basicBean.isHadManualOperation = true
                view!!.findViewById<RecyclerView>(R.id.rvMallPhoto)?.adapter?.notifyDataSetChanged()
                updateButtonWithPhoto()
            }
        }

        //选择销售门店
        if (requestCode == 667 && resultCode == 667) {
            // A 667 result without data leaves the previous selection and tvStore unchanged.
            if (data == null) {
                return
            }
            // The returned list replaces the whole selection, and updateBasicBean later joins its
            // ids and names.
            selectedStoreList = data.getSerializableExtra("list") as MutableList<StoresHomeResultBean.ListBean>
            //如果有选择的门店，展示
            var stores = ""
            // tvStore shows the names joined with commas, so (3,A) and (8,B) show "A,B". An empty
            // list clears the label.
            if (selectedStoreList != null && selectedStoreList!!.size > 0) {
                selectedStoreList!!.forEach {
                    stores += it.name + ","
                }
                if(stores.length > 0){
                    stores = stores.substring(0, stores.length - 1)
                }
            }
            view!!.findViewById<TextView>(R.id.tvStore)?.text = stores
        }
    }
}
