/*
 * Builds the home screen: a BMI line chart filled from the server, shortcut tiles to other
 * screens, and a check for a newer app version. initView inflates the layout and keeps the chart,
 * then initData starts the BMI request and the version check. onResume repeats the BMI request, so
 * the chart is reloaded whenever the screen comes back. Both requests are asynchronous, and their
 * callbacks write into fields (the chart's point lists, versioncode, appName) that the chart and
 * the update dialog read afterwards. onActivityCreated wires the tiles to activities, and
 * installAPK hands a package file to the system installer.
 */
package com.example.dayangzhijia.home.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.Bean.UpdateAppBean;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.home.activity.HealthMonitoringActivity;
import com.example.dayangzhijia.home.activity.MyLogActivity;
import com.example.dayangzhijia.home.activity.MyNutritionistActivity;
import com.example.dayangzhijia.home.activity.MyPrescriptionActivity;
import com.example.dayangzhijia.home.activity.ShengjiActivity;
import com.example.dayangzhijia.home.bean.BMIListBean;
import com.example.dayangzhijia.home.view.LineView;
import com.example.dayangzhijia.message.activity.SystemMessageActivity;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_serch)
    ImageView ivSerch;
    @BindView(R.id.tv_msg)
    ImageView tvMsg;
    @BindView(R.id.customView1)
    LineView customView1;
    @BindView(R.id.tv_woderizhi)
    TextView tvWoderizhi;
    @BindView(R.id.rl_myLog)
    RelativeLayout rlMyLog;
    @BindView(R.id.nutrition_doctor)
    TextView nutritionDoctor;
    @BindView(R.id.my_prescription_textview)
    TextView myPrescriptionTextview;
    /**
     * chartView is the same LineView as customView1, found by hand in initView; the BMI callback
     * draws through this reference.
     */
    LineView chartView;
    /**
     * Chart points: xValues holds the shortened record times and yValues the BMI values,
     * index-aligned; both are cleared at the start of every BMI response so repeated loads do not
     * append duplicates.
     */
    List<String> xValues = new ArrayList<>();
    List<Float> yValues = new ArrayList<>();
    List<String> xValues2 = new ArrayList<>();
    List<Float> yValues2 = new ArrayList<>();
    private List<Integer> list=new ArrayList<>();
    private View view;
    /**
     * Latest server version number and package file name, set by the version check; versioncode
     * stays null until a reply with code 200 arrives, and because it is a field a later non-200
     * reply keeps the earlier value.
     */
    private String versioncode;
    private String appName;
    private TextView textView;
    private VersionUtils versionUtils=new VersionUtils();
    private HashMap<String, String> map=new HashMap<>();

    @Override
    public View initView() {
        Log.e("ContentValues", "主界面的fragment的ui被初始化");
        view = View.inflate(mContext, R.layout.fragment_home, null);
        chartView = (LineView) view.findViewById(R.id.customView1);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        Log.e("ContentValues", "主界面的fragment的数据被初始化");
        // The order here only decides which request starts first; the two replies can arrive in
        // either order since they touch different fields.
        getDataFromeNet();
        updateApp();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the chart each time the fragment resumes, so it reflects the server's current
        // records on return.
        getDataFromeNet();
    }
    /**
     * Fetches the user's BMI records and redraws the chart. The phone number saved under
     * "telphone" in the "user_info" preferences goes into the query string (an empty string if
     * none is stored), and the member number is sent as a form field.
     */
    private void getDataFromeNet() {
        String userName = getActivity().getSharedPreferences("user_info", Activity.MODE_PRIVATE).getString("telphone", "");
        Log.e("TTAG",userName+"!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/bmitable/getBmitable1?telphone="+userName)
                .addParams("memberNum",new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    private BMIListBean bmiListBean;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //网络请求错误
                        Log.e("TTAG", String.valueOf(e.getMessage()));
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        xValues.clear();
                        yValues.clear();
                        // The reply is parsed twice: first loosely to read code as text, then into
                        // BMIListBean once that text is "200".
                        JSONObject jsonObject = JSON.parseObject(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {

                            bmiListBean = JSON.parseObject(response, new TypeReference<BMIListBean>() {
                            });
                            Log.e("ContentValues", "请求成功");

                            if (bmiListBean.getCode() == 200) {
                                List<BMIListBean.DataBean> dataBeans = bmiListBean.getData();
                                // Each record adds one aligned x/y pair. With an empty data list
                                // the chart setters are never called, so the chart is not redrawn
                                // for this reply although the lists were cleared.
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    StringBuffer stringBuffer = new StringBuffer();
                                    stringBuffer.append(dataBeans.get(i).getRecordTime());
                                    // Drops the first five characters of the record time; for text
                                    // shaped like "YYYY-MM-DD hh:mm" this keeps "MM-DD hh:mm",
                                    // which becomes the x label.
                                    String string = String.valueOf(stringBuffer.delete(0, 5));
                                    xValues.add(string);
                                    yValues.add((float) dataBeans.get(i).getBmi());
                                    // The chart gets the whole lists and an invalidate on every
                                    // pass, so after the last pass it shows all points.
                                    chartView.setXValues(xValues);
                                    chartView.setYValues(yValues);
                                    chartView.invalidate();
                                }
                            }

                        }
                    }


                });

    }
    /**
     * Asks the server for the app version list and compares its first entry with the installed
     * version code; only a strictly higher server number opens the update dialog.
     */
    private void updateApp() {
        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/appVersion/getAppVersionList")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                // The callback can arrive after the fragment is detached, when getActivity() is
                // null and there is no context for the toast, so it returns early.
                if (getActivity() == null) return;
                ToastUtils.showToastSafe(getActivity(),"请求失败");
                Log.e("e",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                if (getActivity() == null) return;
                UpdateAppBean bean = JSON.parseObject(s, new TypeReference<UpdateAppBean>() {});
                if (bean.getCode()==200){
                    // Only the first list entry is used; getName() keeps the last path segment of
                    // the download URL, e.g. a URL ending in "/app.apk" gives "app.apk".
                    versioncode = bean.getData().get(0).getVersionNumber();
                    File file = new File(bean.getData().get(0).getUrl());
                    appName = file.getName();
                    Log.e("e",s+versioncode+appName);

                }
                //获取本地的版本号
                map = versionUtils.obtainSimpleInfo(getActivity());
                // No server version known yet, nothing to compare
                if (versioncode == null) {
                    return;
                }
                //网络请求下来的版本号，本地版本号
                int newVersion = Integer.parseInt(versioncode);

                // Both numbers must be plain integer text or parseInt throws. Example: server "12"
                // against local "10" shows the dialog, while "10" against "10" does nothing.
                int localVersion = Integer.parseInt(map.get("versionCode"));
                if (newVersion>localVersion){
                    showUpdateDialog();
                }
            }
        });
}
    /**
     * Offers the upgrade with the server version in the title; 升级 opens ShengjiActivity through
     * the base class and 取消 just closes the dialog. It reads versioncode set by updateApp and
     * builds on getActivity(), which updateApp has checked just before.
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("新版本:"+versioncode);
        builder.setIcon(R.mipmap.icon_dyzj);
        builder.setMessage("新版本上线了，快来下载吧！！！！");

        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoActivity(ShengjiActivity.class,null);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }



    /**
     * Starts the system installer for apkName inside the apkPath directory, and does nothing if
     * that file does not exist.
     */
    public void installAPK(String apkPath, String apkName) {
        File apkFile = new File(apkPath,apkName);
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getActivity(), "com.example.myapplication.fileprovider", new File(apkFile.toString()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.parse("file://" + apkFile.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // One listener serves all five shortcuts and picks the target activity by the clicked
        // view's id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_jkjc:
                        Log.v("click", v.toString());
                        Log.e("ContentValues", "taizhuan ");
                        gotoActivity(HealthMonitoringActivity.class, null);
                        break;

                    case R.id.rl_myLog:
                        Log.v("click", v.toString());
                        Log.e("ContentValues", "taizhuan ");
                        gotoActivity(MyLogActivity.class, null);
                        break;

                    case R.id.rl_mynutritiondoctor:
                        Log.v("click", v.toString());
                        Log.e("ContentValues", "taizhuan ");
                        gotoActivity(MyNutritionistActivity.class, null);
                        break;

                    case R.id.rl_myPrescription:
                        Log.v("click", v.toString());
                        Log.e("ContentValues", "taizhuan ");
                        gotoActivity(MyPrescriptionActivity.class, null);
                        break;

                    case R.id.tv_msg:
                        Log.v("click", v.toString());
                        Log.e("ContentValues", "taizhuan ");
                        gotoActivity(SystemMessageActivity.class, null);
                        break;
                }
            }
        };

        // The views are looked up through the activity rather than the fragment's own view, so the
        // fragment layout must already be in the activity's hierarchy here; an id that is not
        // found gives null.
        RelativeLayout jiankangjiance = getActivity().findViewById(R.id.rl_jkjc);
        jiankangjiance.setOnClickListener(click);
        RelativeLayout mywoderizhi = getActivity().findViewById(R.id.rl_myLog);
        mywoderizhi.setOnClickListener(click);
        RelativeLayout mynutritiondoctor = getActivity().findViewById(R.id.rl_mynutritiondoctor);
        mynutritiondoctor.setOnClickListener(click);
        RelativeLayout myPrescription = getActivity().findViewById(R.id.rl_myPrescription);
        myPrescription.setOnClickListener(click);
       ImageView tv_msg = getActivity().findViewById(R.id.tv_msg);
        tv_msg.setOnClickListener(click);

        super.onActivityCreated(savedInstanceState);
    }

}
