/*
 * CORBA user exception carrying a process name; the constructor that takes a reason sets the
 * message to the repository id, then a space, then that reason.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ProcessAlreadyExists extends org.omg.CORBA.UserException
{
    public String name;

    public ProcessAlreadyExists()
    {
            super(ProcessAlreadyExistsHelper.id());
    }

    public ProcessAlreadyExists(String name)
    {
            super(ProcessAlreadyExistsHelper.id());
            this.name = name;
    }

    public ProcessAlreadyExists(String $reason, String name)
    {
            super(ProcessAlreadyExistsHelper.id() + " " + $reason);
            this.name = name;
    }
}
