/*
 * Feeds product entries to an AdapterView through BaseAdapter, building a fresh item_product_view
 * row and holder on every getView call. The name, price, specifications and sales fields are
 * filled only when non-null, so a null leaves the layout's own text in place. The picture is
 * loaded with Glide by the file name of the stored path and is skipped when the path is null.
 * Tapping the picture calls the registered listener and then opens ProductDetailsActivity with the
 * product id. With no listener set, the tap does nothing.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.ProductDetailsActivity;
import com.example.dayangzhijia.home.bean.ProductBean;

import java.io.File;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    /**
     * Held by reference, so the count and rows follow the caller's list.
     */
    private List<ProductBean.DataBean> productBean;
    private Context mContext;//上下文
    private OnItemClickListener listener;

    public ProductAdapter(Context context, List<ProductBean.DataBean> productBean) {
        this.productBean = productBean;
        mContext = context;
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    //获取数据的个数
    @Override
    public int getCount() {
        return productBean.size();
    }

    //获取指定位置的数据
    @Override
    public Object getItem(int position) {
        return productBean.get(position);
    }

    //获取指定位置的id
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are stable only while the list order stays
        // the same.
        return position;
    }

    //返回item视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view is inflated without a parent, and convertView is not reused, so each call
        // returns a new row.
        View view = View.inflate(mContext, R.layout.item_product_view, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.imageView = view.findViewById(R.id.iv_product_picture);
        viewHolder.textViewPn = view.findViewById(R.id.tv_productName);
        viewHolder.textViewPrice = view.findViewById(R.id.tv_price);
        viewHolder.tvSpecifications = view.findViewById(R.id.tv_specifications);
        viewHolder.tvSales = view.findViewById(R.id.tv_sales);

        if (productBean.get(position).getProductsName()!=null) {
            viewHolder.textViewPn.setText(productBean.get(position).getProductsName().toString());
        }
        if (productBean.get(position).getPrice()!=null){
            viewHolder.textViewPrice.setText(productBean.get(position).getPrice().toString());
        }
        if (productBean.get(position).getSpecifications()!=null){
            viewHolder.tvSpecifications.setText(productBean.get(position).getSpecifications().toString());
        }
        if (productBean.get(position).getSales()!=null){
            viewHolder.tvSales.setText(productBean.get(position).getSales().toString());
        }
        // Only the last path segment is used: a stored path "x/y/p.png" loads "p.png" from the
        // upload folder.
        if (productBean.get(position).getUrl()!=null){
            File file = new File(productBean.get(position).getUrl());
            Glide.with(mContext)
                    .load("http://203.0.113.11:9012/OHES0504-web/upload/"+file.getName())
                    .into(viewHolder.imageView);
        }

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the listener callback and the detail screen are gated on a listener being
                // set.
                if(listener !=null){
                    listener.onClick(position);
                    Intent intent = new Intent();
                    //指定传到哪：
                    intent.setClass(mContext, ProductDetailsActivity.class);
                    //内容
                    intent.putExtra("id", String.valueOf(productBean.get(position).getId()));
                    mContext.startActivity(intent);

                }
            }
        });
        return view;
    }

    //定义内部类  持有视图对象
    public class ViewHolder {
        ImageView imageView;
        TextView textViewPn;
        TextView textViewPrice;
        TextView tvSpecifications;
        TextView tvSales;
    }

    //定义一个公开的接口
    public interface OnItemClickListener{
        /**
         * Receives the list position of the product whose picture was tapped, before the detail
         * screen starts.
         */
        void onClick(int index);
    }
}
