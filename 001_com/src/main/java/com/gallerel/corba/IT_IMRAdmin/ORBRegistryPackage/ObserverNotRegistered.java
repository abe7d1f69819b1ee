/*
 * A CORBA user exception carrying an int id, with the repository id from
 * ObserverNotRegisteredHelper as the start of its message.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

public final class ObserverNotRegistered
    extends org.omg.CORBA.UserException
{
    //
    // IDL:iona.com/IT_IMRAdmin/ORBRegistry/ObserverNotRegistered:1.0
    //

    public
    ObserverNotRegistered()
    {
        super(ObserverNotRegisteredHelper.id());
    }

    public
    ObserverNotRegistered(java.lang.String __why, int __id)
    {
        super(ObserverNotRegisteredHelper.id() + " " + __why);
        // This id is the data member; it is separate from the helper's static id(), which names
        // the exception type.
        id = __id;
    }

    public
    ObserverNotRegistered(int __id)
    {
        super(ObserverNotRegisteredHelper.id());
        id = __id;
    }

    //
    // Data members
    //
    public int id;
}
