/*
 * Wraps a ServiceManager reference in a mutable value field so it can serve as an out or inout
 * argument; _read, _write and _type all delegate to ServiceManagerHelper.
 */
package com.gallerel.corba.IT_ISF;

//  Holder class for : ServiceManager

final public class ServiceManagerHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ServiceManager value;
    public ServiceManagerHolder()
    {
    }

    public ServiceManagerHolder(ServiceManager initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ServiceManagerHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        ServiceManagerHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ServiceManagerHelper.type();
    }
} // class ServiceManagerHolder
