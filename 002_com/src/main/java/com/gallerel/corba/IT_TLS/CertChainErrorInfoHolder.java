/*
 * Wraps a CertChainErrorInfo in a mutable Streamable for out and inout arguments, with every call
 * delegating to CertChainErrorInfoHelper. _read replaces value with a newly built struct rather
 * than filling the existing one.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CertChainErrorInfoHolder
    implements Streamable
{
    public CertChainErrorInfoHolder()
    {
    }

    public CertChainErrorInfoHolder(CertChainErrorInfo initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = CertChainErrorInfoHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        CertChainErrorInfoHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return CertChainErrorInfoHelper.type();
    }

    public CertChainErrorInfo value;
}
