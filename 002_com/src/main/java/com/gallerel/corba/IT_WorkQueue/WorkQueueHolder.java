/*
 * Holder for passing a WorkQueue as an out or inout parameter, forwarding to WorkQueueHelper, so
 * value is written as an object reference and read back narrowed.
 */
package com.gallerel.corba.IT_WorkQueue;

public final class WorkQueueHolder implements org.omg.CORBA.portable.Streamable
{
    public WorkQueue value;

    public WorkQueueHolder()
    {
    }

    public WorkQueueHolder(WorkQueue initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = WorkQueueHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        WorkQueueHelper.write(_out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return WorkQueueHelper.type();
    }

}
