package com.bl.zkbd.config;

/**
 * Addresses used by the study page.
 */
public class UrlConfig {
    public static final String BASE_URL = ServerConfig.BASE_URL;
    public static final String SIGN_URL = BASE_URL + "sign/";
}
