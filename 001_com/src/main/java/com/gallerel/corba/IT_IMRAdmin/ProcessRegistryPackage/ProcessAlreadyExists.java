/*
 * CORBA user exception carrying a process name; each constructor builds the exception message from
 * the helper's repository id.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ProcessAlreadyExists extends org.omg.CORBA.UserException
{

    //instance variables
    public String name;

    //constructors
    public ProcessAlreadyExists()
    {
        super(ProcessAlreadyExistsHelper.id());
    } // ctor
    public ProcessAlreadyExists(String _n)
    {
        super(ProcessAlreadyExistsHelper.id());
        name = _n;
    } // ctor
    public ProcessAlreadyExists(String reason,String _n)
    {
        // With reason "x", the message is the repository id followed by a space and "x".
        super(ProcessAlreadyExistsHelper.id() + " " + reason);
        name = _n;
    } // ctor
    

}
