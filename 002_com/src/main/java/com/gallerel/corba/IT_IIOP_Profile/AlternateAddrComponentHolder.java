/*
 * Carries an AlternateAddrComponent as an out or inout parameter. value is null until it is set.
 * Reading, writing and the TypeCode are all taken from AlternateAddrComponentHelper, so streaming
 * ends in MARSHAL.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AlternateAddrComponentHolder
    implements Streamable
{

    public AlternateAddrComponent value;

    public AlternateAddrComponentHolder()
    {
    }

    public AlternateAddrComponentHolder(AlternateAddrComponent value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        // Overwrites value with whatever the helper returns.
        value = AlternateAddrComponentHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        AlternateAddrComponentHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return AlternateAddrComponentHelper.type();
    }
}
