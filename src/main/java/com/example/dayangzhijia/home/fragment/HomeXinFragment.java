/*
 * Drives a tabbed home screen: a ViewPager with six page views, built on first request and cached,
 * under a TabSegment that shows their names. Building a page binds its widgets into shared fields
 * and wires click listeners that open record, history, shop and prescription screens. On the two
 * pages that have a chat list, building also starts a member-to-dietitian lookup that ends by
 * loading the message history. initData and every onResume send independent HTTP requests for BMI,
 * the BMI chart, weight, blood sugar, blood pressure, daily intake, biochemical records and
 * membership status, and each callback writes its values to the first two pages. initData also
 * checks the server's app version and offers an upgrade when it is newer.
 */
package com.example.dayangzhijia.home.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.Bean.UpdateAppBean;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.home.activity.BiochemicalHistoryActivity;
import com.example.dayangzhijia.home.activity.BloodPressureRecordXinActivity;
import com.example.dayangzhijia.home.activity.BloodSugarRecordXinActivity;
import com.example.dayangzhijia.home.activity.DietAnalysisActivity;
import com.example.dayangzhijia.home.activity.DietRecordActivity;
import com.example.dayangzhijia.home.activity.InspectionReportActivity;
import com.example.dayangzhijia.home.activity.MyNutritionistActivity;
import com.example.dayangzhijia.home.activity.MyPrescriptionActivity;
import com.example.dayangzhijia.home.activity.OtherHistoricalRecordsActivity;
import com.example.dayangzhijia.home.activity.ProductListActivity;
import com.example.dayangzhijia.home.activity.ShengjiActivity;
import com.example.dayangzhijia.home.activity.UploadActivity;
import com.example.dayangzhijia.home.activity.WeightRecordXinActivity;
import com.example.dayangzhijia.home.adapter.ChatMessageAdapter;
import com.example.dayangzhijia.home.bean.BMIListBean;
import com.example.dayangzhijia.home.bean.BloodPressureBean;
import com.example.dayangzhijia.home.bean.ChatMessageBean;
import com.example.dayangzhijia.home.bean.DietRecordBean;
import com.example.dayangzhijia.home.bean.DietitianMemberBean;
import com.example.dayangzhijia.home.bean.InspectionBean;
import com.example.dayangzhijia.home.bean.MemberNumBean;
import com.example.dayangzhijia.home.bean.SugarWeekTableBean;
import com.example.dayangzhijia.home.bean.UserMessageListBean;
import com.example.dayangzhijia.home.bean.WeightMonthBean;
import com.example.dayangzhijia.home.utils.MultiPage;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.home.view.LineView;
import com.example.dayangzhijia.personalcenter.activity.MembersActivity;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static android.content.ContentValues.TAG;

/**
 * Holds widget references for two pages at once: fields without a suffix come from the page named
 * 全部, fields ending in 1 come from the page named 我的健康日志, and most fetch callbacks write the same
 * value to both.
 */
public class HomeXinFragment extends BaseFragment {

    @BindView(R.id.iv_serch)
    ImageView ivSerch;
    @BindView(R.id.tv_msg)
    ImageView tvMsg;
    /**
     * initView assigns this field and mContentViewPager directly with findViewById, so they hold
     * the views found in the layout it inflates.
     */
    @BindView(R.id.tabSegment)
    TabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    /**
     * Tab titles. initView reads the first mCurrentItemCount entries by index, so the array must
     * hold at least that many names.
     */
    String[] pages = MultiPage.getPageNames();
    private View view;
    private TextView tvCanhou;
    private TextView tvKongfu;
    private TextView tvShuzhangya;
    private TextView tvShousuoya;
    private TextView tvYs;
    private LineView chartView;
    private ChatMessageReceiver chatMessageReceiver;
    private TextView tvWeightNum;
    private TextView tvBmi;
    private TextView tvBmiIs;
    private TextView tvCanhou1;
    private TextView tvKongfu1;
    private TextView tvShuzhangya1;
    private TextView tvShousuoya1;
    private TextView tvYs1;
    private TextView tvWeightNum1;
    private TextView tvBmiIs1;
    private Button btnTzAdd;
    private Button btnXtAdd;
    private Button btnXyAdd;
    private Button btnYsAdd;
    private LinearLayout linearLayoutYs;
    private Button btnShjcCx;
    private LinearLayout linearLayoutShjc;
    private LinearLayout linearLayoutLsjl;
    private Button btnQtSc;
    /**
     * versioncode and appName are filled by updateApp, and versioncode also titles the update
     * dialog. An empty versioncode means no code-200 version reply has arrived yet.
     */
    private String versioncode = "";
    private String appName = "";
    private TextView tvShjcTime;
    private TextView tvQtjcTime;
    private TextView tvName;
    private ListView listView;
    private Button btn_send;
    private EditText et_content;
    /**
     * Backing list for the chat ListView. getUserMessage clears and refills it and
     * ChatMessageReceiver appends to it; initChatMsgListView must run after each change for the
     * list to show it.
     */
    private List<ChatMessageBean> chatMessageList= new ArrayList<>();

    private ChatMessageAdapter chatMessageAdapter;
    private LinearLayout linearLayoutWdzf;
    private LinearLayout linearLayoutShop;
    /**
     * memberNum, dietitianNum and dietitianName are set by the lookup chain in getNutritionNum or
     * getNutritionNum1. getUserMessage sends dietitianNum as workCode, so it must run only after
     * that chain has assigned it.
     */
    private String memberNum="";
    private String dietitianNum="";
    private String dietitianName="";
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Reused for two different maps: user info in getUserMessage and version info in updateApp.
     * Each caller reassigns it before reading, so neither relies on what the other left.
     */
    private HashMap<String, String> map = new HashMap<>();
    private TextView tvDyzjHy;
    private TextView tvName1;
    /**
     * Text that ChatMessageReceiver adds as the content of each incoming chat bubble.
     */
    private String message = "";
    private TextView tvShjcTime1;
    private TextView tvQtjcTime1;

    /**
     * Chart axis data that getDataFromeNet rebuilds on each response. The two lists grow together,
     * so index i in both describes one point.
     */
    List<String> xValues = new ArrayList<>();
    List<Float> yValues = new ArrayList<>();
    /**
     * Biochemical records from the latest getShjc response. The query button reads entry 0, and
     * only after checking that the list is not empty.
     */
    private List<InspectionBean.DataBean> listData = new ArrayList<>();
    private LinearLayout linearLayoutKthy;

    /**
     * Builds a new adapter over chatMessageList and selects the position equal to the list size,
     * which is just past the last row, so the view moves to the newest message. It is called after
     * every added message.
     */
    private void initChatMsgListView(){
        chatMessageAdapter = new ChatMessageAdapter(mContext, chatMessageList);
        listView.setAdapter(chatMessageAdapter);
        listView.setSelection(chatMessageList.size());
    }

    /**
     * Returns the cached view for a page and inflates and wires it only on first request. The
     * widget lookups, network chains and listener setup in each branch therefore run once per page
     * for as long as mPageMap holds the view. The branch is picked by comparing the enum
     * constant's name with each Chinese label.
     */
    private View getPageView(MultiPage page) {
        View view = mPageMap.get(page);
        if (view == null) {
            // This page and 我的营养医师 both bind listView, btn_send and et_content, so those fields
            // refer to whichever of the two pages was inflated last.
            if (page.name().equals("全部")) {
                view = getLayoutInflater().inflate(R.layout.fragment_shouye_quanbu, null);
                chartView = (LineView) view.findViewById(R.id.customView1);
                tvBmi = (TextView) view.findViewById(R.id.tv_bmi);
                tvBmiIs = (TextView) view.findViewById(R.id.tv_bmiis);
                btnTzAdd = (Button) view.findViewById(R.id.btn_addtz);
                btnXtAdd = (Button) view.findViewById(R.id.btn_xuetang_add);
                btnXyAdd = (Button) view.findViewById(R.id.btn_xyadd);
                btnYsAdd = (Button) view.findViewById(R.id.btn_ysadd);
                linearLayoutYs = (LinearLayout) view.findViewById(R.id.ll_yscx);
                btnShjcCx = (Button) view.findViewById(R.id.btn_shjccx);
                linearLayoutShjc = (LinearLayout) view.findViewById(R.id.ll_shjclssj);
                linearLayoutLsjl = (LinearLayout) view.findViewById(R.id.ll_lsjlcx);
                btnQtSc = (Button) view.findViewById(R.id.btn_qtsc);
                linearLayoutWdzf = (LinearLayout) view.findViewById(R.id.ll_wodechufang);
                linearLayoutShop = (LinearLayout) view.findViewById(R.id.ll_shop);
                linearLayoutKthy = (LinearLayout) view.findViewById(R.id.ll_kaitonghuiyuan);
                tvWeightNum = (TextView) view.findViewById(R.id.tv_weightNum);
                tvCanhou = (TextView) view.findViewById(R.id.tv_canhou);
                tvKongfu = (TextView) view.findViewById(R.id.tv_kongfu);
                tvShuzhangya = (TextView) view.findViewById(R.id.tv_shuzhangya);
                tvShousuoya = (TextView) view.findViewById(R.id.tv_shousuoya);
                tvYs = (TextView) view.findViewById(R.id.tv_ys);
                tvShjcTime = (TextView) view.findViewById(R.id.tv_shjc_time);
                tvQtjcTime = (TextView) view.findViewById(R.id.tv_qtjc_time);
                tvDyzjHy = (TextView) view.findViewById(R.id.tv_dyzjhuiyuan);
                // The date label is set once here from TimeBeforUtils.beforeAfterDate(0), the same
                // value the reading callbacks compare record dates against.
                tvQtjcTime.setText(TimeBeforUtils.beforeAfterDate(0));
                tvName = (TextView) view.findViewById(R.id.tv_name);
                listView = (ListView) view.findViewById(R.id.chatmsg_listView);
                btn_send = (Button) view.findViewById(R.id.btn_send);
                et_content = (EditText) view.findViewById(R.id.et_content);
                // All three watcher callbacks are empty, so typing has no effect beyond the
                // EditText itself.
                et_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Starts the member and dietitian lookup that writes tvName and then loads the
                // chat history into this page's list.
                getNutritionNum();
                // onClick attaches listeners to the views the fields hold at the moment of the
                // call, so it must follow the findViewById calls above. Every field it uses has
                // just been bound from this page.
                onClick();
            } else if (page.name().equals("我的健康日志")) {
                // Rebinds the shared button and layout fields to this page's copies and binds the
                // suffix-1 TextViews that the fetch callbacks also write.
                view = getLayoutInflater().inflate(R.layout.fragment_shouye_wdjkrz, null);
                tvBmi1 = (TextView) view.findViewById(R.id.tv_bmi);
                tvBmiIs1 = (TextView) view.findViewById(R.id.tv_bmiis);
                btnTzAdd = (Button) view.findViewById(R.id.btn_addtz);
                btnXtAdd = (Button) view.findViewById(R.id.btn_xuetang_add);
                btnXyAdd = (Button) view.findViewById(R.id.btn_xyadd);
                btnYsAdd = (Button) view.findViewById(R.id.btn_ysadd);
                linearLayoutYs = (LinearLayout) view.findViewById(R.id.ll_yscx);
                btnShjcCx = (Button) view.findViewById(R.id.btn_shjccx);
                linearLayoutShjc = (LinearLayout) view.findViewById(R.id.ll_shjclssj);
                linearLayoutLsjl = (LinearLayout) view.findViewById(R.id.ll_lsjlcx);
                btnQtSc = (Button) view.findViewById(R.id.btn_qtsc);
                tvWeightNum1 = (TextView) view.findViewById(R.id.tv_weightNum);
                tvCanhou1 = (TextView) view.findViewById(R.id.tv_canhou1);
                tvKongfu1 = (TextView) view.findViewById(R.id.tv_kongfu1);
                tvShuzhangya1 = (TextView) view.findViewById(R.id.tv_shuzhangya);
                tvShousuoya1 = (TextView) view.findViewById(R.id.tv_shousuoya);
                tvYs1 = (TextView) view.findViewById(R.id.tv_ys);
                tvShjcTime1 = (TextView) view.findViewById(R.id.tv_shjc_time);
                tvQtjcTime1 = (TextView) view.findViewById(R.id.tv_qtjc_time);
                tvQtjcTime1.setText(TimeBeforUtils.beforeAfterDate(0));
                // Runs the full listener wiring again. Fields this branch did not rebind keep the
                // views they held before, and those views get the same listeners again.
                onClick();
            } else if (page.name().equals("我的营养医师")) {
                view = getLayoutInflater().inflate(R.layout.fragment_shouye_wdyyys, null);
                tvName1 = (TextView) view.findViewById(R.id.tv_name1);
                listView = (ListView) view.findViewById(R.id.chatmsg_listView);
                btn_send = (Button) view.findViewById(R.id.btn_send);
                et_content = (EditText) view.findViewById(R.id.et_content);
                et_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Same lookup chain as on the 全部 page, but this one writes the dietitian name into
                // tvName1.
                getNutritionNum1();
                onClick();
            } else if (page.name().equals("我的处方")) {
                view = getLayoutInflater().inflate(R.layout.fragment_shouye_wdcf, null);
                linearLayoutWdzf = (LinearLayout) view.findViewById(R.id.ll_wodechufang);
                linearLayoutShop = (LinearLayout) view.findViewById(R.id.ll_shop);
                onClick();
            } else if (page.name().equals("健康监测")) {
                // This page and the next are only inflated; no fields are bound and no listeners
                // are attached.
                view = getLayoutInflater().inflate(R.layout.fragment_shouye_jkjc, null);

            } else if (page.name().equals("家庭监护")) {
                view = getLayoutInflater().inflate(R.layout.fragment_shouye_jtjh, null);

            }

            // Caching happens after the branch, so later requests for the same page return this
            // view without inflating or wiring it again.
            mPageMap.put(page, view);
        }
        return view;
    }

    /**
     * Two nested requests. The first finds the member record by phone; only when it returns code
     * 200 with at least one row does the second fetch that member's dietitian. Only if that also
     * succeeds are dietitianNum, dietitianName and tvName1 set and getUserMessage called. The
     * onError bodies are empty and any other code is ignored, so failures leave everything
     * unchanged.
     */
    private void getNutritionNum1(){
        String telphone = new VersionUtils().getUserInfo(mContext);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone", telphone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "请求成功" + response);

                        JSONObject jsonObject = JSON.parseObject(response);
                        MemberNumBean memberNumBean = JSON.parseObject(response, new TypeReference<MemberNumBean>() {
                        });
                        // Uses the first member row when the server returns several.
                        if (jsonObject.getString("code").equals("200") && memberNumBean.getData().size() > 0) {
                            memberNum = memberNumBean.getData().get(0).getMemberNum();
                            Log.e(TAG, "请求成功member11" + response+memberNum);
                            OkHttpUtils
                                    .post()
                                    .url("http://203.0.113.10:9012/OHES0501-web/dietitianMember/getDietitianMemberList")
                                    .addParams("memberNum", memberNum)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.e(TAG, "请求成功member" + response+memberNum);
                                            JSONObject jsonObject = JSON.parseObject(response);
                                            DietitianMemberBean dietitianMemberBean = JSON.parseObject(response, new TypeReference<DietitianMemberBean>() {
                                            });
                                            if (jsonObject.getString("code").equals("200") && dietitianMemberBean.getData().size() > 0) {
                                                dietitianNum = dietitianMemberBean.getData().get(0).getDietitianNum();
                                                dietitianName = dietitianMemberBean.getData().get(0).getDietitianName();
                                                tvName1.setText(dietitianName);
                                                // Must come after dietitianNum is assigned, because
                                                // getUserMessage sends it as workCode.
                                                getUserMessage();
                                            }
                                        }
                                    });
                        }
                    }
                });
    }
    /**
     * Attaches one click listener per field, each opening a screen through gotoActivity or an
     * Intent. It reads the fields' current values, so each page branch calls it after binding its
     * own widgets; calling it again replaces the listener on views that were already wired.
     */
    private void onClick() {
        // The send button does not send the typed text; it opens MyNutritionistActivity.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(MyNutritionistActivity.class, null);
            }
        });
        linearLayoutKthy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(MembersActivity.class, null);
            }
        });
        linearLayoutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ProductListActivity.class, null);
            }
        });
        linearLayoutWdzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(MyPrescriptionActivity.class, null);
            }
        });
        linearLayoutLsjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(OtherHistoricalRecordsActivity.class, null);
            }
        });
        btnQtSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(UploadActivity.class, null);
            }
        });
        btnShjcCx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until getShjc has stored at least one record. The first record's
                // recordtime is passed as the jcsj extra, the same record whose time the labels
                // show.
                if (listData.size() > 0){
                    Intent intent = new Intent();
                    intent.setClass(mContext, InspectionReportActivity.class);
                    intent.putExtra("jcsj",String.valueOf(listData.get(0).getRecordtime()));
                    startActivity(intent);
                }
            }
        });
        linearLayoutShjc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(BiochemicalHistoryActivity.class, null);
            }
        });
        btnTzAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(WeightRecordXinActivity.class, null);
            }
        });
        btnXtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(BloodSugarRecordXinActivity.class, null);
            }
        });
        btnXyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoActivity(BloodPressureRecordXinActivity.class, null);

            }
        });

        btnYsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(DietRecordActivity.class, null);
            }
        });
        linearLayoutYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(DietAnalysisActivity.class, null);
            }
        });
    }

    /**
     * tvBmi1 belongs to the 我的健康日志 page; usernum holds the phone that showMember reads from
     * preferences.
     */
    private TextView tvBmi1;
    private String usernum;


    /**
     * Number of pages the adapter reports and tabs initView creates.
     */
    private final int TAB_COUNT = 6;
    /**
     * getItemPosition compares each page's position with this value, so lowering it makes pages at
     * or beyond the new count drop out on the next data-set change.
     */
    private int mCurrentItemCount = TAB_COUNT;
    /**
     * Page selected when initView first attaches the adapter.
     */
    private MultiPage mDestPage = MultiPage.全部;

    /**
     * Page cache filled by getPageView. Views stay here after destroyItem removes them from the
     * pager, so returning to a page reuses the same view and the fields bound to it.
     */
    private Map<MultiPage, View> mPageMap = new HashMap<>();

    /**
     * Uses the page views themselves as item keys: instantiateItem returns the View, which is why
     * isViewFromObject is a plain identity check.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mCurrentItemCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the pager position to its MultiPage. The tag set next lets getItemPosition
            // recover the page from the view alone.
            MultiPage page = MultiPage.getPage(position);
            View view = getPageView(page);
            view.setTag(page);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A cached view is added back each time its position is instantiated. A View can have
            // only one parent, so this relies on destroyItem having removed it first.
            container.addView(view, params);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the view itself stays in mPageMap for reuse.
            container.removeView((View) object);
        }

        // Called during notifyDataSetChanged. A tagged page keeps its slot while its position is
        // below mCurrentItemCount: with a count of 6, position 5 stays and position 6 would be
        // dropped. An untagged object is always dropped.
        @Override
        public int getItemPosition(Object object) {
            View view = (View) object;
            Object page = view.getTag();
            if (page instanceof MultiPage) {
                int pos = ((MultiPage) page).getPosition();
                if (pos >= mCurrentItemCount) {
                    return POSITION_NONE;
                } else {
                    return POSITION_UNCHANGED;
                }
            } else {
                return POSITION_NONE;
            }
        }
    };


    @Override
    public View initView() {
        // Inflates the container layout and attaches the adapter, then selects mDestPage's
        // position without animation.
        view = View.inflate(mContext, R.layout.fragment_homexin, null);
        mTabSegment = view.findViewById(R.id.tabSegment);
        mContentViewPager = view.findViewById(R.id.contentViewPager);
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);
        // Adds one tab per page name up to the adapter's count, so tab i matches pager position i.
        for (int i = 0; i < mCurrentItemCount; i++) {
            TabSegment.Tab tab = new TabSegment.Tab(pages[i]);
            mTabSegment.addTab(tab);
        }

        // 16dp converted to pixels is used both as the gap between scrolling tabs and as the
        // segment's left and right padding.
        int space = DensityUtils.dp2px(getContext(), 16);
        mTabSegment.setHasIndicator(true);
        // 可滚动模式
        mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        // All four callbacks are empty; tab switching relies only on the link to the ViewPager
        // made above.
        mTabSegment.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
            }
        });

        return view;
    }


    @Override
    public void initData() {
        super.initData();

        updateApp();
        getDataFromeNet();//bmi


        getdata();
        showMember();
    }

    /**
     * Reads the stored phone straight from the user_info preferences and looks up the member
     * record. tvDyzjHy is relabelled only when the first record is effective; otherwise the label
     * keeps its current text.
     */
    private void showMember() {

        usernum =getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("telphone","");
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone",usernum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        MemberNumBean memberNumBean = JSON.parseObject(response, new TypeReference<MemberNumBean>() {
                        });
                        // The first row alone decides the membership label when several rows are
                        // returned.
                        if (jsonObject.getString("code").equals("200") && memberNumBean.getData().size()>0){
                            if (memberNumBean.getData().get(0).isIsEffective()){
                                tvDyzjHy.setText("尊敬的DYZJ会员");
                            }
                        }
                    }
                });

    }

    /**
     * Sends six independent requests. None reads another's result, so the call order here does not
     * fix the order in which views update.
     */
    private void getdata() {
        getBmi();

        getWeight();

        getSugar();

        getPressure();

        getYs();

        getShjc();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataFromeNet();//bmi


        getdata();
        showMember();
    }

    /**
     * Loads the conversation with the current dietitian and rebuilds chatMessageList from it. The
     * list is cleared only when the server returns code 200 with rows, so an empty or failed reply
     * leaves the previous messages showing.
     */
    private void getUserMessage(){
        map = versionUtils.getUserInfoAll(mContext);
        //请求与返回消息
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/userMessage/getUserMessageList")
                .addParams("telphone",map.get("telphone"))
                .addParams("userNum",map.get("usernum"))
                .addParams("workCode",dietitianNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "请求成功" + response);

                        JSONObject jsonObject = JSON.parseObject(response);
                        final UserMessageListBean userMessageListBean = JSON.parseObject(response, new TypeReference<UserMessageListBean>() {
                        });

                        if (jsonObject.getString("code").equals("200") && userMessageListBean.getData().size()>0) {
                            List<UserMessageListBean.DataBean> userMessageListBeanData = userMessageListBean.getData();
                            chatMessageList.clear();
                            // Walks the rows from last to first, so the display order is the
                            // reverse of the server's: for rows A, B and C the list becomes C's
                            // bubbles, then B's, then A's. Each row gives up to two bubbles: the
                            // member's message when it is not empty, then the reply when
                            // replyDetails is not null.
                            for (int j = userMessageListBeanData.size()-1 ; j >=0; j--) {
                                if (!userMessageListBeanData.get(j).getMessage().equals("")) {
                                    ChatMessageBean chatMessage = new ChatMessageBean();
                                    chatMessage.setContent(userMessageListBeanData.get(j).getMessage());
                                    // isMeSend 1 marks the member's own message; reply bubbles
                                    // below use 0.
                                    chatMessage.setIsMeSend(1);
                                    chatMessage.setIsRead(1);
                                    // The timestamp is the local time of loading, not a time taken
                                    // from the row.
                                    chatMessage.setTime(System.currentTimeMillis() + "");
                                    chatMessageList.add(chatMessage);
                                    // The adapter is rebuilt and scrolled after every single
                                    // addition, not once after the loop.
                                    initChatMsgListView();
                                }
                                if (userMessageListBeanData.get(j).getReplyDetails()!=null){
                                    ChatMessageBean chatMessage1 = new ChatMessageBean();
                                    chatMessage1.setContent(userMessageListBeanData.get(j).getReplyDetails().toString());
                                    chatMessage1.setIsMeSend(0);
                                    chatMessage1.setIsRead(1);
                                    chatMessage1.setTime(System.currentTimeMillis() + "");
                                    chatMessageList.add(chatMessage1);
                                    initChatMsgListView();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 获取会员对应的营养师
     * */
    private void getNutritionNum(){
        // Same two-step chain as getNutritionNum1, but it writes tvName on the 全部 page. Both
        // chains set the shared memberNum, dietitianNum and dietitianName fields, so whichever
        // finishes last decides the values getUserMessage sends.
        String telphone = new VersionUtils().getUserInfo(mContext);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/memberTable/getMemberTableList")
                .addParams("telphone", telphone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "请求成功" + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        MemberNumBean memberNumBean = JSON.parseObject(response, new TypeReference<MemberNumBean>() {
                        });
                        if (jsonObject.getString("code").equals("200") && memberNumBean.getData().size() > 0) {
                            memberNum = memberNumBean.getData().get(0).getMemberNum();
                            OkHttpUtils
                                    .post()
                                    .url("http://203.0.113.10:9012/OHES0501-web/dietitianMember/getDietitianMemberList")
                                    .addParams("memberNum", memberNum)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.e(TAG, "请求成功" + response);
                                            JSONObject jsonObject = JSON.parseObject(response);
                                            DietitianMemberBean dietitianMemberBean = JSON.parseObject(response, new TypeReference<DietitianMemberBean>() {
                                            });
                                            if (jsonObject.getString("code").equals("200") && dietitianMemberBean.getData().size() > 0) {
                                                dietitianNum = dietitianMemberBean.getData().get(0).getDietitianNum();
                                                dietitianName = dietitianMemberBean.getData().get(0).getDietitianName();
                                                tvName.setText(dietitianName);
                                                getUserMessage();
                                            }
                                        }
                                    });
                        }
                    }
                });
    }
    /**
     * 获取生化记录
     * */
    private void getShjc(){
        String telphone= new VersionUtils().getUserInfo(mContext);
        // Posts to a different host from the other requests and adds no form parameters.
        OkHttpUtils
                .post()
                .url("http://192.168.100.187:8082/HIS0510-web/naBiochemicalExamination/getNaBiochemicalExaminationList2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both time labels are blanked before filling, so an empty result leaves
                        // them empty. When records exist, the labels show the first record's
                        // recordtime, the same record the query button opens.
                        tvShjcTime.setText("");
                        tvShjcTime1.setText("");
                        InspectionBean inspectionBean = JSON.parseObject(response,new TypeReference<InspectionBean>(){});
                        // listData is replaced by the response's list, and the query button reads
                        // it on its next click.
                        listData = inspectionBean.getData();
                        if (inspectionBean.getData().size()>0){
                            tvShjcTime.setText(inspectionBean.getData().get(0).getRecordtime());
                            tvShjcTime1.setText(inspectionBean.getData().get(0).getRecordtime());

                        }


                    }
                });
    }

    /**
     * 获取饮水
     * */
    private void getYs(){
        final String username = new VersionUtils().getUserInfo(getActivity());
        // Sends the phone in the query string and the member number as a form field, the same
        // pattern used by the pressure, sugar, weight and BMI requests.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/dietaryRecord/getDietaryRecord1?telphone=" + username)

                .addParams("memberNum",new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DietRecordBean dietRecordBean = JSON.parseObject(response,new TypeReference<DietRecordBean>(){});
                        Log.e(TAG,"请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);

                        // On code 200 both intake labels are cleared, then each record whose date
                        // equals the beforeAfterDate(0) value sets them. When several records
                        // match, the last one wins, and with no match the labels stay blank.
                        if (dietRecordBean.getCode()==200){
                            tvYs.setText("");
                            tvYs1.setText("");
                            List<DietRecordBean.DataBean> dataBeans = dietRecordBean.getData();
                            for (int j = 0; j < dataBeans.size(); j++) {
                                if (TimeBeforUtils.beforeAfterDate(0).equals(dataBeans.get(j).getDate())){

                                    StringBuffer stringBuffer = new StringBuffer();
                                    stringBuffer.append(String.valueOf(dataBeans.get(j).getAvgdailyIntake()));
                                    // Only the first three characters of the intake text are
                                    // parsed. So 2.35 becomes 2.3, which is above 2.0 and shows
                                    // 超量; 1.96 becomes 1.9 and shows 不足; 2.04 becomes 2.0 and
                                    // shows 标准.
                                    String intake = stringBuffer.substring(0, 3);
                                    if (Float.valueOf(intake)<2.0){
                                        tvYs.setText("不足");
                                        tvYs.setTextColor(0xffffaa79);

                                        tvYs1.setText("不足");
                                        tvYs1.setTextColor(0xffffaa79);
                                    }else if (Float.valueOf(intake)==2.0){
                                        tvYs.setText("标准");
                                        tvYs.setTextColor(0xff008c66);

                                        tvYs1.setText("标准");
                                        tvYs1.setTextColor(0xff008c66);

                                    }else if (Float.valueOf(intake)>2.0){
                                        tvYs.setText("超量");
                                        tvYs.setTextColor(0xffff4549);

                                        tvYs1.setText("超量");
                                        tvYs1.setTextColor(0xffff4549);

                                    }


                                    Log.e("饮食",intake+"shijian"+TimeBeforUtils.beforeAfterDate(0));



                                }


                            }


                        }else if (dietRecordBean.getCode()==500) {


                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }
    /**
     * 获取血压
     * */
    private void getPressure(){
        final String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/bloodPressuretable/getbloodPressuretable1?telphone=" + username)

                .addParams("memberNum",new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BloodPressureBean bloodPressureBean = JSON.parseObject(response,new TypeReference<BloodPressureBean>(){});
                        Log.e(TAG,"请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);

                        // Code 200 blanks all four pressure labels, then writes diastolic and
                        // systolic values from each record dated beforeAfterDate(0). Later matches
                        // overwrite earlier ones, and no match leaves the labels blank.
                        if (bloodPressureBean.getCode()==200){
                            tvShousuoya.setText("");
                            tvShuzhangya.setText("");
                            tvShousuoya1.setText("");
                            tvShuzhangya1.setText("");
                            List<BloodPressureBean.DataBean> dataBeans = bloodPressureBean.getData();
                            for (int j = 0; j < dataBeans.size(); j++) {
                                if (TimeBeforUtils.beforeAfterDate(0).equals(dataBeans.get(j).getRecordTime())){
                                    tvShuzhangya.setText(String.valueOf(dataBeans.get(j).getDiastolicPressure()));
                                    tvShousuoya.setText(String.valueOf(dataBeans.get(j).getSystolicPressure()));

                                    tvShuzhangya1.setText(String.valueOf(dataBeans.get(j).getDiastolicPressure()));
                                    tvShousuoya1.setText(String.valueOf(dataBeans.get(j).getSystolicPressure()));


                                }


                            }
                        }else if (bloodPressureBean.getCode()==500) {


                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }
    /**
     * 获取血糖
     * */
    private void getSugar(){
        final String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/bloodSugartable/getbloodSugartable1?telphone=" + username)

                .addParams("memberNum",new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SugarWeekTableBean sugarWeekTableBean = JSON.parseObject(response,new TypeReference<SugarWeekTableBean>(){});
                        Log.e(TAG,"请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);

                        // Code 200 blanks the four sugar labels, then writes fasting glucose into
                        // the Kongfu labels and postprandial glucose into the Canhou labels for
                        // each record matching beforeAfterDate(0). The last match stays on screen.
                        if (sugarWeekTableBean.getCode()==200){
                            tvCanhou.setText("");
                            tvKongfu.setText("");
                            tvCanhou1.setText("");
                            tvKongfu1.setText("");
                            List<SugarWeekTableBean.DataBean> dataBeans = sugarWeekTableBean.getData();
                            for (int j = 0; j < dataBeans.size(); j++) {
                                if (TimeBeforUtils.beforeAfterDate(0).equals(dataBeans.get(j).getRecordTime())){
                                    tvKongfu.setText(String.valueOf(dataBeans.get(j).getFastingBloodGlucose()));
                                    tvCanhou.setText(String.valueOf(dataBeans.get(j).getPostprandialBloodGlucose()));

                                    tvKongfu1.setText(String.valueOf(dataBeans.get(j).getFastingBloodGlucose()));
                                    tvCanhou1.setText(String.valueOf(dataBeans.get(j).getPostprandialBloodGlucose()));

                                }


                            }
                        }else if (sugarWeekTableBean.getCode()==500) {


                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }
    /**
     * 获取体重
     * */
    private void getWeight(){
        final String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/weighttable/getWeighttable1?telphone=" + username)
                .addParams("memberNum",new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        WeightMonthBean weightMonthBean = JSON.parseObject(response,new TypeReference<WeightMonthBean>(){});
                        Log.e(TAG,"请求成功"+ TimeBeforUtils.beforeAfterDate(0)+TimeBeforUtils.getOldDate(0));
                        JSONObject jsonObject = JSON.parseObject(response);

                        // Code 200 blanks both weight labels, then each record dated
                        // beforeAfterDate(0) writes its weight followed by kg, so a weight of 62.5
                        // shows 62.5kg. The last match wins.
                        if (weightMonthBean.getCode()==200){
                            tvWeightNum.setText("");
                            tvWeightNum1.setText("");
                            List<WeightMonthBean.DataBean> dataBeans = weightMonthBean.getData();
                            for (int j = 0; j < dataBeans.size(); j++) {
                                if (TimeBeforUtils.beforeAfterDate(0).equals(dataBeans.get(j).getRecordTime())){
                                    Log.e("~~~",String.valueOf(dataBeans.get(j).getWeight())+"kg"+dataBeans.get(j).getRecordTime());
                                    tvWeightNum.setText(String.valueOf(dataBeans.get(j).getWeight())+"kg");
                                    tvWeightNum1.setText(String.valueOf(dataBeans.get(j).getWeight())+"kg");

                                }


                            }
                        }else if (weightMonthBean.getCode()==500) {

                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

    /**
     * 获取BMI
     * */
    private void getBmi(){
        // Shows the latest BMI and its category. When the first endpoint returns code 200 with a
        // null list, a second request to the history endpoint supplies the first history row,
        // marked 未更新.
        final String username = new VersionUtils().getUserInfo(mContext);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/bmitable/getBmitable2?telphone=" + username)
                .addParams("memberNum",new VersionUtils().getMemberNum(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BMIListBean bmiListBean = JSON.parseObject(response,new TypeReference<BMIListBean>(){});
                        Log.e(TAG,"请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);

                        if (bmiListBean.getCode()==200){
                            List<BMIListBean.DataBean> dataBeans = bmiListBean.getData();
                            // All four labels are cleared before the list is checked, so a
                            // non-null empty list leaves them blank.
                            tvBmi.setText("");
                            tvBmiIs.setText("");
                            tvBmi1.setText("");
                            tvBmiIs1.setText("");
                            if (dataBeans!=null){
                                // Every row overwrites the labels, so the last row in the list is
                                // the one that stays on screen.
                                for (int j = 0; j < dataBeans.size(); j++) {
                                    tvBmi.setText(String.valueOf(dataBeans.get(j).getBmi()));
                                    tvBmi1.setText(String.valueOf(dataBeans.get(j).getBmi()));

                                    //bmi的判断 正常18.5-23.9 超重24-27.9 肥胖28及以上
                                    float bmif = Float.parseFloat(String.valueOf(dataBeans.get(j).getBmi()));
                                    // The four checks are separate ifs, but their ranges do not
                                    // overlap, so at most one sets the category: 22.0 gives 正常体重,
                                    // 25.3 gives 超重, 17.2 gives 不足 and 30.1 gives 肥胖.
                                    if (18.5<=bmif && bmif<24){

                                        tvBmiIs.setText("正常体重");
                                        tvBmiIs.setTextColor(0xff008c66);

                                        tvBmiIs1.setText("正常体重");
                                        tvBmiIs1.setTextColor(0xff008c66);
                                    }if (bmif>=24 && bmif<28){

                                        tvBmiIs.setText("超重");
                                        tvBmiIs.setTextColor(0xffff4549);
                                        tvBmiIs1.setText("超重");
                                        tvBmiIs1.setTextColor(0xffff4549);
                                    }
                                    if (bmif<18.5){

                                        tvBmiIs.setText("不足");
                                        tvBmiIs.setTextColor(0xffffaa79);
                                        tvBmiIs1.setText("不足");
                                        tvBmiIs1.setTextColor(0xffffaa79);
                                    }
                                    if (bmif>=28){

                                        tvBmiIs.setText("肥胖");
                                        tvBmiIs.setTextColor(0xffffaa79);
                                        tvBmiIs1.setText("肥胖");
                                        tvBmiIs1.setTextColor(0xffffaa79);
                                    }

                                }
                            }else {//没有bmi数据时改用历史记录中的第一条，并标注未更新
                                // The fallback runs only for a null list; an empty list takes the
                                // loop branch above and shows nothing.
                                OkHttpUtils
                                        .post()
                                        .url("http://203.0.113.10:9012/OHES0501-web/bmitable/getBmitable1?telphone="+username)
                                        .addParams("memberNum",new VersionUtils().getMemberNum(getActivity()))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TTAG",String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {


                                                JSONObject jsonObject = JSON.parseObject(response);
                                                // The code is checked twice, first as a raw JSON
                                                // string and again after mapping to the bean; both
                                                // must be 200 before any label changes.
                                                if (jsonObject.getString("code").equals("200")) {
                                                    //解析json数据
                                                    BMIListBean bmiListBean = JSON.parseObject(response, new TypeReference<BMIListBean>() {
                                                    });
                                                    Log.e(TAG, "请求成功le" + response);

                                                    if (bmiListBean.getCode() == 200) {
                                                        List<BMIListBean.DataBean> dataBeans = bmiListBean.getData();
                                                        if (dataBeans!=null&&dataBeans.size()>0){
                                                            // Uses row 0 of the history, with 未更新 appended to
                                                            // show it is not a current reading. The category
                                                            // rules below are the same as in the main branch.
                                                            tvBmi.setText(String.valueOf(dataBeans.get(0).getBmi())+"(未更新)");
                                                            tvBmi1.setText(String.valueOf(dataBeans.get(0).getBmi())+"(未更新)");

                                                            float bmif = Float.parseFloat(String.valueOf(dataBeans.get(0).getBmi()));
                                                            if (18.5<=bmif && bmif<24){

                                                                tvBmiIs.setText("正常体重");
                                                                tvBmiIs.setTextColor(0xff008c66);
                                                                tvBmiIs1.setText("正常体重");
                                                                tvBmiIs1.setTextColor(0xff008c66);
                                                            }if (bmif>=24 && bmif<28){

                                                                tvBmiIs.setText("超重");
                                                                tvBmiIs.setTextColor(0xffff4549);
                                                                tvBmiIs1.setText("超重");
                                                                tvBmiIs1.setTextColor(0xffff4549);
                                                            }
                                                            if (bmif<18.5){

                                                                tvBmiIs.setText("不足");
                                                                tvBmiIs.setTextColor(0xffffaa79);
                                                                tvBmiIs1.setText("不足");
                                                                tvBmiIs1.setTextColor(0xffffaa79);
                                                            }
                                                            if (bmif>=28){

                                                                tvBmiIs.setText("肥胖");
                                                                tvBmiIs.setTextColor(0xffffaa79);
                                                                tvBmiIs1.setText("肥胖");
                                                                tvBmiIs1.setTextColor(0xffffaa79);
                                                            }
                                                        }



                                                    }


                                                }

                                            }
                                        });
                            }
                        }else if (bmiListBean.getCode()==500) {

                            Log.e(TAG, jsonObject.getString("code") + "失败");
                            Log.e(TAG, jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }


    //bmi图数据
    private void getDataFromeNet() {
        // Reads the phone straight from the user_info preferences, as showMember does.
        SharedPreferences share = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String username = share.getString("telphone", "");
        Log.e("TTAG",username+"!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/bmitable/getBmitable1?telphone="+username)
                .addParams("memberNum",new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TTAG",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The axis lists are cleared as soon as any response arrives, before its
                        // code is checked.
                        xValues.clear();
                        yValues.clear();
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.getString("code").equals("200")) {

                            BMIListBean bmiListBean = JSON.parseObject(response, new TypeReference<BMIListBean>() {
                            });
                            Log.e(TAG, "请求成功" );

                            if (bmiListBean.getCode() == 200) {
                                List<BMIListBean.DataBean> dataBeans = bmiListBean.getData();
                                for (int j = 0; j < dataBeans.size(); j++) {
                                    StringBuffer stringBuffer = new StringBuffer();
                                    stringBuffer.append(dataBeans.get(j).getRecordTime());
                                    // Drops the first five characters of recordTime to form the x
                                    // label, so a value shaped yyyy-MM-dd keeps only MM-dd.
                                    String string = String.valueOf(stringBuffer.delete(0, 5));

                                    xValues.add(string);
                                    // BMI is cast to float for the y axis. Adding the x label and
                                    // y value together keeps both lists the same length.
                                    yValues.add((float) dataBeans.get(j).getBmi());

                                    // The chart gets the lists and is redrawn on every iteration,
                                    // so after the loop it shows all points.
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
     * Adds one bubble marked as received (isMeSend 0) whose text is the fragment's message field,
     * not taken from the Intent, then rebuilds the adapter so the bubble shows.
     */
    private class ChatMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ChatMessageBean chatMessage = new ChatMessageBean();
            chatMessage.setContent(message);
            chatMessage.setIsMeSend(0);
            chatMessage.setIsRead(1);
            chatMessage.setTime(System.currentTimeMillis() + "");
            chatMessageList.add(chatMessage);
            initChatMsgListView();

        }

    }
    /**
     * Fetches the app version list and compares entry 0's versionNumber with the installed
     * versionCode from VersionUtils.obtainSimpleInfo. A failed request shows a toast; a newer
     * server version shows the update dialog.
     */
    private void updateApp() {


        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/appVersion/getAppVersionList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback can arrive after the fragment has left its activity, so
                        // both handlers stop when getActivity() is null.
                        if (getActivity() == null) return;
                        ToastUtils.showToastSafe(getActivity(), "请求失败");
                        Log.e("e", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;
                        UpdateAppBean updateAppBean = JSON.parseObject(response, new TypeReference<UpdateAppBean>() {
                        });
                        if (updateAppBean.getCode() == 200) {

                            versioncode = updateAppBean.getData().get(0).getVersionNumber();
                            // File.getName keeps only the last path segment of the download URL as
                            // appName.
                            File file = new File(updateAppBean.getData().get(0).getUrl());
                            appName = file.getName();

                            Log.e("e", response + versioncode + appName);


                        }
                        //取versionCode
                        map = versionUtils.obtainSimpleInfo(getActivity());

                        // versioncode stays empty unless a code-200 reply has set it, and then the
                        // comparison is skipped. Both sides are parsed as integers: server 12
                        // against installed 11 shows the dialog, while 11 against 11 does not.
                        if (!"".equals(versioncode)&&Integer.parseInt(versioncode) > Integer.parseInt(map.get("versionCode"))) {
                            showUpdateDialog();
                        }


                    }
                });
    }
    /**
     * Shows the update prompt titled with versioncode; 升级 opens ShengjiActivity and 取消 only
     * dismisses the dialog.
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());//创建对话框
        builder.setTitle("新版本:" + versioncode); // 设置标题
        builder.setIcon(R.mipmap.icon_dyzj);// 设置图标
        builder.setMessage("新版本上线了，快来下载吧！！！！");//设置描述内容
        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoActivity(ShengjiActivity.class, null);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();//显示更新对话框
    }

}
