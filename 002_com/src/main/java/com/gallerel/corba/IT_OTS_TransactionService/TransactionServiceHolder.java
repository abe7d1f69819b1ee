/*
 * Holds a TransactionService reference for out and inout parameters. _read and _write delegate to
 * TransactionServiceHelper, whose read and write throw MARSHAL, so streaming through this holder
 * ends the same way.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

public final class TransactionServiceHolder
    implements org.omg.CORBA.portable.Streamable
{

    public TransactionService value;

    public TransactionServiceHolder()
    {
    }

    public TransactionServiceHolder(TransactionService _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = TransactionServiceHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        TransactionServiceHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return TransactionServiceHelper.type();
    }
}
