/*
 * CORBA user exception naming a process; every constructor uses the helper's repository id as the
 * base of the exception message.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ProcessNotExist extends org.omg.CORBA.UserException
{

    //instance variables
    public String name;

    //constructors
    public ProcessNotExist()
    {
        super(ProcessNotExistHelper.id());
    } // ctor
    public ProcessNotExist(String _n)
    {
        super(ProcessNotExistHelper.id());
        name = _n;
    } // ctor
    public ProcessNotExist(String reason,String _n)
    {
        // The reason is appended to the id after a single space.
        super(ProcessNotExistHelper.id() + " " + reason);
        name = _n;
    } // ctor
    

}
