/*
 * Drawer panel that rates five soy foods (豆腐, 豆干, 豆浆, 豆芽, 发酵) at levels 1 to 3, and shows an
 * overall rating. Each food row has three radio buttons, and the summary row has three more found
 * inside ic_dzp. Clicking a food button stores its level in levels under the food name. The click
 * then averages the stored levels into lists and checks the summary button for below 2, exactly 2,
 * or above 2. All state lives in the two fields and is changed only by these click handlers.
 */
package com.example.dayangzhijia.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.example.dayangzhijia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentDzpView extends LinearLayout {
    /**
     * Scratch list of the levels being averaged; the click handler clears it, then showdataCheck
     * refills it from levels.
     */
    private List<Integer> lists = new ArrayList<>();
    /**
     * Latest level (1, 2 or 3) per food name; put replaces an older entry, so each food counts
     * once however often it is clicked.
     */
    private Map<String, Integer> levels = new HashMap<>();

    public ContentDzpView(Context context) {
        super(context);
        init();
    }

    public ContentDzpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentDzpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With this as the root, the layout's children are attached to this view and the returned
        // view is this, so the lookups below search the inflated children.
        View view = View.inflate(getContext(), R.layout.view_drawer_dzp, this);

        // The three summary buttons are looked up inside the ic_dzp container; they are the
        // outputs that showdataCheck checks.
        RadioButton rb_dzpbz = view.findViewById(R.id.ic_dzp).findViewById(R.id.rb_dzpbz);
        RadioButton rb_dzpbzhun = view.findViewById(R.id.ic_dzp).findViewById(R.id.rb_dzpbzhun);
        RadioButton rb_dzpcl = view.findViewById(R.id.ic_dzp).findViewById(R.id.rb_dzpcl);

        // Each row binds its three buttons to one key with levels 1, 2 and 3, so picking another
        // level in the same row overwrites that food's entry.
        showdatacheck2(view.findViewById(R.id.rb_dfbz), "豆腐", 1, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_dfbzhun), "豆腐", 2, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_dfcl), "豆腐", 3, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);

        showdatacheck2(view.findViewById(R.id.rb_dgbz), "豆干", 1, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_dgbzhun), "豆干", 2, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_dgcl), "豆干", 3, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);

        showdatacheck2(view.findViewById(R.id.rb_doujiangbz), "豆浆", 1, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_doujiangbzhun), "豆浆", 2, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_doujiangcl), "豆浆", 3, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);

        showdatacheck2(view.findViewById(R.id.rb_douyabz), "豆芽", 1, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_douyabzhun), "豆芽", 2, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_douyacl), "豆芽", 3, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);

        showdatacheck2(view.findViewById(R.id.rb_fajiaobz), "发酵", 1, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_fajiaobzhun), "发酵", 2, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
        showdatacheck2(view.findViewById(R.id.rb_fajiaocl), "发酵", 3, rb_dzpbz, rb_dzpbzhun, rb_dzpcl);
    }


    private void showdatacheck2(RadioButton radioButton, String key, int value, RadioButton radioButtonbz, RadioButton radioButtonbzhun, RadioButton radioButtoncl) {
        radioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a checked button records its level. Clearing lists here makes the following
                // recompute start from levels alone.
                if (radioButton.isChecked()) {
                    levels.put(key, value);
                    lists.clear();
                }
                showdataCheck(radioButtonbz, radioButtonbzhun, radioButtoncl);
            }
        });
    }


    private void showdataCheck(RadioButton radioButtonbz, RadioButton radioButtonbzhun, RadioButton radioButtoncl) {
        // Copies every stored level into lists; with 豆腐=1 and 豆干=3, lists becomes [1, 3] in
        // HashMap order, which does not affect the sum.
        for (Map.Entry<String, Integer> entry : levels.entrySet()) {
            lists.add(entry.getValue());
        }
        int num = 0;
        for (int s = 0; s < lists.size(); s++) {
            num = num + lists.get(s);
        }

        // The float cast keeps the fraction: for levels 1, 2, 2 the average is 5/3 ≈ 1.67, which
        // checks the first summary button, while int division would give 1. If lists were empty,
        // 0/0f is NaN, every comparison is false, and no button changes.
        if ((float) num / lists.size() < 2) {
            radioButtonbz.setChecked(true);
        } else if ((float) num / lists.size() == 2) {
            radioButtonbzhun.setChecked(true);
        } else if ((float) num / lists.size() > 2) {
            radioButtoncl.setChecked(true);
        }
        // Logs the sum and the count behind the average.
        Log.e("!!!", String.valueOf(num) + "~~~" + lists.size());
    }


}
