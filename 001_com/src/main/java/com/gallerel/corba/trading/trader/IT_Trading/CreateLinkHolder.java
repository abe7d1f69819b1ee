/*
 * Wraps a CreateLink in a public value field for out and inout parameters. _read, _write and _type
 * all forward to CreateLinkHelper, and the no-argument constructor leaves value null.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CreateLinkHolder
    implements Streamable
{
    public CreateLink value;

    public CreateLinkHolder ()
    {
    }
    public CreateLinkHolder (CreateLink initial)
    {value = initial;}
    public void _read (InputStream in)
    {value =CreateLinkHelper.read (in);}
    public org.omg.CORBA.TypeCode _type ()
    {return CreateLinkHelper.type ();}
    public void _write (OutputStream out)
    {CreateLinkHelper.write (out, value);}
}
