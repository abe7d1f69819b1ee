/*
 * Holder for passing an AutomaticWorkQueueFactory as an out or inout parameter, forwarding type,
 * read and write to AutomaticWorkQueueFactoryHelper. That helper's read and write throw MARSHAL,
 * so _read and _write here always throw and only value and _type() work.
 */
package com.gallerel.corba.IT_WorkQueue;

public final class AutomaticWorkQueueFactoryHolder implements org.omg.CORBA.portable.Streamable
{
    public AutomaticWorkQueueFactory value;

    public AutomaticWorkQueueFactoryHolder()
    {
    }

    public AutomaticWorkQueueFactoryHolder(AutomaticWorkQueueFactory initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = AutomaticWorkQueueFactoryHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        AutomaticWorkQueueFactoryHelper.write(_out,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AutomaticWorkQueueFactoryHelper.type();
    }

}
