/*
 * User exception carrying an IOR and a permanent flag. Every constructor uses
 * LocationForwardHelper.id() as the message, and the three-argument constructor appends a space
 * and the reason; for reason "moved" the message is the id followed by " moved".
 */
package com.gallerel.corba.IT_Binding;

public final class LocationForward 
	extends org.omg.CORBA.UserException
{
	public com.gallerel.corba.IT_IOR.IOR ior;

	public boolean permanent;

	public LocationForward(){
		super(LocationForwardHelper.id());
	}

	public LocationForward(com.gallerel.corba.IT_IOR.IOR ior,boolean permanent)
	{
		super(LocationForwardHelper.id());

		this.ior = ior;

		this.permanent = permanent;

	}

	public LocationForward(String reason,com.gallerel.corba.IT_IOR.IOR ior,boolean permanent)
	{
		super(LocationForwardHelper.id() + " " + reason);

		this.ior = ior;

		this.permanent = permanent;

	}
}
