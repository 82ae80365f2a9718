/*
 * Shows a user's orders, one row per OrderTableBean.DataBean. Each row has the shop name,
 * specifications, price and a product picture. It also shows a count of the order's detail lines,
 * which is fetched from the server on every bind. The isPay, isDelivery and isDone flags of the
 * order decide which of three buttons appear and what the pay button says. Tapping the row or a
 * button opens the order detail, payment or logistics screen with extras taken from the order. The
 * confirm button instead posts an update marking the order done. Each handler captures the
 * position at bind time.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.LogisticsTrackingActivity;
import com.example.dayangzhijia.home.activity.MakeOrdersActivity;
import com.example.dayangzhijia.home.activity.MyOrederDetailActivity;
import com.example.dayangzhijia.home.bean.OrderDatialTableBean;
import com.example.dayangzhijia.home.bean.OrderTableBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private final Context context;
    /**
     * Held by reference; the adapter never changes the list, so any state change after confirming
     * receipt shows only once the caller reloads and notifies.
     */
    private List<OrderTableBean.DataBean> dataBeanList;
    /**
     * The row area navigates only when this is set; the pay and logistics buttons call it
     * directly.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    public OrderDetailsAdapter(Context context,List<OrderTableBean.DataBean> dataBeanList)
    {
        this.context = context;
        this.dataBeanList =dataBeanList;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public OrderDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ordertable_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       // 设置文字内容
        holder.tv_shopName.setText(String.valueOf(dataBeanList.get(position).getShopName()));
        // The picture is loaded only for a non-null, non-empty URL; otherwise the ImageView keeps
        // what it showed before.
        if (null != dataBeanList.get(position).getUrl() && !dataBeanList.get(position).getUrl().equals("")&&null !=dataBeanList.get(position).getUrl()){
            // Only the file name of the stored path is kept and appended to the upload base;
            // "a/b/x.png" becomes "x.png".
            File file = new File(dataBeanList.get(position).getUrl());
            Glide.with(context).load("http://203.0.113.10:9012/OHES0504-web/upload/"+file.getName()).into(holder.iv_product_pic);
        }

        holder.tv_specifications.setText(String.valueOf(dataBeanList.get(position).getSpecifications()));
        holder.tv_price.setText(String.valueOf(dataBeanList.get(position).getPrice()));
        // Every bind, including a rebind after scrolling, sends one request with this order's
        // OrderNum to fetch its detail lines.
        OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/orderDetail/getOrderDetailList")
                .addParams("OrderNum", String.valueOf(dataBeanList.get(position).getOrderNum()))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int i)
                    {
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i)
                    {
                        //解析json数据
                        OrderDatialTableBean orderDatialTableBean = JSON.parseObject(s,new TypeReference<OrderDatialTableBean>(){});
                        JSONObject jsonObject =  JSON.parseObject(s);
                        // The reply arrives after binding, so the result is applied only if the
                        // code is 200 and the holder still shows the same row. A holder bound at 2
                        // and rebound at 9 before the reply drops the reply for 2.
                        if(orderDatialTableBean.getCode() == 200 && holder.getAdapterPosition() == position)
                        {
                            // The number shown is the count of detail entries returned; three
                            // lines show as "3".
                            int num = orderDatialTableBean.getData().size();
                            holder.tv_num.setText(String.valueOf(num));
                        }
                    }
                });

        //设置  订单详情的点击事件
        holder.ll_orderdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens MyOrederDetailActivity with five String extras: order number, id,
                // receiver name, phone and address. The key names must match what that activity
                // reads, including "teceivTelphone".
                if (listener!=null)
                {
                    listener.onClick(position);
                    Intent intent = new Intent();
                    intent.setClass(context, MyOrederDetailActivity.class);
                    intent.putExtra("OrderNum",String.valueOf(dataBeanList.get(position).getOrderNum()));
                    intent.putExtra("id",String.valueOf(dataBeanList.get(position).getId()));
                    intent.putExtra("receivName",String.valueOf(dataBeanList.get(position).getReceivName()));
                    intent.putExtra("teceivTelphone",String.valueOf(dataBeanList.get(position).getTeceivTelphone()));
                    intent.putExtra("teceivAddress",String.valueOf(dataBeanList.get(position).getTeceivAddress()));
                    context.startActivity(intent);
                }
            }
        });
        //设置立即付款的点击事件
        holder.btn_paytoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The same handler serves both labels of this button, so "再次购买" on a finished order
               // also opens MakeOrdersActivity with the id, order number and price.
               listener.onClick(position);
                Intent intent = new Intent();
                intent.setClass(context, MakeOrdersActivity.class);
                intent.putExtra("id",String.valueOf(dataBeanList.get(position).getId()));
                intent.putExtra("OrderNum",String.valueOf(dataBeanList.get(position).getOrderNum()));
                intent.putExtra("price",String.valueOf(dataBeanList.get(position).getPrice()));
                context.startActivity(intent);
            }
        });

        // Both branches set both buttons, because a recycled holder may carry another order's
        // visibility. Unpaid orders show the pay button and hide logistics; paid orders do the
        // reverse.
        if (dataBeanList.get(position).isIsPay() == false)
        {
            holder.btn_paytoo.setVisibility(View.VISIBLE);
            holder.btn_paytoo.setText("立即付款");
            holder.btn_seewuliu.setVisibility(View.GONE);
        }
        else
        {
            holder.btn_paytoo.setVisibility(View.GONE);
            holder.btn_seewuliu.setVisibility(View.VISIBLE);
        }


        // The confirm button shows only when the order is both delivered and paid, and is hidden
        // in every other case.
        if (dataBeanList.get(position).isIsDelivery() == true && dataBeanList.get(position).isIsPay() ==true)
        {
            holder.btn_okorder.setVisibility(View.VISIBLE);
        }
        else
        {holder.btn_okorder.setVisibility(View.GONE);}


        //判断物流
        if (dataBeanList.get(position).isIsDelivery() == false  &&dataBeanList.get(position).isIsPay() ==false )
        {
        }else
        {
        }

        // This runs after the earlier checks and overrides them. For a paid, delivered and done
        // order, the pay button reappears as "再次购买", the confirm button is hidden and the
        // logistics button stays visible.
        if( dataBeanList.get(position).isIsDone() == true)
        {
            holder.btn_paytoo.setVisibility(View.VISIBLE);
            holder.btn_paytoo.setText("再次购买");
            holder.btn_okorder.setVisibility(View.GONE);
        }

        // Confirming posts the order id with isDone=true. A 200 reply is only logged, and neither
        // the bean nor the row is changed here.
        holder.btn_okorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpUtils.post().url("http://203.0.113.10:9012/OHES0501-web/orderTable/updateOrderTable ")
                        .addParams("id",String.valueOf(dataBeanList.get(position).getId() ))
                        .addParams("isDone","true")
                        .build()
                        .execute(new StringCallback()
                        {
                            @Override
                            public void onError(Call call, Exception e, int i)
                            {

                            }

                            @Override
                            public void onResponse(String s, int i)
                            {
                                OrderTableBean orderTableBean = JSON.parseObject(s ,new TypeReference<OrderTableBean>(){});
                                JSONObject jsonObject  = JSON.parseObject(s);
                                Log.e("neir",jsonObject.getString("code")+jsonObject.getString("data")+s);
                                if (orderTableBean.getCode()== 200)
                                {
                                    Log.e("曲儿收货","!!!!!!!!!");

                                }
                            }
                        });
            }
        });

        // This opens LogisticsTrackingActivity with the order number, distribution way and
        // logistics number as String extras.
        holder.btn_seewuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
                Intent intent = new Intent();
                intent.setClass(context, LogisticsTrackingActivity.class);
                intent.putExtra("OrderNum",String.valueOf(dataBeanList.get(position).getOrderNum()));
                intent.putExtra("distributionWay",String.valueOf(dataBeanList.get(position).getDistributionWay()));
                intent.putExtra("logisticsnum",String.valueOf(dataBeanList.get(position).getLogisticsnum()));
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Caches every view that onBindViewHolder changes, including the three buttons whose
     * visibility depends on the order state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_shopName;
        private TextView tv_specifications;
        private TextView tv_price;
        private TextView tv_num;
        private LinearLayout ll_orderdetail;
        private Button btn_paytoo;
        private Button btn_seewuliu;
        private  Button btn_okorder;
        private ImageView iv_product_pic;
        public  ViewHolder(View itemView){
            super(itemView);
            tv_shopName = (TextView) itemView.findViewById(R.id.tv_shopName);
            tv_specifications =(TextView) itemView.findViewById(R.id.tv_specifications);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            ll_orderdetail = (LinearLayout) itemView.findViewById(R.id.ll_orderdetail);
            btn_paytoo =(Button) itemView.findViewById(R.id.btn_paytoo);
            btn_seewuliu = (Button) itemView.findViewById(R.id.btn_seewuliu);
            btn_okorder =(Button) itemView.findViewById(R.id.btn_okorder);
            iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
        }
    }

    /**
     * Callers receive the row position before any navigation starts.
     */
    public interface  OnItemClickListener{
        void onClick(int position);
    }
}
