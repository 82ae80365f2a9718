/*
 * Holds a parsed category response: a status code and a list of category rows, each with a name
 * and its pinyin.
 */
package com.example.dayangzhijia.knowledge.bean;

import java.util.List;

/**
 * 营养知识的二级分类（nutritionKnowledgeDetail1），按 types 查询
 */
public class KnowledgeErBean {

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
         * Same names as in KnowledgeBean.DataBean, so the same response keys fill either class;
         * both stay null when the key is missing.
         */
        private String classificationname;
        private String pinyin;

        public String getClassificationname() {
            return classificationname;
        }

        public void setClassificationname(String classificationname) {
            this.classificationname = classificationname;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
