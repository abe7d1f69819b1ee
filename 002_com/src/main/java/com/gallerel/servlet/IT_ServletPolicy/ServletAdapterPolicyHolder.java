/*
 * Holds a ServletAdapterPolicy reference for out and inout arguments. Both stream methods forward
 * to ServletAdapterPolicyHelper, whose read and write throw MARSHAL, so only the value field and
 * _type() work without that exception.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ServletAdapterPolicyHolder implements Streamable
{

    public ServletAdapterPolicy value = null;

    public ServletAdapterPolicyHolder ()
    {
    }

    public ServletAdapterPolicyHolder (ServletAdapterPolicy initial)
    {
        value = initial;
    }

    public void _read (InputStream i)
    {
        value = ServletAdapterPolicyHelper.read (i);
    }

    public void _write (OutputStream o)
    {
        ServletAdapterPolicyHelper.write (o,value);
    }

    public TypeCode _type ()
    {
        return ServletAdapterPolicyHelper.type ();
    }
}
