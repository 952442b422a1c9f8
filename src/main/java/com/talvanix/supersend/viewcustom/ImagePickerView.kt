/*
 * Shows a grid of photos that the user fills from the camera or the album through the ImagePicker
 * library, and uploads each newly picked photo in the background. The constructors read the span
 * count, inflate the layout and bind UpLoadImgAdapter to imgList, the one list that the grid, the
 * pick screens and the getters all share. A tap leads through the choice dialog and a permission
 * request to ImageGridActivity, started from the hosting BaseActivity with this view's request
 * code. The host must pass its onActivityResult arguments to selectImgCallBack, which replaces
 * imgList, names the new items and starts their upload.
 */
package com.talvanix.supersend.viewcustom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.talvanix.superdend.adapter.UpLoadImgAdapter
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.service.ImageUploadService
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.requestPermissionCamera
import com.talvanix.supersend.top.requestPermissionSave
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.PhotoUtils
import kotlinx.android.synthetic.main.activity_upload_img.view.*
import java.io.File
import java.io.Serializable
import java.util.Random

class ImagePickerView :LinearLayout{
    private lateinit var view: View
    /**
     * Upper bound on images outside single-photo mode; it is also written to the shared
     * ImagePicker singleton.
     */
    private var maxImgNum = 10
    private var imgList: MutableList<ImageItem> = mutableListOf()
    private var upLoadAdapter: UpLoadImgAdapter? = null

    /**
     * How a pick starts: "1" shows the camera-or-album dialog, "2" opens the camera, "3" opens the
     * album; any other value makes a pick do nothing.
     */
    private var selectType = "1"
    /**
     * Request code for the pick screen, replaced in initData by a random value from 0 to 9998;
     * selectImgCallBack ignores results that carry any other code.
     */
    private var IMAGE_PICKER = 4726
    private var spanCount: Int = 4
    private var singlePhoto = false

    constructor(context: Context): super(context){
        initData(context,null)
        initView(context,null)
    }

    private fun initData(context: Context, attrs: AttributeSet?) {
        IMAGE_PICKER = Random().nextInt(9999)
        Logger.d("ImagePickerView","IMAGE_PICKER "+IMAGE_PICKER)
        val typeArray= context.obtainStyledAttributes(attrs, R.styleable.ImagePickerView)
        val n = typeArray.indexCount
        // Only attributes actually set are visited; index 0 of the ImagePickerView styleable is
        // the span count, and without it spanCount stays at 4.
        for (i in 0 until n){
            val attr = typeArray.getIndex(i)
            when(attr){
                0 ->{      //spanCount
                    spanCount = typeArray.getInteger(attr,spanCount)
                }
            }
        }
        typeArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet): super(context,attrs){
        initData(context,attrs)
        initView(context,attrs)
    }

    /**
     * 初始化布局，
     * @param context
     * @param attrs
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflating with this as root attaches the layout to this LinearLayout, so rvUpLoadImg is
        // reached through view.
        view = LayoutInflater.from(context).inflate(R.layout.activity_upload_img,this)
        ImagePicker.getInstance().selectLimit = maxImgNum             //选中数量限制
        ImagePicker.getInstance().isCrop = false                         //不进行裁剪
        ImagePicker.getInstance().isMultiMode = true
        imgList.clear()
        showList()
    }

    /**
     * 选择渠道dialog
     */
    private fun showTakePhotoSelectPhotoDialog() {
        // In multi mode a full list blocks a new pick with a toast; in single mode the pick always
        // proceeds, since a returned pick replaces the list.
        if (!singlePhoto && imgList.size ==  maxImgNum){
            toast("数量已达到上限")
            return
        }
        when(selectType){
            "1"->{
                // The hosting Context must be a BaseActivity or this cast throws.
                val actionPhotoDialog = ActionBottomDialog(context as BaseActivity)
                val list:MutableList<String> = mutableListOf("拍照","从相册选择")
                actionPhotoDialog.builder(list)
                        .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener{
                            override fun onItemClick(btDialog: Button, pos: Int) {
                                // Position 0 is the camera entry and 1 the album entry, matching
                                // the order of list.
                                when(pos){
                                    0-> intentTaskPhoto()
                                    1-> intentSelectPhoto()
                                }
                            }
                        }).show()
            }
            "2"-> intentTaskPhoto()
            "3"-> intentSelectPhoto()
        }
    }

    fun setSelectType(type:String){
        selectType = type
    }

    private fun intentTaskPhoto(){
        requestPermissionCamera("相机","使用相机需要您同意相机权限和手机存储权限",object : RequestPermissionListener{
            // Only onFinish acts, so a refused permission leaves the view unchanged.
            override fun onFinish() {
                val intent = Intent(context,ImageGridActivity::class.java)
                intent.putExtra("TAKE", true)         //是否是直接打开相机
                // In multi mode the current images are passed as already selected; single mode
                // passes an empty list so nothing is preselected.
                intent.putExtra("IMAGES", (if (singlePhoto) ArrayList<ImageItem>() else imgList) as Serializable)
                (context as BaseActivity).startActivityForResult(intent, IMAGE_PICKER)
            }
            override fun onGuarantee() {}
            override fun onDeny() {}
            override fun close() {}
        })
    }

    /**
     * 打开相册
     */
    private fun intentSelectPhoto() {
        requestPermissionSave("相册","打开相册需要您同意手机存储权限",object : RequestPermissionListener{
            override fun onGuarantee() {}
            override fun onFinish() {
                val intent = Intent(context, ImageGridActivity::class.java)
                intent.putExtra("IMAGES", (if (singlePhoto) ArrayList<ImageItem>() else imgList) as Serializable)
                (context as BaseActivity).startActivityForResult(intent, IMAGE_PICKER)
            }
            override fun onDeny() {}
            override fun close() {}
        })

    }

    /**
     * 图片适配
     */
    private fun showList(){
        // The adapter holds imgList itself, so later changes to the list appear after
        // notifyDataSetChanged.
        view.rvUpLoadImg.layoutManager = GridLayoutManager(getContext(), spanCount)
        upLoadAdapter = UpLoadImgAdapter(getContext(), imgList)
        view.rvUpLoadImg.adapter = upLoadAdapter
        upLoadAdapter?.setOnItemClickLitener(object : UpLoadImgAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                Logger.d("ImagePickerView","pos:$position")
                Logger.d("ImagePickerView","maxImgNum$maxImgNum")
                // Every tap rewrites the singleton's limit, crop and multi-mode settings,
                // overriding what setIsCrop or another picker left there.
                ImagePicker.getInstance().selectLimit = maxImgNum             //选中数量限制
                ImagePicker.getInstance().isCrop = false                         //不进行裁剪
                ImagePicker.getInstance().isMultiMode = true
                // In single-photo mode any tap opens a fresh pick, and a returned pick replaces
                // the one image.
                if(singlePhoto){
                    showTakePhotoSelectPhotoDialog()
                }else{
                    // A position equal to the list size lies one past the last image and is
                    // treated as the add cell.
                    if (position == imgList.size){
                        showTakePhotoSelectPhotoDialog()
                    }else{      //查看大图
                        val intent = Intent(context,ShowIvActivity::class.java)
                        intent.putExtra("flag","url")
                        // The name shown is the generated upload name after a pick, or a part of
                        // the string given to reShowImg.
                        intent.putExtra("url",imgList[position].name)
                        context.startActivity(intent)
                    }
                }
            }
        })
        upLoadAdapter?.setOnItemDeleteLitener(object : UpLoadImgAdapter.OnItemDeleteListener{
            override fun onItemDelete(view: View, position: Int) {
                // Removal changes only imgList; getImgStr and getImgList no longer report this
                // name.
                imgList.removeAt(position)
                upLoadAdapter?.notifyDataSetChanged()
            }
        })
    }

    //上传图片
    fun selectImgCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the result code and the request code must match; a missing or empty result list
        // returns with imgList untouched.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {                 //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER) {

                if ((data.getSerializableExtra("extra_result_items")) == null) {
                    return
                }
                val upList = data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>

                if (upList.size == 0) {
                    return
                }

                // The returned selection replaces the whole list, so in multi mode it must already
                // contain the earlier images.
                imgList.clear()
                val upThreadImgList:MutableList<ImageItem> = mutableListOf()
                for (i in upList.indices) {

                    val item = upList[i]
                    // Only items whose path passes isNotNull are renamed and queued for upload;
                    // the rest are kept with their current name.
                    if (upList[i].path.isNotNull()) {
                        var name: String
                        // With a millisecond time of 1000 and a random draw of 7 the name is
                        // "p10007.png"; the loop draws again while another item in this result
                        // already has that name.
                        do {
                            name = "p" + System.currentTimeMillis()  +  Random().nextInt(100) + ".png"
                        } while (upList.any { it.name == name })
                        upList[i].name = name
                        upThreadImgList.add(item)
                    }
                    imgList.add(item)
                }
                view.rvUpLoadImg?.adapter?.notifyDataSetChanged()
                // Decoding, compressing and uploading run on a plain thread off the main thread;
                // it reads only upThreadImgList, which nothing else changes.
                Thread(Runnable {
                    for (item in upThreadImgList) {
                        if (item.path.isNotNull()) {
                            uploadImg(item.path,item.name)
                        }
                    }
                }).start()


            }
        }

    }

    //上传图片
    private fun uploadImg(path: String,picture:String) {

        Logger.d("UpImg","上传图片path:$path   picture:$picture")
        // A file that yields no bitmap is skipped without any message.
        val photoUri = Uri.fromFile(File(path))
        val bitmap = PhotoUtils.getBitmapFromUri(photoUri, MyApplication.getMyApplicationContext())
        if (bitmap != null) {
            val data = PhotoUtils.BitMapToDatasWithCompress(bitmap)
            //后台上传
            ImageUploadService.upload(context, data, picture)
        }
    }

    /**
     * 重新加载，
     * @param images
     */
    fun reShowImg(images:String?){
        // A null string, or one that fails isNotNull, leaves the current list as it is.
        if(!images.isNotNull()) return
        imgList.clear()
        // Each comma-separated part becomes an item with a name and no path, so "a,b" gives two
        // items and "a,,b" adds an empty-named one.
        for(img in images!!.split(",")){
            val item = ImageItem()
            item.name = img
            imgList.add(item)
        }
        findViewById<RecyclerView>(R.id.rvUpLoadImg)?.adapter?.notifyDataSetChanged()
    }

    /**
     * 获取路径
     */
    fun getImgStr():String{
        // Built by PhotoUtils from the items of imgList, which hold upload names rather than local
        // paths.
        return PhotoUtils.getPictureURL2(imgList)
    }
    /**
     * 获取集合
     */
    fun getImgList():List<String>{
        return imgList.map { it.name }
    }

    /**
     * 判断数据
     */
    fun checkEmpty(): Boolean {
        // Returns true when the list holds at least one image.
        return imgList.size !=0
    }

    fun setMaxLimit(selectLimit: Int) {
        maxImgNum = selectLimit
        // Writing the singleton too makes the new limit apply to the next pick even before any
        // item tap.
        ImagePicker.getInstance().selectLimit = selectLimit
    }

    fun setIsCrop(b: Boolean) {
        // The next item tap resets cropping to false.
        ImagePicker.getInstance().isCrop = b
    }

    fun setIsEditPhoto(b:Boolean){
        // The adapter is created in initView during construction, so the call reaches it after any
        // constructor.
        if (upLoadAdapter != null) upLoadAdapter?.setIsEdit(b)
    }

    /**
     * 是否需要单张图片
     */
    fun setSinglePhoto(b:Boolean){
        // Changes the full-list check and which list is passed as preselected on the next pick.
        singlePhoto = b
        if (upLoadAdapter != null) upLoadAdapter?.setSinglePhoto(b)
    }

}
