/*
 * Holds an int code and a list of cart entries, each carrying product data (id, number, name,
 * price, quantity, image url, specifications, type) plus a selected flag. The class does no
 * totalling; callers sum price times num over the entries they pick.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

/**
 * 购物车
 */
public class ShopCarBean {

    private int code;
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
         * Cart entry id, separate from the string shopNum.
         */
        private int id;
        private String shopNum;
        private String shopName;
        /**
         * Primitive double, as num below is a primitive int, so a missing value reads as 0; a line
         * total such as price 12.5 with num 3 gives 37.5.
         */
        private double price;
        private int num;
        private String url;
        private String specifications;
        private String productType;
        //是否选中，只在界面上用
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopNum() {
            return shopNum;
        }

        public void setShopNum(String shopNum) {
            this.shopNum = shopNum;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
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

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
