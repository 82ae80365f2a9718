/*
 * Shows nutrition knowledge in six tabbed pages above a ViewPager, plus a keyword search list.
 * initView wires the tab bar to the pager and hooks the search icon. Each page is built when the
 * pager first asks for it, then cached. Building a page sends POST requests; their JSON answers
 * are parsed with fastjson into beans and bound to new adapters. The "全部" page sends five of these
 * requests. It shares its list and grid fields with the single-category pages, so each request
 * method captures the view that is current when it asks.
 */
package com.example.dayangzhijia.knowledge.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.home.banner.adapter.ImageAdapter;
import com.example.dayangzhijia.home.banner.bean.DataBean;
import com.example.dayangzhijia.home.view.MyGridView;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeCkspAdapter;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeDtAdapter;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeErjiAdapter;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeJbyyAdapter;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeJczsAdapter;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeJkzxAdapter;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeErBean;
import com.example.dayangzhijia.knowledge.page.KnowledgePage;
import com.example.dayangzhijia.utils.VersionUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The view fields below are overwritten every time a page is inflated. Any handler that reads a
 * field when the answer arrives, instead of a captured local, writes into whichever page set that
 * field last.
 */
public class KnowledgeXinFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private KnowledgeJczsAdapter adapterJczs;
    private RecyclerView recyclerViewJczs;
    /**
     * Set only by processData, so it holds the last list parsed for the "全部" page's top section.
     */
    private List<KnowledgeBean.DataBean> listData;
    @BindView(R.id.tabSegment)
    TabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    /**
     * initView reads the first mCurrentItemCount entries, so this array must have at least six
     * names, in the same order as KnowledgePage positions.
     */
    String[] pages = KnowledgePage.getPageNames();
    private final int TAB_COUNT = 6;
    /**
     * Both the tab count and the pager's getCount come from this value. getItemPosition also drops
     * any cached page whose position is not below it.
     */
    private int mCurrentItemCount = TAB_COUNT;

    /**
     * Only used to pick the page the pager starts on, set without a scroll animation.
     */
    private KnowledgePage mDestPage = KnowledgePage.全部;
    /**
     * Keeps one view per page. When the pager destroys a page and later instantiates it again,
     * getPageView returns the same view and does not send that page's requests again.
     */
    private Map<KnowledgePage, View> mPageMap = new HashMap<>();

    private RecyclerView recyclerViewCksp; // 参考食谱
    private RecyclerView recyclerViewDt; // 动态
    private RecyclerView recyclerViewJbyy; // 疾病营养


    private KnowledgeDtAdapter adapterDt; // 动态

    private KnowledgeErjiAdapter adapterErji;
    /**
     * The search list stays hidden until the search icon is first clicked. After that it is never
     * hidden again here.
     */
    private RecyclerView recycler_ss_view;
    private EditText etKnowledgeCx;
    @BindView(R.id.iv_serch)
    ImageView ivSerch; // 搜索

    private Banner mbanner;

    /**
     * Both the "全部" page and the "健康资讯" page assign this field. Each request captures its value so
     * the answer fills the grid that asked for it.
     */
    private MyGridView gridView; // 健康资讯
    private KnowledgeJkzxAdapter adapterJkzx;
    private KnowledgeJbyyAdapter adapterJbyy;
    private KnowledgeCkspAdapter adapterCksp;


    @Override
    public View initView() {
        // 初始化布局
        View view = View.inflate(mContext, R.layout.fragment_xin_knowledge, null);

        // findViewById 方法
        etKnowledgeCx = view.findViewById(R.id.et_zhishi_cx);
        ivSerch = view.findViewById(R.id.iv_serch);

        recycler_ss_view = view.findViewById(R.id.recycler_ss_view);

        mTabSegment = view.findViewById(R.id.tabSegment);
        mContentViewPager = view.findViewById(R.id.contentViewPager);
        // mPagerAdapter is a field initializer, so it already exists here. The adapter must be set
        // before setCurrentItem so the position is in range.
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);
        // Tabs are added by index, so tab i and pager page i both map to pages[i] and
        // KnowledgePage position i.
        for (int i = 0; i < mCurrentItemCount; i++) {
            mTabSegment.addTab(new TabSegment.Tab(pages[i]));
        }

        // 添加内边距
        int space = DensityUtils.dp2px(getContext(), 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        // The false argument keeps the tabs added above instead of taking titles from the adapter,
        // which defines no page titles. After this call, selecting a tab and swiping the pager
        // follow each other.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        // 添加 tabs 切换事件监听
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


        // 添加搜索事件
        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is shown before the request is sent, so any earlier results stay
                // visible until the new answer replaces or clears them.
                recycler_ss_view.setVisibility(View.VISIBLE);
                // 按输入的分类名搜索，初始化数据
                showErjiData(etKnowledgeCx.getText().toString());
            }
        });

        return view;
    }


    /**
     * Builds a page the first time it is asked for and returns the cached view after that. The
     * branch is chosen by comparing the enum constant's name with the six category names. Each
     * branch inflates that page's layout, points the shared fields at its views, and then starts
     * the requests. The order matters: a request captures the field at call time.
     */
    private View getPageView(KnowledgePage page) {
        View pageView = mPageMap.get(page);
        if (pageView == null) {
            // The "全部" layout holds all five sections, so this branch reassigns every list field
            // and sends all five requests.
            if (page.name().equals("全部")) {
                pageView = getLayoutInflater().inflate(R.layout.fragment_zhishi_quanbu, null);

                //头
                recyclerView = pageView.findViewById(R.id.recycler_view);
                //button
                gridView = pageView.findViewById(R.id.gd_view);
                //疾病营养
                recyclerViewJbyy = pageView.findViewById(R.id.gd_view_jbyy);
                //参考食谱
                recyclerViewCksp = pageView.findViewById(R.id.gd_view_cksp);
                //动态
                recyclerViewDt = pageView.findViewById(R.id.gd_view_dt);
                //广告栏轮播
                mbanner = pageView.findViewById(R.id.banner);

                // The banner shows fixed test data. Registering the fragment as lifecycle observer
                // lets the banner follow the fragment's lifecycle. A click only logs the position.
                mbanner.setAdapter(new ImageAdapter(DataBean.getTestData())).addBannerLifecycleObserver(this) //添加生命周期观察者
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setOnBannerListener((data, position) -> {
                            //点击监听事件
                            LogUtils.d("position：" + position);
                        });
                // 该 id 对应的显示后台的数据
                showJczsData();
                showJkzxData();
                showJbyyData();
                showCkspData();
                showDtData();
            } else if (page.name().equals("基础知识")) {
                // This page gets its own list and request method, showJczsData1, which fills
                // recyclerViewJczs instead of the "全部" top list.
                pageView = getLayoutInflater().inflate(R.layout.fragment_zhishi_jczs, null);
                //基础知识
                recyclerViewJczs = pageView.findViewById(R.id.recycler_view_jvzs);
                //请求数据
                showJczsData1();
            } else if (page.name().equals("健康资讯")) {
                pageView = getLayoutInflater().inflate(R.layout.fragment_zhishi_jkzx, null);
                gridView = pageView.findViewById(R.id.gd_view);
                showJkzxData();
            } else if (page.name().equals("疾病营养")) {
                pageView = getLayoutInflater().inflate(R.layout.fragment_zhishi_jbyy, null);
                recyclerViewJbyy = pageView.findViewById(R.id.gd_view_jbyy);
                //请求数据
                showJbyyData();
            } else if (page.name().equals("参考食谱")) {
                pageView = getLayoutInflater().inflate(R.layout.fragment_zhishi_cksp, null);
                recyclerViewCksp = pageView.findViewById(R.id.gd_view_cksp);
                //请求数据
                showCkspData();
            } else if (page.name().equals("动态")) {
                pageView = getLayoutInflater().inflate(R.layout.fragment_zhishi_dt, null);
                //动态
                recyclerViewDt = pageView.findViewById(R.id.gd_view_dt);
                //请求数据
                showDtData();
            }
            // The view is cached only after its requests have been sent, so a later call finds it
            // and sends nothing.
            mPageMap.put(page, pageView);
        }
        return pageView;
    }

    /**
     * 请求动态的数据*/
    private void showDtData() {
        // The list of the page that asks: a page made before the answer takes the field.
        RecyclerView recyclerViewDt = this.recyclerViewDt;
        // The user value is appended directly to the URL as the telphone query parameter. This
        // code does not encode it.
        String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone=" + username)
                .addParams("types", "动态")
                .addParams("title", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged, so the list keeps whatever adapter it had, or
                        // none. String.valueOf turns a null message into "null" rather than
                        // throwing.
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The captured list is passed on, so the answer fills the page that sent
                        // the request.
                        processDtData(s, recyclerViewDt);
                    }
                });
    }

    /**
     * 关联动态 处理数据
     */

    private void processDtData(String s, RecyclerView recyclerViewDt) {
        KnowledgeBean knowledgeBean = JSONObject.parseObject(s, new TypeReference<KnowledgeBean>() {
        });
        // Only a non-empty result replaces the adapter. An empty list leaves the earlier adapter
        // and contents in place.
        if (knowledgeBean.getData().size() > 0) {
            adapterDt = new KnowledgeDtAdapter(mContext, knowledgeBean.getData());
            adapterDt.setOnItemClickListener(new KnowledgeDtAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            recyclerViewDt.setAdapter(adapterDt);
            // The layout manager is set together with the first adapter. A list that never gets a
            // non-empty answer has neither.
            recyclerViewDt.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * 请求参考食谱的数据*/
    private void showCkspData() {
        // The list of the page that asks: a page made before the answer takes the field.
        RecyclerView recyclerViewCksp = this.recyclerViewCksp;
        String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeDetail1/getNutritionKnowledgeDetail1List?telphone=" + username)
                .addParams("types", "参考食谱")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        processRvCkspData(s, recyclerViewCksp);
                    }
                });
    }

    /**
     * 关联参考食谱 处理数据
     */

    private void processRvCkspData(String s, RecyclerView recyclerViewCksp) {
        // This endpoint's answer is parsed as KnowledgeErBean, not KnowledgeBean like the table
        // endpoint. The parser and the adapter's element type must match what the server sends.
        KnowledgeErBean knowledgeBean = JSONObject.parseObject(s, new TypeReference<KnowledgeErBean>() {
        });
        knowledgeBean.getData();
        if (knowledgeBean.getData().size() > 0) {
            adapterCksp = new KnowledgeCkspAdapter(mContext, knowledgeBean.getData());
            adapterCksp.setOnItemClickListener(new KnowledgeCkspAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            recyclerViewCksp.setAdapter(adapterCksp);
            recyclerViewCksp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * 请求疾病营养的数据*/
    private void showJbyyData() {
        // The list of the page that asks: a page made before the answer takes the field.
        RecyclerView recyclerViewJbyy = this.recyclerViewJbyy;
        String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeDetail1/getNutritionKnowledgeDetail1List?telphone=" + username)
                .addParams("types", "疾病营养")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        processRvJbyyData(s, recyclerViewJbyy);
                    }
                });
    }

    private void processRvJbyyData(String s, RecyclerView recyclerViewJbyy) {
        KnowledgeErBean knowledgeBean = JSON.parseObject(s, new TypeReference<KnowledgeErBean>() {
        });

        // This follows the same pattern as processDtData: a non-empty result builds a fresh
        // adapter with an empty click handler and a vertical layout.
        if (knowledgeBean.getData().size() > 0) {
            adapterJbyy = new KnowledgeJbyyAdapter(getActivity(), knowledgeBean.getData());
            adapterJbyy.setOnItemClickListener(new KnowledgeJbyyAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            recyclerViewJbyy.setAdapter(adapterJbyy);
            recyclerViewJbyy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }

    }

    /**
     * 请求健康资讯的下的数据*/
    private void showJkzxData() {
        // The list of the page that asks: a page made before the answer takes the field.
        MyGridView gridView = this.gridView;
        String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeDetail1/getNutritionKnowledgeDetail1List?telphone=" + username)
                .addParams("types", "健康资讯")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        processGdData(s, gridView);
                    }
                });

    }

    /**
     * 关联健康资讯button
     */

    private void processGdData(String s, MyGridView gridView) {
        KnowledgeErBean knowledgeBean = JSON.parseObject(s, new TypeReference<KnowledgeErBean>() {
        });
        if (knowledgeBean.getData().size() > 0) {
            adapterJkzx = new KnowledgeJkzxAdapter(getActivity(), knowledgeBean.getData());
            adapterJkzx.setOnItemClickListener(new KnowledgeJkzxAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            // The grid takes the adapter directly and needs no layout manager. An empty result
            // leaves it unchanged.
            gridView.setAdapter(adapterJkzx);
        }

    }

    /**
     * 初始化 基础知识的数据
     */

    private void showJczsData() {
        // This is the same request as showJczsData1, but the answer goes through processData into
        // the "全部" page's top list.
        String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeDetail1/getNutritionKnowledgeDetail1List?telphone=" + username)
                .addParams("types", "基础知识")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        processData(s);
                    }
                });
    }

    /**
     * 请求基础知识下的数据*/
    private void showJczsData1() {
        String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeDetail1/getNutritionKnowledgeDetail1List?telphone=" + username)
                .addParams("types", "基础知识")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // processData1 reads recyclerViewJczs when the answer arrives. Only the
                        // "基础知识" branch assigns it, and it does so before calling this method.
                        processData1(s);
                    }
                });
    }

    /**
     * 关联基础知识 处理数据
     */

    private void processData1(String s) {
        KnowledgeBean knowledgeBean = JSONObject.parseObject(s, new TypeReference<KnowledgeBean>() {
        });
        // An empty list leaves the page's list without an adapter or layout manager.
        if (knowledgeBean.getData().size() > 0) {
            adapterJczs = new KnowledgeJczsAdapter(mContext, knowledgeBean.getData());
            adapterJczs.setOnItemClickListener(new KnowledgeJczsAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            recyclerViewJczs.setAdapter(adapterJczs);
            recyclerViewJczs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
    }


    /**
     * 关联基础知识 处理数据
     */

    private void processData(String s) {
        KnowledgeBean knowledgeBean = JSONObject.parseObject(s, new TypeReference<KnowledgeBean>() {

        });
        // The list is stored before the empty check, so an empty answer still replaces listData
        // while leaving the view unchanged.
        listData = knowledgeBean.getData();

        if (listData.size() > 0) {
            adapterJczs = new KnowledgeJczsAdapter(mContext, listData);
            adapterJczs.setOnItemClickListener(new KnowledgeJczsAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            // This uses the field at answer time. Both callers' answers land in the "全部" page's
            // top list.
            recyclerView.setAdapter(adapterJczs);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
    }


    /**
     * 各 tab 页面的适配器*/
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return mCurrentItemCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The pager position is mapped back to a page, and the page is stored as the view's
            // tag so getItemPosition can recover it later.
            KnowledgePage page = KnowledgePage.getPage(position);
            View itemView = getPageView(page);
            itemView.setTag(page);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A cached view is reused across instantiations. This works because destroyItem
            // detaches it from the container, so it has no parent when it is added again.
            container.addView(itemView, layoutParams);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached, not dropped from mPageMap, so it can be reattached later.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Decides, after notifyDataSetChanged, whether a cached view stays. For example, with
            // mCurrentItemCount at 6, the page at position 5 gets POSITION_UNCHANGED. If the count
            // dropped to 4, pages 4 and 5 would get POSITION_NONE and be removed. A view without a
            // KnowledgePage tag is always dropped.
            View itemView = (View) object;
            Object tag = itemView.getTag();
            if (tag instanceof KnowledgePage) {
                int tabShowIndex = ((KnowledgePage) tag).getPosition();
                if (tabShowIndex >= mCurrentItemCount) {
                    return PagerAdapter.POSITION_NONE;
                } else {
                    return PagerAdapter.POSITION_UNCHANGED;
                }
            }
            return PagerAdapter.POSITION_NONE;
        }
    };


    /**
     * 按分类名搜索知识
     *
     * @param keyword 分类名
     */
    private void showErjiData(String keyword) {
        // This looks up the user with mContext rather than getActivity. The value is again
        // appended to the URL as is.
        String username = new VersionUtils().getUserInfo(mContext);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone=" + username)
                .addParams("classificationname", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The full response body is logged before parsing.
                        Log.e("!!!", s);
                        proceXqssData1(s);
                    }
                });
    }


    /**
     * 关联搜索结果 处理数据
     */

    private void proceXqssData1(String s) {
        KnowledgeBean knowledgeBean = JSON.parseObject(s, new TypeReference<KnowledgeBean>() {
        });
        // A non-empty result gets a fresh adapter each time. An empty one clears the adapter so
        // old results disappear, while the layout manager set earlier stays.
        if (knowledgeBean.getData().size() > 0) {
            adapterErji = new KnowledgeErjiAdapter(mContext, knowledgeBean.getData());
            recycler_ss_view.setAdapter(adapterErji);
            recycler_ss_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        } else {
            recycler_ss_view.setAdapter(null);
        }
    }


    /**
     * Searches by title on the table endpoint and passes the answer to processData. A hit
     * therefore replaces listData and the "全部" page's top list, not the search list.
     */
    private void showSerchData(String title) {
        String username = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone=" + username)
                .addParams("title", title)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("!!", s);
                        // processData builds no adapter for an empty result, so the top list then
                        // keeps its earlier contents.
                        processData(s);
                    }
                });
    }


}
