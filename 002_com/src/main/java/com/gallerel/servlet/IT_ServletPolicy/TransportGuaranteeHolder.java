/*
 * Holds a TransportGuarantee for out and inout arguments. _read replaces value with the constant
 * decoded from a ulong, and _write sends value's code, both through TransportGuaranteeHelper.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TransportGuaranteeHolder implements Streamable
{

    public TransportGuarantee value = null;

    public TransportGuaranteeHolder ()
    {
    }

    public TransportGuaranteeHolder (TransportGuarantee initial)
    {
        value = initial;
    }

    public void _read (InputStream i)
    {
        value = TransportGuaranteeHelper.read (i);
    }

    public void _write (OutputStream o)
    {
        TransportGuaranteeHelper.write (o,value);
    }

    public TypeCode _type ()
    {
        return TransportGuaranteeHelper.type ();
    }
}
