/*
 * User exception holding one reason string, built like CreateProcessFailed but tagged with
 * StartProcessFailedHelper's repository id.
 */
package com.gallerel.corba.IT_LocationCommon;

/**
 *	Generated from IDL definition of exception "StartProcessFailed"
 */

public final class StartProcessFailed
	extends org.omg.CORBA.UserException
{

	public String reason =null;

	public StartProcessFailed ()
	{
		super(StartProcessFailedHelper.id());
	}

	public StartProcessFailed (String reason)
	{
		super(StartProcessFailedHelper.id());
		this.reason=reason;
	}

	public StartProcessFailed (String $reason, String reason)
	{
		// Here the id and the first argument, joined by a space, form the message, while the
		// second argument becomes reason.
		super(StartProcessFailedHelper.id() + " " + $reason);
		this.reason=reason;
	}

}
