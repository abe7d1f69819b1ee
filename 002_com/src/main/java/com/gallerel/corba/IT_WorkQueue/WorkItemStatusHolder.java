/*
 * Holder for passing a WorkItemStatus as an out or inout parameter, forwarding to
 * WorkItemStatusHelper, so value goes out as its ulong code and comes back as one of the shared
 * constants.
 */
package com.gallerel.corba.IT_WorkQueue;

public final class WorkItemStatusHolder implements org.omg.CORBA.portable.Streamable
{
    public WorkItemStatus value;

    public WorkItemStatusHolder()
    {
    }

    public WorkItemStatusHolder(WorkItemStatus initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = WorkItemStatusHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        WorkItemStatusHelper.write(_out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return WorkItemStatusHelper.type();
    }

}
