/*
 * Lets a SynchronizationRecord array act as an out or inout parameter. _read replaces value with a
 * freshly read array, and _write streams the current one; both go through
 * SynchronizationRecordListHelper.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

public final class SynchronizationRecordListHolder
    implements org.omg.CORBA.portable.Streamable
{

    public SynchronizationRecord value[];

    public SynchronizationRecordListHolder()
    {
    }

    public SynchronizationRecordListHolder(SynchronizationRecord _value[])
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = SynchronizationRecordListHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        SynchronizationRecordListHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SynchronizationRecordListHelper.type();
    }
}
