/*
 * Holds an ObserverType for out and inout parameters. _read replaces value with the instance that
 * ObserverTypeHelper.read maps from the stream, and _write sends the current value's number.
 */
package com.gallerel.corba.IT_Observers;

public final class ObserverTypeHolder
    implements org.omg.CORBA.portable.Streamable
{

    public ObserverType value;

    public ObserverTypeHolder()
    {
    }

    public ObserverTypeHolder(ObserverType _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = ObserverTypeHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        ObserverTypeHelper.write(_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ObserverTypeHelper.type();
    }
}
