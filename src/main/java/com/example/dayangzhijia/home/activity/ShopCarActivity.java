/*
 * Shows the user's shopping cart and lets them delete items or check out. onCreate binds the
 * views, sets up the delete-confirmation dialog, starts a network fetch of the cart, and then
 * registers the edit toggle and checkout handlers. The ShopCarAdapter exists only after a fetch
 * that returns code 200 with a non-empty list, so every handler that uses it checks for null
 * first. The edit button switches between a normal mode, which shows the select-all bar, and a
 * delete mode, which shows the delete bar. The current mode is stored in the button's view tag.
 */
package com.example.dayangzhijia.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.home.adapter.ShopCarAdapter;
import com.example.dayangzhijia.home.bean.ShopCarBean;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ShopCarActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_check_out)
    Button btnCheckOut;
    private TextView tvShopcartEdit;
    private Button btnDelete;
    private LinearLayout llDelete;
    private LinearLayout llCheckAll;
    /**
     * The builder, inflated dialog view and alert are rebuilt on every delete tap, so each tap
     * shows a fresh dialog with its own listeners.
     */
    private AlertDialog.Builder builder = null;
    private View dialog;
    private AlertDialog alert = null;
    /**
     * These are stored as the edit button's tag: ACTION_EDIT means the next tap enters delete
     * mode, and ACTION_COMPLETE means the next tap returns to normal mode.
     */
    private static final int ACTION_EDIT = 1;
    private static final int ACTION_COMPLETE = 2;
    private TextView tvShopcart_total;
    private CheckBox checkboxAll;
    private CheckBox cbAll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<ShopCarBean.DataBean> listBean;
    private ShopCarAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        // ButterKnife fills ivBack, btnCheckOut and recyclerView here. It must run before
        // initListener, which sets a listener on btnCheckOut.
        ButterKnife.bind(this);
        tvShopcart_total = findViewById(R.id.tv_shopcart_total);
        checkboxAll = findViewById(R.id.checkbox_all);
        cbAll = findViewById(R.id.cb_all);
        tvShopcartEdit=findViewById(R.id.tv_shopcart_edit);
        llDelete=findViewById(R.id.ll_delete);
        llCheckAll=findViewById(R.id.ll_check_all);
        btnDelete=findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("delete", "点击");
                // The adapter is still null until the cart fetch succeeds with items, so tapping
                // delete before then does nothing.
                if (adapter == null) return;

                builder = new AlertDialog.Builder(ShopCarActivity.this);   // 先得到构造器
                LayoutInflater inflater = getLayoutInflater(); //调用Activity的getLayoutInflater()
                dialog = inflater.inflate(R.layout.is_delete_address, null, false);

                builder.setView(dialog);
                builder.setCancelable(true);
                alert = builder.create();
                alert.show();
                dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes through the adapter, then calls checkAll. If that empties the
                        // cart, the edit button and delete bar are hidden so no further edits can
                        // be made.
                        adapter.deleteData();
                        adapter.checkAll();
                        if (adapter.getItemCount()==0){
                            tvShopcartEdit.setVisibility(View.GONE);
                            llDelete.setVisibility(View.GONE);
                        }
                        alert.dismiss();
                    }
                });

            }
        });
        // The fetch is asynchronous, so the listeners set right after it are registered before any
        // response arrives. This is why they guard against a null adapter.
        showShopCarList();

        initListener();
        AppManager.getInstance().addActivity(this);

    }

    private void initListener() {
        // The initial tag must be set before the first tap, because the listener unboxes it with
        // an int cast and would fail on a null tag.
        tvShopcartEdit.setTag(ACTION_EDIT);
        tvShopcartEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag of ACTION_EDIT means the list is in normal mode, so this tap switches to
                // delete mode. Otherwise it switches back.
                if ((int) v.getTag() == ACTION_EDIT) {//变成完成状态
                    showDelete();
                } else {//变成编辑状态
                    hideDelete();
                }
            }
        });
        btnCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checkout goes through adapter.saveOrder and is ignored while no cart has loaded.
                if (adapter != null) {
                    adapter.saveOrder();
                }
            }
        });
    }

    private void hideDelete() {
        /**
         *编辑状态
         */
        tvShopcartEdit.setTag(ACTION_EDIT);
        tvShopcartEdit.setText("编辑");

        if (adapter != null) {
            // Leaving delete mode calls checkAll_none with true, then checkAll, then
            // showTotalPrice, so the total label is redrawn for normal mode.
            adapter.checkAll_none(true);
            adapter.checkAll();
            adapter.showTotalPrice();
        }
        llDelete.setVisibility(View.GONE);
        llCheckAll.setVisibility(View.VISIBLE);
    }

    /**
     * 切换到删除状态，显示删除栏
     */
    private void showDelete() {
        tvShopcartEdit.setTag(ACTION_COMPLETE);
        tvShopcartEdit.setText("完成");

        if (adapter != null) {
            // Entering delete mode calls checkAll_none with false and then checkAll, without
            // recomputing the total.
            adapter.checkAll_none(false);
            adapter.checkAll();
        }
        llDelete.setVisibility(View.VISIBLE);
        llCheckAll.setVisibility(View.GONE);
    }

    private void showShopCarList() {
        // The value from getUserInfo is sent as the telphone parameter that identifies whose cart
        // to load.
        final String username = new VersionUtils().getUserInfo(ShopCarActivity.this);

        OkHttpUtils.post()
                .url("http://203.0.113.11:9012/OHES0501-web/shopCar/getShopCarList")
                .addParams("telphone", username)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG",String.valueOf(e.getMessage()));

            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("购物车", s+username);

                ShopCarBean shopCarBean = JSON.parseObject(s, new TypeReference<ShopCarBean>() {
                });

                JSON.parseObject(s);
                // Only code 200 is handled. Any other code leaves the list empty and the adapter
                // null.
                int code = shopCarBean.getCode();
                if (code == 200) {
                    listBean = shopCarBean.getData();
                    if (listBean.size()>0){
                        // The adapter is given the total label and both select-all checkboxes
                        // along with the list, so it can update them as items change.
                        adapter =new ShopCarAdapter(ShopCarActivity.this,listBean,tvShopcart_total,checkboxAll,cbAll);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ShopCarActivity.this,LinearLayoutManager.VERTICAL,false));
                    }else {
                        // An empty cart hides the edit button and the delete bar, so delete mode
                        // cannot be entered. The select-all bar keeps its current visibility.
                        tvShopcartEdit.setVisibility(View.GONE);
                        llDelete.setVisibility(View.GONE);

                    }
                }
            }

        });
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
