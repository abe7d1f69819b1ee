/*
 * Holder for passing a ManualWorkQueue as an out or inout parameter; it forwards to
 * ManualWorkQueueHelper, so value goes out as an object reference and comes back narrowed, with
 * null for a nil reference.
 */
package com.gallerel.corba.IT_WorkQueue;

public final class ManualWorkQueueHolder implements org.omg.CORBA.portable.Streamable
{
    public ManualWorkQueue value;

    public ManualWorkQueueHolder()
    {
    }

    public ManualWorkQueueHolder(ManualWorkQueue initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ManualWorkQueueHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        ManualWorkQueueHelper.write(_out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ManualWorkQueueHelper.type();
    }

}
