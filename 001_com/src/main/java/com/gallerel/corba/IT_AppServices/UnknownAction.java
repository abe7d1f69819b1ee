/*
 * User exception reporting an action name in its public action field, tagged with the repository
 * id from UnknownActionHelper.
 */
package com.gallerel.corba.IT_AppServices;

public final class UnknownAction
	extends org.omg.CORBA.UserException
{
	public String action;

	public UnknownAction () 
	{
    	super(UnknownActionHelper.id());
	}

	public UnknownAction (String action) 
	{
    	super(UnknownActionHelper.id());
		this.action = action;
	}

	public UnknownAction(String _reason, String action) 
	{
        // The message becomes the id, a space, then the reason text.
        super(UnknownActionHelper.id() + " " + _reason);
		this.action = action;
	}
}
