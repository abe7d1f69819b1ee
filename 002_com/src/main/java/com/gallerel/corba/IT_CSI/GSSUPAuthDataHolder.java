/*
 * Wraps a GSSUPAuthData in a mutable Streamable so it can be passed as an out or inout argument.
 * Reading, writing and the TypeCode lookup all go through GSSUPAuthDataHelper.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GSSUPAuthDataHolder
    implements Streamable
{
    public GSSUPAuthData value;

    public GSSUPAuthDataHolder()
    {
    }

    public GSSUPAuthDataHolder(GSSUPAuthData gssupauthdata)
    {
        value = gssupauthdata;
    }

    public void _read(InputStream inputstream)
    {
        // Replaces value with a new struct rather than filling the old one.
        value = GSSUPAuthDataHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        GSSUPAuthDataHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return GSSUPAuthDataHelper.type();
    }
}
