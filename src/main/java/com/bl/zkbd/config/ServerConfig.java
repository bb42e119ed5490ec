package com.bl.zkbd.config;

/**
 * Server addresses. The base address is the system property "zkbd.server" when set, else the
 * server on this machine.
 */
public class ServerConfig {
    public static final String BASE_URL = System.getProperty("zkbd.server", "http://localhost:8090/");
    public static final String IMAGE_BASE_URL = BASE_URL;
    public static final String WEB_BASE_URL = BASE_URL + "web/";
}
