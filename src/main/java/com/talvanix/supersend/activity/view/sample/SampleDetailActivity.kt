/*
 * Shows one sample's details fetched from the server, and offers copy, edit, delete, print and
 * share actions on it. onCreate reads the sample id and price flag from the launching intent. It
 * then builds every RecyclerView with an adapter bound to one of the activity's own mutable lists.
 * onResume posts the detail request, and getDataSucceed clears and refills those same list objects
 * and calls notifyDataSetChanged, so each adapter and its list must keep sharing one reference.
 * The parsed result is kept in intentBean, which the print, copy and share actions read and partly
 * overwrite before handing it to other screens. The current user's right flags decide which menus,
 * hidden remarks and internal photos are shown.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.ColorStrPhotoAdapter
import com.talvanix.supersend.adapter.CompanyAddNewSampleAdapter
import com.talvanix.supersend.adapter.PhotoShowAdapter
import com.talvanix.supersend.adapter.SupplierAddNewSampleAdapter
import com.talvanix.supersend.adapter.TextDetailBasicAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.SampleRoomDetailBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionBottomSharedDialog
import com.talvanix.supersend.viewcustom.ActionShareDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_sample_detail.*
import org.json.JSONObject

class SampleDetailActivity : BaseActivity() {
    /**
     * Last detail result from the server. It is null until the first successful request. The print
     * and copy actions change it in place, and those changes stay until the next fetch replaces
     * it.
     */
    private var intentBean: AddNewSampleBean? = null

    /**
     * Read once from the launching intent, defaulting to false, and only forwarded to the color
     * photo adapter.
     */
    private var priceGone: Boolean = false
    /**
     * Backing list for rvBasicMsg's adapter. The object itself is never replaced, only cleared and
     * refilled, because the adapter keeps this reference.
     */
    private var basicList: MutableList<String> = ArrayList()
    private var hideRemarkList: MutableList<String> = ArrayList()
    /**
     * Rows for the shopping section, whose adapter can collapse them behind the more/less toggle.
     */
    private var shoppingMallList: MutableList<String> = ArrayList()
    /**
     * moreList1 to moreList3 back the three text lists inside the collapsible extra-info section.
     */
    private var moreList1: MutableList<String> = ArrayList()
    private var moreList2: MutableList<String> = ArrayList()
    private var moreList3: MutableList<String> = ArrayList()
    private var supplierList: MutableList<SupplierListBean> = ArrayList()
    private var factoryList: MutableList<FactoryListBean> = ArrayList()
    private var insidePhotoList: MutableList<String> = ArrayList()
    private var otherPhotoList: MutableList<ColorPrintImageListBean> = ArrayList()
    /**
     * Stays "" until a response arrives. It picks the product type label and whether the
     * grey-cloth row or the cloth-kind row is shown.
     */
    private var materialType = "" //1坯布 2半成品 3成品
    private var firstImgUrl = ""
    /**
     * An empty id means onResume sends no request.
     */
    private var sampleId = ""
    private var gongYiPhoto: MutableList<String> = ArrayList()
    /**
     * Kept as a field so getDataSucceed can pass the material type to an adapter that was created
     * while the type was still "".
     */
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_detail)
        // getData must run before initView, because initView passes priceGone to the color photo
        // adapter.
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("sampleId") != null) {
            sampleId = intent.getStringExtra("sampleId")
        }
        priceGone = intent.getBooleanExtra("priceGone", false)
    }

    override fun onResume() {
        super.onResume()
        // The detail is fetched again on every resume, so coming back from the edit, copy or print
        // screens shows fresh data and replaces any changes made to intentBean.
        if (sampleId != "") {
            requestDetailData(sampleId)
        }
    }

    private fun requestDetailData(sampleId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@SampleDetailActivity).user.baseToken)
        json.put("sampleId", sampleId)
        val customId = UserDbService.getInstance(this).user.id
        json.put("privateImageOperatorId", customId)
        // Reads the sort toggles from initView. onResume runs after onCreate, so on first load the
        // color toggle is selected and the request sends sortType "2".
        if (tvSortDefault.isSelected) {
            json.put("sortType", "1")
        } else {
            json.put("sortType", "2")
        }
        // Logs a copy of the request with the token removed; the body that is sent still contains
        // it.
        Logger.d("sample", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDetail, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("sample", "data:" + data.toString())
                        // Parses the whole response with Gson, but only its result object is used.
                        val bean = Gson().fromJson<SampleRoomDetailBean>(data.toString(), SampleRoomDetailBean::class.java!!)
                        getDataSucceed(bean.result)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("sample", "error:$meg")
                        ToastUtils.showShort(this@SampleDetailActivity, KeyInterface.ERROR)
                    }
                })
    }

    private fun getDataSucceed(resultBean: AddNewSampleBean?) {
        // A null result leaves every view as it was.
        if (resultBean == null) return
        Logger.d("sample", "resultBean:" + resultBean.toString())
        intentBean = resultBean
        // The response must carry materialType; the non-null assertion throws here before any view
        // is filled.
        materialType = resultBean.materialType!!
        colorStrPhotoAdapter?.setMaterialType(materialType)

        //编号
        ToolbarUtil.settoolbar(this, resultBean.productNo)
        // Codes "1" to "3" map to fixed labels; any other code, including "", gives an empty
        // label.
        tvProductType.text = when (materialType) {
            "1" -> {
                //面料类型
                "坯布"
            }
            "2" -> {
                "半成品"
            }
            "3" -> {
                "成品"
            }
            else -> {
                ""
            }
        }
        // The level maps the same way, with unknown levels shown as empty text.
        tvLevel.text = when (resultBean.level) {
            "1" -> {
                //等级
                "一等品"
            }
            "2" -> {
                "二等品"
            }
            "3" -> {
                "次品"
            }
            else -> {
                ""
            }
        }
        //分类 kind 1梭织 其他针织
        tvFenLei.text = if (resultBean.kind == "1") "梭织" else "针织"
        //服装类型 clothKind 1净色 其他印花
        if (this.materialType == "1") {
            // Grey cloth (type "1") shows the grayColor row in place of the cloth-kind row. Every
            // other type, unknown ones included, shows the cloth kind, where only "1" means solid
            // color.
            clothTypeLayout.visibility = View.GONE
            PiTypeLayout.visibility = View.VISIBLE
            tvPiType.text = resultBean.grayColor
        } else {
            clothTypeLayout.visibility = View.VISIBLE
            PiTypeLayout.visibility = View.GONE
            tvClothType.text = if (resultBean.clothKind == "1") "净色" else "印花"
        }

        //基本信息
        basicList.clear()
        // Each basic row is added only when its field passes isNotNull, so the number of rows
        // changes from sample to sample.
        if (isNotNull(resultBean.productNo)) {
            basicList.add("编号：" + resultBean.productNo)
        }
        if (isNotNull(resultBean.productName)) {
            basicList.add("品名：" + resultBean.productName)
        }
        if (isNotNull(resultBean.ingredient)) {
            basicList.add("成分：" + resultBean.ingredient)
        }
        if (isNotNull(resultBean.specification)) {
            basicList.add("规格：" + resultBean.specification)
        }
        // With widthShowType "1" and a width present, the centimetre form is used. For example,
        // width "150" and an empty requirement give 门幅：150cm(包边) with a trailing space. Any other
        // show type falls back to the inch bounds.
        var doorStr = ""
        if (isNotNull(resultBean.widthShowType)) {
            if ("1" == resultBean.widthShowType && isNotNull(resultBean.width)) {
                // A missing width requirement is written back into resultBean as the default
                // label, so intentBean carries it to the print and copy screens too.
                if (!isNotNull(resultBean.widthRequirement)) {
                    resultBean.widthRequirement = "包边"
                }
                doorStr = "门幅：" + resultBean.width + "cm(" + resultBean.widthRequirement + ") "
            } else {
                // The inch bounds are joined with only a quote mark after each. Min "58" and max
                // "60" give 门幅：58"60", and a single bound appears alone.
                if (isNotNull(resultBean.minWidthInch) || isNotNull(resultBean.maxWidthInch)) {
                    doorStr = "${doorStr}门幅："
                    if (isNotNull(resultBean.minWidthInch)) {
                        doorStr += resultBean.minWidthInch + "\""
                    }
                    if (isNotNull(resultBean.maxWidthInch)) {
                        doorStr += resultBean.maxWidthInch + "\""
                    }
                }
            }
        } else {
            // Without a show type, the inch bounds win over the centimetre width whenever either
            // bound is present.
            if (isNotNull(resultBean.minWidthInch) || isNotNull(resultBean.maxWidthInch)) {
                doorStr = "${doorStr}门幅："
                if (isNotNull(resultBean.minWidthInch)) {
                    doorStr += resultBean.minWidthInch + "\""
                }
                if (isNotNull(resultBean.maxWidthInch)) {
                    doorStr += resultBean.maxWidthInch + "\""
                }
            } else {
                if (isNotNull(resultBean.width)) {
                    if (!isNotNull(resultBean.widthRequirement)) {
                        resultBean.widthRequirement = "包边"
                    }
                    doorStr = "门幅：" + resultBean.width + "cm(" + resultBean.widthRequirement + ") "
                }
            }
        }
        // doorStr stays empty when no width field is set, so no width row is added.
        if (isNotNull(doorStr)) {
            basicList.add(doorStr)
        }
        if (isNotNull(resultBean.widthRemark)) {
            basicList.add("门幅范围：" + resultBean.widthRemark)
        }
        var gramStr = ""
        // Show type "1" with grams set gives weight per square metre, so grams "200" gives
        // 克重：200g/m². Otherwise the gram field is shown per metre.
        if (isNotNull(resultBean.gramsShowType)) {
            if ("1" == resultBean.gramsShowType && isNotNull(resultBean.grams)) {
                gramStr = "克重：" + resultBean.grams + "g/m²"
            } else {
                if (isNotNull(resultBean.gram)) {
                    gramStr = "克重：" + resultBean.gram + "g/m"
                }
            }
        } else {
            // Without a show type, grams is preferred and gram is used only when grams is missing.
            if (isNotNull(resultBean.grams)) {
                gramStr = "克重：" + resultBean.grams + "g/m²"
            } else {
                if (isNotNull(resultBean.gram)) {
                    gramStr = "克重：" + resultBean.gram + "g/m"
                }
            }
        }
        if (isNotNull(gramStr)) {
            basicList.add(gramStr)
        }
        if (isNotNull(resultBean.gramRemark)) {
            basicList.add("克重范围：" + resultBean.gramRemark)
        }
        if (isNotNull(resultBean.sampleType)) {
            basicList.add("产品分类：" + resultBean.sampleType)
        }
        if (isNotNull(resultBean.overtRemark)) {
            basicList.add("公开备注：" + resultBean.overtRemark)
        }
        // The adapters were attached in initView; notifying makes them redraw from the refilled
        // lists.
        rvBasicMsg?.adapter?.notifyDataSetChanged()
        otherPhotoList.clear()
        // A null or empty color list leaves otherPhotoList empty, so the grid shows nothing.
        if (resultBean.colorPrintImageList != null) {
            if (resultBean.colorPrintImageList!!.isNotEmpty()) {
                otherPhotoList.addAll(resultBean.colorPrintImageList!!)
            }
        }
        rvColorPhoto.adapter.notifyDataSetChanged()
        shoppingMallList.clear()
        if (isNotNull(resultBean.mallProductName)) {
            shoppingMallList.add("商城名称：" + resultBean.mallProductName)
        }
        // The RMB and dollar prices each get their own row. The tax flag "1" only switches the
        // label from excluding tax to including tax.
        if (isNotNull(resultBean.sampleRmbPrice)) {
            var sampleStr = "样布不含税单价："
            if (resultBean.sampleRmbPriceWhetherIncludeTax == "1") {
                sampleStr = "样布含税单价："
            }
            sampleStr += resultBean.sampleRmbPrice + "元"
            shoppingMallList.add(sampleStr)
        }
        if (isNotNull(resultBean.sampleDollarPrice)) {
            var sampleStr = "样布不含税单价："
            if (resultBean.sampleDollarPriceWhetherIncludeTax == "1") {
                sampleStr = "样布含税单价："
            }
            sampleStr += resultBean.sampleDollarPrice + "美元"
            shoppingMallList.add(sampleStr)
        }
        // The color-card availability row is always added, so shoppingMallList is never empty
        // after a load.
        if (resultBean.whetherProvideColorCard == "1") {
            shoppingMallList.add("提供色卡")
        } else {
            shoppingMallList.add("不提供色卡")
        }
        if (resultBean.whetherProvideColorCard == "1") {
            if (isNotNull(resultBean.colorCardRmbPrice) && resultBean.colorCardRmbPrice!!.toDouble() != 0.toDouble()) {
                var cardStr = "色卡不含税单价："
                if (resultBean.colorCardRmbPriceWhetherIncludeTax == "1") {
                    cardStr = "色卡含税单价："
                }
                cardStr = cardStr + resultBean.colorCardRmbPrice + "元"
                shoppingMallList.add(cardStr)
            }
            if (isNotNull(resultBean.colorCardDollarPrice) && resultBean.colorCardDollarPrice!!.toDouble() != 0.toDouble()) {
                var cardStr = "色卡不含税单价："
                if (resultBean.colorCardDollarPriceWhetherIncludeTax == "1") {
                    cardStr = "色卡含税单价："
                }
                cardStr = cardStr + resultBean.colorCardDollarPrice + "美元"
                shoppingMallList.add(cardStr)
            }
        }

        if (isNotNull(resultBean.shipmentType)) {
            shoppingMallList.add("送货方式：" + resultBean.shipmentType)
        }
        rvShoppingMall?.adapter?.notifyDataSetChanged()
        hideRemarkList.clear()//隐藏备注
        // The hidden remark is filled for every user, but initView already hid its list for users
        // without rightSampleHide.
        if (isNotNull(resultBean.hideRemark)) {
            hideRemarkList.add("隐藏备注：" + resultBean.hideRemark)
        }
        rvHideRemark?.adapter?.notifyDataSetChanged()
        moreList1.clear()
        if (isNotNull(resultBean.samplePosition)) {
            moreList1.add("样品位：" + resultBean.samplePosition)
        }
        if (isNotNull(resultBean.edgeType)) {
            moreList1.add("边类型：" + resultBean.edgeType)
        }
        // Each custom remark becomes one "name：content" row. An entry that has neither part still
        // adds an empty row.
        if (resultBean.customizeRemarkList != null) {
            val size = resultBean.customizeRemarkList!!.size
            for (i in 0 until size) {
                val customizeRemark = resultBean.customizeRemarkList!![i]
                var padStr = ""
                if (isNotNull(customizeRemark.name)) {
                    padStr = padStr + customizeRemark.name + "："
                }
                if (isNotNull(customizeRemark.content)) {
                    padStr += customizeRemark.content
                }
                moreList1.add(padStr)
            }
        }
        // Cost rows are numbered from 1. A first entry with flag "1", remark "运费" and price "20"
        // gives 开票费用金额1：运费 20元.
        if (resultBean.sampleRemarkPriceList != null) {
            val size = resultBean.sampleRemarkPriceList!!.size
            for (i in 0 until size) {
                val priceBean = resultBean.sampleRemarkPriceList!![i]
                var str = "不开票费用金额" + (i + 1) + "："
                if (priceBean.whetherIncludeTax == "1") {
                    str = "开票费用金额" + (i + 1) + "："
                }
                if (isNotNull(priceBean.remark)) {
                    str += priceBean.remark + " "
                }
                if (isNotNull(priceBean.price)) {
                    str += priceBean.price + "元"
                }
                moreList1.add(str)
            }
        }
        rvMore1.adapter.notifyDataSetChanged()
        // Internal photos are filled only for users with rightSampleHide. Other users keep the
        // layout hidden whatever the data holds.
        if (UserDbService.getInstance(this).user.rightSampleHide) {
            insidePhotoList.clear()
            if (resultBean.internalImage != null) {
                // The empty-string check stops split from producing a single empty URL.
                // "a.jpg,b.jpg" gives two photos.
                if (resultBean.internalImage!!.isNotEmpty()) {
                    insidePhotoList.addAll(resultBean.internalImage!!.split(","))
                }
            }
            // An empty photo list hides the layout, overriding the visibility that initView set
            // for permitted users.
            if (insidePhotoList.size == 0) {
                insidePhotoLayout.visibility = View.GONE
            } else {
                insidePhotoLayout.visibility = View.VISIBLE
            }
            rvInsidePhoto.adapter.notifyDataSetChanged()
        } else {
            insidePhotoLayout.visibility = View.GONE
        }
        moreList2.clear()
        if (isNotNull(resultBean.shrinkage)) {
            moreList2.add("缩率：" + resultBean.shrinkage)
        }
        if (isNotNull(resultBean.technology)) {
            moreList2.add("工艺：" + resultBean.technology)
        }
        rvMore2.adapter.notifyDataSetChanged()
        moreList3.clear()
        if (isNotNull(resultBean.needleInches)) {
            moreList3.add("针数寸数：" + resultBean.needleInches)
        }

        if (isNotNull(resultBean.gauzeDensity)) {
            moreList3.add("纱支密度：" + resultBean.gauzeDensity)
        }
        if (isNotNull(resultBean.twist)) {
            moreList3.add("捻度：" + resultBean.twist)
        }
        rvMore3.adapter.notifyDataSetChanged()
        supplierList.clear()
        // The response must include both supplierList and factoryList, even if they are empty; the
        // non-null assertions throw otherwise.
        supplierList.addAll(resultBean.supplierList!!)
        rvSupplier.adapter.notifyDataSetChanged()
        factoryList.clear()
        factoryList.addAll(resultBean.factoryList!!)
        rvProcessFactory.adapter.notifyDataSetChanged()
        // The divider shows only when at least one supplier or factory is present.
        if (supplierList.size == 0 && factoryList.size == 0) {
            supplierFactoryLine.visibility = View.GONE
        } else {
            supplierFactoryLine.visibility = View.VISIBLE
        }
        if (isNotNull(resultBean.technologyImage)) {
            // Technology image URLs are comma-separated, like the internal photos, and each item
            // opens full-screen from the grid.
            val gongYiPhotoList = resultBean.technologyImage!!.split(",")
            gongYiPhoto.clear()
            gongYiPhoto.addAll(gongYiPhotoList)
            rvImgGongYi.adapter.notifyDataSetChanged()
            if (gongYiPhoto.size == 0) {
                gongYiTitle.visibility = View.GONE
            } else {
                gongYiTitle.visibility = View.VISIBLE
            }
        } else {
            gongYiPhoto.clear()
            rvImgGongYi.adapter.notifyDataSetChanged()
            gongYiTitle.visibility = View.GONE
        }
    }

    /**
     * Wires every list, toggle and menu once. All lists start empty and are filled by the first
     * response.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Color sort is the default. Each toggle click flips both flags and fetches again, so the
        // new request reads the new sortType.
        tvSortDefault.isSelected = false
        tvSortColor.isSelected = true
        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortColor.isSelected = false
            requestDetailData(sampleId)
        }
        tvSortColor.click {
            tvSortDefault.isSelected = false
            tvSortColor.isSelected = true
            requestDetailData(sampleId)
        }

        val currentUser = UserDbService.getInstance(this).user
        // Users with rightSampleManage get the more menu with copy, edit, delete and print. All
        // other users get only a direct print button.
        if (currentUser.rightSampleManage) {
            ivMore.visibility = View.VISIBLE
            ivPrint.visibility = View.GONE
        } else {
            ivMore.visibility = View.GONE
            ivPrint.visibility = View.VISIBLE
        }
        // Hidden remarks, internal photos and the distribution layout are shown only to users with
        // rightSampleHide.
        if (currentUser.rightSampleHide) {
            rvHideRemark.visibility = View.VISIBLE
            insidePhotoLayout.visibility = View.VISIBLE
            GlobalDistributeLayout.visibility = View.VISIBLE
        } else {
            rvHideRemark.visibility = View.GONE
            insidePhotoLayout.visibility = View.GONE
            GlobalDistributeLayout.visibility = View.GONE
        }
        rvBasicMsg.layoutManager = NoScrollLinearLayoutManager(this@SampleDetailActivity)
        val basicAdapter = TextDetailBasicAdapter(this@SampleDetailActivity, basicList)
        rvBasicMsg.adapter = basicAdapter
        // Tapping any text row closes the more-functions popup.
        basicAdapter.setOnItemClickLitener(object : TextDetailBasicAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                moreFunctionLayout.visibility = View.GONE
            }
        })

        rvShoppingMall.layoutManager = NoScrollLinearLayoutManager(this@SampleDetailActivity)
        val shoppingAdapter = TextDetailBasicAdapter(this@SampleDetailActivity, shoppingMallList)
        // The shopping adapter starts with its hide flag on. executeMoreShoppingMall flips that
        // flag.
        shoppingAdapter.setHideMsg(true)
        rvShoppingMall.adapter = shoppingAdapter
        shoppingAdapter.setOnItemClickLitener(object : TextDetailBasicAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                moreFunctionLayout.visibility = View.GONE
            }
        })

        rvHideRemark.layoutManager = NoScrollLinearLayoutManager(this@SampleDetailActivity)
        val hideAdapter = TextDetailBasicAdapter(this@SampleDetailActivity, hideRemarkList)
        rvHideRemark.adapter = hideAdapter
        hideAdapter.setOnItemClickLitener(object : TextDetailBasicAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                moreFunctionLayout.visibility = View.GONE
            }
        })
        // The branch is chosen from the adapter's current flag, and the arrow state and label are
        // switched in step with it.
        executeMoreShoppingMall.click {
            if (shoppingAdapter.getHineMsg()) {
                shoppingAdapter.setHideMsg(false)
                ivMoreShoppingMall.isSelected = true
                tvMoreShoppingMall.text = "收回信息"
            } else {
                shoppingAdapter.setHideMsg(true)
                ivMoreShoppingMall.isSelected = false
                tvMoreShoppingMall.text = "更多信息"
            }
        }


        rvMore1.layoutManager = NoScrollLinearLayoutManager(this@SampleDetailActivity)
        rvMore1.adapter = TextDetailBasicAdapter(this@SampleDetailActivity, moreList1)

        rvMore2.layoutManager = NoScrollLinearLayoutManager(this@SampleDetailActivity)
        rvMore2.adapter = TextDetailBasicAdapter(this@SampleDetailActivity, moreList2)

        rvMore3.layoutManager = NoScrollLinearLayoutManager(this@SampleDetailActivity)
        rvMore3.adapter = TextDetailBasicAdapter(this@SampleDetailActivity, moreList3)

        // Photo grids use three columns. A tap opens ShowIvActivity with the tapped URL under
        // "url" and the flag "url".
        rvImgGongYi.layoutManager = NoScrollGridLayoutManager(this@SampleDetailActivity, 3)
        val photoAdapter = PhotoShowAdapter(this@SampleDetailActivity, gongYiPhoto)
        rvImgGongYi.adapter = photoAdapter
        photoAdapter.setOnItemClickLitener(object : PhotoShowAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@SampleDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", gongYiPhoto[position])
                startActivity(intent)
            }
        })

        rvSupplier.layoutManager = NoScrollLinearLayoutManager(this@SampleDetailActivity)
        // Suppliers and factories are shown read-only from the lists refilled in getDataSucceed.
        rvSupplier.adapter = SupplierAddNewSampleAdapter(this@SampleDetailActivity, supplierList, false, false)

        rvProcessFactory.layoutManager = NoScrollLinearLayoutManager(this@SampleDetailActivity)
        rvProcessFactory.adapter = CompanyAddNewSampleAdapter(this@SampleDetailActivity, factoryList)

        rvInsidePhoto.layoutManager = NoScrollGridLayoutManager(this@SampleDetailActivity, 3)
        val pictureAdapter = PhotoShowAdapter(this@SampleDetailActivity, insidePhotoList)
        rvInsidePhoto.adapter = pictureAdapter
        pictureAdapter.setOnItemClickLitener(object : PhotoShowAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@SampleDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", insidePhotoList[position])
                startActivity(intent)
            }
        })

        rvColorPhoto.layoutManager = NoScrollGridLayoutManager(this@SampleDetailActivity, 2)
        // Created while materialType is still "", because no response has arrived yet;
        // getDataSucceed updates it later. The grid uses two columns.
        colorStrPhotoAdapter = ColorStrPhotoAdapter(this@SampleDetailActivity, otherPhotoList, materialType, false)
        colorStrPhotoAdapter?.setPrintAble(true)
        colorStrPhotoAdapter?.setPriceGone(priceGone)
        rvColorPhoto.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter?.setOnItemClickLitener(object : ColorStrPhotoAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@SampleDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                // The tapped color tile opens its image full-screen, read from the entry at the
                // same position in otherPhotoList.
                intent.putExtra("url", otherPhotoList[position].image)
                startActivity(intent)
            }
        })
        // Printing from a color tile copies that entry's color, print, grey and background fields
        // and addSoft onto intentBean, then sends the bean, the sampleId and the tapped position.
        colorStrPhotoAdapter?.setOnItemPrintLitener(object : ColorStrPhotoAdapter.OnItemPrintListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@SampleDetailActivity, SampleBlueToothPrintCustomActivity::class.java)
                // Before the first load intentBean is null, so the bean extra is null. The size
                // check keeps the position inside the color list.
                if (intentBean != null) {
                    if (intentBean!!.colorPrintImageList!!.size > position) {
                        val printImageBean = intentBean!!.colorPrintImageList!![position]
                        intentBean!!.colorNo = printImageBean.colorNo
                        intentBean!!.printNo = printImageBean.printNo
                        intentBean!!.grayNo = printImageBean.grayNo
                        intentBean!!.grayColor = printImageBean.grayColor
                        intentBean!!.backgroundColor = printImageBean.backgroundColor
                        intentBean!!.addSoft = printImageBean.addSoft
                    }
                }
                intent.putExtra("bean", intentBean)
                intent.putExtra("sampleId", sampleId)
                intent.putExtra("colorNoPosition", position)
                startActivity(intent)
            }
        })
        executeMoreOther.click {
            // Shows or hides the extra-info block and switches the label and arrow, based on the
            // block's current visibility.
            if (moreMsgContent.visibility == View.VISIBLE) {
                moreMsgContent.visibility = View.GONE
                tvMoreOther.text = "更多信息"
                ivMoreOther.isSelected = false
            } else {
                moreMsgContent.visibility = View.VISIBLE
                tvMoreOther.text = "收回信息"
                ivMoreOther.isSelected = true
            }
        }
        // The more icon toggles the popup menu; tapping the page background or any text row closes
        // it.
        ivMore.click {
            if (moreFunctionLayout.visibility == View.VISIBLE) {
                moreFunctionLayout.visibility = View.GONE
            } else {
                moreFunctionLayout.visibility = View.VISIBLE
            }
        }
        parentLayout.click { moreFunctionLayout.visibility = View.GONE }
        tvCopy.click { executeCopyWithPhoto(true) }
        tvDeleteFunction.click { requestDelete() }
        tvEditFunction.click {
            requestDataEdit()
        }
        tvPrint.click { executePrint() }
        ivPrint.click { executePrint() }
        // Shares the loaded sample's id and first color image. Before the first load the id is
        // null, so requestShareBatch returns at once.
        ivShare.click { requestShareBatch(intentBean?.sampleId, 1, intentBean?.firstColorPrintImage) }
    }

    /**
     * @param sampleIds  全部的样品id
     * @param sampleSize 样品个数
     * @param image      第一个样品图片
     */
    private fun requestShareBatch(sampleIds: String?, sampleSize: Int, image: String?) {
        // A null or empty id sends nothing.
        if (!isNotNull(sampleIds)) return
        // Reads the user through the application context rather than the activity.
        val currentUser = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("baseToken", currentUser.baseToken)
        // The user's id, name, company id and company name are asserted non-null; a missing value
        // throws before the request is sent.
        json.put("operatorId", currentUser.id!!.toString())
        json.put("operatorName", currentUser.name!!.toString())
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("companyId", currentUser.companyId!!.toString())
        json.put("companyName", currentUser.companyName!!.toString())
        json.put("sampleIds", sampleIds)
        // A single sample from this screen still goes through the batch share request with these
        // fixed flags. The share text comes back in the result field.
        json.put("shareFrom", "1")
        json.put("whetherBatchShare", "1")
        Logger.d("test", "请求批量分享 json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShareBatch, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求批量分享 data:" + data.toString())
                // optString gives "" when result is missing, and the dialog is shown with that.
                val str = data.optString("result")
                showShareDialog(str, sampleSize, image)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求批量分享 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun showShareDialog(str: String?, sampleSize: Int, image: String?) {
        ActionShareDialog().build(this@SampleDetailActivity, str, sampleSize, image).show()
    }

    /**
     * 分享
     */
    private fun executeShare() {
        // Builds the share link as prefix + sampleId + "?name=" + the URI-encoded company name.
        // The prefix switches to the external one only when BASE_URL equals one fixed host.
        var share = KeyInterface.shareIntranet
        if (ApiConfig.BASE_URL == "http://203.0.113.10") {
            share = KeyInterface.shareExternal
        }
        val companyName = UserDbService.getInstance(this).user.companyName
        val name = Uri.encode(companyName)
        share = share + sampleId + "?name=" + name
        Logger.d("test", "分享地址：$share")
        val content = share
        ActionBottomSharedDialog(this@SampleDetailActivity)
                .builder()
                .setWeChatListener(object : ActionBottomSharedDialog.WeChatOnClickItemListener {
                    override fun onClick() {
                        var desc = ""
                        // The description includes only the product number and name that are
                        // present, with a line break after the number.
                        if (isNotNull(intentBean?.productNo)) {
                            desc = desc + "产品编号：" + intentBean?.productNo + "\n"
                        }
                        if (isNotNull(intentBean?.productName)) {
                            desc = desc + "产品名称：" + intentBean?.productName
                        }
                        val web = UMWeb(content)
                        web.title = companyName//标题
                        web.description = desc//描述

                        // The thumbnail is the first color image behind the KeyInterface.qiniuyun
                        // prefix, and it is only set when at least one color entry exists.
                        if (intentBean != null && intentBean!!.colorPrintImageList!!.size > 0) {
                            val thumb = UMImage(this@SampleDetailActivity, KeyInterface.qiniuyun + intentBean!!.colorPrintImageList!![0].image)
                            web.setThumb(thumb)  //缩略图
                        }
                        ShareAction(this@SampleDetailActivity)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .share()
                    }
                })
                .setQQListener(object : ActionBottomSharedDialog.QQOnClickItemListener {
                    override fun onClick() {
                        // Sends the link as plain text to a fixed activity in another app package,
                        // wrapped in a chooser.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain" // 纯文本
                        intent.putExtra(Intent.EXTRA_TEXT, content)
                        intent.component = ComponentName("com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity")
                        startActivity(Intent.createChooser(intent, "分享"))
                    }
                }).show()
    }

    /**
     * Opens the add-sample screen prefilled as a new sample. The sample, supplier and factory ids
     * are cleared, and color images are dropped unless isCopyWithPhoto is true. These edits are
     * made on intentBean itself, so they last on this screen until onResume fetches again.
     */
    fun executeCopyWithPhoto(isCopyWithPhoto: Boolean) {
        val intent = getSampleIntent(this)
        if (intentBean != null) {
            // 清空各id，作为新样品复制
            intentBean!!.sampleId = null
            if (!isCopyWithPhoto) {
                intentBean!!.colorPrintImageList = null
            }
            if (intentBean!!.supplierList != null) {
                for (supplier in intentBean!!.supplierList!!) {
                    supplier.sampleSupplierId = null
                }
            }
            if (intentBean!!.factoryList != null) {
                for (factory in intentBean!!.factoryList!!) {
                    factory.sampleFactoryId = null
                }
            }
        }
        // If nothing has loaded yet, the screen is started with a null intentBean.
        intent.putExtra("intentBean", intentBean)
        startActivity(intent)
    }

    /**
     * The menu and the direct print button both print the first color entry. It copies the same
     * six fields as the per-tile print but sends no position.
     */
    private fun executePrint() {
        val intent = Intent(this, SampleBlueToothPrintCustomActivity::class.java)
        if (intentBean?.colorPrintImageList != null && intentBean!!.colorPrintImageList!!.size > 0) {
            val printImageBean = intentBean!!.colorPrintImageList!![0]
            intentBean!!.colorNo = printImageBean.colorNo
            intentBean!!.printNo = printImageBean.printNo
            intentBean!!.grayNo = printImageBean.grayNo
            intentBean!!.grayColor = printImageBean.grayColor
            intentBean!!.backgroundColor = printImageBean.backgroundColor
            intentBean!!.addSoft = printImageBean.addSoft
        }
        intent.putExtra("bean", intentBean)
        intent.putExtra("sampleId", sampleId)
        startActivity(intent)
    }

    /**
     * Edit fetches the detail again with sort type fixed to "1" and passes that fresh result. The
     * edit screen therefore never gets the intentBean that print or copy may have changed.
     */
    private fun requestDataEdit() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@SampleDetailActivity).user.baseToken)
        val customId = UserDbService.getInstance(this).user.id
        json.put("privateImageOperatorId", customId)
        json.put("sampleId", sampleId)
        json.put("sortType", "1")
        Logger.d("sample", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDetail, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("sample", "data:" + data.toString())
                        val bean = Gson().fromJson<SampleRoomDetailBean>(data.toString(), SampleRoomDetailBean::class.java!!)
                        // The popup is closed only after a successful fetch; on error it stays
                        // open and a toast is shown.
                        moreFunctionLayout.visibility = View.GONE
                        val intent = getSampleIntent(this@SampleDetailActivity)
                        intent.putExtra("intentBean", bean.result)
                        startActivity(intent)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("sample", "error:$meg")
                        ToastUtils.showShort(this@SampleDetailActivity, KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Deletes the sample on the server. On success it sets result code 34 before finishing, so the
     * calling screen can react. On error the screen stays open.
     */
    fun requestDelete() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@SampleDetailActivity).user.baseToken)
        json.put("sampleId", sampleId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteSample, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("sample", "data:" + data.toString())
                        // The toast uses the application context because the activity finishes
                        // right after.
                        ToastUtils.showShort(MyApplication.getMyApplicationContext(), "删除成功")
                        setResult(34)
                        finish()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("sample", "error:$meg")
                        ToastUtils.showShort(this@SampleDetailActivity, KeyInterface.ERROR)
                    }
                })
    }
}
