/*
 * Shows a grain-rating panel and keeps an overall rating in step with the ratings picked for each
 * grain. Each grain has three buttons for levels 1, 2 and 3. A click stores that grain's level in
 * the levels map under the grain's name, clears the scratch list and calls showdataCheck.
 * showdataCheck averages every stored level and checks one of three overall buttons. All state
 * lives in levels, lists and level, and every listener reads and writes it. Listeners are wired
 * once in init, which every constructor calls after inflating the layout.
 */
package com.example.dayangzhijia.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.dayangzhijia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A LinearLayout that inflates its own children, so it can be placed in XML or built in code, and
 * each route ends up with the same wiring.
 */
public class ContentView extends LinearLayout {
    /**
     * Constructor for code use; like the other two, it must call init after super so the inflated
     * buttons exist before listeners are attached.
     */
    public ContentView(Context context) {
        super(context);
        init();
    }
    /**
     * Holds one entry per grain name, with that grain's latest level from 1 to 3. Putting a name
     * that is already there replaces its level, so re-rating a grain never adds a second vote.
     * Only grains clicked at least once are present, so the average covers just those.
     */
    private Map<String,Integer> levels = new HashMap<String,Integer>();//存储大米小麦的数据来求平均数
    private Map<String,Integer> gslist = new HashMap<String,Integer>();
    private int number1,number2,number3=0;
    /**
     * Written by the hand-written listeners just before levels.put. The parameter of the same name
     * in showdatacheck2 hides this field, so that path leaves the field untouched.
     */
    private int level;//等级为数字
    /**
     * Scratch list rebuilt from levels on every showdataCheck call. It must be cleared before each
     * call, or earlier values would be counted again.
     */
    private List<Integer> lists = new ArrayList<Integer>();

    /**
     * These strings are the levels keys for the grains with their own listeners. Keys must stay
     * distinct: two grains sharing one string would share one map entry and count once in the
     * average.
     */
    private String gsDm ="大米",gsXm="小麦",gsXiaomai = "小米",gsDadou = "大豆",gsQtzaliang = "其他杂粮",gsDaomi="稻米",
            gsDamai="大麦",gsYanmai = "燕麦",gs = "谷薯";

    /**
     * Constructor used when the view is inflated from XML; attrs are handed to LinearLayout and
     * then init builds the content.
     */
    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Constructor for a style attribute; it follows the same inflate-then-wire path as the others.
     */
    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Looks up every button and then attaches click listeners. Each listener is given the same
     * three overall buttons, so a click on any grain updates one shared rating. Lookups must come
     * before wiring, because the anonymous listeners capture the final button variables.
     */
    private void init() {
        // Passing this as the root attaches the inflated layout under this view, so the returned
        // view searches the whole panel.
        View view = View.inflate(getContext(), R.layout.view_drawer_content, this);
        final RadioButton radioButton,radioButton1,radioButton2;
        final RadioButton radioButton3,radioButton4,radioButton5;

        // The overall-rating buttons are searched only inside this included block. This keeps them
        // apart from any same-named ids elsewhere in the layout.
        final View widgetgsl = view.findViewById(R.id.ic_gsl);
        RadioGroup widgetgslgroup = (RadioGroup)widgetgsl.findViewById(R.id.rb_gsl);
        RadioGroup widgetdm =(RadioGroup)view.findViewById(R.id.rb_dm);
        RadioGroup widgetxm = (RadioGroup)view.findViewById(R.id.rb_xm);
        final RadioGroup widgetxiaomai = (RadioGroup)view.findViewById(R.id.rg_xiaomai);
        final RadioButton widgetxiaomaibz,widgetxiaomaibzhun,widgetxiaomaicl;
        final RadioButton widgetdadoubz,widgetdadoubzhun,widgetdadoucl;
        final RadioButton widgetqtzaliangbz,widgetqtzaliangbzhun,widgetqtzaliangcl;
        final RadioButton widgetdaomibz,widgetdaomibzhun,widgetdaomicl;
        final RadioButton widgetdamaibz,widgetdamaibzhun,widgetdamaicl;
        final RadioButton widgetYanmaibz,widgetYanmaibzhun,widgetYanmaicl;
        final RadioButton widgetheimaibz,widgetheimaibzhun,widgetheimaicl;
        final RadioButton widgetheimibz;

        // 谷薯类总评级：等级一、等级二、等级三
        radioButton = (RadioButton)widgetgsl.findViewById(R.id.rb_gslbz);
        // radioButton, radioButton1 and radioButton2 are the overall buttons for averages below 2,
        // equal to 2 and above 2. They are passed on in that order to every listener.
        radioButton1 = (RadioButton)widgetgsl.findViewById(R.id.rb_gslbzhun);
        radioButton2 = (RadioButton)widgetgsl.findViewById(R.id.rb_gslcl);


        // radioButton3, radioButton4 and radioButton5 rate the grain stored under gsDm, as levels
        // 1, 2 and 3.
        radioButton3 = (RadioButton)view.findViewById(R.id.rb_dmbz);
        radioButton4 = (RadioButton)view.findViewById(R.id.rb_dmbzhun);
        radioButton5 = (RadioButton)view.findViewById(R.id.rb_dmcl);

        // These three buttons write under gsXm: BZ gives level 1, BZHUN gives 2 and CL gives 3.
        final RadioButton widgaxmCL = (RadioButton) view.findViewById(R.id.rb_xmcl);
        final RadioButton widgaxmBZ = (RadioButton) view.findViewById(R.id.rb_xmbz);
        final RadioButton widgaxmBZHUN = (RadioButton) view.findViewById(R.id.rb_xmbzhun);

        // These buttons store under gsXiaomai, as wired in the 小米 listeners further down.
        widgetxiaomaibz = (RadioButton)view.findViewById(R.id.rg_xiaomaibz);
        widgetxiaomaibzhun = (RadioButton)view.findViewById(R.id.rg_xiaomaibzhun);
        widgetxiaomaicl = (RadioButton)view.findViewById(R.id.rg_xiaomaicl);

//      大豆控制面板
        widgetdadoubz = (RadioButton)view.findViewById(R.id.rb_dadoubz);
        widgetdadoubzhun = (RadioButton)view.findViewById(R.id.rb_dadoubzhun);
        widgetdadoucl = (RadioButton)view.findViewById(R.id.rb_dadoucl);

//      其他杂粮控制面板
        widgetqtzaliangbz = (RadioButton)view.findViewById(R.id.rb_qtzaliangbz);
        widgetqtzaliangbzhun = (RadioButton)view.findViewById(R.id.rb_qtzaliangbzhun);
        widgetqtzaliangcl = (RadioButton)view.findViewById(R.id.rb_qtzaliangcl);

//      稻米控制面板
        widgetdaomibz = (RadioButton)view.findViewById(R.id.rb_daomibz);
        widgetdaomibzhun = (RadioButton)view.findViewById(R.id.rb_daomibzhun);
        widgetdaomicl = (RadioButton)view.findViewById(R.id.rb_daomicl);

//      大麦控制面板
        widgetdamaibz = (RadioButton)view.findViewById(R.id.rb_damaibz);
        widgetdamaibzhun = (RadioButton)view.findViewById(R.id.rb_damaibzhun);
        widgetdamaicl = (RadioButton)view.findViewById(R.id.rb_damaicl);

//      燕麦控制面板
        widgetYanmaibz = (RadioButton)view.findViewById(R.id.rb_yanmaibz);
        widgetYanmaibzhun = (RadioButton)view.findViewById(R.id.rb_yanmaibzhun);
        widgetYanmaicl = (RadioButton)view.findViewById(R.id.rb_yanmaicl);

//       黑麦控制面板
        widgetheimaibz = (RadioButton)view.findViewById(R.id.rb_heimaibz);
        widgetheimaibzhun = (RadioButton)view.findViewById(R.id.rb_heimaibzhun);
        widgetheimaicl = (RadioButton)view.findViewById(R.id.rb_heimaicl);

//      黑米控制面板
        widgetheimibz = (RadioButton)view.findViewById(R.id.rb_heimibz);

//       其余杂粮选项
        showdatacheck2(widgetheimibz,"黑米",1,radioButton,radioButton1,radioButton2);
        // The first 黑米 button comes from the variable above and the other two are looked up
        // inline. All three store under the same key, so only the latest one clicked counts.
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_heimibzhun),"黑米",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_heimicl),"黑米",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yumibz),"玉米",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yumibzhun),"玉米",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yumicl),"玉米",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_kemaibz),"稞麦",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_kemaibzhun),"稞麦",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_kemaicl),"稞麦",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_gaoliangbz),"高粱",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_gaoliangbzhun),"高粱",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_gaoliangcl),"高粱",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_qingkebz),"青稞",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_qingkebzhun),"青稞",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_qingkecl),"青稞",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_huangmibz),"黄米",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_huangmibzhun),"黄米",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_huangmicl),"黄米",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_sumibz),"粟米",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_sumibzhun),"粟米",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_sumicl),"粟米",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_qiaomaibz),"荞麦",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_qiaomaibzhun),"荞麦",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_qiaomaicl),"荞麦",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yimibz),"薏米",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yimibzhun),"薏米",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yimicl),"薏米",3,radioButton,radioButton1,radioButton2);

        // Beans and tubers go into the same levels map as the grains. They weigh equally in the
        // one average that sets the overall rating.
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_hongdoubz),"红豆",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_hongdoubzhun),"红豆",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_hongdoucl),"红豆",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_lvdoubz),"绿豆",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_lvdoubzzhun),"绿豆",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_lvdoucl),"绿豆",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_heidoubz),"黑豆",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_heidoubzhun),"黑豆",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_heidoucl),"黑豆",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_huadoubz),"花豆",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_huadoubzhun),"花豆",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_huadoucl),"花豆",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_tudoubz),"土豆",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_tudoubzhun),"土豆",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_tudoucl),"土豆",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_ganshubz),"甘薯",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_ganshubzhun),"甘薯",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_ganshucl),"甘薯",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yushubz),"芋薯",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yushubzhun),"芋薯",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_yushucl),"芋薯",3,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_mushubz),"木薯",1,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_mushubzhun),"木薯",2,radioButton,radioButton1,radioButton2);
        showdatacheck2((RadioButton)view.findViewById(R.id.rb_mushucl),"木薯",3,radioButton,radioButton1,radioButton2);
        // 黑麦 reuses the button variables looked up earlier and goes through the shared helper like
        // the inline grains.
        showdatacheck2(widgetheimaibz,"黑麦",1,radioButton,radioButton1,radioButton2);
        showdatacheck2(widgetheimaibzhun,"黑麦",2,radioButton,radioButton1,radioButton2);
        showdatacheck2(widgetheimaicl,"黑麦",3,radioButton,radioButton1,radioButton2);

//      燕麦选项
        widgetYanmaicl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a RadioButton the click has already been applied when onClick runs, so
                // isChecked reports the new state. Only a checked button stores its level and
                // clears the list.
                if (widgetYanmaicl.isChecked()){
                    level=3;
                    // Replaces any earlier 燕麦 level. For example, choosing 3 and then 1 leaves a
                    // single entry of 1.
                    levels.put(gsYanmai,level);
                    lists.clear();
                }
                // Runs after the store, so the average already includes this click.
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetYanmaibzhun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetYanmaibzhun.isChecked()){
                    level=2;
                    levels.put(gsYanmai,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetYanmaibz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetYanmaibz.isChecked()){
                    level=1;
                    levels.put(gsYanmai,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });

//      大麦选项
        widgetdamaicl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for 大麦. With 大麦=3 as the only entry, the average is 3.0 and the
                // third overall button is checked.
                if (widgetdamaicl.isChecked()){
                    level=3;
                    levels.put(gsDamai,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetdamaibzhun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetdamaibzhun.isChecked()){
                    // Level 2 for 大麦. If 大米=1 is also stored, the sum is 3 over 2 entries, or 1.5,
                    // so the first overall button is checked.
                    level=2;
                    levels.put(gsDamai,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetdamaibz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetdamaibz.isChecked()){
                    level=1;
                    levels.put(gsDamai,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });

//      稻米选项
        widgetdaomicl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 稻米 is stored under gsDaomi. The hand-written listeners for the grains above
                // follow the same set, put, clear and recompute steps.
                if (widgetdaomicl.isChecked()){
                    level=3;
                    levels.put(gsDaomi,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetdaomibzhun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetdaomibzhun.isChecked()){
                    level=2;
                    levels.put(gsDaomi,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetdaomibz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before showdataCheck matters because showdataCheck appends every map
                // value to lists. Without the clear, earlier values would be summed again.
                if (widgetdaomibz.isChecked()){
                    level=1;
                    levels.put(gsDaomi,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });

//      其他杂粮选项
        widgetqtzaliangcl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 其他杂粮 counts as a single entry, however many kinds it stands for.
                if (widgetqtzaliangcl.isChecked()){
                    level=3;
                    levels.put(gsQtzaliang,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetqtzaliangbzhun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetqtzaliangbzhun.isChecked()){
                    level=2;
                    levels.put(gsQtzaliang,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetqtzaliangbz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetqtzaliangbz.isChecked()){
                    level=1;
                    levels.put(gsQtzaliang,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });

//      大豆选项
        widgetdadoubz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 大豆 listeners are attached in the order bz, cl, bzhun. Attach order has no
                // effect, since each button keeps its own listener.
                if (widgetdadoubz.isChecked()){
                    level=1;
                    levels.put(gsDadou,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetdadoucl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetdadoucl.isChecked()){
                    level=3;
                    levels.put(gsDadou,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetdadoubzhun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetdadoubzhun.isChecked()){
                    level=2;
                    levels.put(gsDadou,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });

//      大米选项
        radioButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 大米 at level 1. With 小麦=3 also stored, the average is 4/2 = 2.0, which checks the
                // middle overall button.
                if (radioButton3.isChecked()){
                    level=1;
                    levels.put(gsDm,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        radioButton4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radioButton4.isChecked()){
                    level=2;
                    levels.put(gsDm,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        radioButton5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 大米 at level 3. Together with 小麦=3 and 大豆=2, the sum is 8 over 3, about 2.67,
                // which checks the third overall button.
                if (radioButton5.isChecked()){
                    level=3;
                    levels.put(gsDm,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });

//      小米选项
        widgetxiaomaibz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // These buttons are found under rg_xiaomai ids but store under gsXiaomai. Changing
                // either string moves the entry to a different key.
                if (widgetxiaomaibz.isChecked()){
                    level=1;
                    levels.put(gsXiaomai,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetxiaomaibzhun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetxiaomaibzhun.isChecked()){
                    level=2;
                    levels.put(gsXiaomai,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgetxiaomaicl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgetxiaomaicl.isChecked()){
                    level=3;
                    levels.put(gsXiaomai,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });

//      小麦选项
        widgaxmBZ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 小麦 level 1. This is the last hand-written group. The remaining grains get their
                // listeners from showdatacheck2 calls made earlier in init.
                if (widgaxmBZ.isChecked()){
                    level=1;
                    levels.put(gsXm,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgaxmBZHUN.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (widgaxmBZHUN.isChecked()){
                    level=2;
                    levels.put(gsXm,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });
        widgaxmCL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 小麦 level 3 replaces any earlier 小麦 level. After that the average is rebuilt from
                // every stored grain.
                if (widgaxmCL.isChecked()){
                    level=3;
                    levels.put(gsXm,level);
                    lists.clear();
                }
                showdataCheck(radioButton,radioButton1,radioButton2);
            }
        });

    }

    /**
     * Shared handler for the grains that have no hand-written listener. It stores level under name
     * in levels, clears lists, then recomputes the overall rating. Level is 1, 2 or 3, matching the
     * bz, bzhun and cl buttons. Calling this twice for the same button replaces the earlier
     * listener, because a view keeps only one click listener.
     */
    private void showdatacheck2(final RadioButton radioButton, final String name,final int level,final RadioButton radioButtonbz, final RadioButton radioButtonbzhun, final RadioButton radioButtoncl){
        // The anonymous listener captures the final parameters. Each button therefore remembers
        // its own name, level and overall buttons after this method returns.
        radioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is written only when the button ends up checked. A click that leaves it
                // unchecked still reruns the average with whatever levels already holds.
                if (radioButton.isChecked()){
                    // Uses the level parameter passed at wiring time, not the field. A button
                    // wired with 2 always stores 2.
                    levels.put(name,level);
                    lists.clear();
                }
                // Passes through the overall buttons given at wiring time, which are the same
                // three for every call in init.
                showdataCheck(radioButtonbz,radioButtonbzhun,radioButtoncl);
            }
        });
    }

    // 按所选等级的平均值勾选总评级：小于2为等级一，等于2为等级二，大于2为等级三
    private void showdataCheck(RadioButton radioButtonbz, RadioButton radioButtonbzhun, RadioButton radioButtoncl){
        // Copies every stored level into lists. HashMap order does not matter, because the values
        // are only summed and counted.
        for (int values:levels.values()){
            lists.add(values);
        }
        // Sums the copied levels. For example, entries 1, 2 and 3 give num = 6 over 3 entries.
        int num = 0;
        for (int i=0;i<lists.size();i++){
            num = num + lists.get(i);
        }
        // If levels is empty, this is 0/0 in float, which is NaN. Every comparison below is then
        // false, so no overall button changes. The float casts matter: integer division would turn
        // 1.5 into 1 and 2.5 into 2, which moves averages between levels.
        float nums = (float)num/(float) lists.size();
        // An average of 1.5, from levels 1 and 2, lands here and checks the first overall button.
        if (nums < 2)
            radioButtonbz.setChecked(true);
        else if (nums == 2){
            // Exact float equality holds only when the sum is exactly twice the count. Examples
            // are 1 and 3 (4/2) or 1, 2 and 3 (6/3). Both divide to exactly 2.0, so the middle
            // button is checked.
            radioButtonbzhun.setChecked(true);
        }else if (nums > 2){
            // Any average above 2 lands here. Levels 2 and 3 give 5/2 = 2.5, and the third overall
            // button is checked.
            radioButtoncl.setChecked(true);
        }
        // Writes the sum, the entry count and the average at error level under the tag "!!!". It
        // runs after every recompute, including the NaN case.
        Log.e("!!!",String.valueOf(num)+"~~~"+String.valueOf(lists.size())+"~~"+String.valueOf(nums));
    }
}
