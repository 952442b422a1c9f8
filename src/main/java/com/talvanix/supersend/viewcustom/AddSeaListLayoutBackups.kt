/*
 * Builds, in code, a vertical form of four rows (piece count, quantity with a unit picker, unit
 * price with a tax-included toggle, and amount) and keeps the per-vat piece entries behind them in
 * vatList. setSeaList loads vatList from ProductItemVatBean data, itemClick picks a vat index p1
 * and a piece index p2, and the send button of a message bar found through rootView writes the
 * typed value into that slot. When the last slot is filled, a fresh blank slot is appended. After
 * a send or setSeaList, countAllVolumeKgMeter recomputes the piece count and the total quantity,
 * and countMoney multiplies that quantity by the typed unit price to fill the amount row. Callers
 * read the results back through getSeaList and string getters such as getVolume, getKgMeter,
 * getUnitPrice, getWhetherTax and getMoney.
 */
package com.talvanix.supersend.viewcustom

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * Each vat in vatList is a list whose last element is a blank SelectedBean used as the add-a-piece
 * slot; both the send handler and countAllVolumeKgMeter rely on that trailing slot being there.
 */
class AddSeaListLayoutBackups : LinearLayout {
    /**
     * Shows the chosen quantity unit, starting at 公斤; the picker in initViewKgMeter replaces it,
     * and getUnit and setUnit read and write its text.
     */
    internal var tvUnit: TextView? = null
    private var inputVolume: TextView? = null
    private var inputKgMeter: TextView? = null
    private var textUnitPrice: TextView? = null
    /**
     * The only typed input among the rows; every edit to it recomputes the amount through
     * countMoney.
     */
    private var etUnitPrice: EditText? = null
    private var inputMoney: TextView? = null
    /**
     * Assigned only in initViewKgMeter as the unit-picker container; initViewUnitPrice builds its
     * own local of the same name for the tax toggle and leaves this field untouched.
     */
    private var selectUnitLayout: LinearLayout? = null

    private var recyclerView: RecyclerView? = null
    //存放所有可输入的细码单号信息
    private var vatList = mutableListOf<MutableList<SelectedBean>>()
    /**
     * These message-bar views are not children of this layout; onLayout looks them up by id from
     * rootView, so they are null before the first layout pass and every ?. call on them is skipped
     * until then.
     */
    private var ll_msg_layout: LinearLayout? = null
    private var AllButtonNext: RelativeLayout? = null
    private var etMsg: EditText? = null
    private var tvSend: TextView? = null

    /**
     * Builds no rows; only the constructor that takes an AttributeSet calls initView.
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * Rows are appended to this vertical layout in call order, so the screen shows piece count,
     * quantity, unit price and amount from top to bottom.
     */
    private fun initView(context: Context, attrs: AttributeSet) {
        orientation = VERTICAL
        initViewVat(context,attrs)
        //匹数
        initViewVolume(context, attrs)
        //米数
        initViewKgMeter(context, attrs)
        //单价
        initViewUnitPrice(context, attrs)
        //金额
        initViewMoney(context, attrs)
    }

    /**
     * 金额
     */
    private fun initViewMoney(context: Context, attrs: AttributeSet) {
        // The amount row has a fixed label at 12dp, the computed amount at 135dp (the value column
        // shared by every row) and two 1dp dividers.
        val tv = TextView(context)
        tv.text = "金额"
        tv.textSize = 14f
        tv.setTextColor(context.getResources().getColor(R.color.ff323232))
        //设置指定位置
        val layoutParams = RelativeLayout.LayoutParams(context, attrs)
        layoutParams.leftMargin = DensityUtils.dp2px(context, 12f)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        tv.layoutParams = layoutParams

        // Starts at zero with the current unit suffix; countMoney rewrites it and getMoney strips
        // the suffix off again.
        inputMoney = TextView(context)
        inputMoney!!.text = "0.00$priceUnitStr"
        inputMoney!!.textSize = 14f
        inputMoney!!.setTextColor(context.getResources().getColor(R.color.ff323232))
        //设置指定位置
        val layoutParams1 = RelativeLayout.LayoutParams(context, attrs)
        layoutParams1.leftMargin = DensityUtils.dp2px(context, 135f)
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        layoutParams1.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        inputMoney!!.layoutParams = layoutParams1

        // With no alignment rule this divider sits at the top of the row, while line2 is pinned to
        // the bottom.
        val line1 = View(context)
        line1.setBackgroundColor(context.getResources().getColor(R.color.ededed))
        //设置指定位置
        val layoutParams4 = RelativeLayout.LayoutParams(context, attrs)
        layoutParams4.height = DensityUtils.dp2px(context, 1f)
        layoutParams4.leftMargin = DensityUtils.dp2px(context, 12f)
        line1.layoutParams = layoutParams4

        val line2 = View(context)
        line2.setBackgroundColor(context.getResources().getColor(R.color.ededed))
        //设置指定位置
        val layoutParams5 = RelativeLayout.LayoutParams(context, attrs)
        layoutParams5.height = DensityUtils.dp2px(context, 1f)
        layoutParams5.leftMargin = DensityUtils.dp2px(context, 12f)
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        line2.layoutParams = layoutParams5

        val relativeLayout = RelativeLayout(context)
        val layoutParamsLayout = RelativeLayout.LayoutParams(context, attrs)
        layoutParamsLayout.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParamsLayout.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = layoutParamsLayout
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.fff))

        relativeLayout.addView(tv)
        relativeLayout.addView(inputMoney)
        relativeLayout.addView(line2)
        relativeLayout.addView(line1)

        addView(relativeLayout)
    }

    /**
     * 单价
     */
    private fun initViewUnitPrice(context: Context, attrs: AttributeSet) {
        // Its text doubles as the tax state: getWhetherTax checks it for 不, and both the click
        // handler below and setWhetherTax switch it between the two labels.
        textUnitPrice = TextView(context)
        textUnitPrice!!.text = "不含税单价"
        textUnitPrice!!.textSize = 14f
        textUnitPrice!!.setTextColor(context.getResources().getColor(R.color.ff323232))
        //设置指定位置
        val layoutParamsInput = LinearLayout.LayoutParams(context, attrs)
        layoutParamsInput.leftMargin = DensityUtils.dp2px(context, 12f)
        layoutParamsInput.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsInput.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsInput.gravity = Gravity.CENTER_VERTICAL
        textUnitPrice!!.layoutParams = layoutParamsInput

        val tvStar = TextView(context)
        tvStar.text = "*"
        tvStar.setTextColor(context.getResources().getColor(R.color.red_CF1717))
        //设置指定位置
        val layoutParamsStar = LinearLayout.LayoutParams(context, attrs)
        layoutParamsStar.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsStar.gravity = Gravity.CENTER_VERTICAL
        layoutParamsStar.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        tvStar.layoutParams = layoutParamsStar

        val tvDrop = ImageView(context)
        //设置指定位置
        val layoutParamsDrop = LinearLayout.LayoutParams(context, attrs)
        layoutParamsDrop.leftMargin = DensityUtils.dp2px(context, 5f)
        layoutParamsDrop.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsDrop.height = RelativeLayout.LayoutParams.MATCH_PARENT
        tvDrop.layoutParams = layoutParamsDrop
        tvDrop.setImageDrawable(context.getResources().getDrawable(R.drawable.img_more_down))

        // A local that shadows the selectUnitLayout field; it groups the label, star and arrow so
        // that a tap on any of them toggles the tax label.
        val selectUnitLayout = LinearLayout(context)
        selectUnitLayout.orientation = LinearLayout.HORIZONTAL
        val layoutParamsLayout1 = LinearLayout.LayoutParams(context, attrs)
        layoutParamsLayout1.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsLayout1.height = DensityUtils.dp2px(context, 50f)
        selectUnitLayout.layoutParams = layoutParamsLayout1
        selectUnitLayout.setBackgroundColor(context.getResources().getColor(R.color.fff))
        selectUnitLayout.addView(textUnitPrice)
        selectUnitLayout.addView(tvStar)
        selectUnitLayout.addView(tvDrop)

        // The 135dp left margin places the input in the same value column as the read-only numbers
        // of the other rows, overlapping the label group inside this RelativeLayout.
        etUnitPrice = EditText(context)
        etUnitPrice!!.hint = "请输入单价"
        etUnitPrice!!.textSize = 14f
        etUnitPrice!!.background=null
        // 设置只能输入数字和小数点："0123456789."
        etUnitPrice!!.keyListener= DigitsKeyListener.getInstance("0123456789.")
        val layoutParamsEdit = LinearLayout.LayoutParams(context, attrs)
        layoutParamsEdit.width = LayoutParams.MATCH_PARENT
        layoutParamsEdit.height = DensityUtils.dp2px(context, 50f)
        layoutParamsEdit.leftMargin = DensityUtils.dp2px(context, 135f)
        etUnitPrice!!.layoutParams = layoutParamsEdit

        val relativeLayout = RelativeLayout(context)
        //设置指定位置
        val layoutParamsLayout = RelativeLayout.LayoutParams(context, attrs)
        layoutParamsLayout.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParamsLayout.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = layoutParamsLayout
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.fff))

        relativeLayout.addView(selectUnitLayout)
        relativeLayout.addView(etUnitPrice)
        addView(relativeLayout)

        // Flips between 不含税单价 and 含税单价; only the label changes, and the amount is not recomputed.
        selectUnitLayout.click {
            if (textUnitPrice?.text.toString() == "不含税单价") {
                textUnitPrice?.setText("含税单价")
            } else {
                textUnitPrice?.setText("不含税单价")
            }
        }

        // Focusing the price field resets p1 and p2 to -1 and hides the message bar through
        // hideMessageLayout, so the piece being edited is deselected.
        etUnitPrice!!.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    hideMessageLayout()
                }
            }
        }

        // Each edit passes through limitDecimal2s and then countMoney, so the amount follows the
        // price as it is typed; a null Editable is ignored.
        etUnitPrice!!.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    //限制小数
                    s.limitDecimal2s()
                    countMoney()
                }
            }
        })
    }

    /**
     * 米数
     */
    private fun initViewKgMeter(context: Context, attrs: AttributeSet) {
        // The quantity row holds a label, a required-star, the computed total at 135dp and a
        // right-aligned unit picker.
        val tv = TextView(context)
        tv.text = "数量"
        tv.textSize = 14f
        tv.setTextColor(context.getResources().getColor(R.color.ff323232))
        //设置指定位置
        val layoutParams = RelativeLayout.LayoutParams(context, attrs)
        layoutParams.leftMargin = DensityUtils.dp2px(context, 12f)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        tv.layoutParams = layoutParams

        val tvStar = TextView(context)
        tvStar.text = "*"
        tvStar.setTextColor(context.getResources().getColor(R.color.red_CF1717))
        //设置指定位置
        val layoutParamsStar = RelativeLayout.LayoutParams(context, attrs)
        layoutParamsStar.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsStar.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsStar.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParamsStar.addRule(RelativeLayout.RIGHT_OF, tv.getId())
        layoutParamsStar.leftMargin = DensityUtils.dp2px(context, 45f)
        tvStar.layoutParams = layoutParamsStar

        // A TextView rather than an input: countAllVolumeKgMeter writes the summed piece values
        // here, and countMoney parses this text as the quantity.
        inputKgMeter = TextView(context)
        inputKgMeter!!.text = "0"
        inputKgMeter!!.textSize = 14f
        inputKgMeter!!.setTextColor(context.getResources().getColor(R.color.ff323232))
        //设置指定位置
        val layoutParams1 = RelativeLayout.LayoutParams(context, attrs)
        layoutParams1.leftMargin = DensityUtils.dp2px(context, 135f)
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        layoutParams1.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        inputKgMeter!!.layoutParams = layoutParams1

        val line2 = View(context)
        line2.setBackgroundColor(context.getResources().getColor(R.color.ededed))
        //设置指定位置
        val layoutParams5 = RelativeLayout.LayoutParams(context, attrs)
        layoutParams5.height = DensityUtils.dp2px(context, 1f)
        layoutParams5.leftMargin = DensityUtils.dp2px(context, 12f)
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        line2.layoutParams = layoutParams5

        val relativeLayout = RelativeLayout(context)
        val layoutParamsLayout = RelativeLayout.LayoutParams(context, attrs)
        layoutParamsLayout.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParamsLayout.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = layoutParamsLayout
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.fff))

        // Pinned to the right edge of the row; a tap on it opens the unit picker.
        selectUnitLayout = LinearLayout(context)
        selectUnitLayout!!.orientation = LinearLayout.HORIZONTAL
        val layoutParamsLayout1 = RelativeLayout.LayoutParams(context, attrs)
        layoutParamsLayout1.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsLayout1.height = DensityUtils.dp2px(context, 50f)
        layoutParamsLayout1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        selectUnitLayout!!.layoutParams = layoutParamsLayout1

        tvUnit = TextView(context)
        tvUnit!!.text = "公斤"
        tvUnit!!.textSize = 14f
        //设置指定位置
        val layoutParamsUnitInput = LinearLayout.LayoutParams(context, attrs)
        layoutParamsUnitInput.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsUnitInput.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsUnitInput.gravity = Gravity.CENTER_VERTICAL
        tvUnit!!.layoutParams = layoutParamsUnitInput
        selectUnitLayout!!.addView(tvUnit)

        val tvDrop = ImageView(context)
        //设置指定位置
        val layoutParamsDrop = LinearLayout.LayoutParams(context, attrs)
        layoutParamsDrop.leftMargin = DensityUtils.dp2px(context, 10f)
        layoutParamsDrop.rightMargin = DensityUtils.dp2px(context, 5f)
        layoutParamsDrop.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParamsDrop.height = RelativeLayout.LayoutParams.MATCH_PARENT
        tvDrop.layoutParams = layoutParamsDrop
        tvDrop.setImageDrawable(context.getResources().getDrawable(R.drawable.img_more_down))
        selectUnitLayout!!.addView(tvDrop)


        relativeLayout.addView(tv)
        relativeLayout.addView(tvStar)
        relativeLayout.addView(inputKgMeter)
        relativeLayout.addView(selectUnitLayout)
        relativeLayout.addView(line2)

        addView(relativeLayout)

        //选择数量单位
        selectUnitLayout!!.click {
            // The picker is built anew on each tap from unitList, and the callback copies the
            // chosen entry into tvUnit; for example, index 1 gives 米.
            val listOption = OptionPickerModel(context)
                .initCustomOptionPicker(unitList, "unitList", object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        data:String, options:MutableList<String>,
                        options1:Int, options2:Int,
                        options3:Int, v:View?
                    ) {
                        tvUnit?.text = options[options1]
                    }

                })
            listOption.show()
        }
    }

    /**
     * The units offered by the picker; the list is internal and mutable, so changes made to it
     * before a tap appear in the next picker.
     */
    internal var unitList =
        mutableListOf("公斤", "米", "码")

    /**
     * 匹数
     */
    private fun initViewVolume(context: Context, attrs: AttributeSet) {
        // The piece-count row; its value is read-only and is set by countAllVolumeKgMeter.
        val tv = TextView(context)
        tv.text = "匹数"
        tv.textSize = 14f
        tv.setTextColor(context.getResources().getColor(R.color.ff323232))
        //设置指定位置
        val layoutParams = RelativeLayout.LayoutParams(context, attrs)
        layoutParams.leftMargin = DensityUtils.dp2px(context, 12f)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        tv.layoutParams = layoutParams

        // Starts at 0 and holds the number of filled pieces across all vats.
        inputVolume = TextView(context)
        inputVolume!!.text = "0"
        inputVolume!!.textSize = 14f
        inputVolume!!.setTextColor(context.getResources().getColor(R.color.ff323232))
        //设置指定位置
        val layoutParams1 = RelativeLayout.LayoutParams(context, attrs)
        layoutParams1.leftMargin = DensityUtils.dp2px(context, 135f)
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        layoutParams1.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        inputVolume!!.layoutParams = layoutParams1

        val line2 = View(context)
        line2.setBackgroundColor(context.getResources().getColor(R.color.ededed))
        //设置指定位置
        val layoutParams5 = RelativeLayout.LayoutParams(context, attrs)
        layoutParams5.height = DensityUtils.dp2px(context, 1f)
        layoutParams5.leftMargin = DensityUtils.dp2px(context, 12f)
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        line2.layoutParams = layoutParams5

        val relativeLayout = RelativeLayout(context)
        val layoutParamsLayout = RelativeLayout.LayoutParams(context, attrs)
        layoutParamsLayout.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParamsLayout.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = layoutParamsLayout
        relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.fff))

        relativeLayout.addView(tv)
        relativeLayout.addView(inputVolume)
        relativeLayout.addView(line2)

        addView(relativeLayout)
    }

    private fun initViewVat(context: Context, attrs: AttributeSet) {
    }

    /**
     * Runs on every layout pass. After the superclass positions the rows, it looks up the
     * message-bar views from the root view and sets the send handler and keyboard listener again
     * each time.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        ll_msg_layout = rootView.findViewById<LinearLayout>(R.id.ll_msg_layout)
        AllButtonNext = rootView.findViewById<RelativeLayout>(R.id.AllButtonNext)
        etMsg = rootView.findViewById<EditText>(R.id.etMsg)
        tvSend = rootView.findViewById<TextView>(R.id.tvSend)
        // Send writes the typed text into the slot chosen by p1 and p2 in one of three ways:
        // filling the trailing blank slot, overwriting an existing piece, or setting the vat
        // number when p2 is -1.
        tvSend?.click {
            val msg = etMsg?.text.toString()
            if (msg == "") {
                toast("内容不能为空")
                return@click
            }
            // Both indexes at -1 means no slot was picked, as is the case after hideMessageLayout.
            if (p1 == -1 && p2 == -1) {
                toast("请选择输入位置")
                return@click
            }
            // Example: vat 0 holds 20, 30 and a blank slot, with p1=0 and p2=2. Sending 15 stores
            // it in slot 2, appends a new blank slot and moves p2 to 3, so the next send fills the
            // following piece without another tap.
            if (p1 != -1 && p2 == vatList[p1].size - 1) {
                //新增一匹
                vatList[p1][p2].content = msg
                vatList[p1][p2].isSelected = false
                vatList[p1].add(SelectedBean("", true))
                recyclerView?.adapter?.notifyDataSetChanged()
                p2++
                etMsg?.setText("")
            } else {
                if (p1 != -1 && p2 != -1) {
                    //修改指定匹
                    vatList[p1][p2].content = msg
                    recyclerView?.adapter?.notifyDataSetChanged()
                    etMsg?.setText("")
                } else if (p1 != -1 && p2 == -1) {
                    //修改指定缸的缸号
                    if (vatList[p1].size > 0) {
                        // The vat number is stored only on the vat's first bean, and it is
                        // trimmed, unlike piece contents.
                        vatList[p1][0].vatNo = etMsg?.text.toString().trim()
                    }
                    recyclerView?.adapter?.notifyDataSetChanged()
                    etMsg?.setText("")
                    // Only this branch closes the keyboard; the piece branches keep it open for
                    // the next entry.
                    KeybordS.closeKeybord(etMsg, context)
                }
            }
            // Totals are recomputed after every send that passes the two checks above, whichever
            // branch ran.
            countAllVolumeKgMeter()

        }

        // The view's context must be an Activity, because it is cast to one here; any other
        // Context makes the cast throw ClassCastException.
        SoftKeyBoardListener.setListener(
            context as Activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                // While the keyboard is up the bottom button bar is hidden; the message bar
                // appears and takes focus only when a vat is selected, that is, when p1 is not -1.
                override fun keyBoardShow(height: Int) {
                    AllButtonNext?.visibility = GONE
                    if (p1 != -1) {
                        ll_msg_layout?.visibility = VISIBLE
                        etMsg?.requestFocus()
                    }else{
                        ll_msg_layout?.visibility = GONE
                    }
                }

                // Hiding the keyboard restores the button bar and hides the message bar, but
                // leaves p1 and p2 as they are.
                override fun keyBoardHide(height: Int) {
                    AllButtonNext?.visibility = VISIBLE
                    ll_msg_layout?.visibility = GONE
                }
            })
    }

    /**
     * 初始化测试数据
     */
    private fun initTestData() {
        for (i in 0..2) {
            val list = ArrayList<SelectedBean>()
            for (j in 0..19) {
                val selectedBean = SelectedBean(j.toString(), false)
                list.add(selectedBean)
            }
            vatList.add(list)
        }
        recyclerView?.adapter?.notifyDataSetChanged()

    }

    /**
     * 获取输入的缸匹信息
     */
    fun getSeaList():List<List<SelectedBean>>{
        //剔除数据中的空数据
        // The blank entries are left out of a copy, so vatList keeps each vat's trailing slot.
        return vatList.map { list -> list.filter { it.content != "" } }
    }

    /**
     * 设置现有数据
     */
    fun setSeaList(productVatList:List<ProductItemVatBean>){
        // Replaces all entries. Each ProductItemVatBean becomes one vat whose beans carry its
        // vatNo and one shipment's kgMeter as content, followed by a blank trailing slot. Example:
        // two vats with 3 and 0 shipments give lists of size 4 and 1, so the piece count shows 3.
        vatList.clear()
        productVatList.forEach {p->
            val m_list = ArrayList<SelectedBean>()
            for (seaShipment in p.seaShipmentList) {
                val selectedBean = SelectedBean()
                selectedBean.vatNo = p.vatNo
                selectedBean.content = seaShipment.kgMeter
                m_list.add(selectedBean)
            }
            //补充一个空的，显示匹数+
            m_list.add(SelectedBean())
            vatList.add(m_list)
        }
        // With an empty productVatList, the logged size is null.
        Logger.d("test", "细码单 vatList：${vatList.firstOrNull()?.size}")
        recyclerView?.adapter?.notifyDataSetChanged()
        countAllVolumeKgMeter()
    }

    //当前选中的缸、匹位置，-1 表示未选中
    private var p1 = -1
    private var p2 = -1

    /**
     * Selects piece p2 of vat p1 for editing. It clears the message field, restricts it to digits
     * and dots, shows the message bar with the keyboard and marks that bean as selected. p2 must
     * be a valid index into vatList[p1], because it is used directly to set isSelected.
     */
    fun itemClick(p1: Int, p2: Int) {
        toast("第${p1 + 1}缸    第${p2 + 1}匹")
        Logger.d("test", "p1: $p1     p2:$p2")
        etMsg?.setKeyListener(DigitsKeyListener.getInstance("0123456789."))
        etMsg?.setText("")
        if (this.p1 != -1) {
            if (this.p2 != -1) {
                //有匹还有匹 切换修改匹
                etMsg?.setText("")
            } else {
                //有缸 切换缸
                etMsg?.setText("")
            }
        }
        this.p1 = p1
        this.p2 = p2
        ll_msg_layout?.visibility = VISIBLE
        etMsg?.requestFocus()
        KeybordS.openKeybord(etMsg, context)
        // Clearing every bean before marking the new one leaves at most one bean selected at a
        // time.
        setAllUnSelected()
        vatList[p1][p2].isSelected = true
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * 请求随机缸号
     */
    @Throws(JSONException::class)
    private fun requestAddVat() {
        val `object` = JSONObject()
        `object`.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRandomVat, `object`.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求随机缸号 data:$data")
                val jstring = data.optString("result") ?: ""
                val bean = SelectedBean()
                bean.vatNo = jstring
                //新增item
                vatList.add(mutableListOf(bean))
                recyclerView?.adapter?.notifyDataSetChanged()

                toast("新增缸$jstring")
                //跳转至下一个缸
                etMsg?.setKeyListener(DigitsKeyListener.getInstance("0123456789."))
                p1 = vatList.size - 1
                p2 = 0
            }

            override fun onError(msg: String?) {
                Logger.d("test","请求随机缸号 error:$msg")
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * Clears isSelected on every bean in every vat and refreshes the list; itemClick relies on
     * this to keep a single highlight.
     */
    private fun setAllUnSelected() {
        for (list in vatList) {
            for (bean in list) {
                bean.isSelected = false
            }
        }
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * 计算金额
     */
    private fun countMoney() {
        // Multiplies the quantity text by the unit price. Example: quantity 65 and price 12.5 give
        // 812.5, which is formatted by StringUtil.doubleToString2 and suffixed with priceUnitStr.
        // If either field is empty, the amount resets to 0.00 plus the suffix. Text that does not
        // parse, such as a price with two dots, which the digit listener lets through, throws
        // NumberFormatException; the exception is logged and the previous amount stays on screen.
        try {
            val volume = inputKgMeter?.text.toString()
            val price = etUnitPrice?.text.toString()
            if (volume != "" && price != "") {
                val multiply = volume.toDouble() * price.toDouble()
                //刷新金额
                inputMoney?.text = StringUtil.doubleToString2(multiply)+priceUnitStr
            } else {
                //刷新金额
                inputMoney?.text = "0.00$priceUnitStr"
            }

        } catch (e: Exception) {
            Log.e("test", e.toString())
        }

    }

    /**
     * Resets the selection and hides the message bar; a send after this is rejected with a prompt
     * until itemClick picks a slot again.
     */
    fun hideMessageLayout() {
        p1 = -1
        p2 = -1
        ll_msg_layout?.visibility = GONE
    }

    /**
     * 刷新匹数，米数，金额
     */
    private fun countAllVolumeKgMeter() {
        // count adds each vat's size minus one, leaving out the trailing blank slot, and kgMeter
        // sums the content of every bean that passes isNotNull. Example: vats [20, 30, blank] and
        // [12.5, blank] give count 3 and kgMeter 62.5.
        var count = 0
        var kgMeter = 0.0
        for (list in vatList) {
            count += list.size - 1
            for (bean in list) {
                if (bean.content.isNotNull()) {
                    // Non-numeric content adds nothing to the quantity.
                    kgMeter += bean.content!!.toDoubleOrNull() ?: 0.0
                }
            }
        }
        //刷新匹数
        inputVolume?.text = count.toString()
        //刷新米数
        inputKgMeter?.text = StringUtil.doubleToString2(kgMeter)
        //计算金额
        countMoney()
    }

    /**
     * Returns the displayed piece count as trimmed text.
     */
    fun getVolume(): String {
        return inputVolume?.text.toString().trim()
    }

    /**
     * Changing the suffix rewrites the amount at once, so the suffix on screen matches the one
     * getMoney strips.
     */
    fun setPriceUnitStr(str:String){
        priceUnitStr = str
        countMoney()
    }
    /**
     * Suffix appended to every amount text; getMoney removes it by plain text replacement, so it
     * must match the suffix countMoney last wrote.
     */
    private var priceUnitStr="元"

    /**
     * Returns the summed quantity as formatted by StringUtil.doubleToString2, not as a raw number.
     */
    fun getKgMeter(): String {
        return inputKgMeter?.text.toString().trim()
    }
    fun getWhetherTax(): String {
        // The label 不含税单价 contains 不 and so reports "0"; the other label, 含税单价, reports "1".
        return if(textUnitPrice?.text.toString().contains("不")) "0" else "1"//0未含税  1含税
    }

    /**
     * 设置是含税
     */
    fun setWhetherTax(supplierWhetherIncludeTax: String?) {
        // Only the exact string "1" selects the tax-included label; null or any other value falls
        // back to 不含税单价, so the result round-trips with getWhetherTax.
        if(supplierWhetherIncludeTax=="1"){
            textUnitPrice?.text ="含税单价"
        }else{
            textUnitPrice?.text ="不含税单价"
        }
    }
    fun getUnitPrice(): String {
        return etUnitPrice?.text.toString().trim()
    }
    /**
     * A price that fails isNotNull leaves the current text as it is; countMoney runs either way,
     * and a successful setText also triggers it through the text watcher.
     */
    fun setUnitPrice(unitPrice: String?) {
        if(unitPrice.isNotNull()){
            etUnitPrice?.setText(unitPrice)
        }
        countMoney()
    }
    fun getUnit(): String {
        return tvUnit?.text.toString().trim()
    }
    /**
     * Unlike the picker, this accepts any text that passes isNotNull, including a unit that is not
     * in unitList.
     */
    fun setUnit(unit: String?) {
        if(unit.isNotNull()){
            tvUnit?.text = unit
        }
    }
    /**
     * 金额
     */
    fun getMoney(): String {
        // Example: with priceUnitStr 元, the text 0.00元 comes back as 0.00.
        return inputMoney?.text.toString().trim().replace(priceUnitStr, "")
    }
}
