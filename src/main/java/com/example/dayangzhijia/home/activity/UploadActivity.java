/*
 * Lets the user pick a picture, either by taking a photo or by choosing one from the gallery, then
 * forwards its file path to PublishedActivity. onCreate requests the camera permission and builds
 * a single chooser dialog whose options start the camera or the gallery picker. It then calls init
 * to fix the path where the camera will write the photo. The camera and picker return through
 * onActivityResult, which uses the request code to decide how to get the image. For the camera,
 * the photo path comes from mFilePath, which init set before any capture could start.
 */
package com.example.dayangzhijia.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.utils.RealPathFromUriUtils;
import com.example.dayangzhijia.utils.AppManager;

import java.io.File;
import java.util.Calendar;

public class UploadActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int GALLERY_REQUEST_CODE = 0;
    private Button button;
    private String realPathFromUri;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private ImageView view;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together by checkStoragePermissions whenever either permission is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private View dialog;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;


    private Button btnOpenCamera;
    private ImageView ivShowPicture;
    private Button btnSavePhoto;
    private Context mContext;
    private String mFilePath;
    private Intent intent;
    /**
     * The request codes REQUEST_CAMERA_2 and GALLERY_REQUEST_CODE are the ones onActivityResult
     * compares against to choose a branch.
     */
    public static final int TAKE_CAMERA = 101;//拍照

    private static int REQUEST_CAMERA_1 = 1;

    private static int REQUEST_CAMERA_2 = 2;
    private static final int REQUEST_CROP = 100;
    private Uri mCutUri;
    private String file_path="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);

        ImageView btn_camera = findViewById(R.id.upload_pic);
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alert is created further down in onCreate, which finishes before any tap can
                // be delivered, so it already exists when this runs.
                alert.show();
            }
        });
        // shouldShowRequestPermissionRationale returns false both on a first request and when a
        // rationale is not needed. In those cases the camera permission is requested with code 0.
        boolean isHavePower = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
        if (!isHavePower) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }

        this.mContext = this;
        builder = new AlertDialog.Builder(mContext);
        dialog = getLayoutInflater().inflate(R.layout.action_upload_other, null, false);
        builder.setView(dialog);

        builder.setCancelable(true);
        alert = builder.create();
        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed after the chooser is launched. If the storage permission
                // is not yet granted, only the permission prompt appears.
                openGallery();
                alert.dismiss();
            }
        });
        dialog.findViewById(R.id.paizhao).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openCamera_2();
                alert.dismiss();

            }
        });
        init();

    }

    /**
     * Builds the capture file name from unpadded calendar fields, with a 0-based month and a
     * 12-hour HOUR. For example, month index 2, day 3, hour 9 and minute 5 append "2395" after the
     * year digits. Two different times can therefore produce the same name.
     */
    private void init() {
        Calendar cal = Calendar.getInstance();//使用日历类

        int year = cal.get(Calendar.YEAR);//得到年

        int month = cal.get(Calendar.MONTH);//得到月，从0开始

        int day = cal.get(Calendar.DAY_OF_MONTH);//得到天

        int hour = cal.get(Calendar.HOUR);//得到小时

        int minute = cal.get(Calendar.MINUTE);//得到分钟

        String years = String.valueOf(year);
        String months = String.valueOf(month);
        String days = String.valueOf(day);
        String hours = String.valueOf(hour);
        String minutes = String.valueOf(minute);

        ivShowPicture = (ImageView) this.findViewById(R.id.iv_qwe);

        // The path points to the public DCIM/Camera folder on external storage, and the
        // timestamped file name is added below.
        mFilePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;


        mFilePath=mFilePath+"/"+years+months+days+hours+minutes+".png";

    }


    @Override
    public void onClick(View view) {


    }


    /**
     * Without EXTRA_OUTPUT, the camera returns only a small bitmap in the result's "data" extra,
     * which the REQUEST_CAMERA_1 branch reads.
     */
    private void openCamera_1() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //启动activity 获取返回值
        startActivityForResult(intent, REQUEST_CAMERA_1);
    }


    private void openCamera_2() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //得到文件的Uri，Android 7.0以上要使用FileProvider
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, "com.example.myapplication.fileprovider", new File(mFilePath));
        }
        //将拍照结果保存至photoUri对应的文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        Log.e("tag", photoUri.toString() + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        startActivityForResult(intent, REQUEST_CAMERA_2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result, whatever the request, only logs and does nothing else.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_1) {

                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                ivShowPicture.setImageBitmap(bitmap);

            } else if (requestCode == REQUEST_CAMERA_2) {
                // The result intent is not read here. The image is already at mFilePath, so that
                // path is passed on under the "uri" extra.
                intent =new Intent();
                intent.setClass(UploadActivity.this,PublishedActivity.class);
                intent.putExtra("uri",mFilePath);
                startActivity(intent);

            } else if (requestCode == GALLERY_REQUEST_CODE) {
                    // 获取所选图片的真实路径
                   realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                               intent =new Intent();
                intent.setClass(UploadActivity.this,PublishedActivity.class);
                Log.e("neirong",String.valueOf(realPathFromUri));
                       intent.putExtra("realPathFromUri",realPathFromUri);
                       startActivity(intent);


            }
        } else {
            Log.e("tt", "无数据~~~~~~~~~~~");
        }
    }


    /**
     * 检查读写权限
     */

    public static void checkStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission_read = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            if (permission_read != PackageManager.PERMISSION_GRANTED) {
                // 没有读的权限，去申请读权限
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The picker is launched only when the write permission is already held. Otherwise the
     * permission is requested with GALLERY_REQUEST_CODE, and this class has no permission-result
     * callback that would open the picker afterwards.
     */
    public void openGallery() {
        //在相册中选取图片
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    GALLERY_REQUEST_CODE);
        } else {
            choosePhoto();
        }
    }

    private void choosePhoto() {
        // ACTION_PICK on the external images collection, filtered to any image MIME type, returns
        // the chosen item's Uri to onActivityResult under GALLERY_REQUEST_CODE.
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png"等的类型
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentToPickPic, GALLERY_REQUEST_CODE);
    }





    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
