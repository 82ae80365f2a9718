/*
 * Binds each knowledge entry to a row showing its record time, details and title, then asks the
 * server for that title's detail records to fill in the row's picture. The first detail record
 * supplies both the image, loaded by Glide from the upload folder using only the file name of its
 * image path, and a page name. Tapping a row's link area sends the same detail request again. On a
 * non-empty reply it opens KnowledgeHtmlActivity with that page's file name as the htmlName extra.
 */
package com.example.dayangzhijia.knowledge.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.activity.KnowledgeHtmlActivity;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class KnowledgeErjiAdapter extends RecyclerView.Adapter<KnowledgeErjiAdapter.ViewHolder> {
    /**
     * File name of a detail page, written by every bind reply and every click reply; all rows
     * share it, so it holds whichever reply arrived last.
     */
    private String htmlName;
    private LayoutInflater mInflater;
    /**
     * Row data indexed by adapter position; getItemCount returns its size, so the list must not be
     * null.
     */
    private List<KnowledgeBean.DataBean> dataBeanList;
    //     构造方法传参
    public KnowledgeErjiAdapter(Context context, List<KnowledgeBean.DataBean> data) {
        this.context = context;
        this.dataBeanList = data;
        mInflater = LayoutInflater.from(context);
    }
    private Context context;

    @NonNull
    @Override
    public KnowledgeErjiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passes the parent so the row gets its layout params, but with attachToRoot false,
        // because RecyclerView attaches rows itself.
        return new ViewHolder(mInflater.inflate(R.layout.knowledge_erji_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeErjiAdapter.ViewHolder holder, final int position) {
        holder.tv_time.setText(dataBeanList.get(position).getRecordTime());
        holder.tv_details.setText(dataBeanList.get(position).getDetails());
        holder.tv_title.setText(dataBeanList.get(position).getTitle());

        // Each bind sends a request, so a row scrolled back into view asks for its details again;
        // nothing here caches the reply.
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")

                .addParams("title",dataBeanList.get(position).getTitle())

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        Log.e("TAG",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The holder may be recycled for another row before this asynchronous
                        // reply comes back. For example, if the holder was bound at position 3 and
                        // then rebound at 10, the reply for 3 is dropped rather than painting 3's
                        // picture on row 10. A detached holder reports -1 and is dropped too.
                        if (holder.getAdapterPosition() != position) return;
                        KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {});
                        if (knowledgeDetailBean.getData().size() > 0){
                            // Wrapping the path in File keeps only its last segment, so a stored
                            // path like dir/sub/a.jpg becomes a.jpg, which is appended to the
                            // upload folder URL; String.valueOf turns a null path into the text
                            // null.
                            File file = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getImageUrl()));
                            Glide.with(context).load("http://203.0.113.11:9012/OHES0502-web/upload2/"+file.getName()).into(holder.iv_picture);

                            File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                            htmlName = filehtml.getName();
                        }
                    }
                });
        // The click does not read htmlName as set during binding; it fetches the details again, so
        // the page opened comes from a reply for this row's title.
        holder.ll_goxiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpUtils
                        .post()
                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")

                        .addParams("title",dataBeanList.get(position).getTitle())

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, final Exception e, int id) {
                                Log.e("TAG",String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {});
                                // Nothing happens when the title has no detail records; otherwise
                                // the first record's url, reduced to its file name, goes to
                                // KnowledgeHtmlActivity under the htmlName key.
                                if (knowledgeDetailBean.getData().size() > 0){
                                    File file = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                    htmlName = file.getName();
                                    Log.e("html",htmlName);
                                    Intent intent = new Intent();
                                    intent.setClass(context, KnowledgeHtmlActivity.class);
                                    intent.putExtra("htmlName",htmlName);
                                    context.startActivity(intent);
                                }
                            }
                        });
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }
    /**
     * Looks up the row's views once when the holder is created, so each bind only sets their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title,tv_details,tv_title_pinyin,tv_time;
        private ImageView iv_picture;
        private LinearLayout ll_goxiangqing;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_details = itemView.findViewById(R.id.tv_details);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            ll_goxiangqing = itemView.findViewById(R.id.ll_goxiangqing);
        }
    }
}
