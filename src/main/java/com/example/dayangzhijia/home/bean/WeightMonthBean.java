/*
 * Holds an int code and a list of weight entries whose one DataBean type covers both single
 * readings and monthly averages.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

//体重记录列表，或每月的平均体重（monthtime、avgweight）
public class WeightMonthBean {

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
         * Left unset in a month-average entry, where weight reads 0.0 and recordTime null.
         */
        private double weight;
        private String recordTime;
        /**
         * monthtime and avgweight are Object-typed; check them for null and cast, and rely on
         * weight only when they are absent.
         */
        private Object monthtime;
        private Object avgweight;

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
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

        public Object getAvgweight() {
            return avgweight;
        }

        public void setAvgweight(Object avgweight) {
            this.avgweight = avgweight;
        }
    }
}
