/*
 * Holds an int code and a list of DataBean entries, each pairing a version number string with a
 * url string; the class itself neither sorts nor compares them.
 */
package com.example.dayangzhijia.Bean;

import java.util.List;

//应用的版本列表，最新的在前
public class UpdateAppBean {

    private int code;
    /**
     * Null until set, so callers should check before iterating.
     */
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
         * Kept as a String, so any version comparison is left to the caller.
         */
        private String versionNumber;
        private String url;

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
