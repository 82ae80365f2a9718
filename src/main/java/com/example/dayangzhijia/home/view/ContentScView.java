/*
 * Vegetable intake form that turns per-kind choices into an overall rating. Four kinds each have
 * three radio buttons scored 1, 2 and 3; a click stores that kind's score in levels, then the
 * average of all stored scores checks one of the three summary buttons inside the ic_sc layout.
 * Kinds not yet clicked are not counted in the average.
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

//蔬菜：按各类蔬菜所选等级的平均值勾选ic_sc里的总评级
public class ContentScView extends LinearLayout {
    /**
     * Scratch list of scores, cleared and refilled from levels on each click.
     */
    private List<Integer> lists = new ArrayList<>();
    /**
     * Kind name to its latest score; a later click on the same kind replaces the earlier one, so
     * there is at most one entry per kind.
     */
    private Map<String, Integer> levels = new HashMap<>();

    public ContentScView(Context context) {
        super(context);
        init();
    }

    public ContentScView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.view_drawer_sc, this);

        // The summary buttons belong to the included ic_sc layout, so they are found through it
        // rather than from the root view.
        RadioButton rb_scbz = view.findViewById(R.id.ic_sc).findViewById(R.id.rb_scbz);
        RadioButton rb_scbzhun = view.findViewById(R.id.ic_sc).findViewById(R.id.rb_scbzhun);
        RadioButton rb_sccl = view.findViewById(R.id.ic_sc).findViewById(R.id.rb_sccl);

        showdatacheck2(view.findViewById(R.id.rb_yecaibz), "叶菜", 1, rb_scbz, rb_scbzhun, rb_sccl);
        showdatacheck2(view.findViewById(R.id.rb_yecaibzhun), "叶菜", 2, rb_scbz, rb_scbzhun, rb_sccl);
        showdatacheck2(view.findViewById(R.id.rb_yecaicl), "叶菜", 3, rb_scbz, rb_scbzhun, rb_sccl);

        showdatacheck2(view.findViewById(R.id.rb_genjingbz), "根茎", 1, rb_scbz, rb_scbzhun, rb_sccl);
        showdatacheck2(view.findViewById(R.id.rb_genjingbzhun), "根茎", 2, rb_scbz, rb_scbzhun, rb_sccl);
        showdatacheck2(view.findViewById(R.id.rb_genjingcl), "根茎", 3, rb_scbz, rb_scbzhun, rb_sccl);

        showdatacheck2(view.findViewById(R.id.rb_guaqiebz), "瓜茄", 1, rb_scbz, rb_scbzhun, rb_sccl);
        showdatacheck2(view.findViewById(R.id.rb_guaqiebzhun), "瓜茄", 2, rb_scbz, rb_scbzhun, rb_sccl);
        showdatacheck2(view.findViewById(R.id.rb_guaqiecl), "瓜茄", 3, rb_scbz, rb_scbzhun, rb_sccl);

        showdatacheck2(view.findViewById(R.id.rb_junzaobz), "菌藻", 1, rb_scbz, rb_scbzhun, rb_sccl);
        showdatacheck2(view.findViewById(R.id.rb_junzaobzhun), "菌藻", 2, rb_scbz, rb_scbzhun, rb_sccl);
        showdatacheck2(view.findViewById(R.id.rb_junzaocl), "菌藻", 3, rb_scbz, rb_scbzhun, rb_sccl);
    }

    /**
     * Binds one option button: key is its vegetable kind and value its score, both captured by the
     * listener.
     */
    private void showdatacheck2(RadioButton radioButton, String key, int value, RadioButton radioButtonbz, RadioButton radioButtonbzhun, RadioButton radioButtoncl) {
        radioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButton.isChecked()) {
                    levels.put(key, value);
                    lists.clear();
                }
                showdataCheck(radioButtonbz, radioButtonbzhun, radioButtoncl);
            }
        });
    }

    // 平均值小于2为不足，等于2为标准，大于2为超量
    private void showdataCheck(RadioButton radioButtonbz, RadioButton radioButtonbzhun, RadioButton radioButtoncl) {
        for (Map.Entry<String, Integer> entry : levels.entrySet()) {
            lists.add(entry.getValue());
        }
        int num = 0;
        for (int s = 0; s < lists.size(); s++) {
            num = num + lists.get(s);
        }
        // The float cast keeps fractions: scores 2 and 3 give 2.5, which checks the over button
        // instead of being truncated to 2 and read as standard. Scores 1, 2 and 3 average exactly
        // 2 and check rb_scbzhun.
        if ((float) num / lists.size() < 2) {
            radioButtonbz.setChecked(true);
        } else if ((float) num / lists.size() == 2) {
            radioButtonbzhun.setChecked(true);
        } else if ((float) num / lists.size() > 2) {
            radioButtoncl.setChecked(true);
        }
        Log.e("!!!", String.valueOf(num) + "~~~" + lists.size());
    }
}
