/*
 * Turns each MessageTableBean.DataBean in the list it is handed into one adapter_system_message
 * row showing its details and record time. ViewHolder caches the two text views, so binding does
 * no view lookups.
 */
package com.example.dayangzhijia.message.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.message.bean.MessageTableBean;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private Context context;
    private List<MessageTableBean.DataBean> datas;
    private LayoutInflater mInflater;
    public SystemMessageAdapter(Context context,List<MessageTableBean.DataBean> datas){
        this.context=context;
        this.datas=datas;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public SystemMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageAdapter.ViewHolder(mInflater.inflate(R.layout.adapter_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(SystemMessageAdapter.ViewHolder holder, int position) {


        // String.valueOf turns a null type into the text null, so equals never throws; both
        // branches fill the row identically, and only rows typed as system messages are logged.
        String type = String.valueOf(datas.get(position).getTypes());
        if (type.equals("消息，  系统消息")){
            Log.e("!!!!!!!!!!!!!!",type);
            holder.tv_content.setText(String.valueOf(datas.get(position).getDetails()));
            holder.tv_data.setText(String.valueOf(datas.get(position).getRecordTime()));

        }else{
            holder.tv_content.setText(String.valueOf(datas.get(position).getDetails()));
            holder.tv_data.setText(String.valueOf(datas.get(position).getRecordTime()));


        }

    }

    @Override
    public int getItemCount() {
        // Counts the list held by reference from the constructor; it is not null here because the
        // activity creates this adapter only when its data is non-null.
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_content,tv_data;
        public ViewHolder(View itemView) {

            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);

            tv_data = (TextView) itemView.findViewById(R.id.tv_data);
        }

    }

}
