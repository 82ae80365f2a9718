/*
 * Holds a parsed message response: a status code and a list of entries with a type, text and time.
 */
package com.example.dayangzhijia.message.bean;

import java.util.List;

/**
 * 系统消息、营养师活动消息（messageTable），按类型查询
 */
public class MessageTableBean {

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
         * Typed Object, so numbers, text or null pass through as parsed; String.valueOf on a null
         * field gives the text null, and recordTime is never parsed into a date.
         */
        private Object types;
        private Object details;
        private Object recordTime;

        public Object getTypes() {
            return types;
        }

        public void setTypes(Object types) {
            this.types = types;
        }

        public Object getDetails() {
            return details;
        }

        public void setDetails(Object details) {
            this.details = details;
        }

        public Object getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(Object recordTime) {
            this.recordTime = recordTime;
        }
    }
}
