/*
 * Holds a list of order records under an int status code. DataBean carries the same field names as
 * OrderDetailsBean.DataBean, but with concrete types: price is a double, the status flags are
 * boolean, and several contact and product fields are String, while the rest stay Object. Getters
 * return stored values unchanged, and getData hands back the very list the bean holds, so changes
 * made through it are changes to the bean.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

/**
 * Unlike OrderDetailsBean, which carries one record, the data field here holds any number of
 * records, possibly none.
 */
public class OrderTableBean {

    /**
     * Starts at 0 when never set, same as in OrderDetailsBean.
     */
    private int code;
    /**
     * Null until setData is called: a for-each over getData() on a fresh instance throws
     * NullPointerException, while an empty list simply runs zero times.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, so adding or removing through the result changes this
     * bean's list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be built on their own and then placed in a list passed to
     * setData.
     */
    public static class DataBean {

        private Object addressId;
        private Object appNum;
        private String userNum;
        private String username;
        private String orderNum;
        private String orderTime;
        /**
         * A primitive double starts at 0.0, so an unset price reads as 0.0, and decimal sums are
         * inexact: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double price;
        /**
         * Boolean flags start false, so a record whose isPay was never set looks the same as one
         * marked unpaid.
         */
        private boolean isDelivery;
        /**
         * The matching timestamps stay Object, so a flag can be true while its time reads null;
         * nothing here keeps the two in step.
         */
        private Object deliveryTime;
        private boolean isPay;
        private Object payTime;
        private boolean isDone;
        private Object doneTime;
        private boolean isCancels;
        private Object cancelsTime;
        private boolean isRefunds;
        private Object refundsTime;
        private boolean isDel;
        private Object delTime;
        private boolean isConfiguration;
        private Object configurationNum;
        private Object configurationStatus;
        private Object configurationTime;
        /**
         * These contact fields are String here but Object in OrderDetailsBean.DataBean.
         */
        private String receivName;
        private String teceivTelphone;
        private String teceivAddress;
        private Object productType;
        private Object logisticsnum;
        private Object deliveryname;
        private Object orderbeginDate;
        private Object orderendDate;
        private Object paybeginDate;
        private Object payendDate;
        private Object day;
        /**
         * Unset it reads 0.
         */
        private int id;
        private Object shopNum;
        private String shopName;
        private String url;
        private String specifications;
        /**
         * price1 stays Object even though price is a double; the two are stored and set
         * independently.
         */
        private Object price1;
        private String payWay;
        private Object distributionWay;
        private String telphone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getAddressId() {
            return addressId;
        }

        public void setAddressId(Object addressId) {
            this.addressId = addressId;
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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        /**
         * Returns a primitive, so this getter cannot yield null the way OrderDetailsBean's
         * getPrice can.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * For a boolean field named isDelivery the accessor takes the is prefix on top of the
         * field name, giving isIsDelivery; JavaBeans introspection reads this pair as a property
         * called isDelivery.
         */
        public boolean isIsDelivery() {
            return isDelivery;
        }

        /**
         * Plain assignment; setting the flag does not set deliveryTime.
         */
        public void setIsDelivery(boolean isDelivery) {
            this.isDelivery = isDelivery;
        }

        public Object getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(Object deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public boolean isIsPay() {
            return isPay;
        }

        public void setIsPay(boolean isPay) {
            this.isPay = isPay;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public boolean isIsDone() {
            return isDone;
        }

        public void setIsDone(boolean isDone) {
            this.isDone = isDone;
        }

        public Object getDoneTime() {
            return doneTime;
        }

        public void setDoneTime(Object doneTime) {
            this.doneTime = doneTime;
        }

        public boolean isIsCancels() {
            return isCancels;
        }

        public void setIsCancels(boolean isCancels) {
            this.isCancels = isCancels;
        }

        public Object getCancelsTime() {
            return cancelsTime;
        }

        public void setCancelsTime(Object cancelsTime) {
            this.cancelsTime = cancelsTime;
        }

        public boolean isIsRefunds() {
            return isRefunds;
        }

        public void setIsRefunds(boolean isRefunds) {
            this.isRefunds = isRefunds;
        }

        public Object getRefundsTime() {
            return refundsTime;
        }

        public void setRefundsTime(Object refundsTime) {
            this.refundsTime = refundsTime;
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
         * Same isIs naming as the other flags; PrescriptionBean spells its matching accessor
         * isIsconfiguration with a lower-case c.
         */
        public boolean isIsConfiguration() {
            return isConfiguration;
        }

        public void setIsConfiguration(boolean isConfiguration) {
            this.isConfiguration = isConfiguration;
        }

        public Object getConfigurationNum() {
            return configurationNum;
        }

        public void setConfigurationNum(Object configurationNum) {
            this.configurationNum = configurationNum;
        }

        public Object getConfigurationStatus() {
            return configurationStatus;
        }

        public void setConfigurationStatus(Object configurationStatus) {
            this.configurationStatus = configurationStatus;
        }

        public Object getConfigurationTime() {
            return configurationTime;
        }

        public void setConfigurationTime(Object configurationTime) {
            this.configurationTime = configurationTime;
        }

        public String getReceivName() {
            return receivName;
        }

        public void setReceivName(String receivName) {
            this.receivName = receivName;
        }

        public String getTeceivTelphone() {
            return teceivTelphone;
        }

        public void setTeceivTelphone(String teceivTelphone) {
            this.teceivTelphone = teceivTelphone;
        }

        public String getTeceivAddress() {
            return teceivAddress;
        }

        public void setTeceivAddress(String teceivAddress) {
            this.teceivAddress = teceivAddress;
        }

        public Object getProductType() {
            return productType;
        }

        public void setProductType(Object productType) {
            this.productType = productType;
        }

        public Object getLogisticsnum() {
            return logisticsnum;
        }

        public void setLogisticsnum(Object logisticsnum) {
            this.logisticsnum = logisticsnum;
        }

        public Object getDeliveryname() {
            return deliveryname;
        }

        public void setDeliveryname(Object deliveryname) {
            this.deliveryname = deliveryname;
        }

        public Object getOrderbeginDate() {
            return orderbeginDate;
        }

        public void setOrderbeginDate(Object orderbeginDate) {
            this.orderbeginDate = orderbeginDate;
        }

        public Object getOrderendDate() {
            return orderendDate;
        }

        public void setOrderendDate(Object orderendDate) {
            this.orderendDate = orderendDate;
        }

        public Object getPaybeginDate() {
            return paybeginDate;
        }

        public void setPaybeginDate(Object paybeginDate) {
            this.paybeginDate = paybeginDate;
        }

        public Object getPayendDate() {
            return payendDate;
        }

        public void setPayendDate(Object payendDate) {
            this.payendDate = payendDate;
        }

        public Object getDay() {
            return day;
        }

        public void setDay(Object day) {
            this.day = day;
        }

        public Object getShopNum() {
            return shopNum;
        }

        public void setShopNum(Object shopNum) {
            this.shopNum = shopNum;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public Object getPrice1() {
            return price1;
        }

        public void setPrice1(Object price1) {
            this.price1 = price1;
        }

        /**
         * Returns null until setPayWay is called.
         */
        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public Object getDistributionWay() {
            return distributionWay;
        }

        public void setDistributionWay(Object distributionWay) {
            this.distributionWay = distributionWay;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
