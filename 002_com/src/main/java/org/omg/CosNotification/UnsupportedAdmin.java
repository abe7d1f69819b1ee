/*
 * User exception that carries the admin errors for each property. Every constructor puts the
 * repository id in the message, and the third adds a space and the given reason after it.
 */
package org.omg.CosNotification;

/** 
 * User exception : UnsupportedAdmin
 */
public final class UnsupportedAdmin
	extends org.omg.CORBA.UserException
{
	public PropertyError[] admin_err;
	public UnsupportedAdmin()
	{
		super(UnsupportedAdminHelper.id());		 
	}
	public UnsupportedAdmin( PropertyError[] _admin_err )
	{
		super(UnsupportedAdminHelper.id());		 
		admin_err = _admin_err;
	}
	public UnsupportedAdmin( String _reason, PropertyError[] _admin_err )
	{
		super(UnsupportedAdminHelper.id() + " " + _reason);
		admin_err = _admin_err;
	}
}
