/*
 * Shows a list of detection records and lets the user delete one through a confirm dialog. Each
 * row shows a month-day slice of the record time, a picture loaded with Glide from the server
 * upload folder by the file name of the stored path, and the notes. Tapping a row's delete icon
 * first calls the registered listener, then shows a dialog. Confirming posts the record id to the
 * delete endpoint, and a reply code of "200" removes the item from the shared list and refreshes
 * every row. The dialog fields and the context field are overwritten on each click.
 */
package com.example.dayangzhijia.home.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.OtherRecordsBean;
import com.example.dayangzhijia.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class OtherRecordsAdapter extends RecyclerView.Adapter<OtherRecordsAdapter.ViewHolder> {

    /**
     * Used for Glide loads and the success toast; it starts as the constructor context and becomes
     * the activity once a delete icon is clicked.
     */
    private Context context;
    private final List<OtherRecordsBean.DataBean> datas;
    private LayoutInflater mInflater;
    private Context mContext;//上下文

    /**
     * The list is kept by reference, so removing a deleted record also changes the caller's list;
     * the activity is needed to inflate and host the delete dialog.
     */
    public OtherRecordsAdapter(Context context, List<OtherRecordsBean.DataBean> otherRecordsBean, Activity activity) {
        this.context = context;
        datas = otherRecordsBean;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
    }

    private OnItemClickListener listener;//创建监听对象

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @NonNull
    @Override
    public OtherRecordsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("TAG","!!!!!!!!!!!界面~~~~~~~~~~~~~~~~~");
        View view = mInflater.inflate(R.layout.other_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    };

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single other_item layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(datas.get(position).getRecordTime());
        // For a time string shaped like yyyy-MM-dd..., characters 5 to 9 give the MM-dd part; any
        // value shorter than 10 characters, including a null appended as "null", throws
        // StringIndexOutOfBoundsException.
        String date = stringBuffer.substring(5, 10);
        holder.tv_data.setText(date);

        // Only the last path segment of the stored path is kept, so "a/b/pic.jpg" loads "pic.jpg"
        // from the upload folder.
        File file = new File(datas.get(position).getUrl());
        Glide.with(context)
                .load("http://203.0.113.11:9012/OHES0501-web/upload/"+file.getName())
                .into(holder.iv_picture);

        // String.valueOf turns null notes into the text "null" instead of failing.
        holder.tv_note.setText(String.valueOf(datas.get(position).getNotes()));

        holder.iv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, tapping the icon does nothing, not even the dialog.
                if(listener !=null){
                    listener.onClick(position);
                    Log.e("zxc", String.valueOf(position));

                    // A dialog needs an activity context, so the shared context is switched before
                    // building it.
                    context = activity;

                    builder = new AlertDialog.Builder(context);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    // A new dialog view and AlertDialog replace the fields on every click; the
                    // cancel and confirm handlers below read the current alert field.
                    dialog = inflater.inflate(R.layout.is_delete_address, null, false);
                    builder.setView(dialog);
                    builder.setCancelable(true);
                    alert = builder.create();
                    alert.show();

                    dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/otherDetection/deleteOtherDetection")
                                    .addParams("id", String.valueOf(datas.get(position).getId()))
                                    .build().execute(new StringCallback() {
                                // On a network error the list and the dialog stay as they are.
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    Log.e("neir",jsonObject.getString("code")+jsonObject.getString("data"));

                                    // The code is compared as a string, so a reply code of 200
                                    // matches while any other value keeps the item and leaves the
                                    // dialog open.
                                    if(jsonObject.getString("code").equals("200")){
                                        ToastUtils.showToastSafe(context, "删除成功");
                                        // Removes by the position captured when this row was
                                        // bound, then redraws all rows.
                                        datas.remove(position);
                                        notifyDataSetChanged();
                                        alert.dismiss();
                                    }

                                }
                            });
                        }
                    });
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the four row views once per inflated row so binding does no further lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_picture;
        private TextView tv_data;
        private TextView tv_note;
        private ImageView iv_shanchu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_picture = itemView.findViewById(R.id.tv_picture);
            tv_data = itemView.findViewById(R.id.tv_data);
            tv_note = itemView.findViewById(R.id.tv_note);
            iv_shanchu = itemView.findViewById(R.id.iv_shanchu);
        }
    }

    /**
     * Shared between the click that shows the dialog and the cancel and confirm handlers that
     * dismiss it.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private View dialog;
    private Activity activity;


    //定义一个公开的接口
    public interface OnItemClickListener{
        /**
         * Receives the adapter position of the row whose delete icon was tapped, before the dialog
         * appears.
         */
        void onClick(int index);
    }


}
