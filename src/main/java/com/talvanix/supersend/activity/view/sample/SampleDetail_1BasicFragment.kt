/*
 * Shows one sample's basic data as a read-only page. getInstance stores an AddNewSampleBean in the
 * fragment arguments, and onCreateView reads it back and inflates the layout. onActivityCreated
 * then runs initView, which sets the image pickers' edit mode and the visibility the user's rights
 * allow, and then updateView, which fills every row from the bean. The user loaded from the local
 * user database decides, through rightSampleHide, whether the inside-image section may appear.
 * updateView can be called again with a new bean, and each optional row's text, container and
 * divider line are toggled together so a row and its separator appear or vanish as one unit.
 */
package com.talvanix.supersend.activity.view.sample

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.WidthGramsUtils
import com.talvanix.supersend.viewcustom.ImagePickerView

class SampleDetail_1BasicFragment : BaseFragment() {

    /**
     * Starts as an empty bean so the field is never null; onCreateView replaces it with the
     * argument bean, and updateView replaces it with any non-null bean passed in.
     */
    private var basicBean = AddNewSampleBean();

    /**
     * Read once when the fragment object is constructed, so a later change to the stored user is
     * not seen by this instance.
     */
    private val user: User7 =
        UserDbService.getInstance(MyApplication.myApplicationContext).getUser()

    companion object {
        // The bean is stored under the key "bean", which onCreateView reads back; arguments
        // survive the fragment being recreated, so the bean comes back with it.
        fun getInstance(bean: AddNewSampleBean?): SampleDetail_1BasicFragment {
            val fragment = SampleDetail_1BasicFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast is to a non-null type, so a missing arguments bundle or a null bean throws
        // here; getInstance must be given a bean. This runs on every view creation and resets
        // basicBean to the argument bean.
        basicBean = arguments?.getSerializable("bean") as AddNewSampleBean
        return inflater.inflate(R.layout.layout_sample_detail_1_base, container, false)
    }

    /**
     * Runs after onCreateView, so requireView() in initView and updateView already has the
     * inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before updateView: initView only sets the defaults, and updateView then
        // overrides the inside-image visibility according to whether an image exists.
        initView()
        updateView(basicBean)
    }

    private fun initView() {
        // The private image picker is display-only here; its image is filled later by updateView.
        requireView().findViewById<ImagePickerView>(R.id.ipvPrivate).setIsEditPhoto(false)
        // Without rightSampleHide the inside image title and picker are hidden outright, and
        // updateView keeps them hidden.
        if (user.rightSampleHide) {
            requireView().findViewById<RelativeLayout>(R.id.insideImgTitle).visibility = View.VISIBLE
            requireView().findViewById<ImagePickerView>(R.id.ipvInside).setIsEditPhoto(false)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.insideImgTitle).visibility = View.GONE
            requireView().findViewById<ImagePickerView>(R.id.ipvInside).visibility = View.GONE
        }
    }


    /**
     * Needs a created view, because requireView() throws when called before onCreateView or after
     * the view is destroyed. A null argument keeps the current bean, which re-renders the page
     * with the same data.
     */
    @SuppressLint("SetTextI18n")
    fun updateView(basic: AddNewSampleBean?) {
        basic?.let {
            this.basicBean = basic;
        }

        // materialType picks the product-type label and which sub-row is shown. For example, "2"
        // hides PiTypeLayout and shows clothTypeLayout. "3" only sets the label and leaves both
        // sub-rows as the layout or an earlier call left them. Any other value, null included,
        // gets the same label as "3" and shows the cloth-type row.
        when (basicBean.materialType) {
            "1" -> {
                requireView().findViewById<TextView>(R.id.tvProductType)?.text = "坯布"
                requireView().findViewById<RelativeLayout>(R.id.PiTypeLayout)?.visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.clothTypeLayout)?.visibility = View.GONE
                if (isNotNull(this.basicBean.grayColor)) {
                    requireView().findViewById<TextView>(R.id.tvPiType)?.text = this.basicBean.grayColor ?: "白坯"
                }
            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.tvProductType).text = "半成品"
                requireView().findViewById<RelativeLayout>(R.id.PiTypeLayout).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.clothTypeLayout)?.visibility =
                    View.VISIBLE
            }
            "3" -> {
                requireView().findViewById<TextView>(R.id.tvProductType)?.text = "成品"
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvProductType)?.text = "成品"
                requireView().findViewById<RelativeLayout>(R.id.PiTypeLayout)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.clothTypeLayout)?.visibility =
                    View.VISIBLE
            }
        }
        // Runs for every material type, so tvPiType always ends up holding grayColor, or an empty
        // string when it is null, whatever the branch above set.
        requireView().findViewById<TextView>(R.id.tvPiType)?.text = this.basicBean.grayColor ?: ""
        // The inside image shows only when the user has rightSampleHide and the bean has an
        // internal image; otherwise both the picker and its title are gone.
        if (user.rightSampleHide) {
            if (isNotNull(this.basicBean.internalImage)) {
                requireView().findViewById<ImagePickerView>(R.id.ipvInside)?.reShowImg(this.basicBean.internalImage ?: "")
                requireView().findViewById<ImagePickerView>(R.id.ipvInside)?.visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.insideImgTitle)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImagePickerView>(R.id.ipvInside)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.insideImgTitle)?.visibility = View.GONE
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.insideImgTitle).visibility = View.GONE
            requireView().findViewById<ImagePickerView>(R.id.ipvInside).visibility = View.GONE
        }
        // Only "1" selects the first label; any other clothKind, null included, gets the second.
        requireView().findViewById<TextView>(R.id.tvClothType)?.text =
            if (this.basicBean.clothKind == "1") "净色" else "印花"
        // Uses the same kind test as the row switch further down, so this label always agrees with
        // which measurement row is shown.
        requireView().findViewById<TextView>(R.id.tvFenLei)?.text =
            if (this.basicBean.kind == "1") "梭织" else "针织"
        // A null or unrecognised level shows the same label as "1".
        requireView().findViewById<TextView>(R.id.tvLevel)?.text =
            when (this.basicBean.level) {
                "1" -> "一等品"
                "2" -> "二等品"
                "3" -> "次品"
                else -> "一等品"
            }
        // Every optional field below follows this rule: when the value passes isNotNull, set the
        // text and show both the row and its divider; otherwise hide both, so no stray divider is
        // left behind.
        if (isNotNull(this.basicBean.productNo)) {
            requireView().findViewById<TextView>(R.id.etNo)?.text = this.basicBean.productNo
            requireView().findViewById<LinearLayout>(R.id.productNoLayout)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_productNoLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.productNoLayout)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_productNoLayout)?.visibility = View.GONE
        }
        if (isNotNull(this.basicBean.productName)) {
            requireView().findViewById<TextView>(R.id.etProductName)?.text =
                this.basicBean.productName
            requireView().findViewById<LinearLayout>(R.id.ProductLayout)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_ProductLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ProductLayout)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_ProductLayout)?.visibility = View.GONE
        }
        // When kind is "1", the gauze density row may show and the needle row is always hidden;
        // for any other kind the reverse holds. At most one of the two rows is ever visible.
        if (this.basicBean.kind == "1") {//梭织
            if (isNotNull(this.basicBean.gauzeDensity)) {
                requireView().findViewById<TextView>(R.id.etShaZhiMiDu).text =
                    this.basicBean.gauzeDensity ?: ""
                requireView().findViewById<LinearLayout>(R.id.ShaZhiMiDuLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.line_shazhi).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ShaZhiMiDuLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.line_shazhi).visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.ZhengShuCunShulayout).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.line_zhenshucunshu).visibility = View.GONE
        } else {
            if (isNotNull(this.basicBean.needleInches)) {
                requireView().findViewById<TextView>(R.id.etZhengShuCunShu).text =
                    this.basicBean.needleInches ?: ""
                requireView().findViewById<LinearLayout>(R.id.ZhengShuCunShulayout).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.line_zhenshucunshu).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ZhengShuCunShulayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.line_zhenshucunshu).visibility = View.GONE
            }
            requireView().findViewById<LinearLayout>(R.id.ShaZhiMiDuLayout).visibility = View.GONE
            requireView().findViewById<View>(R.id.line_shazhi).visibility = View.GONE
        }
        if (isNotNull(this.basicBean.ingredient)) {
            requireView().findViewById<TextView>(R.id.component)?.text = this.basicBean.ingredient
            requireView().findViewById<LinearLayout>(R.id.componentLayout)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_componentLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.componentLayout)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_componentLayout)?.visibility = View.GONE
        }
        if (isNotNull(this.basicBean.specification)) {
            requireView().findViewById<TextView>(R.id.tvguige)?.text = this.basicBean.specification
            requireView().findViewById<LinearLayout>(R.id.guigeLayout)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_guigeLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.guigeLayout)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_guigeLayout)?.visibility = View.GONE
        }
        // WidthGramsUtils builds the display text from the inch range, the width, the requirement
        // and the show type.
        val width =
            WidthGramsUtils.getInstance().showWidthStr(this.basicBean.minWidthInch, this.basicBean.maxWidthInch,
                this.basicBean.width, this.basicBean.widthRequirement, this.basicBean.widthShowType)
        // A result made of only the unit and the requirement means no width was entered. For
        // example, with widthRequirement "X", the result "cm (X)" hides the row, as does the fixed
        // quote-pair string.
        if (isNotNull(width) && width != "cm (${this.basicBean.widthRequirement})" && width != "””") {
            requireView().findViewById<TextView>(R.id.tvWidth)?.text = width
            requireView().findViewById<LinearLayout>(R.id.widthLayout)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_widthLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.widthLayout)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_widthLayout)?.visibility = View.GONE
        }
        val grams =
            WidthGramsUtils.getInstance().showGramStr(this.basicBean.gram, this.basicBean.grams,
                this.basicBean.width, this.basicBean.gramsShowType)
        // The text is set before the check, so tvGram holds the formatted string even when its row
        // ends up hidden.
        requireView().findViewById<TextView>(R.id.tvGram)?.text = grams
        // A bare unit such as "g/m" or "g/m²" comes back when no gram value exists, so the row is
        // hidden in that case.
        if (isNotNull(grams) && grams != "g/m" && grams != "g/m²") {
            requireView().findViewById<TextView>(R.id.tvGram)?.text = grams
            requireView().findViewById<LinearLayout>(R.id.gramsLayout)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_gramsLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.gramsLayout)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_gramsLayout)?.visibility = View.GONE
        }
        if (isNotNull(this.basicBean.widthRemark)) {
            requireView().findViewById<TextView>(R.id.tvWidthRemark)?.text = this.basicBean.widthRemark
            requireView().findViewById<LinearLayout>(R.id.widthRemarkLayout)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_widthRemarkLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.widthRemarkLayout)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_widthRemarkLayout)?.visibility = View.GONE
        }

        if (isNotNull(this.basicBean.gramRemark)) {
            requireView().findViewById<TextView>(R.id.tvGramsRemark)?.text = this.basicBean.gramRemark
            requireView().findViewById<LinearLayout>(R.id.gramsRemarkLayout)?.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_gramsRemarkLayout)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.gramsRemarkLayout)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.line_gramsRemarkLayout)?.visibility = View.GONE
        }

        if (isNotNull(this.basicBean.sampleType)) {
            requireView().findViewById<TextView>(R.id.tvCustomizedClassification)?.text =
                this.basicBean.sampleType
            requireView().findViewById<LinearLayout>(R.id.customizedClassification)?.visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.line_customizedClassification)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.customizedClassification)?.visibility =
                View.GONE
            requireView().findViewById<View>(R.id.line_customizedClassification)?.visibility =
                View.GONE
        }
        if (isNotNull(this.basicBean.samplePosition)) {
            requireView().findViewById<TextView>(R.id.etSamplePosition)?.text =
                this.basicBean.samplePosition
            requireView().findViewById<LinearLayout>(R.id.samplePositionLayout)?.visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.line_samplePositionLayout)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.samplePositionLayout)?.visibility =
                View.GONE
            requireView().findViewById<View>(R.id.line_samplePositionLayout)?.visibility =
                View.GONE
        }
        if (isNotNull(this.basicBean.edgeType)) {
            requireView().findViewById<TextView>(R.id.tvEdge)?.text =
                this.basicBean.edgeType
            requireView().findViewById<LinearLayout>(R.id.edgeLayout)?.visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.line_edgeLayout)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.edgeLayout)?.visibility =
                View.GONE
            requireView().findViewById<View>(R.id.line_edgeLayout)?.visibility =
                View.GONE
        }
        // Private images are shown for every user, unlike the inside image, and stay non-editable
        // because of initView.
        if (isNotNull(this.basicBean.privateImage)) {
            requireView().findViewById<ImagePickerView>(R.id.ipvPrivate)
                .reShowImg(this.basicBean.privateImage ?: "")
            requireView().findViewById<ImagePickerView>(R.id.ipvPrivate).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.privateImgTitle).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ImagePickerView>(R.id.ipvPrivate).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.privateImgTitle).visibility = View.GONE
        }

    }

}
