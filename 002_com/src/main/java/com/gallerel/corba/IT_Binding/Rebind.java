/*
 * User exception holding one Any in except. Its message is RebindHelper.id(), and the two-argument
 * constructor appends a space and the reason.
 */
package com.gallerel.corba.IT_Binding;

public final class Rebind 
	extends org.omg.CORBA.UserException
{
	public org.omg.CORBA.Any except;

	public Rebind(){
		super(RebindHelper.id());
	}

	public Rebind(org.omg.CORBA.Any except)
	{
		super(RebindHelper.id());

		this.except = except;

	}

	public Rebind(String reason,org.omg.CORBA.Any except)
	{
		super(RebindHelper.id() + " " + reason);

		this.except = except;

	}
}
