package com.talrovan.toilet.bean;

/**
 * api/base/app: numberData is a list of type/value pairs (type "kf" is the service number,
 * "banben" the version).
 */
public class AppBaseInfo {

    public static class NumberDataBean {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
