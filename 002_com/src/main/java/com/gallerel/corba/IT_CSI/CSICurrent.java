package com.gallerel.corba.IT_CSI;

/**
 *	Generated from IDL definition of interface "CSICurrent"
 */
public interface  CSICurrent
	extends org.omg.CORBA.Current
{
	/**
	 * Takes a mechanism name and returns a boolean outcome.
	 */
	public boolean set_received_gssup_credentials (String mech_name);
}
