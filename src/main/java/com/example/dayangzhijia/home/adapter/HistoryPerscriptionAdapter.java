/*
 * Lists the products of a past prescription, one row per PrescriptionDetailListBean.DataBean, in
 * the adapter_history_perscription layout. The constructor stores the caller's list and an
 * inflater. Each holder caches six TextViews. onBindViewHolder fills them with the shop name,
 * specifications, quantity, price and total price of the item at that position. The specifications
 * value is written to two views, tv_drugunit and tv_danwei. Every row uses one view type, so each
 * holder has the same shape.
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

public class HistoryPerscriptionAdapter  extends RecyclerView.Adapter<HistoryPerscriptionAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    /**
     * The reference is final but the list contents are not, so the caller can still add or remove
     * items and must notify the adapter.
     */
    private final List<PrescriptionDetailListBean.DataBean> datas;
    private final Context context;
    public HistoryPerscriptionAdapter(Context context,List<PrescriptionDetailListBean.DataBean> dataBeanList)
    {
        this.context = context;
        this.datas =dataBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout must contain all six ids looked up in ViewHolder, or those fields stay
        // null.
        View view = mInflater.inflate(R.layout.adapter_history_perscription, parent, false);
        return new ViewHolder(view);
    }
    /**
     * The superclass returns 0 for every position, so viewType is always the same and
     * onCreateViewHolder can ignore it.
     */
    @Override
    public int getItemViewType(int position) {
// 注意：当有2种以上条目时，必须重写此方法
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_foodname.setText(String.valueOf(datas.get(position).getShopName()));//产品名称
        holder.tv_drugunit.setText(String.valueOf(datas.get(position).getSpecifications()));   //产品规格
        holder.tv_num.setText(String.valueOf(datas.get(position).getNum()));                   //产品数量
        holder.tv_price.setText(String.valueOf(datas.get(position).getPrice()));               //产品价格
        // The total price comes straight from the bean and is not computed here from quantity and
        // price.
        holder.tv_money.setText(String.valueOf(datas.get(position).getTotalPrice()));
        // This view shows the same specifications string as tv_drugunit.
        holder.tv_danwei.setText(String.valueOf(datas.get(position).getSpecifications()));
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_foodname;
        private TextView tv_drugunit;
        private TextView tv_num;
        private TextView tv_price;
        private TextView tv_danwei;
        private TextView tv_money;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_foodname = (TextView) itemView.findViewById(R.id.tv_foodname);
            tv_drugunit =(TextView) itemView.findViewById(R.id.tv_drugunit);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            // tv_danwei is the only view beyond those of the prescription detail row.
            tv_danwei = (TextView) itemView.findViewById(R.id.tv_danwei);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);



        }
    }
}
