/*
 * Downloads an APK from a fixed server into the app's external cache directory. Once the file has
 * arrived, it starts the system installer for it, but only if the archive's signing certificates
 * match this app's. During the download, progress values are only collected into list; the dialog
 * shown afterwards steps from 0 to 100 in a single loop. installAPK uses a FileProvider content
 * uri on API 24 and above and a file uri below that. The handler and runnable form a counter that
 * reposts itself every 100 ms while current is at most max.
 */
package com.example.dayangzhijia.home.activity;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.view.DownLoadView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

public class ShengjiActivity extends AppCompatActivity {

    @BindView(R.id.tv_shu)
    TextView tvShu;
    private DownLoadView mProgress;
    private int max = 100;
    private int current = 0;
    private String speed = "1";
    private List list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengji);
        ButterKnife.bind(this);
        String url = "http://203.0.113.11:9012/OHES0502-web/User_App/app-debug.apk";
        // list is emptied before the request so that it holds only this download's progress
        // values.
        list.clear();
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(getExternalCacheDir().getAbsolutePath(), "app-debug.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError :" + e.getMessage());

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Each progress callback appends the fraction reported by the library as a
                        // boxed Float.
                        list.add(progress);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // Prevents showing a dialog or starting the installer for a screen that is
                        // already closing.
                        if (isFinishing()) return;
                        final ProgressDialog progressDialog = new ProgressDialog(ShengjiActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setTitle("下载中");
                        progressDialog.setMax(100);
                        progressDialog.show();
                        // The loop runs straight through with no delay, so the bar reaches full at
                        // once; at i == 100 the install is started and the dialog is dismissed.
                        for (int i = 0; i <= 100; i++) {
                            progressDialog.setProgress(i);
                            if (i == 100) {
                                installAPK(file.getAbsolutePath(), file.getName());
                                Log.e(TAG, "onResponse :" + file.getAbsolutePath());
                                progressDialog.dismiss(); // 通知dialog消失
                            }
                        }

                    }
                });

    }

    /**
     * 安装程序
     *
     * @param apkPath 地址
     * @param apkName 名称
     */
    public void installAPK(String apkPath, String apkName) {
        Log.e("installAPK", "apkPath:" + apkPath + "apkName" + apkName);
        File apkFile = new File(apkPath);
        // A missing file only produces log entries and stops the install.
        if (!apkFile.exists()) {
            Log.e("installAPK3", "apkPath:" + apkPath + "apkName" + apkName);
            Log.e("installAPK3", "installAPK3" + apkFile.exists());
            return;
        }
        // An archive whose signer set differs from this app's is deleted and not installed.
        if (!hasSameSigner(apkFile)) {
            Log.e("installAPK", "signature mismatch:" + apkPath);
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //Android 7.0以上要使用FileProvider
        if (Build.VERSION.SDK_INT >= 24) {// FileProvider.getUriForFile()方法的第二个参数，必须跟配置文件中的authorities对应的字眼保持一致
            Log.e("installAPK1", "apkPath:" + apkPath + "apkName" + apkName);
            Log.e("installAPK1", "installAPK1");
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the file's path.
            Uri apkUri = FileProvider.getUriForFile(this, "com.example.myapplication.fileprovider", new File(apkFile.toString()));
            // The installer needs read access to the content uri, and this flag grants it for this
            // intent only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            //创建要安装文件的Uri
            Log.e("installAPK", "installAPK2");
            // Below API 24 a plain file uri built from the absolute path is passed directly.
            Uri uri = Uri.parse("file://" + apkFile.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 校验安装包签名与当前应用签名一致
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = getPackageManager();
        // Reads the signatures stored in the archive; an unparsable file, or one with no
        // signatures, is treated as a mismatch.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo selfInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (selfInfo.signatures == null || selfInfo.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order does not matter but every certificate must
            // appear on both sides; an archive with one matching certificate plus an extra one is
            // rejected.
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(selfInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, that also counts as a mismatch.
            return false;
        }
    }

    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            current++;
            start();
        }
    };

    /**
     * Starting from current 0, each run adds one and reposts after 100 ms; the 101st run sets
     * current to 101, and at that point the callbacks are removed, roughly 10 seconds after the
     * first call.
     */
    public void start() {
        if (current <= max) {
            handler.postDelayed(runnable, 100);
        } else {
            handler.removeCallbacks(runnable);
        }
    }
}
