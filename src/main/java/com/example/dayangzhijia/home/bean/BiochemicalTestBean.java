/*
 * Holds a response that carries a single biochemical record rather than a list: an integer status
 * code and one DataBean. Every getter returns the stored field and every setter overwrites it,
 * with no validation or conversion. Values are therefore exactly what was last assigned. Until
 * setters run, code is 0, data is null and each of the fourteen measurements is 0.0.
 */
package com.example.dayangzhijia.home.bean;

public class BiochemicalTestBean {

    /**
     * Status code as assigned; no value is interpreted here, and 0 is also what an unset bean
     * reports.
     */
    private int code;
    /**
     * One record, not a list; null until setData is called, so callers must check before reading
     * its fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself, so setters called on the result change this response
     * too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same fields as BiochemicalGetBean.DataBean, but isDel is an Object. The two types are
     * therefore not interchangeable.
     */
    public static class DataBean {

        /**
         * A primitive int, so a missing id reads as 0 rather than null.
         */
        private int id;
        /**
         * Typed Object, as are userNum and username, so any assigned value is kept unchanged and
         * must be type-checked before a cast.
         */
        private Object appNum;
        private Object userNum;
        private Object username;
        private String telphone;
        /**
         * Each measurement is a primitive double defaulting to 0.0, so an unset value and a
         * measured zero look the same to readers.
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
         * Held as a raw string; no parsing or format check is done.
         */
        private String recordTime;
        private Object isDel;
        /**
         * Stored independently of isDel; no setter keeps the two consistent.
         */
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
         * Returns whatever was stored, possibly null. A caller wanting a boolean must check the
         * runtime type first, unlike isIsDel in BiochemicalGetBean.
         */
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
    }
}
