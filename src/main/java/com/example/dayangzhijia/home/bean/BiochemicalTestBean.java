package com.example.dayangzhijia.home.bean;

/**
 * Wraps a status code and a single biochemical record, not a list as in BiochemicalGetBean.
 */
public class BiochemicalTestBean {

    private int code;
    /**
     * Null until set; check it before reading any measurement.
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
     * Same fields as BiochemicalGetBean.DataBean, but the measurements are ints and isDel is an
     * Object. The two types are therefore not interchangeable.
     */
    public static class DataBean {

        private int id;
        private Object appNum;
        private Object userNum;
        private Object username;
        private String telphone;
        /**
         * An int field drops any fractional part. A value of 4.5 stored through an int setter
         * needs an explicit cast, which cuts it to 4.
         */
        private int hemoglobin;
        private int totalProtein;
        private int albumin;
        private int globulins;
        private int triglyceride;
        private int totalCholesterol;
        private int ureaNitrogen;
        private int creatinine;
        private int potassium;
        private int sodium;
        private int calcium;
        private int magnesium;
        private int chlorine;
        private int vitaminD;
        private String recordTime;
        /**
         * Object rather than boolean, so it may be null or any type; it can't be tested as a
         * boolean without a check and a cast.
         */
        private Object isDel;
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

        public int getGlobulins() {
            return globulins;
        }

        public void setGlobulins(int globulins) {
            this.globulins = globulins;
        }

        public int getTriglyceride() {
            return triglyceride;
        }

        public void setTriglyceride(int triglyceride) {
            this.triglyceride = triglyceride;
        }

        public int getTotalCholesterol() {
            return totalCholesterol;
        }

        public void setTotalCholesterol(int totalCholesterol) {
            this.totalCholesterol = totalCholesterol;
        }

        public int getUreaNitrogen() {
            return ureaNitrogen;
        }

        public void setUreaNitrogen(int ureaNitrogen) {
            this.ureaNitrogen = ureaNitrogen;
        }

        public int getCreatinine() {
            return creatinine;
        }

        public void setCreatinine(int creatinine) {
            this.creatinine = creatinine;
        }

        public int getPotassium() {
            return potassium;
        }

        public void setPotassium(int potassium) {
            this.potassium = potassium;
        }

        public int getSodium() {
            return sodium;
        }

        public void setSodium(int sodium) {
            this.sodium = sodium;
        }

        public int getCalcium() {
            return calcium;
        }

        public void setCalcium(int calcium) {
            this.calcium = calcium;
        }

        public int getMagnesium() {
            return magnesium;
        }

        public void setMagnesium(int magnesium) {
            this.magnesium = magnesium;
        }

        public int getChlorine() {
            return chlorine;
        }

        public void setChlorine(int chlorine) {
            this.chlorine = chlorine;
        }

        public int getVitaminD() {
            return vitaminD;
        }

        public void setVitaminD(int vitaminD) {
            this.vitaminD = vitaminD;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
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
    }
}
