/*
 * Holds an int code and a list of blood pressure entries. One DataBean type serves both cases the
 * class comment names: single readings fill the two int pressures and recordTime, monthly averages
 * fill monthtime and the two Object averages. Fields left unset keep their defaults, 0 for the
 * ints and null for the rest.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

//血压记录列表，或每月的平均血压（monthtime、avgdiastolicPressure、avgsystolicPressure）
public class BloodPressureBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so an unset reading shows as 0, which looks the same as a real 0.
         */
        private int diastolicPressure;//舒张压
        private int systolicPressure;//收缩压
        private String recordTime;
        /**
         * Object-typed, as are the two averages below; check for null and cast to the stored type
         * before use or display.
         */
        private Object monthtime;
        private Object avgdiastolicPressure;
        private Object avgsystolicPressure;

        public int getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(int diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public int getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(int systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public Object getMonthtime() {
            return monthtime;
        }

        public void setMonthtime(Object monthtime) {
            this.monthtime = monthtime;
        }

        public Object getAvgdiastolicPressure() {
            return avgdiastolicPressure;
        }

        public void setAvgdiastolicPressure(Object avgdiastolicPressure) {
            this.avgdiastolicPressure = avgdiastolicPressure;
        }

        public Object getAvgsystolicPressure() {
            return avgsystolicPressure;
        }

        public void setAvgsystolicPressure(Object avgsystolicPressure) {
            this.avgsystolicPressure = avgsystolicPressure;
        }
    }
}
