/*
 * Holder for passing a ManualWorkQueueFactory as an out or inout parameter, forwarding to
 * ManualWorkQueueFactoryHelper. Since that helper cannot marshal the type, _read and _write always
 * throw MARSHAL, and only value and _type() are usable.
 */
package com.gallerel.corba.IT_WorkQueue;

public final class ManualWorkQueueFactoryHolder implements org.omg.CORBA.portable.Streamable
{
    public ManualWorkQueueFactory value;

    public ManualWorkQueueFactoryHolder()
    {
    }

    public ManualWorkQueueFactoryHolder(ManualWorkQueueFactory initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ManualWorkQueueFactoryHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        ManualWorkQueueFactoryHelper.write(_out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ManualWorkQueueFactoryHelper.type();
    }

}
