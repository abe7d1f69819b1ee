package com.gallerel.corba.notify.console;

/**
 * This class encapsulates the name, cdate and release information for the
 * product.
 */
public final class Version {
    /**
     * Public static fields combined into product when the class is initialised; changing name or
     * version later does not update product.
     */
    public static String name    = "Orbix Notification Console";
    public static String version = "6.3";
    public static String product = name + " " + version;
    public static String cdate   = "1993-2009";
}
