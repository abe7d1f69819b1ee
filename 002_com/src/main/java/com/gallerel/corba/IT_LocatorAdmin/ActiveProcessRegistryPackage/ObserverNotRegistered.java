/*
 * CORBA user exception carrying an int observer id; each constructor passes the helper's
 * repository id to the superclass, and the two-argument form appends the reason after a space.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

public final class ObserverNotRegistered
	extends org.omg.CORBA.UserException
{

    public int id;

    public ObserverNotRegistered() 
    {
	super(ObserverNotRegisteredHelper.id());
    }

    public ObserverNotRegistered(int id_copy) 
    {
	super(ObserverNotRegisteredHelper.id());

	id = id_copy;
    }

    public ObserverNotRegistered(String reason, int id_copy)
    {
	super(ObserverNotRegisteredHelper.id() + " " + reason);
	id = id_copy;
    }

}
