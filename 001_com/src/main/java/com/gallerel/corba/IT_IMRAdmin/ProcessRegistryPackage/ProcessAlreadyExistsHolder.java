/*
 * Streamable holder for one process-already-exists exception. _read, _write and _type each
 * delegate to its helper, so the holder adds only the mutable value slot.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ProcessAlreadyExistsHolder implements org.omg.CORBA.portable.Streamable
{
    
    //instance variables
    public ProcessAlreadyExists value;

    //constructors
    public ProcessAlreadyExistsHolder()
    {
        super();
    } // ctor

    public ProcessAlreadyExistsHolder(ProcessAlreadyExists initial)
    {
        value = initial;
    } // ctor
   

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ProcessAlreadyExistsHelper.read(in);
    } // _read
    public org.omg.CORBA.TypeCode _type()
    {
        return ProcessAlreadyExistsHelper.type();
    } // _type
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        // value must be set before writing, because write reads its name field.
        ProcessAlreadyExistsHelper.write(out,value);
    } // _write
    
    
}
