/*
 * Shows nutrition knowledge in one of two views, chosen by a row of radio buttons. rbQb shows the
 * full list in recyclerView with typeNum 5. rbDt fetches a category-filtered list into
 * recyclerView with typeNum 4. rbJc, rbYs, rbWst and rbXj fetch that category's detail entries
 * into gridView through KnowledgeGdAdapter. Typing in the search box or tapping the search icon
 * queries by title and fills recyclerView. initView must find the views before initData loads the
 * full list and wires the listeners; onResume and swipe-to-refresh reload according to the checked
 * buttons. Each load is an asynchronous POST keyed by the user value from VersionUtils, and each
 * response replaces the adapter.
 */
package com.example.dayangzhijia.knowledge.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeAdapter;
import com.example.dayangzhijia.knowledge.adapter.KnowledgeGdAdapter;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeErBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class KnowledgeFragment extends BaseFragment {


    /**
     * Shared by the full list, the rbDt list and search results; processData builds a new adapter
     * for it on every response.
     */
    RecyclerView recyclerView;

    private KnowledgeAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llZuixin;
    private TextView textView, tvTitle, tvDetails;
    private String title;
    private TextView tvZhuanfa, tvShouchang, tvDianzan;
    private RadioGroup radioGroup;
    RadioButton rbJc, rbQb, rbWst, rbYs, rbXj, rbDt;
    private KnowledgeGdAdapter adapterGd;
    /**
     * Shown for the four grid buttons; each showGdData response gives it a new KnowledgeGdAdapter.
     */
    GridView gridView;
    /**
     * The list from the most recent processData call, whichever request produced it.
     */
    private List<KnowledgeBean.DataBean> listData;
    private ImageView ivSerch;
    private EditText etKnowledgeCx;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_knowledge, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ivSerch = (ImageView) view.findViewById(R.id.iv_serch);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvDetails = (TextView) view.findViewById(R.id.tv_details);
        radioGroup = (RadioGroup) view.findViewById(R.id.tabs);
        rbJc = (RadioButton) view.findViewById(R.id.jc);
        rbYs = (RadioButton) view.findViewById(R.id.ys);
        rbWst = (RadioButton) view.findViewById(R.id.wst);
        rbXj = (RadioButton) view.findViewById(R.id.xj);
        rbDt = (RadioButton) view.findViewById(R.id.dt);
        rbQb = (RadioButton) view.findViewById(R.id.qb);
        etKnowledgeCx = (EditText) view.findViewById(R.id.et_zhishi_cx);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        gridView = (GridView) view.findViewById(R.id.gd_view);
        llZuixin = (LinearLayout) view.findViewById(R.id.ll_zuixin);
        return view;
    }

    private String maxId = "";

    @Override
    public void initData() {
        super.initData();
        // The first load matches the rbQb state: no filter and typeNum 5.
        showAllData("", 5);
        rbQb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rbQb is the only button that shows llZuixin; every other button, rbDt included,
                // hides it.
                llZuixin.setVisibility(View.VISIBLE);//最新课程文字+课程列表
                recyclerView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);

                showAllData("", 5);
            }
        });
        rbJc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbJc.getText();
                llZuixin.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // Clearing the search box fires onTextChanged with empty text, which the watcher
                // skips, so no title query is sent alongside the category load.
                etKnowledgeCx.setText("");
                Log.e("dianji", String.valueOf(rbJc.getText()));
                // The button's display text is sent as the types value, so the server's category
                // name must match the label text exactly.
                showGdData(rbJc.getText().toString());//根据分类来显示
            }
        });
        rbYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbYs.getText();
                etKnowledgeCx.setText("");
                llZuixin.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                Log.e("dianji", String.valueOf(rbYs.getText()));
                showGdData(rbYs.getText().toString());//根据分类来显示
            }
        });
        rbWst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbWst.getText();
                etKnowledgeCx.setText("");
                llZuixin.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                Log.e("dianji", String.valueOf(rbWst.getText()));
                showGdData(rbWst.getText().toString());//根据分类来显示
            }
        });
        rbXj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbXj.getText();
                llZuixin.setVisibility(View.GONE);
                etKnowledgeCx.setText("");
                recyclerView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                Log.e("dianji", String.valueOf(rbXj.getText()));
                showGdData(rbXj.getText().toString());//根据分类来显示
            }
        });
        rbDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etKnowledgeCx.setText("");
                rbDt.getText();
                llZuixin.setVisibility(View.GONE);
                // Unlike the other category buttons, rbDt stays on recyclerView and uses the list
                // endpoint with typeNum 4.
                recyclerView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                Log.e("dianji", String.valueOf(rbDt.getText()));
                showData(rbDt.getText().toString(), 4);//根据分类来显示
            }
        });

//        根据标题来显示
        etKnowledgeCx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is skipped. Every non-empty change sends its own request, and
                // whichever response arrives last sets the list.
                if (!charSequence.toString().equals("")) {
                    showSerchData(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon sends the current text even when it is empty, unlike the watcher, so an
                // empty box queries with an empty title.
                showSerchData(etKnowledgeCx.getText().toString());
            }
        });
        // A zero delay still posts the Runnable to the end of the main thread's message queue; the
        // spinner is stopped at once and the reload runs without waiting.
        swipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                // Whenever rbDt is not checked, the full list is requested first. For the grid
                // buttons it is loaded into the hidden recyclerView, and with rbQb checked it is
                // requested again just below.
                if (!rbDt.isChecked()) showAllData("", 5);
                // These are separate ifs, not else-ifs, so every button reported as checked runs
                // its own branch and request.
                if (rbQb.isChecked()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    showAllData("", 5);
                }
                if (rbDt.isChecked()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    Log.e("dianji", rbDt.getText().toString());
                    showData(rbDt.getText().toString(), 4);//根据分类来显示
                }
                if (rbXj.isChecked()) {
                    recyclerView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    Log.e("dianji", rbXj.getText().toString());
                    showGdData(rbXj.getText().toString());//根据分类来显示
                }
                if (rbWst.isChecked()) {
                    recyclerView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    Log.e("dianji", rbWst.getText().toString());
                    showGdData(rbWst.getText().toString());//根据分类来显示
                }
                if (rbJc.isChecked()) {
                    recyclerView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    Log.e("dianji", rbJc.getText().toString());
                    showGdData(rbJc.getText().toString());//根据分类来显示
                }
                if (rbYs.isChecked()) {
                    recyclerView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    Log.e("dianji", rbYs.getText().toString());
                    showGdData(rbYs.getText().toString());//根据分类来显示
                }
            }
        }, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same selection logic as the refresh handler, so returning to the screen reloads the data
        // for the current tab.
        if (!rbDt.isChecked()) showAllData("", 5);
        if (rbQb.isChecked()) {
            recyclerView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            showAllData("", 5);
        }
        if (rbDt.isChecked()) {
            recyclerView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            Log.e("dianji", rbDt.getText().toString());
            showData(rbDt.getText().toString(), 4);//根据分类来显示
        }
        if (rbXj.isChecked()) {
            recyclerView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            Log.e("dianji", rbXj.getText().toString());
            showGdData(rbXj.getText().toString());//根据分类来显示
        }
        if (rbWst.isChecked()) {
            recyclerView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            Log.e("dianji", rbWst.getText().toString());
            showGdData(rbWst.getText().toString());//根据分类来显示
        }
        if (rbJc.isChecked()) {
            recyclerView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            Log.e("dianji", rbJc.getText().toString());
            showGdData(rbJc.getText().toString());//根据分类来显示
        }
        if (rbYs.isChecked()) {
            recyclerView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            Log.e("dianji", rbYs.getText().toString());
            showGdData(rbYs.getText().toString());//根据分类来显示
        }
    }


    /**
     * 显示所有的数据
     */
    final void showAllData(String types, int typeNum) {
        String username = new VersionUtils().getUserInfo(getActivity());
        // Only the telphone query parameter is sent, with no form fields, so the server returns
        // the list without a category or title filter.
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone=" + username).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                // typeNum is passed through unchanged to the KnowledgeAdapter that processData
                // builds.
                processData(s, typeNum);
            }
        });
    }

    /**
     * 根据分类显示数据
     */
    final void showData(String types, int typeNum) {
        String username = new VersionUtils().getUserInfo(getActivity());
        // An empty title is sent along with types, so only the category narrows this query.
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone=" + username)
                .addParams("types", types).addParams("title", "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("@@@", s);
                processData(s, typeNum);
            }
        });
    }

    /**
     * 根据分类显示数据
     */
    final void showGdData(String types) {
        String username = new VersionUtils().getUserInfo(getActivity());
        // Uses the detail endpoint instead of the list endpoint, and its response is parsed as
        // KnowledgeErBean for the grid.
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail1/getNutritionKnowledgeDetail1List?telphone=" + username)
                .addParams("types", types).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                processGdData(s);
            }
        });
    }


    private void processGdData(String s) {
        // Each response builds a new KnowledgeGdAdapter and replaces gridView's adapter. The
        // adapter is also given recyclerView and gridView.
        final KnowledgeErBean knowledgeBean = JSON.parseObject(s, new TypeReference<KnowledgeErBean>() {
        });
        Log.e("!!!!", String.valueOf(knowledgeBean.getData().size()));
        adapterGd = new KnowledgeGdAdapter(getActivity(), knowledgeBean.getData(), recyclerView, gridView);
        // The item click callback registered here has an empty body.
        adapterGd.setOnItemClickListener(new KnowledgeGdAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
        gridView.setAdapter(adapterGd);
    }


    /**
     * 根据标题查询数据
     */
    private void showSerchData(String title) {
        String username = new VersionUtils().getUserInfo(getActivity());
        // Sends only title, without types, so the search covers all categories.
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone=" + username)
                .addParams("title", title).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("!!", s);
                // Search results always use typeNum 5, the same layout as the full list.
                processData(s, 5);
            }
        });
    }

    private void processData(String s, int typeNum) {
        KnowledgeBean knowledgeBean = JSONObject.parseObject(s, new TypeReference<KnowledgeBean>() {
        });
        listData = knowledgeBean.getData();

        // An empty result clears the adapter instead of keeping old rows; for example, a search
        // that matches nothing leaves the list blank.
        if (listData.size() > 0) {
            adapter = new KnowledgeAdapter(mContext, listData, typeNum);
            adapter.setOnItemClickListener(new KnowledgeAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                }
            });
            recyclerView.setAdapter(adapter);
            // A new vertical LinearLayoutManager is set on every successful load, together with
            // the new adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        } else {
            recyclerView.setAdapter(null);
        }
    }


}
