/*
 * CORBA user exception carrying one string, name; each constructor passes the helper's repository
 * id to the superclass so the exception reports its IDL type.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

public final class ActiveProcessAlreadyExists
	extends org.omg.CORBA.UserException
{

    public String name;

    public ActiveProcessAlreadyExists() 
    {
	super(ActiveProcessAlreadyExistsHelper.id());
    }

    public ActiveProcessAlreadyExists(String name_copy) 
    {
	super(ActiveProcessAlreadyExistsHelper.id());

	name = name_copy;
    }

    public ActiveProcessAlreadyExists(String reason, String name_copy)
    {
	// The message becomes the repository id, a space, then reason.
	super(ActiveProcessAlreadyExistsHelper.id() + " " + reason);
	name = name_copy;
    }

}
