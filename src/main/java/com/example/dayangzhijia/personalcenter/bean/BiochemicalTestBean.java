/*
 * Holds one biochemical test record as two levels: an outer envelope with an integer status code,
 * and a single nested DataBean that carries the measured values, identity fields and deletion
 * flags. Each member is a private field with a matching public getter and setter. The class has no
 * behaviour beyond storing what a caller or a JavaBeans-style mapper assigns. Values are read back
 * unchanged; nothing is checked, converted or derived.
 */
package com.example.dayangzhijia.personalcenter.bean;

public class BiochemicalTestBean {

    /**
     * Status code of the envelope; as a primitive int it reads 0 until set, so a missing code and
     * an explicit 0 look the same.
     */
    private int code;
    /**
     * A single record rather than a list; it stays null until setData is called, so callers must
     * check it before reading any measurement.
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

    /**
     * Static nested class, so instances can be created on their own without an enclosing
     * BiochemicalTestBean.
     */
    public static class DataBean {

        private int id;
        /**
         * Fields typed Object accept any value, such as a string, a number or null; callers must
         * check the runtime type before casting, since nothing here narrows it.
         */
        private Object appNum;
        private String userNum;
        private Object username;
        private String telphone;
        /**
         * The measurements typed int (hemoglobin, totalProtein, albumin, triglyceride, sodium)
         * cannot hold fractions or null: an unset value reads 0, and a fractional reading must be
         * truncated or rounded before the setter accepts it.
         */
        private int hemoglobin;
        private int totalProtein;
        private int albumin;
        private Object globulins;
        private int triglyceride;
        private Object totalCholesterol;
        private Object ureaNitrogen;
        private Object creatinine;
        private Object potassium;
        private int sodium;
        private Object calcium;
        private Object magnesium;
        private Object chlorine;
        private Object vitaminD;
        /**
         * Kept as the raw string; no date parsing or format check happens here.
         */
        private String recordTime;
        /**
         * Primitive boolean, so an unset flag reads false.
         */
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

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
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

        public int getHemoglobin() {
            return hemoglobin;
        }

        public void setHemoglobin(int hemoglobin) {
            this.hemoglobin = hemoglobin;
        }

        public int getTotalProtein() {
            return totalProtein;
        }

        public void setTotalProtein(int totalProtein) {
            this.totalProtein = totalProtein;
        }

        public int getAlbumin() {
            return albumin;
        }

        public void setAlbumin(int albumin) {
            this.albumin = albumin;
        }

        public Object getGlobulins() {
            return globulins;
        }

        public void setGlobulins(Object globulins) {
            this.globulins = globulins;
        }

        public int getTriglyceride() {
            return triglyceride;
        }

        public void setTriglyceride(int triglyceride) {
            this.triglyceride = triglyceride;
        }

        public Object getTotalCholesterol() {
            return totalCholesterol;
        }

        public void setTotalCholesterol(Object totalCholesterol) {
            this.totalCholesterol = totalCholesterol;
        }

        public Object getUreaNitrogen() {
            return ureaNitrogen;
        }

        public void setUreaNitrogen(Object ureaNitrogen) {
            this.ureaNitrogen = ureaNitrogen;
        }

        public Object getCreatinine() {
            return creatinine;
        }

        public void setCreatinine(Object creatinine) {
            this.creatinine = creatinine;
        }

        public Object getPotassium() {
            return potassium;
        }

        public void setPotassium(Object potassium) {
            this.potassium = potassium;
        }

        public int getSodium() {
            return sodium;
        }

        public void setSodium(int sodium) {
            this.sodium = sodium;
        }

        public Object getCalcium() {
            return calcium;
        }

        public void setCalcium(Object calcium) {
            this.calcium = calcium;
        }

        public Object getMagnesium() {
            return magnesium;
        }

        public void setMagnesium(Object magnesium) {
            this.magnesium = magnesium;
        }

        public Object getChlorine() {
            return chlorine;
        }

        public void setChlorine(Object chlorine) {
            this.chlorine = chlorine;
        }

        public Object getVitaminD() {
            return vitaminD;
        }

        public void setVitaminD(Object vitaminD) {
            this.vitaminD = vitaminD;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        /**
         * The pair isIsDel and setIsDel names the JavaBeans property isDel, because a boolean
         * getter named isX yields property x.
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
