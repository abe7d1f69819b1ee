/*
 * Streamable wrapper for a NotifyPublish reference, used as an out or inout slot, that reads,
 * writes and describes itself through NotifyPublishHelper.
 */
package org.omg.CosNotifyComm;

public final class NotifyPublishHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until assigned or read; writing a null value passes null to write_Object.
     */
    public NotifyPublish value;

    public NotifyPublishHolder()
    {
    }

    public NotifyPublishHolder(NotifyPublish initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = NotifyPublishHelper.read(i);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NotifyPublishHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        NotifyPublishHelper.write(o, value);
    }
}
