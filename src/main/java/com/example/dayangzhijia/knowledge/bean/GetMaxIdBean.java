/*
 * Holds a parsed response: a status code and a list of entries that each carry one maxid.
 */
package com.example.dayangzhijia.knowledge.bean;

import java.util.List;

/**
 * 用户在某分类下看过的最大知识 id（nutritionKnowledgeMaxid）
 */
public class GetMaxIdBean {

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
         * Primitive int, so an entry without maxid reads as 0 rather than null.
         */
        private int maxid;

        public int getMaxid() {
            return maxid;
        }

        public void setMaxid(int maxid) {
            this.maxid = maxid;
        }
    }
}
