/*
 * Holds one response: an integer status code and a list of biochemical records. Each DataBean
 * carries an id, contact fields, fourteen measurements and deletion markers. Nothing here
 * validates, converts or computes anything. Every getter returns the stored field and every setter
 * overwrites it, so the values are exactly what was last assigned. Until a setter runs, code is 0,
 * data is null and each measurement is 0.0.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class BiochemicalGetBean {

    /**
     * Status code as assigned; the class gives no meaning to any value, and 0 is also what an
     * unset bean reports.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check for null as well as for an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same list object that is stored, so adding or removing entries through it
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One biochemical record. The measurements are doubles here, as in
     * BiochemicalTestBean.DataBean, so fractional values such as 4.5 are kept as they are.
     */
    public static class DataBean {

        private int id;
        /**
         * appNum, userNum and username are typed Object, so whatever value is assigned is kept as
         * is; readers must check its runtime type before casting.
         */
        private Object appNum;
        private Object userNum;
        private Object username;
        private String telphone;
        /**
         * A primitive double cannot be null, so a measurement that was never set reads as 0.0 and
         * cannot be told apart from a real zero reading.
         */
        private double hemoglobin;
        private double totalProtein;
        private double albumin;
        private double globulins;
        private double triglyceride;
        private double totalCholesterol;
        private double ureaNitrogen;
        private double creatinine;
        private double potassium;
        private double sodium;
        private double calcium;
        private double magnesium;
        private double chlorine;
        private double vitaminD;
        /**
         * Kept as a raw string; no date parsing or format check happens here.
         */
        private String recordTime;
        private boolean isDel;
        private Object delTime;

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

        public double getHemoglobin() {
            return hemoglobin;
        }

        public void setHemoglobin(double hemoglobin) {
            this.hemoglobin = hemoglobin;
        }

        public double getTotalProtein() {
            return totalProtein;
        }

        public void setTotalProtein(double totalProtein) {
            this.totalProtein = totalProtein;
        }

        public double getAlbumin() {
            return albumin;
        }

        public void setAlbumin(double albumin) {
            this.albumin = albumin;
        }

        public double getGlobulins() {
            return globulins;
        }

        public void setGlobulins(double globulins) {
            this.globulins = globulins;
        }

        public double getTriglyceride() {
            return triglyceride;
        }

        public void setTriglyceride(double triglyceride) {
            this.triglyceride = triglyceride;
        }

        public double getTotalCholesterol() {
            return totalCholesterol;
        }

        public void setTotalCholesterol(double totalCholesterol) {
            this.totalCholesterol = totalCholesterol;
        }

        public double getUreaNitrogen() {
            return ureaNitrogen;
        }

        public void setUreaNitrogen(double ureaNitrogen) {
            this.ureaNitrogen = ureaNitrogen;
        }

        public double getCreatinine() {
            return creatinine;
        }

        public void setCreatinine(double creatinine) {
            this.creatinine = creatinine;
        }

        public double getPotassium() {
            return potassium;
        }

        public void setPotassium(double potassium) {
            this.potassium = potassium;
        }

        public double getSodium() {
            return sodium;
        }

        public void setSodium(double sodium) {
            this.sodium = sodium;
        }

        public double getCalcium() {
            return calcium;
        }

        public void setCalcium(double calcium) {
            this.calcium = calcium;
        }

        public double getMagnesium() {
            return magnesium;
        }

        public void setMagnesium(double magnesium) {
            this.magnesium = magnesium;
        }

        public double getChlorine() {
            return chlorine;
        }

        public void setChlorine(double chlorine) {
            this.chlorine = chlorine;
        }

        public double getVitaminD() {
            return vitaminD;
        }

        public void setVitaminD(double vitaminD) {
            this.vitaminD = vitaminD;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        /**
         * Named isIsDel because the field itself is called isDel and the accessor adds the usual
         * is prefix. It returns false both for a record marked not deleted and for one whose flag
         * was never set, since a primitive boolean defaults to false.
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
    }
}
