/*
 * Lets an ObserverEntry act as an out or inout parameter. _read replaces value with a newly read
 * entry and _write streams the current one, both through ObserverEntryHelper.
 */
package com.gallerel.corba.IT_Observers;

public final class ObserverEntryHolder
    implements org.omg.CORBA.portable.Streamable
{

    public ObserverEntry value;

    public ObserverEntryHolder()
    {
    }

    public ObserverEntryHolder(ObserverEntry _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = ObserverEntryHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        ObserverEntryHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ObserverEntryHelper.type();
    }
}
