/*
 * Builds one grid cell per second-level category, each showing its name, an update count and a
 * nested list of entries. For each cell, getView asks the server for a max id keyed by the user's
 * phone number and category. That id, or 0 on a non-200 code or empty data, feeds a count request
 * whose reply fills the update count. Another request fills the cell's nested list through
 * processData. Touching a nested list hides the grid, shows the outer RecyclerView and fills it
 * through processData1 with the category's full list.
 */
package com.example.dayangzhijia.knowledge.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.bean.GetMaxIdBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeErBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 描述：二级分类适配器
 */
public class KnowledgeGdAdapter extends BaseAdapter {
    /**
     * Rebuilt by processData for each list reply, so it refers to whichever cell's reply came
     * last.
     */
    private KnowledgeRAdapter adapter;
    private GridView gridView;
    private Context mContext;
    private List<KnowledgeBean.DataBean> knowledgeList;
    private KnowledgeAdapter knowledgeAdapter;
    /**
     * Outer list that replaces the grid when any cell's nested list is touched; set once in the
     * constructor and shared by every cell.
     */
    private RecyclerView recyclerView;
    private List<KnowledgeErBean.DataBean> knowledgeBeanList;
    /**
     * Written from the max-id reply and read right after, inside the same callback, so each count
     * request carries the value from its own reply even though all cells share the field.
     */
    private String maxId="";

    //构造方法传递参数

    public KnowledgeGdAdapter (Context context, List<KnowledgeErBean.DataBean> knowledgeBeanList, RecyclerView recyclerView, GridView gridView){
        this.knowledgeBeanList = knowledgeBeanList;
        this.mContext = context;
        this.recyclerView=recyclerView;
        this.gridView=gridView;
    }
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }
    //重写的方法
    @Override
    public int getCount() {
        return knowledgeBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return knowledgeBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A new cell is inflated on every call and the recycled view argument is not used, so each
        // call also sends all of the cell's requests again.
        View viewgrid = View.inflate(mContext, R.layout.knowledge_item1,null);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_erjibiaoti = viewgrid.findViewById(R.id.tv_erjibiaoti);
        //更新数量
        viewHolder.tv_genxingnum = viewgrid.findViewById(R.id.tv_genxingnum);
        viewHolder.recyclerView = viewgrid.findViewById(R.id.recycler_view);
        //跳转
        viewHolder.linearLayout = viewgrid.findViewById(R.id.ll_tiaozhuan);

        viewHolder.tv_erjibiaoti.setText(knowledgeBeanList.get(i).getClassificationname());
        // Fires on each touch event of the nested list, such as down, move and up, so one gesture
        // can switch the views and send the full-list request more than once.
        viewHolder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.e("dianji","dianji");
                gridView.setVisibility(view.GONE);
                recyclerView.setVisibility(view.VISIBLE);
                //获取username
                VersionUtils versionUtils = new VersionUtils();
                String username = versionUtils.getUserInfo(mContext);
                OkHttpUtils
                        .post()
                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone="+username)

                        .addParams("classificationname",knowledgeBeanList.get(i).getClassificationname().toString())

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, final Exception e, int id) {
                                Log.e("TAG",e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                processData1(response,viewHolder);
                            }
                        });
                // Returning false leaves the event unconsumed, so the nested list still gets it
                // for scrolling and its own clicks.
                return false;
            }
        });
        VersionUtils versionUtils = new VersionUtils();
        final String username = versionUtils.getUserInfo(mContext);
//        获取最大id，再据此获取更新数量和列表数据
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeMaxid/getNutritionKnowledgeMaxidList?telphone="+username)

                .addParams("classificationname",knowledgeBeanList.get(i).getClassificationname().toString())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        Log.e("TAG",e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The max id falls back to "0" both for a non-200 code and for an empty
                        // data list. A code 200 reply whose first data item has maxid 57 gives
                        // "57".
                        GetMaxIdBean getMaxIdBean = JSON.parseObject(response,new TypeReference<GetMaxIdBean>(){});
                        JSON.parseObject(response);
                        if(getMaxIdBean.getCode()==200){
                            if (getMaxIdBean.getData().size()>0){
                                maxId = String.valueOf(getMaxIdBean.getData().get(0).getMaxid());
                            }
                            else {
                                maxId = "0";
                            }
                        }
                        else{
                            maxId = "0";
                        }
                        // Nested inside the max-id reply because it needs maxId; the data string
                        // of a code 200 reply is shown as the cell's update count.
                        OkHttpUtils
                                .post()
                                .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/getTotal")

                                .addParams("id",maxId)
                                .addParams("classificationname",knowledgeBeanList.get(i).getClassificationname().toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, final Exception e, int id) {
                                        Log.e("TAG",e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        JSONObject jsonObject = JSON.parseObject(response);
                                        // The code is read as text, so a numeric 200 in the JSON
                                        // also matches; any other code leaves the count text as it
                                        // was.
                                        if (jsonObject.getString("code").equals("200")){
                                            viewHolder.tv_genxingnum.setText(jsonObject.getString("data"));
                                        }
                                    }
                                });
                        // Sent right after the count request rather than in its callback, so the
                        // two replies can arrive in either order; they fill different views.
                        OkHttpUtils
                                .post()
                                .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList1?telphone="+username)

                                .addParams("classificationname",knowledgeBeanList.get(i).getClassificationname())

                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, final Exception e, int id) {
                                        Log.e("TAG",e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e("sitiao",response);
                                        processData(response,viewHolder);
                                    }
                                });
                    }
                });




        return viewgrid;
    }
    public class ViewHolder{
        TextView tv_erjibiaoti,tv_genxingnum;
        RecyclerView recyclerView;
        LinearLayout linearLayout;
    }

    /**
     * Puts a KnowledgeAdapter in mode 4 over the category's entries onto the outer list; the
     * holder argument is not used. A reply without a data list leaves the outer list unchanged.
     */
    private void processData1(final String response, final ViewHolder holder) {
        KnowledgeBean knowledgeBean = JSON.parseObject(response, new TypeReference<KnowledgeBean>() {});
        knowledgeList = knowledgeBean.getData();
        if(knowledgeList!=null){
            knowledgeAdapter=new KnowledgeAdapter(mContext,knowledgeList,4);
            recyclerView.setAdapter(knowledgeAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        }
    }
    /**
     * Fills the nested list of the cell captured in getView with a KnowledgeRAdapter that also
     * receives the outer list and grid; a reply without a data list leaves that cell's list empty.
     */
    private void processData(final String response, final ViewHolder holder) {
        KnowledgeBean knowledgeBean = JSON.parseObject(response, new TypeReference<KnowledgeBean>() {});
        knowledgeList = knowledgeBean.getData();
        if(knowledgeList!=null){
            adapter=new KnowledgeRAdapter(mContext,knowledgeList,recyclerView,gridView);
            adapter.setOnItemClickListener(new KnowledgeRAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                }
            });
            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        }
    }

}
