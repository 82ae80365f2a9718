/*
 * Holds an int code and a list of records, each with an int id, untyped notes, a record time
 * string and a url string.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class OtherRecordsBean {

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
         * Primitive int, so an absent id reads as 0.
         */
        private int id;
        /**
         * Object-typed, so notes may be null or any type; check before casting or calling
         * toString.
         */
        private Object notes;
        private String recordTime;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getNotes() {
            return notes;
        }

        public void setNotes(Object notes) {
            this.notes = notes;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
