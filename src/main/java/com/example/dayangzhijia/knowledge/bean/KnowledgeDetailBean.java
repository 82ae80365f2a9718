/*
 * Holds a parsed response: a status code and a list of entries with an image, a video and a page
 * address.
 */
package com.example.dayangzhijia.knowledge.bean;

import java.util.List;

/**
 * 营养知识的图片、视频和页面文件（nutritionKnowledgeDetail），按标题查询
 */
public class KnowledgeDetailBean {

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
         * Typed Object, so each keeps whatever JSON value arrives, text or null; callers convert
         * it, and String.valueOf turns a null into the text null.
         */
        private Object imageUrl;
        private Object videoUrl;
        private Object url;

        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(Object imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(Object videoUrl) {
            this.videoUrl = videoUrl;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }
    }
}
