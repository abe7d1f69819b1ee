package com.gallerel.corba.IT_TypeInfo;

/**
 * Generated from IDL interface "Provider"
 */

public interface ProviderOperations
{
	/**
	 * Its only operation; returns a string from the provider.
	 */
	String it_get_typeinfo();
}
