package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Local factory for received CSI credentials and for own GSSUP credentials lists built from a name
 * and password.
 */
public interface IONACSICredentialsFactory extends org.omg.CORBA.Object {

    IONAReceivedCSICredentials create_received_csi_credentials() ;

    /**
     * Create a CredentialsListObject that represents GSSUP ITTPrincipalName Name Credentials for own use.
     */
    com.gallerel.corba.IT_CSI.CredentialsListObject create_csi_own_gssup_credentials_list_object(java.lang.String name, java.lang.String password, java.lang.String target_name_oid_value) ;

}
