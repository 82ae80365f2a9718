/*
 * Holds an int code and a list of entries, each pairing a message string with reply details of no
 * fixed type.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

/**
 * 与营养师的聊天记录（userMessage）：我的留言和营养师的回复，最新的在前
 */
public class UserMessageListBean {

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

        private String message;
        /**
         * May be null and has no fixed type; check for null and cast before showing it.
         */
        private Object replyDetails;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Object getReplyDetails() {
            return replyDetails;
        }

        public void setReplyDetails(Object replyDetails) {
            this.replyDetails = replyDetails;
        }
    }
}
