package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Credentials that can also act as SSO client credentials; the booleans returned by the SSO
 * operations report success.
 */
public interface IONACSICredentials extends com.gallerel.corba.IT_CSI.CSICredentials {

    /**
     * initialize SSO client credentials
     */
    boolean sso_initialize(org.omg.CORBA.ORB orb) ;

    /**
     * refresh SSO client credentials
     */
    boolean sso_refresh(java.lang.String url, org.omg.CORBA.ORB orb) ;

    CSICredentialsData data() ;

    boolean is_sso_credential() ;

}
