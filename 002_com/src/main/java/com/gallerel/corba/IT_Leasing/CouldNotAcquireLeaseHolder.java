/*
 * Streamable holder that carries a CouldNotAcquireLease exception for out and inout parameters.
 * Each stream and TypeCode call is forwarded to CouldNotAcquireLeaseHelper, so the holder marshals
 * the exception only as its repository id.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CouldNotAcquireLeaseHolder implements Streamable
{


    /**
     * Null until it is assigned by a constructor or by _read.
     */
    public CouldNotAcquireLease value;


    public CouldNotAcquireLeaseHolder()
    {
    }


    public CouldNotAcquireLeaseHolder(CouldNotAcquireLease initialValue)
    {
        value = initialValue;
    }


    public void _read(InputStream i)
    {
        // Replaces value with a new exception that carries only the default message.
        value = CouldNotAcquireLeaseHelper.read(i);
    }


    public void _write(OutputStream o)
    {
        // Writes the repository id; the fields and message of value are not written.
        CouldNotAcquireLeaseHelper.write(o, value);
    }


    public TypeCode _type()
    {
        return CouldNotAcquireLeaseHelper.type();
    }
}
