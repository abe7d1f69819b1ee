/*
 * Streamable wrapper for a NotifySubscribe reference, used as an out or inout slot, that reads,
 * writes and describes itself through NotifySubscribeHelper.
 */
package org.omg.CosNotifyComm;

public final class NotifySubscribeHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until assigned or read; _read replaces it with a narrowed reference.
     */
    public NotifySubscribe value;

    public NotifySubscribeHolder()
    {
    }

    public NotifySubscribeHolder(NotifySubscribe initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = NotifySubscribeHelper.read(i);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NotifySubscribeHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        NotifySubscribeHelper.write(o, value);
    }
}
