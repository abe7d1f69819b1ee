/*
 * Streamable wrapper for an InvalidEventType value, used as an out or inout slot, that reads,
 * writes and describes itself through InvalidEventTypeHelper.
 */
package org.omg.CosNotifyComm;

public final class InvalidEventTypeHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Holds whatever was last read or assigned; it is null after the no-argument constructor.
     */
    public InvalidEventType value;

    public InvalidEventTypeHolder()
    {
    }

    public InvalidEventTypeHolder(InvalidEventType initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = InvalidEventTypeHelper.read(i);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return InvalidEventTypeHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        InvalidEventTypeHelper.write(o, value);
    }
}
