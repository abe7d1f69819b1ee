/*
 * Holds one Ref so it can pass as a CORBA out or inout parameter, leaving reading, writing and its
 * TypeCode to RefHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;

final public class RefHolder implements org.omg.CORBA.portable.Streamable
{
    public Ref value;
    public RefHolder()
    {
    }

    public RefHolder( Ref value )
    {
        this.value = value;
    }

    public void _read( org.omg.CORBA.portable.InputStream istream )
    {
        // Replaces value with the reference read.
        value = RefHelper.read(istream);
    }

    public void _write( org.omg.CORBA.portable.OutputStream ostream )
    {
        RefHelper.write( ostream, value );
    }

    public TypeCode _type()
    {
        return RefHelper.type();
    }
}
