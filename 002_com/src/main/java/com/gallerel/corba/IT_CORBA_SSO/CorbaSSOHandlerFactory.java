/*
 * Joins the factory operations to CORBA object reference semantics as one IDL type.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public interface CorbaSSOHandlerFactory extends CorbaSSOHandlerFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface CorbaSSOHandlerFactory
