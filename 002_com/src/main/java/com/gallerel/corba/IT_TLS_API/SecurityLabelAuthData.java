/*
 * Plain data struct carrying a single security label string, marshalled member by member by
 * SecurityLabelAuthDataHelper.
 */
package com.gallerel.corba.IT_TLS_API;

/**
 * Generated from IDL definition of struct "SecurityLabelAuthData"
 */

public final class SecurityLabelAuthData
	implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Left null by the no-argument constructor.
	 */
	public String security_label;

	public SecurityLabelAuthData ()
	{
	}

	public SecurityLabelAuthData (
		final String security_label
	)
	{
		this.security_label = security_label;
	}
}
