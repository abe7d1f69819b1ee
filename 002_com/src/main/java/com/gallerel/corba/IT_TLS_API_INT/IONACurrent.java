package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Security current that combines the SecurityLevel2 Current with CSICurrent3 and adds one getter.
 * That getter returns the effective own credentials set from outside, as a CredentialsListObject.
 */
public interface IONACurrent extends org.omg.SecurityLevel2.Current, com.gallerel.corba.IT_CSI.CSICurrent3 {

    /**
     * Gets the externally set effective credentials.
     */
    com.gallerel.corba.IT_CSI.CredentialsListObject get_externally_set_effective_own_credentials_list_object() ;

}
