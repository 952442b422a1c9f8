/*
 * Lets the user pick a photo and sends it to an OCR service as a face-side request. Tapping
 * imageView opens ImageGridActivity for a result, and onActivityResult takes the first picked
 * image. It decodes that image into a bitmap, compresses it, shows it in imageView with Glide, and
 * Base64-encodes the bytes for requestORCFace. requestORCFace and requestORCBack build the same
 * Gson request and differ only in the configure side and the result bean they parse. Both post
 * with an APPCODE Authorization header and, on error, log the message and toast a fixed text.
 */
package com.talvanix.supersend.activity.view.test

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.OCRResultBackBean
import com.talvanix.supersend.bean.OCRResultFaceBean
import com.talvanix.supersend.bean.ORCRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil2
import com.talvanix.supersend.utils.PhotoUtils
import kotlinx.android.synthetic.main.activity_test2.*
import java.io.File
import java.io.Serializable
import org.json.JSONObject

class TestActivity : BaseActivity() {

    /**
     * Sent in both OCR requests as the Authorization header value "APPCODE " followed by this
     * string.
     */
    private var appcode:String = "YOUR_APPCODE"
    private var imgList: MutableList<ImageItem> = ArrayList()

    //记录用户选择
    private var IMAGE_PICKER = 0x1276

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test2)
        imageView.click {
            val intent=Intent(this, ImageGridActivity::class.java)
            // The list goes into the Intent as the "IMAGES" extra, which is why it is cast to
            // Serializable.
            intent.putExtra("IMAGES", imgList as Serializable)
            startActivityForResult(intent,IMAGE_PICKER)
        }

        AllButtonNext.click {
        }
    }


    //请求上传人脸算法
    private fun requestORCFace(objectStr:String){
        val request = ORCRequest()
        request.image = objectStr
        // A new ConfigureBean is assigned before its fields are set, so the writes below never
        // touch a shared default.
        request.configure = ORCRequest.ConfigureBean()
        // The side value "face" is all that separates this body from requestORCBack's "back" body;
        // both set ignore_exif to true.
        request.configure.side = "face"
        request.configure.ignore_exif = true

        val json = Gson().toJson(request)
        val header = HashMap<String, String>()
        header["Authorization"] = "APPCODE $appcode"
        Logger.d("test", "ORC json:$json")
        // The response handling runs in these callbacks, not in this method; onSuccess receives
        // the reply already parsed as a JSONObject.
        OkHttpUtil2.getInstance().postJson(ApiConfig.requestCheckOCR, json.toString(), header, object : OkHttpUtil2.HttpCallBack() {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "ORC data:$data")
                // The JSONObject is turned back into a string so Gson can map it onto
                // OCRResultFaceBean.
                val mData = Gson().fromJson<OCRResultFaceBean>(data.toString(), OCRResultFaceBean::class.java)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "ORC error:$meg")
                // The user sees the fixed KeyInterface.ERROR text, while the server's message only
                // goes to the log.
                toast(KeyInterface.ERROR)
            }
        })

    }



    //请求识别证件背面
    private fun requestORCBack(objectStr:String){
        val request = ORCRequest()
        request.image = objectStr
        request.configure = ORCRequest.ConfigureBean()
        // Same request as requestORCFace except for the "back" side and the OCRResultBackBean
        // parsing below.
        request.configure.side = "back"
        request.configure.ignore_exif = true

        val json = Gson().toJson(request)
        val header = HashMap<String, String>()
        header["Authorization"] = "APPCODE $appcode"
        Logger.d("test", "ORC json:$json")
        OkHttpUtil2.getInstance().postJson(ApiConfig.requestCheckOCR, json.toString(), header, object : OkHttpUtil2.HttpCallBack() {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "ORC data:$data")
                val mData = Gson().fromJson<OCRResultBackBean>(data.toString(), OCRResultBackBean::class.java)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "ORC error:$meg")
                toast(KeyInterface.ERROR)
            }
        })

    }


    //从系统图库中选择图片回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ImagePicker.RESULT_CODE_ITEMS is handled; any other result code, such as a
        // cancelled pick, does nothing.
        when(resultCode){

            //选择图片
            ImagePicker.RESULT_CODE_ITEMS->{
                if(data==null){
                    return
                }
                when(requestCode){
                    IMAGE_PICKER->{
                        if(data.getSerializableExtra("extra_result_items")==null) {
                            return
                        }
                        // Unchecked cast of the picker's "extra_result_items" extra; the two
                        // checks around it return early on a missing or empty list.
                        val list = data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                        if (list.size == 0) {
                            return
                        }
                        // Only the first item is used; with three images picked, list[0] is sent
                        // and the rest are ignored.
                        val localUri = Uri.fromFile(File(list[0].path))

                        // The elvis return stops here if the file cannot be decoded, so nothing is
                        // displayed or uploaded.
                        val bitmap=PhotoUtils.getBitmapFromUri(localUri,MyApplication.getMyApplicationContext())?:return
                        val bytes=PhotoUtils.BitMapToDatasWithCompress(bitmap)
                        Glide.with(this).load(localUri).into(imageView)
                        // Base64.DEFAULT wraps the output in line breaks, and String() turns the
                        // ASCII bytes into the text placed in request.image.
                        requestORCFace(String(Base64.encode(bytes,Base64.DEFAULT)))



                    }

                }


            }

        }

    }




}
