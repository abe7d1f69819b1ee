/*
 * Streamable holder for a StartupMode in its public value field; _read and _write use the
 * unsigned-long encoding from StartupModeHelper, and _type returns the helper's enum TypeCode.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessPackage;

import org.omg.CORBA.TypeCode;

public final class StartupModeHolder
    implements org.omg.CORBA.portable.Streamable
{
    public StartupMode value;

    public
    StartupModeHolder()
    {
    }

    public
    StartupModeHolder(StartupMode __v)
    {
        value = __v;
    }

    public void
    _read(org.omg.CORBA.portable.InputStream __in)
    {
        value = StartupModeHelper.read(__in);
    }

    public void
    _write(org.omg.CORBA.portable.OutputStream __out)
    {
        StartupModeHelper.write(__out, value);
    }

    public TypeCode
    _type()
    {
        return StartupModeHelper.type();
    }
}
