/*
 * Holds a parsed response: a status code and a list of cards, each with a name and a price.
 */
package com.example.dayangzhijia.personalcenter.bean;

import java.util.List;

/**
 * 会员卡（月卡、季卡、年卡）及价格
 */
public class MemberCardsBean {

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

        private String name;
        /**
         * Typed Object, so the price keeps whatever JSON type arrives, number or text; callers
         * must convert it before arithmetic or display.
         */
        private Object price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }
    }
}
