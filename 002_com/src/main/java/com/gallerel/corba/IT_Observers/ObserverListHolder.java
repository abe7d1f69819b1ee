/*
 * Lets an ObserverEntry array act as an out or inout parameter. _read replaces the whole array and
 * _write streams the current one, both through ObserverListHelper.
 */
package com.gallerel.corba.IT_Observers;

public final class ObserverListHolder
    implements org.omg.CORBA.portable.Streamable
{

    public ObserverEntry value[];

    public ObserverListHolder()
    {
    }

    public ObserverListHolder(ObserverEntry _value[])
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = ObserverListHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        ObserverListHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ObserverListHelper.type();
    }
}
