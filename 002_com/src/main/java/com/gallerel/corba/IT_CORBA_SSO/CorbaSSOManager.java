package com.gallerel.corba.IT_CORBA_SSO;

/**
 * Makes the manager operations a CORBA object reference type and an IDL entity.
 */
public interface CorbaSSOManager extends CorbaSSOManagerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface CorbaSSOManager
