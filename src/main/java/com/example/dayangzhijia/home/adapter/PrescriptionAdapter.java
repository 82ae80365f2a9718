/*
 * Lists prescription lines in a RecyclerView, one prescription_item row per entry. Each row shows
 * the shop name, specifications, quantity, unit price and total price. Every value is set with
 * String.valueOf, so numbers appear as plain text and null values appear as the text "null". The
 * list is read by reference and is never changed here, and rows have no click handling.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.PrescriptionBean;

import java.util.List;

public class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.ViewHolder> {
    /**
     * Held by reference, so changes made by the caller show up only after the caller notifies this
     * adapter.
     */
    private final List<PrescriptionBean.DataBean> datas;
    private LayoutInflater mInflater;
    private final Context context;

    public PrescriptionAdapter(Context context, List<PrescriptionBean.DataBean> prescriptionBean) {
        this.context = context;
        datas = prescriptionBean;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.prescription_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    };


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same entry is fetched again for each field; all five values come from one position.
        holder.tvShopName.setText(String.valueOf(datas.get(position).getShopName()));
        holder.tvSpecifications.setText(String.valueOf(datas.get(position).getSpecifications()));
        holder.tvNum.setText(String.valueOf(datas.get(position).getNum()));
        holder.tvPrice.setText(String.valueOf(datas.get(position).getPrice()));
        holder.tvTotalPrice.setText(String.valueOf(datas.get(position).getTotalPrice()));


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the five text views once per inflated row so that binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvShopName;
        private TextView tvSpecifications;
        private TextView tvNum;
        private TextView tvPrice;
        private TextView tvTotalPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.tv_shopName);
            tvSpecifications = itemView.findViewById(R.id.tv_specifications);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTotalPrice = itemView.findViewById(R.id.tv_totalPrice);
        }
    }
}
