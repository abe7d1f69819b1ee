/*
 * Wraps a CreateProxy in a public value field for out and inout parameters. _read, _write and
 * _type all forward to CreateProxyHelper, and the no-argument constructor leaves value null.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CreateProxyHolder
    implements Streamable
{
    public CreateProxy value;

    public CreateProxyHolder ()
    {
    }
    public CreateProxyHolder (CreateProxy initial)
    {value = initial;}
    public void _read (InputStream in)
    {value =CreateProxyHelper.read (in);}
    public org.omg.CORBA.TypeCode _type ()
    {return CreateProxyHelper.type ();}
    public void _write (OutputStream out)
    {CreateProxyHelper.write (out, value);}
}
