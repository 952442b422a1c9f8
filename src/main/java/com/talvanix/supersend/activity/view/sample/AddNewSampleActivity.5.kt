package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.model.UpLoadImgModel
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddFactoryActivity
import com.talvanix.supersend.activity.view.processFactoryManager.UpLoadImgActivity
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.bean.SampleRemarkPriceListBean
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.toast
import org.jetbrains.anko.find

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {

    /**
     * Its sampleId decides which path the save button takes.
     */
    var commitBean: AddNewSampleBean? = null

    private lateinit var backgroundColorList: List<String>

    private lateinit var remarkPriceList: MutableList<SampleRemarkPriceListBean>
    private lateinit var customContentList: MutableList<SampleCustomizeRemarkDTO>

    private lateinit var productList: List<String>
    private lateinit var levelList: List<String>
    private lateinit var clothTypeList: List<String>
    private lateinit var PiList: List<String>
    private lateinit var addSoftList: List<String>
    private lateinit var colorList: List<String>
    /**
     * The size of this list counts against UpLoadImgModel's maxImgNum when more craft images are
     * requested.
     */
    private lateinit var gongYiPhoto: List<String>

    // Wires the click and focus listeners of the sample form
    private fun clickListenerMethod() {

        click(find<LinearLayout>(R.id.remarkInvoice)) {
            // The label text itself holds the taxed/untaxed state. The add-fee handler below reads
            // it back, so both string literals must change together.
            if (find<TextView>(R.id.tvRemark).text.toString() == "不开票费用备注") {
                find<TextView>(R.id.tvRemark).text = "开票费用备注"
            } else {
                find<TextView>(R.id.tvRemark).text = "不开票费用备注"
            }
        }
        click(find<ImageView>(R.id.addCustomContent)) {
            // A failed check stops the whole add, so no half-filled item is ever appended to
            // customContentList.
            if (!checkEmpty(find<EditText>(R.id.etCustomName), "自定义名称不能为空")) return@click
            if (!checkEmpty(find<EditText>(R.id.etCustomContent), "自定义内容不能为空")) return@click
            val item = SampleCustomizeRemarkDTO()
            item.name = find<EditText>(R.id.etCustomName).text.toString()
            item.content = find<EditText>(R.id.etCustomContent).text.toString()
            // customContentList is lateinit. Tapping this before it is assigned throws
            // UninitializedPropertyAccessException.
            customContentList.add(item)
            find<RecyclerView>(R.id.rvCustomContent)?.adapter?.notifyDataSetChanged()
            // The inputs are cleared only after the item is stored and the list refreshed, so the
            // next entry starts empty.
            find<EditText>(R.id.etCustomName).setText("")
            find<EditText>(R.id.etCustomContent).setText("")
        }
        click(find<ImageView>(R.id.addRemarkPrice)) {
            if (!checkEmpty(find<EditText>(R.id.etRemark_price), "备注不能为空")) return@click
            if (!checkEmpty(find<EditText>(R.id.etPrice_price), "金额不能为空")) return@click
            val item = SampleRemarkPriceListBean()

            // The tax flag comes from the current toggle label: "0" for the untaxed label, and "1"
            // for any other text.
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
        click(find<TextView>(R.id.tvUpLoadImgMore)) {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "内部图片")
            intent.putExtra("prompt2", "")
            startActivityForResult(intent, 34)
        }
        //更多对外工艺
        click(find<TextView>(R.id.tvUpLoadImgMoreGongYi)) {
            //获取可以传递的最大值
            val maxLimit = UpLoadImgModel.instance().maxImgNum - gongYiPhoto.size
            // Only an exact zero is stopped here. For example, with a limit of 9 and 3 photos
            // already chosen, 6 is passed on as maxLimit and shown as "限6 张".
            if (maxLimit == 0) {
                toast("图片数量已经达到上限")
                return@click
            }
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "工艺图片")
            intent.putExtra("prompt2", "限" + maxLimit + " 张")
            intent.putExtra("maxLimit", maxLimit)
            // Each screen opened from this form uses its own request code (34, 3477, 34777, 3434,
            // 3455), so results can be routed by code.
            startActivityForResult(intent, 3477)
        }

        click(find<RelativeLayout>(R.id.ProductTypeSelectLayout)) {
            // The product, cloth and pi pickers open only when checkColorPhoto() allows it. Level,
            // softener, color and background pickers skip this check.
            if (checkColorPhoto()) {
                // mPresenter!! throws if the presenter is not attached when the picker is tapped.
                mPresenter!!.initCustomOptionPicker(productList, "product").show()
            }
        }
        click(find<RelativeLayout>(R.id.LevelSelectLayout)) {
            mPresenter!!.initCustomOptionPicker(levelList, "level").show()
        }
        click(find<RelativeLayout>(R.id.clothTypeLayout)) {
            if (checkColorPhoto()) {
                // The cloth-type picker never opens while the product type reads "半成品".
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
        // The component panel is shown only while etComponent holds focus and is hidden as soon as
        // focus leaves.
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

        click(find<RelativeLayout>(R.id.processFactoryLayout)) {
            val intent = Intent(this, SelectAddHostAddFactoryActivity::class.java)
            intent.putExtra("justSelect", true)
            this.startActivityForResult(intent, 3434)
        }
        click(find<RelativeLayout>(R.id.addFactoryLayout)) {
            executeAddCompany()
        }

        click(find<TextView>(R.id.sameAsNo)) {
            val productNo = find<EditText>(R.id.etNo).text.toString().trim()
            // The product number is copied into the name only when it is non-blank, so an empty
            // number never wipes an existing name.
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
            val intent = Intent(this, CustomClassificationActivity::class.java)
            intent.putExtra("type", "1")
            // Both classification screens share request code 3455. The result cannot be told apart
            // by code alone, only by the "type" extra sent ("1" or "2").
            this.startActivityForResult(intent, 3455)
        }

        click(find<RelativeLayout>(R.id.edgeLayout)) {
            val intent = Intent(this, CustomClassificationActivity::class.java)
            intent.putExtra("type", "2")
            this.startActivityForResult(intent, 3455)
        }

        click(find<TextView>(R.id.tvWhetherFaxSampleClothElement)) {
            // As with the fee remark, the label text is the tax state for this price field. Each
            // of the four price labels toggles independently.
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

        // The yes and no layouts form a pair. Exactly one is selected after either tap, and the
        // unit price rows are visible only on yes.
        click(find<LinearLayout>(R.id.ColorCardYesLayout)) {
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
            // Visibility, label text and the icon's selected state change together, so the label
            // always names the action the next tap performs.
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
            val commitId = commitBean?.sampleId
            // Only a sample that already has an id, with a product number entered, goes through
            // the product number check first. Every other case saves directly.
            if (isNotNull(commitId)) {
                val inputMo = find<EditText>(R.id.etNo).text.toString().trim()
                if (inputMo != "") {
                    // commitBean is a mutable nullable var, so the id is read again with an
                    // empty-string fallback rather than reusing commitId.
                    val sampleId = commitBean?.sampleId ?: ""
                    mPresenter!!.requestCheckWhetherHaveProductNo(inputMo, false, sampleId)
                } else saveData(false)
            } else saveData(false)
        }

        click(find<Button>(R.id.btEditMore)) {
            setShowMoreMsg(true)
        }

    }

}
