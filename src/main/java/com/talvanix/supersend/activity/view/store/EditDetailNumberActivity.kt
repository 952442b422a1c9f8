/*
 * Shows one stock entry with its list of pieces, lets the user tick pieces, and posts the edited
 * entry back to the server. onCreate reads myStockMoreId from the intent, builds the two-column
 * grid and buttons, then posts the id to fetch the entry. The response replaces bean and refills
 * mList, which the adapter shares. Each tick flips an item's whetherSelect flag and reruns
 * countNumber, which writes totals to the labels and onto bean. Confirming the delete dialog
 * serializes bean with the whole list and posts it, and on success the screen finishes with result
 * code 34.
 */
package com.talvanix.supersend.activity.view.store

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.EditDetailNumberAdapter
import com.talvanix.supersend.bean.MineStoreGreyDetailDetailBean
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_edit_detail_number.*

import org.json.JSONObject

/**
 * Des:库存详情数量编辑页面
 */
class EditDetailNumberActivity : BaseActivity() {
  /**
   * Starts as an empty ResultBean, so countNumber can write totals onto it before any load;
   * onSuccess later swaps in the whole server result.
   */
  private var bean = MineStoreGreyDetailDetailBean.ResultBean()
  private var myStockMoreId = ""
  /**
   * The adapter built in initView holds this same list, so it is only changed in place (clear and
   * addAll), never reassigned.
   */
  private var mList = mutableListOf<SeaShipmentListBean>()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_edit_detail_number)
    // getData must run before requestData, because requestData sends myStockMoreId.
    getData()
    initView()
    requestData()
  }

  private fun getData() {
    if (intent == null) return
    // If the extra is absent, myStockMoreId stays an empty string and is still sent in the
    // request.
    if (intent.getStringExtra("myStockMoreId") != null) { //库存商品id
      myStockMoreId = intent.getStringExtra("myStockMoreId")
    }
  }

  private fun requestData() {
    val obj = JSONObject()
    obj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
    obj.put("myStockMoreId", myStockMoreId)
    Logger.d("MineStoreGreyDetailDetailActivity", "json:$obj")
    OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStoreProductDetailDetail,
        obj.toString(),
        object : OkHttpUtil.HttpCallBack {
          override fun onSuccess(data: JSONObject) {
            Logger.d("MineStoreGreyDetailDetailActivity", "data:$data")
            // This local bean is the whole response; only its result is kept in the field.
            val bean = Gson().fromJson(data.toString(),
                MineStoreGreyDetailDetailBean::class.java)
            this@EditDetailNumberActivity.bean = bean.result
            getDataSucceed()
          }

          override fun onError(meg: String?) {
            Logger.d("MineStoreGreyDetailDetailActivity", "error:$meg")
            toast(KeyInterface.ERROR)
          }
        })
  }

  private fun getDataSucceed() {
    // Joins number and name with a slash only when both are set, e.g. "A1" and "Cotton" give
    // "A1/Cotton", while a name alone gives "Cotton".
    var nameNo = ""
    if (bean.productNo.isNotNull()) {
      nameNo = bean.productNo
    }
    if (bean.productName.isNotNull()) {
      if (bean.productNo.isNotNull()) nameNo += "/"
      nameNo += bean.productName
    }
    tvNameNo.text = "编号/品名：$nameNo"
    tvVatNo.text = "缸号：" + bean.vatNo
    // The tvColorStr blocks run in order, and each later one can overwrite the text set by an
    // earlier one.
    if (this.bean.colorNo != null && this.bean.colorNo != "") {
      //色号
      tvColorStr.text = "色号：" + this.bean.colorNo
    }
    if (this.bean.printNo != null && this.bean.printNo != "") {
      //花号
      var printNo = this.bean.printNo
      if (this.bean.backgroundColor != null && this.bean.backgroundColor != "") {
        printNo = this.bean.backgroundColor + "/" + printNo
        tvColorStr.text = "底色/花号：" + printNo
      } else {
        tvColorStr.text = "花号：" + printNo
      }
    }
    // For materialType "2", a set background colour replaces the earlier text. The soft state is
    // then appended only when addSoft is "1" or "0"; other values leave the text unchanged.
    if (bean.materialType == "2") { //只显示颜色及加软状态
      if (this.bean.backgroundColor != null && this.bean.backgroundColor != "") {
        //颜色
        tvColorStr.text = "颜色：" + this.bean.backgroundColor
      }
      if (this.bean.addSoft != null && this.bean.addSoft != "") {
        //是否加柔
        if (this.bean.addSoft == "1") {
          tvColorStr.text = tvColorStr.text.toString().trim() + " 已加软"
        } else if (this.bean.addSoft == "0") {
          tvColorStr.text = tvColorStr.text.toString().trim() + " 未加软"
        }
      }
    }
    // Runs last, so a set greyCloth overrides every earlier colour text.
    if (this.bean.greyCloth != null && this.bean.greyCloth != "") {
      //麻灰
      if (this.bean.greyClothNo != null && this.bean.greyClothNo != "") {  //麻灰布色号
        tvColorStr.text = "麻灰/色号：" + this.bean.greyClothNo
      } else {
        tvColorStr.text = resources.getString(R.string.grayColor1)
      }
    }
    mList.clear()
    if (bean.seaShipmentList != null) {
      mList.addAll(bean.seaShipmentList)
    }
    // Every load clears all selections. requestData runs once from onCreate, so returning to this
    // screen keeps the user's ticks.
    mList.forEach {
      it.whetherSelect = "0"
    }

    // The adapter exists once initView has run, and notifying it redraws the refilled shared list.
    if (recyclerView.adapter != null) {
      recyclerView.adapter.notifyDataSetChanged()
    }
    countNumber()
  }

  private fun initView() {
    StatusBarUtil.setTransparent(this)
    toolbarTitle.text = "修改数量"
    toolbarBack.click {
      val dialogModel = DialogModel(this)
      dialogModel.showCommonDialog("是否退出当前页面", object : CommonDialogInterface {
        override fun confirm() {
          finish()
        }
      })
    }
    recyclerView.layoutManager = NoScrollGridLayoutManager(this, 2)
    val adapter = EditDetailNumberAdapter(this, mList, true, "bill")
    recyclerView.adapter = adapter
    adapter.setOnItemClickLitener(object : EditDetailNumberAdapter.OnItemClickLitener {
      override fun onItemClick(iv: ImageView, p: Int) {
        // Items with a non-empty orderShippingId cannot be toggled. For the rest, the flag and the
        // ImageView's selected state change together without rebinding the row.
        if (mList[p].orderShippingId.isNotNull()) return //正在出货中
        if (mList[p].whetherSelect == "1") {
          mList[p].whetherSelect = "0"
          iv.isSelected = false
        } else {
          mList[p].whetherSelect = "1"
          iv.isSelected = true
        }
        countNumber()
      }
    })
    //确认删除
    btNext.click {
      val dialogModel = DialogModel(this)
      dialogModel.showCommonDialog("确认删除后，被删除的数据无法恢复",
          object : CommonDialogInterface {
            override fun confirm() {
              requestReduceNumber()
            }
          })
    }
  }
  /**
   * Stamps the current user's token, company and operator onto bean. It then sends bean with the
   * full list, including each item's whetherSelect flag, plus the kgMeter and volume totals that
   * countNumber last wrote.
   */
  fun requestReduceNumber() {
    val user = UserDbService.getInstance(this).user
    bean.baseToken = user.baseToken
    bean.companyId = user.companyId
    bean.operatorName = user.name
    bean.operatorId = user.id.toString() + ""
    bean.seaShipmentList = mList
    val objStr = Gson().toJson(bean)
    Logger.d("Edit", "json:$objStr")
    showLoadingDialog()
    OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateStoreMSG, objStr.toString(),
        object : OkHttpUtil.HttpCallBack {
          override fun onSuccess(data: JSONObject) {
            this@EditDetailNumberActivity.closeLoadingDialog()
            Logger.d("Edit", "data:$data")
            toast("修改成功")
            // The caller receives result code 34 only on success; on error the screen stays open.
            setResult(34)
            finish()
          }

          override fun onError(meg: String?) {
            this@EditDetailNumberActivity.closeLoadingDialog()
            Logger.d("Edit", "error:$meg")
            toast(KeyInterface.ERROR)
          }
        })
  }

  /**
   * Recomputes everything from the flags on each call, so ticking and unticking never drift. For
   * example, two ticked pieces with billingKgMeter 20.5 and 19.5 show 2 pieces and 40 formatted
   * with the oneDecimal pattern.
   */
  fun countNumber() {
    var number = 0.0
    var billingKgMeter = 0.0
    var weight = 0.0
    var unit = "kg"
    var numberUnit = 0
    for (i in 0 until mList.size) {
      if (mList[i].whetherSelect == "1") {
        numberUnit++
        weight += mList[i].kgMeter.toDouble()
        billingKgMeter += mList[i].billingKgMeter.toDouble()
        // The unit comes from the last ticked item; with nothing ticked it stays "kg".
        unit = mList[i].billingUnit
        if (mList[i].billingGiftNumber.isNotNull()) {
          number += mList[i].billingGiftNumber.toDouble()
        }
      }
    }
    val format = DecimalFormat(resources.getString(R.string.oneDecimal))
    val MeterStr = format.format(billingKgMeter)
    tv_number.text = "总匹数：$numberUnit 匹     总数量：" + MeterStr
    // The gift label hides when no ticked item has a gift number or the gifts sum to zero.
    if (number == 0.0) {
      tvGift.visibility = View.GONE
    } else {
      tvGift.text = "+$number"
      tvGift.visibility = View.VISIBLE
    }
    tvUnit.text = unit
    // Writes the ticked weight sum and piece count onto bean, so they are included in the request
    // sent by requestReduceNumber.
    bean.kgMeter = weight.toString()
    bean.volume = numberUnit.toString()
  }
}
