/*
 * Holds a list of blood-glucose readings under an int status code. Each DataBean stores a fasting
 * and a post-meal reading as doubles, a record time string, a deletion flag and two Object average
 * fields. The averages are stored values, not computed from the readings, and getData returns the
 * held list itself.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class SugarWeekTableBean {

    private int code;
    /**
     * Null until setData is called, so loops over getData() need a null check first.
     */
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

        private int id;
        private Object appNum;
        /**
         * userNum and username are Object here, though String in the order and prescription
         * records, so callers must cast before string use.
         */
        private Object userNum;
        private Object username;
        private String telphone;
        /**
         * Both readings are primitive doubles starting at 0.0, so an unset reading cannot be told
         * apart from a recorded 0.0.
         */
        private double fastingBloodGlucose;
        private double postprandialBloodGlucose;
        private String recordTime;
        /**
         * Starts false when never set.
         */
        private boolean isDel;
        private Object delTime;
        /**
         * Set only by its setter: two records with fasting readings 5.0 and 7.0 do not put 6.0
         * here unless someone calls setAvgfastingBloodGlucose(6.0).
         */
        private Object avgfastingBloodGlucose;
        private Object avgpostprandialBloodGlucose;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getAppNum() {
            return appNum;
        }

        public void setAppNum(Object appNum) {
            this.appNum = appNum;
        }

        public Object getUserNum() {
            return userNum;
        }

        public void setUserNum(Object userNum) {
            this.userNum = userNum;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public double getFastingBloodGlucose() {
            return fastingBloodGlucose;
        }

        public void setFastingBloodGlucose(double fastingBloodGlucose) {
            this.fastingBloodGlucose = fastingBloodGlucose;
        }

        public double getPostprandialBloodGlucose() {
            return postprandialBloodGlucose;
        }

        public void setPostprandialBloodGlucose(double postprandialBloodGlucose) {
            this.postprandialBloodGlucose = postprandialBloodGlucose;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public boolean isIsDel() {
            return isDel;
        }

        public void setIsDel(boolean isDel) {
            this.isDel = isDel;
        }

        public Object getDelTime() {
            return delTime;
        }

        public void setDelTime(Object delTime) {
            this.delTime = delTime;
        }

        /**
         * Returns the raw stored Object, or null if never set; cast to the type that was stored
         * before doing arithmetic.
         */
        public Object getAvgfastingBloodGlucose() {
            return avgfastingBloodGlucose;
        }

        public void setAvgfastingBloodGlucose(Object avgfastingBloodGlucose) {
            this.avgfastingBloodGlucose = avgfastingBloodGlucose;
        }

        public Object getAvgpostprandialBloodGlucose() {
            return avgpostprandialBloodGlucose;
        }

        public void setAvgpostprandialBloodGlucose(Object avgpostprandialBloodGlucose) {
            this.avgpostprandialBloodGlucose = avgpostprandialBloodGlucose;
        }
    }
}
