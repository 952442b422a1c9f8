/*
 * A form row that lets the user attach one image, taken with the camera or chosen from the
 * gallery, shows it and reports whether the row is filled. Construction reads the XML attributes
 * into fields first, then inflates the layout and applies them. Tapping the image opens a two-item
 * bottom dialog, asks for permission and starts ImageGridActivity for a result under this
 * instance's IMAGE_PICKER code. The host activity must hand that result to selectImgCallBack,
 * which fills imgList, draws the first image and can upload on a background thread. setUrl shows
 * an existing server image instead, while checkData, isCorrect and the warning-remark setters
 * drive validation and highlight colours.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.service.ImageUploadService
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.requestPermissionCamera
import com.talvanix.supersend.top.requestPermissionSave
import com.talvanix.supersend.utils.Bar
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.PhotoUtils

import java.io.File
import java.util.Random

/**
 * getTitleName and checkData override BaseView members, so a form can read and validate this row
 * the same way as its other rows.
 */
class TitleImagePickerView : BaseView {

    private lateinit var view: View //加载该页面布局
    /**
     * Captured at construction; Glide uses it to draw a freshly picked image.
     */
    private var mContext = context

    //标题名称
    private var titleName = ""
    //底部提示
    private var tip = ""
    //标识颜色
    private var mXingColor = Color.parseColor("#CF1717")
    //是否必填
    private var isMust = false
    //是否可编辑
    internal var isSelectable = true

    /**
     * This starting value is replaced in initData during construction, before any picker can be
     * launched.
     */
    var IMAGE_PICKER = 4726
    /**
     * Only index 0 is drawn, checked by checkData and overwritten by setUrl; getContent hands out
     * this same list.
     */
    private val imgList: MutableList<ImageItem> = arrayListOf()


    /**
     * Becomes false only through setWarningRemark with a remark; a new pick or clear() sets it
     * back to true.
     */
    var isCorrect = true
    private var warningRemark = ""
    /**
     * ARGB with alpha 0x29, so the warning background is a translucent red over whatever is behind
     * the row.
     */
    private var warningColor = Color.parseColor("#29FF4A4A")
    private var warningTextColor = Color.parseColor("#ffff4a4a")
    private var correctTextColor = Color.parseColor("#888888")
    /**
     * Stored here only; nothing in this view reads it again.
     */
    var originalContent = ""

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * initData must run first because initView copies titleName, tip, isMust and mXingColor into
     * the inflated widgets.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        initData(context, attrs)
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflated with no parent and attached by the addView call at the end of this method.
        view = LayoutInflater.from(context).inflate(R.layout.layout_title_image_picker, null, false)
        // These settings go on the instance returned by getInstance, not on this view, so they
        // stay in force for pickers started later.
        ImagePicker.getInstance().selectLimit = 1
        ImagePicker.getInstance().isCrop = false
        ImagePicker.getInstance().isMultiMode = false
        imgList.clear()
        view.findViewById<TextView>(R.id.tvTitle).text = titleName
        if (isMust) view.findViewById<TextView>(R.id.tvXing).visibility = View.VISIBLE
        else view.findViewById<TextView>(R.id.tvXing).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvXing).setTextColor(mXingColor)
        view.findViewById<TextView>(R.id.tvTip).text = tip
        // The delete label empties the row through clear(), which also resets the correctness
        // colours.
        view.findViewById<TextView>(R.id.tvDelete) click {
            clear()
        }
        initClick()
        addView(view)
    }

    private fun initClick() {
        // isSelectable is read when the tap happens, so setEditable takes effect without
        // rebuilding the dialog; position 0 is the camera and position 1 is the gallery.
        view.findViewById<RoundedImageView>(R.id.imageView) click {
            if (!isSelectable) return@click
            // The cast requires the hosting context to be a BaseActivity and throws
            // ClassCastException otherwise.
            ActionBottomDialog(context as BaseActivity)
                .builder(
                    mutableListOf(
                        "拍照",
                        "从相册选择"
                    )
                )
                .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                    override fun onItemClick(btDialog: Button, pos: Int) {
                        when (pos) {
                            0 -> {
                                intentTaskPhoto()
                            }
                            1 -> {
                                intentSelectPhoto()
                            }
                        }
                    }
                })
                .show()
        }
    }

    /**
     * Starts the picker only from onFinish after the permission request; if permission is denied
     * or the prompt is closed, the view stays unchanged.
     */
    internal fun intentTaskPhoto() {
        requestPermissionCamera(
            "相机",
            "使用相机需要您同意相机权限和手机存储权限",
            object : RequestPermissionListener {
                override fun onFinish() {
                    val intent = Intent(context, ImageGridActivity::class.java)
                    // The TAKE extra asks ImageGridActivity to open in capture mode; the result
                    // returns to the activity under IMAGE_PICKER.
                    intent.putExtra("TAKE", true)
                    (view.context as BaseActivity).startActivityForResult(intent, IMAGE_PICKER)
                }

                override fun onGuarantee() {

                }

                override fun onDeny() {

                }

                override fun close() {

                }
            })
    }

    /**
     * Same flow as intentTaskPhoto but without the TAKE extra, and the permission goes through
     * requestPermissionSave.
     */
    internal fun intentSelectPhoto() {
        requestPermissionSave(
            "相册",
            "打开相册需要您同意手机存储权限",
            object : RequestPermissionListener {
                override fun onFinish() {
                    val intent = Intent(context, ImageGridActivity::class.java)
                    (view.context as BaseActivity).startActivityForResult(intent, IMAGE_PICKER)
                }

                override fun onGuarantee() {

                }

                override fun onDeny() {

                }

                override fun close() {

                }
            })
    }

    private fun initData(context: Context?, attrs: AttributeSet?) {
        if (context == null) {
            return
        }
        // Only attributes actually set in XML appear in the index loop, so any attribute that is
        // left out keeps its field's default; a null string keeps the current text.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleImagePickerView)
        val count = typedArray.indexCount
        for (i in 0 until count) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                R.styleable.TitleImagePickerView_must -> {
                    isMust = typedArray.getBoolean(attr, false)
                }
                R.styleable.TitleImagePickerView_imgPicker_isEditable -> {
                    isSelectable = typedArray.getBoolean(attr, true)
                }
                R.styleable.TitleImagePickerView_imgPicker_tip -> {
                    tip = typedArray.getString(attr) ?: tip
                }
                R.styleable.TitleImagePickerView_imgPicker_titleName -> {
                    titleName = typedArray.getString(attr) ?: titleName
                }
                R.styleable.TitleImagePickerView_xingS_color -> {
                    mXingColor = typedArray.getColor(attr, Color.parseColor("#89CFF0"))
                }
            }
        }
        // The TypedArray must be recycled after reading; any later access to it would be invalid.
        typedArray.recycle()
        // Each instance takes its request code from its view id so that several pickers on one
        // activity can tell which result belongs to them and the code survives recreation; a view
        // without an id picks one in 0..9998. The code is fixed once the attributes have been read.
        IMAGE_PICKER = if (id != View.NO_ID) id and 0xFFFF else Random().nextInt(9999)
        Logger.d("ImagePickerView","IMAGE_PICKER " + IMAGE_PICKER)
    }

    /**
     * Acts only when both the picker's RESULT_CODE_ITEMS and this instance's request code match,
     * so results meant for another picker on the same activity are ignored.
     */
    fun selectImgCallBack(requestCode: Int, resultCode: Int, data: Intent?, isUpload: Boolean) {
        Logger.d("ImagePickerView","requestCode$requestCode resultCode$resultCode")
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == IMAGE_PICKER) {
            // Correctness resets as soon as a matching result arrives, even if data turns out to
            // be null or empty.
            isCorrect = true
            updateViewByCorrect()
            if (data == null) return
            if (data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) != null) {
                val images =
                    data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as MutableList<ImageItem>
                // An empty selection returns before imgList.clear(), so the previous image stays.
                if (images.size == 0) {
                    return
                }
                imgList.clear()
                val uploadList: MutableList<ImageItem> = arrayListOf()
                for (item in images) {
                    // Only items with a path get a generated upload name, for example millis 1000
                    // and random 7 give "p10007.png"; items without a path are still shown but
                    // never uploaded.
                    if (item.path.isNotNull()) {
                        item.name =
                            "p" + System.currentTimeMillis() + Random().nextInt(100) + ".png"
                        uploadList.add(item)
                    }
                    imgList.add(item)
                }
                Logger.d("test", "imageList" + imgList[0].path)

                if (imgList.size > 0) {
                    Glide.with(mContext).load(imgList[0].path)
                        .into(view.findViewById<RoundedImageView>(R.id.imageView))
                    view.findViewById<TextView>(R.id.tvDelete).visibility = View.VISIBLE
                }

                // A new thread is started for each callback and uploads the items one after
                // another; the view is not told when uploading finishes.
                if (isUpload){
                    Thread(
                        Runnable {
                            for (itemUpload in uploadList) {
                                if (itemUpload.path.isNotNull()) {
                                    uploadImg(
                                        itemUpload.path,
                                        itemUpload.name
                                    )
                                }
                            }
                        }).start()
                }
            }
        }
    }

    private fun updateViewByCorrect() {
        // Colours toggle here only after a remark has been set; otherwise the background is left
        // as it is.
        if (!warningRemark.isNotNull()) {
            return
        }
        if (isCorrect) {
            view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(Color.WHITE)
            view.findViewById<TextView>(R.id.tvWarningRemark).setTextColor(correctTextColor)
        } else {
            view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(warningColor)
            view.findViewById<TextView>(R.id.tvWarningRemark).setTextColor(warningTextColor)
        }
    }

    /**
     * 上传图片
     *
     */
    private fun uploadImg(path: String, picture: String) {
        // Runs on the upload thread, decodes the file with the application context, compresses it
        // and sends it under the generated name.
        Logger.d("UpImg", "上传图片path:" + path + "   picture:" + picture)
        val uri = Uri.fromFile(File(path))
        val bitmap: Bitmap? = PhotoUtils.getBitmapFromUri(uri, MyApplication.getMyApplicationContext())
        // If the file cannot be decoded, nothing is uploaded and no error is reported.
        if (bitmap != null) {
            val data = PhotoUtils.BitMapToDatasWithCompress(bitmap)
            ImageUploadService.upload(context, data, picture)
        }
    }

    fun setName(name: String) {
        titleName = name
        view.findViewById<TextView>(R.id.tvTitle).text = titleName
    }

    /**
     * Returns the internal list itself, so later picks, clear() or setUrl change what the caller
     * holds.
     */
    fun getContent(): MutableList<ImageItem> {
        return imgList
    }

    /**
     * Stores the server name in item 0's name, which is the field checkData looks at, and loads
     * the image from ApiConfig.requestGetFile followed by that name.
     */
    fun setUrl(url: String?) {
        if (!url.isNotNull()) return

        if (imgList.size > 0) {
            imgList[0].name = url
        } else {
            val item = ImageItem()
            item.name = url
            imgList.add(item)
        }

        // The delete label is hidden for a server image even when the row is editable.
        view.findViewById<TextView>(R.id.tvDelete).visibility = View.GONE
        Glide.with(MyApplication.getMyApplicationContext())
            .load(ApiConfig.requestGetFile + url)
            .into(getImageView())
    }

    /**
     * Puts back the placeholder drawable and resets correctness, so a required row then fails
     * checkData with 1.
     */
    fun clear() {
        imgList.clear()
        Glide.with(context).load(R.drawable.img_add_gray_big)
            .into(view.findViewById<RoundedImageView>(R.id.imageView))
        view.findViewById<TextView>(R.id.tvDelete).visibility = View.GONE
        isCorrect = true
        updateViewByCorrect()
    }

    /**
     * Trimmed, so surrounding spaces in the title never reach the caller.
     */
    override fun getTitleName(): String {
        return view.findViewById<TextView>(R.id.tvTitle).text.toString().trim()
    }

    /**
     * A row with a remark returns Bar.error.i; a required row returns 1 when it is empty or item 0
     * has no name; in every other case it returns Bar.complete.i.
     */
    override fun checkData(): Int {
        if (isCorrect) {
            return if (isMust) {
                if (imgList.size == 0) {
                    1
                } else if (imgList[0].name.isNotNull()) {
                    Bar.complete.i
                } else {
                    1
                }
            } else {
                Bar.complete.i
            }
        } else {
            return Bar.error.i
        }
    }

    /**
     * Shows or hides the delete label together with editability and installs the image tap handler
     * again through initClick.
     */
    fun setEditable(isEditable: Boolean) {
        isSelectable = isEditable
        if (isSelectable) view.findViewById<TextView>(R.id.tvDelete).visibility = View.VISIBLE
        else view.findViewById<TextView>(R.id.tvDelete).visibility = View.GONE
        initClick()
    }

    /**
     * Changes only the marker's visibility; the marker colour stays as it was read from XML.
     */
    fun setIsMust(isMust: Boolean) {
        this.isMust = isMust
        if (isMust) view.findViewById<TextView>(R.id.tvXing).visibility = View.VISIBLE
        else view.findViewById<TextView>(R.id.tvXing).visibility = View.GONE
    }

    fun getIsMust(): Boolean {
        return isMust
    }

    fun getImageView(): RoundedImageView {
        return view.findViewById(R.id.imageView)
    }

    /**
     * 设置校验错误信息
     */
    fun setWarningRemark(warningRemark: String?, originalContent: String?) {
        // With a remark the view starts incorrect; with no remark it is correct.
        this.originalContent = originalContent ?: ""
        isCorrect = !warningRemark.isNotNull()
        setWarningRemark(warningRemark)
    }

    /**
     * With a remark the row gets the warning background, shows the remark in brackets and becomes
     * editable; without one it returns to white and becomes read-only.
     */
    fun setWarningRemark(warningRemark: String?) {
        if (warningRemark.isNotNull()) {
            this.warningRemark = warningRemark!!
            view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(warningColor)
            view.findViewById<TextView>(R.id.tvWarningRemark).setVisibility(View.VISIBLE)
            view.findViewById<TextView>(R.id.tvWarningRemark).setText("($warningRemark)")
            setEditable(true)
        } else {
            this.warningRemark = ""
            view.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(Color.WHITE)
            view.findViewById<TextView>(R.id.tvWarningRemark).setVisibility(View.GONE)
            view.findViewById<TextView>(R.id.tvWarningRemark).setText("")
            setEditable(false)
        }
    }
}
