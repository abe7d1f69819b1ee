/*
 * Declares the type tags that archive providers report through getType, each a short lowercase
 * prefix ending in a colon, together with the two accessors that every archive type exposes.
 */
package com.gallerel.common.j2ee.classloader.provider;

/**
 * An interface to identify different types of J2EE archives
 *
 */
public interface ArchiveType {
    public static final String EAR = "ear:";
    public static final String EARSCO = "earsco:";
    public static final String EARSCOJAR = "earscojar:";
    public static final String EARSCOEJB = "earscoejb:";
    public static final String EARSCOWAR = "earscowar:";
    public static final String EARSCOAPPCLIENT = "earscoappclient:";
    
    public static final String WAR   = "war:";
    public static final String WARDIR = "wardir:";
    
    public static final String EJBJAR = "ejbjar:";
    public static final String RAR = "rar:";
    public static final String APPCLIENT = "appclient:";
    
    /**
     * Each provider in this package returns one of the constants above.
     */
    public String getType();
    public String getURL();
}
