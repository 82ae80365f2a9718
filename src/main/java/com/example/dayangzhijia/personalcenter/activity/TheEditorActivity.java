/*
 * Profile editor screen. On create it loads the user's stored record by the phone number saved in
 * the "user_info" preferences, fills the text fields, remembers the record id and shows the avatar
 * with Glide. Tapping the avatar opens a picker dialog with gallery, camera and cancel choices.
 * The gallery and camera results set the file field and preview the image. Save posts every field
 * plus id, userNum and telphone, and attaches the file when one was chosen. init must have run
 * before a camera tap, because it sets mFilePath, which the camera intent and its result both use.
 */
package com.example.dayangzhijia.personalcenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.utils.RealPathFromUriUtils;
import com.example.dayangzhijia.personalcenter.bean.UserNewsBean;
import com.example.dayangzhijia.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 基本信息也就是编辑功能
 * 以手机号为条件，获取该手机号绑定的 UserNews 记录，并显示其中的头像
 */
public class TheEditorActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_uesername)
    EditText etUesername;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.et_brisday)
    EditText etBrisday;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_work)
    EditText etWork;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_telphone)
    EditText etTelphone;
    @BindView(R.id.et_weight)
    EditText etWeight;
    /**
     * Inflated layout of the avatar picker dialog; its buttons get their listeners in onCreate.
     */
    private View dialog;
    /**
     * The value 0 serves both as the storage permission request code in openGallery and as the
     * activity result code for the gallery pick.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Permission set requested together by checkStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private String realPathFromUri;//照片路径
    private Context mContext;

    /**
     * Stays null until a photo is taken or picked. updateUserNews chooses between the plain and
     * the multipart request by checking this field.
     */
    private File file;//头像文件
    /**
     * Empty until the load response sets it from the record, so saving before that response
     * arrives sends an empty id.
     */
    private String id = "";
    private Intent intent;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    /**
     * Full path of the camera output image, built by init from the current time.
     */
    private String mFilePath;
    /**
     * Used only by the REQUEST_CAMERA_1 result branch.
     */
    private ImageView ivShowPicture;


    @BindView(R.id.upload_pic)
    ImageView uploadPic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_editor);
        ButterKnife.bind(this);
        //获取之前的用户信息记录
        getUserNews();

        //点击头像弹出选择对话框
        ImageView uploadPic = (ImageView) this.findViewById(R.id.upload_pic);
        // The alert is assigned later in this onCreate, but taps are only delivered after onCreate
        // returns, so alert is set by the time this runs.
        uploadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.show();
            }
        });


        // shouldShowRequestPermissionRationale returns false both before the first request and
        // once the permission is held, so the camera request is made then. It returns true after
        // an earlier denial, and no request is made in that case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(TheEditorActivity.this, Manifest.permission.CAMERA) == false) {
            //请求权限方法
            ActivityCompat.requestPermissions(TheEditorActivity.this, new String[]{Manifest.permission.CAMERA}, 0);//自定义的code
        }

        mContext = TheEditorActivity.this;


        // The dialog is built once here and reused on every avatar tap.
        builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = getLayoutInflater();
        dialog = inflater.inflate(R.layout.action_upload_other, null, false);

        builder.setView(dialog);

        //允许点击外部取消
        builder.setCancelable(true);

        //用builder生成alert
        alert = builder.create();
        //为每个dialog的控件设置监听事件：
        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();  //取消显示
            }
        });
        //为选择器添加监听器
        dialog.findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同时关闭alert窗口
                openGallery();  //打开相册选取照片
                alert.dismiss();  //取消显示
            }

        });
        //为拍照按钮添加监听器
        dialog.findViewById(R.id.paizhao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera_2();
                //同时关闭alert窗口
                alert.dismiss();  //取消显示
            }
        });

        // Sets mFilePath; it must run before any camera tap.
        init();
    }

    /**
     * Loads the saved profile for the stored phone number and copies its fields into the form. If
     * no phone is saved, the default empty string is sent.
     */
    private void getUserNews() {
        String telphone = getSharedPreferences("user_info", Activity.MODE_PRIVATE).getString("telphone", "");

        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/userNews/getUserNewsList?telphone=" + telphone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Skips all view updates when the activity is already closing by the time the
                // reply comes back.
                if (isFinishing()) return;
                UserNewsBean userNewsBean = JSON.parseObject(response, new TypeReference<UserNewsBean>() {
                });//字符串转对象
                // This raw object is used only to log the code and msg when the reply reports a
                // failure.
                JSONObject jsonObject = JSON.parseObject(response);//定义一个json对象
                if (userNewsBean.getCode() == 200) {
                    // 成功
                    List<UserNewsBean.DataBean> dataBeans = userNewsBean.getData();
                    // Every record is copied into the same fields, so with several records the
                    // last one decides the form contents and the id.
                    for (int j = 0; j < dataBeans.size(); j++) {
                        //　设置id

                        TheEditorActivity.this.id = String.valueOf(dataBeans.get(j).getId());

                        etUesername.setText(String.valueOf(dataBeans.get(j).getUsername()));
                        etHeight.setText(String.valueOf(dataBeans.get(j).getHeight()));

                        etSex.setText(String.valueOf(dataBeans.get(j).getSex()));
                        // String.valueOf(null) gives the text "null", so comparing with "null"
                        // detects a missing age and leaves the field blank instead of showing that
                        // word. Vocation gets the same check below, while height, weight and the
                        // others do not.
                        if (String.valueOf(dataBeans.get(j).getAge()).equals("null")) {
                            etAge.setText("");
                        } else if (!String.valueOf(dataBeans.get(j).getAge()).equals("null")) {
                            etAge.setText(String.valueOf(dataBeans.get(j).getAge()));
                        }
                        etWeight.setText(String.valueOf(dataBeans.get(j).getWeight()));
                        etBrisday.setText(String.valueOf(dataBeans.get(j).getBirthTime()));
                        etTelphone.setText(String.valueOf(dataBeans.get(j).getTelphone()));
                        if (String.valueOf(dataBeans.get(j).getVocation()).equals("null")) {
                            etWork.setText("");
                        } else if (!String.valueOf(dataBeans.get(j).getVocation()).equals("null")) {
                            etWork.setText(String.valueOf(dataBeans.get(j).getVocation()));
                        }
                        //显示头像
                        if (!String.valueOf(dataBeans.get(j).getUrl()).equals("null")) {
                            Log.e("ContentValues", String.valueOf(dataBeans.get(j).getUrl()));
                            // Only the file name of the stored path is kept; for example, a stored
                            // "/a/b/c.png" yields "c.png", which is appended to the server's
                            // upload directory URL.
                            File file = new File(String.valueOf(dataBeans.get(j).getUrl()));
                            Glide.with(mContext).load("http://203.0.113.11:9012/OHES0501-web/upload2/" + file.getName()).into(uploadPic);
                        }
                        // Set without String.valueOf, so a null name leaves the field empty rather
                        // than showing "null".
                        etName.setText(dataBeans.get(j).getName());
                        Log.e("userNews", response+dataBeans.get(j).getName());
                    }
                } else if (userNewsBean.getCode() == 500) {
                    // 失败
                    Log.e("ContentValues", jsonObject.getString("code") + "失败");
                    Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                }
            }
        });
    }

    /**
     * Back closes the screen without saving; save sends the current form contents.
     */
    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                updateUserNews();
                break;
        }
    }

    /**
     * 修改用户的基本信息
     */
    private void updateUserNews() {

        // The user number and phone come from the same preferences file as the load request; each
        // defaults to an empty string.
        SharedPreferences sp = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
        String usernum = sp.getString("usernum", "");
        String telphone = sp.getString("telphone", "");

        //上传参数，没有选择新头像时不带文件
        if (file == null) {
            // Both branches send the same form fields; the only difference is the multipart file
            // part added in the else branch.
            OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/userNews/updateUserNews")
                    .addParams("id", id)
                    .addParams("userNum", usernum)
                    .addParams("telphone", telphone)
                    .addParams("username", etUesername.getText().toString())

                    .addParams("height", etHeight.getText().toString())
                    .addParams("sex", etSex.getText().toString())
                    .addParams("weight", etWeight.getText().toString())
                    .addParams("birthTime", etBrisday.getText().toString())
                    .addParams("age", etAge.getText().toString())
                    .addParams("vocation", etWork.getText().toString())
                    .addParams("name", etName.getText().toString())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToastSafe(TheEditorActivity.this, "修改" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    Log.e("TAG", response);
                    ToastUtils.showToastSafe(TheEditorActivity.this, "修改" + response);
                    // fastjson's getString turns a numeric code into its text, so a JSON value of
                    // 200 matches "200" here.
                    if (jsonObject.getString("code").equals("200")) {
                        // 修改成功
                        ToastUtils.showToastSafe(TheEditorActivity.this, "修改成功");
                    }
                }
            });
        } else {
            OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/userNews/updateUserNews")
                    .addParams("id", id)
                    .addParams("telphone", telphone)
                    .addParams("userNum", usernum)
                    .addParams("username", etUesername.getText().toString())

                    .addParams("height", etHeight.getText().toString())
                    .addParams("sex", etSex.getText().toString())
                    .addParams("weight", etWeight.getText().toString())
                    .addParams("birthTime", etBrisday.getText().toString())
                    .addParams("age", etAge.getText().toString())
                    .addParams("vocation", etWork.getText().toString())
                    .addParams("name", etName.getText().toString())
                    .addFile("file", file.getName(), file)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToastSafe(TheEditorActivity.this, "修改" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    Log.e("TAG", response);
                    ToastUtils.showToastSafe(TheEditorActivity.this, "修改" + response);
                    if (jsonObject.getString("code").equals("200")) {
                        // 修改成功
                        ToastUtils.showToastSafe(TheEditorActivity.this, "修改成功");
                    }
                }
            });
        }
    }

    //打开相册，没有存储权限时先申请
    public void openGallery() {
        // Only the write permission is checked before the gallery opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_REQUEST_CODE);
        } else {
            choosePhoto(); //打开相册
        }
    }

    /**
     * The REQUEST_CAMERA_1 result branch reads a thumbnail Bitmap from the extras, while
     * openCamera_2 starts the camera with REQUEST_CAMERA_2.
     */
    private static int REQUEST_CAMERA_1 = 1;
    private static int REQUEST_CAMERA_2 = 2;

    //打开相册
    private void choosePhoto() {
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
        //如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型" 这里面的jpeg是安卓系统作定义的，实际的图片格式是jpg
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentToPickPic, GALLERY_REQUEST_CODE);
    }

    //打开照相机
    private void openCamera_2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 根据文件地址取的uri，Android 7.0以上要使用FileProvider
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.example.myapplication.fileprovider", new File(mFilePath));
        }
        // 设置系统相机拍摄照片完成后得图片文件输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        Log.e("tag", photoUri.toString() + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        startActivityForResult(intent, REQUEST_CAMERA_2);
    }


    /**
     * Builds a camera file name from the current time. Calendar.MONTH starts at 0 and HOUR is on a
     * 12-hour clock, and no value is zero-padded, so month 1 with day 12 and month 11 with day 2
     * both give "112" after the year.
     */
    private void init() {
        Calendar calendars = Calendar.getInstance();
        String year = String.valueOf(calendars.get(Calendar.YEAR));// 当前年月日时分
        String month = String.valueOf(calendars.get(Calendar.MONTH));
        String day = String.valueOf(calendars.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(calendars.get(Calendar.HOUR));
        String min = String.valueOf(calendars.get(Calendar.MINUTE));


        ivShowPicture = (ImageView) findViewById(R.id.iv_qwe);// 显示图片控件
        // The image goes into the Camera folder under DCIM on external storage.
        mFilePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        //定义图片在手机上保存的名字
        mFilePath = mFilePath + "/" + (year + month + day + hour + min) + ".png";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results only log a message, so file and the avatar preview stay as
        // they were.
        if (resultCode == RESULT_OK) {//操作成功
            if (requestCode == REQUEST_CAMERA_1)//返回码相机为1
            {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");//data是返回的一个Intent，
                //get出来是一个Bitmap
                ivShowPicture.setImageBitmap(bitmap);//将返回的Bitmap显示为图片

            } else if (requestCode == REQUEST_CAMERA_2)//返回码为2
            {
                //Glide显示拍摄保存的本地图片
                Glide.with(mContext).load(mFilePath).into(uploadPic);

                //保存要上传的头像文件
                file = new File(mFilePath);
            }
            //从相册里面取图片   Uri为地址的意思
            else if (requestCode == GALLERY_REQUEST_CODE) {
                //直接就获得了照片原本的真实路径
                realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                file = new File(realPathFromUri); //文件对象
                Glide.with(mContext).load(realPathFromUri).into(uploadPic);
            }


        } else {
            Log.e("tt", "无数据~~~~~~~~~~~");
        }
    }


    /**
     * Decodes an image in two passes. The first pass reads only the dimensions. The second decodes
     * with inSampleSize chosen so the longer side comes near 480 for wide images or 800 for tall
     * ones, and the result then goes through compressImage. A square image matches neither case
     * and is decoded at full size.
     */
    public Bitmap getBitmapFormUri(Uri uri) throws FileNotFoundException, IOException {
        InputStream input = getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // outWidth and outHeight stay -1 when the stream cannot be read as an image, so null is
        // returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            // Example: a 1920x1080 image gives (int)(1920 / 480) = 4, so it is decoded at about
            // 480x270.
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Guards the sample size so it never drops below 1.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional
        input = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);//再进行质量压缩
    }


    /**
     * Re-encodes the bitmap as JPEG, stepping the quality down until the bytes fit the size limit,
     * then decodes those bytes back into a new Bitmap.
     */
    public Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division means the loop continues only at 101 KB or more; for example, 103000
        // bytes / 1024 = 100, which stops the loop. The loop encodes at qualities 100, 90 and so
        // on down to 10, then ends when options reaches 0.
        while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中

            options -= 10;//每次都减少10
            if (options <= 0) break;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    /**
     * 检查权限
     */

    public static void checkStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            //检测是否有读的权限
            int readpermission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.READ_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }

            if (readpermission != PackageManager.PERMISSION_GRANTED) {
                // 没有读的权限，去申请读的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
