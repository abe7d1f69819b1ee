/*
 * Holder for Transaction out and inout parameters. _read and _write delegate to TransactionHelper,
 * so the value travels as an object reference and reads back already narrowed.
 */
package com.gallerel.corba.IT_OTS_Lite;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TransactionHolder
    implements Streamable
{
    public Transaction value;

    public TransactionHolder()
    {

    }

    public TransactionHolder(Transaction value)
    {
        this.value = value;
    }

    public void _read(InputStream input)
    {
        value = TransactionHelper.read(input);
    }

    public void _write(OutputStream output)
    {
        TransactionHelper.write(output, value);
    }

    public TypeCode _type()
    {
        return TransactionHelper.type();
    }
}
