/*
 * Box that lets a URLLoggingPolicy be streamed as a Streamable: _read fills the public value
 * field, and _write sends it. Both delegate to URLLoggingPolicyHelper, which also supplies the
 * typecode that _type returns.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class URLLoggingPolicyHolder
        implements Streamable
{
    public URLLoggingPolicy value;

    public URLLoggingPolicyHolder()
    {}

    public URLLoggingPolicyHolder(URLLoggingPolicy value)
    {
        this.value = value;
    }

    public void _read(InputStream iIn)
    {
        value = URLLoggingPolicyHelper.read(iIn);
    }

    public void _write(OutputStream iOut)
    {
        URLLoggingPolicyHelper.write(iOut, value);
    }

    public TypeCode _type()
    {
        return URLLoggingPolicyHelper.type();
    }
}
