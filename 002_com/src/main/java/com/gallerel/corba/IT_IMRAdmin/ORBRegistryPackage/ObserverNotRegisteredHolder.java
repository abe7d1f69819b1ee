/*
 * Streamable holder keeping one ObserverNotRegistered in value, so the exception can be an out or
 * inout argument; every Streamable method forwards to the helper.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ObserverNotRegisteredHolder implements Streamable
{
    public ObserverNotRegistered value;

    public ObserverNotRegisteredHolder ()
    {
    }
    public ObserverNotRegisteredHolder (ObserverNotRegistered initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = ObserverNotRegisteredHelper.read(i);
    }
    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Requires value to be non-null, as the helper reads value.id.
        ObserverNotRegisteredHelper.write(o, value);
    }
    public TypeCode _type ()
    {
        return ObserverNotRegisteredHelper.type();
    }
}
