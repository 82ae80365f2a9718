/*
 * Binds KnowledgeBean.DataBean entries to knowledge_item4 rows. Each bind sets the entry's title
 * at once, then posts that title to the detail endpoint. The first detail's image file name is
 * loaded into ivZdPic1 through Glide from the upload2 base path. A reply is dropped when the
 * holder has since been rebound to another position. Each reply also overwrites one adapter-wide
 * htmlName field.
 */
package com.example.dayangzhijia.knowledge.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class KnowledgeDtAdapter extends RecyclerView.Adapter<KnowledgeDtAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Kept as passed in; the row count and each row's title come straight from it.
     */
    private List<KnowledgeBean.DataBean> dataBeanList;
    private Context mContext;
    /**
     * Shared by all rows and overwritten by every detail reply, so it holds the value from
     * whichever row answered last.
     */
    private String htmlName;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public KnowledgeDtAdapter(Context mContext, List<KnowledgeBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.knowledge_item4, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The title is set before the request, so a row still shows text if the request fails or
        // returns no data.
        holder.tvDetails1.setText(dataBeanList.get(position).getTitle());

        String KNOWLEDGE_URL = "http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList";
        // One request per bind, keyed by title; scrolling a row back into view sends it again.
        OkHttpUtils.post().url(KNOWLEDGE_URL)
                .addParams("title", dataBeanList.get(position).getTitle()).build().execute(new StringCallback() {
            @Override

            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", String.valueOf(e.getMessage()));
            }

            @Override

            public void onResponse(String response, int id) {
                // If the holder was recycled to another position before the reply arrived, the
                // reply is ignored so it cannot paint another row's image.
                if (holder.getAdapterPosition() != position) return;

                KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                });

                if (knowledgeDetailBean.getData().size() > 0) {

                    // Only the last path segment is kept. For example, "/img/a.png" becomes
                    // "a.png" before being appended to the upload2 base. A null image URL becomes
                    // "null" through String.valueOf.
                    File file = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getImageUrl()));

                    Log.e("pictop", file.getName() + response);

                    Glide.with(mContext).load("http://203.0.113.10:9012/OHES0502-web/upload2/" + file.getName()).into(holder.ivZdPic1);

                    File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));

                    htmlName = filehtml.getName();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list as given, so changes to it show up only after the adapter
        // is notified.
        return dataBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvDetails1;
        private ImageView ivZdPic1;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDetails1 = itemView.findViewById(R.id.tv_details1);
            ivZdPic1 = itemView.findViewById(R.id.iv_zd_pic1);
        }
    }
}
