/*
 * A checked CORBA user exception with one string field, name. Its constructors hand the helper's
 * repository id to the superclass, which puts that id at the front of the message.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

public final class ORBNotExist extends org.omg.CORBA.UserException
{
    public ORBNotExist ()
    {
        super(ORBNotExistHelper.id());
    }
    public ORBNotExist (String __why)
    {
        super(ORBNotExistHelper.id());
        this.name = __why;
    }
    public ORBNotExist (String reason, String name)
    {
        // The message is the id, a space and reason; name is kept separately in the field.
        super(ORBNotExistHelper.id()
              + " " + reason);
        this.name = name;
    }
    public String name;
}
