/*
 * Holds a ServiceObject reference in a public value field for out and inout use; reading, writing
 * and the TypeCode all come from ServiceObjectHelper.
 */
package com.gallerel.corba.IT_ISF;

//  Holder class for : ServiceObject

final public class ServiceObjectHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ServiceObject value;
    public ServiceObjectHolder()
    {
    }

    public ServiceObjectHolder(ServiceObject initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ServiceObjectHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        ServiceObjectHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ServiceObjectHelper.type();
    }
} // class ServiceObjectHolder
