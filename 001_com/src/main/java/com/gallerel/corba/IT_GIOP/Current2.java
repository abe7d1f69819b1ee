/*
 * Adds accessors for protocol name and local and remote addresses to Current.
 */
package com.gallerel.corba.IT_GIOP;

public interface Current2
	extends Current
{
	String protocol_name();
	String local_address_literal();
	String remote_address_literal();
	org.omg.CORBA.Object local_address();
	org.omg.CORBA.Object remote_address();
}
