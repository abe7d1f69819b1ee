/*
 * Wraps a CreateType in a public value field for out and inout parameters. _read, _write and _type
 * all forward to CreateTypeHelper, and the no-argument constructor leaves value null.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CreateTypeHolder
    implements Streamable
{
    public CreateType value;

    public CreateTypeHolder ()
    {
    }
    public CreateTypeHolder (CreateType initial)
    {value = initial;}
    public void _read (InputStream in)
    {value =CreateTypeHelper.read (in);}
    public org.omg.CORBA.TypeCode _type ()
    {return CreateTypeHelper.type ();}
    public void _write (OutputStream out)
    {CreateTypeHelper.write (out, value);}
}
