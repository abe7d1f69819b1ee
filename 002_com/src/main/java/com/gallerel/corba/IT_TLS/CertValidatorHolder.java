/*
 * Wraps a CertValidator reference in a mutable Streamable for out and inout arguments. _read goes
 * through CertValidatorHelper.read, so value receives the result of narrow, which may be null.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CertValidatorHolder
    implements Streamable
{
    public CertValidatorHolder()
    {
    }

    public CertValidatorHolder(CertValidator initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = CertValidatorHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        CertValidatorHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return CertValidatorHelper.type();
    }

    public CertValidator value;
}
