package com.gallerel.security.common;

import java.security.Key;
import java.security.cert.X509Certificate;

/*
    Supporting PKI functions.

    locate() takes one of the criteria and returns the matching key info
    validate() takes the key info as a criteria and validates it.
*/
public interface PKIService {

    /**
     * Names of the criteria passed in the info arrays of locate and validate.
     */
    public static final String KEY_NAME = "KeyName";
    public static final String KEY_VALUE = "KeyValue";
    public static final String X509_CERT = "X509Cert";
    /**
     * Has the same value as X509_CERT, so the two criteria cannot be told apart by value.
     */
    public static final String X509_CHAIN = "X509Cert";
    public static final String KEY_USAGE = "KeyUsage";
    public static final String VALIDITY_INTERVAL = "ValidityInterval";


    /**
     * Each overload takes one kind of search criterion. The info array lists which PKIObject
     * fields to fill or check, using the names above.
     */
    PKIObject locate( String support, String[] info ) throws PKIException;
    PKIObject locate( Key support, String[] info ) throws PKIException;
    PKIObject locate( X509Certificate support, String[] info ) throws PKIException;
    PKIObject validate( String support, String[] info ) throws PKIException;
    PKIObject validate( Key support, String[] info ) throws PKIException;
    PKIObject validate( X509Certificate support, String[] info ) throws PKIException;

}
