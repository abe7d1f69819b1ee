/*
 * Declares package-visible static int codes 0 through 12, one for each cipher-suite authentication
 * class named by its field. Each export variant is numbered one above its base kind, and the class
 * has no instance members.
 */
package com.gallerel.corba.tls;

public class CipherSuiteAuthClass {

    static int TLS_AUTH_CLASS_RSA_AUTH   = 0;
    static int TLS_AUTH_CLASS_RSA_EXPORT_AUTH = 1;
    static int TLS_AUTH_CLASS_DH_DSS = 2;
    static int TLS_AUTH_CLASS_DH_DSS_EXPORT = 3;
    static int TLS_AUTH_CLASS_DH_RSA = 4;
    static int TLS_AUTH_CLASS_DH_RSA_EXPORT = 5;
    static int TLS_AUTH_CLASS_DHE_DSS = 6;
    static int TLS_AUTH_CLASS_DHE_DSS_EXPORT = 7;
    static int TLS_AUTH_CLASS_DHE_RSA = 8;
    static int TLS_AUTH_CLASS_DHE_RSA_EXPORT = 9;
    static int TLS_AUTH_CLASS_DH_ANON = 10;
    static int TLS_AUTH_CLASS_DH_ANON_EXPORT = 11;
    static int FORTEZZA_DMS = 12;

}
