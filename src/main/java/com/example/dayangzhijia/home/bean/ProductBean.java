/*
 * Holds an int code and a list of product entries, each with an int id, product number, name,
 * specifications, price, sales count, image url and details text. It has no behaviour beyond
 * getters and setters.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

/**
 * 上架商品
 */
public class ProductBean {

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
         * Primitive int id, separate from the string productsNum; an absent id reads as 0.
         */
        private int id;
        private String productsNum;
        private String productsName;
        private String specifications;
        /**
         * Boxed Double; a missing price is null, so check it before formatting or summing.
         */
        private Double price;
        /**
         * Boxed Integer sales count; unboxing a null one throws, so check first.
         */
        private Integer sales;
        private String url;
        /**
         * Spelled productsdetails in lower case, so the accessors are getProductsdetails and
         * setProductsdetails.
         */
        private String productsdetails;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductsNum() {
            return productsNum;
        }

        public void setProductsNum(String productsNum) {
            this.productsNum = productsNum;
        }

        public String getProductsName() {
            return productsName;
        }

        public void setProductsName(String productsName) {
            this.productsName = productsName;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Integer getSales() {
            return sales;
        }

        public void setSales(Integer sales) {
            this.sales = sales;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProductsdetails() {
            return productsdetails;
        }

        public void setProductsdetails(String productsdetails) {
            this.productsdetails = productsdetails;
        }
    }
}
