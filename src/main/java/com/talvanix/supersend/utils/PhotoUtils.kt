package com.talvanix.supersend.utils

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import com.lzy.imagepicker.bean.ImageItem
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.toast
import java.io.ByteArrayOutputStream

/**
 * Picture helpers: reading picked or shot images, compressing them for upload, rendering views to
 * bitmaps and joining uploaded image keys into the comma-separated field the server stores.
 */
object PhotoUtils {

    private const val MAX_SIDE = 1280
    private const val MAX_UPLOAD_BYTES = 200 * 1024

    /** Image keys joined by ","; null or empty entries are left out. */
    fun getPictureURL(list: List<String?>?): String {
        return list.orEmpty().filter { !it.isNullOrEmpty() }.joinToString(",")
    }

    /** Names of the picked items joined by ",". */
    fun getPictureURL2(list: List<ImageItem>?): String {
        return list.orEmpty().mapNotNull { it.name }.filter { it.isNotEmpty() }.joinToString(",")
    }

    fun hasSdcard(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** Decodes the image, scaled down so that its longer side is at most 1280 px; null if unreadable. */
    fun getBitmapFromUri(uri: Uri?, context: Context): Bitmap? {
        if (uri == null) return null
        return try {
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options()
            options.inSampleSize = sample
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            Logger.e("PhotoUtils", "getBitmapFromUri $uri: $e")
            null
        }
    }

    private fun jpegUnder(bitmap: Bitmap, maxBytes: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        while (out.size() > maxBytes && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        return out.toByteArray()
    }

    /** JPEG bytes for upload, quality lowered step by step until about 200 KB or less. */
    fun BitMapToDatasWithCompress(bitmap: Bitmap): ByteArray = jpegUnder(bitmap, MAX_UPLOAD_BYTES)

    private fun recompress(bitmap: Bitmap, maxBytes: Int): Bitmap {
        val bytes = jpegUnder(bitmap, maxBytes)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: bitmap
    }

    /** The bitmap after JPEG compression to about 100 KB. */
    fun compressBitmap(bitmap: Bitmap): Bitmap = recompress(bitmap, 100 * 1024)

    /** The bitmap after JPEG compression to 32 KB, the WeChat share-thumbnail limit. */
    fun compressBitmapMax32(bitmap: Bitmap): Bitmap = recompress(bitmap, 32 * 1024)

    /** Renders the whole content of a scroll view, including the part scrolled out of sight. */
    fun captureScrollView(scrollView: ViewGroup?): Bitmap {
        var height = 0
        if (scrollView != null) {
            for (i in 0 until scrollView.childCount) height += scrollView.getChildAt(i).height
        }
        val width = scrollView?.width ?: 0
        val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        scrollView?.draw(canvas)
        return bitmap
    }

    /** Renders a view; a view not laid out yet is measured at its natural size first. */
    fun getLinearLayoutBitmap(view: View?): Bitmap {
        if (view == null) return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /** Adds the bitmap to the device's image store and says so; a failure is only logged. */
    fun saveImageToGallery(context: Context, bitmap: Bitmap?) {
        if (bitmap == null) return
        try {
            val title = "image" + System.currentTimeMillis()
            val url = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, title, "description")
            if (url != null) toast(KeyInterface.EXPORT) else Logger.e("PhotoUtils", "saveImageToGallery: not saved")
        } catch (e: Exception) {
            Logger.e("PhotoUtils", "saveImageToGallery: $e")
        }
    }

    /** File path for a picked image's uri (the uri text itself when no path is known); "" for null. */
    fun getPath(context: Context, uri: Uri?): String {
        if (uri == null) return ""
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path ?: ""
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            try {
                context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) {
                        val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        if (!path.isNullOrEmpty()) return path
                    }
                }
            } catch (e: Exception) {
                Logger.e("PhotoUtils", "getPath $uri: $e")
            }
        }
        return uri.toString()
    }

    /** Reads the picked image (the intent's uri first, else the file path in uri); null if unreadable. */
    private fun readPicked(data: Intent?, uri: Uri?, context: Context): Bitmap? {
        data?.data?.let { picked -> getBitmapFromUri(picked, context)?.let { return it } }
        val path = uri?.path ?: return null
        return getBitmapFromUri(Uri.fromFile(java.io.File(path)), context)
    }

    /** Upload bytes of a picked image. */
    fun getPictureAndCompress(data: Intent?, uri: Uri?, context: Context): ByteArray? {
        val bitmap = readPicked(data, uri, context) ?: return null
        return BitMapToDatasWithCompress(bitmap)
    }

    /** Upload bytes of a picked head picture, compressed to about 100 KB. */
    fun getPictureAndCompress2(data: Intent?, uri: Uri?, context: Context): ByteArray? {
        val bitmap = readPicked(data, uri, context) ?: return null
        return jpegUnder(bitmap, 100 * 1024)
    }

    /**
     * Opens the gallery for result KeyInterface.CODE_GALLERY_REQUEST, asking for the storage
     * permission first when it is missing (the user then taps again).
     */
    fun autoObtainStoragePermission(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), KeyInterface.CODE_GALLERY_REQUEST)
            return
        }
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(intent, KeyInterface.CODE_GALLERY_REQUEST)
    }
}
