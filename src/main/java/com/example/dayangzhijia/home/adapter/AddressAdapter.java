/*
 * Shows a list of delivery addresses and gives each row three actions: edit, make default, and
 * delete. Each row shows name, phone and native place plus address. Edit opens
 * AddressUpdataActivity with the row's fields as string extras. Make default posts an update to
 * the server and shows a toast when the reply's code is "200". Delete first asks for confirmation
 * in a dialog, then posts a delete request; on "200" it opens AddAddressActivity. Every action
 * runs only when a listener has been set with setOnItemClickListener, and each calls that listener
 * with the row position before doing its own work.
 */
package com.example.dayangzhijia.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.AddAddressActivity;
import com.example.dayangzhijia.home.activity.AddressUpdataActivity;
import com.example.dayangzhijia.home.bean.AddAddressBean;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * The list passed to the constructor is stored as the same reference, not a copy. Rows are read
 * from it by position both at bind time and again when a click or server reply happens.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * context inflates rows and starts the edit screen. activity owns the delete dialog and the
     * toasts, is the entry removed from AppManager, and starts the add-address screen.
     */
    private Context context;
    private List<AddAddressBean.DataBean> dataBeans;
    private Activity activity;
    private Context mContext;
    /**
     * alert, builder and dialog are shared by all rows and replaced on every delete tap. The
     * cancel and confirm handlers read the field alert, so they dismiss whichever dialog was
     * created most recently.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private View dialog; // 获取自定义布局

    /**
     * If no listener is set, all three row buttons do nothing, because every handler checks
     * listener first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    /**
     * activity1 is kept separately from context because the delete flow needs an Activity for
     * getLayoutInflater and for building the AlertDialog.
     */
    public AddressAdapter(Context context, List<AddAddressBean.DataBean> dataBeans,Activity activity1) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.activity=activity1;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the layout params of the row are resolved.
        return new AddressAdapter.ViewHolder(mInflater.inflate(R.layout.address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressAdapter.ViewHolder holder, final int position) {
        holder.tvName.setText(dataBeans.get(position).getName());
        holder.tvTelphone.setText(dataBeans.get(position).getTelphone());
        // The native place and the street address are joined with two spaces. For example, native
        // place "A" and address "B 12" display as "A  B 12".
        holder.tvAddress.setText(dataBeans.get(position).getNativePlace()+"  "+dataBeans.get(position).getAddress());

        holder.ivUpdata.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Guard shared by all three actions: the listener is notified first, then the
                // navigation or request follows.
                if (listener != null) {
                    listener.onClick(position);
                    Log.e("zxc", String.valueOf(position));
                    // The current activity is removed from AppManager before the edit screen
                    // starts. FLAG_ACTIVITY_NO_HISTORY keeps the edit screen off the back stack
                    // once the user leaves it.
                    AppManager.getInstance().removeActivity(activity);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setClass(context, AddressUpdataActivity.class);
                    // Every extra is passed through String.valueOf, so the receiving screen must
                    // read all of them as Strings, including id. Postcode travels under the key
                    // "youbian" and native place under the key "jiguan".
                    intent.putExtra("name", String.valueOf(dataBeans.get(position).getName())).putExtra("telphone", String.valueOf(dataBeans.get(position).getTelphone())).putExtra("address", String.valueOf(dataBeans.get(position).getAddress())).putExtra("id", String.valueOf(dataBeans.get(position).getId())).putExtra("youbian", String.valueOf(dataBeans.get(position).getPostcode())).putExtra("jiguan",String.valueOf(dataBeans.get(position).getNativePlace()));
                    context.startActivity(intent);
                }
            }
        });
        holder.ll_isdefault.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if (listener != null) {


                    listener.onClick(position);
                    String id = String.valueOf(dataBeans.get(position).getId());
                    // Sends form parameters id and isdefault="true"; the callback runs later.
                    // onError has an empty body, so only a reply whose code is "200" produces
                    // feedback. The local list and the other rows are not updated here.
                    OkHttpUtils.post().addParams("id", id).addParams("isdefault", "true").url("http://203.0.113.11:9012/OHES0501-web/receivingAddress/updateReceivingAddress").build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String s, int i) {
                            JSONObject jsonObject = JSON.parseObject(s);

                            Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                            // code is compared as the string "200", so a numeric 200 in the JSON
                            // matches after getString converts it.
                            if (jsonObject.getString("code").equals("200")) {
                                ToastUtils.showToastSafe(activity, "设为默认");
                            }

                        }
                    });

                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {


                                                   if (listener != null) {


                                                       listener.onClick(position);
                                                       Log.e("position", String.valueOf(position));
                                                       // Each tap inflates a fresh is_delete_address layout
                                                       // and builds a new dialog; its two buttons are wired
                                                       // below after show().
                                                       mContext = activity;
                                                       builder = new AlertDialog.Builder(mContext);
                                                       LayoutInflater inflater = activity.getLayoutInflater();
                                                       dialog = inflater.inflate(R.layout.is_delete_address, null, false);
                                                       builder.setView(dialog);
                                                       // Cancelable, so the back key or a tap outside
                                                       // closes the dialog without deleting.
                                                       builder.setCancelable(true);
                                                       alert = builder.create();
                                                       alert.show();
                                                       dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               // Only closes the dialog; no request is sent.
                                                               alert.dismiss();
                                                           }
                                                       });
                                                       dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {

                                                           public void onClick(View v) {

                                                               // The id is read when confirm is pressed, using the
                                                               // position captured at bind time.
                                                               String id = String.valueOf(dataBeans.get(position).getId());
                                                               OkHttpUtils.post().addParams("id", id).url("http://203.0.113.11:9012/OHES0501-web/receivingAddress/deleteReceivingAddress").build().execute(new StringCallback() {
                                                                   @Override
                                                                   public void onError(Call call, Exception e, int i) {

                                                                   }

                                                                   @Override
                                                                   public void onResponse(String s, int i) {
                                                                       JSONObject jsonObject = JSON.parseObject(s);

                                                                       Log.e("neir", jsonObject.getString("code") + jsonObject.getString("data"));
                                                                       // Any other code, or a failed request, leaves the
                                                                       // dialog open and the screen unchanged.
                                                                       if (jsonObject.getString("code").equals("200")) {
                                                                           ToastUtils.showToastSafe(activity, "删除成功");
                                                                           // On success the current activity is dropped from
                                                                           // AppManager, the dialog closes, and
                                                                           // AddAddressActivity starts with NO_HISTORY. The
                                                                           // adapter's own list is not modified.
                                                                           AppManager.getInstance().removeActivity(activity);
                                                                           alert.dismiss();
                                                                           Intent intent = new Intent();
                                                                           intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                                           intent.setClass(activity, AddAddressActivity.class);
                                                                           activity.startActivity(intent);
                                                                       }

                                                                   }
                                                               });
                                                           }
                                                       });

                                                   }
                                               }
                                           }
        );


    }


    @Override
    public int getItemCount() {
        // The row count follows the size of the shared list at the moment it is asked for.
        return dataBeans.size();
    }

    /**
     * Looks up each row's views once, so binding only sets text and click handlers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTelphone;
        private TextView tvAddress;
        private ImageView ivUpdata;
        private ImageView ivDelete;
        private LinearLayout ll_isdefault;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_isdefault = (LinearLayout) itemView.findViewById(R.id.ll_isdefault);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTelphone = (TextView) itemView.findViewById(R.id.tv_telphone);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            ivUpdata = (ImageView) itemView.findViewById(R.id.iv_updata);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    // 接口点击
    public interface OnItemClickListener {
        /**
         * Receives the adapter position the row had when it was bound.
         */
        void onClick(int position);
    }
}
