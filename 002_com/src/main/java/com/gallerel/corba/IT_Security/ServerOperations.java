/*
 * Declares the four operations a Server servant implements; authenticate takes its password in a
 * StringHolder, and the skeleton sends that holder's value back to the caller after the call.
 */
package com.gallerel.corba.IT_Security;

import org.omg.CORBA.StringHolder;

public interface ServerOperations
{
	public boolean authenticate( java.lang.String userid, StringHolder password )
		throws com.gallerel.corba.IT_Security.SecException;
	public boolean authorize( java.lang.String server, java.lang.String operation )
		throws com.gallerel.corba.IT_Security.SecException;
	public com.gallerel.corba.IT_Security.Admin get_admin();
	public void logout( java.lang.String ticket )
		throws com.gallerel.corba.IT_Security.SecException;
} // interface ServerOperations
