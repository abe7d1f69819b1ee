package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Secure invocation policy that also exposes its supported and required association options, each
 * as a short.
 */
public interface IONASecureInvocationPolicy extends org.omg.SecurityAdmin.SecureInvocationPolicy {

    short get_supports() ;

    short get_requires() ;

}
