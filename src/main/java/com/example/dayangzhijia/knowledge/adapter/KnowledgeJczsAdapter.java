/*
 * Shows each basic-knowledge entry as a row with its category name and pinyin. Tapping the row's
 * link area opens KnowledgeErjiActivity with that name as the classificationname extra.
 */
package com.example.dayangzhijia.knowledge.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.activity.KnowledgeErjiActivity;
import com.example.dayangzhijia.knowledge.bean.KnowledgeBean;

import java.util.List;

public class KnowledgeJczsAdapter extends RecyclerView.Adapter<KnowledgeJczsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Rows indexed by adapter position; held by reference, so the owner must notify the adapter
     * after changing the list before the change shows.
     */
    private List<KnowledgeBean.DataBean> dataBeanList;
    private  Context mContext;

    //构造方法传递参数

    public KnowledgeJczsAdapter (Context context, List<KnowledgeBean.DataBean> listData){

        this.mContext = context;
        this.dataBeanList = listData;
        mInflater = LayoutInflater.from(context);
    }
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }

    @NonNull
    @Override
    public KnowledgeJczsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent for layout params but does not attach, since RecyclerView
        // attaches rows itself.
        return new ViewHolder(mInflater.inflate(R.layout.knowledge_jczs_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeJczsAdapter.ViewHolder holder, final int position) {

        // toString here needs a non-null name, whereas the click path's String.valueOf would pass
        // the text null instead of failing.
        holder.tv_erjibiaoti.setText(dataBeanList.get(position).getClassificationname().toString());
        holder.tv_erjibiaoti_englias.setText(dataBeanList.get(position).getPinyin());

        // A fresh listener is set on every bind and captures that bind's position, so a recycled
        // row opens the category it now displays.
        holder.ll_goerji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, KnowledgeErjiActivity.class);
                intent.putExtra("classificationname",String.valueOf(dataBeanList.get(position).getClassificationname()));
                mContext.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }
    /**
     * Finds the row views once per holder so that binding only sets text and the click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_erjibiaoti,tv_erjibiaoti_englias;
        private LinearLayout ll_goerji;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_erjibiaoti_englias = itemView.findViewById(R.id.tv_erjibiaoti_englias);
            tv_erjibiaoti = itemView.findViewById(R.id.tv_erjibiaoti);
            ll_goerji = itemView.findViewById(R.id.ll_goerji);
        }
    }
}
