/*
 * Lists inspection records by their record time. When a listener has been set, tapping a row's
 * rl_tiaozhuan area notifies the listener and then opens InspectionReportActivity, passing the
 * record time under the extra key "jcsj".
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.InspectionReportActivity;
import com.example.dayangzhijia.home.bean.InspectionBean;

import java.util.List;

public class BiochemicalTestAdapter extends RecyclerView.Adapter<BiochemicalTestAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private final Context context;
    /**
     * The list is held by reference, so item count and click data follow any later change the
     * caller makes to it.
     */
    private final List<InspectionBean.DataBean> datas;
    private BiochemicalTestAdapter.OnItemClickListener listener;

    public BiochemicalTestAdapter(Context context, List<InspectionBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Must be called before rows are tapped; otherwise the tap handler below neither notifies
     * anyone nor navigates.
     */
    public void setOnItemClickListener(BiochemicalTestAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }//设置回调监听

    @NonNull
    @Override
    public BiochemicalTestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //将布局文件转换成View
        return new BiochemicalTestAdapter.ViewHolder(mInflater.inflate(R.layout.biochemical_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //绑定
        Log.e("!!!", String.valueOf(datas.size()));
        // Only the time text is bound; the row layout's name view is looked up in ViewHolder but
        // not set here.
        holder.time.setText(datas.get(position).getRecordtime());
        //跳转到检验报告页
        holder.rlTiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Navigation is tied to a listener being present; the listener is called before
                // the activity starts.
                if (listener != null) {
                    listener.onClick(position);
                    Log.e("zxc", String.valueOf(position));
                    Intent intent = new Intent();
                    intent.setClass(context, InspectionReportActivity.class);
                    // String.valueOf turns the record time into a String extra, which the report
                    // screen reads under "jcsj".
                    intent.putExtra("jcsj", String.valueOf(datas.get(position).getRecordtime()));
                    context.startActivity(intent);
                }
            }
        });
    }

    //    提供接口给activity实现，进行设置回调
    public interface OnItemClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly; the adapter keeps no copy of its own.
        return datas.size();
    }

    /**
     * Caches the time view and the clickable rl_tiaozhuan container for each row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView shjcName, time;
        private RelativeLayout rlTiao;

        public ViewHolder(View itemView) {
            super(itemView);
            shjcName = (TextView) itemView.findViewById(R.id.tv_shjc_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            rlTiao = itemView.findViewById(R.id.rl_tiaozhuan);

        }
    }
}
