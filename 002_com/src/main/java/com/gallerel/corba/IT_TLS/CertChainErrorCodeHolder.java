/*
 * Wraps a CertChainErrorCode in a mutable Streamable so it can act as an out or inout argument,
 * with _read, _write and _type all delegating to CertChainErrorCodeHelper. The no-argument
 * constructor leaves value null, so value must be set before _write, which calls value() on it.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CertChainErrorCodeHolder
    implements Streamable
{
    public CertChainErrorCodeHolder()
    {
    }

    public CertChainErrorCodeHolder(CertChainErrorCode initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = CertChainErrorCodeHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        CertChainErrorCodeHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return CertChainErrorCodeHelper.type();
    }

    public CertChainErrorCode value;
}
