/*
 * Runs the photo flow for screens that collect pictures. showImgDialog offers the camera or the
 * gallery behind a permission request, and the results reach cropImage or visitPhotoCallBack. Both
 * of those end in addPhoto, which stores the picture according to the edit state set by
 * onPhotoAddClick or onPhotoItemClick. imgList and pictureList stay index-aligned, and rlAdapter
 * redraws from imgList. Before an upload, getPicture123 turns the local photos into JPEG bytes,
 * while rebackShowPicture loads server keys into the same two lists.
 */
package com.talvanix.supersend.activity.view.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvanix.supersend.R;
import com.talvanix.supersend.adapter.rlImgAdapter;
import com.talvanix.supersend.bean.ColorPrintImageListBean;
import com.talvanix.supersend.top.RequestPermissionListener;
import com.talvanix.supersend.top.TopPermisstionKt;
import com.talvanix.supersend.viewcustom.ActionBottomDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Base for screens that take a photo or pick one from the gallery, crop it and keep up to maxNum
 * of them (local path in imgList, upload key in pictureList) for upload. In special mode a single
 * photo goes to picture/picData and the ivAddPhoto view instead of the grid.
 */
public class BasePhotoActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult. The result handler must match them to tell
     * camera, gallery and crop results apart.
     */
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int GET_IMAGE_BY_CAMERA_U = 0xa1;
    public static final int CROP_IMAGE_U = 0xa2;

    /**
     * Cap on grid photos. addPhoto appends nothing beyond it, and showImgDialog refuses to open at
     * the cap unless a photo is being replaced.
     */
    private int maxNum = 3;
    /**
     * When true, addPhoto bypasses the grid lists and keeps one picture in picture and picData,
     * each new one overwriting the last.
     */
    private boolean special = false;
    /**
     * Set by onPhotoItemClick or by visitPhotoCallBack's arguments so that the next photo replaces
     * imgList[editPosition]. addPhoto resets both after every photo.
     */
    private boolean isEdit = false;
    private int editPosition = -1;
    private Uri imageUriFromCamera;
    /**
     * The capture target set in takePhoto. cropImage clears it once it accepts the shot.
     */
    private File cameraFile;
    private String completeURI;
    private String picture;
    private byte[] picData;
    private byte[] datasPic;
    private byte[] datasPic2;
    private byte[] datasPic3;
    private String picture1;
    private String picture2;
    private String picture3;
    /**
     * imgList holds what the grid shows (a local path or a server key), and pictureList holds the
     * upload key (the file name, or the server key itself). Every add, set and remove changes both
     * lists at the same index.
     */
    private final List<String> imgList = new ArrayList<>();
    private final List<String> pictureList = new ArrayList<>();
    private final List<ColorPrintImageListBean> colorStrPhotoList = new ArrayList<>();
    private rlImgAdapter rlAdapter;

    public int getCODE_GALLERY_REQUEST() {
        return CODE_GALLERY_REQUEST;
    }

    public int getGET_IMAGE_BY_CAMERA_U() {
        return GET_IMAGE_BY_CAMERA_U;
    }

    public int getCROP_IMAGE_U() {
        return CROP_IMAGE_U;
    }

    /**
     * Binds the photo grid (R.id.rvBasePhoto in the given activity's views) with an add cell while
     * fewer than maxNum photos are held.
     */
    public void initPhotoSetting(Activity activity, int maxNum) {
        // maxNum is stored before the grid lookup, so the limit applies even when the activity has
        // no rvBasePhoto.
        this.maxNum = maxNum;
        RecyclerView rv = activity.findViewById(R.id.rvBasePhoto);
        if (rv == null) return;
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        // The adapter is given imgList itself, which is why each change below is followed by
        // notifyDataSetChanged.
        rlAdapter = new rlImgAdapter(this, imgList, maxNum);
        rv.setAdapter(rlAdapter);
    }

    /**
     * Bottom sheet: take a photo or choose one from the gallery.
     */
    public void showImgDialog(Activity activity) {
        // The limit check is skipped in special mode and while replacing, since neither grows the
        // grid. Example: with maxNum 3 and three photos, tapping a photo still opens the sheet,
        // but the add cell shows the toast.
        if (!special && !isEdit && imgList.size() >= maxNum) {
            Toast.makeText(this, "最多添加" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        new ActionBottomDialog(activity)
                .builder(Arrays.asList("拍照", "从相册选择"))
                .setOnClickItemListener(new ActionBottomDialog.OnClickItemListener() {
                    @Override
                    public void onItemClick(Button btDialog, int pos) {
                        // Position 0 is 拍照; any other position opens the gallery.
                        if (pos == 0) {
                            takePhoto();
                        } else {
                            selectPhoto();
                        }
                    }
                }).show();
    }

    /** Takes a photo with the camera; the shot comes back as GET_IMAGE_BY_CAMERA_U. */
    public void openCamera() {
        // Unlike showImgDialog, this skips the maxNum check. addPhoto still does not grow the grid
        // past the cap.
        takePhoto();
    }

    private void takePhoto() {
        TopPermisstionKt.requestPermissionCamera("相机", "使用相机需要您同意相机权限和手机存储权限", new PermissionDone() {
            @Override
            public void onFinish() {
                // Each shot gets a fresh file that the camera writes through the FileProvider URI.
                // The authority must match the provider declared in the manifest, or getUriForFile
                // throws, and the grant flags let the camera app write to the URI.
                cameraFile = newPhotoFile(".jpg");
                imageUriFromCamera = FileProvider.getUriForFile(BasePhotoActivity.this,
                        getPackageName() + ".fileprovider", cameraFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, GET_IMAGE_BY_CAMERA_U);
            }
        });
    }

    private void selectPhoto() {
        TopPermisstionKt.requestPermissionSave("相册", "打开相册需要您同意手机存储权限", new PermissionDone() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, CODE_GALLERY_REQUEST);
            }
        });
    }

    /**
     * Called with the camera result. The shot is kept at once (a cancelled shot leaves no file and
     * is ignored); the crop, when a crop app exists, then rewrites the same file.
     */
    public void cropImage(Uri uri, int aspectX, int aspectY, int requestCode) {
        if (uri == null || cameraFile == null || !cameraFile.isFile() || cameraFile.length() == 0) return;
        // Clearing cameraFile before adding means a repeat call for the same shot stops at the
        // check above, so one capture is added at most once.
        File shot = cameraFile;
        cameraFile = null;
        completeURI = uri.toString();
        addPhoto(shot.getAbsolutePath(), shot.getName());
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // With return-data false, no bitmap comes back in the result intent; the cropped image is
        // written to the output URI, which is the captured file.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no app for the crop action, startActivityForResult would throw
        // ActivityNotFoundException, so the crop is skipped and the uncropped photo stays.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Called with the gallery result: the picked image is copied into the app's picture folder
     * and added (or replaces the photo at position when edit is set).
     */
    public void visitPhotoCallBack(Intent data, rlImgAdapter adapter, List<String> list, boolean edit, int position) {
        if (data == null || data.getData() == null) return;
        // Copying gives the picture a local file path that readCompressed can decode later,
        // because the picked content URI need not be a file.
        File copy = newPhotoFile(".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On a read or write error nothing is added, and the edit state is left unchanged.
            return;
        }
        // Here the edit state comes from the arguments, overriding anything onPhotoAddClick or
        // onPhotoItemClick set.
        isEdit = edit;
        editPosition = position;
        addPhoto(copy.getAbsolutePath(), copy.getName());
    }

    private void addPhoto(String path, String name) {
        if (special) {
            picture = name;
            picData = readCompressed(path);
            ImageView iv = findViewById(R.id.ivAddPhoto);
            if (iv != null && picData != null) {
                iv.setImageBitmap(BitmapFactory.decodeByteArray(picData, 0, picData.length));
            }
            return;
        }
        // Replacement needs a valid index. An out-of-range editPosition falls through to an
        // append, so editPosition 5 with two photos adds a third photo if maxNum allows it.
        if (isEdit && editPosition >= 0 && editPosition < imgList.size()) {
            imgList.set(editPosition, path);
            pictureList.set(editPosition, name);
        } else if (imgList.size() < maxNum) {
            imgList.add(path);
            pictureList.add(name);
        }
        // The edit state is reset after every photo, so the next pick appends unless a photo is
        // tapped again.
        isEdit = false;
        editPosition = -1;
        if (rlAdapter != null) rlAdapter.notifyDataSetChanged();
    }

    public void onPhotoAddClick() {
        isEdit = false;
        editPosition = -1;
        showImgDialog(this);
    }

    /**
     * Tapping an existing photo marks it to be replaced by the next pick.
     */
    public void onPhotoItemClick(int position) {
        isEdit = true;
        editPosition = position;
        showImgDialog(this);
    }

    public void onPhotoDelete(int position) {
        // A position outside the lists is ignored, so both lists stay aligned.
        if (position < 0 || position >= imgList.size()) return;
        imgList.remove(position);
        pictureList.remove(position);
        if (rlAdapter != null) {
            rlAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(rlAdapter);
        }
    }

    /**
     * Fills datasPic..3 / picture1..3 with the compressed bytes and keys of the first three photos
     * taken on this device; photos shown from the server are already uploaded and are skipped.
     */
    public void getPicture123() {
        // All six upload fields are cleared first, so with fewer photos the later slots stay null.
        datasPic = null;
        datasPic2 = null;
        datasPic3 = null;
        picture1 = null;
        picture2 = null;
        picture3 = null;
        int slot = 0;
        for (int i = 0; i < imgList.size() && slot < 3; i++) {
            // Example: for [serverKey, /a.jpg, /b.jpg, /c.jpg], the key is skipped and slots 1 to
            // 3 take the three paths, with picture1 to picture3 set to their file names.
            if (!new File(imgList.get(i)).isFile()) continue;
            byte[] bytes = readCompressed(imgList.get(i));
            // A file that cannot be decoded is skipped without using a slot.
            if (bytes == null) continue;
            if (slot == 0) {
                datasPic = bytes;
                picture1 = pictureList.get(i);
            } else if (slot == 1) {
                datasPic2 = bytes;
                picture2 = pictureList.get(i);
            } else {
                datasPic3 = bytes;
                picture3 = pictureList.get(i);
            }
            slot++;
        }
    }

    /**
     * Shows already uploaded pictures given as comma-separated keys.
     */
    public void rebackShowPicture(String images) {
        imgList.clear();
        pictureList.clear();
        if (images != null) {
            // Blank pieces are skipped. For example, "a, b,," gives [a, b] in both lists.
            for (String s : images.split(",")) {
                if (!s.trim().isEmpty()) {
                    imgList.add(s.trim());
                    pictureList.add(s.trim());
                }
            }
        }
        if (rlAdapter != null) rlAdapter.notifyDataSetChanged();
    }

    public void clearPhotoData() {
        imgList.clear();
        pictureList.clear();
        isEdit = false;
        editPosition = -1;
        picture = null;
        picData = null;
        // Running on the now-empty list sets the three upload slots and their keys back to null.
        getPicture123();
        if (rlAdapter != null) rlAdapter.notifyDataSetChanged();
    }

    private File newPhotoFile(String suffix) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal storage when getExternalFilesDir returns null because external
        // storage is unavailable.
        if (dir == null) dir = new File(getFilesDir(), "Pictures");
        if (!dir.exists()) dir.mkdirs();
        // Current millis plus a random 0–99 suffix, so two files made in the same millisecond
        // rarely share a name.
        return new File(dir, "p" + System.currentTimeMillis() + new Random().nextInt(100) + suffix);
    }

    private byte[] readCompressed(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles the sample size until both sides fit within 1280 px. Example: 4000×3000 stops at
        // sample 4, which decodes about 1000×750.
        while (bounds.outWidth / sample > 1280 || bounds.outHeight / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 80, whatever the source format was.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        return os.toByteArray();
    }

    /**
     * Lets call sites override only onFinish; the other three callbacks are empty.
     */
    private abstract static class PermissionDone implements RequestPermissionListener {
        @Override
        public void onGuarantee() {
        }

        @Override
        public void onDeny() {
        }

        @Override
        public void close() {
        }
    }

    public Uri getImageUriFromCamera() {
        return imageUriFromCamera;
    }

    public String getCompleteURI() {
        return completeURI;
    }

    public void setCompleteURI(String completeURI) {
        this.completeURI = completeURI;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public byte[] getPicData() {
        return picData;
    }

    public void setPicData(byte[] picData) {
        this.picData = picData;
    }

    public byte[] getDatasPic() {
        return datasPic;
    }

    public void setDatasPic(byte[] datasPic) {
        this.datasPic = datasPic;
    }

    public byte[] getDatasPic2() {
        return datasPic2;
    }

    public byte[] getDatasPic3() {
        return datasPic3;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /** The photos picked so far (same list as getImgList). */
    public List<String> getPicDataList() {
        return imgList;
    }

    public rlImgAdapter getRlAdapter() {
        return rlAdapter;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public int getEditPosition() {
        return editPosition;
    }

    /**
     * Takes effect from the next addPhoto and showImgDialog calls, changing where photos are
     * stored and lifting the maxNum check.
     */
    public void setSpecial(boolean special) {
        this.special = special;
    }

    public List<ColorPrintImageListBean> getColorStrPhotoList() {
        return colorStrPhotoList;
    }
}
