package com.talvanix.supersend.activity.view.distribute.contract

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import org.json.JSONObject

class SalePurchaseContractActivity : BaseActivity() {



    var productList: MutableList<ProductItemListBean> = arrayListOf()
    var priceUnit = "人民币"
    private fun requestOrderNumber(orderNo: String,orderContractType:String) {
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("companyId",UserDbService.getInstance(this).user.companyId)
        json.put("orderContractType",orderContractType)
        json.put("orderNo",orderNo)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCountByTypeAndStatus, json.toString(),object :OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                if(data.optString("result")!=null){
                    val number = data.optString("result")
                    if(number.isNotNull()){
                        // Both match requests write into the same counter view, so the last reply
                        // to arrive wins.
                        findViewById<TextView>(R.id.tvSucceedMatchingNumber).text = "已成功匹配"+number+"条数据"

                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })

    }

    private fun requestContractNumber() {
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("companyId",UserDbService.getInstance(this).user.companyId)
        json.put("contractNo",findViewById<EditText>(R.id.etMatchingContract).text.toString().trim())
        json.put("contractType",1)
        Logger.d("contract","json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOfferContractNumber, json.toString(),object :OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("contract","data:"+data.toString())
                val number = data.optString("result")
                findViewById<TextView>(R.id.tvSucceedMatchingNumber).text = "已成功匹配"+number+" 条数据"
            }

            override fun onError(meg: String?) {
                Logger.d("contract","error:"+meg)
                toast(KeyInterface.ERROR)
            }

        })

    }
    /**
     * Builds a fresh bean from the dialog inputs plus the untouched fields of bean, then swaps it
     * in for the row at position.
     */
    private fun makeSure2(etNumber: EditText, etPrice: EditText, etGauzeDensity: EditText, etRemark: EditText,
                          bean: ProductItemListBean, dialog: Dialog, position: Int,tvHaveTax: TextView, etMaterialNo: EditText,supplierTypeList:List<SelectedBean>) {
        if(etNumber.text.toString().trim()==""){
            toast("数量不能为空")
            return
        }
        if(etPrice.text.toString().trim()==""){
            toast("单价不能为空")
            return

        }
        // The item at position is removed and its rebuilt copy is appended, so an edited row moves
        // to the end of the list. position must be a valid index. Both empty checks run before
        // this, so rejected input leaves the list untouched.
        productList.removeAt(position)
        KeybordS.closeKeybord(etNumber,this)
        KeybordS.closeKeybord(etPrice,this)
        val itemBean = ProductItemListBean()
        var str = ""
        // Joins the contents of the selected supplier types with commas, e.g. selected "A" and "B"
        // give "A,B". With nothing selected the property stays "".
        supplierTypeList.filter{it.isSelected}.forEach{
            str += "${it.content},"
        }
        // Drops the trailing comma left by the loop. The guard keeps substring from running on an
        // empty string.
        if (str.isNotEmpty()) {
            str = str.substring(0, str.length - 1)
        }
        itemBean.materialProperty= str
        itemBean.materialNo = etMaterialNo.text.toString().trim()
        itemBean.gauzeDensity = etGauzeDensity.text.toString().trim()
        itemBean.kgMeter = etNumber.text.toString().trim()
        itemBean.unitPrice = etPrice.text.toString().trim()
        itemBean.doc = etRemark.text.toString().trim()
        itemBean.unit = bean.unit
        // Fields copied from the old bean fall back to "" so the new bean holds no nulls for them.
        // unit is copied as is.
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.grayColor ?: ""
        itemBean.grayNo = bean.grayNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.productName = bean.productName ?: ""
        itemBean.productNo = bean.productNo ?: ""
        itemBean.ingredient = bean.ingredient ?: ""
        itemBean.width = bean.width ?: ""
        itemBean.widthRequirement = bean.widthRequirement ?: ""
        itemBean.widthShowType = bean.widthShowType ?: ""
        itemBean.maxWidthInch = bean.maxWidthInch ?: ""
        itemBean.minWidthInch = bean.minWidthInch ?: ""
        itemBean.gram = bean.gram ?: ""
        itemBean.grams = bean.grams ?: ""
        itemBean.gramsShowType = bean.gramsShowType ?: ""
        itemBean.materialType = bean.materialType ?: ""
        itemBean.clothKind = bean.clothKind ?: ""
        itemBean.kind = bean.kind ?: ""
        itemBean.specification = bean.specification?:""
        itemBean.level = bean.level?:""
        if(isNotNull(itemBean.kgMeter, itemBean.unitPrice)){
            // price is quantity times unit price, e.g. kgMeter "10" and unitPrice "2.5" give
            // "25.0".
            itemBean.price = (itemBean.kgMeter!!.toDouble() * itemBean.unitPrice!!.toDouble()).toString()
        }
        // "0" when the tax label contains 不, otherwise "1".
        itemBean.whetherIncludeTax = if(tvHaveTax.text.toString().trim().contains("不")){
            "0"
        }else{
            "1"
        }
        productList.add(itemBean)
        findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()

        dialog.dismiss()
        // The total is recomputed only after the list has changed, so it includes the edited row.
        // priceUnit sets the currency suffix.
        val money = countMoney()
        val unitStr = getPriceUnitStr(priceUnit)
        findViewById<TextView>(R.id.tvCountMoney).text = "合计金额："+StringUtil.addComma(money.toString())+unitStr
    }



    fun makeSure(dialog: Dialog, position: Int, itemBean: ProductItemListBean) {
        // Replaces by remove-then-append, so the edited row ends up last. position must be a valid
        // index into productList.
        productList.removeAt(position)
        productList.add(itemBean)
        findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()

        dialog.dismiss()
        val money = countMoney()
        val unitStr = getPriceUnitStr(priceUnit)
        findViewById<TextView>(R.id.tvCountMoney).text = "合计金额："+StringUtil.addComma(money.toString())+unitStr
    }

}
