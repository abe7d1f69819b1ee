/*
 * Wraps a cipher suite int[] in a mutable Streamable for out and inout arguments. _read replaces
 * the array reference rather than filling the old array, and _write needs value to be non-null.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CipherSuiteListHolder
    implements Streamable
{
    public CipherSuiteListHolder()
    {
    }

    public CipherSuiteListHolder(int initial[])
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = CipherSuiteListHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        CipherSuiteListHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return CipherSuiteListHelper.type();
    }

    public int value[];
}
