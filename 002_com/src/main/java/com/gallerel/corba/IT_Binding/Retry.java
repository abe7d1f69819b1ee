/*
 * User exception holding one Any in except. Its message is RetryHelper.id(), with a space and the
 * reason appended by the two-argument constructor.
 */
package com.gallerel.corba.IT_Binding;

public final class Retry 
	extends org.omg.CORBA.UserException
{
	public org.omg.CORBA.Any except;

	public Retry(){
		super(RetryHelper.id());
	}

	public Retry(org.omg.CORBA.Any except)
	{
		super(RetryHelper.id());

		this.except = except;

	}

	public Retry(String reason,org.omg.CORBA.Any except)
	{
		super(RetryHelper.id() + " " + reason);

		this.except = except;

	}
}
