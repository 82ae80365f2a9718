/*
 * Binds a list of titles to knowledge_item rows and fetches each row's content over the network
 * while binding. Each bind posts the item's toString() as title, with isDel=false, to the list
 * endpoint. When the first returned entry is not marked top, the ll_no_top block is shown with its
 * title and details. A second request to the detail endpoint then loads two thumbnails with Glide
 * and records htmlName. Clicking ll_html queries the detail endpoint again and opens
 * KnowledgeHtmlActivity with the file name of the detail URL. Each bind-time callback compares the
 * holder's current adapter position with the bound position and drops responses that belong to a
 * recycled row.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.activity.KnowledgeHtmlActivity;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeDetailBean;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Raw list whose items are used only through toString(), as the title sent to the server. It
     * is kept as passed in, and getItemCount reads its size directly.
     */
    private List list;
    private Context context;
    /**
     * One field shared by every row. Each detail response overwrites it, so after scrolling it
     * holds the name from whichever row answered last. The click path recomputes its own value
     * before launching.
     */
    private String htmlName;

    public void setOnItemClickListener(CollectionAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public CollectionAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.knowledge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The user info is read on every bind and sent as the telphone query parameter.
        VersionUtils versionUtils = new VersionUtils();
        String username = versionUtils.getUserInfo(context);
        String KNOWLEDGE_URL = "http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeTable/getNutritionKnowledgeTableList?telphone=" + username;
        Log.e("li size", String.valueOf(list.size()));
        // A new request is sent on every bind. Scrolling a row back into view fetches its data
        // again.
        OkHttpUtils.post().url(KNOWLEDGE_URL)
                .addParams("title", list.get(position).toString())
                .addParams("isDel", "false").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                // Rows are recycled. If this holder was rebound before the reply arrived (for
                // example bound to 3, then to 10), getAdapterPosition returns 10, not 3, and the
                // stale reply is ignored. NO_POSITION (-1) is ignored the same way.
                if (holder.getAdapterPosition() != position) return;
                KnowledgeBean knowledgeBean = JSONObject.parseObject(response, new TypeReference<KnowledgeBean>() {
                });
                // Replies with any code other than 200, or with an empty data list, leave the
                // row's views untouched.
                if (knowledgeBean.getCode() == 200) {
                    Log.e("~~~", response + list.get(position).toString());
                    if (knowledgeBean.getData().size() > 0) {
                        Log.e("~!!!", response + list.get(position).toString());

                        // Only the first entry of the reply is used. A top entry hides the
                        // ll_no_top block, and a non-top entry shows and fills it.
                        if (knowledgeBean.getData().get(0).isIsTop() == false) {
                            holder.linearLayoutNo.setVisibility(View.VISIBLE);
                            holder.tvTitle.setText(knowledgeBean.getData().get(0).getTitle());
                            holder.tvDetails.setText(knowledgeBean.getData().get(0).getDetails());
                            // The detail lookup is keyed by the title returned from the list
                            // reply, not by the list item itself.
                            String KNOWLEDGE_URL = "http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList";
                            OkHttpUtils.post().url(KNOWLEDGE_URL)
                                    .addParams("title", knowledgeBean.getData().get(0).getTitle()).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("TAG", String.valueOf(e.getMessage()));

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Same recycled-row check as the outer callback, applied again
                                    // because this reply arrives later still.
                                    if (holder.getAdapterPosition() != position) return;
                                    KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                                    });
                                    if (knowledgeDetailBean.getData().size() > 0) {
                                        // File is used only to take the last path segment. For
                                        // example, "/files/pic.jpg" becomes "pic.jpg", which is
                                        // appended to the upload2 base. String.valueOf turns a
                                        // null URL into "null".
                                        File file = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getImageUrl()));
                                        Log.e("pic", file.getName());
                                        Glide.with(context).load("http://203.0.113.10:9012/OHES0502-web/upload2/" + file.getName()).into(holder.ivPic1);
                                        File filevideo = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getVideoUrl()));
                                        // The video URL's file name is loaded into the second
                                        // image view through the same Glide call.
                                        Glide.with(context).load("http://203.0.113.10:9012/OHES0502-web/upload2/" + filevideo.getName()).into(holder.ivPic2);
                                        File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                        // Overwrites the adapter-wide htmlName; the click handler
                                        // below does not depend on this value.
                                        htmlName = filehtml.getName();

                                    }
                                }
                            });
                        } else {
                            holder.linearLayoutNo.setVisibility(View.GONE);
                        }

                        // Attached for every row whose reply has data, whether or not the entry is
                        // marked top.
                        holder.linearLayouthtml.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                // The logged value is whatever row last wrote the shared field,
                                // which may not be this row.
                                Log.e("html", String.valueOf(htmlName));
                                String KNOWLEDGE_URL = "http://203.0.113.10:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList";
                                // Queries the detail again with the title captured for this row,
                                // so the launched page matches the clicked row rather than the
                                // shared field.
                                OkHttpUtils.post().url(KNOWLEDGE_URL)
                                        .addParams("title", knowledgeBean.getData().get(0).getTitle()).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e("TAG", String.valueOf(e.getMessage()));

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                                        });
                                        if (knowledgeDetailBean.getData().size() > 0) {
                                            File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                            htmlName = filehtml.getName();
                                            Log.e("html", htmlName);
                                            Intent intent = new Intent();
                                            // Starts the activity from the Context given to the
                                            // constructor.
                                            intent.setClass(context, KnowledgeHtmlActivity.class);
                                            intent.putExtra("htmlName", htmlName);
                                            context.startActivity(intent);
                                        }

                                    }
                                });

                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views so each bind avoids repeated lookups; only the views the bind path
     * uses are looked up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvDetails;
        private TextView tvTitle1;
        private TextView tvDetails1;
        private TextView tvZhuanfa1;
        private TextView tvShouchang1;
        private TextView tvDianzan1;
        private TextView tvZhuanfa;
        private TextView tvShouchang;
        private TextView tvDianzan;
        private ImageView ivZdPic1;
        private ImageView ivZdPic2;
        private ImageView ivPic1;
        private ImageView ivPic2;
        private LinearLayout linearLayouthtml;
        private LinearLayout linearLayoutNo;
        private LinearLayout linearLayout;
        private LinearLayout ll_shouchang;
        private LinearLayout ll_shouchang1;
        private LinearLayout linearLayoutzdhtml;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDetails = itemView.findViewById(R.id.tv_details);
            tvTitle1 = itemView.findViewById(R.id.tv_title1);
            tvDetails1 = itemView.findViewById(R.id.tv_details1);

            tvZhuanfa1 = itemView.findViewById(R.id.tv_zhuanfa1);
            tvShouchang1 = itemView.findViewById(R.id.tv_shouchang1);
            tvDianzan1 = itemView.findViewById(R.id.tv_dianzan1);

            linearLayoutNo = itemView.findViewById(R.id.ll_no_top);


            ivZdPic1 = itemView.findViewById(R.id.iv_zd_pic1);

            ivPic1 = itemView.findViewById(R.id.iv_pic1);
            ivPic2 = itemView.findViewById(R.id.iv_pic2);
            linearLayouthtml = itemView.findViewById(R.id.ll_html);
            ll_shouchang = itemView.findViewById(R.id.ll_shouchang);
        }
    }
}
