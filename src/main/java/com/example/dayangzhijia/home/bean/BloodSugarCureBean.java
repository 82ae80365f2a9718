/*
 * Holds a response with a status code and a list of blood-glucose records. Each DataBean keeps a
 * fasting and a postprandial reading as floats. It also holds an optional month label and two
 * average values typed as Object, alongside the usual contact and deletion fields. Accessors only
 * store and return fields, with no checks.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class BloodSugarCureBean {

    /**
     * Status code as assigned; 0 when never set.
     */
    private int code;
    /**
     * Null until setData is called; getData returns this same list, so changes made through it
     * alter the bean.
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

        /**
         * Stored as Object and never derived from recordTime; the two are set independently.
         */
        private Object monthtime;
        private int id;
        private Object appNum;
        private Object userNum;
        private Object username;
        private String telphone;
        /**
         * Both glucose readings default to 0 when unset.
         */
        private float fastingBloodGlucose;
        private float postprandialBloodGlucose;
        private String recordTime;
        private boolean isDel;
        private Object delTime;
        /**
         * The averages are Object, not float like the readings, so using them in arithmetic needs
         * a type check and cast. Nothing here computes them from the individual readings.
         */
        private Object avgfastingBloodGlucose;
        private Object avgpostprandialBloodGlucose;

        public Object getMonthtime() {
            return monthtime;
        }

        public void setMonthtime(Object monthtime) {
            this.monthtime = monthtime;
        }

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

        /**
         * A float keeps about seven significant digits, so 5.6 is stored as the nearest float and
         * reads back as 5.599999904632568 once widened to double.
         */
        public float getFastingBloodGlucose() {
            return fastingBloodGlucose;
        }

        public void setFastingBloodGlucose(float fastingBloodGlucose) {
            this.fastingBloodGlucose = fastingBloodGlucose;
        }

        public float getPostprandialBloodGlucose() {
            return postprandialBloodGlucose;
        }

        public void setPostprandialBloodGlucose(float postprandialBloodGlucose) {
            this.postprandialBloodGlucose = postprandialBloodGlucose;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        /**
         * False for any record whose flag was never set, since a primitive boolean defaults to
         * false.
         */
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
