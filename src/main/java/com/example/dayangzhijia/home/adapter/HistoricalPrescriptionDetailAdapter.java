/*
 * Shows the line items of a prescription detail list in a RecyclerView, one row per
 * PrescriptionDetailListBean.DataBean. The constructor keeps the caller's list and builds an
 * inflater from the context. onCreateViewHolder inflates the row layout, and the ViewHolder caches
 * its five TextViews once. onBindViewHolder then copies the shop name, specifications, quantity,
 * unit price and total price of the item at the given position into those views. The list is read
 * live on every bind and count, so the caller must notify the adapter after changing it.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.PrescriptionDetailListBean;

import java.util.List;

public class HistoricalPrescriptionDetailAdapter extends RecyclerView.Adapter<HistoricalPrescriptionDetailAdapter.ViewHolder>{
        private LayoutInflater mInflater;
        /**
         * Held by reference, not copied, so edits made by the caller show up at the next bind or
         * count.
         */
        private List<PrescriptionDetailListBean.DataBean> dataBeans;
        private Context context;

        public HistoricalPrescriptionDetailAdapter(Context context,List<PrescriptionDetailListBean.DataBean> dataBeans){
            this.context = context;
            this.dataBeans=dataBeans;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets the parent supply layout params while
            // RecyclerView attaches the row itself.
            View view = mInflater.inflate(R.layout.historical_prescriptiondetail_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            //赋值操作在这里
            holder.tv_foodname.setText(String.valueOf(dataBeans.get(position).getShopName()));
            // String.valueOf turns each field into display text; a quantity of 3 shows as "3", and
            // a null object field shows as the text "null".
            holder.tv_drugunit.setText(String.valueOf(dataBeans.get(position).getSpecifications()));
            holder.tv_num.setText(String.valueOf(dataBeans.get(position).getNum()));
            holder.tv_price.setText(String.valueOf(dataBeans.get(position).getPrice()));
            holder.tv_money.setText(String.valueOf(dataBeans.get(position).getTotalPrice()));
        }

        @Override
        public int getItemCount() {
            // The row count equals the list size, so an empty list shows no rows.
            return dataBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            private TextView tv_foodname;
            private TextView tv_drugunit;
            private TextView tv_num;
            private TextView tv_price;
            private TextView tv_money;

            public ViewHolder(View itemView)
            {
                super(itemView);
                // The views are found once per holder, so binding does not search the view tree
                // again.
                tv_foodname = (TextView) itemView.findViewById(R.id.tv_foodname);
                tv_drugunit = (TextView) itemView.findViewById(R.id.tv_drugunit);
                tv_num = (TextView)itemView.findViewById(R.id.tv_num);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }


}
