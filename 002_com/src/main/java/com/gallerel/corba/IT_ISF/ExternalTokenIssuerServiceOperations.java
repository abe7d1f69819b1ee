/*
 * Issues a Token from a source name, an id and supplementary binding credentials; failures surface
 * as BasicException.
 */
package com.gallerel.corba.IT_ISF;

public interface ExternalTokenIssuerServiceOperations extends com.gallerel.corba.IT_ISF.ServiceObjectOperations{
    
    com.gallerel.corba.IT_ISF.Token issue_externally_authenticated_token(
        java.lang.String f_source, 
        java.lang.String f_id, 
        com.gallerel.corba.IT_ISF.SupplementaryBindingInfo[] f_credentials
    ) throws com.gallerel.corba.IT_ISF.BasicException;
    
}
