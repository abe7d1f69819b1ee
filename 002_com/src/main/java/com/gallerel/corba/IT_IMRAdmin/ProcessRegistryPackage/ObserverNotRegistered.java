/*
 * CORBA user exception carrying an observer id; each constructor passes the helper's repository id
 * to the base class, so that id becomes the exception message.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ObserverNotRegistered extends org.omg.CORBA.UserException
{
    public int id;

    public ObserverNotRegistered()
    {
            super(ObserverNotRegisteredHelper.id());
    }

    public ObserverNotRegistered(int id)
    {
            super(ObserverNotRegisteredHelper.id());
            this.id = id;
    }

    public ObserverNotRegistered(String $reason, int id)
    {
            super(ObserverNotRegisteredHelper.id() + " " + $reason);
            this.id = id;
    }
}
