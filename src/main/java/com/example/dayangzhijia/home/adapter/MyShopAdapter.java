/*
 * Shows a list of products from ProductBean.DataBean. Each row holds a name, price,
 * specifications, sales figure and a picture loaded with Glide from the server's upload folder.
 * onBindViewHolder writes a text field only when its value is non-null, and loads the picture only
 * when a URL exists. Tapping the picture first passes the row position to the listener set through
 * setOnItemClickListener. It then opens ProductDetailsActivity with the product id. With no
 * listener set, taps do nothing.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.ProductDetailsActivity;
import com.example.dayangzhijia.home.bean.ProductBean;

import java.io.File;
import java.util.List;

public class MyShopAdapter extends RecyclerView.Adapter<MyShopAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ProductBean.DataBean> productBean;
    /**
     * Null until setOnItemClickListener is called; while null, picture taps neither notify nor
     * navigate.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    private Context context;

    public MyShopAdapter(Context mContext, List<ProductBean.DataBean> data){
        context = mContext;
        productBean = data;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_product_view, parent , false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Logs the position and product name at error level on every bind; for example, position 4
        // gives "4" followed by the name.
        Log.e("!!!!!",position+String.valueOf(productBean.get(position).getProductsName()));
        //赋值操作在这里
        if (null !=productBean.get(position).getProductsName()) {
            // Because each field is written only when non-null, a null field leaves the TextView
            // showing whatever a recycled holder last displayed.
            holder.textViewPn.setText(productBean.get(position).getProductsName().toString());
        }
        if(null != productBean.get(position).getPrice()) {
            holder.textViewPrice.setText(productBean.get(position).getPrice().toString());
        }
        if ( null !=productBean.get(position).getSpecifications()){
            holder.tvSpecifications.setText(productBean.get(position).getSpecifications().toString());
        }
        if (null !=productBean.get(position).getSales()){
            holder.tvSales.setText(productBean.get(position).getSales().toString());
        }
        if(null != productBean.get(position).getUrl())
        {
            // File is used only to take the last path segment: a stored URL ending in "img/p1.jpg"
            // yields "p1.jpg", which is appended to the fixed upload base.
            File file = new File(productBean.get(position).getUrl());
            // Glide loads the image in the background and places it into the ImageView when it is
            // ready.
            Glide.with(context).load("http://203.0.113.10:9012/OHES0504-web/upload/"+file.getName()).into(holder.imageView);
        }

        // A new click listener is set on each bind, replacing the one from the holder's previous
        // row; it captures the position at bind time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified before the activity starts, and navigation happens only
                // when a listener exists.
                if(listener!=null){
                    listener.onClick(position);
                    Intent intent = new Intent();
                    intent.setClass(context, ProductDetailsActivity.class);
                    // The id is sent as a String extra named "id", so a numeric id of 17 arrives
                    // as "17".
                    intent.putExtra("id",String.valueOf(productBean.get(position).getId()));
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        private ImageView imageView;
        private TextView textViewPn;
        private TextView textViewPrice;
        private TextView tvSpecifications;
        private TextView tvSales;
        public ViewHolder(View itemView)
        {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_product_picture);
            textViewPn = (TextView)itemView.findViewById(R.id.tv_productName);
            textViewPrice = (TextView)itemView.findViewById(R.id.tv_price);
            tvSpecifications = (TextView) itemView.findViewById(R.id.tv_specifications);
            tvSales = (TextView) itemView.findViewById(R.id.tv_sales);
        }
    }

    /**
     * Callers receive the tapped row's position.
     */
    public interface  OnItemClickListener{
        void onClick(int position);
    }
}
