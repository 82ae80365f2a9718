/*
 * Holds an int code and a list of prescription lines whose DataBean takes every order-line field
 * and adds a total price.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

/**
 * 处方里的商品
 */
public class PrescriptionDetailListBean {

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

    /** 处方里的一行商品：订单商品的字段，加上这一行的总价 */
    public static class DataBean extends OrderDatialTableBean.DataBean {

        /**
         * Stored, not computed from price and num, so it can differ from their product.
         */
        private Double totalPrice;

        public Double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
