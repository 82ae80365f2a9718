/*
 * Holds an int code and a list of order line entries, each with product number, name, price, image
 * url, specifications and quantity. PrescriptionDetailListBean.DataBean extends this DataBean, so
 * fields added here appear there too.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

/**
 * 订单详细（订单里的商品）
 */
public class OrderDatialTableBean {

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

        private String shopNum;
        private String shopName;
        /**
         * Boxed Double, so a missing price is null rather than 0.0 and must be checked before
         * arithmetic.
         */
        private Double price;
        private String url;
        private String specifications;
        /**
         * Boxed Integer quantity, null when absent, unlike the primitive num in ShopCarBean.
         */
        private Integer num;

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

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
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

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }
    }
}
