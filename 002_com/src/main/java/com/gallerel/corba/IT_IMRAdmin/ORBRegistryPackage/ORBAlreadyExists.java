/*
 * A checked CORBA user exception that carries one string field, name. Each constructor passes the
 * helper's repository id to the superclass, so that id always starts the exception message.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

public final class ORBAlreadyExists extends org.omg.CORBA.UserException
{
    public ORBAlreadyExists ()
    {
        super(ORBAlreadyExistsHelper.id());
    }
    public ORBAlreadyExists (String __why)
    {
        super(ORBAlreadyExistsHelper.id());
        this.name = __why;
    }
    public ORBAlreadyExists (String reason, String name)
    {
        // The message becomes the repository id, a space, then reason; for example, reason "dup"
        // gives "<id> dup", while name is stored on its own.
        super(ORBAlreadyExistsHelper.id()
              + " " + reason);
        this.name = name;
    }
    public String name;
}
