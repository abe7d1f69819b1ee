/*
 * Streamable wrapper that holds one ORBNotExist in value, so the exception can travel as a CORBA
 * out or inout argument; all three stream methods forward to ORBNotExistHelper.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.TypeCode;

public final class ORBNotExistHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ORBNotExist value;

    public
    ORBNotExistHolder()
    {
    }

    public
    ORBNotExistHolder(ORBNotExist __v)
    {
        value = __v;
    }

    public void
    _read(org.omg.CORBA.portable.InputStream __in)
    {
        value = ORBNotExistHelper.read(__in);
    }

    public void
    _write(org.omg.CORBA.portable.OutputStream __out)
    {
        ORBNotExistHelper.write(__out, value);
    }

    public TypeCode
    _type()
    {
        return ORBNotExistHelper.type();
    }
}
