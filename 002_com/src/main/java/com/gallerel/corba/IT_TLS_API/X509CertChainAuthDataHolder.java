/*
 * Streamable wrapper for an X509CertChainAuthData passed as an out or inout argument. _read
 * replaces value with a freshly read struct, while _write and _type delegate to
 * X509CertChainAuthDataHelper.
 */
package com.gallerel.corba.IT_TLS_API;

public final class X509CertChainAuthDataHolder
    implements org.omg.CORBA.portable.Streamable
{

    public X509CertChainAuthData value;

    public X509CertChainAuthDataHolder()
    {
    }

    public X509CertChainAuthDataHolder(final X509CertChainAuthData _value)
    {
         value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = X509CertChainAuthDataHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        X509CertChainAuthDataHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return X509CertChainAuthDataHelper.type();
    }

}
