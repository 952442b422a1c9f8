/*
 * Runs the screen that creates or edits a stock warning: minimum and maximum thresholds for piece
 * count (volume) and quantity (kgMeter) on a product, tied to either a warehouse with an area or a
 * factory. initData picks the mode. If the intent carries "resultBean", it fills the screen from
 * that record and locks the location selectors. Otherwise it asks the server for the company's
 * default warehouse. The location and product fields are changed by picker callbacks and by
 * onActivityResult (request codes 34666 and 7899), then read back when saving. New records send
 * the whole shippingCarList as productList, while edits send the single product held in bean. Each
 * successful delete or save finishes the activity.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.contract.SelectFactoryOrStoreActivity
import com.talvanix.supersend.activity.view.sample.BatchSelectSampleActivity
import com.talvanix.supersend.activity.view.sample.BatchSelectSampleSelectColorActivity
import com.talvanix.supersend.activity.view.store.StoreSearchResultActivity
import com.talvanix.supersend.adapter.WarningProductList
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.MyStockWarningDTO
import com.talvanix.supersend.bean.MyStockWarningListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.bean.StoreFilterConditionBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_add_edit_store_warning.*
import java.io.Serializable
import org.json.JSONObject

class AddEditStoreWarningActivity : BaseActivity() {
    /**
     * Non-null only in edit mode. initView uses it to choose the title and whether delete shows,
     * btNext uses it to choose between requestSave and requestSaveEdit, and
     * requestSave/requestSaveEdit read its myStockWarningId.
     */
    private var resultBean: MyStockWarningListBean? = null
    /**
     * Choices for both unit pickers. A pick from either picker writes the same entry to both the
     * min and max unit labels.
     */
    private var unitList = mutableListOf("米", "码", "公斤")
    /**
     * Product shown in edit mode, built from resultBean in initData. requestSaveEdit refuses to
     * save while it is null, and productDetailLayout passes it to the stock detail screen.
     */
    private var bean: ProductItemListBean? = null
    /**
     * Stays null until an area list arrives, either from the default warehouse response or from a
     * chosen warehouse. Until then, tapping the area selector does nothing.
     */
    private var storeAreaOptions: OptionsPickerView<*>? = null
    /**
     * Parallel to areaNameList: the picker shows names and returns an index, and that same index
     * is used to read the id from this list.
     */
    private val areaIdList = mutableListOf<String>()
    private val areaNameList = mutableListOf<String>()
    /**
     * Warehouse/area and factory are alternatives. Picking a factory clears all four warehouse and
     * area fields, and picking a warehouse clears both factory fields.
     */
    private var warehouseId = ""
    private var warehouseName = ""
    private var areaId = ""
    private var areaName = ""
    private var factoryId = ""
    private var factoryName = ""
    /**
     * The same list instance is handed to the WarningProductList adapter, so every change here
     * must be followed by notifyDataSetChanged to show on screen.
     */
    private var shippingCarList = mutableListOf<AddNewSampleBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_store_warning)
        // initData must run before initView, because initView reads resultBean to choose the title
        // and whether the delete button is visible.
        initData()
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        val intent = this.intent ?: return
        // A "resultBean" extra switches the screen into edit mode. Without it, the else branch
        // fetches the default warehouse.
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean =
                intent.getSerializableExtra("resultBean") as MyStockWarningListBean
            if (resultBean?.warehouseId.isNotNull()) {
                tvStore.text = resultBean?.warehouseName
                warehouseName = resultBean?.warehouseName ?: ""
                warehouseId = resultBean?.warehouseId ?: ""
            }
            // Checked after the warehouse branch, so when a record holds both a factory and a
            // warehouse, tvStore ends up showing the factory name.
            if (resultBean?.factoryId.isNotNull()) {
                factoryName = resultBean?.factoryName ?: ""
                factoryId = resultBean?.factoryId ?: ""
                tvStore.text = resultBean?.factoryName
                //更改布局样式
                selectStoreAreaLayout.visibility = View.GONE
                line.visibility = View.GONE
                selectStoreFactoryLayout.layoutParams = selectStoreFactoryLayout.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // Area values are copied even for factory records, where the area layout is hidden.
            tvStoreArea.text = resultBean?.areaName ?: ""
            areaName = resultBean?.areaName ?: ""
            areaId = resultBean?.areaId ?: ""
            //展示产品
            bean = ProductItemListBean().apply {
                materialType = resultBean?.materialType ?: ""
                level = resultBean?.level ?: ""
                productNo = resultBean?.productNo ?: ""
                productName = resultBean?.productName ?: ""
                colorNo = resultBean?.colorNo ?: ""
                backgroundColor = resultBean?.backgroundColor ?: ""
                printNo = resultBean?.printNo ?: ""
                addSoft = resultBean?.addSoft ?: ""
                afterProcess = resultBean?.afterProcess ?: ""
                volume = resultBean?.volume ?: ""
                kgMeter = resultBean?.kgMeter ?: ""
                unit = resultBean?.unit ?: ""
                greyCloth = resultBean?.greyCloth ?: ""
                greyClothNo = resultBean?.greyClothNo ?: ""
            }
            // showProduct also sets both unit labels from resultBean's maxUnit/minUnit.
            showProduct(bean)
            //展示预警参数
            etMaxVolume.setText(resultBean?.maxVolume ?: "")
            etMinVolume.setText(resultBean?.minVolume ?: "")
            etMaxKgMeter.setText(resultBean?.maxKgMeter ?: "")
            etMinKgMeter.setText(resultBean?.minKgMeter ?: "")

            // In edit mode the add-product entry is hidden, so shippingCarList stays empty and the
            // product cannot be changed; only the thresholds can be edited.
            productDetailLayout.visibility = View.VISIBLE
            selectProductLayout.visibility = View.VISIBLE
            addProductLayout.visibility = View.GONE

            //禁用筛选
            selectStoreFactoryLayout.isFocusableInTouchMode = false
            selectStoreFactoryLayout.isFocusable = false
            selectStoreAreaLayout.isFocusableInTouchMode = false
            selectStoreAreaLayout.isFocusable = false
            selectStoreFactoryLayout.isEnabled = false
            selectStoreAreaLayout.isEnabled = false
        } else {
            //请求默认仓库
            requestDefaultStoreArea()
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Title and delete button follow the mode: deletion is offered only when an existing
        // record was passed in.
        if (resultBean == null) {
            ToolbarUtil.settoolbar(this, "新增预警设置")
            tvDelete.visibility = View.GONE
        } else {
            ToolbarUtil.settoolbar(this, "编辑预警设置")
            tvDelete.visibility = View.VISIBLE
        }
        //产品
        rvProduct.layoutManager = LinearLayoutManager(this)
        val adapter = WarningProductList(this, shippingCarList)
        rvProduct.adapter = adapter
        //产品删除
        adapter.setOnItemDeleteListener(object : WarningProductList.OnItemDeleteListener {
            override fun onItemDelete(view: View, position: Int) {
                // Removes the row from the shared list, then refreshes the list and the button
                // labels. These are the same two label states that onActivityResult sets, chosen
                // by whether any product remains.
                shippingCarList.removeAt(position)
                rvProduct?.adapter?.notifyDataSetChanged()
                if (shippingCarList.size > 0) {
                    tvAddProduct.text = "添加色号"
                    tvProductTitle.visibility = View.VISIBLE
                } else {
                    tvAddProduct.text = "添加产品"
                    tvProductTitle.visibility = View.GONE
                }
            }
        })
        //产品点击-》详情
        adapter.setOnItemClickLitener(object : WarningProductList.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //产品库存详情
                val bean = shippingCarList[position]
                val productSearchBean = ProductItemListBean().apply {
                    productName = bean.productName
                    productNo = bean.productNo
                    printNo = bean.printNo
                    colorNo = bean.colorNo
                    materialType = bean.materialType
                    level = bean.level
                    backgroundColor = bean.backgroundColor
                }
                val intent = Intent(
                    this@AddEditStoreWarningActivity,
                    StoreSearchResultActivity::class.java
                )
                intent.putExtra("bean", productSearchBean as Serializable)
                intent.putExtra("contract", true)
                startActivity(intent)
            }
        })

        //单位选择
        selectUnitMax.click {
            OptionPickerModel(this).initCustomOptionPicker(unitList,
                "unitList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        tvUnitMin.text = cardItem[options1]
                        tvUnitMax.text = cardItem[options1]
                    }
                }).show()
        }
        selectUnitMin.click {
            OptionPickerModel(this).initCustomOptionPicker(unitList,
                "unitList",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        tvUnitMin.text = cardItem[options1]
                        tvUnitMax.text = cardItem[options1]
                    }
                }).show()
        }

        //仓库筛选
        selectStoreAreaLayout.click {
            // The area picker exists only after an area list has been loaded, so before that this
            // tap has no effect.
            if (storeAreaOptions != null) {
                storeAreaOptions?.show()
            }
        }
        selectStoreFactoryLayout.click {
            val intent = Intent(this, SelectFactoryOrStoreActivity::class.java)
            // The result is handled in onActivityResult only when both the request code and the
            // result code are 34666.
            startActivityForResult(intent, 34666)
        }
        //添加产品,直接跳转到批量选择样版
        addProductLayout.click {
            // With products already chosen, the color screen opens for the same sample: the first
            // product serves as the template, together with its sampleId and the whole current
            // list. Otherwise the batch sample screen opens restricted to a single sample. Both
            // routes return under request code 7899.
            if (shippingCarList.size > 0) {
                val intent =
                    Intent(this, BatchSelectSampleSelectColorActivity::class.java)
                intent.putExtra("resultBean", shippingCarList[0] as Serializable)
                intent.putExtra("sampleId", shippingCarList[0].sampleId)
                intent.putExtra("list", shippingCarList as Serializable)
                startActivityForResult(intent, 7899)
            } else {
                val intent = Intent(this, BatchSelectSampleActivity::class.java)
                intent.putExtra("singleSample", true)
                startActivityForResult(intent, 7899)
            }
        }
        productDetailLayout.click {
            val intent = Intent(this, StoreSearchResultActivity::class.java)
            // bean is set only by initData in edit mode.
            intent.putExtra("bean", bean as Serializable?)
            intent.putExtra("contract", true)
            startActivity(intent)
        }
        tvDelete.click {
            requestDelete()
        }
        btNext.text = "保存"
        // A single save button serves both modes, dispatched on whether resultBean was supplied.
        btNext.click {
            if (resultBean == null) {
                //新增
                requestSave()
            } else {
                //编辑
                requestSaveEdit()
            }
        }
    }

    //删除
    private fun requestDelete() {
        // Deletion is reachable only through tvDelete, which is visible only in edit mode. The
        // request sends the user's baseToken and the record's myStockWarningId.
        val token = JSONObject()
        val user = UserDbService.getInstance(this).user
        token.put("baseToken", user?.baseToken ?: "")
        token.put("myStockWarningId", resultBean?.myStockWarningId)
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestDeleteStoreWarning, token.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data.toString())
                    toast("删除成功")
                    // A confirmed delete closes the screen. On error the screen stays open and
                    // only a generic message is shown.
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    //获取默认仓库
    private fun requestDefaultStoreArea() {
        // Each of the three fields becomes "" when no user is stored. UserDbService is queried
        // once per field.
        val token = JSONObject()
        token.put("baseToken", UserDbService.getInstance(this).user?.baseToken ?: "")
        token.put("companyId", UserDbService.getInstance(this).user?.companyId ?: "")
        token.put("userId", UserDbService.getInstance(this).user?.id ?: "")
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestCompanyDefaultStore, token.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data.toString())
                    // The whole response is parsed with Gson. getDefaultStoreAreaSucceed then
                    // takes its nested result.
                    val bean =
                        Gson().fromJson(
                            data.toString(),
                            StoreFilterConditionBean::class.java
                        )
                    getDefaultStoreAreaSucceed(bean)
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    //获取默认仓库成功
    private fun getDefaultStoreAreaSucceed(result: StoreFilterConditionBean?) {
        // Returns early when either the response or its nested result is missing, so the let block
        // below runs only with a present result.
        result?.result ?: return
        result?.result?.let { res ->
            //显示默认仓库
            warehouseId = res.warehouseId ?: ""
            warehouseName = res.name ?: ""
            tvStore?.text = warehouseName
            //显示默认仓库下的库区列表
            res.areaList?.run {
                // Both lists are cleared before refilling so that picker indices line up with the
                // new areas only.
                areaIdList.clear()
                areaNameList.clear()
                for (index in this.indices) {
                    //库区id
                    areaIdList.add(this[index].warehouseId)
                    //库区名字列表
                    areaNameList.add(this[index].name)
                }
                //仓库筛选条件初始化
                storeAreaOptions = OptionPickerModel(this@AddEditStoreWarningActivity)
                    .initCustomOptionPicker(areaNameList,
                        "areaNameList",
                        object : OptionPickerInterface {
                            override fun onOptionsSelect(
                                s: String,
                                cardItem: MutableList<String>,
                                options1: Int,
                                option2: Int,
                                options3: Int,
                                v: View?
                            ) {
                                // options1 indexes both parallel lists. For example, picking the
                                // second area sets areaId to areaIdList[1] and areaName to
                                // areaNameList[1].
                                tvStoreArea.text = cardItem[options1]
                                areaId = areaIdList[options1]
                                areaName = areaNameList[options1]
                            }
                        })
            }
        }
    }

    /**
     * 新增预警
     */
    private fun requestSave() {
        //请先选择产品
        if (shippingCarList.size == 0) {
            toast("请先选择产品")
            return
        }
        // The "Length" values are the piece-count (volume) thresholds. The "KgMeter" values are
        // the quantity thresholds.
        val minLength = etMinVolume.text.toString().trim()
        val maxLength = etMaxVolume.text.toString().trim()
        val minKgMeter = etMinKgMeter.text.toString().trim()
        val maxKgMeter = etMaxKgMeter.text.toString().trim()
        //2、请至少设置一个预警
        if (minLength == "" && maxLength == "" && minKgMeter == "" && maxKgMeter == "") {
            toast("请至少设置一个预警：预警匹数或者预警数量")
            return
        }
        //3、请保证匹数的上限大于下限
        if (minLength != "" && maxLength != "" && minLength.toInt() > maxLength.toInt()) {
            toast("请保证匹数的上限大于下限")
            return
        }
        //4、请保证数量的上限大于下限
        if (minKgMeter != "" && maxKgMeter != "" && minKgMeter.toDouble() > maxKgMeter.toDouble()) {
            toast("请保证数量的上限大于下限")
            return
        }
        val currentUser = UserDbService.getInstance(this).user
        // When no user is stored, nothing is sent and no message is shown.
        if (currentUser != null) {
            val warn = MyStockWarningDTO().apply {
                baseToken = currentUser.baseToken
                companyId = currentUser.companyId
                companyName = currentUser.companyName
                // In add mode resultBean is null, so this is "".
                myStockWarningId = resultBean?.myStockWarningId ?: ""
                updateTime = DateUtil.getCurrentTime()
                minVolume = minLength
                maxVolume = maxLength
                this.minKgMeter = minKgMeter
                this.maxKgMeter = maxKgMeter
                maxUnit = tvUnitMax.text.toString().trim()
                minUnit = tvUnitMin.text.toString().trim()
                // The factory is sent when either factoryName or factoryId is non-empty. Otherwise
                // the warehouse and area fields are sent, even if they are empty. For example,
                // after a factory pick sets factoryId, the warehouse fields are not set on the DTO
                // at all.
                if (this@AddEditStoreWarningActivity.factoryName == "" && this@AddEditStoreWarningActivity.factoryId == "") {
                    this.warehouseName = this@AddEditStoreWarningActivity.warehouseName
                    this.areaName = this@AddEditStoreWarningActivity.areaName
                    this.warehouseId = this@AddEditStoreWarningActivity.warehouseId
                    this.areaId = this@AddEditStoreWarningActivity.areaId
                } else {
                    this.factoryName = this@AddEditStoreWarningActivity.factoryName
                    this.factoryId = this@AddEditStoreWarningActivity.factoryId
                }
                // A fresh list is created here, then filled below with one entry per selected
                // product.
                productList = ArrayList<MyStockWarningDTO.ProductBean>()
            }
            // Each selected sample becomes one ProductBean. The sample's grayColor and grayNo map
            // to greyCloth and greyClothNo.
            shippingCarList.forEach {
                val product = MyStockWarningDTO.ProductBean().apply {
                    addSoft = it.addSoft
                    afterProcess = it.afterProcess
                    backgroundColor = it.backgroundColor
                    colorNo = it.colorNo
                    greyCloth = it.grayColor
                    greyClothNo = it.grayNo
                    level = it.level
                    materialType = it.materialType
                    printNo = it.printNo
                    productName = it.productName
                    productNo = it.productNo
                    unit = it.unit
                }
                warn.productList.add(product)
            }

            // Gson serializes the whole DTO, including productList, into the request body.
            val json = Gson().toJson(warn)
            OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestSaveStoreWarning, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:" + data.toString())
                        toast("保存成功")
                        // The screen closes only after the server accepts the save. A failure
                        // leaves all entered values in place.
                        finish()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })
        }
    }

    /**
     * 编辑预警
     */
    private fun requestSaveEdit() {
        //请先选择产品
        if (bean == null) {
            toast("请先选择产品")
            return
        }
        val minLength = etMinVolume.text.toString().trim()
        val maxLength = etMaxVolume.text.toString().trim()
        val minKgMeter = etMinKgMeter.text.toString().trim()
        val maxKgMeter = etMaxKgMeter.text.toString().trim()
        //2、请至少设置一个预警
        if (minLength == "" && maxLength == "" && minKgMeter == "" && maxKgMeter == "") {
            toast("请至少设置一个预警：预警匹数或者预警数量")
            return
        }
        //3、请保证匹数的上限大于下限
        if (minLength != "" && maxLength != "" && minLength.toInt() > maxLength.toInt()) {
            toast("请保证匹数的上限大于下限")
            return
        }
        //4、请保证数量的上限大于下限
        if (minKgMeter != "" && maxKgMeter != "" && minKgMeter.toDouble() > maxKgMeter.toDouble()) {
            toast("请保证数量的上限大于下限")
            return
        }
        val currentUser = UserDbService.getInstance(this).user
        // As in requestSave, nothing is sent when no user is stored.
        if (currentUser != null) {
            val warn = MyStockWarningDTO().apply {
                baseToken = currentUser.baseToken
                companyId = currentUser.companyId
                companyName = currentUser.companyName
                myStockWarningId = resultBean?.myStockWarningId ?: ""
                // Edit sends the product flattened onto the DTO's own fields, taken from bean,
                // rather than through productList as in requestSave.
                materialType = bean?.materialType ?: ""
                level = bean?.level ?: ""
                productNo = bean?.productNo ?: ""
                productName = bean?.productName ?: ""
                colorNo = bean?.colorNo ?: ""
                backgroundColor = bean?.backgroundColor ?: ""
                printNo = bean?.printNo ?: ""
                addSoft = bean?.addSoft ?: ""
                afterProcess = bean?.afterProcess ?: ""
                volume = bean?.volume ?: ""
                kgMeter = bean?.kgMeter ?: ""
                unit = bean?.unit ?: ""
                greyCloth = bean?.greyCloth ?: ""
                greyClothNo = bean?.greyClothNo ?: ""
                updateTime = DateUtil.getCurrentTime()
                minVolume = minLength
                maxVolume = maxLength
                this.minKgMeter = minKgMeter
                this.maxKgMeter = maxKgMeter
                maxUnit = tvUnitMax.text.toString().trim()
                minUnit = tvUnitMin.text.toString().trim()
                // Same location rule as in requestSave: any factory value wins over the warehouse
                // and area. In edit mode these values come from initData, because the selectors
                // are disabled.
                if (this@AddEditStoreWarningActivity.factoryName == "" && this@AddEditStoreWarningActivity.factoryId == "") {
                    this.warehouseName = this@AddEditStoreWarningActivity.warehouseName
                    this.areaName = this@AddEditStoreWarningActivity.areaName
                    this.warehouseId = this@AddEditStoreWarningActivity.warehouseId
                    this.areaId = this@AddEditStoreWarningActivity.areaId
                } else {
                    this.factoryName = this@AddEditStoreWarningActivity.factoryName
                    this.factoryId = this@AddEditStoreWarningActivity.factoryId
                }
            }
            val json = Gson().toJson(warn)
            OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestEditStoreWarning, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:" + data.toString())
                        toast("保存成功")
                        finish()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })
        }
    }

    //从批量选择样版和颜色返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts result code 7899 or 77 from either sample screen; other result codes leave the
        // product list untouched.
        if (requestCode == 7899 && (resultCode == 7899 || resultCode == 77)) {
            //请求成功
            data ?: return
            // The returned "list" replaces the selection instead of being appended to it. This is
            // consistent with the color screen having received the current list.
            val sampleList =
                data.getSerializableExtra("list") as MutableList<AddNewSampleBean>
            //将数据装入shippingCarList
            shippingCarList.clear()
            shippingCarList.addAll(sampleList)
            rvProduct?.adapter?.notifyDataSetChanged()
            Logger.d("test", "shippingCarList:${shippingCarList.size}")
            if (shippingCarList.size > 0) {
                tvProductTitle.visibility = View.VISIBLE
                tvProductTitle.text =
                    "产品：" + shippingCarList[0].productNo + " " + shippingCarList[0].productName
                tvAddProduct.text = "添加色号"
                // The first product's unit becomes both threshold units, falling back to the
                // default label when that unit is null.
                tvUnitMax.text = shippingCarList[0].unit ?: "米"
                tvUnitMin.text = shippingCarList[0].unit ?: "米"
            } else {
                tvProductTitle.visibility = View.GONE
                tvAddProduct.text = "添加产品"
            }
        }
        //选择完区域
        if (requestCode == 34666 && resultCode == 34666) {
            data ?: return
            // A factory pick widens the factory selector, hides the area row and divider, and
            // clears all warehouse and area state so that saves send the factory.
            if (data.getSerializableExtra("FactoryBean") != null) {
                //选择完成厂库，将厂库展示出来
                selectStoreFactoryLayout.layoutParams = selectStoreFactoryLayout.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                val factoryBean =
                    data.getSerializableExtra("FactoryBean") as FactoryListBean?
                Logger.d("test", "selectedFactory:$factoryBean")
                //隐藏仓库线
                selectStoreAreaLayout.visibility = View.GONE
                line.visibility = View.GONE
                factoryId = factoryBean?.factoryId ?: ""
                factoryName = factoryBean?.factoryName ?: ""
                tvStore.text = factoryName
                //清空仓库区域选择
                areaId = ""
                areaName = ""
                warehouseId = ""
                warehouseName = ""
            }
            // Checked after the factory branch, so if both extras are present, the warehouse
            // choice is applied last and wins.
            if (data.getSerializableExtra("StoreBean") != null) {
                //选择完仓库，记录仓库id和名字
                //仓库库区展开
                selectStoreFactoryLayout.layoutParams = selectStoreFactoryLayout.layoutParams.apply {
                    // Narrowed to 95dp so that the now-visible area selector fits beside it.
                    width = DensityUtils.dp2px(this@AddEditStoreWarningActivity, 95f)
                }
                val storeBean =
                    data.getSerializableExtra("StoreBean") as StoreFilterBean.ResultBean?
                Logger.d("test", "selectedStore:" + storeBean.toString())
                //展示仓库线
                selectStoreAreaLayout.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
                //清空厂库选择
                factoryName = ""
                factoryId = ""
                //清空库区选择
                areaId = ""
                areaName = ""
                tvStoreArea.text = ""
                //记录当前仓库
                warehouseId = storeBean?.warehouseId ?: ""
                warehouseName = storeBean?.name ?: ""
                tvStore.text = warehouseName
                // The area lists and picker are rebuilt exactly as in getDefaultStoreAreaSucceed,
                // using the chosen warehouse's areas.
                storeBean?.areaList?.run {
                    areaIdList.clear()
                    areaNameList.clear()
                    for (i in this.indices) {
                        //库区id
                        areaIdList.add(this[i].warehouseId)
                        //库区名字列表
                        areaNameList.add(this[i].name)
                    }
                    //仓库筛选条件初始化
                    storeAreaOptions = OptionPickerModel(this@AddEditStoreWarningActivity)
                        .initCustomOptionPicker(areaNameList,
                            "areaNameList",
                            object : OptionPickerInterface {
                                override fun onOptionsSelect(
                                    s: String,
                                    cardItem: MutableList<String>,
                                    options1: Int,
                                    option2: Int,
                                    options3: Int,
                                    v: View?
                                ) {
                                    tvStoreArea.text = cardItem[options1]
                                    // As with the default warehouse, the picked index reads both
                                    // parallel lists.
                                    areaId = areaIdList[options1]
                                    areaName = areaNameList[options1]
                                }
                            })
                }
            }
        }
    }

    //展示产品
    @SuppressLint("SetTextI18n")
    private fun showProduct(bean: ProductItemListBean?) {
        // Builds one display line: the product part is productNo and productName, each followed by
        // a space, and then a color part where each later rule overwrites the earlier ones.
        var product = ""
        //产品号
        if (bean?.productNo.isNotNull()) {
            product = "${bean?.productNo} "
        }
        //产品名字
        if (bean?.productName.isNotNull()) {
            product = "$product${bean?.productName} "
        }
        var color = ""
        //颜色描述
        if (bean?.grayNo.isNotNull()) {
            color = bean?.grayNo ?: ""
        } else {
            if (bean?.grayColor.isNotNull()) {
                color = resources.getString(R.string.grayColor1)
            }
        }
        //颜色/花号
        if (bean?.colorNo.isNotNull()) {
            color = "色号：${bean?.colorNo}"
        }
        // With a backgroundColor present, a print shows as backgroundColor/printNo. For example,
        // "Red" and "P3" give "Red/P3".
        if (bean?.printNo.isNotNull()) {
            color = "花号：${bean?.printNo}"
            if (bean?.backgroundColor.isNotNull()) {
                color = "${bean?.backgroundColor}/${bean?.printNo}"
            }
        }
        //颜色及加软
        if (bean?.addSoft.isNotNull()) {
            if (bean?.backgroundColor.isNotNull()) {
                val c = "颜色：${bean?.backgroundColor}"
                if (bean?.addSoft == "1") {
                    color = "$c 加软"
                } else {
                    color = "$c 未加软"
                }
            }
        }
        val s = product + color
        tvProduct.text = s
        // initData is the only caller of showProduct, so the units come from the edited record and
        // fall back to the default label when null.
        tvUnitMax.text = resultBean?.maxUnit ?: "米"
        tvUnitMin.text = resultBean?.minUnit ?: "米"
    }

}
