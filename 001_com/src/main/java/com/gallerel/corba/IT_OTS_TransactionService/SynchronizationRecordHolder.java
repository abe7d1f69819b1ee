/*
 * Wraps a SynchronizationRecord as a Streamable for use as an out or inout parameter. _read,
 * _write and _type all delegate to SynchronizationRecordHelper, and a holder built with no
 * argument starts with a null value.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

final public class SynchronizationRecordHolder
        implements org.omg.CORBA.portable.Streamable
{
    public SynchronizationRecord value = null;

    public SynchronizationRecordHolder ()
    {
    }

    public SynchronizationRecordHolder (SynchronizationRecord initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = SynchronizationRecordHelper.read (istream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SynchronizationRecordHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        SynchronizationRecordHelper.write (ostream, value);
    }

}
