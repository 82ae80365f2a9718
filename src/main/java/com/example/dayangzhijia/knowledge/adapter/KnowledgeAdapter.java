/*
 * Shows a list of knowledge entries as RecyclerView rows in one of three layouts, chosen once for
 * the whole adapter by typeNum, and connects each row's taps to a remote knowledge service. Each
 * bind fills the texts from the local DataBean, then posts the entry title to a detail endpoint.
 * When the reply holds at least one record, it loads that record's pictures with Glide and stores
 * the file name of its page in the shared htmlName field. Page taps repeat the detail request and
 * open KnowledgeHtmlActivity; like, retweet and collect taps post the entry id to counter
 * endpoints, and collect also saves a record built from the current user's info. Every request is
 * asynchronous, so the captured position, the holder and htmlName are all read in callbacks after
 * the bind has already returned.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.activity.KnowledgeHtmlActivity;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;
import com.example.dayangzhijia.knowledge.bean.KnowledgeDetailBean;
import com.example.dayangzhijia.personalcenter.activity.MyCollectionActivity;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.ViewHolder> {

    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater mInflater;
    /**
     * The same list object the caller passed in, not a copy. The adapter only reads it, so the row
     * count and texts follow whatever the caller puts in it.
     */
    private List<KnowledgeBean.DataBean> dataBeanList;
    /**
     * Chooses both the row layout and the binding branch for every row. No setter exists, so it is
     * fixed for the adapter's life. Only 0, 4 and 5 have a binding branch in onBindViewHolder; 1
     * to 3 inflate the same layout as 0.
     */
    private int typeNum;
    /**
     * Used for Glide loads, for reading user info and for starting activities from the tap
     * callbacks.
     */
    private Context mContext;
    /**
     * One field shared by all rows. Each detail reply overwrites it, so after several rows bind it
     * holds the page name from whichever reply arrived last. The page-tap handlers refetch and
     * reassign it before they build their Intent, so the name they pass belongs to the tapped row.
     */
    private String htmlName;
    /**
     * Several tap handlers test this for null before doing anything. While it is unset, the like,
     * retweet, collect and pinned-page taps have no effect.
     */
    private OnItemClickListener listener;
    /**
     * Supplies the signed-in user's stored details. It is consulted at tap time, so each tap reads
     * the values saved at that moment.
     */
    private VersionUtils versionUtils = new VersionUtils();
    /**
     * Replaced by getUserInfoAll on each like, retweet or collect tap. Only the collect requests
     * read its usernum, username, appnum and telphone keys; a missing key yields a null parameter.
     */
    private HashMap<String, String> map = new HashMap<>();

    //定义一个构造函数来接收数据
    public KnowledgeAdapter(Context context, List<KnowledgeBean.DataBean> listData, int typeNum) {
        mContext = context;
        this.dataBeanList = listData;
        this.typeNum = typeNum;
        // The inflater takes the theme of the given context, so rows are styled like the screen
        // that created the adapter.
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Setting any non-null listener enables the guarded taps for rows bound afterwards; passing
     * null disables them again.
     */
    public void setOnItemClickListener(KnowledgeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row of one adapter uses the same layout. Types 0 to 3
        // share knowledge_item, which holds both the pinned and the unpinned panels; 4 and 5 each
        // have their own layout.
        if (typeNum == 0) {
            return new ViewHolder(mInflater.inflate(R.layout.knowledge_item, parent, false));
        } else if (typeNum == 1) {
            return new ViewHolder(mInflater.inflate(R.layout.knowledge_item, parent, false));
        } else if (typeNum == 2) {
            return new ViewHolder(mInflater.inflate(R.layout.knowledge_item, parent, false));
        } else if (typeNum == 3) {
            return new ViewHolder(mInflater.inflate(R.layout.knowledge_item, parent, false));
        } else if (typeNum == 4) {
            return new ViewHolder(mInflater.inflate(R.layout.knowledge_item4, parent, false));
        } else if (typeNum == 5) {
            return new ViewHolder(mInflater.inflate(R.layout.knowledge_item5, parent, false));
        }
        // Reached only when typeNum is outside 0 to 5.
        return null;
    }

    /**
     * Runs for each row as it comes into view and again after notifyItemChanged. Every call issues
     * a new detail request and replaces every click listener on the holder, so the listeners
     * always capture this bind's position and holder instead of those of the row the holder showed
     * before.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 绑定数据
        if (typeNum == 0) {
            // isIsTop chooses the panel. Pinned rows fill the views suffixed 1 and the ivZdPic
            // pictures; other rows fill the unsuffixed views and the ivPic pictures. The unused
            // panel is set to GONE so that a recycled holder never shows both.
            if (dataBeanList.get(position).isIsTop() == true) {
                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.linearLayoutNo.setVisibility(View.GONE);
                holder.tvTitle1.setText(dataBeanList.get(position).getTitle());
                holder.tvDetails1.setText(dataBeanList.get(position).getDetails());
                // Counts are converted with String.valueOf because setText with a bare int would
                // be read as a string resource id.
                holder.tvZhuanfa1.setText(String.valueOf(dataBeanList.get(position).getRetweetsnum()));
                holder.tvDianzan1.setText(String.valueOf(dataBeanList.get(position).getLikeNum()));
                holder.tvShouchang1.setText(String.valueOf(dataBeanList.get(position).getCollectNum()));


                // The detail lookup is keyed by the title, not the id. The first record in the
                // reply supplies the image, video and page paths. The call returns at once, and
                // the views are filled later in onResponse.
                OkHttpUtils.post()
                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")
                        .addParams("title", dataBeanList.get(position).getTitle())
                        .build()

                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failure is only logged. The picture views keep whatever they
                                // last displayed, and htmlName is not changed.
                                Log.e("TAG", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The reply can arrive after this holder has been recycled for
                                // another row. Comparing its current adapter position with the
                                // captured one drops stale replies: a holder bound at 3 and then
                                // rebound at 10 ignores the reply for 3. While an update is
                                // pending, getAdapterPosition returns -1, which also drops the
                                // reply.
                                if (holder.getAdapterPosition() != position) return;
                                // fastjson maps the whole reply onto KnowledgeDetailBean; the
                                // anonymous TypeReference subclass keeps the full generic type for
                                // that mapping.
                                KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                                });


                                // An empty data list leaves the pictures and htmlName exactly as
                                // they were.
                                if (knowledgeDetailBean.getData().size() > 0) {
                                    // String.valueOf turns a null path into the text "null".
                                    // File.getName keeps only the part after the last separator,
                                    // so "/a/b/c.png" becomes "c.png", which is appended to the
                                    // fixed image base address.
                                    File fileimg = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getImageUrl()));
                                    Log.e("pictop", fileimg.getName());
                                    Glide.with(mContext)
                                            .load("http://203.0.113.11:9012/OHES0502-web/upload2/" + fileimg.getName())
                                            .into(holder.ivZdPic1);
                                    // The video path goes through the same reduction to a file
                                    // name and is loaded by Glide as an image into the second
                                    // pinned picture.
                                    File filevideo = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getVideoUrl()));
                                    Glide.with(mContext)
                                            .load("http://203.0.113.11:9012/OHES0502-web/upload2/" + filevideo.getName())
                                            .into(holder.ivZdPic2);
                                    File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                    // Overwrites the shared page name; whichever row's reply comes
                                    // last wins.
                                    htmlName = filehtml.getName();
                                }
                            }
                        });
            } else {
                // The unpinned panel: the same texts as the pinned branch, written to the
                // unsuffixed views.
                holder.linearLayoutNo.setVisibility(View.VISIBLE);
                holder.linearLayout.setVisibility(View.GONE);
                holder.tvTitle.setText(dataBeanList.get(position).getTitle());
                holder.tvDetails.setText(dataBeanList.get(position).getDetails());
                holder.tvDianzan.setText(String.valueOf(dataBeanList.get(position).getLikeNum()));
                holder.tvZhuanfa.setText(String.valueOf(dataBeanList.get(position).getRetweetsnum()));
                holder.tvShouchang.setText(String.valueOf(dataBeanList.get(position).getCollectNum()));
                // The same detail request as in the pinned branch, but the results go to ivPic1
                // and ivPic2.
                OkHttpUtils.post()
                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")
                        .addParams("title", dataBeanList.get(position).getTitle())
                        .build()

                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The same stale-reply guard as in the pinned branch, based on the
                                // position captured by this bind.
                                if (holder.getAdapterPosition() != position) return;
                                KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                                });
                                // With no records, the unpinned pictures and htmlName stay
                                // unchanged.
                                if (knowledgeDetailBean.getData().size() > 0) {
                                    // The image file name is derived as in the pinned branch; only
                                    // the log tag differs.
                                    File fileimg = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getImageUrl()));
                                    Log.e("pic", fileimg.getName());
                                    Glide.with(mContext)
                                            .load("http://203.0.113.11:9012/OHES0502-web/upload2/" + fileimg.getName())
                                            .into(holder.ivPic1);
                                    // The second unpinned picture is loaded from the file name of
                                    // the video path.
                                    File filevideo = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getVideoUrl()));
                                    Glide.with(mContext)
                                            .load("http://203.0.113.11:9012/OHES0502-web/upload2/" + filevideo.getName())
                                            .into(holder.ivPic2);
                                    File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                    htmlName = filehtml.getName();
                                }
                            }
                        });
            }
            // Page tap on the unpinned panel. It needs no listener. It requests the detail again
            // instead of reading htmlName, because that field may hold another row's name by now.
            holder.linearLayouthtml.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Logs the shared value before the refetch; it may belong to a
                            // different row.
                            Log.e("html", String.valueOf(htmlName));
                            OkHttpUtils.post()
                                    .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")
                                    .addParams("title", dataBeanList.get(position).getTitle())
                                    .build()

                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e("TAG", String.valueOf(e.getMessage()));
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            // No position guard here, so the page opens even if
                                            // the row scrolled away before the reply arrived.
                                            KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                                            });
                                            // With no records, the tap does nothing visible.
                                            if (knowledgeDetailBean.getData().size() > 0) {
                                                File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                                htmlName = filehtml.getName();
                                                Log.e("html", htmlName);
                                                Intent intent = new Intent();
                                                intent.setClass(mContext, KnowledgeHtmlActivity.class);
                                                // KnowledgeHtmlActivity reads the bare file name
                                                // under the key "htmlName", not a full path.
                                                intent.putExtra("htmlName", htmlName);
                                                mContext.startActivity(intent);

                                            }

                                        }
                                    });


                        }
                    }
            );
            // Page tap on the pinned panel. It follows the same refetch-then-open flow, but only
            // while a listener is set.
            holder.linearLayoutzdhtml.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // With no listener the tap is ignored entirely, and no request is
                            // sent.
                            if (listener != null) {

                                Log.e("html", String.valueOf(htmlName));
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")
                                        .addParams("title", dataBeanList.get(position).getTitle())
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                                                });
                                                // The Intent is built only when the reply holds at
                                                // least one record, using the first one.
                                                if (knowledgeDetailBean.getData().size() > 0) {
                                                    File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                                    htmlName = filehtml.getName();
                                                    Log.e("html", htmlName);
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, KnowledgeHtmlActivity.class);

                                                    intent.putExtra("htmlName", htmlName);

                                                    mContext.startActivity(intent);

                                                }

                                            }
                                        });
                            }
                        }
                    }
            );
            // Collect tap on the unpinned panel. It sends two independent requests back to back
            // without waiting, so their replies may arrive in either order.
            holder.ll_shouchang.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                // Increments the server-side counter for this entry id on the
                                // endpoint that every collect tap uses. The result is only logged;
                                // the shown collect count is not changed here.
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable2  ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                // Success is recognised by the "code" field of the
                                                // reply equalling the string "200".
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Log.e("dianzan", "dianzan");

                                                }
                                            }
                                        });

                                // Reads the user's details at tap time; they fill the collect
                                // record below.
                                map = versionUtils.getUserInfoAll(mContext);

                                // Saves a collect record that pairs the user's number, name, app
                                // number and phone with the entry title.
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/collectTable/saveCollectTable")
                                        .addParams("userNum", map.get("usernum"))
                                        .addParams("username", map.get("username"))
                                        .addParams("appNum", map.get("appnum"))
                                        .addParams("telphone", map.get("telphone"))
                                        .addParams("title",dataBeanList.get(position).getTitle())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                // Only a "200" reply opens MyCollectionActivity. The
                                                // title and the id are both passed as strings, with
                                                // the id converted by String.valueOf.
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, MyCollectionActivity.class);
                                                    intent.putExtra("title", String.valueOf(dataBeanList.get(position).getTitle()));
                                                    intent.putExtra("id", String.valueOf(dataBeanList.get(position).getId()));
                                                    mContext.startActivity(intent);
                                                }
                                            }
                                        });
                            }
                        }
                    }
            );
            // Retweet tap on the pinned panel. The request carries only the entry id.
            holder.iv_zhuanfa1.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                map = versionUtils.getUserInfoAll(mContext);
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable3  ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Log.e("dianzan", "dianzan");
                                                    // notifyItemChanged re-runs onBindViewHolder for
                                                    // this row, which resets its texts from
                                                    // dataBeanList, reissues the detail request and
                                                    // installs fresh listeners.
                                                    notifyItemChanged(position);
                                                }


                                            }
                                        });

                            }
                        }
                    }
            );
            // Retweet tap on the unpinned panel; it behaves the same as the pinned one.
            holder.iv_zhuanfa.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                map = versionUtils.getUserInfoAll(mContext);
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable3  ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Log.e("dianzan", "dianzan");
                                                    // Rebinding shows the counts as they stand in
                                                    // dataBeanList, which this adapter never changes.
                                                    notifyItemChanged(position);
                                                }


                                            }
                                        });

                            }
                        }
                    }
            );
            // Like tap on the unpinned panel. It posts to the like counter endpoint with the entry
            // id and, on success, raises the shown number by one.
            holder.iv_dianzan.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                map = versionUtils.getUserInfoAll(mContext);
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable1 ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Log.e("dianzan", "dianzan");
                                                    // The new count comes from the text already on
                                                    // screen, not from the bean: "12" becomes "13", and
                                                    // a second like turns it into "14". Integer.parseInt
                                                    // needs the text to be a plain integer. The bean
                                                    // stays unchanged, so a later rebind shows the
                                                    // list's value again.
                                                    holder.tvDianzan.setText(String.valueOf(Integer.parseInt(String.valueOf(holder.tvDianzan.getText())) + 1));
                                                    // Logs the list's count plus one; this matches the
                                                    // screen only while the text still equals the bean's
                                                    // value.
                                                    Log.e("dianzan", "dianzan" + String.valueOf(1 + dataBeanList.get(position).getLikeNum()));

                                                }


                                            }
                                        });


                            }
                        }
                    }
            );
            // Like tap on the pinned panel; the same flow as the unpinned one, but it updates
            // tvDianzan1.
            holder.iv_dianzan1.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                map = versionUtils.getUserInfoAll(mContext);
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable1 ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    // Adds one to the pinned panel's like count as
                                                    // displayed, for example "7" becomes "8".
                                                    holder.tvDianzan1.setText(String.valueOf(Integer.parseInt(String.valueOf(holder.tvDianzan1.getText())) + 1));
                                                    Log.e("dianzan", "dianzan" + String.valueOf(1 + dataBeanList.get(position).getLikeNum()));

                                                }


                                            }
                                        });


                            }
                        }
                    }
            );
            // Collect tap on the pinned panel. It sends the same counter request and collect
            // record as the unpinned panel's tap.
            holder.ll_shouchang1.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable2  ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Log.e("dianzan", "dianzan");
                                                }
                                            }
                                        });

                                // Read after the counter request has been sent but before its
                                // reply, so the two requests do not depend on each other.
                                map = versionUtils.getUserInfoAll(mContext);

                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/collectTable/saveCollectTable")
                                        .addParams("userNum", map.get("usernum"))
                                        .addParams("username", map.get("username"))
                                        .addParams("appNum", map.get("appnum"))
                                        .addParams("telphone", map.get("telphone"))
                                        .addParams("title", dataBeanList.get(position).getTitle())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                // MyCollectionActivity opens only when the save
                                                // succeeds; a failed counter request does not stop
                                                // it.
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, MyCollectionActivity.class);
                                                    intent.putExtra("title", String.valueOf(dataBeanList.get(position).getTitle()));
                                                    intent.putExtra("id", String.valueOf(dataBeanList.get(position).getId()));

                                                    mContext.startActivity(intent);
                                                }
                                            }
                                        });
                            }
                        }

                    }
            );

        } else if (typeNum == 5) {
            // typeNum 5 has a single panel. It uses the suffixed views plus the record time, and
            // there is no pinned or unpinned split.
            holder.tvTime.setText(dataBeanList.get(position).getRecordTime());
            holder.tvTitle1.setText(dataBeanList.get(position).getTitle());
            holder.tvDetails1.setText(dataBeanList.get(position).getDetails());
            holder.tvZhuanfa1.setText(String.valueOf(dataBeanList.get(position).getRetweetsnum()));
            holder.tvDianzan1.setText(String.valueOf(dataBeanList.get(position).getLikeNum()));
            holder.tvShouchang1.setText(String.valueOf(dataBeanList.get(position).getCollectNum()));


            // The detail reply here fills only the first picture and htmlName; no video picture is
            // loaded.
            OkHttpUtils.post()
                    .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")
                    .addParams("title", dataBeanList.get(position).getTitle())
                    .build()

                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The same stale-reply guard as in typeNum 0.
                            if (holder.getAdapterPosition() != position) return;
                            KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                            });
                            if (knowledgeDetailBean.getData().size() > 0) {
                                File fileimg = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getImageUrl()));
                                Glide.with(mContext)
                                        .load("http://203.0.113.11:9012/OHES0502-web/upload2/" + fileimg.getName())
                                        .into(holder.ivZdPic1);

                                File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                htmlName = filehtml.getName();
                            }
                        }
                    });
            // Page tap for typeNum 5. Like the unpinned page tap, it needs no listener and always
            // refetches before opening the page.
            holder.ll_goHtml.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Log.e("html", String.valueOf(htmlName));
                            OkHttpUtils.post()
                                    .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")
                                    .addParams("title", dataBeanList.get(position).getTitle())
                                    .build()

                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e("TAG", String.valueOf(e.getMessage()));
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            // Parsed afresh on each tap, so the page name comes
                                            // from the current server data for this title.
                                            KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                                            });
                                            if (knowledgeDetailBean.getData().size() > 0) {
                                                File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                                htmlName = filehtml.getName();
                                                Log.e("html", htmlName);
                                                Intent intent = new Intent();
                                                intent.setClass(mContext, KnowledgeHtmlActivity.class);

                                                intent.putExtra("htmlName", htmlName);

                                                mContext.startActivity(intent);

                                            }

                                        }
                                    });


                        }
                    }
            );
            // Collect tap for typeNum 5. It behaves like the typeNum 0 collect taps, and only the
            // log tag differs.
            holder.ll_shouchang.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable2  ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Log.e("shouchang", "shouchang");

                                                }
                                            }
                                        });

                                // Loaded just before building the collect record, after the
                                // counter request has been sent.
                                map = versionUtils.getUserInfoAll(mContext);

                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/collectTable/saveCollectTable")
                                        .addParams("userNum", map.get("usernum"))
                                        .addParams("username", map.get("username"))
                                        .addParams("appNum", map.get("appnum"))
                                        .addParams("telphone", map.get("telphone"))
                                        .addParams("title",dataBeanList.get(position).getTitle())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                // On a "200" reply, opens MyCollectionActivity with
                                                // this row's title and id.
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(mContext, MyCollectionActivity.class);
                                                    intent.putExtra("title", String.valueOf(dataBeanList.get(position).getTitle()));
                                                    intent.putExtra("id", String.valueOf(dataBeanList.get(position).getId()));
                                                    mContext.startActivity(intent);
                                                }
                                            }
                                        });
                            }
                        }
                    }
            );
            // Retweet tap for typeNum 5. On success the whole row is rebound from dataBeanList.
            holder.iv_zhuanfa1.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                map = versionUtils.getUserInfoAll(mContext);
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable3  ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    Log.e("zhuanfa", "zhuanfa");
                                                    notifyItemChanged(position);
                                                }


                                            }
                                        });

                            }
                        }
                    }
            );
            // Like tap for typeNum 5. It adds one to the like number on screen, with the same
            // parsing rule as the typeNum 0 like taps.
            holder.iv_dianzan1.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null) {

                                map = versionUtils.getUserInfoAll(mContext);
                                OkHttpUtils.post()
                                        .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeTable/updateNutritionKnowledgeTable1 ")
                                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                                        .build()

                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.e("TAG", String.valueOf(e.getMessage()));
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                if (JSON.parseObject(response).getString("code").equals("200")) {
                                                    holder.tvDianzan1.setText(String.valueOf(Integer.parseInt(String.valueOf(holder.tvDianzan1.getText())) + 1));
                                                    Log.e("dianzan", "dianzan" + String.valueOf(1 + dataBeanList.get(position).getLikeNum()));

                                                }


                                            }
                                        });


                            }
                        }
                    }
            );
        } else if (typeNum == 4) {

            // typeNum 4 shows only the title, placed in the details view; no counters or time are
            // bound.
            holder.tvDetails1.setText(dataBeanList.get(position).getTitle());

            // The same detail request, filling just the first picture and htmlName. The log line
            // also includes the whole reply text.
            OkHttpUtils.post()
                    .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")
                    .addParams("title", dataBeanList.get(position).getTitle())
                    .build()

                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TAG", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Drops replies that arrive after this holder was rebound to another
                            // position.
                            if (holder.getAdapterPosition() != position) return;
                            KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                            });
                            if (knowledgeDetailBean.getData().size() > 0) {
                                File fileimg = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getImageUrl()));
                                Log.e("pictop", fileimg.getName() + response);
                                Glide.with(mContext)
                                        .load("http://203.0.113.11:9012/OHES0502-web/upload2/" + fileimg.getName())
                                        .into(holder.ivZdPic1);

                                File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                htmlName = filehtml.getName();
                            }
                        }
                    });


            // Page tap for typeNum 4. It needs no listener, refetches the detail and opens
            // KnowledgeHtmlActivity with the first record's page file name.
            holder.ll_dtgoHtml.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Log.e("html", String.valueOf(htmlName));
                            OkHttpUtils.post()
                                    .url("http://203.0.113.11:9012/OHES0501-web/nutritionKnowledgeDetail/getNutritionKnowledgeDetailList")
                                    .addParams("title", dataBeanList.get(position).getTitle())
                                    .build()

                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.e("TAG", String.valueOf(e.getMessage()));
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            KnowledgeDetailBean knowledgeDetailBean = JSONObject.parseObject(response, new TypeReference<KnowledgeDetailBean>() {
                                            });
                                            // An empty reply leaves the tap without any effect.
                                            if (knowledgeDetailBean.getData().size() > 0) {
                                                File filehtml = new File(String.valueOf(knowledgeDetailBean.getData().get(0).getUrl()));
                                                htmlName = filehtml.getName();
                                                Log.e("html", htmlName);
                                                Intent intent = new Intent();
                                                intent.setClass(mContext, KnowledgeHtmlActivity.class);

                                                intent.putExtra("htmlName", htmlName);

                                                mContext.startActivity(intent);

                                            }

                                        }
                                    });


                        }
                    }
            );

        }
    }


    @Override
    public int getItemCount() {
        // The row count is read from the shared list on each call, so changes the caller makes to
        // that list are picked up once RecyclerView asks again.
        return dataBeanList.size();
    }

    //ViewHolder 传入 view，在里面将 view 中的控件初始化
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound only in the typeNum 5 branch.
         */
        private TextView tvTime;
        /**
         * The suffix-1 fields serve the pinned panel of typeNum 0 and the single panels of types 4
         * and 5.
         */
        private ImageView iv_zhuanfa1;
        private ImageView iv_dianzan1;
        /**
         * Unsuffixed fields serve only the unpinned panel of typeNum 0.
         */
        private TextView tvTitle;
        private TextView tvDetails;
        private TextView tvTitle1;
        private TextView tvDetails1;
        private TextView tvZhuanfa1;
        private TextView tvShouchang1;
        private TextView tvDianzan1;
        /**
         * Pinned panel container; onBindViewHolder switches it against linearLayoutNo.
         */
        private LinearLayout linearLayout;
        private LinearLayout linearLayoutNo;
        /**
         * Pictures fed by the first detail record: ivZdPic1 in types 0, 4 and 5, and ivZdPic2 only
         * in the pinned panel.
         */
        private ImageView ivZdPic1;
        private ImageView ivZdPic2;
        private ImageView ivPic1;
        private ImageView ivPic2;
        /**
         * Page-tap area of the unpinned panel; it opens the page without needing a listener.
         */
        private LinearLayout linearLayouthtml;
        /**
         * Page-tap area of the pinned panel; it opens the page only while a listener is set.
         */
        private LinearLayout linearLayoutzdhtml;
        private LinearLayout ll_shouchang;
        private LinearLayout ll_shouchang1;
        /**
         * Page-tap areas of typeNum 5 and typeNum 4 respectively.
         */
        private LinearLayout ll_goHtml;
        private LinearLayout ll_dtgoHtml;
        private TextView tvDianzan;
        private TextView tvShouchang;
        private TextView tvZhuanfa;
        private ImageView iv_zhuanfa;
        private ImageView iv_dianzan;


        /**
         * Every field is looked up in the inflated layout; a view that layout lacks stays null.
         */
        public ViewHolder(View itemView) {
            // The superclass constructor keeps itemView, which the lookups below search.
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            iv_zhuanfa1 = (ImageView) itemView.findViewById(R.id.iv_zhuanfa1);
            iv_dianzan1 = (ImageView) itemView.findViewById(R.id.iv_dianzan1);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDetails = (TextView) itemView.findViewById(R.id.tv_details);
            tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title1);
            tvDetails1 = (TextView) itemView.findViewById(R.id.tv_details1);
            tvZhuanfa1 = (TextView) itemView.findViewById(R.id.tv_zhuanfa1);
            tvShouchang1 = (TextView) itemView.findViewById(R.id.tv_shouchang1);
            tvDianzan1 = (TextView) itemView.findViewById(R.id.tv_dianzan1);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            linearLayoutNo = (LinearLayout) itemView.findViewById(R.id.ll_no_top);
            ivZdPic1 = (ImageView) itemView.findViewById(R.id.iv_zd_pic1);
            ivZdPic2 = (ImageView) itemView.findViewById(R.id.iv_zd_pic2);
            ivPic1 = (ImageView) itemView.findViewById(R.id.iv_pic1);
            ivPic2 = (ImageView) itemView.findViewById(R.id.iv_pic2);
            linearLayouthtml = (LinearLayout) itemView.findViewById(R.id.ll_html);
            linearLayoutzdhtml = (LinearLayout) itemView.findViewById(R.id.ll_zd_html);

            // Which collect area is used depends on the branch: ll_shouchang serves the unpinned
            // panel and typeNum 5, and ll_shouchang1 serves the pinned panel.
            ll_shouchang = (LinearLayout) itemView.findViewById(R.id.ll_shouchang);
            ll_shouchang1 = (LinearLayout) itemView.findViewById(R.id.ll_shouchang1);
            ll_goHtml = (LinearLayout) itemView.findViewById(R.id.ll_goHtml);
            ll_dtgoHtml = (LinearLayout) itemView.findViewById(R.id.ll_dtgoHtml);
            tvDianzan = (TextView) itemView.findViewById(R.id.tv_dianzan);
            tvShouchang = (TextView) itemView.findViewById(R.id.tv_shouchang);
            tvZhuanfa = (TextView) itemView.findViewById(R.id.tv_zhuanfa);
            iv_zhuanfa = (ImageView) itemView.findViewById(R.id.iv_zhuanfa);
            iv_dianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);


        }
    }

    /**
     * The callback type stored by setOnItemClickListener. Setting any instance enables the
     * listener-guarded taps in onBindViewHolder.
     */
    public interface OnItemClickListener {
        // 相应点击事件
        void onClick(int position);
    }
}
