/*
 * Binds a list of knowledge categories to rows that each show a title. Tapping a row hides the
 * caller's GridView, shows the caller's RecyclerView and posts a request for that category's
 * knowledge list, which processData1 installs there as a KnowledgeAdapter. Inside that response a
 * second request fetches an id for the category. A third request then saves that id as the user's
 * maxid: with the full user-info map when the id response has code "200", otherwise with only the
 * phone number and maxid "0". The two views belong to the hosting screen, so this adapter changes
 * views outside its own rows.
 */
package com.example.dayangzhijia.knowledge.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class KnowledgeRAdapter extends RecyclerView.Adapter<KnowledgeRAdapter.ViewHolder> {

    private Context context;
    private List<KnowledgeBean.DataBean> dataBeans;
    private LayoutInflater mInflater;
    private OnItemClickListener listener;
    /**
     * Shared with the hosting screen; a row tap makes recyclerView visible, hides gridView and
     * replaces recyclerView's adapter.
     */
    private RecyclerView recyclerView;
    private GridView gridView;
    private KnowledgeAdapter knowledgeAdapter;
    /**
     * The list parsed by processData1 from the most recent tap's response; each response replaces
     * it.
     */
    private List<KnowledgeBean.DataBean> knowledgeList;
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Overwritten by getUserInfoAll before the maxid save, which reads the keys usernum, username,
     * appnum and telphone from it.
     */
    private HashMap<String, String> map = new HashMap<>();

    public KnowledgeRAdapter(Context context, List<KnowledgeBean.DataBean> dataBeans, RecyclerView recyclerView, GridView gridView) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.recyclerView = recyclerView;
        this.gridView = gridView;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(mInflater.inflate(R.layout.knowledge_item1_1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click handler and every chained callback capture this position and read dataBeans at
        // it when each response arrives, so the list must still hold that index by then.
        holder.tv_title.setText(dataBeans.get(position).getTitle());
        holder.ll_xiangqng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility switches before the request, so the list area shows at once and is
                // filled when the response arrives.
                gridView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The stored user value goes into the telphone query parameter here and is reused
                // as telphone in the fallback maxid save.
                String username = new VersionUtils().getUserInfo(context);
                // The tapped row's classification name is sent as a form field; calling toString()
                // on it throws if the bean holds null.
                OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone=" + username)
                        .addParams("classificationname", dataBeans.get(position).getClassificationname().toString()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The list is installed first; the id request is sent only after this list
                        // request has succeeded, and never from its error path.
                        processData1(s ,holder);
                        //知识获取id
                        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/getId")
                                .addParams("classificationname", dataBeans.get(position).getClassificationname().toString()).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e("TAG", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                Log.e("get id ", s);
                                JSONObject jsonObject = JSON.parseObject(s);

                                // The code is compared as a string. On "200" the returned data
                                // becomes maxid and is sent with the full user identity; any other
                                // code saves maxid "0" with only the phone number.
                                if (jsonObject.getString("code").equals("200")) {

                                    // Replaces the map field rather than merging into it, so only
                                    // the latest user info is kept.
                                    map = versionUtils.getUserInfoAll(context);
                                    OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeMaxid/saveNutritionKnowledgeMaxid")
                                            .addParams("userNum", map.get("usernum"))
                                            .addParams("username", map.get("username"))
                                            .addParams("appNum", map.get("appnum"))
                                            .addParams("telphone", map.get("telphone"))
                                            .addParams("maxid", jsonObject.getString("data"))
                                            .addParams("classificationname", dataBeans.get(position).getClassificationname().toString()).build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            Log.e("TAG", String.valueOf(e.getMessage()));
                                        }

                                        @Override
                                        public void onResponse(String s, int i) {
                                            JSONObject jsonObject = JSON.parseObject(s);
                                            Log.e("xzcg", s);
                                            if (jsonObject.getString("code").equals("200")) {
                                                String data = jsonObject.getString("data");
                                            }
                                        }
                                    });
                                } else {
                                    OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeMaxid/saveNutritionKnowledgeMaxid")
                                            .addParams("telphone", username)
                                            .addParams("maxid", "0")
                                            .addParams("classificationname", dataBeans.get(position).getClassificationname().toString()).build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            Log.e("TAG", String.valueOf(e.getMessage()));
                                        }

                                        @Override
                                        public void onResponse(String s, int i) {
                                            JSONObject jsonObject = JSON.parseObject(s);
                                            Log.e("xzcg", s);
                                            if (jsonObject.getString("code").equals("200")) {
                                                String data = jsonObject.getString("data");
                                            }
                                        }
                                    });
                                }
                            }

                        });
                    }
                });
            }
        });
    }

    private void processData1(String s, ViewHolder holder) {
        // The anonymous TypeReference subclass carries the generic type to fastjson. When getData
        // returns null, recyclerView keeps whatever adapter it already had.
        KnowledgeBean knowledgeBean = JSON.parseObject(s, new TypeReference<KnowledgeBean>() {
        });
        knowledgeList = knowledgeBean.getData();
        if (knowledgeList != null ) {
            // typeNum 4 is the same value KnowledgeFragment passes for its rbDt category list.
            knowledgeAdapter = new KnowledgeAdapter(context, knowledgeList, 4);
            recyclerView.setAdapter(knowledgeAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    /**
     * Looks up the title text and the tappable container once for each inflated row, so binding
     * only sets text and a listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private LinearLayout ll_xiangqng;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            ll_xiangqng = (LinearLayout) itemView.findViewById(R.id.ll_xiangqng);
        }
    }
}
