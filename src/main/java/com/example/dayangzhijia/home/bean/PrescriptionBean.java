/*
 * Holds a list of prescription records under an int status code. Each DataBean mixes String
 * identity and audit fields, four boolean flags, and Object fields for the item, its price,
 * quantity and totals. No field is computed from another: every value, totals included, is
 * whatever its setter last stored, and getData returns the held list itself rather than a copy.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class PrescriptionBean {

    private int code;
    /**
     * Null until setData is called; iterating getData() on a fresh instance throws
     * NullPointerException.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference, so edits through the result change this bean's list.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created independently of an outer instance.
     */
    public static class DataBean {

        /**
         * Unset it reads 0.
         */
        private int id;
        private String prescriptionNum;
        private String userName;
        private String telphone;
        private String userNum;
        private String memberNum;
        private String prescriptionDate;
        private String dietitian;
        private String operator;
        private String operatingTime;
        /**
         * All four boolean flags start false, so an unset isObsolete or isDefault reads the same
         * as an explicit false.
         */
        private boolean isObsolete;
        /**
         * Object-typed and null until set; nothing couples these to isObsolete, so the flag can be
         * true while they are null.
         */
        private Object obsoleteOperator;
        private Object obsoleteTime;
        private boolean isDefault;
        private boolean isDel;
        private Object delTime;
        private Object delOperator;
        private Object shopNum;
        private Object shopName;
        private Object specifications;
        private Object url;
        /**
         * price, num and totalPrice are stored independently: after setPrice(10) and setNum(3),
         * getTotalPrice() still returns null unless setTotalPrice was called.
         */
        private Object price;
        private Object num;
        private Object totalPrice;
        private Object orders;
        /**
         * Also set only by its own setter; it is not summed from totalPrice across records.
         */
        private Object totalPrescriptionPrice;
        /**
         * Spelled with a lower-case c, so its accessors are isIsconfiguration and
         * setIsconfiguration, not the isIsConfiguration form OrderTableBean uses.
         */
        private boolean isconfiguration;
        /**
         * Likewise lower-case, giving getConfigurationstatus; the value is an Object that callers
         * must null-check and cast.
         */
        private Object configurationstatus;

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
         * The boolean field isObsolete yields the accessor isIsObsolete, prefixing is onto the
         * field name.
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
         * Callers must use this exact spelling; isIsConfiguration does not exist on this class.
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
    }
}
