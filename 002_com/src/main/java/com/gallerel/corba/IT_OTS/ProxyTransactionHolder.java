/*
 * Holder for ProxyTransaction out and inout parameters, handing stream work and the type code to
 * ProxyTransactionHelper. Because that helper's read and write throw MARSHAL, _read and _write
 * always end in that exception.
 */
package com.gallerel.corba.IT_OTS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyTransactionHolder
    implements Streamable
{
    public ProxyTransaction value;

    public ProxyTransactionHolder()
    {

    }

    public ProxyTransactionHolder(ProxyTransaction value)
    {
        this.value = value;
    }

    public void _read(InputStream input)
    {
        value = ProxyTransactionHelper.read(input);
    }

    public void _write(OutputStream output)
    {
        ProxyTransactionHelper.write(output, value);
    }

    public TypeCode _type()
    {
        return ProxyTransactionHelper.type();
    }
}
