/*
 * Holds a ServletContextPolicy reference for out and inout arguments. _read and _write delegate to
 * ServletContextPolicyHelper, whose read and write throw MARSHAL, so only value and _type() are
 * usable without hitting that exception.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ServletContextPolicyHolder implements Streamable
{

    public ServletContextPolicy value = null;

    public ServletContextPolicyHolder ()
    {
    }

    public ServletContextPolicyHolder (ServletContextPolicy initial)
    {
        value = initial;
    }

    public void _read (InputStream i)
    {
        value = ServletContextPolicyHelper.read (i);
    }

    public void _write (OutputStream o)
    {
        ServletContextPolicyHelper.write (o,value);
    }

    public TypeCode _type ()
    {
        return ServletContextPolicyHelper.type ();
    }
}
