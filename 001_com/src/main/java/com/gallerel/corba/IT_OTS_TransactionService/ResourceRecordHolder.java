/*
 * Wraps a ResourceRecord as a Streamable for use as an out or inout parameter. _read, _write and
 * _type all delegate to ResourceRecordHelper, and a holder built with no argument starts with a
 * null value.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

final public class ResourceRecordHolder
        implements org.omg.CORBA.portable.Streamable
{
    public ResourceRecord value = null;

    public ResourceRecordHolder ()
    {
    }

    public ResourceRecordHolder (ResourceRecord initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = ResourceRecordHelper.read (istream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ResourceRecordHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        ResourceRecordHelper.write (ostream, value);
    }

}
