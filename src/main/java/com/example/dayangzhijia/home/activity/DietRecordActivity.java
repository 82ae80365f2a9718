/*
 * Records a daily intake level for each food category and uploads them as one batch. onCreate
 * places four content views in vertical drawers and wires the submit button. A tap runs getdata,
 * which reads the three radio buttons of each category and fills that category's map with the user
 * fields from mapInfo plus the chosen level. It gathers the non-empty maps into list and calls
 * saveData, which posts the list as a JSON array and opens DietAnalysisActivity only when the
 * reply's code is "200". mapInfo is loaded in onCreate and must be in place before any submit,
 * since every record reads from it.
 */
package com.example.dayangzhijia.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.utils.ScreenUtils;
import com.example.dayangzhijia.home.view.ContentDzpView;
import com.example.dayangzhijia.home.view.ContentRdnView;
import com.example.dayangzhijia.home.view.ContentScView;
import com.example.dayangzhijia.home.view.ContentView;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.yang.lib.VerticalDrawerView;

public class DietRecordActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Content of the first drawer. getdata finds the ic_gsl group inside this instance, so it must
     * be the same object handed to the drawer in onCreate.
     */
    private ContentView contentView;
    private ContentRdnView contentRdnView;
    /**
     * Record for the ic_gsl group, filled inline in getdata rather than through getDataCheck.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Record for the ic_rdn group, also filled inline in getdata.
     */
    private Map<String, String> mapRdn = new HashMap<>();
    private Map<String, String> mapSc = new HashMap<>();
    private Map<String, String> mapDzp = new HashMap<>();

    /**
     * One record map per remaining category, each filled by getDataCheck. They are fields and
     * getdata never clears them, so entries put on one submit stay in place for the next one until
     * a checked button overwrites them.
     */
    private Map<String, String> mapSyy = new HashMap<>();
    private Map<String, String> mapWss = new HashMap<>();
    private Map<String, String> mapSsxw = new HashMap<>();
    private Map<String, String> mapWlys = new HashMap<>();
    private Map<String, String> mapShui = new HashMap<>();
    private Map<String, String> mapYan = new HashMap<>();
    private Map<String, String> mapJiganguo = new HashMap<>();
    /**
     * Raw list of record maps sent by saveData. It is cleared at the start of each getdata and
     * refilled in a fixed order, which becomes the order of the JSON array.
     */
    private List list = new ArrayList();
    private ContentDzpView contentDzpView;
    private ContentScView contentScView;
    /**
     * User fields from VersionUtils. Its lowercase keys appnum, usernum and username are copied
     * into each record under appNum, userNum and username.
     */
    private HashMap<String, String> mapInfo = new HashMap<>();
    private VersionUtils versionUtils = new VersionUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_record);
        ButterKnife.bind(this);

        // Four drawers, each holding one content view. The indicator, collapsed size and views are
        // set the same way on all of them.
        VerticalDrawerView drawerSame = findViewById(R.id.vd_same);
        VerticalDrawerView drawerSame1 = findViewById(R.id.vd_same_rdn);//肉蛋奶类
        VerticalDrawerView drawerSame2 = findViewById(R.id.vd_same_sc);//蔬菜
        VerticalDrawerView drawerSame3 = findViewById(R.id.vd_same_dzp);//大豆制品
        Button btnSubmit = findViewById(R.id.btn_submit);//保存
        Drawable drawable = ContextCompat.getDrawable(DietRecordActivity.this, R.drawable.icon_down);
        // Loaded here, before the submit button exists, because every record built later reads
        // from it.
        mapInfo = versionUtils.getUserInfoAll(DietRecordActivity.this);
        // The indicator is set only when the drawable resolves; otherwise no indicator is set
        // here.
        if (drawable != null) {
            drawerSame.setIndicator(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawerSame1.setIndicator(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawerSame2.setIndicator(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawerSame3.setIndicator(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        contentView = new ContentView(DietRecordActivity.this);
        contentRdnView = new ContentRdnView(DietRecordActivity.this);
        contentScView = new ContentScView(DietRecordActivity.this);
        contentDzpView = new ContentDzpView(DietRecordActivity.this);
        // The same view serves as collapsed and expanded content. The collapsed call's second
        // argument is 33 dp converted to pixels by ScreenUtils.
        drawerSame.setCollapsedView(contentView, ScreenUtils.dp2px(33));
        drawerSame.setExpandedView(contentView);
        drawerSame1.setCollapsedView(contentRdnView, ScreenUtils.dp2px(33));
        drawerSame1.setExpandedView(contentRdnView);
        drawerSame2.setCollapsedView(contentScView, ScreenUtils.dp2px(33));
        drawerSame2.setExpandedView(contentScView);
        drawerSame3.setCollapsedView(contentDzpView, ScreenUtils.dp2px(33));
        drawerSame3.setExpandedView(contentDzpView);

        // Each tap rebuilds and uploads the whole batch.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata();
            }
        });

    }

    /**
     * Reads every radio group, builds one record per category that has a checked button, and
     * passes the list to saveData. In each group the buttons ending in bz, bzhun and cl map to
     * dailyIntake "1", "2" and "3".
     */
    private void getdata() {
        // Stored phone number of the user, sent as telphone in every record.
        String strPhone = new VersionUtils().getUserInfo(DietRecordActivity.this);
        list.clear();
        // The first four groups live inside the drawer content views, so they are looked up there.
        // All other groups are found in the activity layout.
        View icGsl = contentView.findViewById(R.id.ic_gsl);//谷薯类

        RadioButton rbGslbz = icGsl.findViewById(R.id.rb_gslbz);
        RadioButton rbGslbzhun = icGsl.findViewById(R.id.rb_gslbzhun);
        RadioButton rbGslcl = icGsl.findViewById(R.id.rb_gslcl);

        View icRdn = contentRdnView.findViewById(R.id.ic_rdn);//肉蛋奶类
        RadioButton rbRdnbz = icRdn.findViewById(R.id.rb_rdnlbz);
        RadioButton rbRdnbzhun = icRdn.findViewById(R.id.rb_rdnlbzhun);
        RadioButton rbRdncl = icRdn.findViewById(R.id.rb_rdnlcl);

        View icSc = contentScView.findViewById(R.id.ic_sc);//蔬菜
        RadioButton rbScbz = icSc.findViewById(R.id.rb_scbz);
        RadioButton rbScbzhun = icSc.findViewById(R.id.rb_scbzhun);
        RadioButton rbSccl = icSc.findViewById(R.id.rb_sccl);

        View icDzp = contentDzpView.findViewById(R.id.ic_dzp);//豆制品
        RadioButton rbDzpbz = icDzp.findViewById(R.id.rb_dzpbz);
        RadioButton rbDzpbzhun = icDzp.findViewById(R.id.rb_dzpbzhun);
        RadioButton rbDzpcl = icDzp.findViewById(R.id.rb_dzpcl);

        RadioButton rbSyybz = findViewById(R.id.rb_syybz);//食用油
        RadioButton rbSyybzhun = findViewById(R.id.rb_syybzhun);
        RadioButton rbSyycl = findViewById(R.id.rb_syycl);

        RadioButton rbWssbz = findViewById(R.id.rb_wssbz);//维生素
        RadioButton rbWssbzhun = findViewById(R.id.rb_wssbzhun);
        RadioButton rbWsscl = findViewById(R.id.rb_wsscl);

        RadioButton rbWlysbz = findViewById(R.id.rb_wlysbz);//微量元素
        RadioButton rbWlysbzhun = findViewById(R.id.rb_wlysbzhun);
        RadioButton rbWlyscl = findViewById(R.id.rb_wlyscl);

        RadioButton rbSsxwbz = findViewById(R.id.rb_ssxwbz);//膳食纤维
        RadioButton rbSsxwbzhun = findViewById(R.id.rb_ssxwbzhun);
        RadioButton rbSsxwcl = findViewById(R.id.rb_ssxwcl);

        RadioButton rbYanbz = findViewById(R.id.rb_yanbz);//盐
        RadioButton rbYanbzhun = findViewById(R.id.rb_yanbzhun);
        RadioButton rbYancl = findViewById(R.id.rb_yancl);

        RadioButton rbShuibz = findViewById(R.id.rb_shuibz);//水
        RadioButton rbShuibzhun = findViewById(R.id.rb_shuibzhun);
        RadioButton rbShuicl = findViewById(R.id.rb_shuicl);

        RadioButton rbJianguobz = findViewById(R.id.rb_jianguobz);//坚果
        RadioButton rbJianguobzhun = findViewById(R.id.rb_jianguobzhun);
        RadioButton rbJianguocl = findViewById(R.id.rb_jianguocl);

        // The three buttons of a group are checked in order 1, 2, 3 against the same map, so if
        // more than one were checked the last one wins. For example, with bz and cl both checked,
        // dailyIntake ends as "3". A map is added to list only when it holds at least one key.
        getDataCheck(rbJianguobz, "坚果", mapJiganguo, String.valueOf(1), strPhone);
        getDataCheck(rbJianguobzhun, "坚果", mapJiganguo, String.valueOf(2), strPhone);
        getDataCheck(rbJianguocl, "坚果", mapJiganguo, String.valueOf(3), strPhone);
        if (mapJiganguo.size() > 0) {
            list.add(mapJiganguo);
        }

        getDataCheck(rbYanbz, "盐", mapYan, String.valueOf(1), strPhone);
        getDataCheck(rbYanbzhun, "盐", mapYan, String.valueOf(2), strPhone);
        getDataCheck(rbYancl, "盐", mapYan, String.valueOf(3), strPhone);
        if (mapYan.size() > 0) {
            list.add(mapYan);
        }

        getDataCheck(rbShuibz, "水", mapShui, String.valueOf(1), strPhone);
        getDataCheck(rbShuibzhun, "水", mapShui, String.valueOf(2), strPhone);
        getDataCheck(rbShuicl, "水", mapShui, String.valueOf(3), strPhone);
        if (mapShui.size() > 0) {
            list.add(mapShui);
        }

        getDataCheck(rbSsxwbz, "膳食纤维", mapSsxw, String.valueOf(1), strPhone);
        getDataCheck(rbSsxwbzhun, "膳食纤维", mapSsxw, String.valueOf(2), strPhone);
        getDataCheck(rbSsxwcl, "膳食纤维", mapSsxw, String.valueOf(3), strPhone);
        if (mapSsxw.size() > 0) {
            list.add(mapSsxw);
        }

        getDataCheck(rbWlysbz, "微量元素", mapWlys, String.valueOf(1), strPhone);
        getDataCheck(rbWlysbzhun, "微量元素", mapWlys, String.valueOf(2), strPhone);
        getDataCheck(rbWlyscl, "微量元素", mapWlys, String.valueOf(3), strPhone);
        if (mapWlys.size() > 0) {
            list.add(mapWlys);
        }

        getDataCheck(rbWssbz, "维生素", mapWss, String.valueOf(1), strPhone);
        getDataCheck(rbWssbzhun, "维生素", mapWss, String.valueOf(2), strPhone);
        getDataCheck(rbWsscl, "维生素", mapWss, String.valueOf(3), strPhone);
        if (mapWss.size() > 0) {
            list.add(mapWss);
        }

        getDataCheck(rbSyybz, "食用油", mapSyy, String.valueOf(1), strPhone);
        getDataCheck(rbSyybzhun, "食用油", mapSyy, String.valueOf(2), strPhone);
        getDataCheck(rbSyycl, "食用油", mapSyy, String.valueOf(3), strPhone);
        if (mapSyy.size() > 0) {
            list.add(mapSyy);
        }

        getDataCheck(rbScbz, "蔬菜", mapSc, String.valueOf(1), strPhone);
        getDataCheck(rbScbzhun, "蔬菜", mapSc, String.valueOf(2), strPhone);
        getDataCheck(rbSccl, "蔬菜", mapSc, String.valueOf(3), strPhone);
        if (mapSc.size() > 0) {
            list.add(mapSc);
        }
        getDataCheck(rbDzpbz, "豆制品", mapDzp, String.valueOf(1), strPhone);
        getDataCheck(rbDzpbzhun, "豆制品", mapDzp, String.valueOf(2), strPhone);
        getDataCheck(rbDzpcl, "豆制品", mapDzp, String.valueOf(3), strPhone);
        if (mapDzp.size() > 0) {
            list.add(mapDzp);
        }


        // The rdn and gsl groups repeat getDataCheck's logic inline, with fixed nutrient names and
        // the same seven keys. Any change to the record fields must be made here as well as in
        // getDataCheck.
        if (rbRdnbz.isChecked()) {
            mapRdn.put("appNum", mapInfo.get("appnum"));
            mapRdn.put("userNum", mapInfo.get("usernum"));
            mapRdn.put("username", mapInfo.get("username"));
            mapRdn.put("nutrients", "肉蛋奶类");
            mapRdn.put("dailyIntake", String.valueOf(1));
            mapRdn.put("telphone", strPhone);
            mapRdn.put("memberNum", new VersionUtils().getMemberNum(DietRecordActivity.this));
            Log.e("rdn",String.valueOf(map));

        }
        if (rbRdnbzhun.isChecked()) {
            mapRdn.put("appNum", mapInfo.get("appnum"));
            mapRdn.put("userNum", mapInfo.get("usernum"));
            mapRdn.put("username", mapInfo.get("username"));
            mapRdn.put("nutrients", "肉蛋奶类");
            mapRdn.put("dailyIntake", String.valueOf(2));
            mapRdn.put("telphone", strPhone);
            mapRdn.put("memberNum", new VersionUtils().getMemberNum(DietRecordActivity.this));
        }
        if (rbRdncl.isChecked()) {
            mapRdn.put("appNum", mapInfo.get("appnum"));
            mapRdn.put("userNum", mapInfo.get("usernum"));
            mapRdn.put("username", mapInfo.get("username"));
            mapRdn.put("nutrients", "肉蛋奶类");
            mapRdn.put("dailyIntake", String.valueOf(3));
            mapRdn.put("telphone", strPhone);
            mapRdn.put("memberNum", new VersionUtils().getMemberNum(DietRecordActivity.this));
        }
        if (rbGslbz.isChecked()) {
            map.put("appNum", mapInfo.get("appnum"));
            map.put("userNum", mapInfo.get("usernum"));
            map.put("username", mapInfo.get("username"));
            map.put("nutrients", "谷薯类");
            map.put("dailyIntake", String.valueOf(1));
            map.put("telphone", strPhone);
            map.put("memberNum", new VersionUtils().getMemberNum(DietRecordActivity.this));
        }
        if (rbGslbzhun.isChecked()) {
            map.put("appNum", mapInfo.get("appnum"));
            map.put("userNum", mapInfo.get("usernum"));
            map.put("username", mapInfo.get("username"));
            map.put("nutrients", "谷薯类");
            map.put("dailyIntake", String.valueOf(2));
            map.put("telphone", strPhone);
            map.put("memberNum", new VersionUtils().getMemberNum(DietRecordActivity.this));
        }
        if (rbGslcl.isChecked()) {
            map.put("appNum", mapInfo.get("appnum"));
            map.put("userNum", mapInfo.get("usernum"));
            map.put("username", mapInfo.get("username"));
            map.put("nutrients", "谷薯类");
            map.put("dailyIntake", String.valueOf(3));
            map.put("telphone", strPhone);
            map.put("memberNum", new VersionUtils().getMemberNum(DietRecordActivity.this));
        }
        // These two maps are appended after the nine groups above, so the array order is set by
        // the code, not by the screen layout.
        if (map.size() > 0) {
            list.add(map);
        }
        if (mapRdn.size() > 0) {
            list.add(mapRdn);
        }

        // Called even when list is empty, in which case fastjson serializes it as an empty JSON
        // array and that is posted.
        saveData();
    }

    /**
     * Puts the seven record fields into map only when button is checked. An unchecked button
     * leaves map untouched, so it never removes a value put earlier. memberNum is read fresh from
     * VersionUtils on each call.
     */
    private void getDataCheck(RadioButton button, String className, Map<String, String> map, String value, String strPhone) {
        if (button.isChecked()) {
            map.put("appNum", mapInfo.get("appnum"));
            map.put("userNum", mapInfo.get("usernum"));
            map.put("username", mapInfo.get("username"));
            map.put("nutrients", className);
            map.put("dailyIntake", value);
            map.put("telphone", strPhone);
            map.put("memberNum", new VersionUtils().getMemberNum(DietRecordActivity.this));
        }
    }

    //保存数据
    private void saveData() {
        // DisableCircularReferenceDetect makes fastjson write each map in full, instead of a $ref
        // placeholder, whenever the same object is met more than once.
        String json = JSON.toJSONString(list, SerializerFeature.DisableCircularReferenceDetect);
        Log.e("json", json);
        // The list is posted as a UTF-8 JSON request body, and the reply is handled in the
        // callbacks below.
        OkHttpUtils.postString().url("http://203.0.113.11:9012/OHES0501-web/dietaryRecord/batchsaveDietaryRecord")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed request is only logged. The screen stays open and nothing is
                        // retried.
                        Log.d("TGA", "onError: "+e);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("TGA", "onError: "+response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        String code = jsonObject.getString("code");
                        // The code is compared as the string "200". Any other code leaves the user
                        // on this screen with no message.
                        if (code.equals("200")){
                            Intent intent = new Intent();
                            intent.setClass(DietRecordActivity.this, DietAnalysisActivity.class);
                            // This activity is not finished, so going back from the analysis
                            // screen returns here.
                            startActivity(intent);

                        }
                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen without uploading anything.
        finish();
    }
}
