/*
 * Holder for passing a WorkQueuePolicy as an out or inout parameter, forwarding to
 * WorkQueuePolicyHelper. That helper always throws MARSHAL in read and write, so _read and _write
 * here throw as well, and only value and _type() work.
 */
package com.gallerel.corba.IT_WorkQueue;

public final class WorkQueuePolicyHolder implements org.omg.CORBA.portable.Streamable
{
    public WorkQueuePolicy value;

    public WorkQueuePolicyHolder()
    {
    }

    public WorkQueuePolicyHolder(WorkQueuePolicy initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = WorkQueuePolicyHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        WorkQueuePolicyHelper.write(_out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return WorkQueuePolicyHelper.type();
    }

}
