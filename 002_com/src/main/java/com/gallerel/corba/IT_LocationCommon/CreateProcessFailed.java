/*
 * User exception carrying one reason string, and each constructor passes the repository id from
 * CreateProcessFailedHelper to the superclass as the message.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of exception "CreateProcessFailed"
 */

public final class CreateProcessFailed
	extends org.omg.CORBA.UserException
{

	public String reason =null;

	public CreateProcessFailed ()
	{
		super(CreateProcessFailedHelper.id());
	}

	public CreateProcessFailed (String reason)
	{
		super(CreateProcessFailedHelper.id());
		this.reason=reason;
	}

	public CreateProcessFailed (String $reason, String reason)
	{
		// The message becomes the id, a space, then the first argument, and only the second
		// argument is stored as reason.
		super(CreateProcessFailedHelper.id() + " " + $reason);
		this.reason=reason;
	}

}
