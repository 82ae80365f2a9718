/*
 * Holds an int code and a list of inspection results. Each entry stores project name, result,
 * unit, prompt and record time as strings, with lower and upper reference limits left as Object,
 * so nothing here compares a result against its range.
 */
package com.example.dayangzhijia.home.bean;

import java.util.List;

public class InspectionBean {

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

        private String projectName;
        /**
         * Kept as text, so comparing it with the limits needs parsing first.
         */
        private String detectionResult;
        private String unit;
        private String prompt;
        /**
         * Object-typed, so a limit may be null or of any type; check and cast before comparing,
         * e.g. a Double must be read as a number, not a String.
         */
        private Object referenceLowerLimit;
        /**
         * Counterpart of referenceLowerLimit, with the same null and cast rules.
         */
        private Object referenceLimit;
        /**
         * Spelled recordtime with a lower-case t, unlike recordTime in the other record beans, and
         * the accessors follow that spelling.
         */
        private String recordtime;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getDetectionResult() {
            return detectionResult;
        }

        public void setDetectionResult(String detectionResult) {
            this.detectionResult = detectionResult;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public Object getReferenceLowerLimit() {
            return referenceLowerLimit;
        }

        public void setReferenceLowerLimit(Object referenceLowerLimit) {
            this.referenceLowerLimit = referenceLowerLimit;
        }

        public Object getReferenceLimit() {
            return referenceLimit;
        }

        public void setReferenceLimit(Object referenceLimit) {
            this.referenceLimit = referenceLimit;
        }

        public String getRecordtime() {
            return recordtime;
        }

        public void setRecordtime(String recordtime) {
            this.recordtime = recordtime;
        }
    }
}
