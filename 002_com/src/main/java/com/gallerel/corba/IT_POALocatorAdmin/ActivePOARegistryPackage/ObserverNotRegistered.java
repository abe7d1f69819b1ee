package com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage;

/**
 * User exception whose id field travels on the wire after the repository id; the message carries
 * that id string.
 */
public final class ObserverNotRegistered
    extends org.omg.CORBA.UserException
{
    public int id;

    /** The default constructor. */
    public ObserverNotRegistered()
    { super(ObserverNotRegisteredHelper.id()); }

    /** The standard Helper constructor. */
    public ObserverNotRegistered(int id)
    {
	super(ObserverNotRegisteredHelper.id());

	this.id = id;
    }

    /** Constructor that appends a reason to the repository id in the message. */
    public ObserverNotRegistered(String reason, int id)
    {
	// The reason is only appended to the local message text; write never sends it, so a remote
	// reader will not see it.
	super(ObserverNotRegisteredHelper.id() + " " + reason);

	this.id = id;
    }
}
