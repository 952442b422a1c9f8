/*
 * Collects the colour rows of a new or edited sample. Each row carries a colour, print or grey
 * number, prices in yuan and dollars, a cost and an optional photo, and the rows appear in a
 * two-column grid. The sample bean arrives through getInstance and its saved rows are copied into
 * colorStrPhotoList, while updateColorView shows only the inputs that fit the bean's materialType
 * and clothKind. executeAddColorPhoto validates the visible fields and then either replaces the
 * row being edited or appends or inserts a new one; each add, edit and delete then sends a server
 * sort request whose reply replaces the list. Photos are picked with ImagePicker, named locally
 * and uploaded to Qiniu storage on a worker thread, and updateBasicBean hands the rows and the
 * chosen tax labels back on the bean.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.GlideImageLoader
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.ColorStrPhotoAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.bean.SampleSortByColorBean
import com.talvanix.supersend.bean.SampleSortRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.viewcustom.ActionConfirmContentDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import java.io.File
import java.util.Random

import kotlinx.android.synthetic.main.layout_sample_new_add_2_color.*

import org.json.JSONObject

class SampleNewAdd_2ColorFragment : BaseFragment() {
    /**
     * Created in initView. The sort replies and removeImg notify it after they change
     * colorStrPhotoList.
     */
    private var colorStrPhotoAdapter: ColorStrPhotoAdapter? = null
    /**
     * Empty until getToken stores a token from the server; after that, every upload reuses the
     * stored value.
     */
    private var token = ""//七牛云上传token
    /**
     * Holds at most one image, because each pick and each edit clears it before adding a single
     * item. The name of its first item becomes the image key of the next saved row, and clearing
     * it after a save leaves the next row without a photo unless a new one is picked.
     */
    private var imgList: MutableList<ImageItem> = mutableListOf()
    /**
     * Rows behind the grid. Each add, edit and delete ends in executeSortImage, whose reply clears
     * this list and refills it in the returned order, so row positions can change after every
     * save.
     */
    val colorStrPhotoList = mutableListOf<ColorPrintImageListBean>()
    /**
     * -1 means no row is being edited; any other value is the index of the row that
     * editColorStrPhoto loaded into the form. Deleting is refused while it is set, and the next
     * save writes back to this index and resets it to -1.
     */
    private var editColorStrPosition = -1
    /**
     * Replaced by the bean read in onCreateView and by any non-null bean passed to updateView or
     * updateBasicBean. Its materialType, grayColor, clothKind and kind decide which fields and
     * units the form shows.
     */
    var basicBean = AddNewSampleBean()

    /**
     * Choices for the yuan and dollar tax-label pickers. Saving only checks whether the chosen
     * label contains 不, which marks the price as excluding tax.
     */
    val taxPriceTitle = mutableListOf(
        "含税价格",
        "不含税价格"
    )
    /**
     * Choices for the cost tax-label picker, read the same way when saving: a label that contains
     * 不 saves costWhetherIncludeTax as 0.
     */
    val costPriceTaxPriceTitle = mutableListOf(
        "含税成本",
        "不含税成本"
    )
    /**
     * Units offered for the yuan price and the cost. Saving strips the leading 元/, so 元/码 is
     * stored as 码.
     */
    val taxPriceUnit = mutableListOf(
        "元/公斤",
        "元/米",
        "元/码"
    )
    /**
     * Units for the dollar price. Saving strips 美元/, so 美元/公斤 is stored as 公斤.
     */
    val taxPriceUnitDollar = mutableListOf(
        "美元/公斤",
        "美元/米",
        "美元/码"
    )
    private val taxPriceSupplierFactoryUnit = mutableListOf(
        "元/公斤",
        "元/米"
    )

    //获取用户信息
    private val user: User7 = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user

    companion object {

        /**
         * Stores the bean under the key bean, which onCreateView reads back. A null bean is stored
         * as given, but onCreateView casts the value to a non-null AddNewSampleBean, so the
         * fragment then fails when its view is created.
         */
        fun getInstance(bean: AddNewSampleBean?): SampleNewAdd_2ColorFragment {
            val fragment = SampleNewAdd_2ColorFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Reads the bean before inflating, so basicBean holds the passed sample when onActivityCreated
     * builds the form. The bean argument must be present, because a missing value makes the
     * non-null cast throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //获取上个页面传递过来的值
        basicBean = arguments?.getSerializable("bean") as AddNewSampleBean

        val root = inflater.inflate(R.layout.layout_sample_new_add_2_color, container, false)
        return root
    }

    /**
     * initView runs before updateView. The adapter and its listeners must exist before updateView
     * fills colorStrPhotoList and starts a sort whose reply notifies the adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        updateView(basicBean)
    }

    /**
     * Sets the shared ImagePicker instance back to one image without cropping each time this
     * screen resumes.
     */
    override fun onResume() {
        super.onResume()
        setSinglePicker()
    }

    /**
     * Wires the controls once per created view. Cost visibility comes from the user's
     * rightShowSampleCost flag, default units from basicBean.kind and tax labels from SPUtils; it
     * also sets up the sort tabs, the grid adapter with its item callbacks, and the pickers that
     * fill the form fields.
     */
    private fun initView() {
        //成本
        if (user.rightShowSampleCost) {
            CostPriceLayout.visibility=View.VISIBLE
        }else{
            CostPriceLayout.visibility=View.GONE
        }

        // Kind 2 prices per kilogram and any other kind per metre. updateBasicBean repeats this
        // choice, which overwrites a unit picked by hand.
        if (basicBean.kind == "2") {
            tvPriceUnit.setText("元/公斤")
            tvPriceUnitDollar.setText("美元/公斤")
            tvPriceUnitCostPrice.setText("元/公斤")
        } else {
            tvPriceUnit.setText("元/米")
            tvPriceUnitDollar.setText("美元/米")
            tvPriceUnitCostPrice.setText("元/米")
        }

        // Restores the labels that updateBasicBean saved. When none are saved, each label falls
        // back to the excluding-tax text, so a fresh form records its prices as excluding tax.
        if (SPUtils.getString(KeyInterface.WHETHER_TAX_PRICE).isNotNull()) {
            tvTaxPrice.setText(SPUtils.getString(KeyInterface.WHETHER_TAX_PRICE))
        } else {
            tvTaxPrice.setText("不含税价格")
        }
        if (SPUtils.getString(KeyInterface.WHETHER_TAX_PRICE_DOLLAR).isNotNull()) {
            tvTaxPriceDollar.setText(SPUtils.getString(KeyInterface.WHETHER_TAX_PRICE_DOLLAR))
        } else {
            tvTaxPriceDollar.setText("不含税价格")
        }
        if (SPUtils.getString(KeyInterface.WHETHER_TAX_COST_PRICE).isNotNull()) {
            tvTaxPriceCostPrice.setText(SPUtils.getString(KeyInterface.WHETHER_TAX_COST_PRICE))
        } else {
            tvTaxPriceCostPrice.setText("不含税成本")
        }

        // The colour tab starts selected, so the first sort from updateView uses
        // requestSortByColor. Each tab click clears the other tab before sorting again, so exactly
        // one tab stays selected.
        tvSortDefault.isSelected = false
        tvSortColor.isSelected = true
        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortColor.isSelected = false
            executeSortImage()
        }
        tvSortColor.click {
            tvSortDefault.isSelected = false
            tvSortColor.isSelected = true
            executeSortImage()
        }

        //弹出列表选择
        fun showSelectDialog(items: List<String>, onSelect: (String) -> Unit) {
            // Used by every field picker below. The chosen string is passed back unchanged, so the
            // field text always equals one of the listed options.
            AlertDialog.Builder(activity!!)
                .setItems(items.toTypedArray()) { _, which -> onSelect(items[which]) }
                .show()
        }

        // Choice 0 opens the camera through intentTaskPhoto and any other choice opens the
        // gallery. Both launch the picker with request code 52.
        ivAddPhoto.click {
            AlertDialog.Builder(activity!!)
                .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                    if (which == 0) {
                        intentTaskPhoto()
                    } else {
                        intentSelectPhoto()
                    }
                }
                .show()
        }
        // Lays the rows out two per line.
        rvColorStrPhoto.layoutManager = NoScrollGridLayoutManager(activity!!, 2)
        val materialType = basicBean.materialType
        colorStrPhotoAdapter = ColorStrPhotoAdapter(activity!!, colorStrPhotoList, materialType, true)
        rvColorStrPhoto.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter?.setEditDeleteAble(true)
        colorStrPhotoAdapter?.setOnItemClickLitener(object :
            ColorStrPhotoAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Only rows that have an image open the viewer, which receives the row's image
                // value under url with flag url.
                if (colorStrPhotoList[position].image.isNotNull()) {
                    val intent = Intent(activity, ShowIvActivity::class.java)
                    intent.putExtra("flag", "url")
                    intent.putExtra("url", colorStrPhotoList[position].image)
                    startActivity(intent)
                }
            }
        })
        colorStrPhotoAdapter?.setOnItemDeleteListener(object :
            ColorStrPhotoAdapter.OnItemDeleteListener {
            override fun onItemCLick(view: View, position: Int) {
                // Deleting during an edit is refused, because removing a row would shift the rows
                // and leave editColorStrPosition pointing at a different row.
                if (editColorStrPosition != -1) {
                    toast("请先完成编辑")
                } else {
                    // After the removal the grid section hides when no rows remain, every row's
                    // edit controls are collapsed and the list is sorted again.
                    colorStrPhotoList.removeAt(position)
                    if (colorStrPhotoList.size == 0) {
                        colorStrPhotoLayout.visibility = View.GONE
                    } else {
                        colorStrPhotoLayout.visibility = View.VISIBLE
                    }
                    for (bean in colorStrPhotoList) {
                        bean.isShowEdit = false
                    }
                    this@SampleNewAdd_2ColorFragment.executeSortImage()
                    colorStrPhotoAdapter?.notifyDataSetChanged()
                }
            }
        })
        colorStrPhotoAdapter?.setOnItemEditLitener(object : ColorStrPhotoAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                // Loads the row into the form first, then collapses all edit controls, sorts again
                // and scrolls the page back to the top.
                editColorStrPhoto(position)
                for (bean in colorStrPhotoList) {
                    bean.isShowEdit = false
                }
                this@SampleNewAdd_2ColorFragment.executeSortImage()
                colorStrPhotoAdapter?.notifyDataSetChanged()
                scrollView.scrollTo(0, 0)
            }
        })

        addSoftLayout.click {
            showSelectDialog(listOf("是", "否")) { etAddSoft.setText(it) }
        }
        YanSeLayout.click {
            // Choosing 其他颜色 shows the free-text field in QiTaYanSelayout, which
            // executeAddColorPhoto then requires; any other choice hides it.
            showSelectDialog(listOf("本白", "漂白", "其他颜色")) {
                etYanse.setText(it)
                QiTaYanSelayout.visibility = if (it == "其他颜色") View.VISIBLE else View.GONE
            }
        }
        backgroundColorFlowerNoLayout.click {
            // Only 染底 shows DyeColorLayout. Its text then replaces the chosen background in the
            // saved row.
            showSelectDialog(listOf("本白", "漂白", "麻灰", "坯底", "染底")) {
                etBackgoundColor.setText(it)
                DyeColorLayout.visibility = if (it == "染底") View.VISIBLE else View.GONE
            }
        }
        tvBatchAddColor.click {
            // Splits the entry on both the ASCII comma and the full-width comma and adds one row
            // per non-blank piece, setting only the colour number and the creation times. For
            // example, A1, A2，,A3 adds A1, A2 and A3.
            val editText = EditText(activity)
            AlertDialog.Builder(activity!!)
                .setTitle("批量添加色号")
                .setView(editText)
                .setPositiveButton("确定") { _, _ ->
                    for (colorNo in editText.text.toString().split(",", "，")) {
                        if (colorNo.trim().isNotEmpty()) {
                            val item = ColorPrintImageListBean()
                            item.colorNo = colorNo.trim()
                            item.createTime = System.currentTimeMillis().toString()
                            item.createTimeTS = System.currentTimeMillis().toString()
                            colorStrPhotoList.add(item)
                        }
                    }
                    // Shows the grid section once any row exists, then sorts the enlarged list.
                    if (colorStrPhotoList.size == 0) {
                        colorStrPhotoLayout.visibility = View.GONE
                    } else {
                        colorStrPhotoLayout.visibility = View.VISIBLE
                    }
                    executeSortImage()
                }
                .setNegativeButton("取消", null)
                .show()
        }
        taxPriceTitleLayout.click {
            showSelectDialog(taxPriceTitle) { tvTaxPrice.setText(it) }
        }
        taxPriceUnitLayout.click {
            showSelectDialog(taxPriceUnit) { tvPriceUnit.setText(it) }
        }
        taxPriceTitleLayoutDollar.click {
            showSelectDialog(taxPriceTitle) { tvTaxPriceDollar.setText(it) }
        }
        taxPriceUnitLayoutDollar.click {
            showSelectDialog(taxPriceUnitDollar) { tvPriceUnitDollar.setText(it) }
        }
        costPriceTaxPriceTitleLayout.click {
            showSelectDialog(costPriceTaxPriceTitle) { tvTaxPriceCostPrice.setText(it) }
        }
        CostPriceTaxPriceUnitLayout.click {
            showSelectDialog(taxPriceUnit) { tvPriceUnitCostPrice.setText(it) }
        }

        addColorPhoto.click {
            executeAddColorPhoto()
        }

    }

    /**
     * Posts the whole current list with the user's baseToken and gets it back in colour order. On
     * success the local list is cleared and refilled from result, so a null result leaves the grid
     * empty; on error the list stays as it was and a toast is shown.
     */
    private fun requestSortByColor() {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val request = SampleSortRequest()
        request.baseToken = user.baseToken
        request.equipment = KeyInterface.EQUIPMENT
        request.imageList = colorStrPhotoList
        val g = Gson()
        var json = g.toJson(request)
        Logger.d("test", "颜色排序 请求数量:" + colorStrPhotoList.size)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleSortByColor, json, object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "颜色排序 data:" + data)
                val bean = g.fromJson<SampleSortByColorBean>(
                    data.toString(),
                    SampleSortByColorBean::class.java
                )
                colorStrPhotoList.clear()
                if (bean.result != null) {
                    val result: MutableList<ColorPrintImageListBean> = bean.result
                    colorStrPhotoList.addAll(result)
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "颜色排序 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Same request shape and list replacement as requestSortByColor, sent to the time-sort
     * endpoint.
     */
    private fun requestSortByTime() {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val request = SampleSortRequest()
        request.baseToken = user.baseToken
        request.equipment = KeyInterface.EQUIPMENT
        request.imageList = colorStrPhotoList
        val g = Gson()
        var json = g.toJson(request)
        Logger.d("test", "时间排序 请求数量:" + colorStrPhotoList.size)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleSortByTime, json, object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "时间排序 data:" + data)
                val bean = g.fromJson<SampleSortByColorBean>(
                    data.toString(),
                    SampleSortByColorBean::class.java
                )
                colorStrPhotoList.clear()
                if (bean.result != null) {
                    val result: MutableList<ColorPrintImageListBean> = bean.result
                    colorStrPhotoList.addAll(result)
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "时间排序 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * A selected default tab means sort by time; anything else sorts by colour. The add, edit,
     * delete and load paths all end here.
     */
    fun executeSortImage() {
        if (tvSortDefault.isSelected) {
            requestSortByTime()
        } else {
            requestSortByColor()
        }
    }

    /**
     * Builds one row from the form. Each required field is checked only while its layout is
     * visible, so one method serves every material type. The first empty required field shows a
     * toast and returns without touching the list. Several branches write backgroundColor in turn,
     * so the last visible one wins: a dye colour replaces the chosen ground, and typed text
     * replaces 其他颜色.
     */
    private fun executeAddColorPhoto() {
        //校验并设置
        val item = ColorPrintImageListBean()
        // Colour and print numbers apply only while layout_color_follower_no is shown, which
        // updateColorView does for material type 3.
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                val s = etColorNo.text.toString()
                if (!arrayOf(s.trim()).isNotNull()) {
                    toast("请输入色号")
                    return
                } else {
                    item.colorNo = etColorNo.text.toString().trim()
                }
            }

            if (PrintNoLayout.visibility == View.VISIBLE) {
                val s = etPrintNo.text.toString()
                if (!arrayOf(s.trim()).isNotNull()) {
                    toast("请输入花号")
                    return
                } else {
                    item.printNo = etPrintNo.text.toString().trim()
                }

                // The background is asked for only with a print number. When the background is 染底,
                // the dye colour text overwrites item.backgroundColor.
                if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                    val s = etBackgoundColor.text.toString()
                    if (!arrayOf(s.trim()).isNotNull()) {
                        toast("请输入底色")
                        return
                    } else {
                        item.backgroundColor = etBackgoundColor.text.toString().trim()
                    }

                    if (DyeColorLayout.visibility == View.VISIBLE) {
                        val s = tvDyeColor.text.toString()
                        if (!arrayOf(s.trim()).isNotNull()) {
                            toast("请输入染底颜色")
                            return
                        } else {
                            item.backgroundColor = tvDyeColor.text.toString().trim()
                        }
                    }
                }
            }

        }
        //色卡第二个有个选项原生颜色
        if (yanseAllLayout.visibility == View.VISIBLE) {
            // For material type 2 the chosen colour fills backgroundColor. When the free-text
            // field is shown, the typed colour replaces 其他颜色.
            val s = etYanse.text.toString()
            if (!arrayOf(s.trim()).isNotNull()) {
                toast("请输入颜色")
                return
            } else {
                item.backgroundColor = etYanse.text.toString().trim()
            }

            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                val s = etQiTaYanSe.text.toString()
                if (!arrayOf(s.trim()).isNotNull()) {
                    toast("请输入其他颜色")
                    return
                } else {
                    item.backgroundColor = etQiTaYanSe.text.toString().trim()
                }
            }
        }

        //色卡第三个有个选项加柔
        if (addSoftLayout.visibility == View.VISIBLE) {
            // Any text other than 是, including empty text, saves addSoft as 0.
            if (etAddSoft.text.toString().trim() == "是") {
                item.addSoft = "1"
            } else {
                item.addSoft = "0"
            }
        }

        // Material type 1 copies grayColor from the sample, using empty text when it is null. It
        // requires a grey number only while mahuiSehaoLayout is visible, and updateColorView hides
        // that layout when grayColor is 白坯.
        if (basicBean.materialType == "1") {
            item.grayColor = basicBean.grayColor ?: ""
            if (mahuiSehaoLayout.visibility == View.VISIBLE) {
                val s = etMahuiSehao.text.toString()
                if (!arrayOf(s.trim()).isNotNull()) {
                    toast("请输入麻灰/色号")
                    return
                } else {
                    item.grayNo = etMahuiSehao.text.toString().trim()
                }
            }
        }

        // The tax flag is read from the label text: a label containing 不 means excluding tax, so
        // 含税价格 saves 1 and 不含税价格 saves 0. Prices are stored as typed, including empty text.
        if (!tvTaxPrice.text.contains("不")) {
            item.whetherIncludeTax = "1"
        } else {
            item.whetherIncludeTax = "0"
        }
        item.unitPrice = etTaxPrice.text.toString().trim()
        // Stores only the unit word, so 元/米 becomes 米. editColorStrPhoto adds the prefix back when
        // the row is loaded.
        item.unit = tvPriceUnit.text.toString().trim().replace("元/", "")

        // The dollar currency is fixed; only its tax flag, price and unit vary.
        item.dollarPriceUnit = "美元"

        if (!tvTaxPriceDollar.text.contains("不")) {
            item.dollarWhetherIncludeTax = "1"
        } else {
            item.dollarWhetherIncludeTax = "0"
        }
        item.dollarUnitPrice = etTaxPriceDollar.text.toString().trim()
        item.dollarUnit = tvPriceUnitDollar.text.toString().trim().replace("美元/", "")

        if (!tvTaxPriceCostPrice.text.contains("不")) {
            item.costWhetherIncludeTax = "1"
        } else {
            item.costWhetherIncludeTax = "0"
        }
        item.costUnitPrice = etTaxPriceCostPrice.text.toString().trim()
        item.costUnit = tvPriceUnitCostPrice.text.toString().trim().replace("元/", "")



        // Edit mode. The new row takes the edited row's creation times and goes back in at the
        // same index. Then the photo slot, the save icon and the form are reset, and
        // editColorStrPosition returns to -1.
        if (editColorStrPosition != -1) {
            if (editColorStrPosition > -1 && editColorStrPosition < colorStrPhotoList.size) {
                item.image = colorStrPhotoList[editColorStrPosition].image
                item.createTime = colorStrPhotoList[editColorStrPosition].createTime
                item.createTimeTS = colorStrPhotoList[editColorStrPosition].createTimeTS
                // editColorStrPhoto seeded imgList with the row's own image. So an untouched photo
                // keeps its key, a new pick replaces it, and an empty slot (for example after
                // removeImg) clears it.
                item.image = if (imgList.size > 0 && imgList[0].name.isNotNull()) imgList[0].name else ""
                colorStrPhotoList.removeAt(editColorStrPosition)
            }
            colorStrPhotoList.add(editColorStrPosition, item)
            editColorStrPosition = -1
            this@SampleNewAdd_2ColorFragment.executeSortImage()
            rvColorStrPhoto.adapter!!.notifyDataSetChanged()
            ivAddPhoto.setImageResource(R.drawable.img_default_picture)
            addColorPhoto.setImageResource(R.drawable.img_add_blue_circle)
            imgList.clear()
            clearColor()
            if (colorStrPhotoList.size == 0) {
                colorStrPhotoLayout.visibility = View.GONE;
            } else {
                colorStrPhotoLayout.visibility = View.VISIBLE;
            }
        } else {
            // New row. printColorNo joins colorNo, backgroundColor, printNo, grayColor and grayNo
            // into one key, and each existing row's key is rebuilt the same way before comparing,
            // so rows loaded without the key still match. For example, colorNo A1 and printNo 3
            // with the other parts empty give A13.
            item.createTime = System.currentTimeMillis().toString()
            item.createTimeTS = System.currentTimeMillis().toString()
            item.printColorNo =
                item.colorNo + item.backgroundColor + item.printNo + item.grayColor + item.grayNo

            //获取列表里重复色号的位置 存在的话是否覆盖
            val indexArr=mutableListOf<Int>()
            for (i in 0 until colorStrPhotoList.size){
                val colorNo = colorStrPhotoList[i].colorNo
                val backgroundColor = colorStrPhotoList[i].backgroundColor
                val printNo = colorStrPhotoList[i].printNo
                val grayColor = colorStrPhotoList[i].grayColor
                val grayNo = colorStrPhotoList[i].grayNo
                colorStrPhotoList[i].printColorNo=colorNo+backgroundColor+printNo+grayColor+grayNo
                if(colorStrPhotoList[i].printColorNo==item.printColorNo){
                    indexArr.add(i)
                }
            }

                // With no match, the row is appended at the end. With a match, a dialog asks
                // whether to overwrite: yes removes every matching row and inserts the new one at
                // the first match's index, and no appends it as an extra row. With matches at 1
                // and 3, yes removes both rows and the new row lands at index 1.
                if (indexArr.size == 0) {
                    executeAddNewColorPhotoLast(item,-1)
                } else {
                    ActionConfirmContentDialog().build(activity!!, "该色号已经存在，是否覆盖", "是", "否")
                        .setOnClickListener(object : ActionConfirmContentDialog.OnClickListener {
                            override fun onClick() {
                                // Walks the list with an iterator so rows can be removed during
                                // the loop. i counts every visited row, removed or not, so it
                                // keeps matching the original positions stored in indexArr.
                                val iterator = colorStrPhotoList.iterator()
                                var i=0
                                while (iterator.hasNext()){
                                    val bean = iterator.next()
                                    indexArr.forEach { index ->
                                        if(index==i){
                                            iterator.remove()
                                        }
                                    }
                                    i++
                                }
                                // indexArr was filled in ascending order, so element 0 is the
                                // earliest match.
                                val intValue = indexArr[0]
                                executeAddNewColorPhotoLast(item,intValue)

                            }
                        }).setOnCancelListener(object : ActionConfirmContentDialog.OnCancelListener {
                            override fun onCancel() {
                                executeAddNewColorPhotoLast(item,-1)
                            }
                        }).show()
                }


        }
    }

    /**
     * Finishes a new row. It attaches the picked image key or empty text, inserts the row at index
     * or appends it for -1, sorts again, resets the photo slot and the form, and offers the image
     * to updateMallPhoto.
     */
    private fun executeAddNewColorPhotoLast(item: ColorPrintImageListBean,index: Int) {
        item.image = if (imgList.size > 0 && imgList[0].name.isNotNull()) imgList[0].name else ""

        if (index == -1) {
            colorStrPhotoList.add(item)
        } else {
            // index is the first matched position from before the removals. Every removed row sat
            // at or after it, so it is never greater than the list size after the removals.
            colorStrPhotoList.add(index, item)
        }

        this@SampleNewAdd_2ColorFragment.executeSortImage()
        rvColorStrPhoto.adapter!!.notifyDataSetChanged()
        ivAddPhoto.setImageResource(R.drawable.img_default_picture)
        imgList.clear()
        clearColor()
        if (colorStrPhotoList.size == 0) {
            colorStrPhotoLayout.visibility = View.GONE;
        } else {
            colorStrPhotoLayout.visibility = View.VISIBLE;
        }
        updateMallPhoto(item.image)
    }

    /**
     * Adds a new row's image to the sample's product images only when all of these hold: the user
     * has rightShop, the sample has no sampleId, productImages was not changed by hand, it holds
     * fewer than five keys, and the image is non-empty. For example, a,b,c,d splits into four keys
     * and becomes a,b,c,d,x; once five keys are held, later calls return early.
     */
    private fun updateMallPhoto(image: String) {
        if (!user.rightShop) {
            return
        }
        if (basicBean.sampleId.isNotNull()) {
            Logger.d("test", "updateMallPhoto 不是新增")
            return
        }

        if (basicBean.isHadManualOperation) {
            Logger.d("test", "updateMallPhoto 手动操作过")
            return
        }

        if (basicBean.productImages != null) {
            val list = basicBean.productImages!!.split(",")
            if (list.size > 4) {
                Logger.d("test", "updateMallPhoto 图片已满5张")
                return
            }
        }
        if (image.isEmpty()) {
            return
        }
        basicBean.productImages = if (basicBean.productImages.isNotNull()) basicBean.productImages + "," + image else image
        Logger.d("test", "updateMallPhoto 添加图片 " + basicBean.productImages)
    }

    /**
     * Empties the number, dye and price fields, hides the dye field and sets the background picker
     * back to 本白. Units, tax labels, the colour choice and the addSoft choice keep their values
     * for the next row.
     */
    private fun clearColor() {
        etColorNo.setText("")
        etPrintNo.setText("")
        etBackgoundColor.setText("本白")
        DyeColorLayout.visibility = View.GONE
        tvDyeColor.setText("")
        etQiTaYanSe.setText("")
        etMahuiSehao.setText("")

        etTaxPrice.setText("")
        etTaxPriceDollar.setText("")
        etTaxPriceCostPrice.setText("")
    }

    /**
     * Loads one row into the form for editing. It sets editColorStrPosition and the confirm icon,
     * restores prices with their tax labels and units, lets updateColorView pick the visible
     * fields, fills those fields, and seeds imgList with the row's image so an unchanged photo
     * survives the save.
     */
    private fun editColorStrPhoto(position: Int) {
        editColorStrPosition = position
        addColorPhoto.setImageResource(R.drawable.img_right_blue)
        val bean = colorStrPhotoList[position]
        Logger.d("test", "编辑bean：" + bean.toString())
        // A yuan or cost flag other than 1 shows the excluding-tax label. The dollar label works
        // the other way: any flag other than 0 shows the including-tax label.
        if (bean.whetherIncludeTax == "1") {
            tvTaxPrice.setText("含税价格")
        } else {
            tvTaxPrice.setText("不含税价格")
        }
        if (bean.unitPrice.isNotNull()) {
            etTaxPrice.setText(bean.unitPrice)
        }
        if (bean.unit.isNotNull()) {
            tvPriceUnit.setText("元/" + bean.unit)
        }

        if (bean.dollarWhetherIncludeTax == "0") {
            tvTaxPriceDollar.setText("不含税价格")
        } else {
            tvTaxPriceDollar.setText("含税价格")
        }
        if (bean.dollarUnitPrice.isNotNull()) {
            etTaxPriceDollar.setText(bean.dollarUnitPrice)
        }
        if (bean.dollarUnit.isNotNull()) {
            tvPriceUnitDollar.setText("美元/" + bean.dollarUnit)
        }

        if (bean.costWhetherIncludeTax == "1") {
            tvTaxPriceCostPrice.setText("含税成本")
        } else {
            tvTaxPriceCostPrice.setText("不含税成本")
        }
        if (bean.costUnitPrice.isNotNull()) {
            etTaxPriceCostPrice.setText(bean.costUnitPrice)
        }
        if (bean.costUnit.isNotNull()) {
            tvPriceUnitCostPrice.setText("元/" + bean.costUnit)
        }


        // updateColorView runs before the fields are filled, because the checks below read the
        // visibility it sets.
        updateColorView()
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                if (bean.colorNo.isNotNull()) {
                    etColorNo.setText(bean.colorNo)
                }
            }
            if (PrintNoLayout.visibility == View.VISIBLE) {
                if (bean.printNo.isNotNull()) {
                    etPrintNo.setText(bean.printNo)
                }
                if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                    if (bean.backgroundColor.isNotNull()) {
                        // A background outside these four grounds is treated as a dye colour: the
                        // picker shows 染底, the dye field appears and it holds the stored value.
                        if (listOf("本白", "漂白", "麻灰", "坯底").contains(bean.backgroundColor)) {
                            etBackgoundColor.setText(bean.backgroundColor)
                        } else {
                            etBackgoundColor.setText("染底")
                            DyeColorLayout.visibility = View.VISIBLE
                            tvDyeColor.setText(bean.backgroundColor)
                        }
                    }
                }
            }

        }


        if (yanseAllLayout.visibility == View.VISIBLE) {
            if (bean.backgroundColor.isNotNull()) {
                // Only 本白 and 漂白 are preset colours. Any other value shows as 其他颜色, with the
                // stored text in the free-text field.
                if (listOf("本白", "漂白").contains(bean.backgroundColor)) {
                    etYanse.setText(bean.backgroundColor)
                } else {
                    etYanse.setText("其他颜色")
                    QiTaYanSelayout.visibility = View.VISIBLE
                    etQiTaYanSe.setText(bean.backgroundColor)
                }
            }
        }

        if (addSoftLayout.visibility == View.VISIBLE) {
            if (bean.addSoft.isNotNull()) {
                if (bean.addSoft == "1") {
                    etAddSoft.setText("是")
                } else if (bean.addSoft == "0") {
                    etAddSoft.setText("否")
                }
            }
        }

        // A grey colour of 白坯, or none at all, hides the grey-number field; otherwise the field is
        // shown with the stored grayNo.
        if (mahuiSehaoLayout.visibility == View.VISIBLE) {
            if (bean.grayColor.isNotNull()) {
                if (bean.grayColor == "白坯") {
                    mahuiSehaoLayout.visibility = View.GONE
                } else {
                    mahuiSehaoLayout.visibility = View.VISIBLE
                    etMahuiSehao.setText(bean.grayNo)
                }
            } else {
                mahuiSehaoLayout.visibility = View.GONE
            }
        }

        // The image key is stored as the item name with no local path, so nothing is uploaded
        // unless a new photo is picked. The preview loads a URL built from KeyInterface.qiniuyun,
        // the key and KeyInterface.suolue.
        imgList.clear()
        imgList.add(ImageItem().apply { name = bean.image })
        if (!bean.image.isNotNull()) {
            Glide.with(this@SampleNewAdd_2ColorFragment).load(R.mipmap.img_default_picture)
                .into(ivAddPhoto)
        } else {
            Glide.with(this@SampleNewAdd_2ColorFragment)
                .load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue)
                .into(ivAddPhoto)
        }
    }

    /**
     * Shows the inputs that fit the sample. It changes nothing while materialType, grayColor or
     * clothKind is null, so the earlier visibility stays. Type 1 shows only the grey-number field,
     * unless grayColor is 白坯. Type 2 shows the addSoft and colour pickers. Type 3 shows the number
     * section: only the colour number for clothKind 1, and the print number and background for any
     * other value. Any other type leaves the visibility unchanged.
     */
    fun updateColorView() {
        val materialType = basicBean.materialType ?: return
        if (basicBean.grayColor == null) return
        if (basicBean.clothKind == null) return
        colorStrPhotoAdapter?.setMaterialType(materialType)
        when (materialType) {
            "1" -> {
                addSoftLayout.visibility = View.GONE
                layout_color_follower_no.visibility = View.GONE
                yanseAllLayout.visibility = View.GONE
                if (basicBean.grayColor == "白坯") {
                    mahuiSehaoLayout.visibility = View.GONE
                } else {
                    mahuiSehaoLayout.visibility = View.VISIBLE
                }
            }
            "2" -> {
                addSoftLayout.visibility = View.VISIBLE
                yanseAllLayout.visibility = View.VISIBLE
                layout_color_follower_no.visibility = View.GONE

                mahuiSehaoLayout.visibility = View.GONE
            }
            "3" -> {
                mahuiSehaoLayout.visibility = View.GONE
                addSoftLayout.visibility = View.GONE
                yanseAllLayout.visibility = View.GONE
                layout_color_follower_no.visibility = View.VISIBLE

                if (basicBean.clothKind == "1") {
                    ColorNoLayout.visibility = View.VISIBLE
                    PrintNoLayout.visibility = View.GONE
                    backgroundColorFlowerNoLayout.visibility = View.GONE
                    DyeColorLayout.visibility = View.GONE
                } else {
                    ColorNoLayout.visibility = View.GONE
                    PrintNoLayout.visibility = View.VISIBLE
                    backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Takes an optional new sample and returns it with this form's rows. It resets units from
     * kind, saves the three tax labels for initView to restore, empties the rows when the bean has
     * no list, sorts, sets the bean's colorPrintImageList and refreshes visibility. Batch adding
     * is offered only while the colour-number field itself is visible.
     */
    fun updateBasicBean(basic: AddNewSampleBean?): AddNewSampleBean {
        if (basic != null) {
            basicBean = basic
        }
        if (basicBean.kind == "2") {
            tvPriceUnit.setText("元/公斤")
            tvPriceUnitDollar.setText("美元/公斤")
            tvPriceUnitCostPrice.setText("元/公斤")
        } else {
            tvPriceUnit.setText("元/米")
            tvPriceUnitDollar.setText("美元/米")
            tvPriceUnitCostPrice.setText("元/米")
        }

        SPUtils.putString(KeyInterface.WHETHER_TAX_PRICE, tvTaxPrice.text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_PRICE_DOLLAR, tvTaxPriceDollar.text.toString().trim())
        SPUtils.putString(KeyInterface.WHETHER_TAX_COST_PRICE, tvTaxPriceCostPrice.text.toString().trim())

        if (basicBean.colorPrintImageList == null) {
            colorStrPhotoList.clear()
        }
        executeSortImage()
        // Set after the sort request is sent; that request's reply later clears and refills
        // colorStrPhotoList.
        basicBean.colorPrintImageList = colorStrPhotoList
        updateColorView()

        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                tvBatchAddColor.visibility = View.VISIBLE
            } else {
                tvBatchAddColor.visibility = View.GONE
            }
        } else {
            tvBatchAddColor.visibility = View.GONE
        }
        return basicBean
    }

    /**
     * Copies the bean's saved rows into the grid list, leaving it empty when the bean has none,
     * then sorts and sets the field visibility.
     */
    private fun updateView(basic: AddNewSampleBean?) {
        if (basic != null) {
            basicBean = basic
        }
        colorStrPhotoList.clear()
        basicBean.colorPrintImageList?.let { colorStrPhotoList.addAll(it) }
        executeSortImage()
        updateColorView()
    }

    /**
     * Opens the picker straight into the camera through the TAKE extra and passes the current
     * selection. The activity starts the picker, so the result reaches the hosting activity's
     * onActivityResult under request code 52; selectImgCallBack is public and takes the same
     * arguments.
     */
    fun intentTaskPhoto() {
        val intent = Intent(context, ImageGridActivity::class.java)
        intent.putExtra("TAKE", true) // 是否是直接打开相机
        intent.putExtra(
            "IMAGES",
            imgList as java.io.Serializable
        )
        activity?.startActivityForResult(intent, 52)
    }

    /**
     * Gallery pick. The picker settings are applied again first, so only one image can be chosen.
     */
    fun intentSelectPhoto() {
        setSinglePicker()
        val intent = Intent(context, ImageGridActivity::class.java)
        intent.putExtra("IMAGES", imgList as java.io.Serializable)
        activity?.startActivityForResult(intent, 52)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        selectImgCallBack(requestCode, resultCode, data)
    }

    /**
     * Accepts only picker results with request code 52, and keeps only the last returned image.
     * The image is renamed p, then the current millis, then a random number below 100, then .png,
     * and that name is its storage key; millis 1000 and 7 give p10007.png. The preview shows the
     * local file at once, and the upload runs on a new thread over a separate list, so later
     * changes to imgList do not change what is uploaded.
     */
    fun selectImgCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 52) {
            //添加图片返回
            data ?: return
            val images: MutableList<ImageItem>
            if (data.getSerializableExtra("extra_result_items") != null) {
                images =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (images.size > 0) {
                    imgList.clear()
                    if (images.size > 0) {
                        imgList.add(images.last())
                    }
                    for (item in imgList) {
                        item.name = "p" + System.currentTimeMillis() + Random().nextInt(100) + ".png"
                    }
                    Glide.with(MyApplication.getMyApplicationContext()).load(imgList[0].path)
                        .into(ivAddPhoto)
                    val uploadList = mutableListOf<ImageItem>().apply {
                        addAll(imgList)
                    }
                    Thread(Runnable {
                        //上传图片
                        for (item in uploadList) {
                            if (item.path.isNotNull()) {
                                upLoadImg(item.path, item.name)
                            }
                        }
                    }).start()
                }
            }
        }
    }

    /**
     * Configures the shared ImagePicker instance. It is called from onResume and before each
     * gallery pick.
     */
    private fun setSinglePicker() {
        Logger.d("test", "setSinglePicker")
        //设置选择的图片张数
        ImagePicker.getInstance().selectLimit = 1
        //设置裁剪
        ImagePicker.getInstance().isCrop = false
        //设置多选
        ImagePicker.getInstance().isMultiMode = true
        //设置加载图片工具
        ImagePicker.getInstance().imageLoader = GlideImageLoader()
    }

    /**
     * Runs on the upload thread: it decodes the file, compresses it and uploads it with the stored
     * token. When the file cannot be decoded, nothing is uploaded and no message is shown.
     */
    fun upLoadImg(path: String, picture: String) {
        Logger.d("UpImg", "上传图片path:" + path + "   picture:" + picture)
        val uri = Uri.fromFile(File(path))
        val bitmap: Bitmap? = PhotoUtils.getBitmapFromUri(
            uri,
            MyApplication.getMyApplicationContext()
        )
        if (bitmap != null) {
            val image = PhotoUtils.BitMapToDatasWithCompress(bitmap)
            // An empty token means none has been fetched yet; it is fetched first and the upload
            // runs in its callback. If that request fails, the image is dropped by removeImg.
            if (token == "") {
                getToken(image,picture)
            } else {
                handleUploadImg(token,image,picture)
            }
        }
    }

    /**
     * Requests an upload token with the user's baseToken, keeps the result string in token for
     * later uploads, and then uploads these bytes.
     */
    private fun getToken(byteArrayExtra: ByteArray?,picture:String){
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("UpImg", "获取七牛云的token 成功")
                    this@SampleNewAdd_2ColorFragment.token = data.optString("result")
                    handleUploadImg(token, byteArrayExtra, picture)
                }

                override fun onError(meg: String?) {
                    Logger.d("UpImg", "获取七牛云的token error:" + meg)
                    removeImg(picture)
                }
            }
        )
    }

    /**
     * The picture name is the storage key; a failed upload drops the image through removeImg.
     */
    private fun handleUploadImg(token: String, byteArrayExtra: ByteArray?,picture:String) {
        // A null byte array uploads nothing. The completion handler logs the key, status and size,
        // and acts only when the upload fails.
        val uploadManager = UploadManager()
        if (byteArrayExtra != null) {
            uploadManager.put(
                byteArrayExtra,
                picture,
                token,
                UpCompletionHandler { key, info, response ->
                    Logger.d("UpImg", "上传七牛云 key:" + key + " info:" + info + " size:" + byteArrayExtra.size)
                    if (!info.isOK) removeImg(picture)
                },
                null
            )
        }
    }

    /**
     * An image that never reached storage is taken off the form and off any row already saved
     * with it, so no row keeps a key with nothing behind it.
     */
    private fun removeImg(picture: String) {
        // Runs on the UI thread because it changes views and the rows the adapter reads. When the
        // fragment has no activity, nothing is changed.
        activity?.runOnUiThread {
            if (imgList.removeAll { it.name == picture }) ivAddPhoto?.setImageResource(R.drawable.img_default_picture)
            colorStrPhotoList.filter { it.image == picture }.forEach { it.image = "" }
            colorStrPhotoAdapter?.notifyDataSetChanged()
            toast("图片上传失败")
        }
    }

}
