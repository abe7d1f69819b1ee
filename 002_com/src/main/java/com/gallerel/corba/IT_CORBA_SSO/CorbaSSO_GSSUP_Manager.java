package com.gallerel.corba.IT_CORBA_SSO;

/**
 * Extends CorbaSSOManager with CorbaSSO_GSSUP_ManagerOperations, inheriting the base manager's
 * calls.
 */
public interface CorbaSSO_GSSUP_Manager extends CorbaSSO_GSSUP_ManagerOperations, CorbaSSOManager 
{
} // interface CorbaSSO_GSSUP_Manager
