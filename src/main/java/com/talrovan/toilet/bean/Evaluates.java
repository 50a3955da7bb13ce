package com.talrovan.toilet.bean;

/**
 * api/evaluate/evaluates: the description tags a user can tick when evaluating.
 */
public class Evaluates {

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
