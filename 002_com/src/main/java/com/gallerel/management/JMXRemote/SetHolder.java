/*
 * Holds a Set reference for CORBA out and inout parameters, and leaves its stream reading, writing
 * and TypeCode to SetHelper.
 */
package com.gallerel.management.JMXRemote;

/** 
 * Holder class for : Set
 */ 

public final class SetHolder
    implements org.omg.CORBA.portable.Streamable
{
    public Set value;

    public SetHolder()
    {
    }

    public SetHolder(Set initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        // The previous value is replaced, not updated.
        value = SetHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        SetHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SetHelper.type();
    }

}
