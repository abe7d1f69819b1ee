/*
 * Streamable holder for one observer-not-registered exception, so the exception can travel as an
 * out or inout value. Reading, writing and the TypeCode are each delegated to its helper.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public final class ObserverNotRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
    
    //instance variables
    public ObserverNotRegistered value;

    //constructors
    public ObserverNotRegisteredHolder()
    {
        super();
    } // ctor

    public ObserverNotRegisteredHolder(ObserverNotRegistered initial)
    {
        value = initial;
    } // ctor
   

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ObserverNotRegisteredHelper.read(in);
    } // _read
    public org.omg.CORBA.TypeCode _type()
    {
        return ObserverNotRegisteredHelper.type();
    } // _type
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        // value must be set before this call, since write reads its id field.
        ObserverNotRegisteredHelper.write(out,value);
    } // _write
    
    
}
