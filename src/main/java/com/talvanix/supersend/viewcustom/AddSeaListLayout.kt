/*
 * Builds a vertical form entirely in code for entering a sea-shipment list. The form has a
 * RecyclerView of vats, whose entries are typed one at a time into a message box owned by the host
 * screen, then rows for piece count, quantity with unit, unit price with a tax toggle, and a
 * computed amount. vatList is the shared model: the adapter renders it, the send button and
 * adapter callbacks edit it through the selectedRow/selectedCol cursor, and countAllVolumeKgMeter
 * folds it into the piece and quantity fields. The quantity and unit price text then drive
 * countMoney. The message box, send button and scroll view are found from the root view in
 * onLayout, so entry editing works only after a layout pass and only when the context is an
 * Activity.
 */
package com.talvanix.supersend.viewcustom

import android.app.Activity
import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputType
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

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.AddSeaListAdapter
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import com.talvanix.supersend.activity.model.OptionPickerModel

import org.json.JSONObject

/**
 * Only the constructor taking an AttributeSet builds the child views. With the context-only
 * constructor every view field stays null and the null-safe calls below do nothing. Each child's
 * LayoutParams is created from that same AttributeSet, then has its size, margins and rules
 * overwritten.
 */
class AddSeaListLayout : LinearLayout {

    /**
     * Message box living in the host screen, set in onLayout and null before it. Its key listener
     * is swapped per mode: digits and '.' for entries, a wider set of letters and symbols for vat
     * numbers.
     */
    private var etMsg: EditText? = null
    private var recyclerView: RecyclerView? = null

    private var tvVolumeNo: TextView? = null
    /**
     * Wrapper around etMsg. It is shown when an entry is selected and hidden when the keyboard
     * closes or hideMessageLayout runs.
     */
    private var ll_msg_layout: LinearLayout? = null
    private var scrollView: NestedScrollView? = null

    private var inputVolume: EditText? = null
    private var inputKgMeter: EditText? = null
    private var inputMoney: TextView? = null
    private var etUnitPrice: EditText? = null
    /**
     * One inner list per vat, with the vat number kept on index 0. Once a vat has entries, its
     * last element is a blank slot that the send button fills and then replaces with a new blank.
     * That is why countAllVolumeKgMeter counts size - 1 pieces per vat. A vat with no entries is a
     * single numbered bean and counts 0.
     */
    private var vatList: MutableList<MutableList<SelectedBean>> = arrayListOf()

    /**
     * Choices for the unit picker; tvUnit starts on the first one.
     */
    internal var unitList = mutableListOf("公斤", "米", "码")
    private var tvSend: TextView? = null
    constructor(context: Context) : super(context)

    /**
     * Editing cursor into vatList. -1/-1 means nothing is selected and send refuses. A row with
     * column -1 means that row's vat number is being edited. Both set means the entry at that
     * index is being edited.
     */
    private var selectedRow = -1
    private var selectedCol = -1
    private var AllButtonNext: RelativeLayout? = null
    internal var tvUnit: TextView? = null
    private var selectUnitLayout: LinearLayout? = null
    private var textUnitPrice: TextView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * The add order is the on-screen order: vat list, pieces, quantity, unit price, amount.
     * inputMoney is created last, so it is still null while the earlier rows are set up. No
     * watcher fires during setup, because each field's initial setText runs before its watcher is
     * attached.
     */
    private fun initView(context: Context, attrs: AttributeSet) {
        orientation = LinearLayout.VERTICAL
        initViewVat(context, attrs)
        initViewVolume(context, attrs)
        initViewKgMeter(context, attrs)
        initViewUnitPrice(context, attrs)
        initViewMoney(context, attrs)

    }

    /**
     * Suffix appended to the amount text. getMoney strips it again, so it must match what
     * countMoney last wrote; setPriceUnitStr keeps them in step by recomputing.
     */
    private var priceUnitStr = "元"
    private fun initViewMoney(context: Context, attrs: AttributeSet) {
        val textView = TextView(context)
        textView.text = "金额"
        textView.textSize = 14f
        textView.setTextColor(context.resources.getColor(R.color.ff323232))
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(context, attrs)
        params.leftMargin = DensityUtils.dp2px(context, 12f)
        // -1 is RelativeLayout.TRUE, the value that rules taking no anchor view expect.
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        textView.layoutParams = params

        inputMoney = TextView(context)
        inputMoney ?.text = "0.00" + priceUnitStr
        inputMoney ?.textSize = 14f
        inputMoney ?.setTextColor(context.resources.getColor(R.color.ff323232))
        params = RelativeLayout.LayoutParams(context, attrs)
        params.leftMargin = DensityUtils.dp2px(context, 135f)
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        inputMoney ?.layoutParams = params

        val ttView = View(context)
        ttView.setBackgroundColor(context.resources.getColor(R.color.ededed))
        params = RelativeLayout.LayoutParams(context, attrs)
        params.height = DensityUtils.dp2px(context, 1f)
        params.leftMargin = DensityUtils.dp2px(context, 12f)
        ttView.layoutParams = params

        val ttView1 = View(context)
        ttView1.setBackgroundColor(context.resources.getColor(R.color.ededed))
        params = RelativeLayout.LayoutParams(context, attrs)
        params.height = DensityUtils.dp2px(context, 1f)
        params.leftMargin = DensityUtils.dp2px(context, 12f)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
        ttView1.layoutParams = params

        val relativeLayout = RelativeLayout(context)
        params = RelativeLayout.LayoutParams(context, attrs)
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = params
        relativeLayout.setBackgroundColor(context.resources.getColor(R.color.fff))
        relativeLayout.addView(textView)
        relativeLayout.addView(inputMoney)
        relativeLayout.addView(ttView1)
        relativeLayout.addView(ttView)
        addView(relativeLayout)

    }

    private fun initViewUnitPrice(context: Context, attrs: AttributeSet) {
        textUnitPrice = TextView(context)
        textUnitPrice ?.text = "不含税单价"
        textUnitPrice ?.textSize = 14f
        textUnitPrice ?.setTextColor(context.resources.getColor(R.color.ff323232))
        var params = LinearLayout.LayoutParams(context, attrs)
        params.leftMargin = DensityUtils.dp2px(context, 12f)
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER_VERTICAL
        textUnitPrice ?.layoutParams = params

        val textView = TextView(context)
        textView.text = "*"
        textView.setTextColor(context.resources.getColor(R.color.red_CF1717))
        params = LinearLayout.LayoutParams(context, attrs)
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER_VERTICAL
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        textView.layoutParams = params

        val imageView = ImageView(context)
        params = LinearLayout.LayoutParams(context, attrs)
        params.leftMargin = DensityUtils.dp2px(context, 5f)
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT
        params.height = LinearLayout.LayoutParams.MATCH_PARENT
        imageView.layoutParams = params
        imageView.setImageDrawable(context.resources.getDrawable(R.drawable.img_more_down))

        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        params = LinearLayout.LayoutParams(context, attrs)
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT
        params.height = DensityUtils.dp2px(context, 50f)
        linearLayout.layoutParams = params
        linearLayout.setBackgroundColor(context.resources.getColor(R.color.fff))
        linearLayout.addView(textUnitPrice)
        linearLayout.addView(textView)
        linearLayout.addView(imageView)

        etUnitPrice = EditText(context)
        etUnitPrice ?.hint = "请输入单价"
        etUnitPrice ?.textSize = 14f
        etUnitPrice ?.background = null
        etUnitPrice ?.keyListener = DigitsKeyListener.getInstance("0123456789.")
        var params2 = RelativeLayout.LayoutParams(context, attrs)
        params2.leftMargin = DensityUtils.dp2px(context, 135f)
        params2.marginStart = DensityUtils.dp2px(context, 135f)
        params2.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        params2.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params2.height = DensityUtils.dp2px(context, 50f)
        etUnitPrice ?.layoutParams = params2

        val relativeLayout = RelativeLayout(context)
        params2 = RelativeLayout.LayoutParams(context, attrs)
        params2.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params2.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = params2
        relativeLayout.setBackgroundColor(context.resources.getColor(R.color.fff))
        relativeLayout.addView(linearLayout)
        relativeLayout.addView(etUnitPrice)
        addView(relativeLayout)

        //切换是否含税
        linearLayout.click {
            // The label text itself is the tax state. getWhetherTax and setWhetherTax read and
            // write these same two strings, so all three places must agree.
            val whetherTax = textUnitPrice?.text.toString()
            if (whetherTax == "不含税单价") {
                textUnitPrice ?.text = "含税单价"
            } else {
                textUnitPrice ?.text = "不含税单价"
            }
        }
        // Focusing the price clears the entry cursor and hides the message box, so a send is
        // refused until an entry or vat is picked again.
        etUnitPrice?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    hideMessageLayout()
                }
            }
        }
        etUnitPrice?.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The text passes through limitDecimal2s before countMoney multiplies it by
                    // the quantity.
                    it.limitDecimal2s()
                    countMoney()
                }
            }
        })

    }

    private fun initViewKgMeter(context: Context, attrs: AttributeSet) {

        val textView = TextView(context)
        textView.text = "数量"
        textView.textSize = 14f
        textView.setTextColor(context.resources.getColor(R.color.ff323232))
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(context, attrs)
        params.leftMargin = DensityUtils.dp2px(context, 12f)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        textView.layoutParams = params

        val textViewStart = TextView(context)
        textViewStart.text = "*"
        textViewStart.setTextColor(context.resources.getColor(R.color.red_CF1717))
        params = RelativeLayout.LayoutParams(context, attrs)
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.addRule(RelativeLayout.RIGHT_OF, textView.id)
        params.leftMargin = DensityUtils.dp2px(context, 45f)
        textViewStart.layoutParams = params


        inputKgMeter = EditText(context)
        // Starts at "0". countAllVolumeKgMeter overwrites it with the summed quantity whenever the
        // vats change.
        inputKgMeter ?.setText("0")
        inputKgMeter ?.textSize = 14f
        inputKgMeter ?.inputType = InputType.TYPE_CLASS_NUMBER
        inputKgMeter ?.keyListener = DigitsKeyListener.getInstance("0123456789.")
        inputKgMeter ?.background = null
        inputKgMeter ?.setTextColor(context.resources.getColor(R.color.ff323232))
        params = RelativeLayout.LayoutParams(context, attrs)
        params.leftMargin = DensityUtils.dp2px(context, 135f)
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        inputKgMeter ?.layoutParams = params

        val ttView1 = View(context)
        ttView1.setBackgroundColor(context.resources.getColor(R.color.ededed))
        params = RelativeLayout.LayoutParams(context, attrs)
        params.height = DensityUtils.dp2px(context, 1f)
        params.leftMargin = DensityUtils.dp2px(context, 12f)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
        ttView1.layoutParams = params

        val relativeLayout = RelativeLayout(context)
        params = RelativeLayout.LayoutParams(context, attrs)
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = params
        relativeLayout.setBackgroundColor(context.resources.getColor(R.color.fff))

        selectUnitLayout = LinearLayout(context)
        selectUnitLayout?.orientation = LinearLayout.HORIZONTAL
        params = RelativeLayout.LayoutParams(context, attrs)
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        params.height = DensityUtils.dp2px(context, 50f)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1)
        selectUnitLayout?.layoutParams = params


        tvUnit = TextView(context)
        tvUnit ?.text = "公斤"
        tvUnit ?.textSize = 14f
        val params3 = LinearLayout.LayoutParams(context, attrs)
        params3.width = LinearLayout.LayoutParams.WRAP_CONTENT
        params3.height = LinearLayout.LayoutParams.WRAP_CONTENT
        params3.gravity = Gravity.CENTER_VERTICAL
        tvUnit ?.layoutParams = params3
        selectUnitLayout?.addView(tvUnit)

        val imageView = ImageView(context)
        var paramsImg = LinearLayout.LayoutParams(context, attrs)
        paramsImg.leftMargin = DensityUtils.dp2px(context, 10f)
        paramsImg.rightMargin = DensityUtils.dp2px(context, 5f)
        paramsImg.width = LinearLayout.LayoutParams.WRAP_CONTENT
        paramsImg.height = LinearLayout.LayoutParams.MATCH_PARENT
        imageView.layoutParams = paramsImg
        imageView.setImageDrawable(context.resources.getDrawable(R.drawable.img_more_down))
        selectUnitLayout?.addView(imageView)

        relativeLayout.addView(textView)
        relativeLayout.addView(textViewStart)
        relativeLayout.addView(inputKgMeter)
        relativeLayout.addView(selectUnitLayout)
        relativeLayout.addView(ttView1)
        addView(relativeLayout)

        // Gaining focus clears the cursor like the price field does. Every focus change, gained or
        // lost, also re-checks whether this field and inputVolume may be edited.
        inputKgMeter?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    hideMessageLayout()
                }
                updateIsEditVolumeKgMeter()
            }
        }
        // This watcher also fires when countAllVolumeKgMeter sets the text, so every change to the
        // vat totals recomputes the amount.
        inputKgMeter?.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    it.limitDecimal2s()
                    countMoney()
                }
            }
        })

        selectUnitLayout?.click {
            OptionPickerModel(context).initCustomOptionPicker(unitList, "unitList", object : OptionPickerInterface{
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    // options1 is the index picked in the first column, so it indexes the list the
                    // picker returns for unitList.
                    tvUnit?.text = cardItem[options1]
                }
            }).show()
        }
    }

    private fun initViewVolume(context: Context, attrs: AttributeSet) {

        val textView = TextView(context)
        textView.text = "匹数"
        textView.textSize = 14f
        textView.setTextColor(context.resources.getColor(R.color.ff323232))
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(context, attrs)
        params.leftMargin = DensityUtils.dp2px(context, 12f)
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        textView.layoutParams = params

        inputVolume = EditText(context)
        // Has no text watcher: the amount depends only on quantity and unit price, not on the
        // piece count.
        inputVolume ?.setText("0")
        inputVolume ?.inputType = InputType.TYPE_CLASS_NUMBER
        inputVolume ?.textSize = 14f
        inputVolume ?.keyListener = DigitsKeyListener.getInstance("0123456789.")
        inputVolume ?.background = null
        inputVolume ?.setTextColor(context.resources.getColor(R.color.ff323232))
        params = RelativeLayout.LayoutParams(context, attrs)
        params.leftMargin = DensityUtils.dp2px(context, 135f)
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        inputVolume ?.layoutParams = params

        val ttView1 = View(context)
        ttView1.setBackgroundColor(context.resources.getColor(R.color.ededed))
        params = RelativeLayout.LayoutParams(context, attrs)
        params.height = DensityUtils.dp2px(context, 1f)
        params.leftMargin = DensityUtils.dp2px(context, 12f)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
        ttView1.layoutParams = params

        val relativeLayout = RelativeLayout(context)
        params = RelativeLayout.LayoutParams(context, attrs)
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = params
        relativeLayout.setBackgroundColor(context.resources.getColor(R.color.fff))
        relativeLayout.addView(textView)
        relativeLayout.addView(inputVolume)
        relativeLayout.addView(ttView1)
        addView(relativeLayout)

        inputVolume ?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    hideMessageLayout()
                }
                updateIsEditVolumeKgMeter()
            }
        }
    }

    /**
     * Example: an empty vatList, or an empty vatList[0], gives editable. vatList = [[numbered
     * bean]] gives locked, since the first vat has size 1. Only the first vat is inspected.
     * Clearing both focus flags stops the two fields from taking focus, so their values then come
     * from the vat totals alone.
     */
    private fun updateIsEditVolumeKgMeter() {
        //判断是否可编辑  当匹数缺号匹数为0的时候才可以修改匹数和公斤数
        var isEditable = true
        if (vatList.size > 0) {
            if (vatList[0].size > 0) {
                isEditable = false
            }
        }
        Logger.d("test", "isEditable:" + isEditable + "   vatList:" + vatList)
        inputVolume?.isFocusableInTouchMode = isEditable
        inputVolume?.isFocusable = isEditable
        inputKgMeter?.isFocusableInTouchMode = isEditable
        inputKgMeter?.isFocusable = isEditable
    }

    private fun initViewVat(context: Context, attrs: AttributeSet) {
        recyclerView = RecyclerView(context)
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(context, attrs)
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        recyclerView ?.layoutParams = params
        addView(recyclerView)

        recyclerView?.layoutManager = NoScrollLinearLayoutManager(context)
        // The adapter is given vatList and this layout. Every change made below is followed by
        // notifyDataSetChanged so the list redraws.
        val vatAdapter = AddSeaListAdapter(context, vatList, this)
        recyclerView?.adapter = vatAdapter
        vatAdapter.setOnItemClickLitener(object : AddSeaListAdapter.OnItemClickLitener{
            override fun onItemClick(v: View, position: Int) {
                // Deleting a vat shifts the indices of later vats, so the cursor is cleared first.
                // The totals are then recomputed and field locking re-checked, so deleting the
                // last vat makes pieces and quantity editable again.
                selectedRow = -1
                selectedCol = -1
                KeybordS.closeKeybord(etMsg, context)
                vatList.removeAt(position)
                recyclerView?.adapter?.notifyDataSetChanged()
                countAllVolumeKgMeter()
                setAllUnSelected()
                updateIsEditVolumeKgMeter()
            }
        })
        vatAdapter.setOnItemVatLitener(object : AddSeaListAdapter.OnItemVatListener{
            override fun onItemClick(v: View, position: Int) {
                // Vat-number mode: letters and symbols are allowed and the column is -1, which
                // routes the next send to the vat-number branch. The box is pre-filled with the
                // current number and the caret put at its end.
                etMsg?.keyListener = DigitsKeyListener.getInstance("0123456789.qwertyuiopasdfghjklzxcvbnm-_|,.*+=")
                selectedRow = position
                selectedCol = -1
                val size = vatList[selectedRow].size
                if (size > 0) {
                    etMsg?.setText(vatList[selectedRow][0].vatNo ?: "")
                }
                toast("编辑第${position + 1}缸号")
                etMsg?.requestFocus()
                etMsg?.setSelection(etMsg?.length() ?: 0)
                KeybordS.openKeybord(etMsg, context)
                setAllUnSelected()

            }
        })
        vatAdapter.setOnStartLitener(object : AddSeaListAdapter.OnStartListener{
            override fun onItemClick(tv: TextView, position: Int) {
                // Entry mode from the start of the vat, column 0. For a vat holding only its
                // numbered bean, 0 is also the last index, so the first send fills it and appends
                // a blank slot. For a longer vat it overwrites the first entry. Reading
                // vatList[position][0] needs the vat to be non-empty.
                etMsg?.keyListener = DigitsKeyListener.getInstance("0123456789.")
                toast("开始输入缸" + vatList[position][0].vatNo)
                selectedRow = position
                selectedCol = 0
                etMsg?.requestFocus()
                KeybordS.openKeybord(etMsg, context)
                setAllUnSelected()

            }
        })

        val tvNewVat = TextView(context)
        tvNewVat.text = "+ 添加缸"
        tvNewVat.setTextColor(context.resources.getColor(R.color.colorPrimary))
        val params1: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(context, attrs)
        params1.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        params1.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        params1.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        tvNewVat.layoutParams = params1


        val relativeLayout = RelativeLayout(context)
        val params2: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(context, attrs)
        params2.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params2.height = DensityUtils.dp2px(context, 50f)
        relativeLayout.layoutParams = params2
        relativeLayout.setBackgroundColor(context.resources.getColor(R.color.fff))
        relativeLayout.addView(tvNewVat)
        addView(relativeLayout)

        val ttView = View(context)
        ttView.setBackgroundColor(context.resources.getColor(R.color.ededed))
        val params3: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(context, attrs)
        params3.height = DensityUtils.dp2px(context, 10f)
        ttView.layoutParams = params3
        addView(ttView)

        // A new vat needs a number from the server, so this only starts the request; requestAddVat
        // inserts the vat on success.
        relativeLayout.click {
            setAllUnSelected()
            requestAddVat()
        }
    }

    /**
     * Runs on every layout pass. Each pass looks up the host screen's views from the root again
     * and registers the send handler and keyboard listener again. The context must be an Activity
     * or the cast below throws ClassCastException.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val view = getRootView()
        ll_msg_layout = view.findViewById(R.id.ll_msg_layout)
        AllButtonNext = view.findViewById(R.id.AllButtonNext)
        scrollView = view.findViewById(R.id.scrollView)
        etMsg = view.findViewById(R.id.etMsg)
        tvSend = view.findViewById(R.id.tvSend)
        tvVolumeNo = view.findViewById(R.id.tvVolumeNo)

        tvSend?.click {
            val content = etMsg?.text.toString()
            if (content == "") {
                toast("内容不能为空")
                return@click
            }

            // -1/-1 is the cleared cursor left at startup, by hideMessageLayout, or by a vat
            // deletion.
            if (selectedRow == -1 && selectedCol == -1) {
                toast("请选择输入位置")
                return@click
            }

            // Filling the blank slot. Example: vat ["5", ""] with column 1. "7" goes into index 1,
            // a new selected blank is appended, and the column moves to 2, so the next send
            // appends again without another tap.
            if (selectedRow != -1 && selectedCol == (vatList[selectedRow].size -1)) {
                vatList[selectedRow][selectedCol].content = content
                vatList[selectedRow][selectedCol].selected = false
                vatList[selectedRow].add(SelectedBean("", true))
                recyclerView?.adapter?.notifyDataSetChanged()
                selectedCol++ //输入下一匹的位置
                etMsg?.setText("")
            } else if (selectedRow != -1 && selectedCol != -1) {
                // Any other column overwrites an existing entry in place and keeps the cursor
                // where it is.
                vatList[selectedRow][selectedCol].content = content
                recyclerView?.adapter?.notifyDataSetChanged()
                etMsg?.setText("")
            } else if (selectedRow != -1 && selectedCol == -1) {
                //修改整缸编辑
                if (vatList[selectedRow].size > 0) {
                    // The vat number is written to index 0 only, trimmed. The keyboard is then
                    // closed, since one number ends this edit.
                    vatList[selectedRow][0].vatNo = (etMsg?.text ?: null).toString().trim()
                }
                recyclerView?.adapter?.notifyDataSetChanged()
                etMsg?.setText("")
                KeybordS.closeKeybord(etMsg, context)
            }

            // Totals are recomputed after every branch, which refreshes the amount through
            // countMoney.
            countAllVolumeKgMeter()

            updateVolumeNo()

            // Scrolls 40dp each time the column reaches 5, 10, 15 and so on. Column 0 is excluded.
            if (selectedCol != 0 && selectedCol % 5 == 0) {
                scrollView?.scrollBy(0, DensityUtils.dp2px(context, 40f))
            }
        }

        SoftKeyBoardListener.setListener(context as Activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            // AllButtonNext is hidden while the keyboard is up. The message box appears with the
            // keyboard only if a row is selected.
            override fun keyBoardShow(height: Int) {
                AllButtonNext?.visibility = View.GONE
                if (selectedRow != -1) {
                    ll_msg_layout?.visibility = View.VISIBLE
                    etMsg?.requestFocus()
                } else {
                    ll_msg_layout?.visibility = View.GONE
                }

            }

            override fun keyBoardHide(height: Int) {
                // Hiding the keyboard always hides the message box, but the cursor is kept, so the
                // next keyboard show brings the box back for the same position.
                AllButtonNext?.visibility = View.VISIBLE
                ll_msg_layout?.visibility = View.GONE
            }
        })

    }

    private fun initTestData() {
        for (i in 0..2) {
            val vat1 = arrayListOf<SelectedBean>()
            for (j in 0 until 20) {
                vat1.add(SelectedBean(j.toString(), false))
            }
            vatList.add(vat1)
        }

        recyclerView?.adapter?.notifyDataSetChanged()
    }

    //获取布头的内容
    fun getSeaList(): List<List<SelectedBean>> {
        //过滤布头汇总的空内容
        // The blank entries are left out of a copy, so vatList keeps each vat's trailing slot.
        return vatList.map { list -> list.filter { it.content != "" } }
    }

    /**
     * Replaces the whole model from saved data. Each shipment becomes a bean carrying the vat
     * number and its kgMeter as content, followed by a fresh SelectedBean as the blank slot. A vat
     * with no shipments becomes one bean holding only the number. Example: a vat with shipments 10
     * and 12 gives three beans and counts 2 pieces. The cursor is not reset here.
     */
    fun setSeaList(productVatList: MutableList<ProductItemVatBean>) {
        vatList.clear()
        //--->把productVatList转换成vatList---------
        for (p in productVatList) {
            val seaShipmentList = p.seaShipmentList
            val list = arrayListOf<SelectedBean>()
            if (seaShipmentList.size > 0) {
                for (i in 0 until seaShipmentList.size) {
                    val seaShipment = seaShipmentList[i]
                    val selectedBean = SelectedBean()
                    selectedBean.vatNo = p.vatNo
                    selectedBean.content = seaShipment.kgMeter
                    list.add(selectedBean)
                }
                list.add(SelectedBean())
            } else { //如果没有匹数也要添加
                val bean = SelectedBean()
                bean.vatNo = p.vatNo
                list.add(bean)
            }
            vatList.add(list)

        }

        if (vatList.isNotEmpty()) {
            Logger.d("test", "细码单 vatList：" + vatList[0].size)
        }

        // The adapter is refreshed before the totals are written into the fields.
        recyclerView?.adapter?.notifyDataSetChanged()

        // 统计单缸布的总匹数 和 总公斤米数
        countAllVolumeKgMeter()
    }

    //列表item的点击回调
    fun itemClick(p1: Int, p2: Int) {
        // Selects entry p2 of vat p1, both 0-based and shown 1-based in the toast. It switches to
        // digits-only input, empties the box, shows the box and keyboard, and marks only that bean
        // as selected.
        toast("第" + (p1+1) + "缸    第" + (p2+1) + "匹")
        Logger.d("test", "p1: " + p1 + "     p2:" + p2)
        etMsg?.keyListener = DigitsKeyListener.getInstance("0123456789.")
        etMsg?.setText("")
        if (selectedRow != -1) {
            if (selectedCol != -1) {
                //设置上一个位置的编辑框为空
                etMsg?.setText("")
            } else {
                etMsg?.setText("")
            }
        }
        selectedRow = p1
        selectedCol = p2

        //单缸布 弹出编辑框软键盘
        ll_msg_layout?.visibility = View.VISIBLE
        etMsg?.requestFocus()
        KeybordS.openKeybord(etMsg, context)

        // setAllUnSelected clears every flag, so it must run before this bean is marked.
        setAllUnSelected()
        vatList[p1][p2].selected = true
        recyclerView?.adapter?.notifyDataSetChanged()

        // Example: p2 = 4 makes the label read piece 5.
        updateVolumeNo()
    }

    fun requestAddVat() {
        val jsonObject = JSONObject()
        // Sends the stored user's baseToken. The reply's result string becomes the new vat's
        // number.
        jsonObject.put("baseToken", UserDbService.getInstance(context).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestRandomVat, jsonObject.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求随机缸号 data:" + data.toString())
                // optString yields an empty string when result is missing, so the vat is still
                // added, with an empty number.
                val result = data.optString("result") ?: ""
                val bean = SelectedBean()
                bean.vatNo = result
                val arr = mutableListOf(bean)
                vatList.add(arr)
                recyclerView?.adapter?.notifyDataSetChanged()
                toast("新增缸" + result)
                etMsg?.keyListener = DigitsKeyListener.getInstance("0123456789.")
                // The cursor lands on index 0 of the new one-bean vat, which is also its last
                // index. The first send therefore writes the first entry into that bean and
                // appends a blank slot.
                selectedRow = vatList.size -1
                selectedCol = 0

                updateVolumeNo()

                scrollView?.scrollBy(0, DensityUtils.dp2px(context, 120f))
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求随机缸号 error:" + meg)
                // On failure nothing is added and the cursor is left unchanged.
                toast(KeyInterface.ERROR)
            }

        })

    }

    //更新 编辑的匹数数字
    private fun updateVolumeNo() {
        // Shows the cursor's 1-based piece number. With column -1 (vat-number mode or nothing
        // selected) it falls back to piece 1. Example: column 4 shows piece 5.
        if (selectedCol != -1) {
            tvVolumeNo?.text = "第" + (selectedCol + 1) + "匹"
        } else {
            tvVolumeNo?.text = "第1匹"
        }
    }

    //设置所有的都不选中
    private fun setAllUnSelected() {
        // Clears the selected flag on every bean in every vat and refreshes the list. Callers that
        // want one bean highlighted set it afterwards.
        for (list in vatList) {
            for (selectedBean in list) {
                selectedBean.selected = false
            }
        }
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Amount = quantity × unit price, both read from the field text; the local named volume holds
     * the quantity field's text. Example: quantity "12.5" and price "3" give 37.5, formatted by
     * StringUtil.doubleToString2 and suffixed with priceUnitStr. Either field empty shows "0.00"
     * plus the suffix. Text that fails to parse, such as a lone ".", throws; the exception is
     * logged and the previous amount stays on screen.
     */
    private fun countMoney() {
        try {
            val volume = inputKgMeter?.text.toString()
            val unitPrice = etUnitPrice?.text.toString()
            if (volume != "" && unitPrice != "") {
                val volume2 = volume.toDouble() * unitPrice.toDouble()
                inputMoney ?.text = StringUtil.doubleToString2(volume2) + priceUnitStr
            } else {
                inputMoney ?.text = "0.00" + priceUnitStr
            }
        } catch (e: Exception) {
            Log.e("test", e.toString())
        }

    }

    //隐藏编辑框
    fun hideMessageLayout() {
        // Clears the cursor as well as hiding the box, so a send after this is refused until an
        // entry or vat is chosen again.
        selectedRow = -1
        selectedCol = -1
        ll_msg_layout?.visibility = View.GONE
    }

    //统计 单缸布 的匹数和公斤米
    private fun countAllVolumeKgMeter() {
        // Example: vats ["10", "2.5", ""] and [numbered bean only] give 2 + 0 = 2 pieces and a
        // quantity of 12.5. Contents rejected by isNotNull, or not numeric, add 0.
        var totalVolume = 0
        var totalKgMeter = 0.0
        for (list in vatList) {
            totalVolume += list.size -1 //最后一个是空的
            for (bean in list) {
                if (isNotNull(bean.content)) {
                    totalKgMeter += bean.content.toDoubleOrNull() ?: 0.0
                }
            }
        }
        // Writing these fields replaces whatever the user typed in them. The quantity write
        // already runs countMoney through its watcher; the explicit call below repeats it.
        inputVolume ?.setText(totalVolume.toString())
        inputKgMeter ?.setText(StringUtil.doubleToString2(totalKgMeter))

        countMoney()
    }

    /**
     * Changes the amount suffix and rewrites the amount at once, so getMoney strips the suffix
     * that is actually shown.
     */
    fun setPriceUnitStr(s: String) {
        priceUnitStr = s
        countMoney()
    }

    /**
     * These getters return trimmed field text as typed or as last computed; nothing is parsed
     * here.
     */
    fun getVolume() : String {
        return inputVolume?.text.toString().trim()
    }

    fun getKgMeter() : String {
        return inputKgMeter?.text.toString().trim()
    }
    /**
     * Returns "0" when the label contains 不, which only the untaxed label does, and "1" otherwise.
     */
    fun getWhetherTax() : String {
        val unitPrice = textUnitPrice?.text.toString()
        return if (unitPrice.contains("不")) { //不含税单价
            "0"
        } else {
            "1"
        }
    }
    fun getUnitPrice() : String {
        return etUnitPrice?.text.toString().trim()
    }

    fun getUnit() : String {
        return tvUnit?.text.toString().trim()
    }

    /**
     * Example: with priceUnitStr "元", the text "12.00元" returns "12.00".
     */
    fun getMoney() : String { //去除价格单位
        return inputMoney?.text.toString().trim().replace(priceUnitStr, "")
    }

    /**
     * Maps the flag back to the label: only "1" gives the taxed label, and any other value, null
     * included, gives the untaxed one.
     */
    fun setWhetherTax(supplierWhetherIncludeTax: String?) {
        if (supplierWhetherIncludeTax == "1") {
            textUnitPrice?.text = "含税单价"
        } else {
            textUnitPrice?.text = "不含税单价"
        }
    }

    /**
     * A null or blank price leaves the field unchanged, but the amount is recomputed either way.
     */
    fun setUnitPrice(unitPrice: String?) {
        if (isNotNull(unitPrice)) {
            etUnitPrice?.setText(unitPrice)
        }
        countMoney()
    }

    /**
     * A unit outside unitList is shown as given, though the picker still offers only unitList.
     */
    fun setUnit(unit: String?) {
        if (isNotNull(unit)) {
            tvUnit?.text = unit
        }
    }

    /**
     * Setting the quantity fires its watcher, so the amount follows. setVolume below has no such
     * effect, since inputVolume has no watcher.
     */
    fun setKgMeter(kgMeter: String) {
        inputKgMeter?.setText(kgMeter)
    }

    fun setVolume(volume: String) {
        inputVolume?.setText(volume)
    }

}
