/*
 * Fills a grid or list with one cell per category name, giving cells alternating backgrounds by
 * position. Tapping a cell opens KnowledgeErjiActivity with that category's name as the
 * classificationname extra. Each getView call inflates a fresh cell and a new holder.
 */
package com.example.dayangzhijia.knowledge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.knowledge.activity.KnowledgeErjiActivity;
import com.example.dayangzhijia.knowledge.bean.KnowledgeErBean;

import java.util.List;

public class KnowledgeJkzxAdapter extends BaseAdapter {
    private Context mContext;
    private List<KnowledgeErBean.DataBean> knowledgeBeanList;
    public KnowledgeJkzxAdapter (Context context, List<KnowledgeErBean.DataBean> knowledgeBeanList){
        this.knowledgeBeanList = knowledgeBeanList;
        this.mContext = context;
    }
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, so the list must be non-null; an empty list shows
        // no cells.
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

        // A new cell is inflated on each call and the recycled view argument is not used; with a
        // null root, layout_ attributes on the XML root are not applied.
        View viewgrid = View.inflate(mContext, R.layout.knowledge_jkzx_item1,null);
        KnowledgeJkzxAdapter.ViewHolder viewHolder = new KnowledgeJkzxAdapter.ViewHolder();
        viewHolder.ll_bg = viewgrid.findViewById(R.id.ll_bg);
        viewHolder.tv_erjibiaoti = viewgrid.findViewById(R.id.tv_erjibiaoti);

        // 奇偶行交替背景
        if (i%2!=0) {
            Log.e("pos",String.valueOf(i));
            // Odd positions get the huang drawable and even ones the lv drawable, so positions 0,
            // 1, 2, 3 show lv, huang, lv, huang.
            Drawable indicatorDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_zhishi_jkzx_huang);
            viewHolder.ll_bg.setBackground(indicatorDrawable);
        }
        else {
            Drawable indicatorDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_zhishi_jkzx_lv);
            viewHolder.ll_bg.setBackground(indicatorDrawable);
        }


        viewHolder.tv_erjibiaoti.setText(knowledgeBeanList.get(i).getClassificationname());

        // The listener captures i from this call; since each call builds a new cell, a listener
        // never stays on a cell shown for another position.
        viewHolder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(mContext, KnowledgeErjiActivity.class);
                intent.putExtra("classificationname",String.valueOf(knowledgeBeanList.get(i).getClassificationname()));
                mContext.startActivity(intent);
            }
        });

        return viewgrid;
    }
    /**
     * Simple holder of views; getView assigns only ll_bg and tv_erjibiaoti.
     */
    public class ViewHolder{
        TextView tv_erjibiaoti,tv_genxingnum;
        LinearLayout ll_bg,ll_goerji;
    }
}
