/*
 * Combines the TLS manager operations with the base SSO manager object type.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface CorbaSSO_TLS_Manager extends CorbaSSO_TLS_ManagerOperations, com.gallerel.corba.IT_CORBA_SSO.CorbaSSOManager
{
}
