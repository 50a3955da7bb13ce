package com.talrovan.toilet.bean;

/**
 * api/repair/subjects: the subjects a repair report can be filed under.
 */
public class SubJect {

    public static class NumberDataBean {
        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }
}
