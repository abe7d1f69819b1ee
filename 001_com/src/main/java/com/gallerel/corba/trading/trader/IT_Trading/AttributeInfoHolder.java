/*
 * Holds one AttributeInfo in a mutable value field so it can be passed as an out or inout
 * argument. It delegates reading, writing and TypeCode lookup to AttributeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AttributeInfoHolder
    implements Streamable
{
    public AttributeInfo value;

    /**
     * Leaves value null, so _write fails until value is set.
     */
    public AttributeInfoHolder ()
    {
    }
    public AttributeInfoHolder (AttributeInfo initial)
    {value = initial;}
    public void _read (InputStream in)
    {value =AttributeInfoHelper.read (in);}
    public org.omg.CORBA.TypeCode _type ()
    {return AttributeInfoHelper.type ();}
    public void _write (OutputStream out)
    {AttributeInfoHelper.write (out, value);}
}
