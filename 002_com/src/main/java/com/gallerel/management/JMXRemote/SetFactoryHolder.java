/*
 * Holds a SetFactory reference for CORBA out and inout parameters. _read replaces it with a
 * narrowed reference from the stream, and _write sends the held one through SetFactoryHelper.
 */
package com.gallerel.management.JMXRemote;

/** 
 * Holder class for : SetFactory
 */ 

public final class SetFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{
    public SetFactory value;

    public SetFactoryHolder()
    {
    }

    public SetFactoryHolder(SetFactory initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = SetFactoryHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        SetFactoryHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SetFactoryHelper.type();
    }

}
