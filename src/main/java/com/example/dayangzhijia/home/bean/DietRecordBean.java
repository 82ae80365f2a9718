/*
 * Holds a response with a status code and a list of diet records. In each DataBean every field is
 * an untyped Object except avgdailyIntake and date, which are strings. Most values therefore come
 * back with whatever runtime type they were assigned and need checking before use. Accessors only
 * store and return fields; nothing is parsed, computed or validated.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class DietRecordBean {

    /**
     * Status code as assigned; 0 when never set.
     */
    private int code;
    /**
     * Null until setData is called; the stored list itself is returned, not a copy.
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
         * Unlike the other record types here, id is an Object, so it can be null and cannot be
         * compared as an int without a cast.
         */
        private Object id;
        private Object appNum;
        private Object userNum;
        private Object username;
        private Object telphone;
        private Object nutrients;
        private Object dailyIntake;
        private Object recordTime;
        private Object isDel;
        private Object delTime;
        private Object dietaryRecord;
        private Object monthtime;
        /**
         * Held as text, so arithmetic on it needs parsing. For example,
         * Double.parseDouble("1850.5") gives 1850.5, while a non-numeric string makes that call
         * throw NumberFormatException.
         */
        private String avgdailyIntake;
        /**
         * A plain string with no format enforced; nothing here keeps it in step with recordTime or
         * monthtime.
         */
        private String date;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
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

        public Object getTelphone() {
            return telphone;
        }

        public void setTelphone(Object telphone) {
            this.telphone = telphone;
        }

        public Object getNutrients() {
            return nutrients;
        }

        public void setNutrients(Object nutrients) {
            this.nutrients = nutrients;
        }

        public Object getDailyIntake() {
            return dailyIntake;
        }

        public void setDailyIntake(Object dailyIntake) {
            this.dailyIntake = dailyIntake;
        }

        public Object getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(Object recordTime) {
            this.recordTime = recordTime;
        }

        public Object getIsDel() {
            return isDel;
        }

        public void setIsDel(Object isDel) {
            this.isDel = isDel;
        }

        public Object getDelTime() {
            return delTime;
        }

        public void setDelTime(Object delTime) {
            this.delTime = delTime;
        }

        public Object getDietaryRecord() {
            return dietaryRecord;
        }

        public void setDietaryRecord(Object dietaryRecord) {
            this.dietaryRecord = dietaryRecord;
        }

        public Object getMonthtime() {
            return monthtime;
        }

        public void setMonthtime(Object monthtime) {
            this.monthtime = monthtime;
        }

        public String getAvgdailyIntake() {
            return avgdailyIntake;
        }

        public void setAvgdailyIntake(String avgdailyIntake) {
            this.avgdailyIntake = avgdailyIntake;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
