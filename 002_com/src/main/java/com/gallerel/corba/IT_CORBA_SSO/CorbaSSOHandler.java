/*
 * Combines the handler operations with CORBA object reference and IDL entity behaviour.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface CorbaSSOHandler extends CorbaSSOHandlerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface CorbaSSOHandler
