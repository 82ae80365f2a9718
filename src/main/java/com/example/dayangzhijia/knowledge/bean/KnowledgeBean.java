/*
 * Holds a parsed knowledge response: a status code and a list of entries whose fields cover both
 * articles and category rows, so any one entry may leave some fields unset.
 */
package com.example.dayangzhijia.knowledge.bean;

import java.util.List;

/**
 * 营养知识文章（nutritionKnowledgeTable），分类行也用它（classificationname、pinyin）
 */
public class KnowledgeBean {

    private int code;
    /**
     * A response without a data key leaves this null, not an empty list.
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
         * Primitive ints here read as 0 when the key is absent, while the strings stay null.
         */
        private int id;
        private String title;
        private String details;
        /**
         * Kept as the raw string from the response; nothing here parses it into a date.
         */
        private String recordTime;
        /**
         * These two carry a category's name and its pinyin, the same pair KnowledgeErBean holds.
         */
        private String classificationname;
        private String pinyin;
        /**
         * Like, retweet and collect counts; retweetsnum is all lower case, and each accessor must
         * keep the field's exact case to match its response key.
         */
        private int likeNum;
        private int retweetsnum;
        private int collectNum;
        private boolean isTop;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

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

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getRetweetsnum() {
            return retweetsnum;
        }

        public void setRetweetsnum(int retweetsnum) {
            this.retweetsnum = retweetsnum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        /**
         * Named isIsTop with setter setIsTop so the bean property is isTop, matching the response
         * key; renaming either accessor changes the key the parser uses.
         */
        public boolean isIsTop() {
            return isTop;
        }

        public void setIsTop(boolean isTop) {
            this.isTop = isTop;
        }
    }
}
