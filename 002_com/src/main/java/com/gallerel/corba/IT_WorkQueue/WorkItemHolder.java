/*
 * Holder for passing a WorkItem as an out or inout parameter, forwarding read, write and type to
 * WorkItemHelper, so value is marshaled as an object reference.
 */
package com.gallerel.corba.IT_WorkQueue;

public final class WorkItemHolder implements org.omg.CORBA.portable.Streamable
{
    public WorkItem value;

    public WorkItemHolder()
    {
    }

    public WorkItemHolder(WorkItem initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = WorkItemHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        WorkItemHelper.write(_out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return WorkItemHelper.type();
    }

}
