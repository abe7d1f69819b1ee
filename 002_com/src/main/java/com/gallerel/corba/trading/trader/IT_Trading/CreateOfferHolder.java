/*
 * Keeps one CreateOffer in a mutable value field so it can be passed as a Streamable; every
 * operation forwards to CreateOfferHelper.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class CreateOfferHolder implements org.omg.CORBA.portable.Streamable
{
    public CreateOffer value;

    public CreateOfferHolder()
    {
    } // ctor

    public CreateOfferHolder(CreateOffer _val)
    {
        value = _val;
    } // ctor

    /**
     * Replaces value with a new object decoded from the stream instead of changing the previous
     * one.
     */
    public void _read(InputStream _in)
    {
        value = CreateOfferHelper.read(_in);
    } // _read

    public void _write(OutputStream _out)
    {
        CreateOfferHelper.write(_out, value);
    } // _write

    public TypeCode _type()
    {
        return CreateOfferHelper.type();
    } // _type

} // class CreateOfferHolder
