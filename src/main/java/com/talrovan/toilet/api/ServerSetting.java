package com.talrovan.toilet.api;

/**
 * The one setting for the backend's addresses: the system properties toilet.api.url and
 * toilet.image.url, when set, replace the addresses the code names (e.g. a server on this
 * machine).
 */
public class ServerSetting {

    public static String api(String defaultUrl) {
        return System.getProperty("toilet.api.url", defaultUrl);
    }

    public static String image(String defaultUrl) {
        return System.getProperty("toilet.image.url", defaultUrl);
    }
}
