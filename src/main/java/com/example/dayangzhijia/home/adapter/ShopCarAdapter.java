/*
 * Shows the shopping-cart entries in a RecyclerView, keeps two "select all" checkboxes and a
 * total-price label in step with each row's selected flag, and sends cart and order changes to a
 * remote server with OkHttpUtils. Row clicks, checkbox clicks and quantity changes all change the
 * shared bean list, then refresh rows and call showTotalPrice. Checkout is a chain of calls:
 * saveOrder creates the order and, on a 200 code, stores OrderNum and id and calls getPayProduct.
 * getPayProduct posts one detail per selected bean and then opens MakeOrdersActivity. deleteData
 * removes selected beans from the list only as each server delete succeeds.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.MakeOrdersActivity;
import com.example.dayangzhijia.home.bean.OrderDetailsBean;
import com.example.dayangzhijia.home.bean.ShopCarBean;
import com.example.dayangzhijia.home.view.AddSubView;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.ViewHolder> {

    /**
     * Both select-all boxes get the same state from checkAll, so either one reflects whether every
     * row is selected.
     */
    private final CheckBox checkboxAll;
    private final CheckBox cbAll;
    /**
     * Besides showing the total, this label's text is sent as the order price by saveOrder and
     * passed to MakeOrdersActivity by getPayProduct.
     */
    private final TextView tvShopcart_total;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list reference, so removals in deleteData and the selected or num changes
     * are made on that same list.
     */
    private List<ShopCarBean.DataBean> dataBeanList;
    private ShopCarBean.DataBean dataBean;
    private Context context;
    /**
     * OrderNum and id are empty until a successful saveOrder response fills them; getPayProduct
     * and its nested requests read them.
     */
    private String OrderNum;
    private String id;

    /**
     * The total is shown before listeners are attached, so the label starts from whatever selected
     * flags the beans already carry.
     */
    public ShopCarAdapter(Context context, List<ShopCarBean.DataBean> listBean, TextView tvShopcart_total, CheckBox checkboxAll, CheckBox cbAll) {
        this.context = context;
        this.dataBeanList = listBean;
        this.tvShopcart_total = tvShopcart_total;
        this.checkboxAll = checkboxAll;
        this.cbAll = cbAll;
        mInflater = LayoutInflater.from(context);

        showTotalPrice();

        setListener();
    }

    private void setListener() {

        // Toggles one row, then rechecks the select-all boxes and recomputes the total, so all
        // three stay consistent after a single tap.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dataBeanList.get(position).setSelected(!dataBeanList.get(position).isSelected());
                notifyItemChanged(position);
                checkAll();
                showTotalPrice();

            }
        });

        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when onClick runs, so it is pushed to
                // every row and the total is refreshed.
                boolean isCheck = checkboxAll.isChecked();
                checkAll_none(isCheck);
                showTotalPrice();
            }
        });

        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = cbAll.isChecked();
                checkAll_none(isCheck);
            }
        });
    }

    /**
     * Sets every bean to the same flag and rebinds each row; an empty or null list leaves
     * everything unchanged.
     */
    public void checkAll_none(boolean isCheck) {

        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                dataBeanList.get(i).setSelected(isCheck);
                notifyItemChanged(i);
            }
        }
    }

    public void checkAll() {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            // number counts selected beans; any unselected bean clears both boxes as the loop
            // meets it.
            int number = 0;
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).isSelected() == false) {
                    checkboxAll.setChecked(false);
                    cbAll.setChecked(false);
                } else {
                    number++;
                }
            }

            // Both boxes are checked only when every bean is selected, for example 3 selected out
            // of 3.
            if (number == dataBeanList.size()) {
                checkboxAll.setChecked(true);
                cbAll.setChecked(true);
            }
        } else {
            // With a null or empty list there is nothing to select, so both boxes are cleared.
            checkboxAll.setChecked(false);
            cbAll.setChecked(false);
        }

    }

    /**
     * 显示总价格
     */
    public void showTotalPrice() {
        // Concatenating with an empty string turns the rounded double into label text.
        tvShopcart_total.setText(getTotalPrice() + "");
    }

    /**
     * 获取总价
     */
    private double getTotalPrice() {

        double totalPrice = 0;
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).isSelected()) {
                    // Only selected beans count, each adding num times price: 3 at 2.5 plus 1 at
                    // 4.333 gives 11.833.
                    totalPrice = totalPrice + (dataBeanList.get(i).getNum() * dataBeanList.get(i).getPrice());
                    Log.e("totalPrice", String.valueOf(totalPrice));
                }
            }
        }

        // Rounds to two decimals: 11.833 * 100 = 1183.3, rounded to 1183, divided by 100.0 gives
        // 11.83.
        return Math.round(totalPrice * 100) / 100.0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the inflated row itself while parent still
        // supplies the layout parameters.
        return new ViewHolder(mInflater.inflate(R.layout.shop_car_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.e("dataBeanList", String.valueOf(dataBeanList.size()));
        // The checkbox only mirrors the bean's flag; taps are handled by the row click listener,
        // which toggles the bean.
        holder.cb_gov.setChecked(dataBeanList.get(position).isSelected());
        if (dataBeanList.get(position).getUrl() != null) {
            // Only the last path segment of the stored url is used; a url such as a/b/c.jpg loads
            // c.jpg under the upload folder.
            File file = new File(dataBeanList.get(position).getUrl());
            Glide.with(context).load("http://203.0.113.11:9012/OHES0504-web/upload/" + file.getName()).into(holder.iv_gov);
        }
        holder.tv_desc_gov.setText(dataBeanList.get(position).getShopName());
        holder.tv_price_gov.setText(String.valueOf(dataBeanList.get(position).getPrice()));
        holder.addSubView.setValue(dataBeanList.get(position).getNum());
        // A fresh listener is set on every bind, replacing the one from the holder's previous row.
        holder.addSubView.setOnNumberChangeListener(new AddSubView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int value) {
                // The position is read when the number changes rather than taken from the bind
                // argument, because the holder may have moved since it was bound.
                int position = holder.getAdapterPosition();
                dataBeanList.get(position).setNum(value);
                // The local num is changed before the request is sent, and the server result is
                // only logged, so the shown quantity does not wait for or depend on the response.
                OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/shopCar/updateShopCar")
                        .addParams("id", String.valueOf(dataBeanList.get(position).getId()))
                        .addParams("num", String.valueOf(value))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e("TAG", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                Log.e("TAG", "添加成功");
                            }
                        });
                // Rebinding the row and recomputing the total make the new quantity show up in the
                // price label straight away.
                notifyItemChanged(position);
                showTotalPrice();

            }
        });
    }

    public void saveOrder() {

        // Missing preference keys fall back to empty strings, which are sent as they are.
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userNum = sp.getString("usernum", "");
        String username = sp.getString("username", "");
        String telphone = new VersionUtils().getUserInfo(context);
        Log.e("tvShopcart_total", tvShopcart_total.getText().toString());


        // The order price is the label text, so it is the rounded total of the selected beans at
        // the moment of the call.
        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderTable/saveOrderTable")
                .addParams("userNum", userNum)
                .addParams("username", username)
                .addParams("price", tvShopcart_total.getText().toString())
                .addParams("telphone", telphone)
                .addParams("memberNum", new VersionUtils().getMemberNum(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {

                        // The body is parsed twice: into OrderDetailsBean for the code and data,
                        // and into a plain JSONObject for the log line.
                        OrderDetailsBean orderDetailsBean = JSON.parseObject(s, new TypeReference<OrderDetailsBean>() {
                        });
                        JSONObject jsonObject = JSON.parseObject(s);
                        Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                        // Only a 200 code moves on to saving details; other codes and network
                        // errors end the checkout silently.
                        if (orderDetailsBean.getCode() == 200) {
                            ToastUtils.showToastSafe(context, "保存成功");
                            // These fields must be set before getPayProduct runs, because every
                            // detail request and the activity intent read them.
                            OrderNum = orderDetailsBean.getData().getOrderNum();
                            id = String.valueOf(orderDetailsBean.getData().getId());
                            getPayProduct();
                        }
                    }
                });

    }

    /**
     * Meant to run after saveOrder has set OrderNum and id; called on its own, those values are
     * still unset.
     */
    public void getPayProduct() {

        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                Log.e("TAG", dataBeanList.size() + "删除成功" + dataBeanList.get(i).isSelected() + i);
                // Each selected bean gets its own saveOrderDetail request carrying the order
                // number and that bean's fields.
                if (dataBeanList.get(i).isSelected()) {
                    OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderDetail/saveOrderDetail")
                            .addParams("orderNum", OrderNum)
                            .addParams("shopNum", String.valueOf(dataBeanList.get(i).getShopNum()))
                            .addParams("shopName", String.valueOf(dataBeanList.get(i).getShopName()))
                            .addParams("price", String.valueOf(dataBeanList.get(i).getPrice()))
                            .addParams("url", String.valueOf(dataBeanList.get(i).getUrl()))
                            .addParams("specifications", String.valueOf(dataBeanList.get(i).getSpecifications()))
                            .addParams("num", String.valueOf(dataBeanList.get(i).getNum()))
                            .addParams("productType", dataBeanList.get(i).getProductType().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    ToastUtils.showToastSafe(context, "保存失败");
                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    OrderDetailsBean orderDetailsBean = JSON.parseObject(s, new TypeReference<OrderDetailsBean>() {
                                    });
                                    JSONObject jsonObject = JSON.parseObject(s);
                                    Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                                    if (orderDetailsBean.getCode() == 200) {
                                        ToastUtils.showToastSafe(context, "保存成功");
                                        // After each successful detail save, the order record is
                                        // updated with the stored id and order number, so this
                                        // runs once per saved detail.
                                        OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/orderTable/updateOrderTable1")
                                                .addParams("id", id)
                                                .addParams("orderNum", OrderNum)
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int i) {
                                                        Log.e("TAG", String.valueOf(e.getMessage()));
                                                    }

                                                    @Override
                                                    public void onResponse(String s, int i) {
                                                        JSONObject jsonObject = JSON.parseObject(s);
                                                        Log.e("", "修改Producttype" + s);

                                                        if ("200".equals(jsonObject.getString("code"))) {
                                                            Log.e("", "修改Producttype");
                                                        }
                                                    }
                                                });


                                    }
                                }
                            }
                            );
                }

            }
            // The loop only queues requests, so the activity is started at once, without waiting
            // for any detail response; with an empty or null list no activity is started.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setClass(context, MakeOrdersActivity.class);
            intent.putExtra("OrderNum", OrderNum);
            intent.putExtra("price", tvShopcart_total.getText().toString());
            intent.putExtra("id", id);
            context.startActivity(intent);

        }

    }

    /**
     * Sends one delete request per selected bean; beans leave the list only as their own responses
     * arrive, in whatever order those come.
     */
    public void deleteData() {


        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                Log.e("TAG", dataBeanList.size() + "删除成功" + dataBeanList.get(i).isSelected() + i);
                if (dataBeanList.get(i).isSelected()) {
                    // The bean object is captured because the loop index can point to a different
                    // bean by the time the response arrives.
                    final ShopCarBean.DataBean deletedBean = dataBeanList.get(i);
                    OkHttpUtils.post().url("http://203.0.113.11:9012/OHES0501-web/shopCar/deleteShopCar")
                            .addParams("id", String.valueOf(dataBeanList.get(i).getId()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    Log.e("TAG", String.valueOf(e.getMessage()));
                                }

                                @Override
                                public void onResponse(String s, int i) {
                                    Log.e("TAG", "删除成功");
                                    // 按对象查找当前位置，之前的删除会使下标移动
                                    int index = dataBeanList.indexOf(deletedBean);
                                    // A negative index means the bean is no longer in the list, so
                                    // nothing is removed or notified.
                                    if (index >= 0) {
                                        dataBeanList.remove(index);
                                        notifyItemRemoved(index);
                                    }

                                }
                            });

                }


            }

        }
    }

    @Override
    public int getItemCount() {
        // The count follows dataBeanList directly, so removals in deleteData shrink the list at
        // once.
        return dataBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cb_gov;
        private ImageView iv_gov;
        private TextView tv_desc_gov;
        private TextView tv_price_gov;
        private AddSubView addSubView;

        public ViewHolder(View itemView) {
            super(itemView);
            cb_gov = itemView.findViewById(R.id.cb_gov);
            iv_gov = itemView.findViewById(R.id.iv_gov);
            tv_desc_gov = itemView.findViewById(R.id.tv_desc_gov);
            tv_price_gov = itemView.findViewById(R.id.tv_price_gov);
            // The quantity control's view id in the layout is ddSubView.
            addSubView = itemView.findViewById(R.id.ddSubView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's position as currently drawn, and the
                    // listener set in the constructor's setListener toggles that bean.
                    if (onItemClickListener != null) {
                        //这里回调点击方法
                        onItemClickListener.onItemClick(getLayoutPosition());
                    }
                }
            });


        }
    }

    // 声明自定义的接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set once by setListener in the constructor, before any row exists, so every ViewHolder's
     * click finds it in place.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
