/*
 * Carries a ResourceRecord array as a Streamable, which is how
 * TransactionService.get_resource_records returns records through its records parameter. _read
 * replaces value with the new array built by ResourceRecordListHelper.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

final public class ResourceRecordListHolder
        implements org.omg.CORBA.portable.Streamable
{
    public ResourceRecord[] value = null;

    public ResourceRecordListHolder ()
    {
    }

    public ResourceRecordListHolder (ResourceRecord[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = ResourceRecordListHelper.read (istream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ResourceRecordListHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        ResourceRecordListHelper.write (ostream, value);
    }

}
