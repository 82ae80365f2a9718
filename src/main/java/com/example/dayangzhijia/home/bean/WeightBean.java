/*
 * Holds an int code and a single weight entry: a double weight and its record time string.
 */
package com.example.dayangzhijia.home.bean;

//一条体重记录（保存体重、按日查询体重的返回）
public class WeightBean {

    private int code;
    /**
     * One object, not a list, unlike WeightMonthBean.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive double, so an unset weight reads as 0.0.
         */
        private double weight;
        private String recordTime;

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
    }
}
