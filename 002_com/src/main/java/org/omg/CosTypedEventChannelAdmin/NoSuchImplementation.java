/*
 * A CORBA user exception whose message begins with its repository id, followed by one space and
 * the reason when one is given.
 */
package org.omg.CosTypedEventChannelAdmin;

final public class NoSuchImplementation extends org.omg.CORBA.UserException
{
	public NoSuchImplementation()
	{
		super(NoSuchImplementationHelper.id());
	}
	public NoSuchImplementation(String _reason)
	{
		super(NoSuchImplementationHelper.id() + " " + _reason);
	}
}
