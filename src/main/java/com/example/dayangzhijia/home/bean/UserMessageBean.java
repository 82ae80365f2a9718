/*
 * Holds an int code and one DataBean wrapping a single message string, not a list as in
 * UserMessageListBean.
 */
package com.example.dayangzhijia.home.bean;

/**
 * 发给营养师的一条留言（保存后返回）
 */
public class UserMessageBean {

    private int code;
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

    public static class DataBean {

        /**
         * Null until set; there is no sender or time field.
         */
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
