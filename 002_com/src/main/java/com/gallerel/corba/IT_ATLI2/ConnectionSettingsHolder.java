/*
 * Holds one ConnectionSettings in a public value field so it can serve as an out or inout
 * argument. _read, _write and _type go straight to ConnectionSettingsHelper; the first two
 * therefore throw MARSHAL, and _type returns the helper's cached TypeCode.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ConnectionSettingsHolder
    implements Streamable
{

    public ConnectionSettings value;

    public ConnectionSettingsHolder()
    {
    }

    public ConnectionSettingsHolder(ConnectionSettings value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        value = ConnectionSettingsHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        ConnectionSettingsHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return ConnectionSettingsHelper.type();
    }
}
