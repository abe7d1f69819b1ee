/*
 * A checked CORBA user exception whose single field is an integer id. The helper's repository id
 * is passed to the superclass by each constructor.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

public final class ObserverNotRegistered extends org.omg.CORBA.UserException
{
    public ObserverNotRegistered ()
    {
        super(ObserverNotRegisteredHelper.id());
    }
    public ObserverNotRegistered (int __why)
    {
        super(ObserverNotRegisteredHelper.id());
        this.id = __why;
    }
    public ObserverNotRegistered (String reason, int id)
    {
        // Message is the repository id, a space and reason; for reason "gone" it reads "<id>
        // gone".
        super(ObserverNotRegisteredHelper.id()
              + " " + reason);
        this.id = id;
    }
    public int id;
}
