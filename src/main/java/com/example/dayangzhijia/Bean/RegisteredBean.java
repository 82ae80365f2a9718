/*
 * Wraps one nested DataBean holding a single string, with no code field, unlike Login.
 */
package com.example.dayangzhijia.Bean;

public class RegisteredBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String str;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }
}
