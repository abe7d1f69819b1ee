/*
 * Wraps a CreateOffer in a public value field for out and inout parameters. _read, _write and
 * _type all forward to CreateOfferHelper, and the no-argument constructor leaves value null.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CreateOfferHolder
    implements Streamable
{
    public CreateOffer value;

    public CreateOfferHolder ()
    {
    }
    public CreateOfferHolder (CreateOffer initial)
    {value = initial;}
    public void _read (InputStream in)
    {value =CreateOfferHelper.read (in);}
    public org.omg.CORBA.TypeCode _type ()
    {return CreateOfferHelper.type ();}
    public void _write (OutputStream out)
    {CreateOfferHelper.write (out, value);}
}
