/*
 * Holds a list of address records, each with an int id and string fields for name, telphone,
 * nativePlace, address and postcode; nothing is validated or formatted here.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

/**
 * 收货地址
 */
public class AddAddressBean {

    /**
     * Null until set; callers should treat null and an empty list separately.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive int, so a record without an id reads as 0 rather than null.
         */
        private int id;
        private String name;
        private String telphone;
        private String nativePlace;
        private String address;
        /**
         * A String, so leading zeros survive and no numeric check is applied.
         */
        private String postcode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public void setNativePlace(String nativePlace) {
            this.nativePlace = nativePlace;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }
    }
}
