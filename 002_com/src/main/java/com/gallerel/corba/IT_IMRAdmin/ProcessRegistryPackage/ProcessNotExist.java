/*
 * CORBA user exception carrying a process name; with a reason, the message becomes the repository
 * id, a space and the reason, and otherwise it is the id alone.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ProcessNotExist extends org.omg.CORBA.UserException
{
    public String name;

    public ProcessNotExist()
    {
            super(ProcessNotExistHelper.id());
    }

    public ProcessNotExist(String name)
    {
            super(ProcessNotExistHelper.id());
            this.name = name;
    }

    public ProcessNotExist(String $reason, String name)
    {
            super(ProcessNotExistHelper.id() + " " + $reason);
            this.name = name;
    }
}
