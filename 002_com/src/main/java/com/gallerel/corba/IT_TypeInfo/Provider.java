package com.gallerel.corba.IT_TypeInfo;

/**
 * Generated from IDL interface "Provider"
 */


public interface Provider
	extends ProviderOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
