/*
 * Manages a grid of picked images and uploads each one to Qiniu cloud storage. A host activity
 * calls init with its RecyclerView; this sets up the shared ImagePicker, requests an upload token
 * and binds UpLoadImgAdapter to imgList. Taps on the grid open a take-or-select dialog or a
 * full-screen viewer. The activity must pass its activity results to selectImgCallBack, which
 * swaps imgList for the picked items under new names and uploads them on a worker thread, fetching
 * a token first if none has arrived. A failed token request or upload removes that image by name
 * on the UI thread, and finish drops the shared instance.
 */
package com.talvanix.supersend.activity.model

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.talvanix.superdend.adapter.UpLoadImgAdapter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.requestPermissionCamera
import com.talvanix.supersend.top.requestPermissionSave
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.viewcustom.ActionBottomDialog

import java.io.File
import java.io.Serializable
import java.util.Random

import org.json.JSONObject

/**
 * Context and rvUpLoadImg are lateinit, so init with a RecyclerView must run before showList,
 * reShowImg, selectImgCallBack or removeImg touch them.
 */
class UpLoadImgModel {
    private var upLoadAdapter: UpLoadImgAdapter? = null
    private  var singlePhoto: Boolean = false
    /**
     * Caps the grid only in multi-photo mode; finish also writes it back into ImagePicker's
     * selectLimit, while init sets that limit to 3.
     */
    private val maxImgNum = 10
    private var imgList = mutableListOf<ImageItem>()
    private lateinit var context: BaseActivity
    private lateinit var rvUpLoadImg: RecyclerView
    /**
     * Set by either getToken callback; upLoadImg compares it with its starting value to choose
     * between asking for a token first and uploading at once.
     */
    private var token: String = ""
    /**
     * Expected to be one of the three companion constants; any other value makes
     * showTakePhotoSelectPhotoDialog open nothing after its limit check.
     */
    private var selectType: String = SELECT_TYPE_ALL

    companion object {
        val SELECT_TYPE_ALL = "1"
        val SELECT_TYPE_ONLY_TAKE_PHOTO = "2"
        val SELECT_TYPE_ONLY_SELECT_PHOTO = "3"

        /**
         * The getter builds a model on first read, so after finish sets the field to null the next
         * instance() call returns a fresh model with default fields.
         */
        private var instance: UpLoadImgModel? = null
            get() {
                if (field == null) {
                    field = UpLoadImgModel()
                }
                return field
            }

        @Synchronized
        fun instance(): UpLoadImgModel {
            return instance!!
        }
    }

    fun getMaxImgNum(): Int {
        return maxImgNum
    }

    fun init(context: BaseActivity) {
        this.context = context
        // ImagePicker is a process-wide singleton, so these values apply to every picker use, and
        // setMaxLimit or setIsCrop must be called after init or they are overwritten.
        ImagePicker.getInstance().selectLimit = 3
        ImagePicker.getInstance().isCrop = false
        ImagePicker.getInstance().isMultiMode = true
        // Cleared before showList so the new adapter starts empty; the token request runs
        // alongside and only stores its result.
        imgList.clear()
        getToken()
        showList()
    }

    fun init(context: BaseActivity, rvUpLoadImg: RecyclerView) {
        this.rvUpLoadImg = rvUpLoadImg
        init(context)
    }


    fun onResume(context: BaseActivity): Unit {
        this.context = context
    }


    private fun showList() {
        // The adapter gets imgList itself rather than a copy, so every later change to imgList
        // shows once notifyDataSetChanged runs.
        rvUpLoadImg.layoutManager = GridLayoutManager(context, 4)
        upLoadAdapter = UpLoadImgAdapter(context, imgList)
        rvUpLoadImg.adapter = upLoadAdapter
        if (upLoadAdapter != null) {
            upLoadAdapter?.setOnItemClickLitener(object : UpLoadImgAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    Logger.d("test", "pos:" + position);
                    clickImg(position)
                }
            })
        }

        if (upLoadAdapter != null) {
            upLoadAdapter?.setOnItemDeleteLitener(object : UpLoadImgAdapter.OnItemDeleteListener {
                override fun onItemDelete(view: View, position: Int) {
                    // The adapter position indexes imgList directly.
                    imgList.removeAt(position)
                    if (upLoadAdapter != null) upLoadAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    private fun clickImg(position: Int) {
        // In single-photo mode any tap opens a fresh pick, and a returned pick replaces the image.
        if (singlePhoto) {
            showTakePhotoSelectPhotoDialog()
        } else {
            // The position one past the last image is the add cell: with 3 images, position 3
            // opens the dialog and positions 0 to 2 open ShowIvActivity with that item's name as
            // the url.
            if (position == imgList.size) {
                showTakePhotoSelectPhotoDialog()
            } else {
                val intent = Intent(context, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgList.get(position).name)
                context.startActivity(intent)
            }
        }
    }

    private fun showTakePhotoSelectPhotoDialog() {
        // With 10 images in multi-photo mode a toast is shown and nothing opens; single-photo mode
        // skips the check because a returned pick replaces the image.
        if (!singlePhoto && imgList.size == maxImgNum) {
            toast("数量已达到上限")
            return
        }
        when (selectType) {
            SELECT_TYPE_ALL -> {
                ActionBottomDialog(context)
                        .builder(mutableListOf("拍照", "从相册选择"))
                        .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                            override fun onItemClick(btDialog: Button, pos: Int) {
                                when (pos) {
                                    0 -> intentTaskPhoto()
                                    1 -> intentSelectPhoto()
                                }
                            }
                        }).show()
            }
            SELECT_TYPE_ONLY_TAKE_PHOTO -> {
                intentTaskPhoto()
            }
            SELECT_TYPE_ONLY_SELECT_PHOTO -> {
                intentSelectPhoto()
            }
        }
    }


    private fun intentTaskPhoto() {
        requestPermissionCamera("相机", "使用相机需要您同意相机权限和手机存储权限", object : RequestPermissionListener {
            override fun close() {
            }

            override fun onGuarantee() {
            }

            override fun onFinish() {
                val intent = Intent(context, ImageGridActivity::class.java)
                intent.putExtra("TAKE", true) // 是否是直接打开相机
                intent.putExtra("IMAGES", (if (singlePhoto) ArrayList<ImageItem>() else imgList) as Serializable)
                context.startActivityForResult(intent, KeyInterface.IMAGE_PICKER)
            }

            override fun onDeny() {
            }
        })
    }

    private fun intentSelectPhoto() {
        requestPermissionSave("相册", "打开相册需要您同意手机存储权限", object : RequestPermissionListener {
            override fun close() {
            }

            override fun onGuarantee() {
            }

            override fun onFinish() {
                val intent = Intent(context, ImageGridActivity::class.java)
                intent.putExtra("IMAGES", (if (singlePhoto) ArrayList<ImageItem>() else imgList) as Serializable)
                context.startActivityForResult(intent, KeyInterface.IMAGE_PICKER)
            }

            override fun onDeny() {
            }
        })
    }


    fun selectImgCallBack(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results carrying both the IMAGE_PICKER request code and the picker's items code are
        // handled, so the host can forward every result here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == KeyInterface.IMAGE_PICKER) {
            if (data == null) {
                return
            }
            if (data.getSerializableExtra("extra_result_items") != null) {
                //添加图片返回
                val list = data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>

                // An empty result leaves the grid unchanged; a non-empty one replaces all of
                // imgList.
                if (list.size > 0) {
                    imgList.clear()
                    list.forEach {
                        var name: String
                        // The name is "p", the current millis, a random 0 to 99 and ".png", so
                        // millis 123456 with random 7 gives "p1234567.png"; the loop retries while
                        // that name already exists, since items in the same millisecond can
                        // collide.
                        do {
                            name = "p" + System.currentTimeMillis() + Random().nextInt(100) + ".png"
                        } while (imgList.any { img -> img.name == name })
                        it.name = name
                        imgList.add(it)
                    }
                    rvUpLoadImg.adapter?.notifyDataSetChanged()
                    //采用子线程上传图片
                    val uploadList = mutableListOf<ImageItem>()
                    // The worker thread iterates this snapshot, because removeImg may change
                    // imgList on the UI thread while the uploads run.
                    uploadList.addAll(imgList)
                    Thread(Runnable {
                        uploadList.forEach({
                            // Items with no path are skipped and stay in the grid without being
                            // uploaded.
                            if (isNotNull(it.path)) {
                                val path = it.path
                                val name = it.name
                                upLoadImg(path, name)
                            }
                        })
                    }).start()

                }
            }
        }
    }

    fun reShowImg(images: String?) {
        imgList.clear()
        // A null argument throws here; each comma-separated part becomes an item that has only a
        // name and no path.
        for (s in images!!.split(",")) {
            val imageItem = ImageItem()
            imageItem.name = s
            imgList.add(imageItem)
        }
        rvUpLoadImg.adapter?.notifyDataSetChanged()
    }

    fun getImgStr(): String {
        return PhotoUtils.getPictureURL2(imgList)
    }


    fun getImgList(): List<String> {
        return imgList.map { it.name }
    }


    /**
     * Returns true when at least one image is present.
     */
    fun checkEmpty(): Boolean {
        return imgList.size != 0
    }


    fun setMaxLimit(selectLimit: Int) {
        ImagePicker.getInstance().selectLimit = selectLimit
    }

    fun setIsCrop(crop: Boolean): Unit {
        ImagePicker.getInstance().isCrop = crop
    }

    fun setIsEditPhoto(isEdit: Boolean) {
        // Before init creates the adapter, this call has no effect.
        if (upLoadAdapter != null) upLoadAdapter?.setIsEdit(isEdit)
    }

    fun setSinglePhoto(singlePhoto: Boolean): Unit {
        this.singlePhoto = singlePhoto
        if (upLoadAdapter != null) {
            upLoadAdapter?.setSinglePhoto(singlePhoto)
        }
    }

    fun setSelectType(type: String): Unit {
        this.selectType = type
    }


    /**
     * Called on the worker thread; the file is decoded to a bitmap and compressed to bytes, and
     * picture becomes the storage key. If decoding returns null, nothing is uploaded and the image
     * stays in the grid.
     */
    fun upLoadImg(path: String, picture: String) {
        Logger.d("UpImg", "上传图片path:" + path + "   picture:" + picture)
        val imageUri = Uri.fromFile(File(path))
        //上传图片
        val bitmap = PhotoUtils.getBitmapFromUri(imageUri, MyApplication.getMyApplicationContext())
        if (bitmap != null) {
            val datas = PhotoUtils.BitMapToDatasWithCompress(bitmap)
            if (token == "") {
                getToken(datas, picture)
            } else {
                handleUploadImg(token, datas, picture)
            }
        }
    }

    fun finish(): Unit {
        // The next instance() call then builds a new model, and the picker limit goes back to
        // maxImgNum.
        instance = null
        ImagePicker.getInstance().selectLimit = maxImgNum
    }

    /**
     * A successful token request continues straight into uploading these bytes, and a failure
     * removes the image from the grid.
     */
    private fun getToken(bytes: ByteArray?, picture: String) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("UpImg", "获取七牛云的token data:" + data.toString())
                token = data.optString("result")
                handleUploadImg(token, bytes, picture)
            }

            override fun onError(meg: String?) {
                Logger.d("UpImg", "获取七牛云的token error:" + meg)
                removeImg(picture)
            }
        })
    }


    /**
     * Fetches the token ahead of time with no upload after it; a failure is only logged, and
     * upLoadImg asks again later.
     */
    private fun getToken() {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("UpImg", "获取七牛云的token data:" + data.toString())
                token = data.optString("result")
            }

            override fun onError(meg: String?) {
                Logger.d("UpImg", "获取七牛云的token error:" + meg)
            }
        })
    }


    private fun handleUploadImg(token: String, bytes: ByteArray?, picture: String) {
        val uploadManager = UploadManager()
        if (bytes != null) {
            // The bytes are stored under picture as the key; on a failed result the image is
            // removed from the grid so it is not kept as if it had been uploaded.
            uploadManager.put(bytes, picture, token, UpCompletionHandler { key, info, response ->
                if (info.isOK) {
                    Logger.w("UpImg", "success  ")
                } else {
                    Logger.w("UpImg", "error:" + response + info)
                    removeImg(picture)
                }
            }, null)
        }
    }

    private fun removeImg(picture: String) {
        // The callbacks may run off the UI thread, so the list change and the adapter refresh are
        // posted to it; removeAll by name matches one item, since selectImgCallBack keeps names
        // unique.
        context.runOnUiThread {
            imgList.removeAll { it.name == picture }
            upLoadAdapter?.notifyDataSetChanged()
            toast("图片上传失败")
        }
    }

}
