/*
 * Streamable holder whose value field carries one ObserverNotRegistered: _read replaces value with
 * a newly decoded exception, _write encodes the current value, and _type reports the helper's
 * TypeCode.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;

public final class ObserverNotRegisteredHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ObserverNotRegistered value;

    public
    ObserverNotRegisteredHolder()
    {
    }

    public
    ObserverNotRegisteredHolder(ObserverNotRegistered __v)
    {
        value = __v;
    }

    public void
    _read(org.omg.CORBA.portable.InputStream __in)
    {
        value = ObserverNotRegisteredHelper.read(__in);
    }

    public void
    _write(org.omg.CORBA.portable.OutputStream __out)
    {
        ObserverNotRegisteredHelper.write(__out, value);
    }

    public TypeCode
    _type()
    {
        return ObserverNotRegisteredHelper.type();
    }
}
