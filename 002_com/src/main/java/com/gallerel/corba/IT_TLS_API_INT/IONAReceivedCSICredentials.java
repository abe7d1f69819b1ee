package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Received credentials that callers can update with a GSSUP access id and an asserted identity
 * token.
 */
public interface IONAReceivedCSICredentials extends com.gallerel.corba.IT_CSI.CSIReceivedCredentials, com.gallerel.corba.IT_CORBASEC.ExtendedReceivedCredentials {

    void set_received_gssup_credentials_access_id(java.lang.String access_id) ;

    /**
     * Set the asserted identity information
     */
    void set_csi_received_itt_principal_name_identity_token(java.lang.String oid) ;

    /**
     * Extended access to underlying security service data associated with the received credentials
     */
    SecurityServiceCredentialsInfo security_service_credential_info() ;

}
