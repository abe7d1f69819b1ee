/*
 * Mutable box for one RefFactory so it can serve as a CORBA out or inout parameter, with reading,
 * writing and its TypeCode all handled by RefFactoryHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;

final public class RefFactoryHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set or read.
     */
    public RefFactory value;

    public RefFactoryHolder()
    {
    }

    public RefFactoryHolder( RefFactory value )
    {
        this.value = value;
    }

    public void _read( org.omg.CORBA.portable.InputStream istream )
    {
        value = RefFactoryHelper.read(istream);
    }

    public void _write( org.omg.CORBA.portable.OutputStream ostream )
    {
        RefFactoryHelper.write( ostream, value );
    }

    public TypeCode _type()
    {
        return RefFactoryHelper.type();
    }
}
