/*
 * Lists the line items of one order, one row per OrderDatialTableBean.DataBean, in the orders_item
 * layout. Each row shows price, specifications, shop name, a quantity prefixed with "X", and a
 * product picture. The picture is loaded with Glide from the server's upload folder using only the
 * file name of the stored URL. Rows have no click handling, and the caller's list is read live.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.OrderDatialTableBean;

import java.io.File;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    private List<OrderDatialTableBean.DataBean> dataBeanList;
    private Context context;

    public OrdersAdapter(Context context,List<OrderDatialTableBean.DataBean> listBean)
    {
        this.context  =context;
        this.dataBeanList =listBean;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.orders_item,parent,false);
        ViewHolder viewHolder =new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_price.setText(String.valueOf(dataBeanList.get(position).getPrice()));
        holder.tv_specifications.setText(String.valueOf(dataBeanList.get(position).getSpecifications()));
        holder.tv_shopName.setText(String.valueOf(dataBeanList.get(position).getShopName()));
        // The quantity is written with an "X" prefix, so a num of 2 shows as "X2".
        holder.tv_num.setText("X"+ dataBeanList.get(position).getNum());
        // Without a URL no load starts, so a recycled holder may still show the previous row's
        // picture.
        if (null != dataBeanList.get(position).getUrl())
        {
            // The File wrapper only extracts the last path segment; "goods/img/a.jpg" becomes
            // "a.jpg".
            File file = new File(String.valueOf(dataBeanList.get(position).getUrl()));
            // Glide loads the image in the background into iv_picture.
            Glide.with(context).load("http://203.0.113.10:9012/OHES0504-web/upload/"+file.getName()).into(holder.iv_picture);
        }

    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tv_shopName;
        private TextView tv_specifications;
        private TextView tv_price;
        private ImageView iv_picture;
        private TextView tv_num;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_shopName = (TextView) itemView.findViewById(R.id.tv_shopName);
            tv_specifications =(TextView) itemView.findViewById(R.id.tv_specifications);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
