/*
 * Shows inspection results in a RecyclerView, one row per InspectionBean.DataBean. Each row shows
 * the project name, the result with its unit appended, a prompt text and a reference range built
 * from the lower and upper limits. The constructor keeps the caller's list by reference, and
 * binding reads it at the given position.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.InspectionBean;

import java.util.List;

public class InspectionAdapter extends RecyclerView.Adapter<InspectionAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    private List<InspectionBean.DataBean> data;
    private Context mContext;

    public InspectionAdapter(Context context,List<InspectionBean.DataBean> data){
        mContext = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.inspection_item, parent, false);
       ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //赋值操作在这里
        holder.projectName.setText(data.get(position).getProjectName());
        // The result and unit are joined with no space. A result of 5.6 with unit mmol/L shows as
        // "5.6mmol/L", and a null part appears as "null".
        holder.detectionResult.setText(data.get(position).getDetectionResult()+data.get(position).getUnit());
        holder.prompt.setText(data.get(position).getPrompt());
        // The range is built as lower + "~" + upper. Limits of 3.9 and 6.1 show as "3.9~6.1".
        holder.ckz.setText(data.get(position).getReferenceLowerLimit()+"~"+data.get(position).getReferenceLimit());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView projectName;
        private TextView detectionResult;
        private TextView prompt;
        private TextView ckz;
        public ViewHolder(View itemView)
        {
            super(itemView);
            projectName = (TextView) itemView.findViewById(R.id.projectName);
            detectionResult = (TextView) itemView.findViewById(R.id.detectionResult);
            prompt = (TextView) itemView.findViewById(R.id.prompt);
            // ckz holds the reference range text set in onBindViewHolder.
            ckz = (TextView) itemView.findViewById(R.id.ckz);
        }
    }


}
