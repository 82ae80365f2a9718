/*
 * Shows historical prescriptions with one checkbox per row and a select-all CheckBox owned by the
 * host screen. Selection state lives in each bean's selected flag. Row clicks toggle that flag and
 * re-sync the select-all box through checkAll. Each bind starts network requests: the table list
 * request sets the type label and then chains a prescription list request for orders and total
 * price. A detail list request fills a nested HistoricalPrescriptionDetailAdapter. Replies are
 * applied only if the row's itemView tag still equals the prescriptionNum they were made for,
 * since recycled views may have been rebound meanwhile. deleteData posts one delete per selected
 * row and removes each row from the list when its reply arrives.
 */
package com.example.dayangzhijia.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.HistoricalPrescriptionActivity;
import com.example.dayangzhijia.home.bean.PrescriptionBean;
import com.example.dayangzhijia.home.bean.PrescriptionDetailListBean;
import com.example.dayangzhijia.home.bean.PrescriptionTableListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 历史处方列表适配器
 */
public class HistoricalPrescriptionAdapter extends RecyclerView.Adapter<HistoricalPrescriptionAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * The list of rows. Each bean's selected flag is the only record of what is checked and what
     * deleteData will delete.
     */
    private List<PrescriptionTableListBean.DataBean> dataBeanList;
    /**
     * Overwritten by every row's detail reply, so it holds whichever row answered last.
     */
    private List<PrescriptionDetailListBean.DataBean> dataBeans;
    private HistoricalPrescriptionDetailAdapter adapter;
    private List<PrescriptionBean.DataBean> dataBeansList;
    private Activity activity;
    private Context mContext;
    /**
     * The external select-all box. This adapter both sets its checked state and handles its
     * clicks.
     */
    private final CheckBox checkboxAll;
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private View dialog; // 获取自定义布局
    /**
     * The constructor fills this with an internal toggle handler through setListener. Calling
     * setOnItemClickListener from outside replaces that handler, and row clicks then stop toggling
     * selection.
     */
    private OnItemClickListener onItemClickListener;


    /**
     * The first parameter is stored as context, and activity1 is stored separately as activity.
     */
    public HistoricalPrescriptionAdapter(HistoricalPrescriptionActivity historyPerscriptionActivity, List<PrescriptionTableListBean.DataBean> dataBeanList1, Activity activity1, CheckBox checkboxAll) {
        this.context = historyPerscriptionActivity;
        this.dataBeanList = dataBeanList1;
        this.activity = activity1;
        this.checkboxAll = checkboxAll;
        this.mInflater = LayoutInflater.from(context);
        // Runs during construction, so selection handling works without any setup by the caller.
        setListener();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Installs the two selection paths: a row click toggles one item, and a select-all click sets
     * every item.
     */
    private void setListener() {

        //点击item 复选框事件
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //将当前选中状态取反
                dataBeanList.get(position).setSelected(!dataBeanList.get(position).isSelected());
                Log.e("!!!!!!!!!!!!!", "meiyoujianyanshifouquaqnxuan");
                // The row is redrawn from its new flag, then the select-all box is recomputed from
                // all rows.
                notifyItemChanged(position);
                checkAll();
            }
        });

        // A click listener rather than a checked-change listener, so checkAll calling setChecked
        // does not fire checkAll_none and reset every row.
        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already holds the new state after the click, so every row follows it.
                boolean isCheck = checkboxAll.isChecked();
                checkAll_none(isCheck);
            }
        });
    }

    /**
     * @param isCheck true:全选 false:全不选
     * 全选
     */
    public void checkAll_none(boolean isCheck) {
        // An empty or null list changes nothing, and the select-all box keeps whatever state the
        // click gave it.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                //动态修改
                dataBeanList.get(i).setSelected(isCheck);
                // Each row is notified separately so visible checkboxes rebind from their updated
                // flags.
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 全选时有等于数据长度时为true  如果有一个没有则为false
     */
    public void checkAll() {
        // For example, with 3 rows and 2 selected, the unselected row sets the box false and the
        // count stays at 2, so the box stays unchecked. With all 3 selected the count reaches 3
        // and the box is checked.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            int number = 0;
            for (int i = 0; i < dataBeanList.size(); i++) {
                // setChecked(false) may run once for each unselected row; repeating it has no
                // further effect.
                if (!dataBeanList.get(i).isSelected()) {
                    checkboxAll.setChecked(false);
                } else {
                    number++;
                }
            }
            Log.e("num", String.valueOf(number));
            // Only equality with the full size checks the box, so one unselected row is enough to
            // keep it unchecked.
            if (number == dataBeanList.size()) {
                checkboxAll.setChecked(true);
            }
        } else {
            // No rows means nothing is selected, so the box is cleared.
            checkboxAll.setChecked(false);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.historical_prescription_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //选中
        holder.cb_gov.setChecked(dataBeanList.get(position).isSelected());

        String prescriptionNum = dataBeanList.get(position).getPrescriptionNum();
        // The tag marks which prescription this view currently shows. Every async reply below
        // compares against it before writing to the view.
        holder.itemView.setTag(prescriptionNum);
        // Starts the chained table request and prescription request that fill the type label,
        // orders and price.
        queryPrescription(prescriptionNum, holder);
        // This request runs in parallel with queryPrescription; its reply goes to the nested
        // detail list.
        OkHttpUtils.post().addParams("prescriptionNum", prescriptionNum).url("http://203.0.113.11:9012/OHES0501-web/prescriptionDetail/getPrescriptionDetailList").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                PrescriptionDetailListBean prescriptionDetailListBean = JSON.parseObject(s,
                        new TypeReference<PrescriptionDetailListBean>() {
                        });
                JSONObject jsonObject = JSON.parseObject(s);
                // If the view was recycled for another prescription before this reply arrived, the
                // reply is dropped.
                if (prescriptionNum.equals(holder.itemView.getTag())) {
                    queryPrescriptionDetail(s, holder);
                }
            }
        });
    }

    /**
     * 删除
     */
    public void deleteData() {
        // Nothing is sent for a null or empty list.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                Log.e("TAG", dataBeanList.size() + "删除成功" + dataBeanList.get(i).isSelected() + i);
                // One delete request is posted per selected row; the requests are not waited on,
                // so replies can arrive in any order.
                if (dataBeanList.get(i).isSelected()) {
                    // The bean itself is captured, not the index i, because earlier removals shift
                    // later indices.
                    final PrescriptionTableListBean.DataBean selectedBean = dataBeanList.get(i);
                    OkHttpUtils.post().addParams("id", String.valueOf(dataBeanList.get(i).getId())).url("http://203.0.113.11:9012/OHES0501-web/prescriptionTable/deletePrescriptionTable").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("TAG", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            Log.e("TAG", "删除成功");
                            //在list中移除这条数据，然后调用对应的方法进行删除
                            int index = dataBeanList.indexOf(selectedBean);
                            // indexOf finds the bean's current position after other removals. A
                            // negative result means it is already gone, so nothing is removed.
                            // Removal happens on any delivered reply, because the body is not
                            // inspected.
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


    /**
     * Parses the detail reply and gives the row's nested list a new
     * HistoricalPrescriptionDetailAdapter whenever data is present; a null data leaves the nested
     * list unchanged.
     */
    private void queryPrescriptionDetail(String s, ViewHolder holder) {

        PrescriptionDetailListBean data = JSON.parseObject(s, new TypeReference<PrescriptionDetailListBean>() {
        });
        dataBeans = data.getData();
        if (dataBeans != null) {
            //设置适配器的数据
            adapter = new HistoricalPrescriptionDetailAdapter(context, dataBeans);
            // Each row's inner RecyclerView keeps its own adapter, even though the shared field
            // adapter is overwritten by later replies.
            holder.recyclerView.setAdapter(adapter);
            // A vertical LinearLayoutManager is set again on every bind that receives details.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }

    }

    /**
     * Two chained requests: the table list gives the type label, then the prescription list gives
     * orders and total price. Both are applied only for code 200 and a matching tag.
     */
    private void queryPrescription(String string, ViewHolder holder) {
        OkHttpUtils.post().addParams("prescriptionNum", string).url("http://203.0.113.11:9012/OHES0501-web/prescriptionTable/getPrescriptionTableList").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                PrescriptionTableListBean prescriptionTableListBean = JSON.parseObject(s,
                        new TypeReference<PrescriptionTableListBean>() {
                        });
                JSONObject jsonObject = JSON.parseObject(s);
                // A reply with code 500 is logged below; any other code, and any stale reply, is
                // ignored without a log.
                if (prescriptionTableListBean.getCode() == 200 && string.equals(holder.itemView.getTag())) {
                    List<PrescriptionTableListBean.DataBean> prescriptionTableDataBeans = prescriptionTableListBean.getData();
                    // Only the first entry's isconfiguration flag decides which of the two labels
                    // history_cf shows.
                    if (prescriptionTableDataBeans.get(0).isIsconfiguration()) {
                        holder.history_cf.setText("配置");
                    } else {
                        holder.history_cf.setText("成品");
                    }

                    // Started only after a valid table reply, so orders and price never appear
                    // before the type label has been set.
                    OkHttpUtils.post().addParams("prescriptionNum", string).url("http://203.0.113.11:9012/OHES0501-web/prescription/getPrescriptionList").build().execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String s, int i) {
                            PrescriptionBean prescriptionBean = JSON.parseObject(s,
                                    new TypeReference<PrescriptionBean>() {
                                    });
                            JSONObject jsonObject = JSON.parseObject(s);
                            if (prescriptionBean.getCode() == 200 && string.equals(holder.itemView.getTag())) {
                                List<PrescriptionBean.DataBean> prescriptionDataBeans = prescriptionBean.getData();
                                // An empty data list leaves the previous orders and price text in
                                // place.
                                if(prescriptionDataBeans.size()>0){
                                    holder.tv_yizhu.setText(String.valueOf(prescriptionDataBeans.get(0).getOrders()));
                                    holder.money_red.setText(String.valueOf(prescriptionDataBeans.get(0).getTotalPrescriptionPrice()));
                                }

                            } else if (prescriptionBean.getCode() == 500) {
                                // Logs both the code and the msg fields of the failed reply.
                                Log.e("ContentValues", jsonObject.getString("code") + "失败");
                                Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                            }
                        }
                    });

                } else if (prescriptionTableListBean.getCode() == 500) {
                    // Same logging as the inner request, here for a failed table list reply.
                    Log.e("ContentValues", jsonObject.getString("code") + "失败");
                    Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reflects removals made by deleteData immediately, because it counts the same list.
        return dataBeanList.size();
    }

    /**
     * Looks up views once and turns a click anywhere on the row into an item click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView history_cf, tv_yizhu, money_red;
        private RecyclerView recyclerView;
        private CheckBox cb_gov;
        private ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            cb_gov = (CheckBox) itemView.findViewById(R.id.cb_gov);
            history_cf = (TextView) itemView.findViewById(R.id.history_cf);
            tv_yizhu = (TextView) itemView.findViewById(R.id.tv_yizhu);
            money_red = (TextView) itemView.findViewById(R.id.tv_rmb);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);

            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Uses getLayoutPosition at click time, so the position is current even
                        // after rows above have been removed.
                        onItemClickListener.onItemClick(getLayoutPosition());
                    }
                }
            });


        }
    }
}
