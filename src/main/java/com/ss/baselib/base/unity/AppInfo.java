/*
 * Holds two public, mutable static strings: a server package name and the domain that
 * region-related URLs use.
 */
package com.ss.baselib.base.unity;

public class AppInfo {
    /**
     * 此处填服务包名
     */
    public static String serverPackageName = "com.example.gameserver";

    /**
     * 所有和区服相关的url，区服一切正常之后，修改此处为区服域名
     */
    public static String statDomainName = "https://stat.example ";
}
