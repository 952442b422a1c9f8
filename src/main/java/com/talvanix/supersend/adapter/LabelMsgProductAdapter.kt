/*
 * Renders one editable card per ProductItemListBean for entering label extra attributes, and
 * writes every edit straight back into the shared mList that the caller passed in.
 * onBindViewHolder builds a colour title and value from the item's colour fields. It shows only
 * the field rows listed in customerLabelBean's chooseTagItemsList, with titles and hints set by
 * updateTips, and picks width and grams units from the item's show-type flags. It then attaches
 * text watchers that copy each edit into the item. The width and grams titles and units are
 * adapter-level fields shared by all rows, so the row bound or toggled last sets them. When
 * fromType equals the activity's FROM_TYPE_ADD_NUMBER, rows before oldProductSize are locked; all
 * other rows get their selector clicks from setClickMethod.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.distribute.label.LabelExtraAttributeActivity
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.bean.CustomerLabelBean.ChooseTagItemsListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger

/**
 * The list is mutated in place by the watchers, the requirement default and the "next same"
 * button, so the caller reads the entered values back from the same list. When customerLabelBean
 * is null, the attribute loop is skipped and every optional field row stays hidden.
 */
class LabelMsgProductAdapter(
        c: LabelExtraAttributeActivity,
        //列表
        private val mList: MutableList<ProductItemListBean>,
        //标签类型
        private val label: String,
        //标签扩展属性数据，
        private val customerLabelBean: CustomerLabelBean?,
        //页面来源
        private val fromType: String,
        //原有套数
        private val oldProductSize: Int
) :
        RecyclerView.Adapter<LabelMsgProductAdapter.MyViewHolder>() {
    /**
     * The concrete activity is kept so its FROM_TYPE_ADD_NUMBER constant can be compared with
     * fromType, and so it can be used for inflation.
     */
    private val context = c
    private var widthRequirement = "包边"
    /**
     * These defaults hold until a tagWidth or tagGrams attribute supplies a localized title. The
     * unit fields are then overwritten on each bind and unit toggle, so their values are shared
     * across rows rather than kept per item.
     */
    private var widthTitle = "门幅"
    private var widthUnit = "cm"  //门幅单位
    private var widthIsMustFill = true
    private var gramsTitle = "克重"
    private var gramsUnit = "g/m²" //克重单位
    private var gramsIsMustFill = true

    /**
     * Caches the views of item_rv_label_msg_product. rlMenFuType and tvMenfuType are declared
     * nullable and are only reached through safe calls or explicit null checks.
     */
    class MyViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout2)
        var kuanNoLayout = view.findViewById<RelativeLayout>(R.id.kuanNoLayout)
        var styleNolayout = view.findViewById<RelativeLayout>(R.id.styleNolayout)
        var etStyleNo = view.findViewById<EditText>(R.id.etStyleNo)
        var etKuanNo = view.findViewById<TextView>(R.id.etKuanNo)

        var productNoLayout = view.findViewById<RelativeLayout>(R.id.productNoLayout)
        var itemLayout = view.findViewById<RelativeLayout>(R.id.itemLayout)
        var etItem = view.findViewById<EditText>(R.id.etItem)
        var coloLayout = view.findViewById<RelativeLayout>(R.id.coloLayout)
        var etColo = view.findViewById<EditText>(R.id.etColo)
        var tvMenFu = view.findViewById<TextView>(R.id.tvWidth)
        var tvMaterialType = view.findViewById<TextView>(R.id.tvMaterialType)
        var tvLevelTitle = view.findViewById<TextView>(R.id.tvLevelTitle)
        var tvNextSame = view.findViewById<TextView>(R.id.tvNextSame)
        var tvProductNoTitle = view.findViewById<TextView>(R.id.tvProductNoTitle)

        var style = view.findViewById<TextView>(R.id.style)
        var tvItem = view.findViewById<TextView>(R.id.tvItem)
        var tvColo = view.findViewById<TextView>(R.id.tvColo)
        var tvKeZhong = view.findViewById<TextView>(R.id.tvGrams)
        var etIngredient = view.findViewById<EditText>(R.id.etIngredient)
        var tvIngredient = view.findViewById<TextView>(R.id.tvIngredient)

        var etMenFu = view.findViewById<EditText>(R.id.etMenFu)
        var tvProductNo = view.findViewById<TextView>(R.id.tvProductNo)
        var colorTitle = view.findViewById<TextView>(R.id.colorTitle)
        var tvColorNo = view.findViewById<TextView>(R.id.etColorNo)
        var colorNoLayout = view.findViewById<RelativeLayout>(R.id.ColorNoLayout)
        var ingredientLayout = view.findViewById<RelativeLayout>(R.id.ingredientLayout)
        var selectWidthUnit = view.findViewById<RelativeLayout>(R.id.selectWidthUnit)
        var selectGramsUnit = view.findViewById<RelativeLayout>(R.id.selectGramsUnit)
        var widthType_CM = view.findViewById<RelativeLayout>(R.id.widthType_CM)
        var widthType_IN = view.findViewById<LinearLayout>(R.id.widthType_IN)
        var etWidth_In_min = view.findViewById<EditText>(R.id.etWidth_In_min)
        var etWidth_In_max = view.findViewById<EditText>(R.id.etWidth_In_max)
        var gramsLayout = view.findViewById<RelativeLayout>(R.id.gramsLayout)
        var tvGrams = view.findViewById<TextView>(R.id.tvGrams)
        var etGram = view.findViewById<EditText>(R.id.etGram)
        var etGrams_m = view.findViewById<EditText>(R.id.etGrams_m)
        var rlMenFuType: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.rlMenFuType)
        var tvMenfuType: TextView? = view.findViewById<TextView>(R.id.tvMenfuType)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_rv_label_msg_product, parent, false)
        return MyViewHolder(view)
    }


    /**
     * Must be called before the rows are bound, because onBindViewHolder attaches the item click
     * only when the listener is already set at bind time.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Chooses the title source by tagLang: "自定义" uses customize, "英文" uses english and "中文" uses
     * chinese, and the hint is built from the same text. If that text is empty or tagLang matches
     * none of these, the title and hint keep their layout text. customerLabelBean is
     * force-unwrapped, so this is only called from inside the null-checked attribute loop.
     */
    private fun updateTips(tvTitle: TextView, etContent: EditText, item: ChooseTagItemsListBean) {
        when (customerLabelBean!!.tagLang) {
            "自定义" -> {
                if (isNotNull(item.customize)) {
                    tvTitle.text = item.customize
                    etContent.hint = "请输入${item.customize}"
                }

            }
            "英文" -> {
                if (isNotNull(item.english)) {
                    tvTitle.text = item.english
                    etContent.hint = "Please enter ${item.english}"
                }

            }
            "中文" -> {
                if (isNotNull(item.chinese)) {
                    tvTitle.text = item.chinese
                    etContent.hint = "请输入${item.chinese}"
                }

            }
        }
        Logger.d("test", item.attributesName + "  " + tvTitle.text.toString().trim())


    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // The holder is kept out of the recycled pool. Rebinds still happen on
        // notifyDataSetChanged, which is why every watcher below is swapped through the view tag
        // instead of simply added.
        holder.setIsRecyclable(false)
        holder.tvProductNo.text = mList[position].tagProductNo //拿货号

        // Later checks override earlier ones, so the precedence is addSoft with backgroundColor,
        // then grayNo, then printNo, then colorNo, then the "白坯" default. Example: colorNo "A1",
        // printNo "P2", backgroundColor "Red" and an empty addSoft give "底色/花号" with "Red/P2".
        // With addSoft "1" the result becomes "颜色" with "Red 加软", and any other non-empty addSoft
        // gives "Red 未加软".
        var colorTitle = "白坯"
        var colorNo = "白坯"
        if (isNotNull(mList[position].colorNo)) {
            colorTitle = "色号"
            colorNo = mList[position].colorNo
        }
        if (isNotNull(mList[position].printNo)) {
            colorTitle = "花号"
            colorNo = mList[position].printNo
            if (isNotNull(mList[position].backgroundColor)) {
                colorTitle = "底色/花号"
                colorNo = mList[position].backgroundColor + "/" + mList[position].printNo
            }
        }
        if (isNotNull(mList[position].grayNo)) {
            colorTitle = "麻灰/色号"
            colorNo = mList[position].grayNo
        }
        if (isNotNull(mList[position].addSoft) && isNotNull(mList[position].backgroundColor)) {
            colorTitle = "颜色"
            colorNo = if (mList[position].addSoft == "1") {
                mList[position].backgroundColor + " 加软"
            } else {
                mList[position].backgroundColor + " 未加软"
            }
        }
        holder.colorTitle.text = colorTitle //决定  色号title
        holder.tvColorNo.text = colorNo       //决定显示色号
        // tagColorNo takes the derived string only while it is empty, so a colour already typed
        // into etColo below survives a rebind.
        if (!isNotNull(mList[position].tagColorNo)) mList[position].tagColorNo = colorNo
        Logger.d("test", "title:$colorTitle   content:$colorNo")

        if (colorTitle == "白坯") {
            holder.colorNoLayout.visibility = GONE
            holder.coloLayout.visibility = GONE
        } else {
            holder.colorNoLayout.visibility = VISIBLE
            holder.coloLayout.visibility = VISIBLE
        }
        holder.etKuanNo.text = mList[position].tagStyleNo  //款号
        // Every optional row is hidden here, so the attribute loop below alone decides which rows
        // appear. For example, coloLayout ends up visible only when a tagColorNo entry exists,
        // whatever the colour title was.
        holder.colorNoLayout.visibility = GONE   //颜色 复合组件
        holder.productNoLayout.visibility = GONE  //货号
        holder.kuanNoLayout.visibility = GONE  //款号
        holder.styleNolayout.visibility = GONE //款号
        holder.itemLayout.visibility = GONE //货号
        holder.coloLayout.visibility = GONE //颜色
        holder.ingredientLayout.visibility = GONE //成分
        //以下处理扩展属性
        if (customerLabelBean != null) {
            // Entries whose correspondAttributes is null are skipped through return@forEach, and
            // keys not matched below are ignored. When two entries name the same attribute, the
            // later one sets the final title and hint.
            customerLabelBean.chooseTagItemsList.forEach {
                when (it.correspondAttributes ?: return@forEach) {
                    "tagStyleNo" -> { //款号
                        holder.styleNolayout.visibility = VISIBLE
                        updateTips(holder.style, holder.etStyleNo, it)
                    }
                    "tagProductNo" -> { //货号
                        holder.itemLayout.visibility = VISIBLE
                        updateTips(holder.tvItem, holder.etItem, it)
                    }

                    "tagColorNo" -> { //颜色
                        holder.coloLayout.visibility = VISIBLE
                        updateTips(holder.tvColo, holder.etColo, it)
                    }
                    "tagIngredient" -> { //成分
                        holder.ingredientLayout.visibility = VISIBLE
                        updateTips(holder.tvIngredient, holder.etIngredient, it)
                    }
                    "tagWidth" -> { //门幅
                        // widthTitle is replaced only if updateTips actually changed the label, so
                        // the unit suffix added later attaches to the localized name. Example: an
                        // english entry "Width" leads to the label "Width(cm)"; with no usable
                        // text, the previous widthTitle is kept.
                        val oldWidthTitle = holder.tvMenFu.text
                        updateTips(holder.tvMenFu, holder.etMenFu, it)
                        if (holder.tvMenFu.text != oldWidthTitle) widthTitle = holder.tvMenFu.text.toString()
                    }
                    "tagGrams" -> { //克重
                        val oldGramsTitle = holder.tvKeZhong.text
                        updateTips(holder.tvKeZhong, holder.etGram, it)
                        if (holder.tvKeZhong.text != oldGramsTitle) gramsTitle = holder.tvKeZhong.text.toString()

                    }

                }
            }
        }
        when {
            //门幅单位默认是 cm，标识为2时显示 in.
            mList[position].tagWidthShowType == "2" -> {
                widthUnit = "in." //门幅单位
                holder.widthType_CM.visibility = GONE
                holder.widthType_IN.visibility = VISIBLE
            }
            else -> {
                widthUnit = "cm" //门幅单位
                holder.widthType_CM.visibility = VISIBLE
                holder.widthType_IN.visibility = GONE
            }
        }

        // Example: widthTitle "门幅" with tagWidthShowType "2" gives "门幅(in.)".
        holder.tvMenFu.text = "${widthTitle}(${widthUnit})"

        when {
            //克重单位默认是 g/m²，标识为2时显示 g/m
            mList[position].tagGramsShowType == "2" -> {
                gramsUnit = "g/m" //g/m
                holder.etGram.visibility = GONE
                holder.etGrams_m.visibility = VISIBLE
            }
            else -> {
                gramsUnit = "g/m²" //g/m²
                holder.etGram.visibility = VISIBLE
                holder.etGrams_m.visibility = GONE
            }
        }
        holder.tvGrams.text = "${gramsTitle}(${gramsUnit})"

        // The position is shown 1-based, so position 0 displays "1:".
        holder.tvPosition.text = "${position + 1}:"
        // Only the codes "1" to "3" are mapped. Any other non-empty code leaves the layout's own
        // text in place, and the same holds for level below.
        if (isNotNull(mList[position].materialType)) {
            when (mList[position].materialType) {
                "1" -> {
                    holder.tvMaterialType.text = "坯"
                }
                "2" -> {
                    holder.tvMaterialType.text = "半"
                }
                "3" -> {
                    holder.tvMaterialType.text = "成"
                }

            }
        }
        if (isNotNull(mList[position].level)) {
            when (mList[position].level) {
                "1" -> {
                    holder.tvLevelTitle.text = "一"
                }
                "2" -> {
                    holder.tvLevelTitle.text = "二"
                }
                "3" -> {
                    holder.tvLevelTitle.text = "次"
                }

            }
        }
        //套号
        holder.tvProductNoTitle.text = mList[position].productNo ?: ""
        //下一条同步按钮
        if (label == "06") {
            holder.tvNextSame.visibility = VISIBLE
        } else {
            holder.tvNextSame.visibility = GONE
        }

        // Copies this row's tagWidth, tagWidthRequirement and tagGrams into this row and every
        // later row, never into earlier ones, then rebinds everything so the fields show the
        // copied values. Example: with 5 rows, tapping on index 2 updates indices 2, 3 and 4. The
        // inch range and tagGram are not copied.
        click(holder.tvNextSame) {
            val tagWidth = mList[position].tagWidth
            val tagWidthRequirement = mList[position].tagWidthRequirement
            val tagGrams = mList[position].tagGrams
            for (i in position until mList.size) {
                this.mList[i].tagWidth = tagWidth
                this.mList[i].tagWidthRequirement = tagWidthRequirement
                this.mList[i].tagGrams = tagGrams
            }
            notifyDataSetChanged()
        }

        // An empty requirement is defaulted to "包边" both on screen and in the item, so the item
        // always carries a value after being bound once.
        if (isNotNull(mList[position].tagWidthRequirement)) {
            holder.tvMenfuType?.text = mList[position].tagWidthRequirement
        } else {
            holder.tvMenfuType?.text = "包边"
            mList[position].tagWidthRequirement = "包边"
        }

        // Each EditText keeps its current watcher in its view tag. The old watcher is removed
        // before setText so that loading this item's value cannot fire a watcher from an earlier
        // bind and write into its captured position, and so watchers do not pile up. The new
        // watcher is added only after setText and then stored as the tag.
        val menFuWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagWidth = editable.toString()
                }
            }
        }
        var etTag = holder.etMenFu
        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etMenFu.setText(mList[position].tagWidth)
        holder.etMenFu.addTextChangedListener(menFuWatcher)
        etTag.setTag(menFuWatcher)


        // The inch range is stored separately in tagMinWidthInch and tagMaxWidthInch, apart from
        // tagWidth. Both are bound even while the cm input is the one shown.
        val widthInMinWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagMinWidthInch = editable.toString()
                }
            }
        }
        etTag = holder.etWidth_In_min
        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etWidth_In_min.setText(mList[position].tagMinWidthInch)
        holder.etWidth_In_min.addTextChangedListener(widthInMinWatcher)
        etTag.setTag(widthInMinWatcher)

        val widthInMaxWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagMaxWidthInch = editable.toString()
                }
            }
        }
        etTag = holder.etWidth_In_max
        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etWidth_In_max.setText(mList[position].tagMaxWidthInch)
        holder.etWidth_In_max.addTextChangedListener(widthInMaxWatcher)
        etTag.setTag(widthInMaxWatcher)


        // Edits in g/m² go to tagGrams and edits in g/m go to tagGram, so the two units keep
        // independent values in the item.
        val gramWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagGrams = editable.toString()
                }
            }
        }
        etTag = holder.etGram
        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etGram.setText(mList[position].tagGrams)
        holder.etGram.addTextChangedListener(gramWatcher)
        etTag.setTag(gramWatcher)

        val gramsMWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagGram = editable.toString()
                }
            }
        }
        etTag = holder.etGrams_m

        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etGrams_m.setText(mList[position].tagGram)
        holder.etGrams_m.addTextChangedListener(gramsMWatcher)
        etTag.setTag(gramsMWatcher)
        // Same remove, set, add and tag order as above, writing tagStyleNo for the captured
        // position.
        val styleNoWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagStyleNo = editable.toString()
                }
            }
        }
        etTag = holder.etStyleNo
        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etStyleNo.setText(mList[position].tagStyleNo)
        holder.etStyleNo.addTextChangedListener(styleNoWatcher)
        etTag.setTag(styleNoWatcher)

        val itemWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagProductNo = editable.toString()
                }
            }
        }
        etTag = holder.etItem
        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etItem.setText(mList[position].tagProductNo)
        holder.etItem.addTextChangedListener(itemWatcher)
        etTag.setTag(itemWatcher)

        // etColo first shows tagColorNo, which was seeded earlier from the derived colour whenever
        // it was empty. Typing then overwrites that seeded value.
        val coloWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagColorNo = editable.toString()
                }
            }
        }
        etTag = holder.etColo
        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etColo.setText(mList[position].tagColorNo)
        holder.etColo.addTextChangedListener(coloWatcher)
        etTag.setTag(coloWatcher)

        val ingredientWatcher = object : mTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    mList[position].tagIngredient = editable.toString()
                }
            }
        }
        etTag = holder.etIngredient
        if (etTag.getTag() != null) {
            if (etTag.getTag() is mTextWatcher) {
                etTag.removeTextChangedListener(etTag.getTag() as mTextWatcher) // 清除最近设置的监听器
            }
        }
        holder.etIngredient.setText(mList[position].tagIngredient)
        holder.etIngredient.addTextChangedListener(ingredientWatcher)
        etTag.setTag(ingredientWatcher)


        // The handler reads layoutPosition when clicked rather than the bind-time position, so it
        // reports the row's current place in the layout.
        if (mOnItemClickLitener != null) {
            //点击整个Item出发事件，
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
        //添加套号时，原有套号设置为不可编辑

        if (fromType == context.FROM_TYPE_ADD_NUMBER) {
            Logger.d("test", "position:$position   oldproductSize:$oldProductSize")
            if (position < oldProductSize) {

                setEditTextNoFocuse(holder.etKuanNo)
                setEditTextNoFocuse(holder.etItem)
                setEditTextNoFocuse(holder.etStyleNo)
                setEditTextNoFocuse(holder.etColo)
                setEditTextNoFocuse(holder.etIngredient)

                setEditTextNoFocuse(holder.etMenFu)
                setEditTextNoFocuse(holder.etGram)
                setEditTextNoFocuse(holder.etWidth_In_min)
                setEditTextNoFocuse(holder.etWidth_In_max)
                setEditTextNoFocuse(holder.etGrams_m)

                holder.rlMenFuType!!.setOnClickListener(null)
                holder.selectWidthUnit!!.setOnClickListener(null)
                holder.selectGramsUnit!!.setOnClickListener(null)


            } else {
                setEditTextYesFocuse(holder.etKuanNo)
                setEditTextYesFocuse(holder.etItem)
                setEditTextYesFocuse(holder.etStyleNo)
                setEditTextYesFocuse(holder.etColo)
                setEditTextYesFocuse(holder.etIngredient)

                setEditTextYesFocuse(holder.etMenFu)
                setEditTextYesFocuse(holder.etGram)
                setClickMethod(holder, position)

            }

        } else {
            // For every other source, no row is locked and all rows get the selector handlers.
            setClickMethod(holder, position)
        }

    }

    /**
     * Each handler captures position and the holder. A toggle updates both the row's views and the
     * matching field in mList, so the next rebind shows the same state.
     */
    private fun setClickMethod(holder: MyViewHolder, position: Int) {
        val rlMenFuType = holder.rlMenFuType
        if (rlMenFuType != null) {
            click(rlMenFuType) {
                // This is a two-state toggle. "有效" switches to "包边", and any other text, including
                // the default "包边", switches to "有效".
                if (holder.tvMenfuType?.text == "有效") {
                    holder.tvMenfuType?.text = "包边"
                    mList[position].tagWidthRequirement = "包边"
                } else {
                    holder.tvMenfuType?.text = "有效"
                    mList[position].tagWidthRequirement = "有效"
                }
            }
        }
        // The current unit is read from the label text: containing "cm" means switch to inches.
        // tagWidthShowType is set to "2" for in. and "1" for cm, which is what onBindViewHolder
        // reads back. Example: "门幅(cm)" becomes "门幅(in.)".
        holder.selectWidthUnit.setOnClickListener {
            if (holder.tvMenFu.text.toString().contains("cm")) {
                widthUnit = "in." //门幅单位
                holder.widthType_CM.visibility = GONE
                holder.widthType_IN.visibility = VISIBLE
                mList[position].tagWidthShowType = "2"
            } else {
                widthUnit = "cm" //门幅单位
                holder.widthType_CM.visibility = VISIBLE
                holder.widthType_IN.visibility = GONE
                mList[position].tagWidthShowType = "1"
            }

            holder.tvMenFu.text = "${widthTitle}(${widthUnit})"
        }
        holder.selectGramsUnit.setOnClickListener {
            // The superscript "²" marks the current unit as g/m², so its presence switches to g/m
            // and its absence switches back.
            if (holder.tvGrams.text.toString().contains("²")) {
                gramsUnit = "g/m" //g/m
                holder.etGrams_m.visibility = VISIBLE
                holder.etGram.visibility = GONE
                mList[position].tagGramsShowType = "2"

            } else {
                gramsUnit = "g/m²" //g/m²
                holder.etGram.visibility = VISIBLE
                holder.etGrams_m.visibility = GONE
                mList[position].tagGramsShowType = "1"

            }
            holder.tvGrams.text = "${gramsTitle}(${gramsUnit})"
        }
    }


    /**
     * 设置可编辑
     */
    private fun setEditTextYesFocuse(et: EditText) {
        // Restores focus, touch focus, enabled state and clickability together, so the field can
        // be typed into again after having been locked.
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.isEnabled = true
        et.isClickable = true
    }

    /**
     * This TextView overload serves etKuanNo, which is declared as a TextView. EditText arguments
     * resolve to the more specific overload above.
     */
    private fun setEditTextYesFocuse(et: TextView) {
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.isEnabled = true
        et.isClickable = true
    }


    /**
     * 设置禁止编辑
     */
    private fun setEditTextNoFocuse(et: EditText) {
        // All four flags are cleared so the field can be reached neither by touch nor by keyboard
        // focus, and so it ignores clicks.
        et.isFocusable = false
        et.isFocusableInTouchMode = false
        et.isEnabled = false
        et.isClickable = false

    }

    private fun setEditTextNoFocuse(et: TextView) {
        et.isFocusable = false
        et.isFocusableInTouchMode = false
        et.isEnabled = false
        et.isClickable = false

    }


    /**
     * Receives the tapped clickLayout view and the row's layout position at click time.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Rows added to or removed from mList by the caller need a notify call before this count is
     * shown.
     */
    override fun getItemCount(): Int {
        return mList.size
    }


}
