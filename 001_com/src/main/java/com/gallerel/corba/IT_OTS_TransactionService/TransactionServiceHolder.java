/*
 * Wraps a TransactionService reference as a Streamable for out and inout parameters. _read and
 * _write delegate to TransactionServiceHelper, whose read and write throw MARSHAL, so only _type
 * and the value field work without an exception.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

final public class TransactionServiceHolder
        implements org.omg.CORBA.portable.Streamable
{
    public TransactionService value = null;

    public TransactionServiceHolder ()
    {
    }

    public TransactionServiceHolder (TransactionService initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = TransactionServiceHelper.read (istream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return TransactionServiceHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        TransactionServiceHelper.write (ostream, value);
    }

}
