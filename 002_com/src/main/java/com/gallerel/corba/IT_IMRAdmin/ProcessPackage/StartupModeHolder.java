/*
 * Streamable holder for a single StartupMode in value, so modes can be passed as out or inout
 * parameters; its _read, _write and _type methods defer to StartupModeHelper.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class StartupModeHolder implements Streamable
{
    public StartupMode value;

    public StartupModeHolder ()
    {
    }
    public StartupModeHolder (StartupMode initial)
    {
        value = initial;
    }
    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = StartupModeHelper.read(i);
    }
    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // value must be set first, because the helper calls value() on it.
        StartupModeHelper.write(o, value);
    }
    public TypeCode _type ()
    {
        return StartupModeHelper.type();
    }
}
