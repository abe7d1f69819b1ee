/*
 * Remote token-issuing service type: its own operations plus ServiceObject, with a fixed name.
 */
package com.gallerel.corba.IT_ISF;

public interface ExternalTokenIssuerService
    extends ExternalTokenIssuerServiceOperations,
            com.gallerel.corba.IT_ISF.ServiceObject {
    String id = "ISFExternalTokenIssuer";
}
