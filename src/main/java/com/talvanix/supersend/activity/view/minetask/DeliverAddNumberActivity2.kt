package com.talvanix.supersend.activity.view.minetask

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.addBean
import com.talvanix.supersend.top.isNotNull
import kotlinx.android.synthetic.main.activity_deliver_add_number2.*

class DeliverAddNumberActivity2 : BaseActivity() {
    private var checkNumber=false
    private var checkVolume=false

    private var oldProductSize=0
    private var pvCustomOptions: OptionsPickerView<*>? = null

    //数据都在resultBean里面
    private var resultBean: DeliverGoodsDetailBean? = null
    private var mList: MutableList<ProductItemListBean> = ArrayList()

    //选择项数据 写死的
    private val productList = mutableListOf("胚布", "半成品", "成品")
    private val levelList = mutableListOf("一等品", "二等品", "次品")
    private val kindList = mutableListOf("梭织", "针织")
    private val clothTypeList = mutableListOf("净色", "印花")
    private val unitList = mutableListOf("公斤", "米", "码")
    private val addSoftList = mutableListOf("是", "否")
    private val colorList = mutableListOf("本白", "漂白", "其他颜色")
    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")
    private val backgroundColorList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")

    //产品项对象，用来修改时存储 商品相关信息用的
    private var productBean = ProductItemListBean()
    private var labelCustomizeId = ""
    private var selectMyStockMoreIdList: MutableList<String> = ArrayList()
    private var seaShipmentIsVolumeVat = -1 //点击提交是否需要生成增加匹数和增加缸数
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_add_number2)
        // getData writes to views, so it must run after setContentView.
        getData()
        initView()
    }

    // 读取传入的发货单，解析各商品项的增加信息，并设置对应的显示项
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getSerializableExtra("bean") != null) {
            resultBean = intent.getSerializableExtra("bean") as DeliverGoodsDetailBean
            // Items whose status is "-1" are dropped, so every later step, including
            // oldProductSize, counts only the remaining items.
            resultBean?.result?.shippingSpotDelivery?.deliveryList?.filter {
                it.status!="-1"
            }?.forEach {
                mList.add(it)
            }
            for (deliverDetailProductBean in mList) {
                if (isNotNull(deliverDetailProductBean.addInfo)) {//解析addInfo
                    val addInfo = deliverDetailProductBean.addInfo
                    val split= addInfo.split(",")
                    if (split.isNotEmpty()){
                        for (ss in split){
                            val bean=addBean()
                            // The first matching unit wins, so a segment holding both a Chinese
                            // unit and its Latin form gets the Chinese one.
                            if (ss.contains("码")){
                                bean.unit="码"
                            }else if (ss.contains("y")){
                                bean.unit="y"
                            }else if (ss.contains("米")){
                                bean.unit="米"
                            }else if (ss.contains("m")){
                                bean.unit="m"
                            }else if (ss.contains("公斤")){
                                bean.unit="公斤"
                            }else if (ss.contains("kg")){
                                bean.unit="kg"
                            }
                            if (isNotNull(bean.unit)){
                                // The amount is the text before the first occurrence of the unit,
                                // minus the prefix. For example, "(增加数量：10米" gives "10".
                                bean.kgMeter = ss.split(bean.unit)[0].replace("(增加数量：","")
                            }

                            // The piece count is the text between "匹数：" and the next "匹". If no
                            // "匹" follows, the rest of the segment is used.
                            val split1 = ss.split("匹数：")
                            if (split1.size > 1) {
                                val split2 = split1[1].split("匹")
                                if (split2.size > 0) {
                                    bean.volume=split2[0]
                                }
                            }
                            val split3 = ss.split("增加缸数：")
                            if (split3.size > 1) {
                                val split2 = split3[1].split("缸")
                                // Unlike the piece count, a vat count is kept only when a "缸"
                                // follows it.
                                if (split2.size > 1) {
                                    bean.vatNumber=split2[0]
                                }
                            }
                            // Parsed entries are appended to any existing addList rather than
                            // replacing it.
                            if (deliverDetailProductBean.addList==null){
                                deliverDetailProductBean.addList=ArrayList()
                            }
                            deliverDetailProductBean.addList.add(bean)

                        }
                    }

                }
            }

            oldProductSize=mList.size
            if (mList.size>0){
                // The first item alone decides which input rows are shown. With no items, the
                // layout's default visibility stays.
                checkNumber= isNotNull(mList[0].kgMeter)
                checkVolume= isNotNull(mList[0].volume)
                if (checkNumber){
                    numberLayout.visibility=View.VISIBLE
                }else{
                    numberLayout.visibility=View.GONE
                }
                if (checkVolume){
                    volumeNowLayout.visibility=View.VISIBLE
                }else{
                    volumeNowLayout.visibility=View.GONE
                }
            }

            // The label also comes from the first item only. Otherwise it is cleared.
            if (mList.size>0 && mList[0].labelCustomize!=null){
                labelCustomizeId = mList[0].labelCustomize.labelCustomizeId
                tvLabel.text = mList[0].labelCustomize.tagName
            }else{
                tvLabel.text = ""
            }

            // Only "1" selects the tax-inclusive caption. Any other value, or null, shows the
            // tax-exclusive one.
            if(resultBean?.result?.shippingSpotDelivery?.whetherIncludeTax  == "1")  tvUnitPriceWeatherTax.text = "含税单价"
            else tvUnitPriceWeatherTax.text = "不含税单价"



        }

    }


}
