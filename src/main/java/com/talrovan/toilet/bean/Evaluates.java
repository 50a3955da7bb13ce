package com.talrovan.toilet.bean;

/**
 * api/evaluate/evaluates: the description tags a user can tick when evaluating.
 */
public class Evaluates {

    public static class NumberDataBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
