/*
 * Describes a key entry as returned by PKIService lookups: a named key with its value, X.509
 * certificate and chain, a status, key usage given as a list or a boolean mask, and a validity
 * window bounded by notBefore and notAfter.
 */
package com.gallerel.security.common;

import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;

public interface PKIObject {
    String getKeyName();
    void setKeyName(String keyName);
    X509Certificate getX509Cert();
    void setX509Cert(X509Certificate X509Cert);
    Key getKeyValue();
    void setKeyValue(Key keyValue);
    X509Certificate[] getX509CertChain();
    void setX509CertChain(X509Certificate[] X509Chain);
    boolean isKeyValid();
    String getStatus();
    void setStatus(String status);
    void setKeyUsage(ArrayList keyUsage);
    void setKeyUsage(boolean[] keyUsageMask);
    ArrayList getKeyUsage();
    void setValidity(Date notBefore, Date notAfter);
    Date getNotBefore();
    Date getNotAfter();
}
