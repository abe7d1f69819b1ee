/*
 * A CORBA user exception whose message begins with its repository id; a given reason is appended
 * after one space.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class InterfaceNotSupported extends org.omg.CORBA.UserException
{
	public InterfaceNotSupported()
	{
		super(InterfaceNotSupportedHelper.id());
	}
	public InterfaceNotSupported(String _reason)
	{
		super(InterfaceNotSupportedHelper.id() + " " + _reason);
	}
}
