/*
 * Holder that lets a process-not-exist exception be passed as a Streamable. Reading, writing and
 * the TypeCode all come from its helper.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ProcessNotExistHolder implements org.omg.CORBA.portable.Streamable
{
    
    //instance variables
    public ProcessNotExist value;

    //constructors
    public ProcessNotExistHolder()
    {
        super();
    } // ctor

    public ProcessNotExistHolder(ProcessNotExist initial)
    {
        value = initial;
    } // ctor
   

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // Replaces any previous value with a newly read exception.
        value = ProcessNotExistHelper.read(in);
    } // _read
    public org.omg.CORBA.TypeCode _type()
    {
        return ProcessNotExistHelper.type();
    } // _type
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        ProcessNotExistHelper.write(out,value);
    } // _write
    
    
}
