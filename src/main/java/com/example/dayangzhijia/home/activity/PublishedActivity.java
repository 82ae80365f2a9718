/*
 * Lets the user submit a set of images together with a note to the detection service, then opens
 * the history screen. The first image path comes from the launching intent, with the
 * "realPathFromUri" extra preferred over "uri". onActivityResult appends more paths picked from
 * the gallery. urlList is the shared state: each change rebuilds the ImageAdapter, and the upload
 * click turns every path into a File keyed by file name in map. When the response code is "200",
 * the activity leaves AppManager's tracking and opens the history screen.
 */
package com.example.dayangzhijia.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.adapter.ImageAdapter;
import com.example.dayangzhijia.home.utils.RealPathFromUriUtils;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PublishedActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    //需要申请的权限数组
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    //申请权限后的返回码
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Starts with one entry from the intent and gains one per picked image, in order; the grid and
     * the upload both read it.
     */
    private ArrayList urlList = new ArrayList();
    private ImageAdapter adapter;
    private static final int GALLERY_REQUEST_CODE = 0;  // 相册选图标记
    private Button btnAdd;
    private TextView tvNotes;
    private GridView gridView;
    private ImageView imageView;
    private Bitmap bitmap;
    /**
     * Keyed by file name, so two files with the same name in different folders keep only the later
     * one; the map is never cleared, so later clicks overwrite entries by name.
     */
    private Map<String, File> map = new HashMap<>();
    private File file;
    private HashMap<String, String> mapInfo = new HashMap<>();
    private VersionUtils versionUtils = new VersionUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_published);
        ButterKnife.bind(this);
        TextView upload = (TextView) findViewById(R.id.tv_upload);
        Intent intent = getIntent();
        String url = intent.getStringExtra("uri");
        String realPath = intent.getStringExtra("realPathFromUri");
        btnAdd = (Button) findViewById(R.id.btn_add);
        tvNotes = (TextView) findViewById(R.id.tv_notes);
        gridView = (GridView) findViewById(R.id.gd_view);
        // When the real path is present it is used instead of the uri string, and the chosen value
        // becomes the first grid image.
        if (realPath != null) {
            urlList.add(realPath);
            uploadPicture(urlList);
        } else {
            urlList.add(url);
            uploadPicture(urlList);
        }
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file map is built at click time, so images picked before the tap are all
                // included.
                for (int i = 0; i < urlList.size(); i++) {
                    String path = urlList.get(i).toString();
                    file = new File(path);
                    map.put(file.getName(), file);
                    Log.e("name", file.getName());
                }
                // The user key goes into the query string, while the other user fields come from
                // getUserInfoAll's map under the keys usernum, username and appnum.
                String username = new VersionUtils().getUserInfo(PublishedActivity.this);
                mapInfo = versionUtils.getUserInfoAll(PublishedActivity.this);
                OkHttpUtils.post()
                        .url("http://203.0.113.11:9012/OHES0501-web/otherDetection/saveOtherDetection?telphone=" + username)
                        .addParams("userNum", mapInfo.get("usernum"))
                        .addParams("username", mapInfo.get("username"))
                        .addParams("appNum", mapInfo.get("appnum"))
                        .addParams("notes", tvNotes.getText().toString())
                        .files("files", map)
                        .addParams("memberNum", new VersionUtils().getMemberNum(PublishedActivity.this))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("上传图片测试", "" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("上传图片测试!", response);
                                JSONObject jsonObject = JSON.parseObject(response);
                                // Putting the literal first means a response with no code counts
                                // as failure instead of throwing.
                                if("200".equals(jsonObject.getString("code"))){
                                    // This branch runs only for code "200"; any other code leaves
                                    // the user on this screen with no message beyond the log.
                                    AppManager.getInstance().removeActivity(PublishedActivity.this);
                                    gotoActivity(OtherHistoricalRecordsActivity.class,null);
                                }
                            }
                        });
            }
        });
        addPicture();
    }


    /**
     * 添加图片
     */
    private void addPicture() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
    }


    public void uploadPicture(ArrayList urls) {
        // Builds a new adapter over the given list and attaches it to the grid.
        adapter = new ImageAdapter(this, urls);
        gridView.setAdapter(adapter);
    }


    /**
     * 检查权限
     *
     * @param activity
     */
    public static void checkStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int writePermission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            //检测是否有读的权限
            int readPermission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.READ_EXTERNAL_STORAGE");
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                // 没有读的权限，去申请读的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //这是打开系统相册的代码
    public void openGallery() {
        // Only write permission is checked before picking; when it is missing, this call makes the
        // request and does not open the gallery.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The permission request reuses GALLERY_REQUEST_CODE, which is 0.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_REQUEST_CODE);
        } else {
            choosePhoto();
        }

    }

    private void choosePhoto() {
        // ACTION_PICK over the external images store limits the chooser to images.
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
        /* 调用getDataAndType只有一个目的：锁定数据源是images媒体存储器里。*/
        intentToPickPic.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Log.e("tt", intentToPickPic.getData() + "");
        /* 取得相片后返回本画面 */
        startActivityForResult(intentToPickPic, GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks only write a log entry, and urlList stays unchanged.
        if (resultCode == RESULT_OK) {
            // 打开相册
            if (requestCode == GALLERY_REQUEST_CODE) {
                // The picked content uri is turned into a file path, because the upload step later
                // wraps each entry in a File.
                String url = RealPathFromUriUtils.getRealPathFromUri(PublishedActivity.this, data.getData());
                urlList.add(url);
                // A new adapter over the same list is set after every pick, so the grid shows the
                // added image.
                adapter = new ImageAdapter(this, urlList);
                gridView.setAdapter(adapter);
            }

        } else {
            Log.e("tt", "无数据~~~~~~~~~~~");
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
