package com.talrovan.toilet.bean;

/**
 * api/repair/subjects: the subjects a repair report can be filed under.
 */
public class SubJect {

    public static class NumberDataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
