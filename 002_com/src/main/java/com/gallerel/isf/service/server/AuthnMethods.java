package com.gallerel.isf.service.server;

/**
 * Authentication methods requested in an authenticate operation.
 **/
public interface AuthnMethods
{
    /**
     * Use username/password to authenticate the remote caller.
     **/
    String AM_USERNAME_PASSWORD = "it.userpass";

    /**
     * Use x509 certificates to authenticate the remote caller.
     **/
    String AM_X509_CERT = "it.tls";

    /**
     * Use an SSO token to authenticate the remote caller.
     **/
    String AM_IT_SSO_TOKEN = "it.sso";
}
