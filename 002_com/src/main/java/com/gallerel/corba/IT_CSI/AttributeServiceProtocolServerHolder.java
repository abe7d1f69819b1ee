/*
 * Wraps an AttributeServiceProtocolServer in a mutable Streamable so it can serve as an out or
 * inout parameter. _read, _write and _type all delegate to the struct's helper.
 */
package com.gallerel.corba.IT_CSI;

final public class AttributeServiceProtocolServerHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor; _write dereferences it through the helper, so it
     * must be set first.
     */
    public AttributeServiceProtocolServer value;

    public AttributeServiceProtocolServerHolder()
    {
    }

    public AttributeServiceProtocolServerHolder (AttributeServiceProtocolServer initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream s)
    {
        value = AttributeServiceProtocolServerHelper.read(s);
    }

    public void _write(org.omg.CORBA.portable.OutputStream s)
    {
        AttributeServiceProtocolServerHelper.write(s, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AttributeServiceProtocolServerHelper.type();
    }
}
