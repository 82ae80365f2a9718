/*
 * Shows the member's weight, blood sugar, blood pressure and diet for three dates on one screen,
 * and sends taps to the record, curve, history and upload screens. onCreateView looks up the 21
 * text views, then starts four separate POST requests. onResume starts the same four again, so the
 * figures are reloaded each time the fragment comes back to the foreground. Each callback parses
 * the JSON reply into a bean. On code 200 it resets its views to a placeholder, then fills the
 * slots whose date matches one of three offsets given to TimeBeforUtils.beforeAfterDate.
 * onActivityCreated gives every navigation view one shared click listener that maps view ids to
 * activities.
 */
package com.example.dayangzhijia.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.activity.BiochemicalHistoryActivity;
import com.example.dayangzhijia.home.activity.BiochemicalTestRecordActivity;
import com.example.dayangzhijia.home.activity.BloodPressureCurveActivity;
import com.example.dayangzhijia.home.activity.BloodPressureRecordActivity;
import com.example.dayangzhijia.home.activity.BloodSugarCureActivity;
import com.example.dayangzhijia.home.activity.BloodSugarRecordActivity;
import com.example.dayangzhijia.home.activity.DietAnalysisActivity;
import com.example.dayangzhijia.home.activity.DietRecordActivity;
import com.example.dayangzhijia.home.activity.OtherHistoricalRecordsActivity;
import com.example.dayangzhijia.home.activity.UploadActivity;
import com.example.dayangzhijia.home.activity.WeightCurveActivity;
import com.example.dayangzhijia.home.activity.WeightRecordActivity;
import com.example.dayangzhijia.home.bean.BloodPressureBean;
import com.example.dayangzhijia.home.bean.DietRecordBean;
import com.example.dayangzhijia.home.bean.SugarWeekTableBean;
import com.example.dayangzhijia.home.bean.WeightMonthBean;
import com.example.dayangzhijia.home.utils.TimeBeforUtils;
import com.example.dayangzhijia.utils.VersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DayLogFragment extends Fragment {
    /**
     * The time and weight views form three columns: the "Three" views get the record for offset 0,
     * "two" for offset -1 and "One" for offset -2. The sugar, pressure and Ys views below follow
     * the same column order.
     */
    private TextView tvTimethree;
    private TextView tvTimetwo;
    private TextView tvWeightThree;
    private TextView tvTimeOne;
    private TextView tvWeightTwo;
    private TextView tvWeightone;
    /**
     * In each sugar column, "Up" shows the fasting glucose value and "Down" the postprandial
     * value.
     */
    private TextView tvSugarOneUp;
    private TextView tvSugarOneDown;
    private TextView tvSugarTwoUp;
    private TextView tvSugarTwoDown;
    private TextView tvSugarThreeUp;
    private TextView tvSugarThreeDown;
    /**
     * In each pressure column, "Up" shows getDiastolicPressure() and "Down" shows
     * getSystolicPressure().
     */
    private TextView tvPressureOneUp;
    private TextView tvPressureOneDown;
    private TextView tvPressureTwoUp;
    private TextView tvPressureTwoDown;
    private TextView tvPressureThreeUp;
    private TextView tvPressureThreeDown;
    /**
     * Each Ys view shows one of three intake labels, picked in showYsData from that date's average
     * daily intake.
     */
    private TextView tvYsOne;
    private TextView tvYsTwo;
    private TextView tvYsThree;
    @BindView(R.id.weight_record_btn1)
    Button weightRecordBtn1;
    @BindView(R.id.blood_sugar_record1)
    Button bloodSugarRecord1;
    @BindView(R.id.blood_pressure_record_btn1)
    Button bloodPressureRecordBtn1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent, so it is not attached here; the returned view is
        // what the fragment manager places on screen.
        View view = inflater.inflate(R.layout.fragment_day_log, null);
        // Every lookup must finish before the four loaders below start, because their callbacks
        // write straight into these fields.
        tvTimethree = view.findViewById(R.id.tv_timeThree);
        tvTimetwo = view.findViewById(R.id.tv_timeTwo);
        tvTimeOne = view.findViewById(R.id.tv_timeOne);
        tvWeightThree = view.findViewById(R.id.tv_weightThree);
        tvWeightTwo = view.findViewById(R.id.tv_weightTwo);
        tvWeightone = view.findViewById(R.id.tv_weightOne);
        tvSugarOneUp = view.findViewById(R.id.tv_sugarOne_up);
        tvSugarOneDown = view.findViewById(R.id.tv_sugarOne_down);
        tvSugarTwoUp = view.findViewById(R.id.tv_sugarTwo_up);
        tvSugarTwoDown = view.findViewById(R.id.tv_sugarTwo_down);
        tvSugarThreeUp = view.findViewById(R.id.tv_sugarthree_up);
        tvSugarThreeDown = view.findViewById(R.id.tv_sugarthree_down);
        tvPressureOneUp = view.findViewById(R.id.tv_pressureOne_up);
        tvPressureOneDown = view.findViewById(R.id.tv_pressureOne_down);
        tvPressureTwoUp = view.findViewById(R.id.tv_pressureTwo_up);
        tvPressureTwoDown = view.findViewById(R.id.tv_pressureTwo_down);
        tvPressureThreeUp = view.findViewById(R.id.tv_pressureThree_up);
        tvPressureThreeDown = view.findViewById(R.id.tv_pressureThree_down);
        tvYsOne = view.findViewById(R.id.tv_ysOne);
        tvYsTwo = view.findViewById(R.id.tv_ysTwo);
        tvYsThree = view.findViewById(R.id.tv_ysThree);
        // The four requests run independently, and their replies can arrive in any order. Each one
        // touches only its own group of views.
        showData();
        showSugarData();
        showPressureData();
        showYsData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on first display, straight after onCreateView, so two rounds of requests
        // go out then. The views keep whichever 200 reply for each group arrives last.
        showData();
        showSugarData();
        showPressureData();
        showYsData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // One listener serves every navigation view and branches on v.getId(). An id with no case
        // does nothing, and each case starts its activity without extras.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("click", v.toString());
                Intent intent = null;
                switch (v.getId()) {
                    case R.id.weight_record_btn:
                        intent = new Intent();
                        intent.setClass(getActivity(), WeightRecordActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.blood_sugar_record:
                        intent = new Intent();
                        intent.setClass(getActivity(), BloodSugarRecordActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.blood_pressure_record_btn:
                        intent = new Intent();
                        intent.setClass(getActivity(), BloodPressureRecordActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.biochemical_test_record_btn:
                        intent = new Intent();
                        intent.setClass(getActivity(), BiochemicalTestRecordActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.diet_record_btn:
                        intent = new Intent();
                        intent.setClass(getActivity(), DietRecordActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.diet_analysis_btn:
                        intent = new Intent();
                        intent.setClass(getActivity(), DietAnalysisActivity.class);
                        startActivity(intent);
                        break;
                    // The buttons with the "1" suffix open the curve screens for weight, sugar and
                    // pressure. The buttons without it open the matching record screens.
                    case R.id.weight_record_btn1:
                        intent = new Intent();
                        intent.setClass(getActivity(), WeightCurveActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.blood_sugar_record1:
                        intent = new Intent();
                        intent.setClass(getActivity(), BloodSugarCureActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.blood_pressure_record_btn1:
                        intent = new Intent();
                        intent.setClass(getActivity(), BloodPressureCurveActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.history:
                        intent = new Intent();
                        intent.setClass(getActivity(), BiochemicalHistoryActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.other_history:
                        intent = new Intent();
                        intent.setClass(getActivity(), OtherHistoricalRecordsActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.upload:
                        intent = new Intent();
                        intent.setClass(getActivity(), UploadActivity.class);
                        startActivity(intent);
                        break;
                }

            }
        };
        // Views are looked up through the activity, not the fragment's own view. By
        // onActivityCreated the fragment's layout is part of the activity's hierarchy, and the
        // first view with each id in that whole hierarchy gets the listener.
        Button weight_record = (Button) getActivity().findViewById(
                R.id.weight_record_btn);
        weight_record.setOnClickListener(click);

        Button blood_sugar_record = (Button) getActivity().findViewById(
                R.id.blood_sugar_record);
        blood_sugar_record.setOnClickListener(click);

        Button blood_pressure_record_btn = (Button) getActivity().findViewById(
                R.id.blood_pressure_record_btn);
        blood_pressure_record_btn.setOnClickListener(click);

        // This entry is cast to TextView, like history, other_history and upload below. Each cast
        // must match the view's type in the layout, or it throws ClassCastException.
        TextView biochemical_test_record_btn = (TextView) getActivity().findViewById(
                R.id.biochemical_test_record_btn);
        biochemical_test_record_btn.setOnClickListener(click);

        Button diet_record_btn = (Button) getActivity().findViewById(
                R.id.diet_record_btn);
        diet_record_btn.setOnClickListener(click);

        Button diet_analysis_btn = (Button) getActivity().findViewById(
                R.id.diet_analysis_btn);
        diet_analysis_btn.setOnClickListener(click);

        Button weight_record_btn1 = (Button) getActivity().findViewById(R.id.weight_record_btn1);
        weight_record_btn1.setOnClickListener(click);

        Button blood_sugar_record1 = (Button) getActivity().findViewById(R.id.blood_sugar_record1);
        blood_sugar_record1.setOnClickListener(click);
        Button blood_pressure_record_btn1 = (Button) getActivity().findViewById(R.id.blood_pressure_record_btn1);
        blood_pressure_record_btn1.setOnClickListener(click);
        TextView history = (TextView) getActivity().findViewById(R.id.history);
        history.setOnClickListener(click);
        TextView other_history = (TextView) getActivity().findViewById(R.id.other_history);
        other_history.setOnClickListener(click);
        TextView upload = (TextView) getActivity().findViewById(R.id.upload);
        upload.setOnClickListener(click);

        // The superclass call runs only after all listeners are attached.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Asks the weight endpoint for the user's records and fills the three date and weight columns.
     * Dates come from the three beforeAfterDate offsets, and weights come from any record whose
     * recordTime equals one of those dates.
     */
    private void showData() {
        // The phone string goes into the URL query as telphone, while memberNum is sent as a form
        // parameter. All four loaders build their request this same way.
        String phone = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/weighttable/getWeighttable1?telphone=" + phone)
                .addParams("memberNum", new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                        Log.e("ContentValues", e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed twice: once into the typed bean for code and data,
                        // and once as a plain JSONObject so the 500 branch can read the raw code
                        // and msg fields.
                        final WeightMonthBean weightBean = JSON.parseObject(response, new TypeReference<WeightMonthBean>() {
                        });
                        Log.e("ContentValues", "请求成功" + TimeBeforUtils.beforeAfterDate(0)+TimeBeforUtils.getOldDate(0));
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only 200 and 500 are handled. Any other code leaves the views as they
                        // were.
                        if (weightBean.getCode() == 200) {
                            // Date labels are written before the loop, so a column still shows its
                            // date when no record matches it.
                            tvTimethree.setText(TimeBeforUtils.beforeAfterDate(0));
                            tvTimetwo.setText(TimeBeforUtils.beforeAfterDate(-1));
                            tvTimeOne.setText(TimeBeforUtils.beforeAfterDate(-2));
                            // Weights are reset to the placeholder on each successful load, so a
                            // value from an earlier load does not stay if that date now has no
                            // record.
                            tvWeightThree.setText("无");
                            tvWeightTwo.setText("无");
                            tvWeightone.setText("无");
                            List<WeightMonthBean.DataBean> dataBeans = weightBean.getData();
                            // Each record is checked against all three dates. If two records share
                            // a date, the later one in the list overwrites the earlier one.
                            for (int i=0;i<dataBeans.size();i++){
                                if (TimeBeforUtils.beforeAfterDate(0).equals(dataBeans.get(i).getRecordTime())){
                                   // This rewrites the label with a string equal to what it
                                   // already holds, because the equals check above has just
                                   // matched it.
                                   tvTimethree.setText(dataBeans.get(i).getRecordTime());
                                    Log.e("~~~",String.valueOf(dataBeans.get(i).getWeight())+"kg"+dataBeans.get(i).getRecordTime());
                                    // The weight is shown as its String.valueOf form with "kg"
                                    // appended.
                                    tvWeightThree.setText(String.valueOf(dataBeans.get(i).getWeight())+"kg");
                                }
                                if (TimeBeforUtils.beforeAfterDate(-1).equals(dataBeans.get(i).getRecordTime())){
                                    tvTimetwo.setText(dataBeans.get(i).getRecordTime());
                                    Log.e("~~~",String.valueOf(dataBeans.get(i).getWeight())+"kg");
                                        tvWeightTwo.setText(String.valueOf(dataBeans.get(i).getWeight())+"kg");

                                }
                                if (TimeBeforUtils.beforeAfterDate(-2).equals(dataBeans.get(i).getRecordTime())){
                                    tvTimeOne.setText(dataBeans.get(i).getRecordTime());
                                    Log.e("~~~",String.valueOf(dataBeans.get(i).getWeight())+"kg");
                                    tvWeightone.setText(String.valueOf(dataBeans.get(i).getWeight())+"kg");
                                 }
                            }
                        }else if (weightBean.getCode()==500){
                            // On 500 only the log is written; the views keep what they showed
                            // before.
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

    /**
     * Fills the fasting and postprandial sugar values for the three dates from the blood-sugar
     * endpoint. Unlike showData it sets no date labels, so the columns rely on those written by
     * the weight load.
     */
    private void showSugarData() {
        String phone = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/bloodSugartable/getbloodSugartable1?telphone=" + phone)
                .addParams("memberNum", new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("ContentValues", e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final SugarWeekTableBean sugarBean = JSON.parseObject(response, new TypeReference<SugarWeekTableBean>() {
                        });
                        Log.e("ContentValues", "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (sugarBean.getCode() == 200) {
                            // All six sugar views are reset before matching, so a date with no
                            // record keeps the placeholder.
                            tvSugarThreeUp.setText("无");
                            tvSugarThreeDown.setText("无");
                            tvSugarTwoUp.setText("无");
                            tvSugarTwoDown.setText("无");
                            tvSugarOneUp.setText("无");
                            tvSugarOneDown.setText("无");
                            List<SugarWeekTableBean.DataBean> dataBeans = sugarBean.getData();
                            for (int i=0;i<dataBeans.size();i++){
                              // The offset-0 record fills the "Three" pair, -1 fills "Two" and -2
                              // fills "One". A later record with the same recordTime overwrites an
                              // earlier one.
                              if (TimeBeforUtils.beforeAfterDate(0).equals(dataBeans.get(i).getRecordTime())){
                                    tvSugarThreeUp.setText(String.valueOf(dataBeans.get(i).getFastingBloodGlucose()));
                                  tvSugarThreeDown.setText(String.valueOf(dataBeans.get(i).getPostprandialBloodGlucose()));
                                }
                                if (TimeBeforUtils.beforeAfterDate(-1).equals(dataBeans.get(i).getRecordTime())){
                                    tvSugarTwoUp.setText(String.valueOf(dataBeans.get(i).getFastingBloodGlucose()));
                                    tvSugarTwoDown.setText(String.valueOf(dataBeans.get(i).getPostprandialBloodGlucose()));

                                }
                                if (TimeBeforUtils.beforeAfterDate(-2).equals(dataBeans.get(i).getRecordTime())){
                                    tvSugarOneUp.setText(String.valueOf(dataBeans.get(i).getFastingBloodGlucose()));
                                    tvSugarOneDown.setText(String.valueOf(dataBeans.get(i).getPostprandialBloodGlucose()));
                                 }
                            }

                        } else if (sugarBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }

    /**
     * Fills the three pairs of pressure views from the blood-pressure endpoint, using the same
     * date matching on recordTime as the weight and sugar loaders.
     */
    private void showPressureData() {
        String phone = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/bloodPressuretable/getbloodPressuretable1?telphone=" + phone)
                .addParams("memberNum", new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("ContentValues", e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final BloodPressureBean pressureBean = JSON.parseObject(response, new TypeReference<BloodPressureBean>() {
                        });
                        Log.e("ContentValues", "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (pressureBean.getCode() == 200) {
                            // All six pressure views are reset before the loop, in a different
                            // order than the sugar loader, which has no effect on the result.
                            tvPressureOneUp.setText("无");
                            tvPressureOneDown.setText("无");
                            tvPressureTwoUp.setText("无");
                            tvPressureTwoDown.setText("无");
                            tvPressureThreeDown.setText("无");
                            tvPressureThreeUp.setText("无");
                            List<BloodPressureBean.DataBean> dataBeans = pressureBean.getData();
                            for (int i=0;i<dataBeans.size();i++){
                                // Diastolic pressure goes to the "Up" view and systolic to the
                                // "Down" view in every column.
                                if (TimeBeforUtils.beforeAfterDate(0).equals(dataBeans.get(i).getRecordTime())){
                                    tvPressureThreeUp.setText(String.valueOf(dataBeans.get(i).getDiastolicPressure()));
                                    tvPressureThreeDown.setText(String.valueOf(dataBeans.get(i).getSystolicPressure()));
                                 }
                                if (TimeBeforUtils.beforeAfterDate(-1).equals(dataBeans.get(i).getRecordTime())){
                                    tvPressureTwoUp.setText(String.valueOf(dataBeans.get(i).getDiastolicPressure()));
                                    tvPressureTwoDown.setText(String.valueOf(dataBeans.get(i).getSystolicPressure()));

                                }
                                if (TimeBeforUtils.beforeAfterDate(-2).equals(dataBeans.get(i).getRecordTime())){
                                    tvPressureOneUp.setText(String.valueOf(dataBeans.get(i).getDiastolicPressure()));
                                    tvPressureOneDown.setText(String.valueOf(dataBeans.get(i).getSystolicPressure()));
                                }
                            }
                        } else if (pressureBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }
    /**
     * Turns each matching date's average daily intake into one of three labels, compared against
     * 2.0. Unlike the other loaders it matches records on getDate() instead of getRecordTime().
     */
    private void showYsData() {
        String phone = new VersionUtils().getUserInfo(getActivity());
        OkHttpUtils
                .post()
                .url("http://203.0.113.11:9012/OHES0501-web/dietaryRecord/getDietaryRecord1?telphone=" + phone)
                .addParams("memberNum",new VersionUtils().getMemberNum(getActivity()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                        Log.e("ContentValues", e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final DietRecordBean dietBean = JSON.parseObject(response, new TypeReference<DietRecordBean>() {
                        });
                        Log.e("ContentValues", "请求成功");
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (dietBean.getCode() == 200) {
                            // The three labels start as the placeholder, so a date with no diet
                            // record shows that instead of a rating.
                            tvYsOne.setText("无");
                            tvYsTwo.setText("无");
                            tvYsThree.setText("无");
                            List<DietRecordBean.DataBean> dataBeans = dietBean.getData();
                            for (int i=0;i<dataBeans.size();i++){
                                if (TimeBeforUtils.beforeAfterDate(0).equals(dataBeans.get(i).getDate())){
                                    // The intake's String.valueOf form is cut to its first three
                                    // characters before parsing. For example, 1.75 becomes "1.7",
                                    // and 2.09 becomes "2.0".
                                    StringBuffer stringBuffer = new StringBuffer();
                                    stringBuffer.append(String.valueOf(dataBeans.get(i).getAvgdailyIntake()));
                                    String intake=stringBuffer.substring(0, 3);
                                    // The truncated value picks the label: "1.7" is below 2.0 and
                                    // gives the first label, and "2.0" equals 2.0 and gives the
                                    // second. So any intake whose text starts with "2.0" counts as
                                    // equal, while "2.1" is above 2.0 and gives the third.
                                    if (Float.valueOf(intake)<2.0){
                                        tvYsThree.setText("不足");
                                    }else if (Float.valueOf(intake)==2.0){
                                        tvYsThree.setText("标准");
                                    }else if (Float.valueOf(intake)>2.0){
                                        tvYsThree.setText("超量");
                                    }

                                    // This log adds the offset-0 date after the truncated intake;
                                    // the other two columns log only the intake.
                                    Log.e("饮食", intake+"shijian"+TimeBeforUtils.beforeAfterDate(0));
                                }
                                // Same truncation and three-way rating as above, written to the
                                // middle label for offset -1.
                                if (TimeBeforUtils.beforeAfterDate(-1).equals(dataBeans.get(i).getDate())){
                                    StringBuffer stringBuffer = new StringBuffer();
                                    stringBuffer.append(String.valueOf(dataBeans.get(i).getAvgdailyIntake()));
                                    String intake=stringBuffer.substring(0, 3);
                                    if (Float.valueOf(intake)<2.0){
                                        tvYsTwo.setText("不足");
                                    }else if (Float.valueOf(intake)==2.0){
                                        tvYsTwo.setText("标准");
                                    }else if (Float.valueOf(intake)>2.0){
                                        tvYsTwo.setText("超量");
                                    }

                                    Log.e("饮食", intake);
                                }
                                // Same rating for offset -2, written to tvYsOne. Here the
                                // truncated intake is logged before the label is chosen.
                                if (TimeBeforUtils.beforeAfterDate(-2).equals(dataBeans.get(i).getDate())){
                                    StringBuffer stringBuffer = new StringBuffer();
                                    stringBuffer.append(String.valueOf(dataBeans.get(i).getAvgdailyIntake()));
                                    String intake=stringBuffer.substring(0, 3);
                                    Log.e("饮食", intake );
                                    if (Float.valueOf(intake)<2.0){
                                        tvYsOne.setText("不足");
                                    }else if (Float.valueOf(intake)==2.0){
                                        tvYsOne.setText("标准");
                                    }else if (Float.valueOf(intake)>2.0){
                                        tvYsOne.setText("超量");
                                    }
                                }
                            }
                        } else if (dietBean.getCode() == 500) {
                            Log.e("ContentValues", jsonObject.getString("code") + "失败");
                            Log.e("ContentValues", jsonObject.getString("msg") + "失败");
                        }
                    }
                });
    }
}
