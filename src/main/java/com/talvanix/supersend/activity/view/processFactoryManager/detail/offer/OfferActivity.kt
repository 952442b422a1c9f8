package com.talvanix.supersend.activity.view.processFactoryManager.detail.offer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.OfferAdapter
import com.talvanix.supersend.bean.QuotePriceListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_offer.*

/**
 * 报价
 */
class OfferActivity : BaseActivity() {
    private var offerAdapter: OfferAdapter? = null
    //加工费单位
    private var priceUnitArr: Array<String> = arrayOf()
    var pvCustomOptions: OptionsPickerView<String>? = null

    var quotePriceType: String = ""

    /** 来料报价 */
    val comeList: MutableList<QuotePriceListBean> = ArrayList()
    /** 非来料报价 */
    val sendList: MutableList<QuotePriceListBean> = ArrayList()

    /** 正在编辑的样品位置 */
    var editOfferPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer)
        // initData must run first: the adapter built in initView receives quotePriceType's value
        // at construction, so a later change to the field does not reach it.
        initData()
        initView()
    }

    private fun initData() {
        quotePriceType = "2"
        priceUnitArr = resources.getStringArray(R.array.price_unit)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "报价")
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        offerAdapter = OfferAdapter(this, comeList, sendList, quotePriceType)
        recyclerView.adapter = offerAdapter
        offerAdapter?.setOnItemClickLitener(object : OfferAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val list = if (quotePriceType == "1") comeList else sendList
                // 列表倒序展示，换算成数据中的下标
                editOfferPosition = list.size - position - 1
                tvAddPrice.text = "完成编辑"
                editData(list[editOfferPosition])
                // The shown numbering is 1-based, e.g. index 2 is labelled 样品3.
                tvSamplePosition.text = "样品" + (editOfferPosition + 1) + "："
                // Posted rather than run directly, so the scroll back to the edit area at the top
                // executes after the pending view updates.
                scrollView.post { scrollView.scrollTo(0, 0) }
            }
        })
        tvSpecialPriceUnit.click {
            initCustomOptionPicker(priceUnitArr, tvSpecialPriceUnit)
        }
    }

    /**
     * 把选中的样品数据回填到编辑区
     */
    fun editData(quotePriceListBean: QuotePriceListBean) {
        edFabricationProcess.setText(quotePriceListBean.specialName)
        tvSpecialPriceUnit.text = quotePriceListBean.specialPriceUnit
        edSpecialPrice.setText(quotePriceListBean.specialPrice)
    }

    /**
     * 点击选择单位
     */
    private fun initCustomOptionPicker(strings: Array<String>, textview: TextView) {
        // The builder's build() is not typed for String, hence the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        pvCustomOptions = OptionsPickerView.Builder(this@OfferActivity, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
            textview.text = strings[options1]
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK) //设置分割线的颜色
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setLineSpacingMultiplier(1.6f)  //设置两横线之间的间隔倍数
                .setContentTextSize(18)  //设置滚轮文字大小
                .setLayoutRes(R.layout.activity_more_date_options_picker_custom, CustomListener { v ->
                    // 自定义布局中的控件初始化及事件处理
                    val tvFinish: TextView = v.findViewById<View>(R.id.tv_finish) as TextView
                    val ivCancel: TextView = v.findViewById<View>(R.id.iv_cancel) as TextView
                    tvFinish.setOnClickListener {
                        // returnData fires the select listener, which writes the chosen unit into
                        // textview, so it must come before dismiss.
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
                })
                .isDialog(false)
                .build() as OptionsPickerView<String>
        // A new picker is built on every click, and the previous instance in pvCustomOptions is
        // replaced.
        pvCustomOptions?.setPicker(strings.toMutableList())
        pvCustomOptions?.show()
    }
}
