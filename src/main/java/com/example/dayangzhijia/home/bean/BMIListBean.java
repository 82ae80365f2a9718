/*
 * Holds an int code and a list of BMI entries, each a double value with its record time string.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class BMIListBean {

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
         * Primitive double, so a missing value reads as 0.0.
         */
        private double bmi;
        /**
         * Kept as text; turning it into a date is up to the caller.
         */
        private String recordTime;

        public double getBmi() {
            return bmi;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
}
