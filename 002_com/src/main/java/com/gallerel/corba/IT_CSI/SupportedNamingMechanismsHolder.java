/*
 * Lets a string array be passed as an out or inout CORBA argument by holding it in a public field.
 * Stream and TypeCode calls are routed through SupportedNamingMechanismsHelper.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SupportedNamingMechanismsHolder
    implements Streamable
{
    public String value[];

    public SupportedNamingMechanismsHolder()
    {
    }

    public SupportedNamingMechanismsHolder(String names[])
    {
        value = names;
    }

    public void _read(InputStream inputstream)
    {
        // Overwrites value with a newly allocated array.
        value = SupportedNamingMechanismsHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        SupportedNamingMechanismsHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return SupportedNamingMechanismsHelper.type();
    }
}
