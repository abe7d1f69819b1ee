/*
 * Wraps one AttributeInfo in a mutable value field so it can travel as a Streamable, delegating
 * all marshaling and its TypeCode to AttributeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class AttributeInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public AttributeInfo value;

    public AttributeInfoHolder()
    {
    } // ctor

    public AttributeInfoHolder(AttributeInfo _val)
    {
        value = _val;
    } // ctor

    /**
     * Replaces value with a freshly decoded object rather than updating the existing one.
     */
    public void _read(InputStream _in)
    {
        value = AttributeInfoHelper.read(_in);
    } // _read

    public void _write(OutputStream _out)
    {
        AttributeInfoHelper.write(_out, value);
    } // _write

    public TypeCode _type()
    {
        return AttributeInfoHelper.type();
    } // _type

} // class AttributeInfoHolder
