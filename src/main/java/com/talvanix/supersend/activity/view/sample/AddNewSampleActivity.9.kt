package com.talvanix.supersend.activity.view.sample

import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.SPUtils

class AddNewSampleActivity : BasePhotoActivity(), AddNewSampleContract.view {
    /**
     * Built with this activity as its view when the activity is constructed.
     */
    private val basePresenter: BasePresenter = BasePresenter(this)
    /**
     * Must be assigned before saveDataSucceed runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var widthGramsMode: WidthGramsModel
    private var insidePhoto: MutableList<String> = ArrayList()
    private var gongYiPhoto: MutableList<String> = ArrayList()
    private val supplierList: MutableList<SupplierListBean> = ArrayList()
    private val factoryList: MutableList<FactoryListBean> = ArrayList()


    /**
     * 保存成功后记住所选项；继续添加时清空表单
     */
    private fun saveDataSucceed(isContinue: Boolean) {
        // These values are written to SPUtils before the continue branch clears the form, so they
        // hold this save's choices. Of these views only tvFenLei is emptied later; the tax labels
        // keep their text.
        SPUtils.putString(KeyInterface.KEY_KIND, findViewById<TextView>(R.id.tvFenLei).text.toString().trim())
        SPUtils.putString(KeyInterface.KEY_SAMPLE_WIDTH_REQUEMT, widthGramsMode.getWidthRequireMent())
        SPUtils.putString(KeyInterface.WHETHER_TAX_PRICE, findViewById<TextView>(R.id.tvTaxPrice).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_PRICE_DOLLAR, findViewById<TextView>(R.id.tvTaxPriceDollar).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_COST_PRICE, findViewById<TextView>(R.id.tvTaxPriceCostPrice).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_MALL, findViewById<TextView>(R.id.tvWhetherFaxSampleClothElement).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_MALL_DOLLAR, findViewById<TextView>(R.id.tvWhetherFaxSampleClothDollar).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_COLLOR_CARD, findViewById<TextView>(R.id.tvWhetherFaxColorCard).text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_COLLOR_CARD_DOLLAR, findViewById<TextView>(R.id.tvWhetherFaxColorCard_dollar).text.toString().trim())
        // The token request receives the photo lists before clearPhotoData runs in the continue
        // branch below.
        basePresenter.getQiniuToken(datasPic, datasPic2, datasPic3, picture1, picture2, picture3)
        toast("保存成功")
        // Without continue the activity closes and the form is not cleared.
        if (!isContinue) {
            finish()
        } else {
            findViewById<EditText>(R.id.etTaxPriceCostPrice).setText("") // 成本价格
            findViewById<TextView>(R.id.tvCustomizedClassification).text = ""//定制分类
            findViewById<EditText>(R.id.etNo).setText("")
            findViewById<EditText>(R.id.etProductName).setText("")       // 品名
            findViewById<EditText>(R.id.etComponent).setText("") //成分输入框
            findViewById<EditText>(R.id.etGuiGe).setText("") //规格
            // Width and grams are reset through the model rather than by view id.
            widthGramsMode.clearWidthAndGrams()
            findViewById<TextView>(R.id.tvFenLei).text = ""      //分类
            findViewById<EditText>(R.id.etTaxPrice).setText("")  //含税报价
            findViewById<EditText>(R.id.etOpenRemark).setText("")    //备注
            findViewById<EditText>(R.id.etSamplePosition).setText("")    //样板位置

            colorStrPhotoList.clear()
            findViewById<LinearLayout>(R.id.colorStrPhotoLayout).visibility = View.GONE
            // The backing list is emptied before the adapter is notified, so the adapter redraws
            // from an empty list.
            findViewById<RecyclerView>(R.id.rvColorStrPhoto).adapter.notifyDataSetChanged()

            gongYiPhoto.clear()
            findViewById<RecyclerView>(R.id.rvImgGongYi).adapter.notifyDataSetChanged()
            findViewById<EditText>(R.id.etSuoLv).setText("") //梭率
            findViewById<EditText>(R.id.etGongYi).setText("")    //工艺

            findViewById<EditText>(R.id.etZhengShuCunShu).setText("")
            findViewById<EditText>(R.id.etShaZhiMiDu).setText("")

            // These rows are hidden after their inputs are emptied, so the next entry starts with
            // them collapsed.
            findViewById<RelativeLayout>(R.id.ZhengShuCunShulayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ShaZhiMiDuLayout).visibility = View.GONE

            findViewById<EditText>(R.id.etNianDu).setText("")

            supplierList.clear()
            findViewById<RecyclerView>(R.id.rvSupplier).adapter.notifyDataSetChanged() //刷新供应商列表

            factoryList.clear()
            findViewById<RecyclerView>(R.id.rvCompany).adapter.notifyDataSetChanged()   //刷新工厂列表

            findViewById<TextView>(R.id.tvCompany).text = ""
            findViewById<EditText>(R.id.etContract_factory).setText("")
            findViewById<EditText>(R.id.etPhone_factory).setText("")
            findViewById<EditText>(R.id.etTaxPrice_factory).setText("")
            findViewById<EditText>(R.id.etHideRemark).setText("") //隐藏备注
            clearColor()


            clearPhotoData()
            insidePhoto.clear()
            findViewById<RecyclerView>(R.id.rvImg).adapter.notifyDataSetChanged()

            // Scroll back to the top so the next sample starts at the first field.
            findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
        }
    }

    /**
     * 13个成分选择
     */
    private fun componentSelectClick() {

        // Each label passes its own view to selectCompnentResult; any added label needs its own
        // binding here.
        findViewById<TextView>(R.id.tv1).click {
            selectCompnentResult(findViewById(R.id.tv1))
        }
        findViewById<TextView>(R.id.tv2).click {
            selectCompnentResult(findViewById(R.id.tv2))
        }
        findViewById<TextView>(R.id.tv3).click {
            selectCompnentResult(findViewById(R.id.tv3))
        }
        findViewById<TextView>(R.id.tv4).click {
            selectCompnentResult(findViewById(R.id.tv4))
        }
        findViewById<TextView>(R.id.tv5).click {
            selectCompnentResult(findViewById(R.id.tv5))
        }
        findViewById<TextView>(R.id.tv6).click {
            selectCompnentResult(findViewById(R.id.tv6))
        }
        findViewById<TextView>(R.id.tv7).click {
            selectCompnentResult(findViewById(R.id.tv7))
        }
        findViewById<TextView>(R.id.tv8).click {
            selectCompnentResult(findViewById(R.id.tv8))
        }
        findViewById<TextView>(R.id.tv9).click {
            selectCompnentResult(findViewById(R.id.tv9))
        }
        findViewById<TextView>(R.id.tv10).click {
            selectCompnentResult(findViewById(R.id.tv10))
        }

        findViewById<TextView>(R.id.tv11).click {
            selectCompnentResult(findViewById(R.id.tv11))
        }
        findViewById<TextView>(R.id.tv12).click {
            selectCompnentResult(findViewById(R.id.tv12))
        }
        findViewById<TextView>(R.id.tv13).click {
            selectCompnentResult(findViewById(R.id.tv13))
        }

    }

}
