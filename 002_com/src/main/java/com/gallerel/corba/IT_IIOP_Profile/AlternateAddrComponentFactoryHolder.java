/*
 * Holds an AlternateAddrComponentFactory for out and inout parameters. value starts as null.
 * _read, _write and _type delegate to AlternateAddrComponentFactoryHelper, so streaming fails with
 * MARSHAL just as it does in that helper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AlternateAddrComponentFactoryHolder
    implements Streamable
{

    public AlternateAddrComponentFactory value;

    public AlternateAddrComponentFactoryHolder()
    {
    }

    public AlternateAddrComponentFactoryHolder(AlternateAddrComponentFactory value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        // Replaces value outright, dropping the previous reference.
        value = AlternateAddrComponentFactoryHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        AlternateAddrComponentFactoryHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return AlternateAddrComponentFactoryHelper.type();
    }
}
