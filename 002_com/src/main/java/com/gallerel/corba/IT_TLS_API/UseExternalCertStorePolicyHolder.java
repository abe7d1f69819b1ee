/*
 * Wraps a UseExternalCertStorePolicy in a Streamable so it can be used as an out or inout
 * argument. _read, _write and _type all delegate to UseExternalCertStorePolicyHelper, so streaming
 * through this holder throws MARSHAL, as the helper does.
 */
package com.gallerel.corba.IT_TLS_API;

public final class UseExternalCertStorePolicyHolder
    implements org.omg.CORBA.portable.Streamable
{

    public UseExternalCertStorePolicy value;

    public UseExternalCertStorePolicyHolder()
    {
    }

    public UseExternalCertStorePolicyHolder(final UseExternalCertStorePolicy _value)
    {
         value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = UseExternalCertStorePolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        UseExternalCertStorePolicyHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return UseExternalCertStorePolicyHelper.type();
    }

}
