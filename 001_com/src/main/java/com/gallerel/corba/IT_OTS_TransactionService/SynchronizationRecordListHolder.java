/*
 * Carries a SynchronizationRecord array as a Streamable, which is how
 * TransactionService.get_synchronization_records returns records through its records parameter.
 * _read replaces value with the new array built by SynchronizationRecordListHelper.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

final public class SynchronizationRecordListHolder
        implements org.omg.CORBA.portable.Streamable
{
    public SynchronizationRecord[] value = null;

    public SynchronizationRecordListHolder ()
    {
    }

    public SynchronizationRecordListHolder (SynchronizationRecord[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = SynchronizationRecordListHelper.read (istream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SynchronizationRecordListHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        SynchronizationRecordListHelper.write (ostream, value);
    }

}
