/*
 * Holds one order's details: an int status code plus a single DataBean carrying the order's
 * fields. Each field is read and written only through its own getter and setter, with no checks,
 * conversions or links between fields, so a getter returns exactly what its setter last stored.
 * Nearly every DataBean field is typed Object, so readers must test for null and cast before using
 * a value; only id is a primitive, and a handful of fields are String.
 */
package com.example.dayangzhijia.home.bean;

/**
 * Wraps exactly one order record, unlike OrderTableBean, whose data is a list of records of a
 * near-identical shape.
 */
public class OrderDetailsBean {

    /**
     * A primitive int starts at 0, so an instance whose code was never set cannot be told apart
     * from one set to 0 explicitly.
     */
    private int code;
    /**
     * Starts as null and stays null until setData is called, so getData().getOrderNum() on a fresh
     * instance throws NullPointerException.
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
     * Static nested, so an instance can be created and filled without any outer OrderDetailsBean.
     */
    public static class DataBean {

        /**
         * An Object field accepts any value and keeps its runtime type, so after setAddressId(5)
         * the getter returns a boxed Integer that the caller must cast; casting it to String would
         * throw ClassCastException.
         */
        private Object addressId;
        private Object appNum;
        /**
         * The String fields start as null like the Object ones; an empty string and an unset field
         * are different values to callers.
         */
        private String userNum;
        private String username;
        private String orderNum;
        private String orderTime;
        /**
         * Typed Object here although OrderTableBean holds price as a double, so setPrice(12.5)
         * stores a boxed Double and getPrice() needs ((Double) d.getPrice()).doubleValue() to do
         * arithmetic.
         */
        private Object price;
        /**
         * The status flags from here on are Object, not boolean, so an unset flag reads null
         * rather than false; Boolean.TRUE.equals(getIsDelivery()) treats both null and a stored
         * false as not set.
         */
        private Object isDelivery;
        private Object deliveryTime;
        private Object isPay;
        private Object payTime;
        private Object isDone;
        private Object doneTime;
        private Object isCancels;
        private Object cancelsTime;
        private Object isRefunds;
        private Object refundsTime;
        private Object isDel;
        private Object delTime;
        private Object isConfiguration;
        private Object configurationNum;
        private Object configurationStatus;
        private Object configurationTime;
        private Object receivName;
        /**
         * Accessor names copy the field names letter for letter, so renaming a field here means
         * renaming its getter and setter and every caller of them.
         */
        private Object teceivTelphone;
        private Object teceivAddress;
        private Object productType;
        private Object logisticsnum;
        private Object deliveryname;
        private Object orderbeginDate;
        private Object orderendDate;
        private Object paybeginDate;
        private Object payendDate;
        private Object day;
        /**
         * id is the only primitive field in DataBean; unset it reads 0, not null.
         */
        private int id;
        private Object shopNum;
        private Object shopName;
        private Object url;
        private Object specifications;
        /**
         * Stored separately from price; setting one leaves the other as it was.
         */
        private Object price1;
        private Object payWay;
        private Object distributionWay;
        /**
         * Kept apart from teceivTelphone; the two numbers are independent and neither setter
         * touches the other.
         */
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

        public Object getPrice() {
            return price;
        }

        /**
         * The setter stores the reference as given, including null, with no range or type check.
         */
        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getIsDelivery() {
            return isDelivery;
        }

        public void setIsDelivery(Object isDelivery) {
            this.isDelivery = isDelivery;
        }

        public Object getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(Object deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public Object getIsPay() {
            return isPay;
        }

        /**
         * The getter is getIsPay returning Object, whereas OrderTableBean exposes the same name
         * through a boolean isIsPay; code moving between the two classes must change both the
         * method called and the null handling.
         */
        public void setIsPay(Object isPay) {
            this.isPay = isPay;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public Object getIsDone() {
            return isDone;
        }

        public void setIsDone(Object isDone) {
            this.isDone = isDone;
        }

        public Object getDoneTime() {
            return doneTime;
        }

        public void setDoneTime(Object doneTime) {
            this.doneTime = doneTime;
        }

        public Object getIsCancels() {
            return isCancels;
        }

        public void setIsCancels(Object isCancels) {
            this.isCancels = isCancels;
        }

        public Object getCancelsTime() {
            return cancelsTime;
        }

        public void setCancelsTime(Object cancelsTime) {
            this.cancelsTime = cancelsTime;
        }

        public Object getIsRefunds() {
            return isRefunds;
        }

        public void setIsRefunds(Object isRefunds) {
            this.isRefunds = isRefunds;
        }

        public Object getRefundsTime() {
            return refundsTime;
        }

        public void setRefundsTime(Object refundsTime) {
            this.refundsTime = refundsTime;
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

        public Object getIsConfiguration() {
            return isConfiguration;
        }

        public void setIsConfiguration(Object isConfiguration) {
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

        public Object getReceivName() {
            return receivName;
        }

        public void setReceivName(Object receivName) {
            this.receivName = receivName;
        }

        public Object getTeceivTelphone() {
            return teceivTelphone;
        }

        /**
         * Like every setter here, this only assigns the field; no other field is cleared or
         * updated alongside it.
         */
        public void setTeceivTelphone(Object teceivTelphone) {
            this.teceivTelphone = teceivTelphone;
        }

        public Object getTeceivAddress() {
            return teceivAddress;
        }

        public void setTeceivAddress(Object teceivAddress) {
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

        public Object getShopName() {
            return shopName;
        }

        public void setShopName(Object shopName) {
            this.shopName = shopName;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public Object getSpecifications() {
            return specifications;
        }

        public void setSpecifications(Object specifications) {
            this.specifications = specifications;
        }

        /**
         * Returns the raw stored Object, or null if setPrice1 was never called; nothing ties this
         * value to getPrice.
         */
        public Object getPrice1() {
            return price1;
        }

        public void setPrice1(Object price1) {
            this.price1 = price1;
        }

        public Object getPayWay() {
            return payWay;
        }

        public void setPayWay(Object payWay) {
            this.payWay = payWay;
        }

        public Object getDistributionWay() {
            return distributionWay;
        }

        public void setDistributionWay(Object distributionWay) {
            this.distributionWay = distributionWay;
        }

        /**
         * Returns null until setTelphone is called.
         */
        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
