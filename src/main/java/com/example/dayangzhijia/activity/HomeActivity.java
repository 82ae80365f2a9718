/*
 * Main screen hosting five tab fragments in one FrameLayout, switched by a RadioGroup. The
 * fragments are created once in initFragment. switchFragment hides the current fragment and adds
 * or shows the next, tracking the visible one in tempFragment so a tab is never recreated. On
 * creation, isLogin re-checks the stored credentials with the server. Depending on the returned
 * message the screen stays, opens the personal-information form or returns to login. Back needs
 * two presses within two seconds to kill the process, and the service icon opens the dialer.
 */
package com.example.dayangzhijia.activity;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.Bean.Login;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.base.BaseActivity;
import com.example.dayangzhijia.base.BaseFragment;
import com.example.dayangzhijia.home.fragment.HomeXinFragment;
import com.example.dayangzhijia.home.fragment.ShopXinFragment;
import com.example.dayangzhijia.knowledge.fragment.KnowledgeXinFragment;
import com.example.dayangzhijia.message.fragment.MessageFragment;
import com.example.dayangzhijia.personalcenter.fragment.UserFragment;
import com.example.dayangzhijia.utils.AppManager;
import com.example.dayangzhijia.utils.ToastUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_knowledge)
    RadioButton rbKnowledge;
    @BindView(R.id.rb_messg)
    RadioButton rbMessg;
    @BindView(R.id.rb_user)
    RadioButton rbUser;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.rb_shop)
    RadioButton rbShop;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    /**
     * Index into fragments, which is not the same as the tab order: the list is Home, Knowledge,
     * Message, User, Shop, so the shop tab maps to 4 and the user tab to 3.
     */
    private int position = 0;
    /**
     * Null until the first switch, so the first switchFragment call adds the home fragment without
     * hiding anything.
     */
    private BaseFragment tempFragment;
    private ArrayList<BaseFragment> fragments;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private Long exitTime = 0l;
    private VersionUtils versionUtils = new VersionUtils();
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // initFragment must run before getFragment, because getFragment returns null while the
        // list is unset.
        initFragment();
        initListenner();
        position = 0;

        BaseFragment baseFragment = getFragment(position);
        switchFragment(tempFragment, baseFragment);
        AppManager.getInstance().addActivity(this);
        // Called after the home tab is already shown, so the home fragment stays visible while the
        // credential check is in flight.
        isLogin();
    }

    private void isLogin() {

        // The map is replaced with the stored account values; its "telphone", "password" and
        // "appnum" keys become the request parameters.
        map = versionUtils.getUserInfoAll(this);
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:9012/OHES0501-web/user1/getUser")
                .addParams("telphone", map.get("telphone"))
                .addParams("password", map.get("password"))
                .addParams("appnum", map.get("appnum"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showToastSafe(HomeActivity.this, "请求失败");
                        Log.e("e", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Login loginBean = JSON.parseObject(s, new TypeReference<Login>() {
                        });


                        Log.e(TAG, "请求成功" + s);

                        // Only code 200 leads into the message-based branches; any other code
                        // shows a "login failed" toast and keeps the user on this screen.
                        if (loginBean.getCode() == 200) {
                            Log.e(TAG, loginBean.getData().getStr());
                            //情况1：  已有个人信息：登录到主页
                            if (loginBean.getData().getStr().equals("已有个人信息")) {

                            } else {
                                //情况2：  没有个人信息：登录到录入个人信息页面
                                if (loginBean.getData().getStr().equals("没有个人信息")) {
                                    AppManager.getInstance().removeActivity(HomeActivity.this);
                                    gotoActivity(BasicPersonalInformation.class, null);
                                } else if (loginBean.getData().getStr().equals("账号不存在")) {
                                    ToastUtils.showToastSafe(HomeActivity.this, "账号不存在");
                                    AppManager.getInstance().removeActivity(HomeActivity.this);
                                    gotoActivity(LoginActivity.class, null);
                                    //情况3：    账号不存在：Toast提示账号不存在,登到登录页面
                                } else if (loginBean.getData().getStr().equals("密码错误")) {
                                    ToastUtils.showToastSafe(HomeActivity.this, "密码错误");
                                    AppManager.getInstance().removeActivity(HomeActivity.this);
                                    gotoActivity(LoginActivity.class, null);
                                    //情况4：密码错误：Toast提示密码错误,登到登录页面

                                } else if (loginBean.getData().getStr().equals("您已进入黑名单")) {
                                    ToastUtils.showToastSafe(HomeActivity.this, "您已进入黑名单");
                                    AppManager.getInstance().removeActivity(HomeActivity.this);
                                    gotoActivity(LoginActivity.class, null);

                                    //情况5：您已进入黑名单：Toast提示您已进入黑名单 ,登到登录页面

                                }

                            }

                        } else {
                            ToastUtils.showToastSafe(HomeActivity.this, "登录失败");

                        }

                    }
                });

    }

    private void initListenner() {
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // For example, tapping the shop tab sets position 4, and getFragment(4) returns
                // the ShopXinFragment added last in initFragment.
                switch (checkedId) {
                    case R.id.rb_home:
                        position = 0;
                        break;

                    case R.id.rb_knowledge:

                        position = 1;
                        break;

                    case R.id.rb_messg:
                        position = 2;
                        break;

                    case R.id.rb_shop:

                        position = 4;
                        break;

                    case R.id.rb_user:
                        position = 3;
                        break;
                }
                BaseFragment baseFragment = getFragment(position);
                // The current tempFragment is passed as the fragment to hide, and switchFragment
                // then makes the new fragment the current one.
                switchFragment(tempFragment, baseFragment);

            }
        });
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new HomeXinFragment());
        fragments.add(new KnowledgeXinFragment());
        fragments.add(new MessageFragment());
        fragments.add(new UserFragment());
        fragments.add(new ShopXinFragment());

    }

    private BaseFragment getFragment(int position) {

        // position must lie in 0–4 once the list is filled, or fragments.get throws
        // IndexOutOfBoundsException.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }
    //双击退出应用

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every back press, so the activity is never finished through the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at 10000 ms with exitTime 0 shows the toast and sets exitTime to 10000.
        // A press at 11500 ms (1500 ≤ 2000) kills the process, while one at 12500 ms (2500 > 2000)
        // only shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
            exitTime = System.currentTimeMillis();
        } else {
            //杀死该应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void switchFragment(Fragment fromFragment, BaseFragment nextFragment) {
        // Selecting the tab that is already visible does nothing.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The first visit adds the fragment into frameLayout; later visits only unhide it,
                // so its view and state are kept between tab switches.
                if (!nextFragment.isAdded()) {
                    if (fromFragment != null)
                        transaction.hide(fromFragment);
                    transaction.add(R.id.frameLayout, nextFragment).commit();
                } else {
                    if (fromFragment != null)
                        transaction.hide(fromFragment);
                    transaction.show(nextFragment).commit();
                }
            }
        }
    }


    /**
     * 打开拨号界面
     *
     */
    public void callPhone (String phone) {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in without placing the call, so no
        // call permission is needed.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
    @OnClick(R.id.iv_kefu)
    public void onViewClicked() {
        callPhone("01000000000");
    }
}
