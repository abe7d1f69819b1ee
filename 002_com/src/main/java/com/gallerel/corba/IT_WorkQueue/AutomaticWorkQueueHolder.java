/*
 * Holder for passing an AutomaticWorkQueue as an out or inout parameter; _read, _write and _type
 * forward to AutomaticWorkQueueHelper, so value is sent as an object reference and read back
 * narrowed, with null for a nil reference.
 */
package com.gallerel.corba.IT_WorkQueue;

public final class AutomaticWorkQueueHolder implements org.omg.CORBA.portable.Streamable
{
    public AutomaticWorkQueue value;

    public AutomaticWorkQueueHolder()
    {
    }

    public AutomaticWorkQueueHolder(AutomaticWorkQueue initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = AutomaticWorkQueueHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        AutomaticWorkQueueHelper.write(_out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AutomaticWorkQueueHelper.type();
    }

}
