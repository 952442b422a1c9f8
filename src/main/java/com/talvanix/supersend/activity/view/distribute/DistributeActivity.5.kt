package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.contract.FillInProductActivity
import com.talvanix.supersend.activity.view.distribute.whereabouts.WhereAboutsDetailActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.finance.sale.shipment.SelectProductColorStrActivity
import com.talvanix.supersend.activity.view.first_home.SelectOrderWithTypeActivity
import com.talvanix.supersend.adapter.AddProcessAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelper
import kotlinx.android.synthetic.main.activity_distribute.*
import java.io.Serializable
import java.util.UUID

/**
 * This screen is a multi-page distribute form. Tabs and next/previous buttons move between pages,
 * and each "add" button opens a sub-screen whose result comes back through a request code.
 */
class DistributeActivity : BaseActivity(),DistributeContract.view {

    private var hostType: String? = null
     var orderContractId: String? = null
    private var salerIds: String? = null
    private var salerNames: String = ""

    private val YiZhuangType = mutableListOf<String>()
    private var optionsPicker:OptionsPickerView<*>? =null
    /*
    添加工艺
    */
    private var addProcessAdapter : AddProcessAdapter?= null
    private var itemTouchHelper: DefaultItemTouchHelper? = null
    private val addProcessList = mutableListOf<SaveProcessRequest>() //添加的工艺
    /**
     * A value of "4" in any of these four flags makes the matching tab refuse to open with a "not
     * editable" toast. Any other value, null included, lets it open.
     */
    private var validateBasicInfo: String? = null
    private var validateMaterial: String? = null
    private var validateTech: String? = null
    private var validateDestination: String? = null
    lateinit var orderBean: SaveOrderRequest
    private var currentPage = 0
    private var oldPage = 0
    private var sendType: String? = null
    private var priceUnit : String? = null
    private var contractId: String? = null
    private var imm: InputMethodManager? = null
    private var timePickerDead: TimePickerView? = null
    private var sampleBean: AddNewSampleBean? = null
    var productList = mutableListOf<ProductItemListBean>()


    // Attaches the click listeners for the buttons, menu rows, pickers and navigation steps of the distribute form.
    private fun clickedMethod() {

        ivBack.setOnClickListener {
            showBackDialog()
        }

        btNext.setOnClickListener {
            val b = checkDataPage1()
            if (!b){
                return@setOnClickListener
            }
            // oldPage is saved before currentPage changes so that showPage can tell which page is
            // being left.
            oldPage = currentPage
            currentPage++
            showPage()
        }

        btUp2.setOnClickListener {
            // Stepping back skips checkDataPage1, so unfinished input on the current page does not
            // block leaving it.
            oldPage = currentPage
            currentPage--
            showPage()
        }

        btNext2.setOnClickListener {
            val b = checkDataPage1()
            if (!b){
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage++
            showPage()
        }

        title_click1.setOnClickListener {
            if (validateBasicInfo=="4"){
                toast("当前不可编辑")
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage = 1
            showPage()
        }
        title_click2.setOnClickListener {
            // The page 1 data check runs before the editability check. Invalid basic info is
            // reported even when the materials tab is locked.
            val b = checkDataPage1()
            if (!b){
                return@setOnClickListener
            }

            if (validateMaterial=="4"){
                toast("当前不可编辑")
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage = 2
            showPage()
        }
        title_click3.setOnClickListener {
            // Only page 1 is guarded here. From any later page the jump goes ahead even if kind is
            // still blank.
            if (currentPage == 1 && !isNotNull(orderBean.kind)) {
                toast("请先保存基础信息")
                return@setOnClickListener
            }
            if (validateTech=="4"){
                toast("当前不可编辑")
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage = 3
            showPage()
        }
        title_click4.setOnClickListener {
            // As on the technology tab, the missing-kind check only applies while page 1 is
            // showing. The page 1 data check below runs on every page.
            if (currentPage == 1 && !isNotNull(orderBean.kind)) {
                toast("请先保存基础信息")
                return@setOnClickListener
            }

            val b = checkDataPage1()
            if (!b){
                return@setOnClickListener
            }

            if (validateDestination=="4"){
                toast("当前不可编辑")
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage = 4
            showPage()
        }

        btAddLightRequire.setOnClickListener {
            val lightBean = GetAllLightRequireResponseBean()
            // The commit id is the random UUID with its hyphens removed, e.g. 36 characters become
            // 32 lowercase hex characters.
            val commitId = UUID.randomUUID().toString().replace("-","").toLowerCase()
            lightBean.commitId = commitId
            lightBean.commitName = UserDbService.getInstance(this).user.name
            val beans = mutableListOf<GetAllLightRequireResponseBean>()
            beans.add(lightBean)
            val intent = Intent(this, AddLightRequireActivity::class.java)
            // A one-element list is sent rather than the bare bean. mutableListOf gives an
            // ArrayList, which satisfies the Serializable cast.
            intent.putExtra("lightBean", beans as Serializable)
            intent.putExtra("contractId", contractId)

            startActivityForResult(intent, GET_LIGHT_REQUIRE)
        }

        btAddPackRequire.setOnClickListener {
            val packageBean = GetAllPackageRequireResponseBean()
            val commitId = UUID.randomUUID().toString().replace("-","").toLowerCase()
            packageBean.commitId = commitId
            packageBean.commitName = UserDbService.getInstance(this).user.name
            val beans = mutableListOf<GetAllPackageRequireResponseBean>()
            beans.add(packageBean)
            val intent = Intent(this, AddPackRequireActivity::class.java)
            intent.putExtra("packageBean", beans as Serializable)
            intent.putExtra("contractId", contractId)

            startActivityForResult(intent, GET_PACK_REQUIRE)
        }
        btHandRequire.setOnClickListener {
            val bean = GetAllHandWorkRequireResponseBean()
            val commitId = UUID.randomUUID().toString().replace("-","").toLowerCase()
            bean.commitId = commitId
            bean.commitName = UserDbService.getInstance(this).user.name
            val beans = mutableListOf<GetAllHandWorkRequireResponseBean>()
            beans.add(bean)
            val intent = Intent(this, AddHandRequireActivity::class.java)
            intent.putExtra("handBean", beans as Serializable)
            intent.putExtra("contractId", contractId)

            startActivityForResult(intent, GET_HAND_REQUIRE)
        }


        tvMatchingContract.click {
            // The type filter "2,4" is repeated for the selection screen below. Keep the two
            // strings in step.
            mPresenter.requestOrderNumber(etMatchingContract.text.toString().trim(),"2,4")
        }
        matchingResultLayout.click {
            val intent = Intent(this, SelectOrderWithTypeActivity::class.java)
            intent.putExtra("orderContractType","2,4")
            intent.putExtra("orderContractNo",etMatchingContract.text.toString().trim())
            startActivityForResult(intent, 3456)
        }
        clickWuXingZhiBiao.click {
            setWuXing()
        }

        addCustomListLayout.click {
            val customName = etCustomName.text.toString().trim()
            val customContent = etCustomContent.text.toString().trim()
            // The name is checked before the content, so only the first empty field is reported.
            if (customName == "") {
                toast("自定义名称不能为空")
            } else if (customContent == "") {
                toast("自定义内容不能为空")
            } else {
                mPresenter.savePhysicalProperty(customName, customContent)
            }
        }
        writeMoreMSG.setOnClickListener {
            // An empty orderContractId is read as "no contract matched yet".
            if (orderContractId == "") {
                toast("请先匹配合同")
            } else {
                val intent = Intent(this, DistributeMoreMessageActivity::class.java)
                intent.putExtra("sendType", sendType)
                intent.putExtra("orderId", orderBean.orderId)
                intent.putExtra("customerName", orderBean.customerName)
                intent.putExtra("areaName", orderBean.areaName)
                intent.putExtra("salesmanName", orderBean.salesmanName)
                intent.putExtra("kind", orderBean.kind)
                startActivityForResult(intent, 22)
            }
        }

        rlYiZhuangType.setOnClickListener {
            // The picker is rebuilt on every tap, so it always shows the current contents of
            // YiZhuangType.
            optionsPicker = mPresenter?.initCustomOptionPicker(YiZhuangType)
            optionsPicker!!.show()
        }
        rlAddMaterial.setOnClickListener {
            // The material menu opens only while AllButtonNext is not GONE. The same rule guards
            // the destination menu.
            if (AllButtonNext.visibility != View.GONE) {
                showAddMaterialLayout()
            }
        }

        //匹配采购任务
        matchPurchaseTaskLayout.click {
            if (orderContractId == "") {
                toast("请先匹配合同")
            } else {
                val intent = Intent(this, DistributeMatchPurchaseActivity::class.java)
                intent.putExtra("orderContractId", orderContractId)
                intent.putExtra("orderId", orderBean.orderId)
                startActivityForResult(intent, 3458)
            }
        }
        btTofo.setOnClickListener {
            // The add-material menu is hidden before the next screen starts. Otherwise it would
            // still be open on return.
            unShowAddMaterialLayout()
            val intent = Intent(this@DistributeActivity, GreyRequireActivity::class.java)
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("contractId", contractId)
            startActivityForResult(intent, 202)
        }
        btHalfProduct.setOnClickListener {
            unShowAddMaterialLayout()
            val intent = Intent(this@DistributeActivity, FinishedProductRequireActivity::class.java)
            // The half-product and finished-product buttons share one screen and differ only in
            // materialType, "2" or "3".
            intent.putExtra("materialType", "2")
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("contractId", contractId)
            startActivityForResult(intent, 202)
        }
        btFinishedProduct.setOnClickListener {
            unShowAddMaterialLayout()
            val intent = Intent(this@DistributeActivity, FinishedProductRequireActivity::class.java)
            intent.putExtra("materialType", "3")
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("contractId", contractId)
            startActivityForResult(intent, 202)
        }
        getProductMsgLayout.click {
            mPresenter.requestSaveProcessWithBase(orderBean.orderId)
        }

        //添加加工工艺
        rlAddProcess.setOnClickListener {
            executeAddProcess()
        }

        btGongYi.setOnClickListener {
            unShowAddProcessLayout()
            val intent = Intent(this@DistributeActivity, GongYiActivity::class.java)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            intent.putExtra("sendType", sendType)
            // Request code 66 is also used by both product screens below, so all three results
            // arrive under the same code.
            startActivityForResult(intent, 66)
        }


        //添加去向
        rlAddWhereAbouts.setOnClickListener {
            if (AllButtonNext.visibility != View.GONE) {
                showAddWhereaboutLayout()
            }
        }
        btkehu.setOnClickListener {
            unShowAddWhereaboutLayout()
            val intent = Intent(this, WhereAboutsDetailActivity::class.java)
            // The four destination buttons differ only in type, "1" to "4". All of them return
            // under request code 6678.
            intent.putExtra("type","1")
            intent.putExtra("orderId",orderBean.orderId)
            intent.putExtra("bean",orderBean as Serializable)
            intent.putExtra("salerIds",salerIds)
            intent.putExtra("sendType",sendType)
            startActivityForResult(intent, 6678)
        }
        btcangku.setOnClickListener {
            unShowAddWhereaboutLayout()
            val intent = Intent(this@DistributeActivity, WhereAboutsDetailActivity::class.java)
            intent.putExtra("type","2")
            intent.putExtra("orderId",orderBean.orderId)
            intent.putExtra("bean",orderBean as Serializable)
            intent.putExtra("salerIds",salerIds)
            intent.putExtra("sendType",sendType)
            startActivityForResult(intent, 6678)
        }
        btyuandi.setOnClickListener {
            unShowAddWhereaboutLayout()
            val intent = Intent(this@DistributeActivity, WhereAboutsDetailActivity::class.java)
            intent.putExtra("type","3")
            intent.putExtra("orderId",orderBean.orderId)
            intent.putExtra("bean",orderBean as Serializable)
            intent.putExtra("salerIds",salerIds)
            intent.putExtra("sendType",sendType)
            startActivityForResult(intent, 6678)
        }
        btqita.setOnClickListener {
            unShowAddWhereaboutLayout()
            val intent = Intent(this@DistributeActivity, WhereAboutsDetailActivity::class.java)
            intent.putExtra("type","4")
            intent.putExtra("orderId",orderBean.orderId)
            intent.putExtra("bean",orderBean as Serializable)
            intent.putExtra("salerIds",salerIds)
            intent.putExtra("sendType",sendType)
            startActivityForResult(intent, 6678)
        }
        //选择业务员
        selectSaler.setOnClickListener {
            // A user with rightGlobalDistribute picks a salesman on another screen. Any other user
            // is filled in as the salesman directly, with no picker.
            val user: User7 = UserDbService.getInstance(this).user
            val distributeGlobalRight = user.rightGlobalDistribute
            if (distributeGlobalRight) {
                startActivityForResult(Intent(this, SelectSalerActivity::class.java), 201)
            } else {
                etSaler.text = user.name
                salerNames = user.name
                salerIds = user.id.toString()
            }
        }
        //选择提交时间
        selectSubmitTime.setOnClickListener {
            // This guard stops a second tap from showing the picker again while it is already
            // open.
            if (!timePickerDead!!.isShowing) {
                timePickerDead?.show()
            }
            imm!!.hideSoftInputFromWindow(this.window.decorView.windowToken, 0) //强制隐藏键盘
        }
        tvSort.setOnClickListener {
            // The label doubles as the mode flag. "排序" means sorting is off, so a tap turns it on
            // and the label becomes "编辑".
            if (tvSort.text == "排序") {
                tvSort.text = "编辑"
                addProcessAdapter!!.setSort(true)
                itemTouchHelper!!.setDragEnable(true)

            } else {

                tvSort.text = "排序"
                addProcessAdapter!!.setSort(false)
                itemTouchHelper!!.setDragEnable(false)
                // The ids are sent in the order addProcessList holds when sorting is switched off.
                // The saved sort follows that list order.
                val ids = addProcessList.map { it.technologyId }
                mPresenter?.requestSaveProcessSort(ids)
            }
        }
        tvAddProduct.click {
            // The button does nothing unless it is in the selected state.
            if (!tvAddProduct.isSelected) return@click
            val text = tvFillInProduct.text.toString().trim().contains("色号")
            // The colour-number path needs three things: "色号" in the fill-in label, at least one
            // product, and a loaded sampleBean. If any is missing, the plain add-product screen
            // opens instead.
            if (text && productList.size != 0 && sampleBean != null) {
                val intent1 = Intent(this, SelectProductColorStrActivity::class.java)
                intent1.putExtra("hostType", hostType)
                intent1.putExtra("priceUnit", priceUnit)
                intent1.putExtra("sampleId", sampleBean?.sampleId)
                intent1.putExtra("hostType", hostType)
                intent1.putExtra("whetherIncludeTax", sampleBean?.whetherIncludeTax)
                intent1.putExtra("resultBean", sampleBean as Serializable)
                intent1.putExtra("priceUnit", priceUnit)
                intent1.putExtra("singleProduct", true)
                startActivityForResult(intent1, 66)
            } else {
                val intent1 = Intent(this, AddProductPage1Activity::class.java)
                intent1.putExtra("hostType", hostType)
                intent1.putExtra("priceUnit", priceUnit)
                intent1.putExtra("singleProduct", true)
                // whetherIncludeTax "1" is sent only when hostType is "1" and the price unit is
                // "美元". Otherwise no value goes with the intent.
                if (hostType == "1" && priceUnit == "美元")
                    intent1.putExtra("whetherIncludeTax", "1")
                startActivityForResult(intent1, 66)
            }
        }

        /*
        填写产品信息
         */
        tvFillInProduct.click {
            val text = tvFillInProduct.text.toString().trim().contains("色号")
            // productList[0] is read only after the size check, so an empty list falls through to
            // the plain fill-in screen.
            if (text&&productList.size!=0){
                val intent = Intent(this, FillInProductActivity::class.java)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("justAddColorNo",true)
                intent.putExtra("resultBean", productList[0] as Serializable)
                intent.putExtra("showUnitPriceMoney",false)
                startActivityForResult(intent, 3435)
            }else{
                val intent = Intent(this, FillInProductActivity::class.java)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("justAddColorNo",false)
                intent.putExtra("showUnitPriceMoney",false)
                startActivityForResult(intent, 3435)
            }


        }

    }
}
