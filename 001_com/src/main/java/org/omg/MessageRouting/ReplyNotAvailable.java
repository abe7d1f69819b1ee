package org.omg.MessageRouting;

/**
*	Generated from IDL definition of exception "ReplyNotAvailable"
*/

public final class ReplyNotAvailable
	extends org.omg.CORBA.UserException
{

	public ReplyNotAvailable()
	{
		super(ReplyNotAvailableHelper.id());
	}

	/**
	 * The reason is appended after the repository id and a single space.
	 */
	public ReplyNotAvailable(String $reason)
	{
		super(ReplyNotAvailableHelper.id() + " " + $reason);
	}

}
