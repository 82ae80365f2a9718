/*
 * Drawer panel that rates seven protein foods (畜禽肉, 鱼, 蛋类, 牛奶, 酸奶, 奶酪, 羊奶) at levels 1 to 3, and
 * shows an overall rating. Each food row has three radio buttons, and the summary row has three
 * more found inside ic_rdn. Clicking a food button stores that food's level in levels. The click
 * then averages all stored levels through lists and checks the summary button for below 2, exactly
 * 2, or above 2. All state sits in the two fields and changes only inside the click handlers.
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

public class ContentRdnView extends LinearLayout {
    /**
     * Scratch list of the levels being averaged; it is cleared in the click handler and refilled
     * from levels by showdataCheck.
     */
    private List<Integer> lists = new ArrayList<>();
    /**
     * Latest level per food name; put overwrites, so changing a row's choice replaces that food's
     * value rather than adding another.
     */
    private Map<String, Integer> levels = new HashMap<>();

    public ContentRdnView(Context context) {
        super(context);
        init();
    }

    public ContentRdnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentRdnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children here and returns this, so the
        // findViewById calls below search them.
        View view = View.inflate(getContext(), R.layout.view_drawer_rdm, this);

        // Summary outputs, looked up within the ic_rdn container; showdataCheck checks exactly one
        // of them per recompute.
        RadioButton rb_rdnlbz = view.findViewById(R.id.ic_rdn).findViewById(R.id.rb_rdnlbz);
        RadioButton rb_rdnlbzhun = view.findViewById(R.id.ic_rdn).findViewById(R.id.rb_rdnlbzhun);
        RadioButton rb_rdnlcl = view.findViewById(R.id.ic_rdn).findViewById(R.id.rb_rdnlcl);


        // Level 1, 2 and 3 buttons of one row share the key, so only the row's latest choice is
        // kept in levels.
        showdatacheck2(view.findViewById(R.id.rb_shengcubz), "畜禽肉", 1, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_shengcubzhun), "畜禽肉", 2, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_shengcucl), "畜禽肉", 3, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);

        // These three calls repeat the 畜禽肉 bindings above; setOnClickListener replaces the earlier
        // listener with one that has the same arguments, so behaviour is unchanged.
        showdatacheck2(view.findViewById(R.id.rb_shengcubz), "畜禽肉", 1, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_shengcubzhun), "畜禽肉", 2, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_shengcucl), "畜禽肉", 3, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);

        showdatacheck2(view.findViewById(R.id.rb_yubz), "鱼", 1, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_yubzhun), "鱼", 2, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_yucl), "鱼", 3, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);

        showdatacheck2(view.findViewById(R.id.rb_danleibz), "蛋类", 1, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_danleibzhun), "蛋类", 2, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_danleicl), "蛋类", 3, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);

        showdatacheck2(view.findViewById(R.id.rb_niunaibz), "牛奶", 1, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_niunaibzhun), "牛奶", 2, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_niunaicl), "牛奶", 3, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);

        showdatacheck2(view.findViewById(R.id.rb_suannaibz), "酸奶", 1, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_suannaibzhun), "酸奶", 2, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_suannaicl), "酸奶", 3, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);

        showdatacheck2(view.findViewById(R.id.rb_nailaobz), "奶酪", 1, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_nailaobzhun), "奶酪", 2, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_nailaocl), "奶酪", 3, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);

        showdatacheck2(view.findViewById(R.id.rb_yangnaibz), "羊奶", 1, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_yangnaibzhun), "羊奶", 2, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
        showdatacheck2(view.findViewById(R.id.rb_yangnaicl), "羊奶", 3, rb_rdnlbz, rb_rdnlbzhun, rb_rdnlcl);
    }

    private void showdatacheck2(RadioButton radioButton, String key, int value, RadioButton radioButtonbz, RadioButton radioButtonbzhun, RadioButton radioButtoncl) {
        radioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is recorded only when the clicked button is checked; clearing lists
                // stops the previous values from mixing into the new average.
                if (radioButton.isChecked()) {
                    levels.put(key, value);
                    lists.clear();
                }
                showdataCheck(radioButtonbz, radioButtonbzhun, radioButtoncl);
            }
        });
    }


    private void showdataCheck(RadioButton radioButtonbz, RadioButton radioButtonbzhun, RadioButton radioButtoncl) {
        // Copies every stored level into lists; the iteration order of the HashMap does not
        // matter, because only the sum is used.
        for (Map.Entry<String, Integer> entry : levels.entrySet()) {
            lists.add(entry.getValue());
        }
        int num = 0;
        for (int s = 0; s < lists.size(); s++) {
            num = num + lists.get(s);
        }

        // Example: 鱼=2, 牛奶=2 and 蛋类=1 give 5/3 ≈ 1.67, so the first summary button is checked.
        // Adding 奶酪=3 gives 8/4 = 2.0, which matches exactly and checks the middle one. The float
        // cast keeps such fractions from being truncated.
        if ((float) num / lists.size() < 2) {
            Log.e("!!!bz", String.valueOf((float) num / lists.size()));
            radioButtonbz.setChecked(true);
        } else if ((float) num / lists.size() == 2) {
            Log.e("!!!bzhun", String.valueOf((float) num / lists.size()));
            radioButtonbzhun.setChecked(true);
        } else if ((float) num / lists.size() > 2) {
            Log.e("!!!cl", String.valueOf((float) num / lists.size()));
            radioButtoncl.setChecked(true);
        }
        // Logs the average after the branch; if lists were empty it prints NaN, and no summary
        // button would have been changed.
        Log.e("!!!", String.valueOf((float) num / lists.size()));
    }
}
