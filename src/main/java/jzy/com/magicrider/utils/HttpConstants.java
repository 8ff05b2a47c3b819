/*
 * Holds lowercase HTTP header names for cache expiry and cache control.
 */
package jzy.com.magicrider.utils;

/**
 * 网络请求关键字
 */
public class HttpConstants {

    public static final String EXPIRES = "expires";
    public static final String CACHE_CONTROL = "cache-control";
}
