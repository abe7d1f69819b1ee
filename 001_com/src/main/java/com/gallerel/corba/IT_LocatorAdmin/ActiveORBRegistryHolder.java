/*
 * Carries an ActiveORBRegistry reference for out and inout parameters; _read replaces value from
 * the stream and _write marshals the current value, both through ActiveORBRegistryHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActiveORBRegistryHolder
    implements Streamable
{
    /**
     * Set by _read and by the second constructor; the no-argument constructor leaves it null.
     */
    public ActiveORBRegistry value;

    public ActiveORBRegistryHolder()
    {
    }

    public ActiveORBRegistryHolder(ActiveORBRegistry value)
    {
        this.value = value;
    }

    public void _read(InputStream _stream)
    {
        value = ActiveORBRegistryHelper.read(_stream);
    }

    public TypeCode _type()
    {
        return ActiveORBRegistryHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        ActiveORBRegistryHelper.write(_stream, value);
    }
}
