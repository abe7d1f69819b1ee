/*
 * Holds an OptimizedTransactionContext for out and inout parameters, and hands all stream work and
 * the type code to OptimizedTransactionContextHelper.
 */
package com.gallerel.corba.IT_OTS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class OptimizedTransactionContextHolder
    implements Streamable
{
    /**
     * Null until the constructor or _read sets it, and _write passes it to the helper as it
     * stands.
     */
    public OptimizedTransactionContext value;

    public OptimizedTransactionContextHolder()
    {

    }

    public OptimizedTransactionContextHolder(OptimizedTransactionContext value)
    {
        this.value = value;
    }

    public void _read(InputStream input)
    {
        value = OptimizedTransactionContextHelper.read(input);
    }

    public void _write(OutputStream output)
    {
        OptimizedTransactionContextHelper.write(output, value);
    }

    public TypeCode _type()
    {
        return OptimizedTransactionContextHelper.type();
    }
}
