/*
 * Holds a response with a status code and a list of prescription records. Each DataBean combines
 * identifying strings, status flags for obsolete, default, deleted and configured, product and
 * price fields typed as Object, and a selected flag. Every accessor only stores or returns its
 * field. No price is computed and no flag changes another, so keeping the flags consistent is up
 * to callers. Until setters run, strings and Objects are null and booleans are false.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class HistoricalPrescriptionBean {

    /**
     * Status code as assigned; 0 when never set.
     */
    private int code;
    /**
     * Null until setData is called; callers must check for null as well as for an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so toggling selected on its entries changes the records held
     * here.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive int, so a record whose id was never set reads as 0.
         */
        private int id;
        /**
         * These identifying strings are null until set and are never checked for format or
         * emptiness.
         */
        private String prescriptionNum;
        private String userName;
        private String telphone;
        private String userNum;
        private String memberNum;
        /**
         * prescriptionDate and operatingTime are raw strings; no date parsing or ordering happens
         * here.
         */
        private String prescriptionDate;
        private String dietitian;
        private String operator;
        private String operatingTime;
        /**
         * The boolean flags are independent: setting isObsolete does not clear isDefault or fill
         * obsoleteOperator and obsoleteTime.
         */
        private boolean isObsolete;
        private Object obsoleteOperator;
        private Object obsoleteTime;
        private boolean isDefault;
        private boolean isDel;
        /**
         * delTime and delOperator are stored separately from isDel; no setter fills them when the
         * flag changes.
         */
        private Object delTime;
        private Object delOperator;
        /**
         * shopNum, shopName, specifications and url are Object too; their runtime type is whatever
         * was assigned.
         */
        private Object shopNum;
        private Object shopName;
        private Object specifications;
        private Object url;
        /**
         * price, num, totalPrice and totalPrescriptionPrice are all Object, so arithmetic needs a
         * type check and cast. Nothing here multiplies price by num or sums totals.
         */
        private Object price;
        private Object num;
        private Object totalPrice;
        private Object orders;
        private Object totalPrescriptionPrice;
        /**
         * isconfiguration is a boolean while configurationstatus is an Object; neither is derived
         * from the other.
         */
        private boolean isconfiguration;
        private Object configurationstatus;
        /**
         * Whether the row is ticked in the list; kept on the phone only, for deleting.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrescriptionNum() {
            return prescriptionNum;
        }

        public void setPrescriptionNum(String prescriptionNum) {
            this.prescriptionNum = prescriptionNum;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getPrescriptionDate() {
            return prescriptionDate;
        }

        public void setPrescriptionDate(String prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
        }

        public String getDietitian() {
            return dietitian;
        }

        public void setDietitian(String dietitian) {
            this.dietitian = dietitian;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatingTime() {
            return operatingTime;
        }

        public void setOperatingTime(String operatingTime) {
            this.operatingTime = operatingTime;
        }

        /**
         * The accessor name repeats the prefix because the field itself is called isObsolete; the
         * same pattern gives isIsDefault and isIsDel.
         */
        public boolean isIsObsolete() {
            return isObsolete;
        }

        public void setIsObsolete(boolean isObsolete) {
            this.isObsolete = isObsolete;
        }

        public Object getObsoleteOperator() {
            return obsoleteOperator;
        }

        public void setObsoleteOperator(Object obsoleteOperator) {
            this.obsoleteOperator = obsoleteOperator;
        }

        public Object getObsoleteTime() {
            return obsoleteTime;
        }

        public void setObsoleteTime(Object obsoleteTime) {
            this.obsoleteTime = obsoleteTime;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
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

        public Object getDelOperator() {
            return delOperator;
        }

        public void setDelOperator(Object delOperator) {
            this.delOperator = delOperator;
        }

        public Object getShopNum() {
            return shopNum;
        }

        public void setShopNum(Object shopNum) {
            this.shopNum = shopNum;
        }

        public Object getShopName() {
            return shopName;
        }

        public void setShopName(Object shopName) {
            this.shopName = shopName;
        }

        public Object getSpecifications() {
            return specifications;
        }

        public void setSpecifications(Object specifications) {
            this.specifications = specifications;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Object totalPrice) {
            this.totalPrice = totalPrice;
        }

        public Object getOrders() {
            return orders;
        }

        public void setOrders(Object orders) {
            this.orders = orders;
        }

        public Object getTotalPrescriptionPrice() {
            return totalPrescriptionPrice;
        }

        public void setTotalPrescriptionPrice(Object totalPrescriptionPrice) {
            this.totalPrescriptionPrice = totalPrescriptionPrice;
        }

        /**
         * Reads false both when set false and when never set, so it cannot signal a missing value.
         */
        public boolean isIsconfiguration() {
            return isconfiguration;
        }

        public void setIsconfiguration(boolean isconfiguration) {
            this.isconfiguration = isconfiguration;
        }

        public Object getConfigurationstatus() {
            return configurationstatus;
        }

        public void setConfigurationstatus(Object configurationstatus) {
            this.configurationstatus = configurationstatus;
        }

        /**
         * False for every newly created record until setSelected is called, since a primitive
         * boolean defaults to false.
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * Only this flag changes; isDel and delTime stay as they were, so marking a row does not
         * by itself delete anything.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
